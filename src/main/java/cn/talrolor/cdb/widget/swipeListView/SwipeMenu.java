package cn.talrolor.cdb.widget.swipeListView;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items a row shows when it is swiped open.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(Context context) {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
