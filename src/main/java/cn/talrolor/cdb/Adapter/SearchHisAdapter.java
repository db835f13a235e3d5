/*
 * Lists past search entries, filling each row's name view with the entry's key. Inflation and view
 * lookup come from the shared base adapter through getResId and convert.
 */
package cn.talrolor.cdb.Adapter;

import android.app.Activity;
import android.widget.TextView;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.entity.HistorySearchBean;

import java.util.List;

public class SearchHisAdapter extends HBaseAdapter<HistorySearchBean> {
    public SearchHisAdapter(Activity activity, List<HistorySearchBean> list) {
        super(activity, list);
    }

    @Override
    public int getResId() {
        return R.layout.item_search_history_layout;
    }

    @Override
    public void convert(ViewHolder holder, HistorySearchBean item, int position) {
        TextView tvName = holder.getView(R.id.tvName);
        tvName.setText(item.getKey());
    }
}
