/*
 * Flat list of offline map cities that reuses the group row layout. Each row shows a city's name
 * and formatted size. It matches the record by cityID against the current MKOLUpdateElement list
 * to show a downloaded, paused or downloading label with the same icon. Row inflation and holder
 * caching come from HBaseAdapter; this class only fills views in convert and names the layout in
 * getResId.
 */
package cn.talrolor.cdb.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.R;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;

import java.util.List;

public class MapHotCityAdapter extends HBaseAdapter<MKOLSearchRecord> {
    private Context mContext;
    /**
     * Download entries matched by cityID; null or empty leaves every row with no state label.
     */
    private List<MKOLUpdateElement> elements;

    public MapHotCityAdapter(Activity context, List<MKOLSearchRecord> list, List<MKOLUpdateElement> elements) {
        super(context, list);
        this.elements = elements;
        this.mContext = context;
    }

    /**
     * Replacing the entries and notifying rebinds visible rows so their labels follow the latest
     * download state.
     */
    public void setElements(List<MKOLUpdateElement> list) {
        this.elements = list;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder helper, MKOLSearchRecord item, int position) {

        TextView tvCityName = (TextView) helper.getView(R.id.tvCityName);
        TextView tvSize = (TextView) helper.getView(R.id.tvSize);
        TextView tvState = (TextView) helper.getView(R.id.tvState);
        ImageView imageArrow = (ImageView) helper.getView(R.id.imageDown);

        tvCityName.setText(item.cityName);
        tvSize.setText(formatDataSize(item.dataSize));
        // Hidden on every bind so a recycled row does not keep another city's label. The download
        // icon is set back to the layout's own icon for the same reason.
        tvState.setVisibility(View.GONE);
        // The layout's drawable is stored on the view under the imageDown id on the first bind
        // only. Later binds find the tag set and restore that drawable rather than a replaced
        // icon.
        if (imageArrow.getTag(R.id.imageDown) == null) imageArrow.setTag(R.id.imageDown, imageArrow.getDrawable());
        imageArrow.setImageDrawable((Drawable) imageArrow.getTag(R.id.imageDown));

        if (elements == null || elements.size() <= 0) return;
        // All entries are scanned, so when several match one cityID, the last one sets the label.
        for (MKOLUpdateElement element : elements) {
            if (element.cityID == item.cityID) {
                tvState.setVisibility(View.VISIBLE);

                // Status 4 or 10, or a ratio of 100, counts as downloaded, so a download that
                // reached 100 is labelled downloaded whatever its status.
                if (element.status == 4 || element.status == 10 || element.ratio == 100) {
                    //城市已下载
                    tvState.setText("已下载");
                    tvState.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
                    imageArrow.setImageResource(R.mipmap.icon_map_have_down);
                } else if (element.status == 3) {
                    //城市已暂停
                    tvState.setText("已暂停");
                    tvState.setTextColor(ContextCompat.getColor(mContext, R.color.break_red_color));
                    imageArrow.setImageResource(R.mipmap.icon_map_have_down);
                } else {
                    //城市 正在下载
                    tvState.setText("正在下载");
                    tvState.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
                    imageArrow.setImageResource(R.mipmap.icon_map_have_down);
                }
            }
        }
    }

    /**
     * Same rule as the all-city list: below 1 MiB is shown as whole K by integer division, and
     * otherwise as M to one decimal, for example 2621440 gives "2.5M".
     */
    public String formatDataSize(long size) {
        String ret;
        if (size < (1024 * 1024)) {
            ret = String.format("%dK", size / 1024);
        } else {
            ret = String.format("%.1fM", (double) size / (1024 * 1024));
        }
        return ret;

    }

    @Override
    public int getResId() {
        return R.layout.map_expand_group_layout;
    }

}
