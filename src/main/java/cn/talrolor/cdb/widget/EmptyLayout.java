/*
 * A frame holding a centred spinner and a centred message. setErrorType picks which one shows, and
 * setErrorMessage sets the text seen in the no-data state. The layout starts hidden.
 */
package cn.talrolor.cdb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a list while it loads (2) or when it has no data (3); 4 hides it.
 */
public class EmptyLayout extends FrameLayout {

    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final ProgressBar progressBar;
    private final TextView tvMessage;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        tvMessage = new TextView(context);
        tvMessage.setTextColor(0xFF666666);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(tvMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starting hidden means nothing covers the list until a caller sets a type.
        setErrorType(HIDE_LAYOUT);
    }

    /**
     * At most one child shows: 2 shows only the spinner, 3 only the message, and 4 hides the whole
     * layout. Any other value keeps the layout visible with both children gone.
     */
    public void setErrorType(int type) {
        setVisibility(type == HIDE_LAYOUT ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(type == NETWORK_LOADING ? View.VISIBLE : View.GONE);
        tvMessage.setVisibility(type == NODATA ? View.VISIBLE : View.GONE);
    }

    public void setErrorMessage(String message) {
        tvMessage.setText(message);
    }
}
