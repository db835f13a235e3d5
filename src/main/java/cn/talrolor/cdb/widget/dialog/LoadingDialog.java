/*
 * Reuses the library's loading dialog and, when a SpinKit Sprite is given, installs it as the
 * indeterminate drawable of the pb_loading progress bar; with a null sprite the bar keeps its own
 * spinner.
 */
package cn.talrolor.cdb.widget.dialog;

import android.content.Context;
import android.widget.ProgressBar;

import com.android.blelibrary.R;
import com.github.ybq.android.spinkit.sprite.Sprite;

import cn.talrolor.blelibrary.view.LoadingProgressDialog;

/**
 * The loading dialog with a SpinKit sprite as its spinner.
 */
public class LoadingDialog extends LoadingProgressDialog {

    public LoadingDialog(Context context, Sprite sprite) {
        super(context);
        ProgressBar progressBar = findViewById(R.id.pb_loading);
        if (sprite != null) {
            progressBar.setIndeterminateDrawable(sprite);
        }
    }
}
