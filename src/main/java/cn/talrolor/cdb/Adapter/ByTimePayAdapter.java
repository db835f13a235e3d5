/*
 * Refines each pay-way row after PayModeAdapter's own binding by setting tvPayMode's text and left
 * icon. The text comes from the label hook, which ConsumePayAdapter overrides.
 */
package cn.talrolor.cdb.Adapter;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.R;

/**
 * The pay-way rows of PayModeAdapter, shown with the item's own text: balance, WeChat, Alipay.
 */
public class ByTimePayAdapter extends PayModeAdapter {

    public ByTimePayAdapter(Activity activity, List<String> list) {
        super(activity, list);
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        // The parent binds first, so the text and icon set below are the last values written to
        // tvPayMode.
        super.convert(holder, item, position);
        TextView tvPayMode = holder.getView(R.id.tvPayMode);
        tvPayMode.setText(label(item, position));
        // The icon is picked from the item's text: WeChat wording gives the WeChat icon, Alipay
        // wording gives the Alipay icon, and anything else gets the balance icon.
        int icon = item.contains("微信") ? R.mipmap.icon_pay_wx : item.contains("支付宝") ? R.mipmap.icon_pay_ali : R.mipmap.icon_pay_balance;
        tvPayMode.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }

    protected String label(String item, int position) {
        return item;
    }
}
