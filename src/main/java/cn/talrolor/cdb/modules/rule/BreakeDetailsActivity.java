/*
 * Shows a traffic violation detail screen from a fixed layout, filled with set sample values
 * rather than loaded data. initData writes styled text into the seven bound views, and initTitle
 * sets a title bar whose back arrow closes the activity. initData reads the fields the binder
 * assigns, so binding must have happened before it runs.
 */
package cn.talrolor.cdb.modules.rule;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.blankj.utilcode.util.SpanUtils;

public class BreakeDetailsActivity extends BaseActivity {


    /**
     * Each field is filled by the matching binder by id and set back to null on unbind.
     */
    @BindView(R.id.tvNums)
    TextView tvNums;
    @BindView(R.id.tvMoneys)
    TextView tvMoneys;
    @BindView(R.id.tvScores)
    TextView tvScores;
    @BindView(R.id.tVBreakLaw)
    TextView tVBreakLaw;
    @BindView(R.id.tvBreakPlace)
    TextView tvBreakPlace;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvDecScore)
    TextView tvDecScore;

    @Override
    protected int getContentView() {
        return R.layout.activity_break_detials_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // In SpanUtils setForegroundColor styles the segment appended just before it, so here only
        // the count "0" turns red and the unit after it keeps the default colour.
        tvNums.setText(new SpanUtils()
                .append("0")
                .setForegroundColor(ContextCompat.getColor(this, R.color.break_red_color))
                .append("条")
                .create()
        );
        tvMoneys.setText(new SpanUtils()
                .append("0")
                .setForegroundColor(ContextCompat.getColor(this, R.color.break_red_color))
                .append("元")
                .create()
        );
        tvScores.setText(new SpanUtils()
                .append("0")
                .setForegroundColor(ContextCompat.getColor(this, R.color.break_red_color))
                .append("分")
                .create()
        );
        // Here the colour call follows the value, so the label stays default and only the time
        // text is grey.
        tVBreakLaw.setText(new SpanUtils()
                .append("违法时间：")
                .append("2017-07-27 06:56:17")
                .setForegroundColor(ContextCompat.getColor(this, R.color.home_txt_gray_color3))
                .create()
        );
        tvBreakPlace.setText(new SpanUtils()
                .append("违法地点：")
                .append("嘉园路")
                .setForegroundColor(ContextCompat.getColor(this, R.color.home_txt_gray_color3))
                .create()
        );
        // Red applies to the amount "100" only; the label before it and the unit after it are left
        // uncoloured, and the score line below follows the same pattern.
        tvAmount.setText(new SpanUtils()
                .append("罚款：")
                .append("100")
                .setForegroundColor(Color.RED)
                .append("元")
                .create()
        );
        tvDecScore.setText(new SpanUtils()
                .append("记分：")
                .append("3")
                .setForegroundColor(Color.RED)
                .append("分")
                .create()
        );
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The left back image finishes this activity, returning to whatever screen started it.
        new TitleBuilder(this)
                .setMiddleTitleText("违章详情")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
