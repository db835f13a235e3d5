/*
 * Lists the available payment method names. Each row gets a caption and icon, and the divider is
 * hidden under the last row.
 */
package cn.talrolor.cdb.Adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.R;

import java.util.List;

public class PayModeAdapter extends HBaseAdapter<String> {

    /**
     * A second reference to the list, kept so convert can tell which position is the last.
     */
    private List<String> mList;

    public PayModeAdapter(Activity activity, List<String> list) {
        super(activity, list);
        mList = list;
    }

    @Override
    public int getResId() {
        return R.layout.item_list_pay_layout;
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        TextView tvPayMode = (TextView) holder.getView(R.id.tvPayMode);
        View divider = holder.getView(R.id.divider);

        // With three items, only position 2 hides its divider; the visibility is set both ways so
        // recycled rows are corrected.
        if (position == mList.size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // Only these two labels get a caption and icon; any other string leaves the recycled row's
        // text and icon as they were.
        if ("微信".equals(item)) {
            tvPayMode.setText("微信支付");
            tvPayMode.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_pay_wx, 0, 0, 0);
        } else if ("支付宝".equals(item)) {
            tvPayMode.setText("支付宝支付");
            tvPayMode.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_pay_ali, 0, 0, 0);
        }
    }
}
