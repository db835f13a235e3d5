/*
 * Adapter for plain string rows in a dialog; it passes the list to HBaseAdapter, binds nothing in
 * convert and gives 0 as the layout id.
 */
package cn.talrolor.cdb.Adapter;

import android.app.Activity;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;

import java.util.List;

/**
 * 弹窗列表adapter
 */
public class DialogItemAdapter extends HBaseAdapter<String> {

    public DialogItemAdapter(Activity mContext, List<String> list) {
        super(mContext, list);

    }

    @Override
    public void convert(ViewHolder holder, String bean, int position) {

    }

    @Override
    public int getResId() {
        return 0;
    }


}
