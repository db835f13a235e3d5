/*
 * Fills each row of the bound-card list. HBaseAdapter inflates the row layout and calls convert
 * with the row's BankInfoBean, which writes the bank name and a masked number. CardSelectorAdapter
 * also uses lastFour for its own labels.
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
 * Bound bank cards: bank name and the card number with all but the last four digits hidden.
 */
public class BankCardAdapter extends HBaseAdapter<BankInfoBean> {

    public BankCardAdapter(Activity activity, List<BankInfoBean> list) {
        super(activity, list);
    }

    @Override
    public int getResId() {
        return R.layout.item_bank_card_layout;
    }

    @Override
    public void convert(ViewHolder holder, BankInfoBean bean, int position) {
        TextView tvBankName = holder.getView(R.id.tvBankName);
        TextView tvCardNo = holder.getView(R.id.tvCardNo);
        tvBankName.setText(bean.getBankname());
        tvCardNo.setText("**** **** **** " + lastFour(bean.getBankcardnumber()));
    }

    /**
     * Keeps the last four characters when the text is longer than four, else returns it whole:
     * "6222020012345678" gives "5678", and "123" stays "123". The number must not be null.
     */
    static String lastFour(String number) {
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }
}
