package cn.talrolor.cdb.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Looks up a row's child views once and keeps them in the row's tag.
 */
public class ViewHolderUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        return get(holder, view, id);
    }

    /** The child of root with this id, looked up once and then taken from the cache. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(SparseArray<View> cache, View root, int id) {
        View child = cache.get(id);
        if (child == null) {
            child = root.findViewById(id);
            cache.put(id, child);
        }
        return (T) child;
    }
}
