/*
 * Shows two tabs of coupon lists and can hand a chosen coupon back to the screen that opened it.
 * Each tab is a StpCoupFragment told its kind through a "type" argument: "1" for the first tab and
 * "2" for the second. Callers start the screen with redirectTo, which always uses REQUEST_CODE.
 * initData registers with EventBus and onDestroy unregisters. While it is registered, a
 * CouponSelectEvent returns couponCode and couponName as a RESULT_OK result and finishes the
 * screen, unless the screen was opened with from "q".
 */
package cn.talrolor.cdb.modules.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.talrolor.cdb.Adapter.TabLayoutAdapter;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.fragment.account.StpCoupFragment;
import cn.talrolor.cdb.utils.TabUtils;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CouponActivity extends BaseActivity {
    /**
     * Intent extra key for the caller tag; initData only reacts when its value is "q".
     */
    public static final String EXTRA_FROM = "EXTAR_FROM";
    /** The request code both redirectTo overloads start this screen with. */
    public static final int REQUEST_CODE = 10001;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    /**
     * When true, a coupon selection ends this screen with a result; it is false only when the
     * screen was opened with from "q", and then selection events are ignored here.
     */
    private boolean clickReturn = true;

    public static void redirectTo(Activity activity) {
        Intent intent = new Intent(activity, CouponActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void redirectTo(Activity activity,String from) {
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra(EXTRA_FROM,from);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        // "q".equals copes with a missing extra, because getStringExtra then returns null and the
        // comparison is simply false.
        if (getIntent() != null &&"q".equals(getIntent().getStringExtra(EXTRA_FROM))) {
            clickReturn = false;
        }
        // Order matters: the fragment at each index pairs with the title at the same index from
        // getTitles.
        List fragments = new ArrayList<>();
        fragments.add(getFragment("1"));
        fragments.add(getFragment("2"));
        TabLayoutAdapter adapter = new TabLayoutAdapter(getSupportFragmentManager(), getTitles(), null, fragments);
        viewPage.setAdapter(adapter);
        viewPage.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPage);
        // Deferred with post so the indicator is sized after the tabs created by
        // setupWithViewPager are attached; the two 50s go to TabUtils unchanged.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tabLayout, 50, 50);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Matches the register in initData; without it EventBus would keep delivering to, and
        // holding, a finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(Events.CouponSelectEvent event) {
        if (clickReturn) {
            String couponCode = event.getCouponCode();
            String couponName = event.getCouponName();
            Intent intent = new Intent();
            // The caller reads these two extra keys from the result intent of REQUEST_CODE.
            intent.putExtra("couponCode", couponCode);
            intent.putExtra("couponName", couponName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private List<String> getTitles() {
        // First title goes with type "1", second with type "2", in the order initData adds the
        // fragments.
        return Arrays.asList("停车券", "优惠券");
    }

    private StpCoupFragment getFragment(String type) {
        StpCoupFragment fragment = new StpCoupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("优惠券").setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_coupon_layout;
    }
}
