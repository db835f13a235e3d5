/*
 * Builds a modal dialog from one layout whose root holds a title area, a message area, a button
 * row with left, center and right buttons, and a loading spinner. The constructor loads the
 * layout, reads the display metrics and sizes the root to 80% of the screen width before any
 * setter runs. Every setter returns the dialog itself, so calls can be chained before show(). Each
 * button wraps a caller's OnClickListener, and its boolean result decides whether the dialog
 * closes; a missing listener makes the button simply close it. An empty title or message hides its
 * area instead of showing blank text.
 */
package cn.talrolor.blelibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.android.blelibrary.R;

/**
 * A dialog with a title area, a message area and up to three bottom buttons.
 */

public class CommonDialog extends Dialog {
    private static final String TAG = "CommonDialog";
    /**
     * 消息窗口的根布局
     */
    private LinearLayout ll_rootView;
    /**
     * 消息窗口顶部布局
     */
    private LinearLayout ll_title;
    /**
     * 消息窗口中部布局
     */
    private LinearLayout ll_msg;
    /**
     * 消息窗口底部布局
     */
    private LinearLayout ll_btn;
    /**
     * 顶部标题
     */
    private TextView tv_title;
    /**
     * 中部内容
     */
    private TextView tv_msg;
    /**
     * 底部左边按钮
     */
    private Button btn_left;
    /**
     * 底部中间按钮
     */
    private Button btn_center;
    /**
     * 底部右边按钮
     */
    private Button btn_right;
    /**
     * 顶部加载动画
     */
    private ProgressBar pb_loading;
    /**
     * 窗口的屏幕宽度
     */
    private int screenWidth;
    /**
     * 窗口的屏幕高度
     */
    private int screenHeight;
    /**
     * 窗口的像素密度
     */
    private int densityDpi;
    /**
     * 窗口的像素密度
     */
    private float density;

    /**
     * Order matters here. The content view must be set before initViews looks up its children. The
     * metrics must be read before initViews too, because it derives the default width from
     * screenWidth and density.
     */
    public CommonDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.common_dialog_layout);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        density = context.getResources().getDisplayMetrics().density;
        initViews();
    }

    /**
     * Resource ids are resolved to strings before delegating, so an unknown id throws
     * Resources.NotFoundException before any view is built.
     */
    public CommonDialog(Context context, int titleResId, int msgResId) {
        this(context, context.getString(titleResId), context.getString(msgResId));
    }

    public CommonDialog(Context context, String title, String msg) {
        // Delegates first so the layout and view fields exist before the texts are applied. A null
        // or empty title or message sets its area to GONE, so the area takes no space at all.
        this(context);
        if (TextUtils.isEmpty(title)) {
            ll_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }
        if (TextUtils.isEmpty(msg)) {
            ll_msg.setVisibility(View.GONE);
        } else {
            tv_msg.setText(msg);
        }
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        ll_title = findViewById(R.id.ll_title);
        ll_msg = findViewById(R.id.ll_msg);
        ll_btn = findViewById(R.id.ll_btn);
        ll_rootView = findViewById(R.id.ll_rootView);
        tv_title = findViewById(R.id.tv_title);
        tv_msg = findViewById(R.id.tv_msg);
        btn_left = findViewById(R.id.btn_left);
        btn_center = findViewById(R.id.btn_center);
        btn_right = findViewById(R.id.btn_right);
        pb_loading = findViewById(R.id.pb_loading);
        // Converts the screen width from pixels to dp, takes 80% of it and lets setWidth convert
        // back to pixels; the int cast truncates. Example: 1080 px at density 3.0 gives 360 dp,
        // then 288 dp, then 864 px.
        setWidth((int) (0.8 * (screenWidth / density)));
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 设置对话框的高度
     *
     * @return
     */
    public CommonDialog setHeight(int h) {
        System.out.println("set dialog height is " + h);
        ViewGroup.LayoutParams params = ll_rootView.getLayoutParams();
        // Positive values are dp and are converted to pixels with the current display metrics.
        // WRAP_CONTENT and MATCH_PARENT pass through unchanged, while zero or any other negative
        // value falls back to WRAP_CONTENT. Example: 100 at density 2.0 becomes 200 px, and 0
        // becomes WRAP_CONTENT.
        if (h > 0) {
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getContext().getResources().getDisplayMetrics());
        } else {
            params.height = (h == ViewGroup.LayoutParams.WRAP_CONTENT || h == ViewGroup.LayoutParams.MATCH_PARENT) ? h : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Reapplying the params makes the root request a new layout, so the change takes effect
        // even while the dialog is already showing.
        ll_rootView.setLayoutParams(params);
        return this;
    }

    /**
     * 设置对话框的宽度
     *
     * @return
     */
    public CommonDialog setWidth(int w) {
        System.out.println("set dialog width is " + w);
        ViewGroup.LayoutParams params = ll_rootView.getLayoutParams();
        // Follows the same rules as setHeight. A w above zero is dp, so setWidth(300) gives 300 dp
        // rather than 300 px, and unsupported non-positive values become WRAP_CONTENT.
        if (w > 0) {
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getContext().getResources().getDisplayMetrics());
        } else {
            params.width = (w == ViewGroup.LayoutParams.WRAP_CONTENT || w == ViewGroup.LayoutParams.MATCH_PARENT) ? w : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        ll_rootView.setLayoutParams(params);
        return this;
    }

    /**
     * Sizes only the title area, using the same dp and fallback rules as setHeight; the root keeps
     * its own height.
     */
    public CommonDialog setTitleHeight(int h) {
        System.out.println("set title height is " + h);
        ViewGroup.LayoutParams params = ll_title.getLayoutParams();
        if (h > 0) {
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getContext().getResources().getDisplayMetrics());
        } else {
            params.height = (h == ViewGroup.LayoutParams.WRAP_CONTENT || h == ViewGroup.LayoutParams.MATCH_PARENT) ? h : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        ll_title.setLayoutParams(params);
        return this;
    }

    /**
     * Sizes only the message area, with the same rules as setHeight.
     */
    public CommonDialog setCenterHeight(int h) {
        System.out.println("set center height is " + h);
        ViewGroup.LayoutParams params = ll_msg.getLayoutParams();
        if (h > 0) {
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getContext().getResources().getDisplayMetrics());
        } else {
            params.height = (h == ViewGroup.LayoutParams.WRAP_CONTENT || h == ViewGroup.LayoutParams.MATCH_PARENT) ? h : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        ll_msg.setLayoutParams(params);
        return this;
    }

    /**
     * Sizes only the button row, with the same rules as setHeight.
     */
    public CommonDialog setBottomHeight(int h) {
        System.out.println("set bottom height is " + h);
        ViewGroup.LayoutParams params = ll_btn.getLayoutParams();
        if (h > 0) {
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getContext().getResources().getDisplayMetrics());
        } else {
            params.height = (h == ViewGroup.LayoutParams.WRAP_CONTENT || h == ViewGroup.LayoutParams.MATCH_PARENT) ? h : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        ll_btn.setLayoutParams(params);
        return this;
    }

    /**
     * 显示顶部加载动画
     *
     * @return
     */
    public CommonDialog showLoading() {
        // Only changes the spinner's visibility; hideLoading reverses it.
        pb_loading.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 隐藏顶部加载动画
     *
     * @return
     */
    public CommonDialog hideLoading() {
        pb_loading.setVisibility(View.GONE);
        return this;
    }

    /**
     * 设置顶部标题
     *
     * @param title
     * @return
     */
    public CommonDialog setTitle(String title) {
        // A null or empty title hides the whole title area. The non-empty branch only sets the
        // text and leaves the area's visibility as it was.
        if (TextUtils.isEmpty(title)) {
            ll_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }
        return this;
    }

    /**
     * 设置标题内容
     *
     * @param title 标题
     * @param color 文字颜色
     * @param size  文字大小sp
     * @return
     */
    public CommonDialog setTitle(String title, @ColorInt int color, float size) {
        if (TextUtils.isEmpty(title)) {
            ll_title.setVisibility(View.GONE);
        } else {
            tv_title.setTextColor(color);
            // TextView.setTextSize(float) reads the size in sp, so 18 means 18 sp.
            tv_title.setTextSize(size);
            tv_title.setText(title);
        }
        return this;
    }

    public CommonDialog setTitle(String title, @ColorInt int color, float size, int gravity) {
        if (TextUtils.isEmpty(title)) {
            ll_title.setVisibility(View.GONE);
        } else {
            tv_title.setTextColor(color);
            tv_title.setTextSize(size);
            // The gravity argument takes android.view.Gravity flags and positions the text inside
            // the title view.
            tv_title.setGravity(gravity);
            tv_title.setText(title);
        }
        return this;
    }

    /**
     * 设置中部消息文字
     *
     * @param msg
     * @return
     */
    public CommonDialog setMessage(String msg) {
        // Mirrors setTitle for the message area: null or empty hides the area, otherwise only the
        // text changes.
        if (TextUtils.isEmpty(msg)) {
            ll_msg.setVisibility(View.GONE);
        } else {
            tv_msg.setText(msg);
        }
        return this;
    }

    /**
     * 设置中部消息内容
     *
     * @param msg   内容
     * @param color 文字颜色
     * @param size  文字大小sp
     * @return
     */
    public CommonDialog setMessage(String msg, @ColorInt int color, float size) {
        if (TextUtils.isEmpty(msg)) {
            ll_msg.setVisibility(View.GONE);
        } else {
            tv_msg.setTextColor(color);
            tv_msg.setTextSize(size);
            tv_msg.setText(msg);
        }
        return this;
    }

    /**
     * 设置中部消息内容
     *
     * @param msg   内容
     * @param color 文字颜色
     * @param size  文字大小
     * @param align 对齐方式
     * @return
     */
    public CommonDialog setMessage(String msg, @ColorInt int color, float size, int align) {
        if (TextUtils.isEmpty(msg)) {
            ll_msg.setVisibility(View.GONE);
        } else {
            tv_msg.setTextColor(color);
            tv_msg.setTextSize(size);
            // The align value goes to setGravity, so it takes Gravity flags such as CENTER or
            // START.
            tv_msg.setGravity(align);
            tv_msg.setText(msg);
        }
        return this;
    }

    /**
     * 设置点击窗口周围是否可以消失
     *
     * @param canceledOnTouchOutside
     * @return
     */
    public CommonDialog setOnTouchOutsideDimiss(boolean canceledOnTouchOutside) {
        // Covers only taps outside the dialog window; the back key is handled through
        // setOnCancelable.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 设置点击back键是否能关闭窗口
     *
     * @param cancelable
     * @return
     */
    public CommonDialog setOnCancelable(boolean cancelable) {
        // Dialog.setCancelable(false) also stops outside taps from cancelling the dialog, whatever
        // setOnTouchOutsideDimiss set.
        setCancelable(cancelable);
        return this;
    }

    /**
     * 设置顶部布局
     *
     * @param v
     * @return
     */
    public CommonDialog setTopView(View v) {
        // Removes every current child of the title area, so v becomes its only child. The view v
        // must not already have a parent, or addView throws IllegalStateException.
        ll_title.removeAllViews();
        ll_title.addView(v);
        return this;
    }

    /**
     * 设置中部局
     *
     * @param v
     * @return
     */
    public CommonDialog setCenterView(View v) {
        // Replaces all children of the message area with v, with the same parent rule as
        // setTopView.
        ll_msg.removeAllViews();
        ll_msg.addView(v);
        return this;
    }

    /**
     * 设置底部局
     *
     * @param v
     * @return
     */
    public CommonDialog setBottomView(View v) {
        // Replaces the whole button row, so btn_left, btn_center and btn_right are detached and
        // their setters no longer affect what is shown.
        ll_btn.removeAllViews();
        ll_btn.addView(v);
        return this;
    }

    /**
     * 隐藏顶部布局
     *
     * @return
     */
    public CommonDialog hideTop() {
        // GONE removes the area from layout, so the dialog shrinks accordingly.
        ll_title.setVisibility(View.GONE);
        return this;
    }

    /**
     * 隐藏中部布局
     *
     * @return
     */
    public CommonDialog hideCenter() {
        ll_msg.setVisibility(View.GONE);
        return this;
    }

    /**
     * 隐藏底部布局
     *
     * @return
     */
    public CommonDialog hideBottom() {
        // Any setOnClick variant makes the button row visible again after this call.
        ll_btn.setVisibility(View.GONE);
        return this;
    }

    /**
     * 设置窗口背景
     *
     * @param resId
     * @return
     */
    public CommonDialog setBackgroundResource(int resId) {
        // Sets the background of the root layout, not of the dialog window.
        ll_rootView.setBackgroundResource(resId);
        return this;
    }

    /**
     * 设置底部布局中间按钮事件及文字
     *
     * @param centerText
     * @param listener
     * @return
     */
    public CommonDialog setOnClick(String centerText, final OnClickListener listener) {
        // Switches the row to single-button mode. The row is made visible again, even after
        // hideBottom; the side buttons are hidden and the center one is shown.
        ll_btn.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.GONE);
        btn_left.setVisibility(View.GONE);
        btn_center.setVisibility(View.VISIBLE);
        // A null or empty text keeps the center button's current label, and a null listener makes
        // the button just dismiss the dialog.
        setCenterText(centerText);
        setOnCenterClick(listener);
        return this;
    }

    /**
     * 设置底部布局左右两个按钮事件及文字
     *
     * @param leftText
     * @param leftListener
     * @param rightText
     * @param rightListener
     * @return
     */
    public CommonDialog setOnClick(String leftText, final OnClickListener leftListener, String rightText, final OnClickListener rightListener) {
        // Switches to two-button mode: left and right are shown and the center button is hidden.
        ll_btn.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.VISIBLE);
        btn_left.setVisibility(View.VISIBLE);
        btn_center.setVisibility(View.GONE);
        setLeftText(leftText);
        setRightText(rightText);
        setOnLeftClick(leftListener);
        setOnRightClick(rightListener);
        return this;
    }

    /**
     * 设置底部三个按钮事件及文字
     *
     * @param leftText
     * @param leftListener
     * @param centerText
     * @param centerListener
     * @param rightText
     * @param rightListener
     * @return
     */
    public CommonDialog setOnClick(String leftText, final OnClickListener leftListener, String centerText, final OnClickListener centerListener, String rightText, final OnClickListener rightListener) {
        // Shows all three buttons. Each text and listener follows the same empty and null rules as
        // the single setters.
        ll_btn.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.VISIBLE);
        btn_left.setVisibility(View.VISIBLE);
        btn_center.setVisibility(View.VISIBLE);
        setLeftText(leftText);
        setRightText(rightText);
        setCenterText(centerText);
        setOnLeftClick(leftListener);
        setOnRightClick(rightListener);
        setOnCenterClick(centerListener);
        return this;
    }

    /**
     * 设置左边按钮文字
     *
     * @param text
     * @return
     */
    public CommonDialog setLeftText(String text) {
        // The button is shown even when the text is empty. An empty or null text keeps the label
        // already on the button, such as the one from the layout.
        btn_left.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            btn_left.setText(text);
        }
        return this;
    }

    /**
     * 设置左边按钮文字及文字颜色
     *
     * @param text
     * @param color
     * @return
     */
    public CommonDialog setLeftText(String text, @ColorInt int color) {
        setLeftText(text);
        btn_left.setTextColor(color);
        return this;
    }

    /**
     * 设置左边按钮文字、文字颜色及对应事件
     *
     * @param text
     * @param color
     * @param listener
     * @return
     */
    public CommonDialog setLeftText(String text, @ColorInt int color, final OnClickListener listener) {
        setLeftText(text);
        setOnLeftClick(listener);
        btn_left.setTextColor(color);
        return this;
    }

    /**
     * 设置左边按钮文字、字颜色、文字大小
     *
     * @param text
     * @param color
     * @param size
     * @return
     */
    public CommonDialog setLeftText(String text, @ColorInt int color, int size) {
        setLeftText(text, color);
        // The size is an int in sp, widened to float for TextView.setTextSize.
        btn_left.setTextSize(size);
        return this;
    }

    /**
     * 设置左边按钮文字、文字颜色、文字大小及对应事件
     *
     * @param text
     * @param color
     * @param size
     * @param listener
     * @return
     */
    public CommonDialog setLeftText(String text, @ColorInt int color, int size, final OnClickListener listener) {
        setLeftText(text, color, listener);
        btn_left.setTextSize(size);
        return this;
    }

    /**
     * 设置左边按钮文字及对应事件
     *
     * @param text
     * @param listener
     * @return
     */
    public CommonDialog setLeftText(String text, final OnClickListener listener) {
        // Behaves like setLeftText(String) followed by setOnLeftClick. The new listener replaces
        // any earlier one.
        btn_left.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            btn_left.setText(text);
        }
        setOnLeftClick(listener);
        return this;
    }

    /**
     * 设置左边按钮背景
     *
     * @param resId
     * @return
     */
    public CommonDialog setLeftBackground(int resId) {
        btn_left.setBackgroundResource(resId);
        return this;
    }


    /**
     * 设置中间按钮文字
     *
     * @param text
     * @return
     */
    public CommonDialog setCenterText(String text) {
        // Shows the button even for empty text, keeping the existing label in that case.
        btn_center.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            btn_center.setText(text);
        }
        return this;
    }

    /**
     * 设置中间按钮文字和颜色
     *
     * @param text
     * @param color
     * @return
     */
    public CommonDialog setCenterText(String text, @ColorInt int color) {
        btn_center.setTextColor(color);
        setCenterText(text);
        return this;
    }

    /**
     * 设置中间按钮文字、颜色及对应事件
     *
     * @param text
     * @param color
     * @param listener
     * @return
     */
    public CommonDialog setCenterText(String text, @ColorInt int color, final OnClickListener listener) {
        btn_center.setTextColor(color);
        setCenterText(text);
        setOnCenterClick(listener);
        return this;
    }

    /**
     * 设置中间按钮文字及对应事件
     *
     * @param text
     * @param listener
     * @return
     */
    public CommonDialog setCenterText(String text, final OnClickListener listener) {
        setCenterText(text);
        setOnCenterClick(listener);
        return this;
    }

    /**
     * 设置中间按钮文字、颜色、字号
     *
     * @param text
     * @param color
     * @param size
     * @return
     */
    public CommonDialog setCenterText(String text, @ColorInt int color, int size) {
        setCenterText(text, color);
        // The size is read in sp, as for the left button.
        btn_center.setTextSize(size);
        return this;
    }

    /**
     * 设置中间按钮文字、颜色、字号及对应事件
     *
     * @param text
     * @param color
     * @param size
     * @param listener
     * @return
     */
    public CommonDialog setCenterText(String text, @ColorInt int color, int size, final OnClickListener listener) {
        setCenterText(text, color, listener);
        btn_center.setTextSize(size);
        return this;
    }

    /**
     * 设置中间按钮背景
     *
     * @param resId
     * @return
     */
    public CommonDialog setCenterBackground(int resId) {
        btn_center.setBackgroundResource(resId);
        return this;
    }

    /**
     * 获取右边按钮文字
     *
     * @return
     */
    public String getRightText() {
        // Returns the label currently shown, which is still the layout's default if setRightText
        // never received a non-empty string.
        return btn_right.getText().toString();
    }

    /**
     * 获取左边按钮文字
     *
     * @return
     */
    public String getLeftText() {
        return btn_left.getText().toString();
    }

    /**
     * 获取中间按钮文字
     *
     * @return
     */
    public String getCenterText() {
        return btn_center.getText().toString();
    }

    /**
     * 设置右边按钮文字
     *
     * @param text
     * @return
     */
    public CommonDialog setRightText(String text) {
        // Shows the button even for empty text, keeping the existing label in that case.
        btn_right.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            btn_right.setText(text);
        }
        return this;
    }

    /**
     * 设置右边按钮文字及颜色
     *
     * @param text
     * @param color
     * @return
     */
    public CommonDialog setRightText(String text, @ColorInt int color) {
        setRightText(text);
        btn_right.setTextColor(color);
        return this;
    }

    /**
     * 设置右边按钮文字、颜色及对应事件
     *
     * @param text
     * @param color
     * @param listener
     * @return
     */
    public CommonDialog setRightText(String text, @ColorInt int color, final OnClickListener listener) {
        setRightText(text);
        setOnRightClick(listener);
        btn_right.setTextColor(color);
        return this;
    }

    /**
     * 设置右边按钮文字及对应事件
     *
     * @param listener
     * @return
     */
    public CommonDialog setRightText(String text, final OnClickListener listener) {
        setRightText(text);
        setOnRightClick(listener);
        return this;
    }

    /**
     * 设置右边按钮文字、文字颜色、文字大小
     *
     * @param text
     * @param color
     * @param size
     * @return
     */
    public CommonDialog setRightText(String text, @ColorInt int color, int size) {
        setRightText(text, color);
        // The size is read in sp, as for the left button.
        btn_right.setTextSize(size);
        return this;
    }

    /**
     * 设置右边按钮文字、文字颜色、文字大小及对应事件
     *
     * @param text
     * @param color
     * @param size
     * @param listener
     * @return
     */
    public CommonDialog setRightText(String text, @ColorInt int color, int size, final OnClickListener listener) {
        setRightText(text, color, listener);
        btn_right.setTextSize(size);
        return this;
    }

    /**
     * 设置右边按钮背景
     *
     * @param resId
     * @return
     */
    public CommonDialog setRightBackground(int resId) {
        btn_right.setBackgroundResource(resId);
        return this;
    }

    /**
     * 设置底部左边按钮点击事件
     *
     * @param leftClickListener
     */
    public CommonDialog setOnLeftClick(final OnClickListener leftClickListener) {
        // The null check only guards the view reference. Each call installs a new wrapper that
        // replaces the earlier click handler on the button.
        if (btn_left != null) {
            btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener's result decides closing: true dismisses and false keeps the
                    // dialog open, for example after rejected input. With no listener, the click
                    // just dismisses.
                    if (leftClickListener != null) {
                        if (leftClickListener.onClick()) dismiss();
                    } else dismiss();
                }
            });
        }
        return this;
    }

    /**
     * 设置底部中间按钮点击事件
     *
     * @param centerClickListener
     */
    public CommonDialog setOnCenterClick(final OnClickListener centerClickListener) {
        // Follows the same dismissal rule as setOnLeftClick, applied to the center button.
        if (btn_center != null) {
            btn_center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (centerClickListener != null) {
                        if (centerClickListener.onClick()) dismiss();
                    } else dismiss();
                }
            });
        }
        return this;
    }

    /**
     * 设置底部右边按钮点击事件
     *
     * @param rightClickListener
     */
    public CommonDialog setOnRightClick(final OnClickListener rightClickListener) {
        // Follows the same dismissal rule as setOnLeftClick, applied to the right button.
        if (btn_right != null) {
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rightClickListener != null) {
                        if (rightClickListener.onClick()) dismiss();
                    } else dismiss();
                }
            });
        }
        return this;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest value. Example: 10 dp at density
        // 2.75 gives 27.5 + 0.5, which casts to 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public int sp2px(Context context, float spValue) {
        // Uses scaledDensity, which includes the user's font scale. Example: 14 sp at
        // scaledDensity 3.3 gives 46.2 + 0.5, which casts to 46 px.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Divides by density and rounds the same way. Example: 100 px at density 3.0 gives 33.33 +
        // 0.5, which casts to 33 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 点击事件监听接口
     *
     * @return boolean true 将关闭窗口 false 将保留窗口
     */
    public interface OnClickListener {
        /**
         * Runs inside the button's click handler on the main thread. When this returns true, the
         * dialog calls dismiss() itself afterwards.
         */
        boolean onClick();
    }
}
