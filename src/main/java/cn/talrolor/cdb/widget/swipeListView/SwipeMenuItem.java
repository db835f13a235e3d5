package cn.talrolor.cdb.widget.swipeListView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: size in pixels, icon, title and background.
 */
public class SwipeMenuItem {

    int width;
    int height;
    int icon;
    String title;
    int titleSize = 14;
    int titleColor = Color.WHITE;
    Drawable background;

    /** The views are built by the list, so the context is not kept. */
    public SwipeMenuItem(Context context) {
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIcon(int resId) {
        this.icon = resId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int sp) {
        this.titleSize = sp;
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }
}
