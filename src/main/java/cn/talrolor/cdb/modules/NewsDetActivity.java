/*
 * Shows an article passed as HTML in the "content" Intent extra, rendered into one TextView under
 * a title bar whose back icon finishes the activity.
 */
package cn.talrolor.cdb.modules;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.utils.MyImageGetter;
import cn.talrolor.cdb.widget.TitleBuilder;

public class NewsDetActivity extends BaseActivity {


    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected void initData() {
        super.initData();

        String content = getIntent().getStringExtra("content");


//        html方式实现
        tvContent.setText(Html.fromHtml(content));

        Html.ImageGetter imgGetter = new MyImageGetter(this, tvContent);
        // This second render passes MyImageGetter to supply drawables for img tags, and its result
        // replaces the text set by the plain fromHtml call above.
        tvContent.setText(Html.fromHtml(content, imgGetter, null));

    }


    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("资讯详情")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_news_det_layout;
    }
}
