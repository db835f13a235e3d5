/*
 * Binds parking suggestions, where each entry holds either park data or a map POI. With no POI,
 * the row shows the park name with an icon, free spaces out of a fixed 20, and the park's own
 * distance. With a POI, it shows the POI name, no icon, a placeholder count, and the straight-line
 * distance from App.getLocation(). Distances render in metres up to 1000 and in whole kilometres
 * above that. Taps on the navigation view go by position to the listener from setNavListenter.
 */
package cn.talrolor.cdb.Adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.entity.CombineParkBean;

import com.baidu.mapapi.utils.DistanceUtil;

import java.util.List;

public class SuggestAdapter extends HBaseAdapter<CombineParkBean> {
    private Activity mContext;
    private OnNavationListenter navListenter;

    public SuggestAdapter(Activity activity, List<CombineParkBean> list) {
        super(activity, list);
        this.mContext = activity;
    }

    public interface OnNavationListenter {
        void onNavation(int position);
    }

    public void setNavListenter(OnNavationListenter listenter) {
        this.navListenter = listenter;
    }

    @Override
    public int getResId() {
        return R.layout.item_suggest_layout;
    }

    @Override
    public void convert(ViewHolder holder, CombineParkBean item, final int position) {
        TextView tvStopName = holder.getView(R.id.tvStopName);
        TextView tvEmptyStops = holder.getView(R.id.tvEmptyStops);
        TextView tvDistance = holder.getView(R.id.tvDistance);
        TextView tvNav = holder.getView(R.id.tvOration);
        TextView tvCharge = holder.getView(R.id.tvCharge);
        // A new listener is set on each bind so the captured position matches the item now in a
        // recycled row. With no listener set, taps do nothing.
        tvNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navListenter != null) {
                    navListenter.onNavation(position);
                }
            }
        });
        tvEmptyStops.setVisibility(View.VISIBLE);
        if (item.getPoiInfo() == null) {
            tvStopName.setCompoundDrawablePadding(5);
            // The icon set here is removed in the POI branch so a recycled row does not keep it.
            tvStopName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_park_suggest, 0);
            tvStopName.setText(item.getParkInfo().getParkName());
            tvEmptyStops.setText("车位数：" + item.getParkInfo().getResiduePlace() + "/20");
            tvCharge.setText("价格：" + "未知");

            String unit;
            int value;
            // Integer.valueOf throws NumberFormatException unless the distance string is a whole
            // number. Integer division truncates, so 2500 gives "2km", while exactly 1000 stays
            // "1000m".
            if (Integer.valueOf(item.getParkInfo().getDistance()) > 1000) {
                unit = "km";
                value = Integer.valueOf(item.getParkInfo().getDistance()) / 1000;
            } else {
                unit = "m";
                value = Integer.valueOf(item.getParkInfo().getDistance());
            }
            String distance = String.format(mContext.getResources().getString(R.string.distance_stop), value, unit);
            tvDistance.setText(distance);
            tvNav.setText(value + unit);
        } else {
            tvStopName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvStopName.setText(item.getPoiInfo().name);
            // DistanceUtil gives metres as a double, and the cast drops the fraction: 1850.6 shows
            // as 1km and 999.9 as 999m.
            double lat = DistanceUtil.getDistance(App.getLocation(), item.getPoiInfo().location);
            String unit;
            int value;
            if (lat > 1000) {
                unit = "km";
                value = (int) (lat / 1000);
            } else {
                unit = "m";
                value = (int) lat;
            }
            tvEmptyStops.setText("车位数：" + "--");
            tvCharge.setText("价格：" + "未知");
            tvDistance.setText("距离：" + value + unit);
            tvNav.setText(value + unit);
        }
    }
}
