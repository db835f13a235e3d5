// Stand-in for PictureSelector's picked-media entry (2.0.x API, not served).
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /** A file of the app's own: the picked image as the picker gave it (not compressed). */
    public String getCompressPath() {
        return compressPath;
    }
}
