package cn.talrolor.cdb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that works as one button around its children.
 */
public class ButtonFrameLayout extends FrameLayout {

    public ButtonFrameLayout(Context context) {
        this(context, null);
    }

    public ButtonFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
