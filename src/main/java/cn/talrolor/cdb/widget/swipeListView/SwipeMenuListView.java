/*
 * Adds slide-open menus to a ListView. setAdapter wraps the app's adapter in MenuAdapter, which
 * puts each row view into a MenuRow that also holds buttons built by the SwipeMenuCreator. A row
 * opens by scrolling its own content left so the menu beyond its right edge comes into view. Touch
 * events run in order: onInterceptTouchEvent records the down point and row and closes any other
 * open row, isSwipe decides whether the move is sideways, onTouchEvent drags and then snaps the
 * row, and openRow remembers the one row left open.
 */
package cn.talrolor.cdb.widget.swipeListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows slide left to show a menu made by a SwipeMenuCreator. A tap on a menu
 * button closes the row and reports the row position and the button index.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    /**
     * Least sideways travel, in pixels, before a move counts as a swipe.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The row's scroll at the down event, so dragging an open row goes on from its open offset.
     */
    private int startScroll;
    private boolean swiping;
    private MenuRow touchRow;
    /**
     * At most one row is open; touchRow is the row under the current gesture, or null.
     */
    private MenuRow openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows of the old adapter are dropped, so no open row is kept.
        openRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            // Outside any row pointToPosition gives -1, getChildAt then gives null, and the
            // gesture cannot swipe; header or footer views are not MenuRows and cannot swipe
            // either.
            View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            touchRow = child instanceof MenuRow ? (MenuRow) child : null;
            startScroll = touchRow == null ? 0 : touchRow.getScrollX();
            // touching another row closes the open one
            if (openRow != null && openRow != touchRow) {
                openRow.scrollTo(0, 0);
                openRow = null;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
            // Once the move is a swipe, the list takes the gesture from the row's children so
            // later moves reach onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
            // Moving left raises the scroll: down at x=300, now at 220 and startScroll 0 give 80.
            // The bounds keep the row between closed (0) and fully open (menuWidth).
            int x = startScroll + (int) (downX - ev.getX());
            touchRow.scrollTo(Math.max(0, Math.min(x, touchRow.menuWidth)), 0);
            return true;
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && swiping) {
            swiping = false;
            // snaps open when more than half of the menu shows
            boolean open = touchRow.getScrollX() > touchRow.menuWidth / 2;
            touchRow.scrollTo(open ? touchRow.menuWidth : 0, 0);
            openRow = open ? touchRow : null;
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** True once the finger moved sideways past the slop; the list's own tap and scroll are then cancelled. */
    private boolean isSwipe(MotionEvent ev) {
        // Rows with no menu (width 0) never swipe; once set, swiping stays true until up, cancel
        // or the next down.
        if (!swiping && touchRow != null && touchRow.menuWidth > 0) {
            float dx = Math.abs(ev.getX() - downX);
            // Sideways travel must also beat vertical travel, so diagonal drags stay list scrolls.
            swiping = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
            if (swiping) {
                // A copy marked ACTION_CANCEL is passed to ListView's own handling so it drops its
                // pressed state and pending tap or scroll; the copy is recycled afterwards.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        return swiping;
    }

    /** A row: the adapter's view at full width, then the menu beyond the right edge. */
    private class MenuRow extends LinearLayout {
        /**
         * Filled once per row by the creator and kept while the row is reused.
         */
        final SwipeMenu menu = new SwipeMenu();
        int menuWidth;
        /**
         * Set anew by getView each time the row is reused, so clicks report the current position.
         */
        int position;

        MenuRow(View content) {
            super(SwipeMenuListView.this.getContext());
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // The content takes the full row width, so the menu added after it in this horizontal
            // layout lies past the right edge until scrolled in; height comes from the content's
            // own layout params, else wrap_content.
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            LinearLayout menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                button.setTextSize(item.titleSize);
                button.setTextColor(item.titleColor);
                button.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
                button.setBackground(item.background);
                final int index = i;
                // Closes this row, clears openRow and reports the row's position as of the click.
                button.setOnClickListener(v -> {
                    scrollTo(0, 0);
                    openRow = null;
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                });
                menuView.addView(button, new LayoutParams(item.width, item.height));
                // The menu width is the sum of item widths: two items of 180 px give 360; an item
                // with no width set adds 0.
                menuWidth += item.width;
            }
            addView(menuView, new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT));
        }
    }

    /** Wraps each row of the app's adapter in a MenuRow. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only MenuRows come back as convertView, as this adapter makes all rows and has one
            // view type.
            MenuRow row = (MenuRow) convertView;
            // The inner view is offered to the app's adapter for reuse; if a different view comes
            // back, a new MenuRow is built around it.
            View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
            if (row == null || row.getChildAt(0) != content) {
                row = new MenuRow(content);
            }
            row.position = position;
            // A reused row may have been open elsewhere, so it is shown closed.
            row.scrollTo(0, 0);
            return row;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to the wrapped adapter, so notifyDataSetChanged on the app's adapter
            // refreshes this list.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
