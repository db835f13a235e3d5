/*
 * Shows the parking spaces of one car park in a three-column grid, above a coloured line with its
 * total and reservable place counts. initData reads the car park from the launching intent and
 * finishes if it is missing. It then builds the adapter and requests the list with status "3". The
 * search button switches the status between "0" and "3", and refresh repeats the current status.
 * Each response replaces the adapter's items and sets the search button background to match the
 * status that was requested. Tapping a space whose caruse is "0" opens the payment screen; other
 * values only show a toast.
 */
package cn.talrolor.cdb.modules.reservation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.car.CommonParkBean;
import cn.talrolor.cdb.modules.reservation.adapter.ParkSpaceListAdapter;
import cn.talrolor.cdb.modules.reservation.entity.ParkPlaceModel;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.ButtonFrameLayout;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

public class ParkPlaceListActivity extends BaseActivity {

    @BindView(R.id.tvPlaceDesc)
    TextView mPlaceDescTv;
    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.bflSearch)
    ButtonFrameLayout mSearchBtn;
    @BindView(R.id.bflRefresh)
    ButtonFrameLayout mRefresh;

    protected String mCurrentSelectStatus;
    private ParkSpaceListAdapter mParkSpaceListAdapter;
    private CommonParkBean.ContentsBean mParkInfoBean;

    private List<ParkPlaceModel.ParkPlace> mParkList = new ArrayList<>();

    /**
     * The car park is stored under "EXTRA_PARK_INFO". initData reads it back under that same key
     * with getSerializableExtra, so the two keys must stay equal.
     */
    public static void redirectTo(Context context, CommonParkBean.ContentsBean parkInfoBean) {
        Intent intent = new Intent(context, ParkPlaceListActivity.class);
        intent.putExtra("EXTRA_PARK_INFO", parkInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("选择车位")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_reservation_place_list;
    }

    @Override
    protected void initData() {
        super.initData();


        if (getIntent() != null) {
            mParkInfoBean = (CommonParkBean.ContentsBean) getIntent().getSerializableExtra("EXTRA_PARK_INFO");
            // Without the car park nothing can be requested, because requestList reads its local
            // number. So the screen closes before any view or adapter setup.
            if (mParkInfoBean == null) {
                finish();
                return;
            }
            {
                // Counts are formatted with %s, so a null count would show as the text "null"
                // rather than throw.
                String placeCountStr = String.format("总车位数：%s个", mParkInfoBean.getPlaceCount());
                String residueStr = String.format("可预约车位数：%s个", mParkInfoBean.getResiduePlace());

                // The four-space gap sets where the colours start and end. For example, if
                // placeCountStr is 10 characters long, blue covers 0 to 10 and green runs from 14
                // to the end.
                SpannableString ss = new SpannableString(placeCountStr + "    " + residueStr);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#009CFF")), 0, placeCountStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#84BC3C")), placeCountStr.length() + "    ".length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The true flag makes 12 a dp value, applied to the whole summary.
                ss.setSpan(new AbsoluteSizeSpan(12, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mPlaceDescTv.setText(ss);
            }

            // This field is also read by onViewClick, which uses it to decide the next status and
            // to repeat the request on refresh.
            mCurrentSelectStatus = "3";  //默认请求所有车位

            mParkSpaceListAdapter = new ParkSpaceListAdapter(this, mParkList);
            mParkSpaceListAdapter.setParkSpaceListOnClickListener(new ParkSpaceListAdapter.ParkSpaceListOnClickListener() {
                @Override
                public void onClickItem(ParkPlaceModel.ParkPlace parkPlace) {
                    switch (parkPlace.caruse) {
                        case "0":
                            /**
                             * 进入支付模块
                             */
                            parkPlace.parkName = mParkInfoBean.getParkName();
                            // A place from the list response is given the car park's name and
                            // local number here, so the payment screen receives everything it
                            // needs in one object.
                            parkPlace.parkId = mParkInfoBean.getParkLocalNo();
                            ReservationOrderPayActivity.redirectTo(ParkPlaceListActivity.this, parkPlace);
                            break;
                        case "1":
                            toast("该车位已被预约，请选择其它车位");
                            break;
                        case "2":
                            toast("该车位已被使用，请选择其它车位");
                            break;
                        default:
                            toast("请选择其它车位");
                            break;
                    }

                }
            });
            mGridView.setAdapter(mParkSpaceListAdapter);
            mGridView.setNumColumns(3);
            requestList(mCurrentSelectStatus);
        } else {
            finish();
        }


    }

    /**
     * Search toggles the filter. "0" becomes "3", and "3" or any other value becomes "0". Refresh
     * reloads with the current filter unchanged.
     */
    @OnClick({R.id.bflSearch, R.id.bflRefresh})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bflSearch:
                if ("0".equals(mCurrentSelectStatus)) {
                    mCurrentSelectStatus = "3";
                } else {
                    mCurrentSelectStatus = "0";
                }
                requestList(mCurrentSelectStatus);
                break;
            case R.id.bflRefresh:
                requestList(mCurrentSelectStatus);
                break;
        }

    }

    /**
     * The status is captured as final so that each callback styles the search button for the
     * request it answers. Toggling again before a reply arrives does not change that request's
     * styling.
     */
    protected void requestList(final String status) {
        // The callback is built with a loading message and a Circle spinner style. Its onError
        // only passes on to the parent Callback.
        final Callback<ParkPlaceModel> callback = new Callback<ParkPlaceModel>(this, "正在加载", new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ParkPlaceModel parkPlaceModel) {
                // The list is replaced wholesale with replaceAll rather than merged, so toggling
                // the filter shows only the new result.
                mParkList = parkPlaceModel.result;
                mParkSpaceListAdapter.replaceAll(parkPlaceModel.result);

                if ("0".equals(status)) {
                    mSearchBtn.setBackgroundResource(R.mipmap.order_place_serarch_all);
                } else {
                    mSearchBtn.setBackgroundResource(R.mipmap.order_place_search);
                }
            }
        };
        // The callback is registered through addRequest before the subscription starts.
        addRequest(callback);
        new AppRequest().getParkSpaceList(mParkInfoBean.getParkLocalNo(), status)
                .subscribe(callback);
    }

}
