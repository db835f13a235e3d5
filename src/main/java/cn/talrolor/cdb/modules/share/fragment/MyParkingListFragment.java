/*
 * Lists the parking places the current user has published, using fragment_common_list_layout.
 * initData sets up the RecyclerView with an adapter that starts empty. Each onResume calls
 * getShareList, which loads the list through AppRequest; its callback switches between the empty
 * layout and the list, copies the result into mList and refreshes the adapter. Tapping a row opens
 * SharePlaceDetailPayActivity for that place's id, and the bottom button opens
 * MyParkPlacePublishActivity.
 */
package cn.talrolor.cdb.modules.share.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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
import cn.talrolor.cdb.modules.share.MyParkPlacePublishActivity;
import cn.talrolor.cdb.modules.share.SharePlaceDetailPayActivity;
import cn.talrolor.cdb.modules.share.entity.MySharePlaceModel;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.EmptyLayout;
import cn.talrolor.cdb.widget.StateButton;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MyParkingListFragment extends BaseFragment {



    @BindView(R.id.llEmpty)
    EmptyLayout llEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.flBottomBtn)
    FrameLayout flBottomBtn;

    /**
     * Backing list that the row click handler indexes by position. It is cleared and refilled on
     * each load, so its positions match what refresh last received.
     */
    protected List<MySharePlaceModel> mList = new ArrayList<>();
    protected MyParkingListAdapter mMyParkingListAdapter;


    @Override
    protected void initData() {
        super.initData();


        // The loading state stays visible until the first result arrives in getShareList's onNext.
        llEmpty.setErrorType(EmptyLayout.NETWORK_LOADING);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with its own empty list; data arrives later through refresh.
        mMyParkingListAdapter = new MyParkingListAdapter(new ArrayList<>());
        mMyParkingListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads from mList rather than from the adapter, so this relies on mList holding
                // the same items, in the same order, as the adapter shows.
                MySharePlaceModel model = mList.get(position);


                SharePlaceDetailPayActivity.redirectToMy(getActivity(),model.id);


            }
        });
        recyclerView.setAdapter(mMyParkingListAdapter);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, rather than once in initData, lets the list pick up places
        // published in another screen when the user comes back.
        getShareList();
    }

    @OnClick({R.id.flBottomBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flBottomBtn:

                MyParkPlacePublishActivity.redirectTo(getActivity());
                break;
        }

    }

    private void getShareList() {

        Callback<List<MySharePlaceModel>> callback = new Callback<List<MySharePlaceModel>>(getActivity(), "正在加载", new Circle()) {
            @Override
            public void onNext(List<MySharePlaceModel> models) {

                // An empty result hides the list and shows the no-data message; any other size
                // hides the empty layout and shows the list.
                if(models.size() == 0){
                    llEmpty.setErrorType(EmptyLayout.NODATA);
                    llEmpty.setErrorMessage("暂无发布的车位哦");
                    recyclerView.setVisibility(View.GONE);
                }else{
                    llEmpty.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    recyclerView.setVisibility(View.VISIBLE);
                }

                // Clearing and adding in place keeps the same mList object that the click listener
                // reads.
                mList.clear();
                mList.addAll(models);
                mMyParkingListAdapter.refresh(mList);

            }
        };

        addRequest(callback);

        new AppRequest().getUserShareList().subscribe(callback);
    }

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_common_list_layout;
    }

    /**
     * Row adapter for item_my_pubish_stall. Each row shows the park name, a multi-line detail text
     * and the place image.
     */
    private class MyParkingListAdapter extends BaseRecyclerAdapter<MySharePlaceModel> {

        public MyParkingListAdapter(Collection<MySharePlaceModel> dataList) {
            super(dataList, R.layout.item_my_pubish_stall);
        }

        @Override
        protected void onBindViewHolder(SmartViewHolder holder, MySharePlaceModel model,
                                        int position) {

            StateButton btnAppoint = (StateButton)holder.getView(R.id.btnAppoint);
            TextView tvDetail = (TextView)holder.getView(R.id.tvDetail);
            TextView tvParkName = (TextView)holder.getView(R.id.tvParkName);
            ImageView imgPlace = (ImageView)holder.getView(R.id.imgPlace);


            tvParkName.setText(model.parkName);

            // A null or empty placeName prints as nothing, so the line still reads "车位编号: " with
            // an empty value after it.
            String detail = String.format("车位编号: %s", TextUtils.isEmpty(model.placeName) ? "" : model.placeName);

            StringBuilder sb = new StringBuilder();
            sb.append(detail);
            if("1".equals(model.status)){
                btnAppoint.setText("已上架");
                sb.append(String.format("\n共享周期:%s-%s",
                        TimeFormat.toDottedMinute(model.shareFrom),
                        TimeFormat.toDottedMinute(model.shareTo)));
            }else{
                btnAppoint.setText("未上架");
                sb.append(String.format("\n共享周期:"));

            }

            //出租价格
            sb.append(String.format("\n出租价格：%s元", model.price));
            // The publish time uses the dashed minute format, unlike the dotted format of the
            // share window above. A listed place therefore ends up with four lines: number,
            // window, price and publish time.
            sb.append(String.format("\n发布时间：%s", TimeFormat.toDashedMinute(model.createTime)));
            tvDetail.setText(sb.toString());

            // With no image path, the row falls back to the bundled place_image_small. Otherwise
            // Glide loads the path appended to a fixed base address, using App.instance rather
            // than the fragment as its context.
            if(!TextUtils.isEmpty(model.placeImgUrl)){
                Glide.with(App.instance).load("https://www.app.example/" + model.placeImgUrl).into(imgPlace);
            }else{
                imgPlace.setImageResource(R.mipmap.place_image_small);
            }


        }
    }

}
