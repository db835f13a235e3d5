/*
 * Lists map search suggestions, one row per SuggestionInfo, with its key as the title and its
 * location line beneath.
 */
package cn.talrolor.cdb.Adapter;

import android.app.Activity;
import android.widget.TextView;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.R;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

public class SuggestInfoAdapter extends HBaseAdapter<SuggestionResult.SuggestionInfo> {

    public SuggestInfoAdapter(Activity activity, List<SuggestionResult.SuggestionInfo> list) {
        super(activity, list);
    }

    @Override
    public int getResId() {
        return R.layout.item_suggest_info_layout;
    }

    @Override
    public void convert(ViewHolder holder, SuggestionResult.SuggestionInfo item, int position) {
        TextView tvSearchName = holder.getView(R.id.tvSearchName);
        TextView tvDistract = holder.getView(R.id.tvDistract);

        tvSearchName.setText(item.key);
        // City and district are joined with no separator. A null field appears as the text "null"
        // through string concatenation.
        tvDistract.setText(item.city + item.district);
    }
}
