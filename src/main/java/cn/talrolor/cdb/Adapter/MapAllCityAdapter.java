/*
 * Backs a two-level expandable list of offline map cities. Each MKOLSearchRecord in the list is a
 * group, and its childCities are that group's children. A group that has children shows an arrow.
 * A group without children, and every child row, shows its size and a download icon instead. Each
 * such city is matched by cityID against the current MKOLUpdateElement list to add a coloured
 * state label. Rows are recycled through per-view holders, so every bind resets the label and icon
 * before it applies the download state.
 */
package cn.talrolor.cdb.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.talrolor.cdb.R;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;

import java.util.List;

/**
 * 全国地图adapter
 */

public class MapAllCityAdapter extends BaseExpandableListAdapter {

    /**
     * Shared by both view builders; it inflates the group and child row layouts.
     */
    private LayoutInflater mInflater;
    /**
     * Group source; each record's childCities supplies that group's children, and a null list
     * counts as no children.
     */
    private List<MKOLSearchRecord> mList;
    private Context mContext;
    /**
     * Current download entries, compared against rows by cityID on every bind; null or empty means
     * no row shows a state label.
     */
    private List<MKOLUpdateElement> elements;

    /**
     * The context is kept for ContextCompat.getColor when state labels are coloured.
     */
    public MapAllCityAdapter(Context context, List<MKOLSearchRecord> list, List<MKOLUpdateElement> elements) {
        mList = list;
        mInflater = LayoutInflater.from(context);
        this.elements = elements;
        mContext = context;
    }

    /**
     * Swapping the list and notifying makes the list rebind visible rows, so their state labels
     * follow the new download entries.
     */
    public void updateElements(List<MKOLUpdateElement> elements) {
        this.elements = elements;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A record whose childCities is null reports zero children, so its group can be expanded
        // but shows nothing under it.
        return mList.get(groupPosition).childCities != null ? mList.get(groupPosition).childCities.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition must be below getChildrenCount(groupPosition); this reads childCities
        // without a null check.
        return mList.get(groupPosition).childCities.get(childPosition);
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
        return true;
    }

    /**
     * Builds a holder only when no recycled view is given; otherwise it reuses the holder stored
     * in the view's tag.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        AllCityViewHolder cellViewHolder;
        if (convertView == null) {
            cellViewHolder = new AllCityViewHolder();
            convertView = mInflater.inflate(R.layout.map_expand_group_layout, null);
            cellViewHolder.tvCityName = convertView.findViewById(R.id.tvCityName);
            cellViewHolder.tvSize = convertView.findViewById(R.id.tvSize);
            cellViewHolder.tvState = convertView.findViewById(R.id.tvState);
            cellViewHolder.imageDown = convertView.findViewById(R.id.imageDown);
            cellViewHolder.item = convertView.findViewById(R.id.item);
            cellViewHolder.imageArrow = convertView.findViewById(R.id.imageArrow);
            // The icon from the freshly inflated layout is kept so later binds can put it back
            // after setImageResource has replaced it.
            cellViewHolder.downIcon = cellViewHolder.imageDown.getDrawable();
            convertView.setTag(cellViewHolder);
        } else {
            cellViewHolder = (AllCityViewHolder) convertView.getTag();
        }

        // Expanded groups get map_arrow_down and collapsed ones get map_arrow_up; the arrow is
        // hidden later for groups without children.
        if (isExpanded) {
            cellViewHolder.imageArrow.setImageResource(R.mipmap.map_arrow_down);
        } else {
            cellViewHolder.imageArrow.setImageResource(R.mipmap.map_arrow_up);
        }

        setGroupItemValue(cellViewHolder, mList.get(groupPosition));
        return convertView;
    }

    /**
     * Bytes below 1 MiB are shown as whole kilobytes with integer division, and larger sizes as
     * megabytes to one decimal: 512000 gives "500K", 1048575 gives "1023K", and 1572864 gives
     * "1.5M".
     */
    public String formatDataSize(long size) {
        String ret = "";
        if (size < (1024 * 1024)) {
            ret = String.format("%dK", size / 1024);
        } else {
            ret = String.format("%.1fM", (double) size / (1024 * 1024));
        }
        return ret;

    }

    /**
     * Binds one child city: it resets to the default icon with no label, then applies the state of
     * any matching download entry.
     */
    private void setChildItemValue(AllCityChildViewHolder holder, MKOLSearchRecord item) {
        holder.tvCityName.setText(item.cityName);
        holder.tvSize.setText(formatDataSize(item.dataSize));
        // These resets come before any early return, so a recycled row never keeps another city's
        // label or icon.
        holder.imageDown.setVisibility(View.VISIBLE);
        holder.imageDown.setImageDrawable(holder.downIcon);
        holder.tvState.setVisibility(View.GONE);

        if (elements == null || elements.size() <= 0) return;
        // Every entry is checked without stopping, so if several share the cityID, the last one
        // decides the label.
        for (MKOLUpdateElement element : elements) {
            if (element.cityID == item.cityID) {
                holder.tvState.setVisibility(View.VISIBLE);
                // Status 4 or 10, or a ratio of exactly 100, shows the downloaded label; status 3
                // shows the paused label in red; any other matched entry shows the downloading
                // label. All three cases use the same icon.
                if (element.status == 4 || element.status == 10 || element.ratio == 100) {
                    //城市已下载
                    holder.tvState.setText("已下载");
                    holder.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
                    holder.imageDown.setImageResource(R.mipmap.icon_map_have_down);
                } else if (element.status == 3) {
                    holder.tvState.setText("已暂停");
                    holder.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.break_red_color));
                    holder.imageDown.setImageResource(R.mipmap.icon_map_have_down);

                } else {
                    holder.tvState.setText("正在下载");
                    holder.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
                    holder.imageDown.setImageResource(R.mipmap.icon_map_have_down);
                }
            }
        }
    }

    /**
     * Binds a group row the same way as a child row when the record has no sub-cities. Otherwise
     * it only shows the name, the size and the arrow.
     */
    private void setGroupItemValue(AllCityViewHolder cellViewHolder, MKOLSearchRecord item) {
        cellViewHolder.tvCityName.setText(item.cityName);
        cellViewHolder.tvSize.setText(formatDataSize(item.dataSize));

        // A group with sub-cities hides the download icon and state; only a childless record acts
        // as a downloadable city.
        if (item.childCities != null && item.childCities.size() > 0) {
            cellViewHolder.imageArrow.setVisibility(View.VISIBLE);
            cellViewHolder.imageDown.setVisibility(View.GONE);
            cellViewHolder.tvState.setVisibility(View.GONE);
        } else {
            cellViewHolder.imageArrow.setVisibility(View.GONE);
            cellViewHolder.imageDown.setVisibility(View.VISIBLE);
            cellViewHolder.imageDown.setImageDrawable(cellViewHolder.downIcon);
            cellViewHolder.tvState.setVisibility(View.GONE);

            // The return only leaves the childless branch; the name, size and icon reset above
            // have already been applied.
            if (elements == null || elements.size() <= 0) return;
            for (MKOLUpdateElement element : elements) {
                if (element.cityID == item.cityID) {
                    cellViewHolder.tvState.setVisibility(View.VISIBLE);
                    if (element.status == 4 || element.status == 10 || element.ratio == 100) {
                        //城市已下载
                        cellViewHolder.tvState.setText("已下载");
                        cellViewHolder.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
                        cellViewHolder.imageDown.setImageResource(R.mipmap.icon_map_have_down);

                    } else if (element.status == 3) {
                        cellViewHolder.tvState.setText("已暂停");
                        cellViewHolder.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.break_red_color));
                        cellViewHolder.imageDown.setImageResource(R.mipmap.icon_map_have_down);
                    } else {
                        cellViewHolder.tvState.setText("正在下载");
                        cellViewHolder.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.home_txt_blue_color));
                        cellViewHolder.imageDown.setImageResource(R.mipmap.icon_map_have_down);
                    }
                }
            }
        }
    }

    /**
     * Cached child views of a group row, stored in the row's tag; downIcon is the layout's
     * original download drawable.
     */
    static class AllCityViewHolder {
        LinearLayout item;
        TextView tvCityName;
        TextView tvSize;
        TextView tvState;
        ImageView imageDown;
        ImageView imageArrow;
        Drawable downIcon;
    }


    /**
     * Uses the child layout and its own holder type, so group and child views are never cast to
     * each other's holder.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        AllCityChildViewHolder cellViewHolder;

        if (convertView == null) {
            cellViewHolder = new AllCityChildViewHolder();
            convertView = mInflater.inflate(R.layout.map_expand_child_layout, null);
            cellViewHolder.tvCityName = convertView.findViewById(R.id.tvCityName);
            cellViewHolder.tvSize = convertView.findViewById(R.id.tvSize);
            cellViewHolder.tvState = convertView.findViewById(R.id.tvState);
            cellViewHolder.imageDown = convertView.findViewById(R.id.imageDown);
            cellViewHolder.item = convertView.findViewById(R.id.item);
            cellViewHolder.downIcon = cellViewHolder.imageDown.getDrawable();
            convertView.setTag(cellViewHolder);
        } else {
            cellViewHolder = (AllCityChildViewHolder) convertView.getTag();
        }

        // Same cityID matching as the groups, but without the childCities check, because children
        // are always bound as downloadable cities.
        setChildItemValue(cellViewHolder, mList.get(groupPosition).childCities.get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    static class AllCityChildViewHolder {
        LinearLayout item;
        TextView tvCityName;
        TextView tvSize;
        TextView tvState;
        ImageView imageDown;
        Drawable downIcon;
    }


}
