/*
 * Earnings screen. It shows three tabs (all, last 7 days, last 30 days), each backed by a
 * FragmentEarnings whose "position" argument is 0, 1 or 2. The fragments are created lazily and
 * cached in fields. They share the R.id.earning_fragment container and are switched by hide/show,
 * tagged "earning" plus their position. mCurFragment always points at the visible one. On start it
 * also fetches the account totals into tvTotal and tvToWithDraw and stores the withdrawable amount
 * in App under "with_draw_account". The title bar's right action opens WithDrawActivity.
 */
package cn.talrolor.cdb.modules.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.UserAccountBean;
import cn.talrolor.cdb.fragment.account.FragmentEarnings;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.github.ybq.android.spinkit.style.Circle;

public class MyEarningsActivity extends BaseActivity {

    @BindView(R.id.rdAll)
    RadioButton rdAll;
    @BindView(R.id.rd7Days)
    RadioButton rd7Days;
    @BindView(R.id.rd30Days)
    RadioButton rd30Days;
    @BindView(R.id.tvToWithDraw)
    TextView tvToWithDraw;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    private FragmentEarnings allFragment;
    private FragmentEarnings seventFragment;
    private FragmentEarnings monthFragment;
    private Fragment mCurFragment;

    /**
     * Picks the tab fragment that matches the tapped button, then unchecks the other two buttons
     * directly so only the tapped one stays checked.
     */
    @OnClick({R.id.rdAll, R.id.rd7Days, R.id.rd30Days})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rdAll:
                switchContent(initFragment(0));
                rd7Days.setChecked(false);
                rd30Days.setChecked(false);
                break;
            case R.id.rd7Days:
                switchContent(initFragment(1));
                rdAll.setChecked(false);
                rd30Days.setChecked(false);
                break;
            case R.id.rd30Days:
                switchContent(initFragment(2));
                rdAll.setChecked(false);
                rd7Days.setChecked(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Fragments are set up before the network call, so the tab content exists regardless of
        // how the account request turns out.
        initDisplayFragment();
        findUserMoney();
    }

    /**
     * Loads the account figures with a loading indicator and writes them into the two text views
     * when the response arrives.
     */
    private void findUserMoney() {
        Callback<UserAccountBean> callback = new Callback<UserAccountBean>(this,
                "正在加载", new Circle()) {
            @Override
            public void onNext(UserAccountBean response) {
                // The value is turned into text by concatenation; "0.00" is shown only when that
                // text is empty, otherwise the text is shown as is.
                if (TextUtils.isEmpty("" + response.getCumulateincome())) {
                    tvTotal.setText("0.00");
                } else {
                    tvTotal.setText("" + response.getCumulateincome());
                }
                if (TextUtils.isEmpty("" + response.getAccountamount())) {
                    tvToWithDraw.setText("0.00");
                } else {
                    tvToWithDraw.setText("" + response.getAccountamount());
                }
                // Stored from the raw value, not from the displayed text, so the "0.00" fallback
                // is not what gets saved.
                App.set("with_draw_account", "" + response.getAccountamount());
            }
        };
        addRequest(callback);
        new AppRequest().findUserMoney().subscribe(callback);
    }

    private void initDisplayFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a restore the fragments are already in the container, so they are taken back.
        allFragment = (FragmentEarnings) fragmentManager.findFragmentByTag("earning0");
        seventFragment = (FragmentEarnings) fragmentManager.findFragmentByTag("earning1");
        monthFragment = (FragmentEarnings) fragmentManager.findFragmentByTag("earning2");
        if (allFragment != null) {
            // Picks the visible fragment as the current one, checking 7 days first, then 30 days,
            // and falling back to all. Example: after a restore with the 30-day tab shown,
            // seventFragment is hidden and monthFragment is not, so monthFragment becomes current.
            mCurFragment = seventFragment != null && !seventFragment.isHidden() ? seventFragment
                    : monthFragment != null && !monthFragment.isHidden() ? monthFragment : allFragment;
            return;
        }
        // A fresh start always adds the all tab first, so its tag being absent means the container
        // is empty and the all tab must be added now.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.earning_fragment, initFragment(0), "earning0");
        transaction.commit();
        // initFragment(0) returns the instance cached by the call at 595, so mCurFragment is the
        // very fragment just added.
        mCurFragment = initFragment(0);
    }

    /**
     * Lazily creates the fragment for positions 0 to 2, caches it in its field, and stores the
     * position in its arguments; switchContent reads that position back to build the tag. Any
     * other position returns null.
     */
    private Fragment initFragment(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (allFragment == null) {
                    allFragment = new FragmentEarnings();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    allFragment.setArguments(bundle);
                }
                fragment = allFragment;
                break;
            case 1:
                if (seventFragment == null) {
                    seventFragment = new FragmentEarnings();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 1);
                    seventFragment.setArguments(bundle);
                }
                fragment = seventFragment;
                break;
            case 2:
                if (monthFragment == null) {
                    monthFragment = new FragmentEarnings();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 2);
                    monthFragment.setArguments(bundle);
                }
                fragment = monthFragment;
                break;
        }
        return fragment;
    }

    private void switchContent(Fragment to) {
        // Tapping the tab that is already shown does nothing.
        if (mCurFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The first visit to a tab adds it under its tag while hiding the current one, e.g.
            // the first tap on 7 days hides allFragment and adds seventFragment as "earning1".
            // Later visits only show it again, so each fragment keeps its state.
            if (!to.isAdded()) {
                transaction.hide(mCurFragment).add(R.id.earning_fragment, to,
                        "earning" + to.getArguments().getInt("position")).commit();
            } else {
                transaction.hide(mCurFragment).show(to).commit();
            }
            // Updated after committing, so the next switch hides the fragment that is actually
            // visible.
            mCurFragment = to;
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("我的收益")
                .setRightText("提现")
                .setRightTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MyEarningsActivity.this, WithDrawActivity.class));
                    }
                })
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
        // The layout must contain the R.id.earning_fragment container that all three fragments are
        // added to.
        return R.layout.activity_my_earnings_layout;
    }

}
