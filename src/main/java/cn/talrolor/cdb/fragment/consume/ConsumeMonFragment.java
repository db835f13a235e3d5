/*
 * Lists monthly-card records (StopMonthBean) so the user can pick some of them for an invoice. The
 * list is filtered by a plate number, which comes back from MyCarActivity, and by a date from a
 * picker, and either change reloads it. All selection state lives in mSelectItems. The select-all
 * box, the per-row checkboxes and updateSelect's total all read and write that list. The confirm
 * button returns the summed amount and the comma-joined record ids to the host activity as its
 * result. getStopRecordList refreshes mAdapter, which initData creates, so initData must have run
 * before any load.
 */
package cn.talrolor.cdb.fragment.consume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import cn.talrolor.cdb.entity.car.CarListBean;
import cn.talrolor.cdb.entity.car.StopMonthBean;
import cn.talrolor.cdb.modules.account.InvoiceActivity;
import cn.talrolor.cdb.modules.car.MyCarActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.EmptyLayout;
import cn.talrolor.cdb.widget.datepick.CustomDatePicker;

import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConsumeMonFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.llEmpty)
    EmptyLayout llEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.tvParkSelect)
    TextView tvParkSelect;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the sum of totalamount over mSelectItems; updateSelect rebuilds it from scratch on
     * every call.
     */
    private double selectComsum = 0;
    /**
     * Request code for the car picker, matched in onActivityResult.
     */
    private static final int REQ_CAR = 333;
    private String date = "";
    private String plateNum = "";
    private CustomDatePicker customDatePicker;
    private BaseRecyclerAdapter<StopMonthBean> mAdapter;
    /**
     * The pattern always prints two decimals and at least one integer digit, for example 3.5
     * becomes "3.50" and 0.256 becomes "0.26".
     */
    protected DecimalFormat mDecimalFormat = new DecimalFormat("######0.00");
    /**
     * Membership is tested with contains and remove, so matching follows StopMonthBean's equals.
     * Resets assign a new list instead of clearing this one.
     */
    protected List<StopMonthBean> mSelectItems = new ArrayList<>();

    /**
     * orders is a comma-separated list of record ids to preselect on the first load. An empty
     * value leaves the fragment with no arguments.
     */
    public static ConsumeMonFragment newInstance(String orders) {
        ConsumeMonFragment fragment = new ConsumeMonFragment();
        if (!TextUtils.isEmpty(orders)) {
            Bundle bundle = new Bundle();
            bundle.putString(InvoiceActivity.EXTRA_ORDERS, orders);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // This is the only call with isFirst true, so ids from the arguments are applied only on
        // this first load.
        getStopRecordList(true, "正在加载");
    }

    private void getStopRecordList(final boolean isFirst, String msg) {

        // TextUtils.isEmpty is true for both null and "", so these checks only turn a null filter
        // into "" before it is sent.
        if (TextUtils.isEmpty(date)) {
            date = "";
        }
        if (TextUtils.isEmpty(plateNum)) {
            plateNum = "";
        }
        // The old rows are cleared before the request, so stale records never show under the new
        // filters.
        mAdapter.refresh(new ArrayList<>());
        Callback callback = new Callback<List<StopMonthBean>>(getActivity(), msg, new Circle()) {
            @Override
            public void onNext(List<StopMonthBean> stopMonthBeans) {
                // The refresh layout is null-checked because the response can arrive after the
                // views were unbound.
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.finishRefresh();
                }

                if (stopMonthBeans == null || stopMonthBeans.size() == 0) {
                    llEmpty.setErrorType(EmptyLayout.NODATA);
                    llEmpty.setErrorMessage("您还没有消费记录哟");
                } else
                    llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);
                // Preselection replaces mSelectItems only on the first load. Later loads keep
                // whatever selection the caller left in place.
                if (isFirst) {
                    initSelectData(stopMonthBeans);
                }
                mAdapter.refresh(stopMonthBeans != null ? stopMonthBeans : new ArrayList<StopMonthBean>());
                // setChecked does not fire cbAll's click listener, so resetting the box here
                // leaves the selection alone. The total is then recomputed from it.
                cbAll.setChecked(false);
                updateSelect();
            }
        };
        addRequest(callback);
        new AppRequest().getInvStopRecordListMonth(date, plateNum).subscribe(callback);
    }

    /**
     * 初始化选择数据
     */
    protected void initSelectData(List<StopMonthBean> parkRecordBeans) {
        mSelectItems = new ArrayList<>();
        // Ids are matched in argument order, so "12,15" selects record 12 and then record 15. Ids
        // with no matching record are skipped.
        String orders = getArguments() != null ? getArguments().getString(InvoiceActivity.EXTRA_ORDERS) : "";//获取订单号
        if (!TextUtils.isEmpty(orders) && parkRecordBeans != null) {//订单号存储
            String[] arr = orders.split(",");
            for (int i = 0; i < arr.length; i++) {
                for (StopMonthBean item : parkRecordBeans) {
                    if (arr[i].equals(item.getId())) {
                        mSelectItems.add(item);
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        initWheel();
        // A click listener is used instead of a change listener, so the programmatic setChecked
        // calls elsewhere do not rebuild the selection.
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectItems = new ArrayList<>();
                if (cbAll.isChecked()) {
                    for (StopMonthBean item : mAdapter.getList()) {
                        // Records with invoicestatus 3 are left out; their row checkbox is
                        // disabled by the adapter.
                        if (item.getInvoicestatus() != 3) {
                            mSelectItems.add(item);
                        }
                    }
                }
                // Rows are rebound so that each checkbox reflects the new mSelectItems.
                mAdapter.notifyDataSetChanged();
                updateSelect();
            }
        });
        llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment is passed as the item-click listener; row selection itself goes through
        // each row's checkbox.
        mAdapter = new ConsumeMonAdapter(new ArrayList<>(), R.layout.item_consume_month_layout, this);
        recyclerView.setAdapter(mAdapter);

        // Only pull-to-refresh is enabled; the whole list comes back in one response.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh passes isFirst false, so it keeps the current selection and never
                // reapplies the argument ids.
                getStopRecordList(false, " ");
            }
        });
    }

    protected void updateSelect() {
        // For example, with two selected items of 12.5 and 30 the label reads "2次消费共42.50元".
        selectComsum = 0.00;
        for (StopMonthBean item : mSelectItems) {
            selectComsum += item.getTotalamount();
        }
        tvPayMoney.setText(String.format("%d次消费共%s元", mSelectItems.size(), mDecimalFormat.format(selectComsum)));
    }

    private void initWheel() {
        // The picker returns "yyyy-MM-dd HH:mm", and only the part before the space is kept, so
        // "2019-05-03 00:00" becomes "2019-05-03". An empty result clears the date filter.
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
                // The selection is dropped because the reload replaces every row.
                mSelectItems = new ArrayList<>();
                getStopRecordList(false, "正在加载");
            }
        }, "2018-01-01 00:00", "2030-01-01 00:00");//返回的是：yyyy-MM-dd HH:mm

        customDatePicker.setTitle("请选择日期");
        customDatePicker.showSpecificTime(false);
        customDatePicker.showYearMonth(false);
        customDatePicker.setIsLoop(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result is handled; the "bean" extra is read as a CarListBean, and its
        // plate becomes the new filter.
        if (requestCode == REQ_CAR && data != null) {
            CarListBean bean = (CarListBean) data.getSerializableExtra("bean");
            tvParkSelect.setText(bean.getPlatenum());
            plateNum = bean.getPlatenum();
            mSelectItems = new ArrayList<>();
            getStopRecordList(false, "正在加载");
        }
    }

    @OnClick({R.id.btnSure, R.id.tvParkSelect, R.id.tvDate})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvParkSelect:
                Intent intent = new Intent(getActivity(), MyCarActivity.class);
                // The "from" extra tells MyCarActivity where it was opened from.
                intent.putExtra("from", "consume");
                startActivityForResult(intent, REQ_CAR);
                break;
            case R.id.tvDate:
                // The current date text is passed to the picker as its starting value.
                customDatePicker.show(tvDate.getText().toString());
                break;
            case R.id.btnSure:
                double money = 0;
                // This guard ensures canInvoiceOrders ends with a comma before the substring
                // below.
                if (mSelectItems == null || mSelectItems.size() == 0) {
                    toast("请选择消费记录");
                    return;
                }
                String canInvoiceOrders = "";
                for (StopMonthBean item : mSelectItems) {
                    money += item.getTotalamount();
                    // Each id is followed by a comma, and the last one is cut off afterwards. For
                    // example, ids 12 and 15 give "12,15," and then "12,15".
                    canInvoiceOrders = canInvoiceOrders + item.getId() + ",";
                }

                Intent result = new Intent();
                result.putExtra(InvoiceActivity.EXTRA_AMOUNT, money);
                result.putExtra(InvoiceActivity.EXTRA_ORDERS, canInvoiceOrders.substring(0, canInvoiceOrders.length() - 1));
                result.putExtra(InvoiceActivity.EXTRA_TYPE, "1");
                // The host activity receives the amount, ids and type as its RESULT_OK data and
                // then finishes.
                getActivity().setResult(Activity.RESULT_OK, result);
                getActivity().finish();
                break;
        }

    }

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_month_comsume_layout;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Binds one StopMonthBean per row and keeps each row's checkbox in step with mSelectItems.
     */
    private class ConsumeMonAdapter extends BaseRecyclerAdapter<StopMonthBean> {

        public ConsumeMonAdapter(Collection<StopMonthBean> collection, int layoutResId, AdapterView.OnItemClickListener onItemClickListener) {
            super(collection, layoutResId, onItemClickListener);
        }

        @Override
        protected void onBindViewHolder(SmartViewHolder holder, final StopMonthBean model, int position) {
            TextView tvState = (TextView) holder.getView(R.id.tvState);
            CheckBox tvLocation = (CheckBox) holder.getView(R.id.cbLocation);
            TextView tvRentType = (TextView) holder.getView(R.id.tvRentType);
            TextView tvEnterTime = (TextView) holder.getView(R.id.tvEnterTime);
            ImageView imgInvoice = (ImageView) holder.getView(R.id.imgInvoice);

            // The old listener is removed first; otherwise setChecked on a recycled row would fire
            // it for the previous model.
            tvLocation.setOnCheckedChangeListener(null);

            // Status 3 shows the invoice mark and disables the checkbox, matching the select-all
            // rule that skips these records.
            if (model.getInvoicestatus() == 3) {
                imgInvoice.setVisibility(View.VISIBLE);
                tvLocation.setEnabled(false);
            } else {
                imgInvoice.setVisibility(View.GONE);
                tvLocation.setEnabled(true);
            }
            // Status codes not listed below keep the default label "已付款".
            String status = "已付款";
            switch (model.getStatus()) {
                case -1:
                    status = "删除";
                    break;
                case 1:
                    status = "待付款";
                    break;
                case 4:
                    status = "部分付款";
                    break;
                case 7:
                    status = "已付款";
                    break;
                case 8:
                    status = "已取消";
                    break;
                case 9:
                    status = "已完成";
                    break;
            }
            tvRentType.setText(String.format("车牌：%s", TextUtils.isEmpty(model.getPlatenumber()) ? "暂无" : model.getPlatenumber()));
            tvState.setText("月卡状态：" + status);
            tvEnterTime.setText(model.getRentto());
            tvLocation.setText(model.getParkName());
            // The checkbox state is taken from mSelectItems, so it survives recycling and
            // notifyDataSetChanged.
            tvLocation.setChecked(mSelectItems.contains(model));
            tvLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The contains check stops a repeat add, which would count the same record
                        // twice in the total.
                        if (!mSelectItems.contains(model)) {
                            mSelectItems.add(model);
                        }
                        // The select-all box turns on once every row in the adapter is selected.
                        if (mSelectItems.size() == mAdapter.getCount()) {
                            cbAll.setChecked(true);
                        }
                    } else {
                        mSelectItems.remove(model);
                        // Unchecking any row clears select-all; setChecked does not trigger
                        // cbAll's click listener, so other selections stay intact.
                        cbAll.setChecked(false);
                    }
                    updateSelect();
                }
            });
        }
    }
}
