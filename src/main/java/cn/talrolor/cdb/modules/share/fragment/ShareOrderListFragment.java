/*
 * Shows parking-space orders in one of two modes, chosen by the EXTRA_OPEN_TYPE argument: "share"
 * loads the shared-space order list, and any other value shows bflMyEarn and loads the user's own
 * space orders. initData builds the RecyclerView and its adapter over mList. lazyLoadData then
 * starts the matching request, and its callback copies a non-empty result into mList and refreshes
 * the adapter. The isMyRecord flag set in lazyLoadData is read later by the adapter, to label the
 * call button, and by the item listener, to pick which detail screen opens.
 */
package cn.talrolor.cdb.modules.share.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.smartAdapter.BaseRecyclerAdapter;
import cn.talrolor.cdb.Adapter.smartAdapter.SmartViewHolder;
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.constants.StateUtils;
import cn.talrolor.cdb.constants.TimeFormat;
import cn.talrolor.cdb.modules.share.MyEarningsActivity;
import cn.talrolor.cdb.modules.share.ShareOrderDetailActivity;
import cn.talrolor.cdb.modules.share.entity.OrderRecordModel;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.ButtonFrameLayout;
import cn.talrolor.cdb.widget.EmptyLayout;
import cn.talrolor.cdb.widget.dialog.CustomAlertDialog;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 共享车位订单（停车）
 */

public class ShareOrderListFragment extends BaseFragment {

    /**
     * Assigned in initData and dereferenced by both request callbacks when a response arrives.
     */
    private MyShareRecordAdapter mAdapter;
    /**
     * Shared backing list. The adapter is built over it, and each non-empty response replaces its
     * contents in place before refresh.
     */
    private List<OrderRecordModel> mList = new ArrayList<>();

    @BindView(R.id.bflMyEarn)
    ButtonFrameLayout bflMyEarn;
    @BindView(R.id.llEmpty)
    EmptyLayout llEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * False in the "share" mode and true otherwise. It is set in lazyLoadData and read at bind and
     * click time, so rows bound before it is set see the default false.
     */
    protected boolean isMyRecord;

    protected static final String EXTRA_OPEN_TYPE = "EXTRA_OPEN_TYPE";

    /**
     * Stores openType under EXTRA_OPEN_TYPE. Passing "share" selects the shared-order mode; any
     * other string, including null, selects the own-space mode.
     */
    public static ShareOrderListFragment newInstance(String openType) {
        ShareOrderListFragment fragment = new ShareOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_OPEN_TYPE, openType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_stop_record_layout;
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Calling equals on the literal means a null open type falls to the else branch instead of
        // throwing.
        if ("share".equals(getOpenType())) { //共享车位订单
            isMyRecord = false;
            requestShareRecordList();
        } else { //我的车位订单
            // Only this mode reveals the earnings button; the share mode leaves its layout-defined
            // visibility as it is.
            bflMyEarn.setVisibility(View.VISIBLE);
            isMyRecord = true;
            requestRecordList();
        }
    }

    /**
     * Returns "" when the fragment has no arguments, and null when arguments exist without the
     * key. lazyLoadData treats both as the own-space mode.
     */
    protected String getOpenType() {
        return getArguments() != null ?
                getArguments().getString(EXTRA_OPEN_TYPE) : "";
    }

    @OnClick({R.id.bflMyEarn})
    public void onViewClicked(View view) {
        // Only bflMyEarn is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.bflMyEarn:
                MyEarningsActivity.redirectTo(getActivity());
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Starts with the empty layout hidden; the callbacks switch it to NODATA when a list comes
        // back empty.
        llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new MyShareRecordAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setMyItemOnClickListener(new MyItemOnClickListener() {
            @Override
            public void onItemClick(OrderRecordModel model) {
                // Picks the detail screen by mode and passes the order id in both cases.
                if (isMyRecord) {
                    ShareOrderDetailActivity.redirectToMy(getActivity(), model.id);//我的车位
                } else {
                    ShareOrderDetailActivity.redirectTo(getActivity(), model.id); //共享车位列表
                }
            }

            @Override
            public void onClickCall(OrderRecordModel model) {
                // Hands the row's phone number to the call dialog.
                CustomAlertDialog.showCallDialog(getActivity(), model.phone);
            }
        });
    }

    private void requestRecordList() {
        Callback<List<OrderRecordModel>> callback =
                new Callback<List<OrderRecordModel>>(getActivity(),
                        "正在加载", new Circle()) {
                    @Override
                    public void onNext(List<OrderRecordModel> list) {
                        // An empty list leaves mList, the adapter and the recycler view's
                        // visibility unchanged and only shows the no-records message.
                        if (list.size() > 0) {
                            mList.clear();
                            mList.addAll(list);
                            mAdapter.refresh(mList);
                        } else {
                            llEmpty.setErrorType(EmptyLayout.NODATA);
                            llEmpty.setErrorMessage("没有预约记录哦");
                        }
                    }
                };
        addRequest(callback);
        new AppRequest().getMyShareRecordList()
                .subscribe(callback);
    }

    /**
     * 共享车位记录（订单）
     */
    protected void requestShareRecordList() {
        Callback<List<OrderRecordModel>> callback =
                new Callback<List<OrderRecordModel>>(getActivity(),
                        "正在加载", new Circle()) {
                    @Override
                    public void onNext(List<OrderRecordModel> list) {
                        // A non-empty list replaces mList, refreshes, shows the list and hides the
                        // empty layout. An empty list shows the message and hides the list with
                        // GONE, so the list takes no space.
                        if (list.size() > 0) {
                            mList.clear();
                            mList.addAll(list);
                            mAdapter.refresh(mList);
                            recyclerView.setVisibility(View.VISIBLE);
                            llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        } else {
                            llEmpty.setErrorType(EmptyLayout.NODATA);
                            llEmpty.setErrorMessage("没有记录哦");
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                };
        addRequest(callback);
        new AppRequest().shareRecordList()
                .subscribe(callback);
    }

    /**
     * Binds OrderRecordModel rows into item_parking_share_record and forwards call-button and row
     * taps to the one listener set through setMyItemOnClickListener.
     */
    private class MyShareRecordAdapter extends BaseRecyclerAdapter<OrderRecordModel> {

        protected MyItemOnClickListener mMyItemOnClickListener;

        public MyShareRecordAdapter(Collection<OrderRecordModel> collection) {
            super(collection, R.layout.item_parking_share_record);
        }

        @Override
        protected void onBindViewHolder(SmartViewHolder holder, OrderRecordModel model, int position) {
            TextView tvOderNo = holder.getView(R.id.tvOderNo);
            TextView tvParkName = holder.getView(R.id.tvParkName);
            TextView tvUserName = holder.getView(R.id.tvUserName);
            TextView tvShareDetail = holder.getView(R.id.tvShareDetail);
            Button btnCall = holder.getView(R.id.btnCall);
            TextView tvState = holder.getView(R.id.tvState);

            ImageView imgPlace = holder.getView(R.id.imgPlace);
            ImageView imgAvatar = holder.getView(R.id.imgAvator);

            tvOderNo.setText(String.format("订单编号：%s", model.id));
            tvParkName.setText(model.parkName);

            // Status is a numeric string mapped by StateUtils, and Integer.parseInt throws
            // NumberFormatException for non-numeric text. A null or empty status hides the label
            // with INVISIBLE, so the row keeps its space.
            if (!TextUtils.isEmpty(model.status)) {
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(StateUtils.getAppointState(Integer.parseInt(model.status)));
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }

            // Builds a four-line block. For example, placeName A12 and totalAmount 30 give lines
            // beginning 车位编号：A12 and 出租价格：30元, and both period ends and createTime go through
            // TimeFormat.
            tvShareDetail.setText(String.format("车位编号：%s", model.placeName)
                    + String.format("\n共享周期：%s-%s", TimeFormat.toDottedMinute(model.shareFrom), TimeFormat.toDottedMinute(model.shareTo))
                    + String.format("\n出租价格：%s元", model.totalAmount) //总价
                    + String.format("\n发布时间：%s", TimeFormat.toDashedMinute(model.createTime)));

            // Two lines: the member name, then the phone.
            tvUserName.setText(String.format("%s\n%s", model.memberName, model.phone));

            // A relative image path gets the fixed host prefixed before Glide loads it; with no
            // path, the bundled placeholder is shown.
            if (!TextUtils.isEmpty(model.placeImgUrl)) {
                Glide.with(App.instance).load("https://www.parking.example/" + model.placeImgUrl).into(imgPlace);
            } else {
                imgPlace.setImageResource(R.mipmap.place_image_small);
            }

            // headImg is loaded as given, without the host prefix used for placeImgUrl, and falls
            // back to the same placeholder.
            if (!TextUtils.isEmpty(model.headImg)) {
                Glide.with(App.instance).load(model.headImg).into(imgAvatar);
            } else {
                imgAvatar.setImageResource(R.mipmap.place_image_small);
            }

            // The label follows isMyRecord at bind time: own-space mode contacts the tenant, and
            // share mode contacts the owner.
            btnCall.setText(isMyRecord ? "联系租客" : "联系车位主");

            // A new listener is set on every bind, replacing the one left by the holder's previous
            // model, so recycled rows act on the current model.
            btnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before setMyItemOnClickListener is called are ignored.
                    if (mMyItemOnClickListener != null) {
                        mMyItemOnClickListener.onClickCall(model);
                    }
                }
            });

            // A tap anywhere on the row opens details through onItemClick, so llContentRoot must
            // exist in the item layout.
            holder.getView(R.id.llContentRoot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMyItemOnClickListener != null) {
                        mMyItemOnClickListener.onItemClick(model);
                    }
                }
            });

        }

        public void setMyItemOnClickListener(MyItemOnClickListener myItemOnClickListener) {
            this.mMyItemOnClickListener = myItemOnClickListener;
        }
    }

    /**
     * The callback pair that the fragment implements in initData: onItemClick opens details, and
     * onClickCall opens a call dialog.
     */
    protected interface MyItemOnClickListener {
        void onItemClick(OrderRecordModel model);

        void onClickCall(OrderRecordModel model); //拨打电话
    }
}
