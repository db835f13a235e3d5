/*
 * Shows each parking lot's name, remaining places and description in one fixed-layout list row,
 * with no header or load-more row.
 */
package cn.talrolor.cdb.modules.reservation.adapter;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.entity.car.CommonParkBean;

import java.util.List;

public class ReservationParkListAdapter extends BaseAdapter<CommonParkBean.ContentsBean> {

    public ReservationParkListAdapter(List<CommonParkBean.ContentsBean> data) {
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
        return R.layout.item_park_list;
    }

    @Override
    public void mBindViewHolder(BaseViewHolder viewHolder, int position) {
        viewHolder.setText(R.id.tv_name, mData.get(position).getParkName());
        // The price field always shows the fixed text for an unknown value, whatever the bean
        // holds.
        viewHolder.setText(R.id.tv_price, "未知");
        viewHolder.setText(R.id.tv_placeNumber, mData.get(position).getResiduePlace());
        viewHolder.setText(R.id.tv_desc, mData.get(position).getParkDesc());
    }
}
