/*
 * Shows a list of parking stop records from the server, filtered by a chosen date and plate
 * number. initData builds the adapter, the pull-to-refresh layout and the date picker. Lazy
 * loading, pull-to-refresh, the date picker result, the car-selection result and an EventBus event
 * all lead into getStopRecordList, which clears the list and sends a fresh request. A sequence
 * counter makes only the newest request's response update the list. Tapping a row opens the
 * payment-result screen with that record's id.
 */
package cn.talrolor.cdb.fragment.car;

import android.content.Intent;
import android.graphics.Color;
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
import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.car.CarListBean;
import cn.talrolor.cdb.entity.car.StopRecordBean;
import cn.talrolor.cdb.modules.car.MyCarActivity;
import cn.talrolor.cdb.modules.orderpay.PayResultActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.EmptyLayout;
import cn.talrolor.cdb.widget.datepick.CustomDatePicker;
import cn.talrolor.cdb.widget.dialog.LoadingDialog;

import com.blankj.utilcode.util.SpanUtils;
import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StopRecordFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * The request code that onActivityResult matches to recognise the car chosen in MyCarActivity.
     */
    private static final int REQ_CAR = 333;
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
    private BaseRecyclerAdapter<StopRecordBean> mAdapter;
    private LoadingDialog dialog;
    /**
     * The same list instance is handed to the adapter, and onItemClick indexes it by row position.
     */
    private List<StopRecordBean> mList = new ArrayList<>();
    /**
     * date and plateNum are the two filters passed to the request, and either is reset to an empty
     * string when cleared.
     */
    private String date = "";
    private String plateNum = "";
    /**
     * Each request increments this counter, and its callback captures the new value to compare
     * against later.
     */
    private int mRequestSeq;


    @Override
    protected int getlayoutId() {
        return R.layout.fragment_stop_record;
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        getStopRecordList("正在加载");
    }

    /**
     * getStopRecordList dereferences mAdapter without a null check, so initData must have run
     * before any load.
     */
    private void getStopRecordList(String msg) {
        // These checks turn a null filter into an empty string before it is sent.
        if (TextUtils.isEmpty(date))
            date = "";
        if (TextUtils.isEmpty(plateNum))
            plateNum = "";
        // The old rows are cleared before the request, so they disappear while the new data loads.
        mList.clear();
        mAdapter.refresh(mList);
        // With two quick loads, the first callback holds seq 1 and the second holds seq 2. If
        // response 1 arrives after mRequestSeq has reached 2, it returns early and leaves the list
        // alone.
        final int seq = ++mRequestSeq;
        Callback<List<StopRecordBean>> callback = new Callback<List<StopRecordBean>>(getActivity(), msg, new Circle()) {
            @Override
            public void onNext(List<StopRecordBean> list) {
                if (seq != mRequestSeq)
                    return;
                // The views are null-checked because a response can arrive after the bound views
                // have been cleared.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.finishRefresh();
                }
                if (llEmpty != null) {
                    if (list == null || list.size() == 0) {
                        llEmpty.setErrorType(EmptyLayout.NODATA);
                        llEmpty.setErrorMessage("您还没有消费记录哟");
                    } else {
                        llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                }
                // Results are appended to the shared list, so one adapter refresh shows them.
                if (list != null)
                    mList.addAll(list);
                mAdapter.refresh(mList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
        };
        // The callback is passed to BaseFragment's addRequest before the request is subscribed.
        addRequest(callback);
        new AppRequest()
                .getStopRecordList(date, plateNum)
                .subscribe(callback);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration is paired with the isRegistered-guarded unregister in onDestroyView.
        EventBus.getDefault().register(this);
        Calendar.getInstance();
        initPick();
        dialog = new LoadingDialog(getActivity(), new Circle());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing this as the listener routes row taps to onItemClick.
        recyclerView.setAdapter(mAdapter = new BaseRecyclerAdapter<StopRecordBean>(mList, R.layout.item_record_layout, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, StopRecordBean bean, int position) {
                TextView tvFees = (TextView) holder.getView(R.id.tvFees);
                ImageView imgInvoice = (ImageView) holder.getView(R.id.imgInvoice);
                TextView tvLocation = (TextView) holder.getView(R.id.tvLocation);
                TextView tvPlateNum = (TextView) holder.getView(R.id.tvPlateNum);
                TextView tvEnterTime = (TextView) holder.getView(R.id.tvEnterTime);

                if (bean.getInvoicestatus() == 3) {
                    //已开
                    imgInvoice.setVisibility(View.VISIBLE);
                } else {
                    //未开发票
                    imgInvoice.setVisibility(View.GONE);
                }
                tvPlateNum.setText("车牌：" + bean.getPlatenumber());
                tvEnterTime.setText("入场日期：" + bean.getCreatetime());
                tvLocation.setText(bean.getParkName());
                // Statuses 3, 7 and 9 show the paid text with the amount. Any other status shows
                // the unpaid label in red, followed by the amount.
                if (bean.getStatus() == 3 || bean.getStatus() == 7 || bean.getStatus() == 9) {
                    tvFees.setText("已缴费" + bean.getTotalamount() + "元");
                } else {
                    tvFees.setText(new SpanUtils().append("未缴费").setForegroundColor(Color.RED).append(bean.getTotalamount() + "元").create());
                }
            }
        });
        // Load-more is disabled because every load replaces the whole list rather than adding
        // pages.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getStopRecordList("正在加载");
            }
        });
    }

    @Subscribe
    public void onEventMainThread(Events.ltxfEvent ltxfEvent) {
        // Any posted ltxfEvent reloads the list with the current filters.
        getStopRecordList("正在加载");
    }

    private CustomDatePicker customDatePicker;

    private void initPick() {
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // An empty result clears the date filter. Otherwise only the yyyy-MM-dd part
                // before the first space is kept, both as the label and as the filter.
                if (TextUtils.isEmpty(time)) {
                    tvDate.setText("");
                    date = "";
                } else {
                    tvDate.setText(time.split(" ")[0]);
                    date = time.split(" ")[0];
                }
                getStopRecordList("正在加载");
            }
        }, "1910-01-01 00:00", "2030-01-01 00:00"); // 日期格式：yyyy-MM-dd HH:mm
        customDatePicker.setTitle("请选择日期");
        customDatePicker.showSpecificTime(false);
        customDatePicker.showYearMonth(false);
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CAR) {
            // Returning without data is treated as clearing the plate filter, and the list reloads
            // in both cases.
            if (data != null) {
                CarListBean bean = (CarListBean) data.getSerializableExtra("bean");
                tvCarSelct.setText(bean.getPlatenum());
                plateNum = bean.getPlatenum();
            } else {
                tvCarSelct.setText("");
                plateNum = "";
            }
            getStopRecordList("正在加载");
        }
    }

    @OnClick({R.id.btnSure, R.id.tvCarSelct, R.id.tvDate})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // The car view starts MyCarActivity for a result, tagged with the "stopRecord" origin,
            // and the date view opens the picker preset to the currently shown date.
            case R.id.tvCarSelct:
                Intent it = new Intent(getActivity(), MyCarActivity.class);
                it.putExtra("from", "stopRecord");
                startActivityForResult(it, REQ_CAR);
                break;
            case R.id.tvDate:
                customDatePicker.show(tvDate.getText().toString());
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        TLog.i(TAG, "onStop");
        // Only an open dialog is dismissed when the fragment stops.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PayResultActivity.class);
        // The position maps directly into mList because the adapter was built on that same list.
        intent.putExtra("id", mList.get(position).getId());
        startActivity(intent);
    }
}
