/*
 * Shows POI search results as rows of name and address and reports a tapped row through a
 * listener. MapSearchActivity fills it from search results, empties it with cleanAll when the city
 * changes, and sets the listener that returns the selection.
 */
package cn.talrolor.cdb.modules.map.search;

import android.view.View;
import android.widget.TextView;

import cn.talrolor.cdb.Adapter.smartAdapter.BaseRecyclerAdapter;
import cn.talrolor.cdb.Adapter.smartAdapter.SmartViewHolder;
import cn.talrolor.cdb.R;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Collection;

public class PoiInfoAdapter extends BaseRecyclerAdapter<PoiInfo> {

    public PoiInfoAdapter(Collection<PoiInfo> collection) {
        super(collection, R.layout.item_search_info_layout);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, final PoiInfo model, int position) {
        // Each bind attaches a new listener that captures this row's model, so a recycled view
        // reports the item it currently shows.
        final View llItemContent = holder.getView(R.id.llItemContent);
        TextView tvSearchName = (TextView) holder.getView(R.id.tvSearchName);
        TextView tvDistract = (TextView) holder.getView(R.id.tvDistract);
        tvSearchName.setText(model.name);
        tvDistract.setText(model.address);
        llItemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on a row are ignored.
                if (mPoiInfoAdapterListener != null)
                    mPoiInfoAdapterListener.onItemClick(model);
            }
        });
    }

    public void cleanAll() {
        // mList is the base adapter's backing list; when it is null, cleanAll does nothing.
        if (mList != null) {
            mList.clear();
            notifyListDataSetChanged();
        }
    }

    public interface PoiInfoAdapterListener {
        public void onItemClick(PoiInfo poiInfo);
    }

    /**
     * Holds a single listener: setting it again replaces the previous one, and setting null stops
     * click reports.
     */
    protected PoiInfoAdapterListener mPoiInfoAdapterListener;

    public void setPoiInfoAdapterListener(PoiInfoAdapterListener poiInfoAdapterListener) {
        this.mPoiInfoAdapterListener = poiInfoAdapterListener;
    }
}
