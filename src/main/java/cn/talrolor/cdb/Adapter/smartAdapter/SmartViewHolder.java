/*
 * Holder for BaseRecyclerAdapter rows. It caches the row's child views by id in a SparseArray, so
 * ViewHolderUtils searches itemView for each id only once per row.
 */
package cn.talrolor.cdb.Adapter.smartAdapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.talrolor.cdb.utils.ViewHolderUtils;

/**
 * A RecyclerView row and its views, looked up once.
 */
public class SmartViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public SmartViewHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V getView(int id) {
        return ViewHolderUtils.get(views, itemView, id);
    }
}
