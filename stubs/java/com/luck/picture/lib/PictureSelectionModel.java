// Stand-in for PictureSelector's options chain (2.0.x API, not served): starts the device's camera or image picker.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class PictureSelectionModel {

    private final Activity activity;
    private final boolean camera;
    private int selectionMode = 2;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /** 1 picks one image, 2 several. */
    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    // Looks, counts and compression belong to the library's own picker screen, which the device's
    // picker replaces here: these options are taken and not used.

    public PictureSelectionModel theme(int styleRes) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int n) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel compressGrade(int grade) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean showCamera) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel compressMode(int mode) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    /** The result comes back to the activity's onActivityResult with this request code. */
    public void forResult(int requestCode) {
        Intent intent = camera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode != 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
