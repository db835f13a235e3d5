// Stand-in for QMUI's QMUIBottomSheet (served QMUI's closure breaks aapt): a dialog listing the items; a tap reports the item.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain centered Dialog, without the slide-up from the bottom edge of the screen that QMUI's
 * sheet has.
 */
public class QMUIBottomSheet extends Dialog {

    public QMUIBottomSheet(Context context) {
        super(context);
    }

    public static class BottomListSheetBuilder {
        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag);
        }

        private final Context context;
        private final List<String> items = new ArrayList<>();
        private OnSheetItemClickListener listener;
        private CharSequence title;
        private int checked = -1;

        public BottomListSheetBuilder(Context context) {
            this.context = context;
        }

        /** The check mark beside the checked item is the list's single choice. */
        public BottomListSheetBuilder(Context context, boolean needRightMark) {
            this(context);
        }

        public BottomListSheetBuilder setCheckedIndex(int index) {
            checked = index;
            return this;
        }

        public BottomListSheetBuilder addItem(String item) {
            items.add(item);
            return this;
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomListSheetBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public QMUIBottomSheet build() {
            final QMUIBottomSheet sheet = new QMUIBottomSheet(context);
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (listener != null) {
                    listener.onClick(sheet, view, position, items.get(position));
                }
            });
            if (checked >= 0) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                list.setItemChecked(checked, true);
            }
            // The title goes to the dialog window's own title, not to a header row inside the
            // sheet as QMUI's builder adds.
            sheet.setTitle(title);
            sheet.setContentView(list);
            return sheet;
        }
    }
}
