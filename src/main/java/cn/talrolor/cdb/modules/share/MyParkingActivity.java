/*
 * Shows the user's parking spaces and their rental records as two swipeable tabs. The bound fields
 * tabLayout and viewPage must already be set when super.onCreate returns, because onCreate uses
 * them at once. onCreate builds a two-fragment adapter whose order matches the two titles from
 * getTitles, attaches it to the pager and links the tab strip to the pager. The title bar's back
 * icon closes the screen.
 */
package cn.talrolor.cdb.modules.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.talrolor.cdb.Adapter.TabLayoutAdapter;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.modules.share.fragment.MyParkingListFragment;
import cn.talrolor.cdb.modules.share.fragment.ShareOrderListFragment;
import cn.talrolor.cdb.utils.TabUtils;
import cn.talrolor.cdb.widget.EmptyLayout;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的车位
 */
public class MyParkingActivity extends BaseActivity {

    @BindView(R.id.elCommonTabList)
    EmptyLayout elCommonTabList;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;

    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, MyParkingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("我的车位")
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
        return R.layout.activity_common_tablayout_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Positions here line up with getTitles, so tab 0 is the parking list and tab 1 is the
        // rental records.
        List fragments = new ArrayList<>();
        fragments.add(getFragment("我的车位"));
        fragments.add(getFragmentRight("出租记录"));
        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), getTitles(), null, fragments);
        viewPage.setAdapter(tabLayoutAdapter);
        viewPage.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPage);
        // Deferred with post so the indicator is adjusted after the current setup pass, once the
        // tabs created by setupWithViewPager exist; both 50 values go straight to
        // TabUtils.setIndicator.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tabLayout, 50, 50);
            }
        });
    }

    private List<String> getTitles() {
        return Arrays.asList(new String[]{"我的车位", "出租记录"});
    }

    /**
     * The text argument is ignored, and every call returns a new MyParkingListFragment.
     */
    private MyParkingListFragment getFragment(String text) {
        return new MyParkingListFragment();
    }
               

    /**
     * The type argument is ignored, and the list is always created with "my".
     */
    private ShareOrderListFragment getFragmentRight(String type) {
        return ShareOrderListFragment.newInstance("my");
    }
}
