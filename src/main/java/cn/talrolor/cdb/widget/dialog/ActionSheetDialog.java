/*
 * Builds a list dialog of tappable actions. builder() must run first, since it creates the
 * AlertDialog.Builder that setCancelable and show() use. addSheetItem appends a title, a colour
 * and a listener to three lists that share one index, and show() turns the titles into a coloured
 * adapter and sends a tap at index which to the listener stored at that index.
 */
package cn.talrolor.cdb.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of actions with a cancel button: builder(), then the items, then show(). A tap on an
 * item closes the sheet and calls its listener with the item's index.
 */
public class ActionSheetDialog {

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Colours are kept as hex strings and parsed by Color.parseColor each time a row is drawn.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    private final Context context;
    private AlertDialog.Builder builder;
    /**
     * Kept in a field because it applies to the AlertDialog itself, which exists only once show()
     * creates it.
     */
    private boolean canceledOnTouchOutside = true;
    private final List<String> titles = new ArrayList<>();
    private final List<SheetItemColor> colors = new ArrayList<>();
    private final List<OnSheetItemClickListener> listeners = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        builder = new AlertDialog.Builder(context).setNegativeButton("取消", null);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    public ActionSheetDialog addSheetItem(String title, SheetItemColor color, OnSheetItemClickListener listener) {
        titles.add(title);
        // A null colour falls back to Blue, so getView finds a colour at every index; a null
        // listener is still stored so the three lists stay aligned.
        colors.add(color == null ? SheetItemColor.Blue : color);
        listeners.add(listener);
        return this;
    }

    public void show() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, titles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so the colour is set again on every call for the row's
                // current position.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(Color.parseColor(colors.get(position).color));
                return view;
            }
        };
        // The dialog closes after a tap; when that item's listener is null, the tap only closes
        // the sheet.
        AlertDialog dialog = builder.setAdapter(adapter, (d, which) -> {
            if (listeners.get(which) != null) {
                listeners.get(which).onClick(which);
            }
        }).create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
