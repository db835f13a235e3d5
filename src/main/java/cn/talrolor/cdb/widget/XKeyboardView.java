/*
 * Turns taps on the keys of a KeyboardView into text edits: the view registers itself as its own
 * action listener, and onKey hands each key either to onDeleteKeyEvent or, as a one-character
 * string, to onInsertKeyEvent of the listener given to setIOnKeyboardListener.
 */
package cn.talrolor.cdb.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * An on-screen keyboard for plates. The keyboard is set from res/xml; a key's code is its
 * character, and the delete key (Keyboard.KEYCODE_DELETE) removes one.
 */
public class XKeyboardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {

    public interface IOnKeyboardListener {
        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();
    }

    private IOnKeyboardListener listener;

    public XKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With previews off, a key press shows no popup above the key.
        setPreviewEnabled(false);
        setOnKeyboardActionListener(this);
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // A key pressed before any listener is set is dropped, not queued.
        if (listener == null) {
            return;
        }
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            listener.onDeleteKeyEvent();
        } else {
            // Any other code is read as one UTF-16 char: a key with code 65 inserts "A". The cast
            // keeps only the low 16 bits of the code.
            listener.onInsertKeyEvent(String.valueOf((char) primaryCode));
        }
    }

    /**
     * These callbacks are required by OnKeyboardActionListener and left empty, so output-text keys
     * and swipes insert or change nothing.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
