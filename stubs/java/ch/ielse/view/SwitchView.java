// Stand-in for the SwitchView toggle (ch.ielse, not served): a plain on/off view; a tap asks the listener to turn it.
package ch.ielse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** Shows the state without telling the listener; the view is "selected" while on. */
    public void toggleSwitch(boolean open) {
        opened = open;
        setSelected(open);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // With a listener, the listener decides (it calls toggleSwitch); without, the view turns itself.
        if (listener == null) {
            toggleSwitch(!opened);
        } else if (opened) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
        return super.performClick();
    }
}
