/*
 * Reports taps to a ClickListener from activity events forwarded to it. A touch counts as a tap
 * when it is released at the exact raw screen point where it went down; the deepest view under
 * that point is then passed on. A key release passes on the focused view. Events must arrive in
 * order, because a tap needs the matching earlier down.
 */
package com.bugtags.library.obfuscated;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TouchWatcher {

    private ClickListener listener;

    private float downX;
    private float downY;

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public void onDispatchTouchEvent(Activity activity, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // Any movement between down and up, even one pixel, means no tap, since the float
            // coordinates are compared exactly.
            boolean isTap = downX == event.getRawX() && downY == event.getRawY();
            if (isTap) {
                View targetView = findTouchedView(activity.getWindow().getDecorView(), event.getRawX(), event.getRawY());
                // targetView is null when no view contains the point, and the listener is still
                // called with it.
                if (listener != null) {
                    listener.onViewTapped(targetView);
                }
            }
        }
    }

    public void onDispatchKeyEvent(Activity activity, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                if (listener != null) {
                    listener.onViewTapped(view);
                }
            }
        }
    }

    // Returns the deepest view containing the point, or null if none does.
    private View findTouchedView(View parent, float rawX, float rawY) {
        View touchedView = null;
        int location[] = new int[2];
        parent.getLocationOnScreen(location);
        if (isInside(rawX, rawY, location[0], location[1], parent.getWidth(), parent.getHeight())) {
            if (parent instanceof ViewGroup) {
                // Children are searched in index order and the first match wins, so overlapping
                // siblings resolve to the lowest index. A ViewGroup with no matching child yields
                // null rather than itself, and edge points count as inside.
                for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                    View child = ((ViewGroup) parent).getChildAt(i);
                    touchedView = findTouchedView(child, rawX, rawY);
                    if (touchedView != null) {
                        break;
                    }
                }
            } else {
                touchedView = parent;
            }
        }
        return touchedView;
    }

    private boolean isInside(float rawX, float rawY, int x, int y, int width, int height) {
        return rawX >= x && rawX <= x + width
                && rawY >= y && rawY <= y + height;
    }


    public static interface ClickListener {
        public void onViewTapped(View view);
    }

    public static interface Marker {

    }
}
