package cn.talrolor.cdb.Interfaces;

/**
 * A pager adapter whose pages have icons.
 */
public interface IconPagerAdapter {

    int getIconResId(int index);

    int getCount();
}
