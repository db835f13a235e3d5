/*
 * Shows a loading dialog in the CommonDialog style whose only adjustable view is a message line.
 * Each setter returns the dialog for chaining before show().
 */
package cn.talrolor.blelibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.blelibrary.R;

/**
 * 应用加载窗口
 */

public class LoadingProgressDialog extends Dialog {

    private TextView tv_msg;
    public LoadingProgressDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.dialog_loading_progress);
        // Must run after setContentView so that tv_msg can be found.
        initViews();
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        tv_msg = findViewById(R.id.tv_msg);
    }

    public LoadingProgressDialog setMessage(String message) {
        tv_msg.setVisibility(View.VISIBLE);
        // A null message becomes an empty string. The line is shown either way, so
        // setMsgVisibility(View.GONE) is needed to hide it.
        if (message != null) {
            tv_msg.setText(message);
        } else {
            tv_msg.setText("");
        }

        return this;
    }

    /**
     * The state takes View.VISIBLE, INVISIBLE or GONE.
     */
    public LoadingProgressDialog setMsgVisibility(int state) {
        tv_msg.setVisibility(state);
        return this;
    }

    public LoadingProgressDialog setOnTouchOutsideDimiss(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public LoadingProgressDialog setOnCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }
}
