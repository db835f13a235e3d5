/*
 * Pages through parking results in a ViewPager. Each page is inflated fresh when requested, filled
 * from one CombineParkBean, added to the container and returned as its own key object. A bean
 * without POI info is treated as a parking lot: its page shows the name, free spaces and distance,
 * and a tap opens the shared parking place list. Pages for beans with POI info only hide the
 * free-space text.
 */
package cn.talrolor.cdb.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.entity.CombineParkBean;
import cn.talrolor.cdb.modules.share.ShareParkPlaceListActivity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

public class ParkViewAdapter extends PagerAdapter {

    private List<CombineParkBean> mList;
    private Activity context;

    public ParkViewAdapter(Activity context, List<CombineParkBean> list) {
        mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its root view, so an identity check is enough to pair them.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pairs with instantiateItem: the view added there is the object removed here.
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = context.getLayoutInflater().inflate(R.layout.view_park_layout, null);
        ImageView imgSuggest = view.findViewById(R.id.imgSuggest);
        LinearLayout llNav = view.findViewById(R.id.llNav);
        LinearLayout llPano = view.findViewById(R.id.llPano);
        TextView tvEmptyStops = view.findViewById(R.id.tvEmptyStops);
        TextView tvDistance = view.findViewById(R.id.tvDistance);
        TextView tvStopName = view.findViewById(R.id.tvStopName);
        FrameLayout flParkInfo = view.findViewById(R.id.flParkInfo);

        final CombineParkBean poi = mList.get(position);
        flParkInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored for POI results; only parking-lot entries open the shared
                // parking list.
                if (poi.getPoiInfo() == null) {
                    //共享车位列表
                    ActivityUtils.startActivity(new Intent(context,ShareParkPlaceListActivity.class));
                }
            }
        });

        if (poi.getPoiInfo() == null) {
            imgSuggest.setVisibility(View.VISIBLE);
            tvEmptyStops.setVisibility(View.VISIBLE);

            tvStopName.setText(poi.getParkInfo().getParkName());
            tvEmptyStops.setText("空车位：" + poi.getParkInfo().getResiduePlace());

            String units = "km";
            int distance;
            //如果距离大于1000，使用“千米”做单位
            if (Integer.valueOf(poi.getParkInfo().getDistance()) > 1000) {
                units = "km";
                distance = Integer.valueOf(poi.getParkInfo().getDistance()) / 1000;
            } else {
                units = "m";
                distance = Integer.valueOf(poi.getParkInfo().getDistance());
            }
            // The distance_stop resource is filled with the integer distance and then the unit
            // string, in that order.
            tvDistance.setText(String.format(context.getResources().getString(R.string.distance_stop), distance, units));

        } else {
            // For POI entries the name and distance views keep whatever the inflated layout holds.
            tvEmptyStops.setVisibility(View.GONE);
        }

        container.addView(view);
        return view;
    }
}
