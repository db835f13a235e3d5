package cn.talrolor.cdb.Interface;

/**
 * A tab fragment that reacts when its tab is tapped while already shown.
 */
public interface OnTabReselectListener {
    void onTabReselect();
}
