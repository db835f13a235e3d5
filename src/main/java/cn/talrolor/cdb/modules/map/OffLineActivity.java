/*
 * Shows two offline-map pages in a ViewPager: download management and all cities. The pager is
 * kept in step with a two-button radio group. initData fills the pager with a MapDownFragment at
 * index 0 and a CityListFragment at index 1. Checking a button moves the pager, and selecting a
 * page checks the matching button. The title's back image finishes the activity.
 */
package cn.talrolor.cdb.modules.map;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.TabLayoutAdapter;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.fragment.map.CityListFragment;
import cn.talrolor.cdb.fragment.map.MapDownFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OffLineActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.mapViewPager)
    ViewPager mapViewPager;
    @BindView(R.id.ftRadioGroup)
    RadioGroup ftRadioGroup;
    @BindView(R.id.rdbLeft)
    RadioButton mRdbLeft;
    @BindView(R.id.rdbRight)
    RadioButton mRdbRight;

    @Override
    protected void initData() {
        super.initData();
        // The fragment order must match getTitles and the indices 0 and 1 that both listeners rely
        // on.
        List baseFragmentList = new ArrayList<>();
        MapDownFragment mapDownFragment = new MapDownFragment();
        baseFragmentList.add(mapDownFragment);
        CityListFragment cityListFragment = new CityListFragment();
        baseFragmentList.add(cityListFragment);
        TabLayoutAdapter adapter = new TabLayoutAdapter(getSupportFragmentManager(), getTitles(), null, baseFragmentList);
        mapViewPager.setAdapter(adapter);
        mapViewPager.setCurrentItem(0);
        // The two listeners call each other, but they stop there. Checking an already checked
        // button fires no change, and moving the pager to its current item selects no new page.
        mapViewPager.addOnPageChangeListener(this);
        ftRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                // Any other checked id leaves the pager where it is.
                if (checkedId == R.id.rdbLeft) {
                    mapViewPager.setCurrentItem(0);
                } else if (checkedId == R.id.rdbRight) {
                    mapViewPager.setCurrentItem(1);
                }
            }
        });
    }

    @OnClick({R.id.title_left_iv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            default:
                break;
        }
    }

    private List<String> getTitles() {
        // The titles follow page order: index 0 for downloads, index 1 for the city list.
        return Arrays.asList("下载管理", "全部城市");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_offline_map_layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 leave the buttons unchanged; the adapter holds only two
        // pages.
        if (position == 0) {
            mRdbLeft.setChecked(true);
        } else if (position == 1) {
            mRdbRight.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
