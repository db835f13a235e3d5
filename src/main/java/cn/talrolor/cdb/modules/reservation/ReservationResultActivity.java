/*
 * Shows the details and payment status of one reservation order, identified by an id passed in the
 * launching intent. initData reads the id, finishes at once if it is empty, hides the bottom
 * button row and requests the order. The request callback fills the text views, keeps the order
 * for later clicks and calls setPayStatus. setPayStatus picks the title and icon and decides
 * whether the bottom row appears. Clicks arrive in onViewClick, where park navigation needs the
 * loaded order, one button opens a map screen and another shows a dialog.
 */
package cn.talrolor.cdb.modules.reservation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.blelibrary.view.CommonDialog;
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.BookingOrderBean;
import cn.talrolor.cdb.entity.enmu.PayType;
import cn.talrolor.cdb.modules.brtmap.MapGpsActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.BaiduNavUtils;
import cn.talrolor.blelibrary.util.DialogUtil;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.baidu.mapapi.model.LatLng;
import com.github.ybq.android.spinkit.style.Circle;

public class ReservationResultActivity extends BaseActivity {
    private static final String TAG = ReservationResultActivity.class.getSimpleName();
    @BindView(R.id.iv_result)
    ImageView mPayStatusImg;
    @BindView(R.id.tvStatusTitle)
    TextView mStatusTitleTv;
    @BindView(R.id.tv_cancel)
    TextView mCancelTv;

    @BindView(R.id.tvParkName)
    TextView mParkNameTv;
    @BindView(R.id.tvParkPlaceNo)
    TextView mParkPlaceNoTv; // 车位号
    @BindView(R.id.tvOrderNum)
    TextView mOrderNumTv;
    @BindView(R.id.tvCardNo)
    TextView mCarNoTv;
    @BindView(R.id.tvCostValue)
    TextView tvCostValueTv;
    @BindView(R.id.tvPayType)
    TextView mPayTypeTv;
    @BindView(R.id.tvPayTime)
    TextView mPayTimeTv;
    @BindView(R.id.llBottomBtn)
    LinearLayout mBottomBtnLayout;

    protected String mReservationOrderId;
    BookingOrderBean mBookingOrderBean;
    private BaiduNavUtils baiduNavUtils;//百度导航

    /**
     * Stores orderNum under the same extra key initData reads. A null or empty orderNum makes the
     * new screen log an error and finish.
     */
    public static void redirectTo(Context context, String orderNum) {
        Intent intent = new Intent(context, ReservationResultActivity.class);
        intent.putExtra("EXTRA_RESERVATION_ORDER_ID", orderNum);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_reservation_result;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("详情")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReservationResultActivity.this.finish();
                    }
                });

    }

    @Override
    protected void initData() {
        super.initData();
        mReservationOrderId = getIntent().getStringExtra("EXTRA_RESERVATION_ORDER_ID");
        // Without an id no request can be made, so the screen closes before any views are touched.
        if (TextUtils.isEmpty(mReservationOrderId)) {
            TLog.e(TAG, "mReservationOrderId 订单号为空");
            finish();
            return;
        }
        // INVISIBLE keeps the row's space in the layout. Only status "1" in setPayStatus makes it
        // visible.
        mBottomBtnLayout.setVisibility(View.INVISIBLE); //底部布局由订单情况决定
        requestGetBookingInfo();
        baiduNavUtils = new BaiduNavUtils(this);
    }

    @OnClick({R.id.tv_cancel, R.id.bflParkNav, R.id.btn_cwdh, R.id.btn_ljks})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.bflParkNav: //停车场导航
                // Until the order request delivers a non-null result the bean is null, so taps on
                // park navigation do nothing.
                if (mBookingOrderBean == null) return;
                //当前位置调起百度地图导航
                LatLng currentLocation = App.getLocation();
                // The order's lat and lng strings must parse as decimal numbers, or
                // Double.parseDouble throws NumberFormatException.
                LatLng endLocation = new LatLng(Double.parseDouble(mBookingOrderBean.getLat()), Double.parseDouble(mBookingOrderBean.getLng()));
                baiduNavUtils.startNav(currentLocation, endLocation, App.getCityName(), mBookingOrderBean.getParkname());
                break;
            case R.id.btn_cwdh: //车位导航
                MapGpsActivity.redirectTo(this);
                break;
            case R.id.btn_ljks: //立即开始
                // Both dialog buttons' listeners only return true and take no other action.
                DialogUtil.getInstance().showDialog(new CommonDialog(context).setTitle("开启手机蓝牙")
                        .setMessage("1.打开手机“设置”-“蓝牙”开启后， 才可以开启车位锁")
                        .setLeftText("取消", new CommonDialog.OnClickListener() {
                            @Override
                            public boolean onClick() {
                                return true;
                            }
                        })
                        .setRightText("开启", new CommonDialog.OnClickListener() {
                            @Override
                            public boolean onClick() {
                                return true;
                            }
                        }));
                break;

        }
    }

    //加载预约订单详情
    private void requestGetBookingInfo() {
        // onNext runs with the fetched order. A null result leaves the screen and
        // mBookingOrderBean unchanged, so park navigation stays inert.
        Callback<BookingOrderBean> callback = new Callback<BookingOrderBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(BookingOrderBean result) {
                if (null == result) return;
                mBookingOrderBean = result;
                mParkNameTv.setText(result.getParkname());
                mParkPlaceNoTv.setText(result.getEtsplacename());
                mCarNoTv.setText(result.getPlatenumber());
                mOrderNumTv.setText(result.getId());
                // For example, a totalamount of "12.5" is shown as "￥12.5".
                tvCostValueTv.setText(String.format("￥%s", result.getTotalamount()));
                mPayTypeTv.setText(PayType.getPayTypeById(result.getPaymenttypeid()).label);
                mPayTimeTv.setText(result.getCreatetime());

                // Called last, after all text fields are set, because it may reveal the bottom
                // button row.
                setPayStatus(result.getStatus());
            }
        };
        // The callback is registered with the activity before the request is subscribed.
        addRequest(callback);
        new AppRequest().getBookingById(mReservationOrderId)
                .subscribe(callback);
    }

    /**
     * Maps the order's status code to a title and icon. A null status throws NullPointerException,
     * because switch on a String dereferences it.
     */
    protected void setPayStatus(String status) { //支付状态
        //*1新建  2退款  3退款完成  4交易完成
        switch (status) {
            case "2": //退款中
                mStatusTitleTv.setText("退款中");
                mPayStatusImg.setBackgroundResource(R.mipmap.order_pay_refund);
                break;
            case "3": //已退款
                mStatusTitleTv.setText("已退款");
                mPayStatusImg.setBackgroundResource(R.mipmap.order_pay_refunded);
                break;
            case "4": //已结束
                mStatusTitleTv.setText("已结束");
                mPayStatusImg.setBackgroundResource(R.mipmap.order_pay_success);
                break;
            case "1": //新建
                //显示底部导航布局
                mBottomBtnLayout.setVisibility(View.VISIBLE);
            // Case "1" has no break, so it shows the bottom row and then runs this default branch,
            // giving "预约成功" with the success icon. An unlisted code such as "5" gets the same
            // title and icon, but the row stays invisible.
            default:
        mStatusTitleTv.setText("预约成功");
        mPayStatusImg.setBackgroundResource(R.mipmap.order_pay_success);
                break;
        }

    }
}
