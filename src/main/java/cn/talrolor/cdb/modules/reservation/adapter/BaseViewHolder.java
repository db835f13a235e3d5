/*
 * A holder for BaseAdapter rows: every getter runs findViewById on itemView on each call, and the
 * typed getters cast, so an id of another view type throws ClassCastException.
 */
package cn.talrolor.cdb.modules.reservation.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseAdapter: looks views up in the row by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public TextView getTextView(int id) {
        return (TextView) getView(id);
    }

    public EditText getEditText(int id) {
        return (EditText) getView(id);
    }

    public void setText(int id, String text) {
        // This throws if the id is not in the row, because getView then returns null.
        getTextView(id).setText(text);
    }
}
