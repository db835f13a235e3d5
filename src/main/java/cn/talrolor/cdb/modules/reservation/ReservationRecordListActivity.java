/*
 * Shows the user's reservation records in a single-column list and opens the result screen for a
 * tapped record by its id. initData sets up the adapter over an empty list, then
 * requestBookingList fetches the records and hands them to the adapter's reSetData. A null
 * response leaves the list as it was.
 */
package cn.talrolor.cdb.modules.reservation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.modules.reservation.adapter.BaseAdapter;
import cn.talrolor.cdb.modules.reservation.adapter.ReservationRecordListAdapter;
import cn.talrolor.cdb.modules.reservation.entity.OrderModel;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.DimensionUtil;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.github.ybq.android.spinkit.style.Circle;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ReservationRecordListActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Given to the adapter when it is built; later request results reach the adapter through
     * reSetData rather than being added here.
     */
    private List<OrderModel> mParkList = new ArrayList<>();
    private ReservationRecordListAdapter adapter;

    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, ReservationRecordListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("预约记录")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReservationRecordListActivity.this.finish();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_reservation_record_list;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new ReservationRecordListAdapter(mParkList);
        // A one-column grid with 10 dp spacing, so records are laid out as a spaced vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, DimensionUtil.dp2px(this, 10), true));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<OrderModel>() {
            @Override
            public void onClick(int pos, OrderModel model) {
                // Only the record's id is passed on, not the whole model.
                ReservationResultActivity.redirectTo(ReservationRecordListActivity.this, model.id);
            }
        });
        requestBookingList();
    }

    private void requestBookingList() {

        // Shows a loading message with a spinner; onError is not overridden, so failures get the
        // base callback's handling.
        Callback<List<OrderModel>> athBeanCallback = new Callback<List<OrderModel>>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(List<OrderModel> t) {
                // A null list is ignored, so the adapter keeps what it already showed.
                if (t == null) {
                    return;
                }
                adapter.reSetData(t);
            }
        };
        // Registered with the activity before subscribing, in the same order as the park list
        // screen.
        addRequest(athBeanCallback);
        new AppRequest().getBookingList().subscribe(athBeanCallback);

    }
}
