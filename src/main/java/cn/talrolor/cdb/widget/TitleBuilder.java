/*
 * Looks up the title bar views once in the constructor, so the Activity must already have set a
 * content view containing them. Each setter then changes one part and returns this, so calls can
 * chain.
 */
package cn.talrolor.cdb.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talrolor.cdb.R;

/**
 * Fills the shared title bar (layout common_title) of a screen.
 */
public class TitleBuilder {

    private final View titleBar;
    private final ImageView ivLeft;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView ivRight;

    public TitleBuilder(Activity activity) {
        // findViewById gives null for an id not in the layout, and a setter on that part would
        // then throw a NullPointerException.
        titleBar = activity.findViewById(R.id.title_bar);
        ivLeft = activity.findViewById(R.id.title_left_img);
        tvTitle = activity.findViewById(R.id.title_middle_text);
        tvRight = activity.findViewById(R.id.title_right_text);
        ivRight = activity.findViewById(R.id.title_right_img);
    }

    public TitleBuilder setMiddleTitleText(String text) {
        tvTitle.setText(text);
        return this;
    }

    public TitleBuilder setMiddleTitleText(String text, int color) {
        tvTitle.setText(text);
        tvTitle.setTextColor(color);
        return this;
    }

    public TitleBuilder setLeftImageRes(int resId) {
        ivLeft.setImageResource(resId);
        // Setting an image also makes that part visible; nothing here hides a part again.
        ivLeft.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setLeftTextOrImageListener(View.OnClickListener listener) {
        // Only the left image takes this listener.
        ivLeft.setOnClickListener(listener);
        return this;
    }

    public TitleBuilder setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setRightImageRes(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setRightTextOrImageListener(View.OnClickListener listener) {
        // Both right views share the listener, so a tap on either the right text or the right
        // image runs it.
        tvRight.setOnClickListener(listener);
        ivRight.setOnClickListener(listener);
        return this;
    }

    public TitleBuilder setTitleBackGroundColor(int color) {
        titleBar.setBackgroundColor(color);
        return this;
    }
}
