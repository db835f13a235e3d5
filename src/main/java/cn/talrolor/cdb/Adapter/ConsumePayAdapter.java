package cn.talrolor.cdb.Adapter;

import android.app.Activity;

import java.util.List;

/**
 * The pay-way rows with the account balance shown beside the balance row.
 */
public class ConsumePayAdapter extends ByTimePayAdapter {

    private final double balance;

    public ConsumePayAdapter(Activity activity, List<String> list, double balance) {
        super(activity, list);
        this.balance = balance;
    }

    @Override
    protected String label(String item, int position) {
        return item.contains("余额") ? item + "（¥" + String.format("%.2f", balance) + "）" : item;
    }
}
