/*
 * Lists the user's point records in a pull-to-refresh RecyclerView with an empty-state layout.
 * initData shows the total, builds the adapter through initRefreshLayout and then starts the first
 * request. Every response, from that load or from a pull-down, goes to the same kind of callback,
 * which stops the refresh animations, toggles the empty state and refills mList for the adapter.
 * mList is the single list shared by the adapter and the callback.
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
import cn.talrolor.cdb.entity.IntegerListBean;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.EmptyLayout;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.github.ybq.android.spinkit.sprite.SpriteContainer;
import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Points detail page. The total comes from the "point" extra and the items from getIntegralList().
 * Pull-down reloads the whole list; load-more is turned off.
 */
public class IntegralActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.llEmpty)
    EmptyLayout llEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    private BaseRecyclerAdapter<IntegerListBean> mAdapter;
    /**
     * Backing list handed to the adapter when it is built and refilled in place by each response.
     */
    private List<IntegerListBean> mList = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.activity_integer_new_layout;
    }

    @Override
    protected void initTitle() {
        super.initTitle();

        new TitleBuilder(this).setMiddleTitleText("积分明细")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        String point = getIntent().getStringExtra("point");
        tvPoint.setText(point);
        // initRefreshLayout must run before getIntegralList, because onNext calls mAdapter.refresh
        // and mAdapter is only assigned there.
        initRefreshLayout();
        // The first load passes a Circle spinner as the loading view, while pull-down reloads pass
        // null instead.
        getIntegralList(new Circle());
    }


    /**
     * 获取积分明细
     */
    private void getIntegralList(SpriteContainer loadingView) {

        Callback<List<IntegerListBean>> callback = new Callback<List<IntegerListBean>>(this, "正在加载...", loadingView) {
            @Override
            public void onNext(List<IntegerListBean> httpResult) {
                // Both animations are stopped on every response, even though load-more is
                // disabled.
                if (mRefreshLayout != null) {
                    // 关闭上拉刷新
                    mRefreshLayout.finishLoadmore();
                    // 关闭下拉刷新
                    mRefreshLayout.finishRefresh();
                }
                // A null or empty result shows the NODATA state with a message. An empty list also
                // clears mList, while null shows the message but leaves the old items in mList.
                if (httpResult == null || httpResult.size() == 0) {
                    llEmpty.setErrorType(EmptyLayout.NODATA);
                    llEmpty.setErrorMessage("您还没有积分明细");
                } else {
                    llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);

                }
                if (httpResult != null) {
                    mList.clear();
                    mList.addAll(httpResult);
                }
                // refresh receives mList even when the response was null, so the adapter redraws
                // whatever mList still holds.
                mAdapter.refresh(mList);

            }
        };

        addRequest(callback);
        new AppRequest().getIntegralList().subscribe(callback);
    }


    private void initRefreshLayout() {
        // The empty layout starts hidden so it does not cover the list before the first response
        // decides.
        llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(
                mAdapter = new BaseRecyclerAdapter<IntegerListBean>(mList, R.layout.item_integer_layout, this) {
                    @Override
                    protected void onBindViewHolder(SmartViewHolder holder, IntegerListBean model, int position) {
                        TextView tyPayType = (TextView) holder.getView(R.id.tyPayType);
                        TextView tvUpdateTime = (TextView) holder.getView(R.id.tvUpdateTime);
                        TextView tvCount = (TextView) holder.getView(R.id.tvInteger);

                        tyPayType.setText(model.getEvent());
                        tvUpdateTime.setText(model.getCreatetime());
                        // A plus sign is put before the quantity, so 20 is shown as "+20".
                        tvCount.setText("+" + model.getIntegralquantity() + "");
                    }
                });
        //        禁用了上拉加载功能
        mRefreshLayout.setEnableLoadmore(false);

        //关闭自动加载功能
        mRefreshLayout.setEnableAutoLoadmore(false);
        //设置下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the full list with no loading view; the callback's finishRefresh call
                // ends this pull-down.
                getIntegralList(null);

            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


}
