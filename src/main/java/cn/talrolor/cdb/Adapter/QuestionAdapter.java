/*
 * Shows each question string as-is in one text view per row, using the item_question_layout row
 * layout; view creation and recycling are left to HBaseAdapter.
 */
package cn.talrolor.cdb.Adapter;

import android.app.Activity;
import android.widget.TextView;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.R;

import java.util.List;

public class QuestionAdapter extends HBaseAdapter<String> {

    public QuestionAdapter(Activity activity, List<String> list) {
        super(activity, list);
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        TextView tvQuestion = (TextView) holder.getView(R.id.tvQuestion);
        tvQuestion.setText(s);
    }

    @Override
    public int getResId() {
        return R.layout.item_question_layout;
    }

}
