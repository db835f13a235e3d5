/*
 * Lists the user's income records for one period, chosen by the position argument, with
 * pull-to-refresh, a load-more gesture and a tappable empty message. initData builds the footer
 * and the refresh listeners, picks the period, then requests data. Every request goes through
 * requestData, whose callback replaces the whole list and switches between the empty state and the
 * no-more footer. page and totalPage gate load-more, and the footer is added at most once.
 */
package cn.talrolor.cdb.fragment.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.EarningAdapter;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.entity.IncomeRecordBean;
import cn.talrolor.cdb.modules.share.MyParkingActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;

import com.blankj.utilcode.util.SpanUtils;
import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentEarnings extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.listView)
    ListView myListView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    private EarningAdapter earningAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private View footView;
    /**
     * Load-more only requests again while page is below totalPage. With both at 1, the first
     * load-more gesture disables loading and shows the footer instead.
     */
    private int page = 1;
    private int totalPage = 1;
    private String type = "all";
    private List<IncomeRecordBean> incomeList = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        initFootView();
        initRefreshLayout();
        // Positions 0, 1 and 2 select "all", "week" and "month", and any other value keeps the
        // "all" default. The fragment needs an arguments bundle, and a bundle without a position
        // reads as 0.
        switch (getArguments().getInt("position")) {
            case 0:
                type = "all";
                break;
            case 1:
                type = "week";
                break;
            case 2:
                type = "month";
                break;
        }

        tvEmpty.setText(new SpanUtils()
                .append("您还没任何收益哟~\n\n")
                .append("快去 ").appendImage(R.mipmap.emp_share_stall).append(" 吧!").create());
        // Stays hidden until a response or an error decides whether the list is empty.
        tvEmpty.setVisibility(View.GONE);
        earningAdapter = new EarningAdapter(getActivity(), incomeList);
        myListView.setDividerHeight(0);
        myListView.setAdapter(earningAdapter);
        requestData(type);
    }

    @OnClick(R.id.tvEmpty)
    public void onViewCLick(View view) {
        if (view.getId() == R.id.tvEmpty) {
            MyParkingActivity.redirectTo(getActivity());
        }
    }

    private void requestData(String type) {
        Callback<List<IncomeRecordBean>> callback = new Callback<List<IncomeRecordBean>>(getActivity(), "正在加载", new Circle()) {

            @Override
            public void onError(Throwable e) {
                // Stops both refresh indicators so they do not keep spinning, and shows the empty
                // message since no records arrived.
                super.onError(e);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
                tvEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(List<IncomeRecordBean> incomeRecordBeen) {
                // An empty result shows the empty message, removes the footer and re-enables
                // load-more. A non-empty one hides the message, disables load-more and adds the
                // footer.
                if (incomeRecordBeen.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    removeMoreLayout();
                } else {
                    tvEmpty.setVisibility(View.GONE);
                    setNoMoreLayout();
                }
                // The adapter was handed this same list, so it is cleared and refilled in place,
                // and each response replaces the rows rather than appending to them.
                incomeList.clear();
                incomeList.addAll(incomeRecordBeen);
                earningAdapter.updateData(incomeList);
            }
        };
        addRequest(callback);
        new AppRequest().findIncomeRecord(type).subscribe(callback);
    }

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_earnings_layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void initFootView() {
        footView = getActivity().getLayoutInflater().inflate(R.layout.my_custom_foot_layout, null);
    }

    private void setFootView() {
        // The footer-count check keeps the footer from being added twice, and passing false makes
        // it unselectable.
        if (footView != null && myListView.getFooterViewsCount() == 0)
            myListView.addFooterView(footView, null, false);
    }

    private void removeFootView() {
        if (footView != null)
            myListView.removeFooterView(footView);
    }

    private void initRefreshLayout() {
        myListView.setDividerHeight(0);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets to the first page before requesting again.
                page = 1;
                requestData(type);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (page < totalPage) {
                    page++;
                    requestData(type);
                } else {
                    mRefreshLayout.setEnableLoadmore(false);
                    mRefreshLayout.finishLoadmore();
                    setFootView();
                }
            }
        });
    }

    private void setNoMoreLayout() {
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefresh();
        setFootView();
    }

    private void removeMoreLayout() {
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefresh();
        removeFootView();
    }
}
