// Stand-in for the SwitchView toggle (ch.ielse, not served): a plain view, no member of it is called yet.
package ch.ielse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
