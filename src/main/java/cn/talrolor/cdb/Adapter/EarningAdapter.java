/*
 * Binds each IncomeRecordBean to an earnings row: HBaseAdapter calls convert with a holder for the
 * layout named by getResId, and the row shows the record's update time and its amount.
 */
package cn.talrolor.cdb.Adapter;

import android.app.Activity;
import android.widget.TextView;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.entity.IncomeRecordBean;

import java.util.List;

/**
 * 收益列表
 */
public class EarningAdapter extends HBaseAdapter<IncomeRecordBean> {

    public EarningAdapter(Activity mContext, List<IncomeRecordBean> list) {
        super(mContext, list);
    }

    @Override
    public void convert(ViewHolder holder, IncomeRecordBean bean, int position) {

        TextView tvTime = (TextView) holder.getView(R.id.tvTime);
        TextView tvEarning = (TextView) holder.getView(R.id.tvEarning);
        tvTime.setText(bean.getUpdateTime());
        // The plus sign and yuan suffix are added here, so an order amount of 12.5 reads "+12.5元".
        tvEarning.setText("+" + bean.getOrderAmount() + "元");
    }

    @Override
    public int getResId() {
        return R.layout.item_earnings_layout;
    }
}
