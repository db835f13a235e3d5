/*
 * Three-page intro shown in a ViewPager. initData inflates the three page layouts and hands them
 * to ViewPagerAdatper. It also gives the third page's imgBg a click listener that starts
 * HomeActivity and finishes this activity. That tap on the last page is the only path to the home
 * screen that this code provides.
 */
package cn.talrolor.cdb.modules;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.talrolor.cdb.HomeActivity;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity  {

    @BindView(R.id.viewPage)
    ViewPager viewPage;

    private List<View> mViewList;



    @Override
    protected void initData() {
        super.initData();
        mViewList=new ArrayList<>();
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Pages are inflated with no parent because the adapter adds each one to the pager itself
        // in instantiateItem.
        View oneView = inflater.inflate(R.layout.view_page_one, null);
        View tworView = inflater.inflate(R.layout.view_page_two, null);
        View threeView = inflater.inflate(R.layout.view_page_three, null);

        threeView.findViewById(R.id.imgBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WelcomeActivity.this,HomeActivity.class));
                // Finishing removes the intro from the back stack, so Back from the home screen
                // does not return here.
                finish();
            }
        });

        mViewList.add(oneView);
        mViewList.add(tworView);
        mViewList.add(threeView);

        viewPage.setAdapter(new ViewPagerAdatper(mViewList));
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_welcome_layout;
    }



    /**
     * Pages come from a fixed list of prebuilt views, and each view serves as its own page key, so
     * isViewFromObject compares by identity.
     */
    public class ViewPagerAdatper extends PagerAdapter {
        private List<View> mViewList;

        public ViewPagerAdatper(List<View> viewList) {
            mViewList = viewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The existing view is added and returned as the key. destroyItem removes that same
            // view from the container but keeps it in the list, so paging back reuses it.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
