/*
 * Shows BankTypeBean items for picking a bank. HBaseAdapter inflates item_bank_select_layout for
 * each row, and convert puts the bank name into tvBank. CardSelectorAdapter uses the same row
 * layout, so both pickers look alike.
 */
package cn.talrolor.cdb.Adapter;

import android.app.Activity;
import android.widget.TextView;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.entity.BankTypeBean;

import java.util.List;

/**
 * Issuing banks to choose from; the row is checkable, so the list's single choice shows.
 */
public class BankSelectorAdapter extends HBaseAdapter<BankTypeBean> {

    public BankSelectorAdapter(Activity activity, List<BankTypeBean> list) {
        super(activity, list);
    }

    @Override
    public int getResId() {
        return R.layout.item_bank_select_layout;
    }

    @Override
    public void convert(ViewHolder holder, BankTypeBean bean, int position) {
        TextView tvBank = holder.getView(R.id.tvBank);
        tvBank.setText(bean.getBankName());
    }
}
