package cn.talrolor.cdb.widget.swipeListView;

/**
 * Fills the swipe menu of a list row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
