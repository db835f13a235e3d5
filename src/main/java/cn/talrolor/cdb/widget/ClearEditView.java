/*
 * An AppCompatEditText with only the two standard constructors and no behaviour of its own; the
 * (Context, AttributeSet) one lets layouts inflate it.
 */
package cn.talrolor.cdb.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit box.
 */
public class ClearEditView extends AppCompatEditText {

    public ClearEditView(Context context) {
        super(context);
    }

    public ClearEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
