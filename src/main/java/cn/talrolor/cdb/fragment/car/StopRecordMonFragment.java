/*
 * Fetches a list of records filtered by a date and a car plate and shows them, each row with
 * plate, a status label, a rent-to time and a park name. initData must run before any load,
 * because it builds the date picker and the adapter that getStopRecordList refreshes; lazyLoadData
 * then sends the first request. Each filter change (a date picked, a car chosen through an
 * activity result, a pull to refresh) calls getStopRecordList. That method clears the shared
 * mList, sends the current date and plateNum, and numbers each request so that only the newest
 * response fills the list. Tapping a row opens a detail screen with that row's id.
 */
package cn.talrolor.cdb.fragment.car;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.smartAdapter.BaseRecyclerAdapter;
import cn.talrolor.cdb.Adapter.smartAdapter.SmartViewHolder;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.entity.ParkListBean;
import cn.talrolor.cdb.entity.car.CarListBean;
import cn.talrolor.cdb.entity.car.StopMonthBean;
import cn.talrolor.cdb.modules.car.MyCarActivity;
import cn.talrolor.cdb.modules.car.StopMonthDetActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.PopwindowUitls;
import cn.talrolor.cdb.widget.EmptyLayout;
import cn.talrolor.cdb.widget.datepick.CustomDatePicker;

import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StopRecordMonFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.llEmpty)
    EmptyLayout llEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tvCarSelct)
    TextView tvCarSelct;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvParkSelect)
    TextView tvParkSelect;

    private List<StopMonthBean> mList = new ArrayList<>();
    private BaseRecyclerAdapter<StopMonthBean> mAdapter;
    private List<ParkListBean> parkListBean = new ArrayList<>();
    private List<String> parkList = new ArrayList<>();
    private CustomDatePicker customDatePicker;
    private String monthStr;
    private String date = "";
    private String plateNum = "";
    private String basicId = "";
    /**
     * Incremented for each request; a response is applied only if the number it captured still
     * equals this value.
     */
    private int mRequestSeq;
    private int mYear;
    private int mMonth;

    /**
     * Request code for the car picker started in onViewClick and matched in onActivityResult.
     */
    private static final int REQ_CAR = 333;

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // The first load uses the current filters, which start out empty.
        getStopRecordList("正在加载");
    }

    private void initPick() {
        // The handler receives the picked time string. An empty value clears the date filter;
        // otherwise only the part before the first space is kept, dropping the time of day. Either
        // way the list is reloaded.
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if (TextUtils.isEmpty(time)) {
                    tvDate.setText("");
                    date = "";
                } else {
                    tvDate.setText(time.split(" ")[0]);
                    date = time.split(" ")[0];
                }
                getStopRecordList("正在加载");
            }
        }, "1910-01-01 00:00", "2030-01-01 00:00");

        customDatePicker.setTitle("请选择日期");
        customDatePicker.showSpecificTime(false);
        customDatePicker.showYearMonth(false);
        customDatePicker.setIsLoop(false);
    }

    private void getStopRecordList(String s) {


        // TextUtils.isEmpty is true for null as well, so a null filter becomes an empty string
        // before it is sent.
        if (TextUtils.isEmpty(date)) {
            date = "";
        }


        if (TextUtils.isEmpty(plateNum)) {
            plateNum = "";
        }

        // The list is emptied and the adapter refreshed before the request, so old rows disappear
        // while loading; this needs mAdapter, so initData must already have run.
        mList.clear();

        mAdapter.refresh(mList);
        // Example: a date pick starts request 1, then a pull to refresh starts request 2. If
        // request 1's response arrives last, its seq of 1 no longer equals mRequestSeq of 2, so it
        // is dropped.
        final int seq = ++mRequestSeq;
        // The text s goes to Callback together with a Circle spinner; pull to refresh passes a
        // blank string here instead of the loading text.
        Callback<List<StopMonthBean>> callback = new Callback<List<StopMonthBean>>(getActivity(), s, new Circle()) {
            @Override
            public void onNext(List<StopMonthBean> stopMonthBeans) {
                // Only the latest request may fill the list.
                if (seq != mRequestSeq) {
                    return;
                }
                // The views may already have been unbound when the response arrives, so this null
                // check guards the refresh-layout calls.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.finishRefresh();
                }

                // A null or empty result shows the empty view with a message, and any rows hide
                // it.
                if (stopMonthBeans == null || stopMonthBeans.size() == 0) {
                    // show the empty hint
                    llEmpty.setErrorType(EmptyLayout.NODATA);
                    llEmpty.setErrorMessage("您还没有消费记录哟");
                } else {
                    // hide the empty layout
                    llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }

                if (stopMonthBeans != null) {
                    mList.addAll(stopMonthBeans);
                }

                mAdapter.refresh(mList);
            }
        };
        // The callback is registered through addRequest before the request is subscribed.
        addRequest(callback);
        // Sends the current date and plate filters, either of which may be empty as normalised
        // above.
        new AppRequest().getStopRecordListMonth(date, plateNum).subscribe(callback);
    }

    @Override
    protected void initData() {
        super.initData();

        // The picker is built here, before any click on tvDate can call show on it.
        initPick();

        llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is stored in mAdapter as it is set, and it is given the same mList that
        // getStopRecordList clears and refills; the fragment itself is passed as the third
        // argument.
        recyclerView.setAdapter(mAdapter = new BaseRecyclerAdapter<StopMonthBean>
                (mList, R.layout.item_record_month_layout, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, StopMonthBean model, int position) {

                TextView tvState = (TextView) holder.getView(R.id.tvState);
                TextView tvLocation = (TextView) holder.getView(R.id.tvLocation);
                TextView tvRentType = (TextView) holder.getView(R.id.tvRentType);
                TextView tvEnterTime = (TextView) holder.getView(R.id.tvEnterTime);

                ImageView imgInvoice = (ImageView) holder.getView(R.id.imgInvoice);

                // Every listed rent type falls through to default, so each row takes the same
                // branch whatever its rent type.
                switch (model.getRenttype()) {

                    case -1:
                    case 3:
                    case 6:
                    default:

                        // Status codes 1, -1, 4, 7, 8 and 9 each set their own label; any other
                        // code keeps this initial label, which is the same one used for 7.
                        String s = "已付款";

                        switch (model.getStatus()) {
                            case 1:
                                s = "待付款";
                                break;
                            case -1:
                                s = "删除";
                                break;
                            case 4:
                                s = "部分付款";
                                break;
                            case 7:
                                s = "已付款";
                                break;
                            case 8:
                                s = "已取消";
                                break;
                            case 9:
                                s = "已完成";
                                break;
                        }

                        // The invoice icon shows only when invoicestatus is 3.
                        if (model.getInvoicestatus() == 3) {
                            imgInvoice.setVisibility(View.VISIBLE);
                        } else {
                            imgInvoice.setVisibility(View.GONE);
                        }

                        // An empty plate number is shown as placeholder text.
                        tvRentType.setText(String.format("车牌：%s", TextUtils.isEmpty(model.getPlatenumber()) ? "暂无" : model.getPlatenumber()));
                        tvState.setText("月卡状态：" + s);
                        tvEnterTime.setText(model.getRentto());
                        tvLocation.setText(model.getParkName());
                        break;
                }
            }
        });
        // Load-more is off, so the list comes in one request and only pull to refresh reloads it.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getStopRecordList(" ");
            }
        });
    }

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_stop_mon_record;
    }

    @OnClick({R.id.btnSure, R.id.tvCarSelct, R.id.tvDate, R.id.tvParkSelect})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSure:
                PopwindowUitls.showConsumePop(getActivity(), 8, 66, new PopwindowUitls.OnPayWayCallBack() {
                    @Override
                    public void onPayWay(int type) {

                    }
                });
                break;
            case R.id.tvCarSelct:
                Intent intent = new Intent(getActivity(), MyCarActivity.class);
                intent.putExtra("from", "stopRecord");
                // The chosen car comes back through onActivityResult under REQ_CAR.
                startActivityForResult(intent, REQ_CAR);
                tvDate.setText(date);
                break;
            case R.id.tvDate:
                // The picker opens at the date currently shown in tvDate.
                customDatePicker.show(tvDate.getText().toString());
                break;
            case R.id.tvParkSelect:

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CAR) {

            // Result data carries the chosen car as the serializable extra "bean", whose plate
            // becomes the filter. With no data the plate filter is cleared, and in both cases the
            // list reloads.
            if (data != null) {
                CarListBean carListBean = (CarListBean) data.getSerializableExtra("bean");
                tvCarSelct.setText(carListBean.getPlatenum());
                plateNum = carListBean.getPlatenum();
            } else {
                tvCarSelct.setText("");
                plateNum = "";
            }

            getStopRecordList("正在加载");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), StopMonthDetActivity.class);
        // position indexes mList, the same list the adapter displays, so the tapped row's id is
        // what goes to the detail screen.
        intent.putExtra("id", mList.get(position).getId());
        startActivity(intent);
    }
}
