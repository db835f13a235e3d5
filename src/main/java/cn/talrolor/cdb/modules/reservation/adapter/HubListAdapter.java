/*
 * Lists HubBean rows with item_hub: the name, the address and a label for the state, with a
 * disconnect button shown only for state 2. setOnClickListener sets both callbacks: connect
 * becomes BaseAdapter's row click, and disconnect is called from the button.
 */
package cn.talrolor.cdb.modules.reservation.adapter;

import android.view.View;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.modules.reservation.bean.HubBean;

import java.util.List;

/**
 * Hubs found by the scan: a tap on the row connects, the disconnect button of a connected hub
 * disconnects.
 */
public class HubListAdapter extends BaseAdapter<HubBean> {

    private OnItemClickListener<HubBean> disconnectListener;

    public HubListAdapter(List<HubBean> data) {
        super(data);
    }

    public void setOnClickListener(OnItemClickListener<HubBean> connect, OnItemClickListener<HubBean> disconnect) {
        setOnItemClickListener(connect);
        disconnectListener = disconnect;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_hub;
    }

    @Override
    public void mBindViewHolder(BaseViewHolder viewHolder, int position) {
        HubBean hub = mData.get(position);
        viewHolder.setText(R.id.tv_hub_name, hub.getName());
        viewHolder.setText(R.id.tv_hub_address, hub.getAddress());
        // State 2 shows connected, 3 shows disconnected, and any other value shows not connected.
        viewHolder.setText(R.id.tv_hub_state, hub.getState() == 2 ? "已连接" : hub.getState() == 3 ? "已断开" : "未连接");
        View disconnect = viewHolder.getView(R.id.tv_hub_disconnect);
        disconnect.setVisibility(hub.getState() == 2 ? View.VISIBLE : View.GONE);
        disconnect.setOnClickListener(v -> {
            if (disconnectListener != null) {
                // The position and hub are captured at bind time, so the callback gets the values
                // from the last bind of that row.
                disconnectListener.onClick(position, hub);
            }
        });
    }
}
