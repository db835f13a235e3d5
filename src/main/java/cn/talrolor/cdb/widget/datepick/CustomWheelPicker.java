package cn.talrolor.cdb.widget.datepick;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A dialog with one wheel over a list of texts; confirming hands the picked text over ("" for an
 * empty list). The list is read when the dialog opens, so callers may fill it later.
 */
public class CustomWheelPicker {

    public interface ResultHandler {
        void handle(String item);
    }

    private final Context context;
    private final ResultHandler handler;
    private final List<String> items;
    private boolean circle = true;
    private String title;

    public CustomWheelPicker(Context context, ResultHandler handler, List<String> items) {
        this.context = context;
        this.handler = handler;
        this.items = items;
    }

    /** Whether the wheel wraps round from the last item to the first. */
    public void setCircleScrooll(boolean circle) {
        this.circle = circle;
    }

    public void setShowTitle(String title) {
        this.title = title;
    }

    public void show() {
        final NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (!items.isEmpty()) {
            wheel.setMaxValue(items.size() - 1);
            wheel.setDisplayedValues(items.toArray(new String[0]));
        }
        wheel.setWrapSelectorWheel(circle);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> handler.handle(items.isEmpty() ? "" : items.get(wheel.getValue())))
                .show();
    }
}
