/*
 * Shows the maintenance and car wash screen. The title bar's back button closes the activity, and
 * its right button currently only shows a toast. Two tabs, nearby merchants and category search,
 * each hold their own fragment inside a ViewPager. Each fragment receives its tab's label as a
 * "type" argument, set on it before it is added to the adapter.
 */
package cn.talrolor.cdb.modules.car;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.talrolor.cdb.Adapter.TabLayoutAdapter;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.fragment.car.FragmentBussiness;
import cn.talrolor.cdb.fragment.car.FragmentSortQuery;
import cn.talrolor.cdb.utils.TabUtils;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WashCarActivity extends BaseActivity {


    @Override
    protected void initTitle() {
        super.initTitle();

        new TitleBuilder(this).setMiddleTitleText("保养洗车")
            .setLeftImageRes(R.mipmap.icon_white_left_back)
            .setRightImageRes(R.mipmap.icon_customer_service)
            .setRightTextOrImageListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The customer service button only shows this message; nothing else is
                    // started.
                    toast("联系客服");
                }
            })
            .setLeftTextOrImageListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_wash_car_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        List<Fragment> fragments = new ArrayList<>();
        // The type passed to each fragment is the same text as that tab's title from getTitles, so
        // the two lists must be changed together.
        fragments.add(getFragment("周边商户"));
        fragments.add(getFragmentRight("分类查询"));

        TabLayoutAdapter adapter  =new TabLayoutAdapter(getSupportFragmentManager(),getTitles(),null,fragments);
        viewPage.setAdapter(adapter);
        viewPage.setCurrentItem(0);
        // setupWithViewPager builds its tabs from the adapter already set on the pager, so the
        // adapter is attached first.
        tabLayout.setupWithViewPager(viewPage);
        // Posted so the indicator is adjusted on the main thread after initData has returned.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tabLayout,50,50);
            }
        });
    }

    /**
     * The argument Bundle is attached before the fragment is handed to the adapter, so the
     * fragment can read "type" from its arguments.
     */
    private FragmentBussiness getFragment(String type) {
        FragmentBussiness fragment = new FragmentBussiness();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    private FragmentSortQuery getFragmentRight(String type) {
        FragmentSortQuery fragment = new FragmentSortQuery();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    private List<String> getTitles(){
        return Arrays.asList("周边商户", "分类查询");
    }

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
}
