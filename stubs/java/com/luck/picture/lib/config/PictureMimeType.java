// Stand-in for PictureSelector's media types (2.0.x API, not served).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
