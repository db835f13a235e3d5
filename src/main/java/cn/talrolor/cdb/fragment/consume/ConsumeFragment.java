/*
 * Shows a list of stop records loaded from the server, lets the user tick records, and returns the
 * ticked ones to the hosting activity for an invoice. Loading starts in lazyLoadData. The date
 * picker, the car chooser and pull-to-refresh each reload through getStopRecordList, using the
 * current date and plateNum filters. mSelectItems is the shared selection: the adapter reads it to
 * check rows, the row checkboxes and the two select-all boxes change it, and updateSelect sums it
 * into tvPayMoney. getStopRecordList and the tvDate click rely on mAdapter and customDatePicker,
 * which initData creates.
 */
package cn.talrolor.cdb.fragment.consume;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.talrolor.cdb.entity.car.StopRecordBean;
import cn.talrolor.cdb.modules.account.InvoiceActivity;
import cn.talrolor.cdb.modules.car.MyCarActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.EmptyLayout;
import cn.talrolor.cdb.widget.datepick.CustomDatePicker;

import com.blankj.utilcode.util.SpanUtils;
import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ConsumeFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Request code for the car chooser; onActivityResult reacts only to this code.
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
    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.cbDate)
    CheckBox cbDate;
    @BindView(R.id.tvCarSelct)
    TextView tvCarSelct;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.llGroup)
    LinearLayout llGroup;
    /**
     * Filters passed with every list request; they are kept non-null and are empty when unset.
     */
    private String date = "";
    private String plateNum = "";
    private CustomDatePicker customDatePicker;
    /**
     * The current selection; it is replaced with a new list, not cleared, whenever a filter or a
     * select-all box changes.
     */
    protected List<StopRecordBean> mSelectItems = new ArrayList<>();
    /**
     * Formats amounts with two decimals, e.g. 12.5 becomes 12.50 and 3 becomes 3.00.
     */
    DecimalFormat mDecimalFormat = new DecimalFormat("######0.00");
    private BaseRecyclerAdapter<StopRecordBean> mAdapter;

    /**
     * param is stored only when non-empty, so initSelectData sees either no arguments or a
     * non-empty comma-separated id string.
     */
    public static ConsumeFragment newInstance(String param) {
        ConsumeFragment fragment = new ConsumeFragment();
        if (!TextUtils.isEmpty(param)) {
            Bundle args = new Bundle();
            args.putString(InvoiceActivity.EXTRA_ORDERS, param);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // This is the only load with isFirst true, so preselection from the arguments happens only
        // on the first load.
        getStopRecordList(true, "正在加载");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CAR) {
            // Without returned data, the car filter stays as it was.
            if (data != null) {
                CarListBean bean = (CarListBean) data.getSerializableExtra("bean");
                tvCarSelct.setText(bean.getPlatenum());
                plateNum = bean.getPlatenum();
                // Changing the car filter starts an empty selection before the reload.
                mSelectItems = new ArrayList<>();
                getStopRecordList(false, "正在加载");
            }
        }

    }

    @OnClick({R.id.tvCarSelct, R.id.btnSure, R.id.tvDate})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSure:
                // The guard also ensures that orders below ends with a comma, which the substring
                // then cuts off.
                if (mSelectItems == null || mSelectItems.size() == 0) {
                    toast("请选择消费记录");
                    return;
                }
                double money = 0;
                String orders = "";
                // E.g. ids 12 and 15 with amounts 10.0 and 5.5 give money 15.5 and orders
                // "12,15,", which is sent as "12,15".
                for (StopRecordBean bean : mSelectItems) {
                    money += bean.getTotalamount();
                    orders = orders + bean.getId() + ",";
                }
                Intent intent = new Intent();
                intent.putExtra(InvoiceActivity.EXTRA_AMOUNT, money);
                intent.putExtra(InvoiceActivity.EXTRA_ORDERS, orders.substring(0, orders.length() - 1));
                intent.putExtra(InvoiceActivity.EXTRA_TYPE, "0");
                // The hosting activity finishes with this result, so its caller receives the
                // amount, the order ids and the type.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case R.id.tvCarSelct:
                Intent intentCar = new Intent(getActivity(), MyCarActivity.class);
                // The chosen car comes back through onActivityResult under REQ_CAR.
                intentCar.putExtra("from", "consume");
                startActivityForResult(intentCar, REQ_CAR);
                break;
            case R.id.tvDate:
                // The picker opens at the date currently shown in tvDate.
                customDatePicker.show(tvDate.getText().toString());
                break;
        }
    }

    private void initPick() {
        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // An empty time clears the date filter and hides llGroup; otherwise only the date
                // part is kept, e.g. "2019-05-06 00:00" becomes "2019-05-06".
                if (TextUtils.isEmpty(time)) {
                    tvDate.setText("");
                    date = "";
                    cbDate.setText("全选");
                    llGroup.setVisibility(View.GONE);
                } else {
                    tvDate.setText(time.split(" ")[0]);
                    cbDate.setText(time.split(" ")[0]);
                    llGroup.setVisibility(View.VISIBLE);
                    date = time.split(" ")[0];
                }
                // Any date change drops the selection and reloads with the new filter.
                mSelectItems = new ArrayList<>();
                getStopRecordList(false, "正在加载");

            }
        }, "2018-01-01 00:00", "2030-01-01 00:00"); // 日期格式：yyyy-MM-dd HH:mm
        customDatePicker.setTitle("请选择日期");
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.showYearMonth(false);
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    private void getStopRecordList(boolean isFirst, String message) {
        // TextUtils.isEmpty is also true for null, so a null filter is sent as an empty string.
        if (TextUtils.isEmpty(date)) {
            date = "";
        }
        if (TextUtils.isEmpty(plateNum)) {
            plateNum = "";
        }
        // The list is emptied right away so that old rows do not show while the request runs.
        mAdapter.refresh(new ArrayList<StopRecordBean>());
        Callback callback = new Callback<List<StopRecordBean>>(getActivity(), message, new Circle()) {
            @Override
            public void onNext(List<StopRecordBean> list) {
                // After unbind these view fields are null, so a response that arrives then is
                // ignored.
                if (mRefreshLayout == null) {
                    return;
                }
                mRefreshLayout.finishLoadmore();
                mRefreshLayout.finishRefresh();
                if (list == null || list.size() == 0) {
                    llEmpty.setErrorType(EmptyLayout.NODATA);
                    llEmpty.setErrorMessage("您还没有消费记录哟");
                } else {
                    llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                // Preselection runs before the adapter gets the list, so the rows bind already
                // checked.
                if (isFirst) {
                    initSelectData(list);
                }
                mAdapter.refresh(list != null ? list : new ArrayList<StopRecordBean>());
                // cbAll is reset on each load, and updateSelect recomputes the total from whatever
                // selection remains.
                cbAll.setChecked(false);
                updateSelect();

            }
        };
        addRequest(callback);
        // The request carries the date and plate filters; its results arrive in onNext above.
        new AppRequest().getInvStopRecordList(date, plateNum).subscribe(callback);
    }

    /**
     * Adds every loaded record to the selection except the invoiced ones (invoicestatus 3).
     */
    private void selectUninvoiced() {
        for (StopRecordBean bean : mAdapter.getList()) {
            if (bean.getInvoicestatus() != 3) {
                mSelectItems.add(bean);
            }
        }
    }

    /**
     * Matches each id from the EXTRA_ORDERS argument against the loaded records by string
     * equality. An id that matches several records adds each of them, and an id with no match is
     * skipped.
     */
    protected void initSelectData(List<StopRecordBean> list) {
        mSelectItems = new ArrayList<>();
        String orders = "";
        if (getArguments() != null) {
            orders = getArguments().getString(InvoiceActivity.EXTRA_ORDERS);
        }

        if (!TextUtils.isEmpty(orders) && list != null) {
            // E.g. "12,15" splits into "12" and "15", selecting the records whose getId is one of
            // these.
            String[] strs = orders.split(",");
            for (int i = 0; i < strs.length; i++) {
                for (StopRecordBean bean : list) {
                    if (strs[i].equals(bean.getId())) {
                        mSelectItems.add(bean);
                    }
                }
            }
        }

    }

    @Override
    protected void initData() {
        super.initData();
        llEmpty.setErrorType(EmptyLayout.NODATA);
        initPick();
        // cbDate and cbAll act the same way: when ticked they select every loaded record that is
        // not invoiced, and when unticked they clear the selection. notifyDataSetChanged then
        // rebinds the rows to show the change.
        cbDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectItems = new ArrayList<>();
                if (cbDate.isChecked()) {
                    selectUninvoiced();
                }
                mAdapter.notifyDataSetChanged();
                updateSelect();
            }
        });
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectItems = new ArrayList<>();
                if (cbAll.isChecked()) {
                    selectUninvoiced();
                }
                mAdapter.notifyDataSetChanged();
                updateSelect();
            }
        });
        llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);
        //设置RecyclerView
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is assigned inside the setAdapter call; its rows read mSelectItems to decide
        // whether they are checked.
        recyclerView.setAdapter(mAdapter = new BaseRecyclerAdapter<StopRecordBean>(new ArrayList<StopRecordBean>(), R.layout.item_parent_layout, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, StopRecordBean model, int position) {
                TextView tvFees = (TextView) holder.getView(R.id.tvFees);
                CheckBox cbLocation = (CheckBox) holder.getView(R.id.cbLocation);
                TextView tvPlateNum = (TextView) holder.getView(R.id.tvPlateNum);
                TextView tvEnterTime = (TextView) holder.getView(R.id.tvEnterTime);
                ImageView imgInvoice = (ImageView) holder.getView(R.id.imgInvoice);
                // The old listener is removed first; otherwise setChecked on a recycled row would
                // fire the listener for the record it showed before and change the selection.
                cbLocation.setOnCheckedChangeListener(null);
                // Records with invoicestatus 3 show the invoice mark and cannot be ticked.
                if (model.getInvoicestatus() == 3) {
                    imgInvoice.setVisibility(View.VISIBLE);
                    cbLocation.setEnabled(false);
                } else {
                    imgInvoice.setVisibility(View.GONE);
                    cbLocation.setEnabled(true);
                }
                tvPlateNum.setText("车牌：" + model.getPlatenumber());
                tvEnterTime.setText("入场日期：" + model.getCreatetime());
                cbLocation.setText(model.getParkName());
                cbLocation.setChecked(mSelectItems.contains(model));
                cbLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                        if (isCheck) {
                            if (!mSelectItems.contains(model)) {
                                mSelectItems.add(model);
                            }
                            // Once every loaded row is selected, cbAll is ticked too; unticking
                            // any row unticks cbAll.
                            if (mSelectItems.size() == mAdapter.getCount()) {
                                cbAll.setChecked(true);
                            }

                        } else {
                            mSelectItems.remove(model);
                            cbAll.setChecked(false);
                        }
                        updateSelect();
                    }
                });
                // Statuses 3, 7 and 9 show the total amount as plain text; any other status shows
                // the order amount after a red label built with SpanUtils.
                if (model.getStatus() == 3 || model.getStatus() == 7 || model.getStatus() == 9) {
                    tvFees.setText("已缴费" + model.getTotalamount() + "元");
                } else {
                    tvFees.setText(new SpanUtils().append("未缴费").setForegroundColor(Color.RED).append(model.getOrderamount() + "元").create()
                    );
                }

            }
        });

        // Load-more is off, so pull-to-refresh is the only gesture that reloads the list.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh keeps the current selection and reloads with the same filters.
                getStopRecordList(false, " ");
            }
        });

    }

    /**
     * Counts the selection and sums getTotalamount, e.g. two records of 10.0 and 5.5 show a count
     * of 2 and a total of 15.50.
     */
    protected void updateSelect() {
        int count = mSelectItems.size();
        double money = 0;
        for (StopRecordBean bean : mSelectItems) {
            money += bean.getTotalamount();
        }
        tvPayMoney.setText(String.format("%d次消费共%s元", count, mDecimalFormat.format(money)));
    }


    /**
     * This fragment is passed to mAdapter as its item click listener, but this method does
     * nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_consume_layout;
    }
}
