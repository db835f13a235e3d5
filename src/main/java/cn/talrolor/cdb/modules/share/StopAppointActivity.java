/*
 * Shows a fixed appointment screen: a title bar whose back control closes the activity, and a
 * daily-price text whose amount part is colored. No data is loaded; the price text is built in
 * initData.
 */
package cn.talrolor.cdb.modules.share;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.widget.TitleBuilder;

/**
 * 车位预约页面
 */
public class StopAppointActivity extends BaseActivity {
    @BindView(R.id.tvDaily)
    TextView tvDaily;

    @Override
    protected void initData() {
        super.initData();
        SpannableString spannableString = new SpannableString("30元/天");
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red));
        // The span covers indices 0 to length minus 2. For the five-character "30元/天" that is 0 to
        // 3, so "30元" takes R.color.red and the trailing "/天" keeps the default color.
        spannableString.setSpan(blueSpan, 0, spannableString.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDaily.setText(spannableString);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("车位预约")
                .setLeftImageRes(R.mipmap.icon_white_left_back).setLeftTextOrImageListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_stop_appoint_layout;
    }
}
