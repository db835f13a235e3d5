/*
 * Help and information screen. When its data is initialised, it shows the app version prefixed
 * with "V". Each of five rows opens a fixed rule or info page in CustomWebActivity. onViewClick
 * routes the clicks by view id and is attached by the generated binder.
 */
package cn.talrolor.cdb.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.modules.CustomWebActivity;
import cn.talrolor.cdb.utils.ApkUtils;

/**
 * <p>
 * function: 常见问题 类
 * </p>
 */
public class FaqFragment extends BaseFragment {

    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_question_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // tvVersion must already have been bound when initData runs; for a version name of 2.1 the
        // text reads V2.1.
        tvVersion.setText("V" + ApkUtils.getVersionName(getActivity()));
    }

    @OnClick({R.id.llCouponRule, R.id.llIntergalRule, R.id.llUserAgreement, R.id.llCompany, R.id.llStallRule})
    public void onViewClick(View view) {
        // Ids not listed fall through the switch with no effect; adding a row needs its id both in
        // the @OnClick list and as a case here.
        switch (view.getId()) {
            case R.id.llCouponRule:
                CustomWebActivity.startAction(getActivity(), "https://www.app-host.example/upload/rule/usageRules.html");
                break;
            case R.id.llIntergalRule:
                CustomWebActivity.startAction(getActivity(), "https://www.app-host.example/upload/rule/integralRule.html");
                break;
            case R.id.llUserAgreement:
                CustomWebActivity.startAction(getActivity(), "https://www.app-host.example/upload/rule/userProtocol.html");
                break;
            case R.id.llCompany:
                CustomWebActivity.startAction(getActivity(), "https://www.app-host.example/upload/rule/about.html");
                break;
            case R.id.llStallRule:
                CustomWebActivity.startAction(getActivity(), "https://www.app-host.example/upload/rule/rarkingUseRules.html");
                break;

        }
    }
}
