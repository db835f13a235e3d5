/*
 * Builds each row of the withdraw-card picker. HBaseAdapter inflates the shared bank-select row,
 * and convert writes the card's bank name followed by its last digits in brackets, taken from
 * BankCardAdapter.lastFour.
 */
package cn.talrolor.cdb.Adapter;

import android.app.Activity;
import android.widget.TextView;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.entity.BankInfoBean;

import java.util.List;

/**
 * Bound cards to withdraw to, shown as "bank(last four digits)"; the row is checkable.
 */
public class CardSelectorAdapter extends HBaseAdapter<BankInfoBean> {

    public CardSelectorAdapter(Activity activity, List<BankInfoBean> list) {
        super(activity, list);
    }

    @Override
    public int getResId() {
        return R.layout.item_bank_select_layout;
    }

    @Override
    public void convert(ViewHolder holder, BankInfoBean bean, int position) {
        TextView tvBank = holder.getView(R.id.tvBank);
        // A bank name X with a number ending in 5678 shows "X(5678)". A number of four or fewer
        // characters appears whole.
        tvBank.setText(bean.getBankname() + "(" + BankCardAdapter.lastFour(bean.getBankcardnumber()) + ")");
    }
}
