/*
 * Shows the parking payment record screen. Its title bar's back button closes the activity, and
 * two tabs, temporary parking and monthly card, each show their own fragment inside a ViewPager.
 * initData reads the tabLayout and viewPage fields, so the ViewBinder must have filled them before
 * it runs.
 */
package cn.talrolor.cdb.modules.car;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.talrolor.cdb.Adapter.TabLayoutAdapter;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.fragment.car.StopRecordFragment;
import cn.talrolor.cdb.fragment.car.StopRecordMonFragment;
import cn.talrolor.cdb.utils.TabUtils;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StopRecordActivity extends BaseActivity {


    @Override
    protected void initTitle() {
        super.initTitle();

        new TitleBuilder(this).setMiddleTitleText("停车消费记录")
            .setLeftImageRes(R.mipmap.icon_white_left_back)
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
        return R.layout.activity_stop_record_layout;
    }

    /**
     * Titles are matched to fragments by position: the first title labels StopRecordFragment and
     * the second StopRecordMonFragment. This list must keep the same order and length as the
     * fragments added in initData.
     */
    private List<String> getTitles(){
        return Arrays.asList("临停消费", "月卡消费");
    }

    @Override
    protected void initData() {
        super.initData();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new StopRecordFragment());
        fragments.add(new StopRecordMonFragment());
        TabLayoutAdapter adapter  =new TabLayoutAdapter(getSupportFragmentManager(),getTitles(),null,fragments);
        // setupWithViewPager builds its tabs from the pager's adapter, so the adapter is set
        // before that call.
        viewPage.setAdapter(adapter);
        viewPage.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPage);
        // The indicator change is posted to the main thread, so it runs after initData returns
        // rather than during it.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tabLayout,50,50);
            }
        });

    }

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
}
