/*
 * Binds offline-map cities from a flat list into rows that use the same layout as the expandable
 * download list. Each row puts the name, size, state label, progress bar and the check, update,
 * delete and download buttons together. HBaseAdapter calls convert for each element, and state and
 * buttons follow the same ratio and status rules as LoadingExpandAdapter, except that status 2
 * gets no label of its own. After confirmation, deletion removes the city through MKOfflineMap,
 * drops it from localList and redraws the rows.
 */
package cn.talrolor.cdb.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.widget.dialog.CustomAlertDialog;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.daimajia.numberprogressbar.NumberProgressBar;

import java.util.List;

/**
 * adapter
 */
public class LocalMapAdapter extends HBaseAdapter<MKOLUpdateElement> {

    private MKOfflineMap mOffline;
    /**
     * Kept as a Context for color lookups and for building the delete dialog.
     */
    private Context mContext;
    private OnVisiableGoneListenter listenter;
    /**
     * The same list object that is passed to the superclass constructor, kept so the delete
     * handler can remove from it.
     */
    private List<MKOLUpdateElement> localList;

    public LocalMapAdapter(Activity mContext, List<MKOLUpdateElement> list, MKOfflineMap offline) {
        super(mContext, list);
        this.mContext = mContext;
        mOffline = offline;
        localList = list;
    }

    /**
     * Same rule as the download list: whole kilobytes below 1048576 bytes (204800 gives "200K"),
     * otherwise megabytes to one decimal (5242880 gives "5.0M").
     */
    public String formatDataSize(long dataSize) {
        String size = "";
        if (dataSize < 1024 * 1024) {
            size = String.format("%dK", dataSize / 1024);
        } else {
            size = String.format("%.1fM", dataSize / (1024 * 1024.0));
        }
        return size;
    }


    /**
     * Only one callback is held; a later call replaces the earlier one, and null clears it.
     */
    public void setVisiableGoneListenter(OnVisiableGoneListenter listenter) {
        this.listenter = listenter;
    }

    @Override
    public void convert(ViewHolder holder, MKOLUpdateElement bean, int position) {
        RelativeLayout rlBtn = (RelativeLayout) holder.getView(R.id.rlBtn);
        TextView tvCityName = (TextView) holder.getView(R.id.tvCityName);
        TextView tvSize = (TextView) holder.getView(R.id.tvSize);
        TextView tvState = (TextView) holder.getView(R.id.tvState);
        ImageView imageArrow = (ImageView) holder.getView(R.id.imageArrow);

        Button btnCheck = (Button) holder.getView(R.id.btnCheck);
        Button btnUpdate = (Button) holder.getView(R.id.btnUpdate);
        Button btnDelete = (Button) holder.getView(R.id.btnDelete);
        Button btnDown = (Button) holder.getView(R.id.btnDown);

        LinearLayout item = (LinearLayout) holder.getView(R.id.item);

        NumberProgressBar numberProgress = (NumberProgressBar) holder.getView(R.id.numberProgress);

        tvCityName.setText(bean.cityName);
        // Shows bean.size, where the expandable download list shows serversize.
        tvSize.setText(formatDataSize(bean.size));


        if (bean.update) {
            btnUpdate.setEnabled(true);
            btnUpdate.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_gray_color2));

        } else {
            btnUpdate.setEnabled(false);
            btnUpdate.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_gray_color3));
        }

        // Only ratio 100 counts as finished; ratio 60 with status 3 shows "已暂停", a "开始下载" button
        // and the bar at 60.
        if (bean.ratio != 100) {
            btnDown.setVisibility(View.VISIBLE);
            // Status 2 falls into the else branch here and is shown as downloading.
            if (bean.status == 3) {

                tvState.setText("已暂停");
                btnDown.setText("开始下载");
                tvState.setTextColor(ContextCompat.getColor(mContext, R.color.code_red_color));

            } else {
                tvState.setText("正在下载");
                btnDown.setText("暂停下载");
                tvState.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
            }

            numberProgress.setProgress(bean.ratio);
            numberProgress.setVisibility(View.VISIBLE);

            // Update and check stay unavailable until the download completes; the branch below
            // shows update and enables check.
            btnUpdate.setVisibility(View.GONE);

            btnCheck.setEnabled(false);
            btnCheck.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_gray_color3));


        } else {

            tvState.setText("已下载");
            btnDown.setVisibility(View.GONE);
            btnUpdate.setVisibility(View.VISIBLE);
            tvState.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
            numberProgress.setVisibility(View.GONE);

            btnCheck.setEnabled(true);
            btnCheck.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_gray_color2));

        }


        // Rebound on every convert because rows are recycled, so the captured bean is always the
        // city this row shows now.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CustomAlertDialog(mContext).builder()
                        .setTitle("确定删除吗？")
                        .setMsg("离线地图能为您节省流量，删除后将无法恢复")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOffline.remove(bean.cityID);
                                // Rows are redrawn from the list this adapter holds. The removed
                                // city is taken out of that list first.
                                if (localList != null) {
                                    localList.remove(bean);
                                }
                                // Asks the list to rebind its rows so the removed city disappears.
                                notifyDataSetChanged();

                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }
        });

        btnCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public int getResId() {
        return R.layout.map_down_item_layout;
    }

    /**
     * Callback with no arguments, registered through setVisiableGoneListenter.
     */
    public interface OnVisiableGoneListenter {

        void itemCall();
    }


}
