/*
 * A RecyclerView adapter over a list: subclasses supply the row layout and bind rows in
 * mBindViewHolder, and onBindViewHolder first resets the row's slide and attaches the item click.
 * When canSwipe() is true, attaching to a RecyclerView installs a SwipeListener that scrolls a
 * row's itemView left to reveal its menu. The field open holds the row slid fully open and is
 * shared by binding, the listener and close.
 */
package cn.talrolor.cdb.modules.reservation.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list: one layout per row, bound by mBindViewHolder, and an item
 * click listener. Adapters that answer canSwipe() let a row slide left by getHorizontalRange() to
 * show the menu laid out beyond its right edge; one row is open at a time.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> mData;
    protected RecyclerView recyclerView;
    private OnItemClickListener<T> onItemClickListener;
    /**
     * A row is set here only when a drag ends past half its range, and a touch on another row
     * clears it first.
     */
    private RecyclerView.ViewHolder open;
    private SwipeListener swipeListener;

    public BaseAdapter(List<T> data) {
        mData = data;
    }

    public abstract void mBindViewHolder(BaseViewHolder viewHolder, int position);

    public abstract int getItemLayoutId();

    protected boolean hasHeaderView() {
        return false;
    }

    protected boolean hasLoadmoreView() {
        return false;
    }

    protected boolean canSwipe() {
        return false;
    }

    /**
     * Whether a click on clickView (null when no clickable view was hit) closes the open row.
     */
    public boolean isClickToCollapse(View clickView, RecyclerView.ViewHolder viewHolder) {
        return true;
    }

    /**
     * How far a row slides: by default the width of the row's second child, its menu.
     */
    public int getHorizontalRange(RecyclerView.ViewHolder viewHolder) {
        View root = viewHolder.itemView;
        // Example: a row root holding its content and a 240-pixel menu slides by 240; a root with
        // one child, or one that is not a group, gives 0, so that row always closes.
        return root instanceof ViewGroup && ((ViewGroup) root).getChildCount() > 1 ? ((ViewGroup) root).getChildAt(1).getWidth() : 0;
    }

    /** Replaces the rows with data. */
    public void reSetData(List<T> data) {
        // The caller's list is kept as is, so later changes to it show up at the next notify.
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // A recycled holder may come from a row left open, so it is scrolled back and dropped from
        // open; otherwise a reused view would show another item's menu.
        holder.itemView.scrollTo(0, 0);
        if (open == holder) {
            open = null;
        }
        if (onItemClickListener != null) {
            // The position is read at click time, not at bind time, so the click reports the row's
            // current place after inserts or removes; NO_POSITION during a pending change is
            // ignored.
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (p != RecyclerView.NO_POSITION) {
                    onItemClickListener.onClick(p, mData.get(p));
                }
            });
        }
        mBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (canSwipe()) {
            if (swipeListener != null) {
                recyclerView.removeOnItemTouchListener(swipeListener);
            }
            // The touch slop is the distance, in pixels, that a finger must move before the
            // listener treats the gesture as a drag.
            swipeListener = new SwipeListener(ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop());
            recyclerView.addOnItemTouchListener(swipeListener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (swipeListener != null) {
            recyclerView.removeOnItemTouchListener(swipeListener);
            swipeListener = null;
        }
    }

    public interface OnItemClickListener<T> {
        void onClick(int position, T data);
    }

    /**
     * Slides the touched row horizontally; a release past half the range opens it, else it
     * closes. A touch on another row closes the open one; a click inside the open row closes it
     * when isClickToCollapse says so.
     */
    private class SwipeListener implements RecyclerView.OnItemTouchListener {
        private final int slop;
        private float downX, downY;
        private RecyclerView.ViewHolder touched;
        private boolean dragging;
        private int startX;

        SwipeListener(int slop) {
            this.slop = slop;
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    View child = rv.findChildViewUnder(downX, downY);
                    touched = child == null ? null : rv.getChildViewHolder(child);
                    dragging = false;
                    // Starting from the row's current scroll lets a drag on an open row continue
                    // from its open offset instead of jumping to 0.
                    startX = touched == null ? 0 : touched.itemView.getScrollX();
                    // Returning true takes the whole gesture, so this touch only closes the open
                    // row: onTouchEvent sees dragging false, and the row under the finger gets no
                    // click.
                    if (open != null && open != touched) {
                        open.itemView.scrollTo(0, 0);
                        open = null;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // A drag starts only when the horizontal move beats both the slop and the
                    // vertical move; with slop 8, dx 12 and dy 5 start a drag, while dx 12 and dy
                    // 15 leave the gesture to vertical scrolling.
                    if (!dragging && touched != null && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        // This stops parent views from taking the horizontal gesture once the row
                        // is being dragged.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                    if (touched != null && touched == open) {
                        final RecyclerView.ViewHolder holder = touched;
                        View v = holder.itemView;
                        // The release point is turned into the row's coordinates before the
                        // clickable view under it is looked up.
                        if (isClickToCollapse(hit(v, e.getX() - v.getLeft(), e.getY() - v.getTop()), holder)) {
                            // after the click of the child has been handled
                            v.post(() -> close(holder));
                        }
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (!dragging) {
                return;
            }
            int range = getHorizontalRange(touched);
            // Moving the finger left raises the scroll: startX 0, downX 300 and a finger now at
            // 200 give 100, clamped to 0 through range.
            int x = Math.max(0, Math.min(range, startX + (int) (downX - e.getX())));
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                touched.itemView.scrollTo(x, 0);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                // With range 240, a release at 130 (more than 120) opens the row fully and a
                // release at 100 closes it; odd ranges round the half down, so 241 also uses 120.
                if (x > range / 2) {
                    touched.itemView.scrollTo(range, 0);
                    open = touched;
                } else {
                    close(touched);
                }
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private void close(RecyclerView.ViewHolder holder) {
            holder.itemView.scrollTo(0, 0);
            if (open == holder) {
                open = null;
            }
        }

        /**
         * The deepest visible clickable view under (x, y), given in v's coordinates.
         */
        private View hit(View v, float x, float y) {
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                // Children are tried from last to first, so the one drawn on top wins.
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View c = group.getChildAt(i);
                    // Adding the group's scroll matters because an open row is scrolled, so the
                    // menu laid out past the row's right edge is what lies under the finger.
                    float cx = x + group.getScrollX() - c.getLeft();
                    float cy = y + group.getScrollY() - c.getTop();
                    if (c.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
                        View found = hit(c, cx, cy);
                        if (found != null) {
                            return found;
                        }
                    }
                }
            }
            // When no child matches, v itself is returned if it is clickable; otherwise null, so
            // the caller goes on to the next sibling.
            return v.isClickable() ? v : null;
        }
    }
}
