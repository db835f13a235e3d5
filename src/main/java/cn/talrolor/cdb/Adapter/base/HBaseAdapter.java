/*
 * Base for ListView adapters. It holds the item list and answers count, item and id by position.
 * getView reuses a recycled row's ViewHolder or inflates getResId() for a new one, then lets the
 * subclass's convert fill the row for that item.
 */
package cn.talrolor.cdb.Adapter.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter: subclasses give the row layout and fill a row from its item.
 */
public abstract class HBaseAdapter<T> extends BaseAdapter {

    protected Activity mContext;
    private List<T> mData;

    public HBaseAdapter(Activity activity, List<T> list) {
        mContext = activity;
        // A null list becomes an empty one, so getCount and getItem never meet null.
        mData = list == null ? new ArrayList<T>() : list;
    }

    public abstract int getResId();

    public abstract void convert(ViewHolder holder, T item, int position);

    public void updateData(List<T> list) {
        // Swaps in the new list (null gives empty) and asks the ListView to redraw every row.
        mData = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row carries its holder as its tag, which the ViewHolder constructor sets. A
        // new row is inflated without being attached, since the ListView adds it itself.
        ViewHolder holder = convertView == null
                ? new ViewHolder(LayoutInflater.from(mContext).inflate(getResId(), parent, false))
                : (ViewHolder) convertView.getTag();
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
