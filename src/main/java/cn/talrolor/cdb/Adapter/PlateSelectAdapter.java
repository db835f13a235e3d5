/*
 * Offers the four plate colours as selectable tiles. One selected index gets a highlight
 * background, and the caller reads the choice back as a 1-based code.
 */
package cn.talrolor.cdb.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.R;

import java.util.List;

public class PlateSelectAdapter extends HBaseAdapter<String> {

    //选中的车牌颜色
    private int curPostion = -1;

    public PlateSelectAdapter(Activity activity, List<String> list) {
        super(activity, list);
    }

    /**
     * Only stores the index and does not notify, so the highlight moves once the list is redrawn.
     */
    public void setSelectPostion(int position) {
        this.curPostion = position;
    }

    /**
     * Returns a 1-based value: selecting index 0 returns 1, index 3 returns 4, and with no
     * selection (-1) it returns 0.
     */
    public int getCurPostion() {
        return curPostion + 1;
    }

    @Override
    public int getResId() {
        return R.layout.item_plate_layout;
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        LinearLayout llPlateBg = (LinearLayout) holder.getView(R.id.llPlateBg);
        TextView tvPlateType = (TextView) holder.getView(R.id.tvPlateType);

        // Background resource 0 clears the highlight, so recycled tiles that are not selected lose
        // it.
        if (position == curPostion) {
            llPlateBg.setBackgroundResource(R.mipmap.icon_plate_select_bg);
        } else {
            llPlateBg.setBackgroundResource(0);
        }

        // The blue and black tiles use white text, and the green and yellow tiles use black text;
        // other strings leave the tile unchanged.
        if ("蓝".equals(item)) {
            tvPlateType.setText("蓝");
            tvPlateType.setTextColor(Color.parseColor("#ffffff"));
            tvPlateType.setBackgroundResource(R.mipmap.icon_plate_blue);
        } else if ("绿".equals(item)) {
            tvPlateType.setText("绿");
            tvPlateType.setTextColor(Color.parseColor("#000000"));
            tvPlateType.setBackgroundResource(R.mipmap.icon_plate_green);
        } else if ("黄".equals(item)) {
            tvPlateType.setText("黄");
            tvPlateType.setTextColor(Color.parseColor("#000000"));
            tvPlateType.setBackgroundResource(R.mipmap.icon_plate_yellow);
        } else if ("黑".equals(item)) {
            tvPlateType.setText("黑");
            tvPlateType.setTextColor(Color.parseColor("#ffffff"));
            tvPlateType.setBackgroundResource(R.mipmap.icon_plate_black);
        }
    }
}
