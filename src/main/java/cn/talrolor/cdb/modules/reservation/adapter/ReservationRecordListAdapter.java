/*
 * Binds reservation orders into list rows, formatting plate and place number into labelled text
 * and turning the numeric order status into a status label. The adapter keeps no state beyond the
 * list held by its base class.
 */
package cn.talrolor.cdb.modules.reservation.adapter;

import android.widget.TextView;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.modules.reservation.entity.OrderModel;

import java.util.List;

public class ReservationRecordListAdapter extends BaseAdapter<OrderModel> {

    public ReservationRecordListAdapter(List<OrderModel> data) {
        super(data);
    }

    @Override
    protected boolean hasHeaderView() {
        return false;
    }

    @Override
    protected boolean hasLoadmoreView() {
        return false;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_record_list;
    }

    @Override
    public void mBindViewHolder(BaseViewHolder viewHolder, int position) {
        OrderModel model = mData.get(position);
        viewHolder.setText(R.id.tv_name,model.parkname);
        viewHolder.setText(R.id.tv_car, String.format("预约车牌：%s",model.platenumber));
        viewHolder.setText(R.id.tv_location, String.format("车位编号：%s",model.placeno));
        viewHolder.setText(R.id.tv_time,model.createtime);
        // The status is turned into a string so it can be matched against the string cases in
        // setPayStatus.
        setPayStatus((TextView) viewHolder.getView(R.id.tvStatus),String.valueOf(model.status));
    }

    /**
     * Only "2", "3" and "4" get their own labels. Any other status, such as "1" or "0", falls to
     * the default success label, so a new status code shows as success until a case is added here.
     */
    protected void setPayStatus(TextView textView,String status){
        switch (status){
            case "2":
                textView.setText("退款中");
                break;
            case "3":
                textView.setText("已退款");
                break;
            case "4":
                textView.setText("已结束");
                break;
            default:
                textView.setText("预约成功");
        }

    }
}
