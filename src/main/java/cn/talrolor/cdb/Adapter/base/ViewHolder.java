/*
 * Ties a row view to its holder through the view's tag, so HBaseAdapter can get the holder back
 * when the row is reused. Child views are cached by id in a SparseArray that ViewHolderUtils
 * fills.
 */
package cn.talrolor.cdb.Adapter.base;

import android.util.SparseArray;
import android.view.View;

import cn.talrolor.cdb.utils.ViewHolderUtils;

/**
 * A list row and its views, looked up once.
 */
public class ViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public <V extends View> V getView(int viewId) {
        return ViewHolderUtils.get(views, convertView, viewId);
    }

    public View getConvertView() {
        return convertView;
    }
}
