/*
 * Shows parking fee payment as two tabs in a ViewPager, a per-visit tab and a monthly tab, with
 * the tab strip linked to the pager. initData passes the "result" intent extra only to the
 * per-visit fragment, builds the adapter, and sets up the tabs. Selecting the monthly page posts a
 * MonthEvent on EventBus so that listeners can react when that page is shown.
 */
package cn.talrolor.cdb.modules.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.talrolor.cdb.Adapter.TabLayoutAdapter;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.fragment.payfees.FragmentByMonthNew;
import cn.talrolor.cdb.fragment.payfees.FramentPayByTimesNew;
import cn.talrolor.cdb.utils.TabUtils;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 停车缴费
 */
public class StopFeesActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPage)
    ViewPager viewPage;


    /**
     * Overwritten in initData by the "result" extra, which may be null if the extra is absent;
     * getFragment treats null and empty the same way.
     */
    private String result = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_stop_fees_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        result = getIntent().getStringExtra("result");

        // 初始化Tablayout
        List fragmentList = new ArrayList<>();
        // The list order must match getTitles and the position check in onPageSelected: index 0 is
        // per-visit and index 1 is monthly.
        fragmentList.add(getFragment("按次收费", result));
        fragmentList.add(getFragmentRight("按月收费"));
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), getTitles(), null, fragmentList);
        viewPage.setAdapter(tabLayoutAdapter);
        // Page 0 is selected before the change listener is added, so the initial display does not
        // post a MonthEvent.
        viewPage.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPage);
        // Posted so that the indicator change runs after the current setup code rather than
        // immediately.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tabLayout, 50, 50);
            }
        });

        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires every time the monthly page becomes selected, including after swiping back
                // and forth.
                if (position == 1) {
                    EventBus.getDefault().post(new Events.MonthEvent());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Titles must stay in the same order as the fragments added in initData.
     */
    private List<String> getTitles() {
        return Arrays.asList("按次收费", "按月收费");
    }


    private FramentPayByTimesNew getFragment(String type, String result) {
        FramentPayByTimesNew fragmentByTimes = new FramentPayByTimesNew();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // A null or empty result is left out, so the fragment finds no "result" key in its
        // arguments.
        if (!TextUtils.isEmpty(result)) {
            bundle.putString("result", result);
        }
        fragmentByTimes.setArguments(bundle);
        return fragmentByTimes;
    }

    /**
     * The monthly fragment receives only its type label.
     */
    private FragmentByMonthNew getFragmentRight(String type) {
        FragmentByMonthNew fragmentByTimes = new FragmentByMonthNew();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragmentByTimes.setArguments(bundle);
        return fragmentByTimes;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Unlike the plate authentication screen, this back control finishes immediately without a
        // confirmation.
        new TitleBuilder(this)
                .setMiddleTitleText("停车缴费")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
