package cn.talrolor.cdb.widget.swipeListView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One button of a swipe menu: title and/or icon on a background, of a given size in px.
 */
public class SwipeMenuItem {
    private final Context context;
    private String title;
    private int titleSize;
    private int titleColor;
    private int icon;
    private Drawable background;
    private int width;
    private int height = LinearLayout.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** The button as shown in the row. */
    TextView createView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(title);
        if (titleSize > 0) {
            view.setTextSize(titleSize);
        }
        if (titleColor != 0) {
            view.setTextColor(titleColor);
        }
        view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        view.setBackground(background);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return view;
    }
}
