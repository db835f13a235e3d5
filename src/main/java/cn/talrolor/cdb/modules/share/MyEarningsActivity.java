/*
 * Earnings screen that loads an earnings summary and income records through AppRequest and shows
 * the totals and a list, or an empty state. It also lets the user withdraw the available balance.
 * onCreate attaches the adapter to the shared record list and starts the first load. The load
 * callback stores the result in mMyEarnInfoModel, which the withdraw click reads. A successful
 * withdrawal triggers a fresh load, so the totals and the list update after it.
 */
package cn.talrolor.cdb.modules.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.constants.TimeFormat;
import cn.talrolor.cdb.modules.share.entity.MyEarnInfoModel;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.EmptyLayout;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MyEarningsActivity extends BaseActivity {


    @BindView(R.id.tvToWithDraw)
    TextView tvToWithDraw;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.EmptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvCash)
    TextView tvCash;
    @BindView(R.id.earning_layout)
    LinearLayout earningLayout;

    /**
     * Built over mIncomeRecordModels, so the adapter and the load callback work on the same list
     * instance.
     */
    protected EarningAdapter mEarningAdapter;

    /**
     * Owned by the activity; every successful load clears it and refills it from the response.
     */
    protected List<MyEarnInfoModel.IncomeRecordModel> mIncomeRecordModels = new ArrayList<>();
    /**
     * Null until the first load succeeds; the withdraw click checks it before reading the balance.
     */
    protected MyEarnInfoModel mMyEarnInfoModel;

    /**
     * Convenience launcher that starts this screen from any Context.
     */
    public static void redirectTo(Context context) {
        Intent i = new Intent(context, MyEarningsActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBuilder builder = new TitleBuilder(this);
        builder.setMiddleTitleText("我的收益")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // recyclerView is used right after super.onCreate, so the bound views must already be set
        // by then.
        super.onCreate(savedInstanceState);
        mEarningAdapter = new EarningAdapter(mIncomeRecordModels);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mEarningAdapter);

        getMyEarnInfo();
    }

    @OnClick(R.id.tvCash)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCash:
                // The available balance string from the last load is what gets passed to getEarn.
                if (mMyEarnInfoModel != null) {
                    getEarn(mMyEarnInfoModel.moneyMap.accountAmount);
                } else {
                    toast("没有可提现金额");
                }
                break;
        }
    }

    private void getMyEarnInfo() {
        // The callback carries a loading message and a Circle spinner; addRequest hands it to
        // BaseActivity before the request is subscribed.
        Callback<MyEarnInfoModel> callback = new Callback<MyEarnInfoModel>(this, "正在加载", new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(MyEarnInfoModel myEarnInfoModel) {
                mMyEarnInfoModel = myEarnInfoModel;
                // The list is cleared first so that reloading, for example after a withdrawal,
                // does not duplicate rows.
                mIncomeRecordModels.clear();
                // With three records the list is refreshed and shown and the empty layout is
                // hidden; with zero records the list is hidden and the empty layout shows the
                // no-data message.
                if (myEarnInfoModel.recordMap.size() > 0) {
                    mIncomeRecordModels.addAll(myEarnInfoModel.recordMap);
                    mEarningAdapter.refresh(mIncomeRecordModels);
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    emptyLayout.setErrorMessage("暂无数据");
                }

                // The totals are updated in both branches, so the balance shows even when there
                // are no records.
                tvTotal.setText(myEarnInfoModel.moneyMap.cumulateIncome);
                tvToWithDraw.setText(myEarnInfoModel.moneyMap.accountAmount);
            }
        };
        addRequest(callback);
        new AppRequest().getMyEarnInfo().subscribe(callback);
    }

    /**
     * On success the screen reloads the earnings info before showing the success toast, so the
     * displayed balance reflects the withdrawal.
     */
    protected void getEarn(String earnEarningsId) {
        Callback<String> callback = new Callback<String>(this, "正在加载", new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(String unUse) {
                getMyEarnInfo();
                toast("提现成功！");
            }
        };
        addRequest(callback);
        new AppRequest().myEarnToCash(earnEarningsId).subscribe(callback);
    }
    /**
     * Binds each income record into the item_earnings_layout row.
     */
    private class EarningAdapter extends BaseRecyclerAdapter<MyEarnInfoModel.IncomeRecordModel> {

        public EarningAdapter(Collection<MyEarnInfoModel.IncomeRecordModel> collection) {
            super(collection, R.layout.item_earnings_layout);
        }

        @Override
        protected void onBindViewHolder(SmartViewHolder helper, MyEarnInfoModel.IncomeRecordModel item, int position) {
            TextView tvMakeType = (TextView) helper.getView(R.id.tvMakeType);
            TextView tvTime = (TextView) helper.getView(R.id.tvTime);
            TextView tvEarning = (TextView) helper.getView(R.id.tvEarning);
            TextView tvDetail = (TextView) helper.getView(R.id.tvDetail);

            tvTime.setText(TimeFormat.toDottedMinute(item.createTime));
            // "2".equals keeps a null recordType out of this branch. An amount of 50 shows as
            // "50元" in red here, and as "+50元" in the theme color otherwise.
            if ("2".equals(item.recordType)) {
                tvMakeType.setText("提现金额");//2 ：提现金额；
                tvEarning.setTextColor(Color.RED);
                tvEarning.setText(item.amount+"元");
            } else {
                tvMakeType.setText("租车收益");
                tvEarning.setText("+"+item.amount+"元");
                tvEarning.setTextColor(getResources().getColor(R.color.common_theme_bg));
            }
            // The record's content is shown as the order number.
            tvDetail.setText(String.format("订单编号：%s", item.content));
        }
    }

    @Override
    protected int getContentView() {
        // Layout id that BaseActivity inflates for this screen.
        return R.layout.activity_my_earnings;
    }

}
