/*
 * Builds its views in code. A vertical box with a 24 dp icon over an 11 sp title fills the frame,
 * and a dot label sits at the top centre above it. init sets the icon, title and fragment class;
 * setSelected recolours the title and passes the state to the icon; showRedDot drives the dot. The
 * fragment is only stored here, set and read by the caller through setFragment and getFragment.
 */
package cn.talrolor.cdb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.utils.ScreenUtil;

/**
 * One tab of the bottom bar: an icon over a title, a red dot with a count, and the fragment class
 * the tab shows. The fragment is made on the first visit and kept here; the class name is its tag.
 */
public class NavigationButton extends FrameLayout {

    private final ImageView mIconView;
    private final TextView mTitleView;
    private final TextView mDotView;
    private Fragment mFragment;
    private Class<?> mFragmentClass;

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // Icon side in pixels, for example 72 px at density 3.
        int icon = ScreenUtil.dip2px(context, 24);
        mIconView = new ImageView(context);
        box.addView(mIconView, new LinearLayout.LayoutParams(icon, icon));
        mTitleView = new TextView(context);
        mTitleView.setTextSize(11);
        mTitleView.setGravity(Gravity.CENTER);
        box.addView(mTitleView);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDotView = new TextView(context);
        mDotView.setTextSize(9);
        mDotView.setTextColor(0xFFFFFFFF);
        mDotView.setBackgroundResource(R.drawable.tab_red_dot);
        mDotView.setGravity(Gravity.CENTER);
        // The dot stays hidden until showRedDot gets a positive count.
        mDotView.setVisibility(GONE);
        addView(mDotView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // Applies the unselected colour at once, so a tab that is never selected still has its
        // text colour.
        setSelected(false);
    }

    public void init(int resId, int strId, Class<?> clx) {
        mIconView.setImageResource(resId);
        mTitleView.setText(strId);
        mFragmentClass = clx;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The icon gets the same state, so a selector drawable used as the icon switches with the
        // tab.
        mIconView.setSelected(selected);
        mTitleView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.home_txt_blue_color : R.color.text_gray));
    }

    /** Shows the count in the red dot; 0 or less hides it. */
    public void showRedDot(int count) {
        mDotView.setVisibility(count > 0 ? VISIBLE : GONE);
        // The text is set even when hidden, so a count of 0 stays in the label but is not seen.
        mDotView.setText(String.valueOf(count));
    }

    public Class<?> getClx() {
        return mFragmentClass;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public String getTag() {
        // Derives the tag from the fragment class name, so values given to setTag are not returned
        // here. It is null until init, and two tabs with the same class share a tag.
        return mFragmentClass == null ? null : mFragmentClass.getName();
    }
}
