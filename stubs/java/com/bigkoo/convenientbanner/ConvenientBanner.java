// Stand-in for ConvenientBanner 2.x (not served): a horizontal pager of pages made by the holder creator;
// turning moves to the next page every few seconds and reports each page reached; a tap on a page reports its position.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.List;

/**
 * Shows the pages in a horizontal, snapping RecyclerView, and turning posts a runnable every five
 * seconds that selects the next page; from the last page it wraps to the first by scrolling back
 * across every page, whereas the library's banner loops on without end by default.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    private static final long TURN_MS = 5000;

    private final RecyclerView pager;
    private final LinearLayoutManager layout;
    private OnPageChangeListener listener;
    private OnItemClickListener itemListener;
    private int page;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
            if (count > 1) {
                select((page + 1) % count);
                pager.smoothScrollToPosition(page);
            }
            postDelayed(this, TURN_MS);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layout);
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (listener != null) {
                    listener.onScrollStateChanged(rv, newState);
                }
                int shown = layout.findFirstCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && shown >= 0 && shown != page) {
                    select(shown);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (listener != null) {
                    listener.onScrolled(rv, dx, dy);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void select(int index) {
        page = index;
        if (listener != null) {
            listener.onPageSelected(index);
        }
    }

    public ConvenientBanner setPages(final CBViewHolderCreator creator, final List<T> data) {
        page = 0;
        pager.setAdapter(new RecyclerView.Adapter<Holder>() {
            @Override
            public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
                return creator.createHolder(item);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onBindViewHolder(final Holder holder, int position) {
                holder.updateUI(data.get(position));
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onItemClick(holder.getAdapterPosition());
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        listener = onPageChangeListener;
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner startTurning() {
        if (!turning) {
            turning = true;
            postDelayed(turn, TURN_MS);
        }
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }
}
