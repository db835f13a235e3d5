/*
 * Shows the details of one withdrawal identified by the "id" intent extra. initData closes the
 * screen when that extra is empty; otherwise getWihtDrawInfo requests the record. Its callback
 * fills the bound text views, hides the empty view, and uses the status code to choose which of
 * the approver and remark rows to show.
 */
package cn.talrolor.cdb.modules.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.WithDrawInfoBean;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.blankj.utilcode.util.TimeUtils;
import com.github.ybq.android.spinkit.style.Circle;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class WithDrawInfoActivity extends BaseActivity {
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvBankNum)
    TextView tvBankNum;
    @BindView(R.id.tvWithDrawMoney)
    TextView tvWithDrawMoney;
    @BindView(R.id.tvWithName)
    TextView tvWithName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvApproveName)
    TextView tvApproveName;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llApprove)
    LinearLayout llApprove;
    @BindView(R.id.llRemark)
    LinearLayout llRemark;


    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setMiddleTitleText("提现信息")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_with_draw_info_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // An absent or empty id ends the activity before any request is made.
        if (TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            finish();
            return;
        }
        getWihtDrawInfo(getIntent().getStringExtra("id"));
    }

    private void getWihtDrawInfo(String id) {
        Callback<WithDrawInfoBean> callback = new Callback<WithDrawInfoBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(WithDrawInfoBean bean) {
                // llEmpty stays visible until a record arrives.
                llEmpty.setVisibility(View.GONE);
                tvBankName.setText(bean.getWithdrawBankName());
                tvBankNum.setText(bean.getWithdrawBankNumber());
                tvWithDrawMoney.setText(bean.getWithdrawAmount() + "元");
                tvWithName.setText(bean.getWithdrawUserName());
                // Status "1" and any unlisted code show the same label with both rows hidden; "8"
                // shows only the approver row; "9" shows both the approver and remark rows.
                if ("1".equals(bean.getStatus())) {
                    tvState.setText("提现中");
                    llRemark.setVisibility(View.GONE);
                    llApprove.setVisibility(View.GONE);
                } else if ("8".equals(bean.getStatus())) {
                    tvState.setText("提现成功");
                    llRemark.setVisibility(View.GONE);
                    llApprove.setVisibility(View.VISIBLE);
                } else if ("9".equals(bean.getStatus())) {
                    tvState.setText("提现失败");
                    llRemark.setVisibility(View.VISIBLE);
                    llApprove.setVisibility(View.VISIBLE);
                } else {
                    tvState.setText("提现中");
                    llRemark.setVisibility(View.GONE);
                    llApprove.setVisibility(View.GONE);

                }
                // createTime is read as epoch milliseconds and formatted to the minute with the
                // pattern yyyy-MM-dd HH:mm in the device locale.
                tvCreateTime.setText(TimeUtils.millis2String(bean.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
                // An empty approver name or remark falls back to fixed placeholder text, so
                // neither row is left blank.
                if(TextUtils.isEmpty( bean.getAuditUserName())) tvApproveName.setText("暂无审批人");
                  else   tvApproveName.setText(bean.getAuditUserName());

                if(!TextUtils.isEmpty( bean.getRemark())) tvRemark.setText(bean.getRemark());
                 else tvRemark.setText("无");
            }
        };
        addRequest(callback);
        new AppRequest().getWithDrawInfo(id).subscribe(callback);
    }


}
