/*
 * Shows the wallet balance and a list of wallet records, with pull-to-refresh. initData shows a
 * zero placeholder balance, sets up the list and refresh control, then calls requestWallet. The
 * wallet callback writes the balance and only then calls requestWalletRecord, so the records are
 * requested from the wallet callback's onNext and not on their own. The records callback copies
 * its results into mList, the same list instance the adapter was built with, and shows or hides
 * the empty view.
 */
package cn.talrolor.cdb.modules;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.talrolor.cdb.Adapter.smartAdapter.BaseRecyclerAdapter;
import cn.talrolor.cdb.Adapter.smartAdapter.SmartViewHolder;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.account.WalletBean;
import cn.talrolor.cdb.entity.account.WalletRecordBean;
import cn.talrolor.cdb.entity.enmu.PayType;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.EmptyLayout;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.blankj.utilcode.util.SpanUtils;
import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值余额
 */
public class TouchBalanceActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.llEmpty)
    EmptyLayout llEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Assigned inside initRefreshLayout, so it stays null until initData has run; the records
     * callback calls refresh on it.
     */
    private BaseRecyclerAdapter<WalletRecordBean> mAdapter;
    /**
     * Shared with the adapter and cleared and refilled in place by the records callback, never
     * replaced by a new list.
     */
    private List<WalletRecordBean>mList=new ArrayList<>();
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    protected void initData() {
        super.initData();
        // Placeholder shown until the wallet response arrives: the currency sign at size 16 and
        // the amount at size 29, with true passed as setFontSize's dp flag.
        tvMoney.setText(new SpanUtils()
                .append("￥").setFontSize(16,true)
                .append("0.00").setFontSize(29,true)
                .create());
        // Runs before requestWallet so that mAdapter exists by the time the chained records
        // callback refreshes it.
        initRefreshLayout();
        requestWallet();
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout(){
        // The empty view starts hidden; the records callback decides whether to show it.
        llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives mList itself, and each row is inflated from item_rechrge_layout.
        recyclerView.setAdapter(mAdapter=new BaseRecyclerAdapter<WalletRecordBean>(mList,R.layout.item_rechrge_layout,this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, WalletRecordBean model, int position) {
                TextView tvPayAmount = holder.getView(R.id.tvPayAmount);
                TextView tvUpdateTime = holder.getView(R.id.tvUpdateTime);
                TextView tvPayType = holder.getView(R.id.tvPayType);
                TextView tvPayState = holder.getView(R.id.tvPayState);
                tvPayAmount.setText(model.getConsumption()+"元");
                tvUpdateTime.setText(model.getCreatetime());
                tvPayState.setText(model.getDisplayOrderType());
                // The payment type label comes from looking up the record's paymenttypeid through
                // PayType.getPayTypeById.
                tvPayType.setText(PayType.getPayTypeById(model.getPaymenttypeid()).label);
            }
        });
        // Only pull-down refresh is enabled; load-more is turned off because the records request
        // takes no page argument.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads the balance first. The request callbacks show their own loading
                // dialog, so the pull indicator is finished here whether or not the requests succeed.
                requestWallet();
                refreshLayout.finishRefresh();
            }
        });
    }


    private void requestWallet(){
        Callback<WalletBean> callback =new Callback<WalletBean>(this,"正在加载...",new Circle()) {
            @Override
            public void onNext(WalletBean walletBean) {
                // The balance is turned into text by concatenation with an empty string, so it
                // appears in the value's own string form, with no added formatting.
                tvMoney.setText(new SpanUtils()
                        .append("￥").setFontSize(16,true)
                        .append(walletBean.getBalance()+"").setFontSize(29,true)
                        .create());

                // Chaining here means each refresh makes the wallet call and then the records call
                // in that order.
                requestWalletRecord();
            }
        };
        addRequest(callback);
        new AppRequest().queryWallet().subscribe(callback);
    }

    /**
     * 获得钱包的记录
     */
    private void requestWalletRecord() {

        Callback<List<WalletRecordBean>> callback = new Callback<List<WalletRecordBean>>(this,"正在加载...",new Circle()) {
            @Override
            public void onNext(List<WalletRecordBean> list) {

                // The null check matters because unbinding sets mRefreshLayout to null, and a
                // response can arrive after that. Calling both finish methods stops whichever
                // indicator is still showing.
                if (mRefreshLayout!=null){
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.finishRefresh();
                }
                // A null or empty list shows NODATA with a message. Any list with items hides the
                // empty view.
                if (list == null||list.size()==0) {
                    llEmpty.setErrorType(EmptyLayout.NODATA);
                    llEmpty.setErrorMessage("您还没有充值记录哟");
                }else {
                    llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                // A null list leaves mList's previous rows in place, while an empty list clears
                // them. In both cases the adapter is refreshed from mList.
                if (list!=null){
                    mList.clear();
                    mList.addAll(list);
                }
                mAdapter.refresh(mList);
            }
        };
        addRequest(callback);
        new AppRequest().getExpressRecord().subscribe(callback);
    }

    @Override
    protected int getContentView() {
        return R.layout.actviity_touch_balance_layout;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The title bar's left back image closes this activity.
        new TitleBuilder(this)
                .setMiddleTitleText("余额明细")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
