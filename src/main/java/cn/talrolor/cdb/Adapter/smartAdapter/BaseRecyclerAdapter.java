/*
 * Base for RecyclerView adapters. It copies the given items into its own list, inflates layoutId
 * into a SmartViewHolder for each new row, and on every bind sets a click handler before passing
 * the row and its item to the subclass. Clicks go to an AdapterView.OnItemClickListener with a
 * null parent.
 */
package cn.talrolor.cdb.Adapter.smartAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list; a row click goes to an AdapterView.OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {

    /**
     * Holds its own copy of the items, so later changes to the collection the caller passed do not
     * show until refresh.
     */
    protected final List<T> mList = new ArrayList<>();
    private final int layoutId;
    private AdapterView.OnItemClickListener listener;

    public BaseRecyclerAdapter(Collection<T> collection, int layoutId) {
        this(collection, layoutId, null);
    }

    public BaseRecyclerAdapter(Collection<T> collection, int layoutId, AdapterView.OnItemClickListener listener) {
        if (collection != null) {
            mList.addAll(collection);
        }
        this.layoutId = layoutId;
        this.listener = listener;
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final SmartViewHolder holder, int position) {
        // set first: a subclass may give the row its own click listener
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the click happens rather than at bind time, because
                // rows can move after binding. RecyclerView gives NO_POSITION (-1) for a row that
                // is being removed.
                int pos = holder.getAdapterPosition();
                listener.onItemClick(null, v, pos, getItemId(pos));
            }
        });
        onBindViewHolder(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public int getCount() {
        return mList.size();
    }

    /**
     * Returns the live list, so any change made through it shows only after
     * notifyListDataSetChanged.
     */
    public List<T> getList() {
        return mList;
    }

    /**
     * Clears and refills the list. Unlike the constructor, this method needs a non-null
     * collection.
     */
    public BaseRecyclerAdapter<T> refresh(Collection<T> collection) {
        mList.clear();
        mList.addAll(collection);
        notifyDataSetChanged();
        return this;
    }

    public void notifyListDataSetChanged() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }
}
