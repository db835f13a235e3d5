/*
 * Shows a list of CommonParkBean.ContentsBean entries through the shared BaseAdapter, with no
 * header row and no load-more row. Each row fills three text views of item_park_list from the
 * entry at its position in mData.
 */
package cn.talrolor.cdb.modules.share.adapter;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.entity.car.CommonParkBean;
import cn.talrolor.cdb.modules.reservation.adapter.BaseAdapter;
import cn.talrolor.cdb.modules.reservation.adapter.BaseViewHolder;

import java.util.List;

/**
 * 选择的共享列表的适配器
 */

public class ShareParkListAdapter extends BaseAdapter<CommonParkBean.ContentsBean> {

    public ShareParkListAdapter(List<CommonParkBean.ContentsBean>list) {
        super(list);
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
    public void mBindViewHolder(BaseViewHolder holder, int position) {

        // Position is used as a direct index into mData, which matches hasHeaderView returning
        // false above. The same entry is read once for each of the three text views.
        holder.setText(R.id.tv_name, mData.get(position).getParkName());

        holder.setText(R.id.tv_placeNumber, mData.get(position).getShareSum());

        holder.setText(R.id.tv_desc, mData.get(position).getParkDesc());
    }
}
