/*
 * Drives a resend-code button with a CountDownTimer: while counting it shows the seconds left and
 * disables the button, and on finish it re-enables the button with a resend label.
 */
package cn.talrolor.cdb.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

public class TimeCountCode extends CountDownTimer {

    private Button button;

    public TimeCountCode(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public TimeCountCode(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,600 ms left shows 59.
        this.button.setText(millisUntilFinished / 1000 + "秒后重发");
        button.setTextColor(Color.parseColor("#99C033"));
        button.setEnabled(false);
    }

    @Override
    public void onFinish() {
        this.button.setText("重新获取");
        button.setTextColor(Color.parseColor("#db0404"));
        button.setEnabled(true);
    }
}
