// Stand-in for PictureSelector (2.0.x API, not served): the device's picker chooses, the result is read back here.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /** Reads the picked images back (the result call gets no context). */
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * The mime type is ignored and only images are asked for, unlike PictureSelector, where it
     * picks images, video or audio.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /** The images in a picker's result, each copied into a file of the app's cache. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        // create must have run first, since the copies use the context it stored; on a failed read
        // the error is logged and the images copied so far are returned.
        try {
            for (Uri uri : uris) {
                File file = File.createTempFile("picture", ".jpg", appContext.getCacheDir());
                try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                list.add(new LocalMedia(file.getPath()));
            }
            // a camera given no output file returns a small bitmap instead
            Bitmap bitmap = data.getParcelableExtra("data");
            if (uris.isEmpty() && bitmap != null) {
                File file = File.createTempFile("picture", ".jpg", appContext.getCacheDir());
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                list.add(new LocalMedia(file.getPath()));
            }
        } catch (IOException e) {
            Log.e("PictureSelector", "cannot read the picked image", e);
        }
        return list;
    }
}
