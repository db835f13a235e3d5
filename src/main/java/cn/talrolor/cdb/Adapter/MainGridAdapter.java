/*
 * Fills a grid with icons from resIds, one cell per id, and reports taps by cell position to an
 * optional GridAdapterOnClickListener. Cells keep a ViewHolder in their tag, so a recycled cell
 * skips the findViewById lookup. The icon and the click listener are set again on every getView
 * call.
 */
package cn.talrolor.cdb.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrolor.cdb.R;

/**
 * 主页的滚动条
 */
public class MainGridAdapter extends BaseAdapter {

    private int[] mResoures;
    private LayoutInflater mInflater;
    private String[] items;

    protected GridAdapterOnClickListener mGridAdapterOnClickListener;

    static class ViewHolder {
        public ImageView imageView;
        public TextView textView;
    }

    public MainGridAdapter(Context mContext, int[] resIds, String[] mItems) {
        mResoures = resIds;
        items = mItems;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The icon array alone sets the cell count, so items needs at least as many entries for
        // getItem to cover every position.
        return mResoures.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        View itemView = null;
        // First use inflates the cell and stores the holder as its tag; a recycled view gives that
        // holder back through getTag.
        if (view == null) {
            viewHolder = new ViewHolder();
            itemView = mInflater.inflate(R.layout.home_grid_item_layout, null);
            viewHolder.imageView = itemView.findViewById(R.id.img_item_icon);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            itemView = view;
        }
        viewHolder.imageView.setImageResource(mResoures[i]);
        // Replaced on each bind so a recycled cell reports its current position; taps do nothing
        // while no listener is set.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mGridAdapterOnClickListener != null) {
                    mGridAdapterOnClickListener.onClickItem(i);
                }
            }
        });
        return itemView;
    }

    public void setGridAdapterOnClickListener(GridAdapterOnClickListener gridAdapterOnClickListener) {
        this.mGridAdapterOnClickListener = gridAdapterOnClickListener;
    }

    public interface GridAdapterOnClickListener {
        /**
         * 点击事件
         * @param position
         */
        void onClickItem(int position);


    }

}
