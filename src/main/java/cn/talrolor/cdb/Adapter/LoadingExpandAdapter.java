/*
 * Backs an expandable list of Baidu offline-map cities, with one group per MKOLUpdateElement in
 * the given list and a single child row of action buttons under each group. getGroupView shows the
 * city name, server size, a state label and a progress bar chosen from ratio and status.
 * getChildView enables or hides the check, update, delete and download buttons by the same fields.
 * Deleting removes the city through the shared MKOfflineMap and posts Events.MapDeleteEvent. Start
 * and pause only post MapDownEvent or MapPauseDownEvent, so download control and list refresh are
 * left to EventBus subscribers.
 */
package cn.talrolor.cdb.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.modules.BaseMapActivity;
import cn.talrolor.cdb.utils.ViewHolderUtils;
import cn.talrolor.cdb.widget.dialog.CustomAlertDialog;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.blankj.utilcode.util.ActivityUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载列表适配器
 */
public class LoadingExpandAdapter extends BaseExpandableListAdapter {

    private boolean isopen;
    private Context mContext;
    /**
     * Held by reference and read each time a row is drawn; null yields zero groups.
     */
    private List<MKOLUpdateElement> mLists;
    private LayoutInflater mInflater;
    /**
     * Used only by the delete confirmation, to remove a city's offline data.
     */
    private MKOfflineMap mOffline;


    public LoadingExpandAdapter(Context pmContext, List<MKOLUpdateElement> lists, MKOfflineMap offline) {
        this.mContext = pmContext;
        this.mLists = lists;
        this.mOffline = offline;
        mInflater = LayoutInflater.from(pmContext);
    }


    @Override
    public int getGroupCount() {
        return mLists != null ? mLists.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every city has exactly one child, the button row built in getChildView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mLists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No child object is kept; getChildView reads the group's element straight from mLists.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when the list changes, so they are not declared
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * ViewHolder通用
     *
     * @param v
     * @param id
     * @param <T>
     * @return
     */
    protected <T extends View> T getView(View v, int id) {
        // Finds a widget by id within the given row through ViewHolderUtils, typed by the caller's
        // assignment.
        return ViewHolderUtils.get(v, id);
    }


    /**
     * 格式换大小
     *
     * @param dataSize
     * @return data size string
     */
    private String formatDataSize(long dataSize) {
        String size = "";
        // Below 1048576 bytes the size is whole kilobytes by integer division, so 500000 gives
        // "488K" and anything under 1024 gives "0K". From there up it is megabytes to one decimal,
        // so 1572864 gives "1.5M".
        if (dataSize < 1024 * 1024) {
            size = String.format("%dK", dataSize / 1024);
        } else {
            size = String.format("%.1fM", dataSize / (1024 * 1024.0));
        }
        return size;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View groupView = null;
        // A recycled row is reused as is; every widget below is rewritten, so nothing from the
        // city it showed before remains.
        if (convertView == null) {
            groupView = mInflater.inflate(R.layout.map_down_item_layout, null);
        } else {
            groupView = convertView;
        }
        final MKOLUpdateElement bean = mLists.get(groupPosition);

        View groupLine = getView(groupView, R.id.groupLine);
        TextView tvCityName = getView(groupView, R.id.tvCityName);
        TextView tvSize = getView(groupView, R.id.tvSize);
        TextView tvState = getView(groupView, R.id.tvState);
        ImageView imageArrow = getView(groupView, R.id.imageArrow);

        if (isExpanded) {
            groupLine.setVisibility(View.GONE);
            imageArrow.setImageResource(R.mipmap.map_arrow_down);
        } else {
            groupLine.setVisibility(View.VISIBLE);
            imageArrow.setImageResource(R.mipmap.map_arrow_up);
        }

        // This runs after the expansion check and overrides the divider visibility set there. The
        // divider is therefore hidden only under the last group, expanded or not, and only the
        // arrow icon follows isExpanded.
        if (groupPosition == mLists.size() - 1) {
            groupLine.setVisibility(View.GONE);
        } else {
            groupLine.setVisibility(View.VISIBLE);
        }

        NumberProgressBar numberProgress = getView(groupView, R.id.numberProgress);

        tvCityName.setText(bean.cityName);
        tvSize.setText(formatDataSize(bean.serversize));

        // ratio is treated as a percentage: any value but 100, say 45, shows a state label and the
        // bar at 45, while exactly 100 shows the downloaded label and hides the bar.
        if (bean.ratio != 100)//进度显示
        {

            // Status 3 is labelled paused and status 2 waiting; any other status is shown as
            // downloading.
            if (bean.status == 3) {
                tvState.setText("已暂停");
                tvState.setTextColor(ContextCompat.getColor(mContext, R.color.code_red_color));

            } else if (bean.status == 2) {
                tvState.setText("等待下载");
                tvState.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));


            } else {
                tvState.setText("正在下载");
                tvState.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
            }

            numberProgress.setProgress(bean.ratio);
            numberProgress.setVisibility(View.VISIBLE);

        } else {
            tvState.setText("已下载");
            tvState.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
            numberProgress.setVisibility(View.GONE);

        }


        return groupView;

    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView = null;
        if (convertView == null) {
            childView = mInflater.inflate(R.layout.down_expand_chilid_layout, null);
        } else {
            childView = convertView;
        }

        final MKOLUpdateElement bean = mLists.get(groupPosition);


        Button btnCheck = getView(childView, R.id.btnCheck);
        Button btnUpdate = getView(childView, R.id.btnUpdate);
        Button btnDelete = getView(childView, R.id.btnDelete);
        Button btnDown = getView(childView, R.id.btnDown);


        // The update button is enabled only when the element reports an update, and it is visible
        // only in the finished branch below.
        if (bean.update) {
            btnUpdate.setEnabled(true);
            btnUpdate.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_gray_color2));

        } else {
            btnUpdate.setEnabled(false);
            btnUpdate.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_gray_color3));

        }

        // While unfinished, the row offers start or pause instead of update, and viewing the map
        // stays disabled until ratio reaches 100.
        if (bean.ratio != 100) {
            btnDown.setVisibility(View.VISIBLE);
            if (bean.status == 3)
                btnDown.setText("开始下载");
            else
                btnDown.setText("暂停下载");


            btnUpdate.setVisibility(View.GONE);
            btnCheck.setEnabled(false);
            btnCheck.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_gray_color3));

        } else {
            btnDown.setVisibility(View.GONE);
            btnUpdate.setVisibility(View.VISIBLE);
            btnCheck.setEnabled(true);
            btnCheck.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_gray_color2));
        }


        // Listeners are set again on every bind because child rows are recycled; each new listener
        // replaces the old one, so a click acts on the city now shown.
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

                                // The adapter does not change mLists itself; this event is its
                                // only signal that the list needs reloading.
                                EventBus.getDefault().post(new Events.MapDeleteEvent());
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


                Intent intent = new Intent();

                // The map screen receives longitude as "x", latitude as "y" and a fixed zoom of
                // 13.0 as a float extra.
                intent.putExtra("x", bean.geoPt.longitude);
                intent.putExtra("y", bean.geoPt.latitude);
                intent.putExtra("level", 13.0f);
                intent.setClass(mContext, BaseMapActivity.class);
                ActivityUtils.startActivity(intent);
            }
        });

        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The action matches the label set above: a paused city (status 3) posts a start
                // event and any other status posts a pause event, both keyed by cityID.
                if (bean.status == 3)//开始
                {

                    EventBus.getDefault().post(new Events.MapDownEvent(bean.cityID));
                } else {

                    EventBus.getDefault().post(new Events.MapPauseDownEvent(bean.cityID));

                }
            }
        });
        return childView;
    }

    public void setExpandIsopen(int i, boolean b) {
    }


}
