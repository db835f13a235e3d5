/*
 * Fills item_park_space cells through HBaseAdapter's convert: each cell shows carParkName on green
 * when caruse equals STATUS_CAN and on black otherwise. A tap on the text passes that item to the
 * listener set with setParkSpaceListOnClickListener, and replaceAll passes a new list to
 * updateData.
 */
package cn.talrolor.cdb.modules.reservation.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.modules.reservation.entity.ParkPlaceModel;

import java.util.List;

/**
 * Grid cells of a park's spaces: the space name on a colour for its state (free or not); a tap
 * hands the space to the listener.
 */
public class ParkSpaceListAdapter extends HBaseAdapter<ParkPlaceModel.ParkPlace> {
    private ParkSpaceListOnClickListener listener;

    public interface ParkSpaceListOnClickListener {
        void onClickItem(ParkPlaceModel.ParkPlace parkPlace);
    }

    public ParkSpaceListAdapter(Activity activity, List<ParkPlaceModel.ParkPlace> list) {
        super(activity, list);
    }

    public void setParkSpaceListOnClickListener(ParkSpaceListOnClickListener listener) {
        this.listener = listener;
    }

    public void replaceAll(List<ParkPlaceModel.ParkPlace> list) {
        updateData(list);
    }

    @Override
    public int getResId() {
        return R.layout.item_park_space;
    }

    @Override
    public void convert(ViewHolder holder, final ParkPlaceModel.ParkPlace item, int position) {
        TextView tvPlace = holder.getView(R.id.tvPlace);
        tvPlace.setText(item.carParkName);
        // equals is called on the constant, so a null caruse gives the black cell instead of
        // throwing.
        tvPlace.setBackgroundResource(ParkPlaceModel.STATUS_CAN.equals(item.caruse)
                ? R.drawable.solid_green_r5 : R.drawable.solid_black_r5);
        tvPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets the tap;
                // with none set the tap is ignored.
                if (listener != null) {
                    listener.onClickItem(item);
                }
            }
        });
    }
}
