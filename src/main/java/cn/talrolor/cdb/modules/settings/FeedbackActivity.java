/*
 * Collects a feedback report. The user picks one problem type from a single-choice grid, types a
 * description and submits it. onViewClick checks that a type is chosen and maps the checked
 * position back to the same fixed list used to fill the grid. It then calls submitRequest, which
 * sends the type and text and closes the screen on success.
 */
package cn.talrolor.cdb.modules.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.QuestionAdapter;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.CustomGridView;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.github.ybq.android.spinkit.style.Circle;

import java.util.Arrays;
import java.util.List;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.gridReason)
    CustomGridView gridReason;
    @BindView(R.id.etFeedBack)
    EditText etFeedBack;
    @BindView(R.id.tvLimit)
    TextView tvLimit;

    @Override
    protected void initData() {
        super.initData();
        QuestionAdapter adapter = new QuestionAdapter(FeedbackActivity.this, questionList());
        // Single choice mode lets getCheckedItemPosition identify the one selected reason.
        gridReason.setChoiceMode(CustomGridView.CHOICE_MODE_SINGLE);
        gridReason.setAdapter(adapter);

        etFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length over 300; typing 42 characters shows
                // 42/300字.
                tvLimit.setText(editable.length() + "/300字");
            }
        });

    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view){

        if (view.getId() == R.id.btnSubmit){

            // With no selection nothing is sent, and a prompt to choose a type appears instead.
            if (gridReason.getCheckedItemCount() == 0){
                toast("请选择问题类型");
                return;
            }
            // questionList returns the same order on every call, so a checked position of 2 maps
            // to the third type string. The content text may be empty.
            submitRequest(questionList().get(gridReason.getCheckedItemPosition()), etFeedBack.getText().toString());
        }

    }

    private void submitRequest(String text, String content) {

        Callback<String> stringCallback = new Callback<String>(FeedbackActivity.this, "正在提交", new Circle()) {
            @Override
            public void onNext(String s) {

                toast("反馈成功");

                finish();
            }
        };
        addRequest(stringCallback);
        new AppRequest().feedBack(text,content)
                .subscribe(stringCallback);
    }

    /**
     * The order must match the grid adapter's order, since submission indexes this list by the
     * checked position.
     */
    private List<String> questionList() {

        return Arrays.asList("改进建议", "不抬杆", "费用错误", "优惠券问题", "显示问题", "其他投诉");
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setMiddleTitleText("问题反馈")
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feed_back_layout;
    }
}
