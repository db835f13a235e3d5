// Stand-in for ScrollLayout (com.yinglan.scrolllayout, not served): a plain FrameLayout for a bottom sheet that
// reports each move to open or exit to the listener; it draws no sliding, so offsets are not used.
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private OnScrollChangedListener listener;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinOffset(int offset) {
    }

    public void setMaxOffset(int offset) {
    }

    public void setExitOffset(int offset) {
    }

    public void setIsSupportExit(boolean support) {
    }

    public void setAllowHorizontalScroll(boolean allow) {
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setToOpen() {
        moveTo(Status.OPENED);
    }

    public void setToExit() {
        moveTo(Status.EXIT);
    }

    private void moveTo(Status status) {
        if (listener != null) {
            listener.onScrollFinished(status);
        }
    }
}
