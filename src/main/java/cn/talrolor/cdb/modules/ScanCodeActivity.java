/*
 * Hosts a QR scanning screen. initData embeds a capture fragment with a custom camera layout and
 * hands it analyzeCallback; a successful decode returns the text to the caller under the extra
 * "result" with result code 222, then closes the screen. A torch button toggles the camera light
 * through CodeUtils and keeps the static isOpen in step with its label and background. The title
 * bar's back arrow finishes without setting a result.
 */
package cn.talrolor.cdb.modules;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanCodeActivity extends BaseActivity {

    @BindView(R.id.imbLight)
    ImageButton imbLight;
    @BindView(R.id.tvLight)
    TextView tvLight;
    /**
     * This is static, so the torch state outlives this activity. A new instance resets it to off
     * in initData, since its camera starts with the torch off.
     */
    public static boolean isOpen;

    @Override
    protected int getContentView() {
        return R.layout.activity_scan_code_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        isOpen = false;
        CaptureFragment captureFragment = new CaptureFragment();
        // Gives the fragment the my_camera layout through its arguments before it is attached.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace rather than add, so only one capture fragment occupies the container even if
        // initData runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }


    @OnClick(R.id.imbLight)
    public void onViewClick(View view) {
        // Only imbLight is bound to this method, so the id check just confirms the source.
        int i = view.getId();
        if (i == R.id.imbLight) {
            // Each branch changes the light, the flag, the label and the background together, so
            // the button always shows the action the next tap will take; for example, the first
            // tap enables the light and the label becomes "关灯".
            if (!isOpen) {
                CodeUtils.isLightEnable(true);
                isOpen = true;
                tvLight.setText("关灯");
                imbLight.setBackgroundResource(R.drawable.light_bg_solid);
            } else {
                CodeUtils.isLightEnable(false);
                isOpen = false;
                tvLight.setText("开灯");
                imbLight.setBackgroundResource(R.drawable.light_bg_no_solid);
            }
        }
    }


    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            TLog.i(TAG, "result:" + result);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", result);
            // Callers have to match on result code 222 rather than RESULT_OK to read the "result"
            // extra.
            ScanCodeActivity.this.setResult(222, resultIntent);
            ScanCodeActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
        }
    };

    @Override
    protected void initTitle() {
        super.initTitle();
        // The left back arrow only finishes, so leaving this way returns no result to the caller.
        new TitleBuilder(this)
                .setMiddleTitleText("扫码付费")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
