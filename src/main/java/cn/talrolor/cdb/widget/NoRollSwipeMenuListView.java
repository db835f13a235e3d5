package cn.talrolor.cdb.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.talrolor.cdb.widget.swipeListView.SwipeMenuListView;

/**
 * A swipe-menu list that shows all its rows (for use inside a ScrollView), so it never scrolls.
 */
public class NoRollSwipeMenuListView extends SwipeMenuListView {

    public NoRollSwipeMenuListView(Context context) {
        super(context);
    }

    public NoRollSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
