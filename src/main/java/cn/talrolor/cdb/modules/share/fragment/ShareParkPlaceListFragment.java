/*
 * Lists the shared parking spaces of one park and opens the rent-and-pay screen for a chosen
 * space. initData resolves the park id, starts the list request, then sets up the RecyclerView
 * with an adapter over mList. The request callback later fills mList, refreshes the adapter and
 * switches between the list and the empty layout. A row tap and a tap on the row's rent button
 * both open SharePlaceDetailPayActivity with the space id, and the bflShareOrder button opens the
 * shared-order list.
 */
package cn.talrolor.cdb.modules.share.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.constants.TimeFormat;
import cn.talrolor.cdb.modules.share.ShareOrderListActivity;
import cn.talrolor.cdb.modules.share.SharePlaceDetailPayActivity;
import cn.talrolor.cdb.modules.share.entity.SharePlaceModel;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.EmptyLayout;
import cn.talrolor.cdb.widget.StateButton;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 共享车位列表
 */

public class ShareParkPlaceListFragment extends BaseFragment {

    /**
     * Declared as the base adapter type. It is assigned in initData after the request starts and
     * dereferenced when that request's onNext runs.
     */
    private BaseRecyclerAdapter<SharePlaceModel> mAdapter;
    /**
     * The same list instance the adapter is built over; the item click handler indexes it by
     * position.
     */
    private List<SharePlaceModel> mList = new ArrayList<>();

    @BindView(R.id.llEmpty)
    EmptyLayout llEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Key for newInstance arguments; initData falls back to the same key in the host activity's
     * intent when no argument is set.
     */
    public static final String EXTRA_PARK = "parkId";

    public static ShareParkPlaceListFragment newInstance(String parkId) {
        ShareParkPlaceListFragment fragment = new ShareParkPlaceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PARK, parkId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_stall_layout;
    }

    @Override
    protected void initData() {
        super.initData();

        // Uses the newInstance argument, else the attached activity's intent extra; if both are
        // missing null is passed to the request.
        String parkId = getArguments() != null ? getArguments().getString(EXTRA_PARK) : null;
        if (parkId == null) {
            parkId = getActivity().getIntent().getStringExtra(EXTRA_PARK);
        }
        Log.e(TAG, "parkId=" + parkId);
        // The request starts before mAdapter is assigned below, so its onNext relies on mAdapter
        // being set by the time a response arrives.
        requestParkLists(parkId);

        // Starts with the empty layout hidden until the response decides between the list and the
        // no-data message.
        llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new ShareParkPlaceListAdapter(mList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly, and after refresh mList holds the same rows the
                // adapter shows.
                SharePlaceDetailPayActivity.redirectTo(getActivity(), mList.get(position).id);
            }
        });
    }

    @OnClick({R.id.llEmpty, R.id.recyclerView, R.id.bflShareOrder})
    public void onViewClicked(View view) {
        // Of the three ids bound to this method, only bflShareOrder has a case; taps on llEmpty
        // and recyclerView reach it and do nothing.
        switch (view.getId()) {
            case R.id.bflShareOrder:
                ShareOrderListActivity.redirectTo(getActivity());
                break;
        }
    }

    /**
     * Renders SharePlaceModel rows with item_share_park_list: a text block, a place image and a
     * rent button. The text uses price where the order list uses totalAmount.
     */
    private class ShareParkPlaceListAdapter extends BaseRecyclerAdapter<SharePlaceModel> {

        public ShareParkPlaceListAdapter(Collection<SharePlaceModel> collection) {
            super(collection, R.layout.item_share_park_list);
        }

        @Override
        protected void onBindViewHolder(SmartViewHolder holder, SharePlaceModel model, int position) {
            StateButton btnAppoint = holder.getView(R.id.btnAppoint);
            TextView tvDetail = holder.getView(R.id.tvDetail);
            TextView tvParkName = holder.getView(R.id.tvParkName);

            ImageView imgPlace = holder.getView(R.id.imgPlace);

            // Null or empty parkName and placeName become "", but shareFrom, shareTo and price are
            // formatted as given, and %s prints a null value as null.
            tvParkName.setText(TextUtils.isEmpty(model.parkName) ? "" : model.parkName);

            StringBuilder builder = new StringBuilder();
            builder.append(String.format("车位编号: %s", TextUtils.isEmpty(model.placeName) ? "" : model.placeName));
            builder.append(String.format("\n共享周期:%s-%s", TimeFormat.toDottedMinute(model.shareFrom), TimeFormat.toDottedMinute(model.shareTo)));
            builder.append(String.format("\n出租价格：%s元", model.price));
            // Formats createTime with toDashedDay, not the toDashedMinute the order list uses.
            builder.append(String.format("\n发布时间：%s", TimeFormat.toDashedDay(model.createTime)));

            btnAppoint.setText("租车位");

            tvDetail.setText(builder.toString());

            // A relative path gets the fixed host prefixed for Glide; otherwise the bundled
            // placeholder image is used.
            if (!TextUtils.isEmpty(model.placeImgUrl)) {
                Glide.with(App.instance).load("https://www.parking.example/" + model.placeImgUrl).into(imgPlace);
            } else {
                imgPlace.setImageResource(R.mipmap.place_image_small);
            }

            // The rent button opens the same screen as a row tap but takes the id from the bound
            // model rather than by position.
            btnAppoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharePlaceDetailPayActivity.redirectTo(getActivity(), model.id);
                }
            });

        }
    }

    /**
     * Loads the park's shared spaces behind a loading indicator. A non-empty result replaces mList
     * and shows the list; an empty one hides the list with GONE and shows the no-spaces message.
     */
    private void requestParkLists(String parkId) {
        Callback<List<SharePlaceModel>> callback =
                new Callback<List<SharePlaceModel>>(getActivity(),
                        "正在加载", new Circle()) {
                    @Override
                    public void onNext(List<SharePlaceModel> list) {
                        if (list.size() > 0) {
                            mList.clear();
                            mList.addAll(list);
                            mAdapter.refresh(mList);
                            recyclerView.setVisibility(View.VISIBLE);
                            llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            llEmpty.setErrorType(EmptyLayout.NODATA);
                            llEmpty.setErrorMessage("没有共享车位哦");
                        }
                    }
                };
        addRequest(callback);
        new AppRequest().parkShareParkPlaceList(parkId)
                .subscribe(callback);
    }
}
