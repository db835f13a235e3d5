/*
 * Binds withdrawal records, showing the destination bank, the status as text, the amount as a
 * negative figure and the creation time. Bank account numbers are cut to their last four
 * characters before display.
 */
package cn.talrolor.cdb.Adapter;

import android.app.Activity;
import android.widget.TextView;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.entity.WithDrawRecordBean;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class WithDrawRecordAdapter extends HBaseAdapter<WithDrawRecordBean.DrawMoneyRecordsBean> {

    public WithDrawRecordAdapter(Activity activity, List<WithDrawRecordBean.DrawMoneyRecordsBean> list) {
        super(activity, list);
    }

    @Override
    public int getResId() {
        return R.layout.item_record_withdraw_layout;
    }


    @Override
    public void convert(ViewHolder holder, WithDrawRecordBean.DrawMoneyRecordsBean bean, int position) {
        TextView tvPayState = holder.getView(R.id.tvPayState);
        TextView tvDeal = holder.getView(R.id.tvDeal);
        TextView tvUpdateTime = holder.getView(R.id.tvUpdateTime);
        TextView tvMoney = holder.getView(R.id.tvMoney);

        String endCardNumber = bean.getWithdrawBankNumber();
        // A number of four or fewer characters is shown whole, while "6222001234" becomes "1234".
        // getWithdrawBankNumber must not return null here.
        if (endCardNumber.length() > 4) {
            endCardNumber = endCardNumber.substring(endCardNumber.length() - 4, endCardNumber.length());
        }

        tvPayState.setText("提现到-" + bean.getWithdrawBankName() + "(" + endCardNumber + ")");
        // Status 1 reads as in progress, 8 as succeeded and 9 as failed. Any other code shows as
        // an abnormal withdrawal.
        switch (bean.getStatus()) {
            case 1: {
                tvDeal.setText("提现中");
                break;
            }
            case 8: {
                tvDeal.setText("提现成功");
                break;
            }
            case 9: {
                tvDeal.setText("提现失败");
                break;
            }
            default:
                tvDeal.setText("提现异常");
                break;
        }

        tvMoney.setText("-" + bean.getWithdrawAmount());
        // createTime is taken as epoch milliseconds and formatted as month, day, hour and minute
        // in the default locale, leaving out the year.
        tvUpdateTime.setText(TimeUtils.millis2String(bean.getCreateTime(), new SimpleDateFormat("MM月dd HH:mm", Locale.getDefault())));
    }
}
