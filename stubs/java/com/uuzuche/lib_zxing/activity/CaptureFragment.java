// Stand-in for lib_zxing's CaptureFragment (not served): the camera is a device, so frames are handed in; CodeUtils decodes them.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback callback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
    }

    /** A camera frame: its code, if any, goes to the callback. */
    public void onPreviewFrame(Bitmap frame) {
        String text = CodeUtils.decode(frame);
        if (callback == null) {
            return;
        }
        if (text == null) {
            callback.onAnalyzeFailed();
        } else {
            callback.onAnalyzeSuccess(frame, text);
        }
    }
}
