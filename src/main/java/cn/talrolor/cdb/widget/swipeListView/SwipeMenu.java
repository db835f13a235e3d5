package cn.talrolor.cdb.widget.swipeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown when a row of a SwipeMenuListView slides open.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
