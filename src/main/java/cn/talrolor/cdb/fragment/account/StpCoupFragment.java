/*
 * Shows the user's coupons from one list in the response, chosen by the "type" argument: "1" takes
 * result1, and any other value takes result2. initData connects the RecyclerView to an adapter
 * over mList and turns off pull-refresh and load-more. lazyLoadData reads the type and sends a
 * single coupon request. The callback then either shows the empty layout or replaces mList and
 * refreshes the adapter. mList is shared by the adapter, the callback and the click handler. A
 * click posts that row's code and name as a CouponSelectEvent on the default EventBus.
 */
package cn.talrolor.cdb.fragment.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.talrolor.cdb.Adapter.smartAdapter.BaseRecyclerAdapter;
import cn.talrolor.cdb.Adapter.smartAdapter.SmartViewHolder;
import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.account.CouponListBean;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.EmptyLayout;

import com.github.ybq.android.spinkit.style.Circle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 停车券
 */

public class StpCoupFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.llEmpty)
    EmptyLayout emptyLayout;

    private BaseRecyclerAdapter<CouponListBean.ObjBean> mAdapter;


    private int page = 1;
    private String rows = "10";

    /**
     * Backing list that is handed to the adapter and read by onItemClick, so adapter positions
     * index straight into it.
     */
    private List<CouponListBean.ObjBean> mList = new ArrayList<>();

    private String type;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_coupon_layout;
    }
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // The type must be read before requestData, because the response callback uses it to pick
        // the list and the empty message.
        type = getArguments().getString("type");
        TLog.i(TAG,"type:"+type);
        requestData();
    }

    @Override
    protected void initData() {
        super.initData();
        // The empty layout stays hidden until a response reports no coupons.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);


        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing this as the listener makes the adapter deliver item clicks to onItemClick.
        recyclerView.setAdapter(mAdapter = new BaseRecyclerAdapter<CouponListBean.ObjBean>(mList,R.layout.item_coupon_fragment_layout,this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, CouponListBean.ObjBean model, int position) {
                TextView tvType = holder.getView(R.id.tvType);
                TextView tvCoupCode = holder.getView(R.id.tvCoupCode);
                TextView tvUseTime = holder.getView(R.id.tvUseTime);
                TextView tvState = holder.getView(R.id.tvState);
                LinearLayout llbg = holder.getView(R.id.llbg);

                tvCoupCode.setText("编码："+model.getCouponcode());
                tvUseTime.setText("有效期："+model.getValidfrom()+"~"+model.getValidto());
                // Every row shows the unused state and background, whatever the model holds.
                tvState.setText("未使用");
                llbg.setBackgroundResource(R.mipmap.coupon_unused_bg);
                tvType.setText(model.getCouponName());
            }
        });
        // With both gestures off, the list is filled only by the request made in lazyLoadData.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(false);
    }



    private void requestData(){
        Callback<CouponListBean> callback = new Callback<CouponListBean>(getActivity(),"正在加载", new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The views may already have been nulled by the unbinder when an error arrives, so
                // they are checked before use.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onNext(CouponListBean homeBean) {
                // For example, type "2" with an empty result2 shows NODATA with the coupon
                // message. If type is neither "1" nor "2", this test never matches, so the else
                // branch fills the list from result2 even when it is empty.
                if ((homeBean.getResult1().size()==0&&"1".equals(type))
                        ||(homeBean.getResult2().size()==0&&"2".equals(type))){
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    if ("1".equals(type)){
                        emptyLayout.setErrorMessage("您还没有停车券哦~");
                    }else{
                        emptyLayout.setErrorMessage("您还没有优惠券哦~");
                    }
                }else{
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // Clearing first makes a repeated response replace the rows rather than add to
                    // them.
                    mList.clear();
                    if ("1".equals(type)){
                        mList.addAll(homeBean.getResult1());
                    }else{
                        mList.addAll(homeBean.getResult2());
                    }
                    mAdapter.refresh(mList);
                }
            }
        };
        addRequest(callback);
        new AppRequest()
                .getCouponList()
                .subscribe(callback);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mList directly; position 0 gives the first coupon shown.
        String couponcode = mList.get(position).getCouponcode();
        String couponName = mList.get(position).getCouponName();
        EventBus.getDefault().post(new Events.CouponSelectEvent(couponcode,couponName));
    }
}
