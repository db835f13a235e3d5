/*
 * Shows the reservation form for a parking place passed in the launching intent. The user picks a
 * car from a list loaded from the server, a duration from six fixed options, and a payment type,
 * then confirms and submits the reservation. The car list loads in initData and reloads when
 * EventBus delivers plate events; the subscription starts in initData and ends in onDestroy.
 * Bottom-sheet choices are kept as list indexes, which both the confirmation dialog and the
 * request read. The server's reply either opens WeChat pay or, for a balance payment, moves to the
 * result screen after two seconds; a PaySuccessEvent does the same for the WeChat path.
 */
package cn.talrolor.cdb.modules.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.blelibrary.view.CommonDialog;
import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.ReservationBean;
import cn.talrolor.cdb.entity.car.CarListBean;
import cn.talrolor.cdb.entity.car.WxRecordInfo;
import cn.talrolor.cdb.entity.payment.Pay;
import cn.talrolor.cdb.modules.account.CouponActivity;
import cn.talrolor.cdb.modules.car.AddCarActivity;
import cn.talrolor.cdb.modules.reservation.entity.ParkPlaceModel;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.blelibrary.util.DialogUtil;
import cn.talrolor.cdb.utils.ToastUtils;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.github.ybq.android.spinkit.style.Circle;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *描述：车位预约确认支付
 */
public class ReservationOrderPayActivity extends BaseActivity {
    /**
     * Used both to register with the WeChat API and as the appId of every pay request.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    @BindView(R.id.tvNotice)
    TextView mNoticeTv;
    @BindView(R.id.tv_parkName)
    TextView mParkNameTv;
    @BindView(R.id.tv_parkPlaceNo)
    TextView mParkPlaceNoTv;
    @BindView(R.id.tv_carNo)
    TextView tvCarNo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_yhq)
    TextView tvYhq;
    @BindView(R.id.rg_pay)
    RadioGroup radioGroup;
    /**
     * Replaced in full by each car-list response. mSelectCarNoIndex indexes into it.
     */
    private List<CarListBean> mCarNoLists = new ArrayList<>();
    /**
     * There are six durations in 10-minute steps. seleteTime prices each one by its position.
     */
    private List<String> mTimeList = Arrays.asList("30分钟", "40分钟", "50分钟", "60分钟", "70分钟", "80分钟");
    private View carNoListView;
    private PopupWindow carNoPopwindow;
    private PopupWindow timePopwindow;

    protected ParkPlaceModel.ParkPlace mParkPlace;
    protected ReservationBean mReservationBean;
    /**
     * -1 means nothing has been chosen yet. onClickReservationAction and reservation index the
     * lists with these values.
     */
    private int mSelectCarNoIndex = -1;
    private int mSelectTimeIndex = -1;
    /**
     * Starts as WeChat and is then overwritten by the radio listener once initRadioGroup checks
     * the first button.
     */
    String mPayType = Pay.PAY_BY_WEIXIN;



    /**
     * The extra key has to match the one initData reads. The place object travels as a
     * Serializable.
     */
    public static void redirectTo(Context mContext, ParkPlaceModel.ParkPlace request) {
        Intent mIntent = new Intent(mContext, ReservationOrderPayActivity.class);
        mIntent.putExtra("EXTRA_PARK_PLACE_INFO", request);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("预约车位")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_order_info;
    }

    @Override
    protected void initData() {
        super.initData();

        // The place comes only from the intent extra written by redirectTo, and its name and
        // number are shown at once.
        mParkPlace = (ParkPlaceModel.ParkPlace) getIntent().getSerializableExtra("EXTRA_PARK_PLACE_INFO");
        mParkNameTv.setText(mParkPlace.parkName);
        mParkPlaceNoTv.setText(mParkPlace.carParkName);
        EventBus.getDefault().register(this);
        SpannableString ss = new SpannableString("*温馨提示：\n  1.预约成功后开始计费，请在预约时长内入场；\n  2.预约费用只计算从预成功至入场这段时间的费用；\n  3.入场后按临停正常缴费，超时未入场，自动取消。");
        //设置提示为红色字体
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the four characters of the duration phrase red. The first span colours only the
        // leading asterisk.
        int startIndex= ss.toString().indexOf("预约时长");
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), startIndex, startIndex+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNoticeTv.setText(ss);
        // The car list is requested before the radio group is set up. The list only fills
        // mCarNoLists and does not touch any view.
        requestCarList();
        initRadioGroup();
    }

    @Subscribe
    public void onEventMainThread(Events.AddPlateEvents event) {
        // The car list is reloaded after a plate is added, for example from the add-car screen
        // that opens when the list is empty.
        requestCarList();
    }

    @Subscribe
    public void onEventMainThread(Events.PlateAuthEvents event) {
        requestCarList();
    }


    @Subscribe
    public void onEventMainThread(Events.PaySuccessEvent event) {
        // After two seconds, opens the result screen for the booking stored by reservation.
        // mReservationBean must already be set by a successful reply.
        mNoticeTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                ReservationResultActivity.redirectTo(ReservationOrderPayActivity.this, mReservationBean.getBookingOrder().getId());
                finish();
            }
        },2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to the coupon screen's request code is handled. The coupon's
        // name is shown in the coupon field.
        if(resultCode==RESULT_OK&&requestCode==CouponActivity.REQUEST_CODE){
            data.getStringExtra("couponCode");
            String couponname = data.getStringExtra("couponName");
            tvYhq.setText(couponname);
        }
    }

    @OnClick({R.id.llSelectCar, R.id.llSelectTime, R.id.llSelectyhq, R.id.btnSure,})
    public void onViewClick(View view) {
        // All four bound click views come here. Each id leads to one action: confirm, car sheet,
        // time sheet or coupon screen.
        switch (view.getId()) {
            case R.id.btnSure:
                onClickReservationAction();
                break;
            case R.id.llSelectCar:
                showCarNoPopWindow(tvCarNo);
                break;
            case R.id.llSelectTime:
                showTimePopWindow(tvTime);
                break;
            case R.id.llSelectyhq:
                CouponActivity.redirectTo(this);
                break;
        }
    }




    /**
     * Maps the checked button to a payment type; any id not listed falls back to Pay.PAY_BY_YUE.
     * Checking the first child afterwards fires the listener, so mPayType always matches a button
     * that is shown.
     */
    protected void initRadioGroup(){
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_weixin:
                        mPayType = Pay.PAY_BY_WEIXIN;
                        break;
                    case R.id.rb_zfb:
                        mPayType = Pay.PAY_BY_ALI;
                        break;
                    case R.id.rb_yue:
                        mPayType = Pay.PAY_BY_YUE;
                        break;
                    default:
                        mPayType = Pay.PAY_BY_YUE;
                        break;
                }
            }
        });

        RadioButton rb = (RadioButton) radioGroup.getChildAt(0);
        rb.setChecked(true);
    }

    /**
     * The price is ten per step of position. Position 0 ("30分钟") gives 10.0 and shows as "￥10.0";
     * position 5 gives "￥60.0".
     */
    private void seleteTime(int position) {
        tvTime.setText(mTimeList.get(position));
        double price = (position + 1) * 10;
        tvMoney.setText("￥" + price);
    }
    /**
     * First clears the car, coupon, time and price. If no duration was picked yet, it defaults to
     * index 0. A valid position then shows the plate and reprices, so choosing the first car with
     * no duration shows "30分钟" and "￥10.0".
     */
    private void selectCarNo(int position) {
        tvCarNo.setText("");
        tvYhq.setText("");
        tvTime.setText("");
        tvMoney.setText("￥" + "0.00");
        mSelectTimeIndex= mSelectTimeIndex==-1?0:mSelectTimeIndex;
        if(mCarNoLists.size()>position&&position>=0) {
            tvCarNo.setText(mCarNoLists.get(position).getPlatenum());
            tvYhq.setEnabled(true);
            tvTime.setEnabled(true);
            seleteTime(mSelectTimeIndex);
        }else{
            tvYhq.setEnabled(false);
            tvTime.setEnabled(false);
        }
    }


    private void requestCarList() {
        Callback<List<CarListBean>> callback = new Callback<List<CarListBean>>(this, "正在加载", new Circle()) {

            @Override
            public void onNext(List<CarListBean> carListBeen) {
                // Clearing before adding keeps repeated loads, such as those triggered by events,
                // from duplicating cars.
                mCarNoLists.clear();
                mCarNoLists.addAll(carListBeen);
            }
        };
        addRequest(callback);
        new AppRequest().getUserCarList().subscribe(callback);
    }

    /**
     * Checks the visible car and time text rather than the indexes. Both texts are only filled by
     * the selection handlers, which also set the indexes.
     */
    protected void onClickReservationAction(){
        if(TextUtils.isEmpty(tvCarNo.getText())){
            toast("请选择预约车辆");
            return;
        }
        if(TextUtils.isEmpty(tvTime.getText())){
            toast("请选择预约时长");
            return;
        }
        // The dialog quotes the plate, the park name and the duration. Only the right-hand button
        // sends the request; both buttons return true.
        DialogUtil.getInstance().showDialog(new CommonDialog(context)
                .setTitle("预约提示")
                .setMessage(String.format("您确定为车牌号【%s】预约【%s】的车位，预约【%s】内到场吗？",
                        mCarNoLists.get(mSelectCarNoIndex).getPlatenum(),mParkPlace.parkName,
                        mTimeList.get(mSelectTimeIndex)
                        ))
                .setLeftText("取消", new CommonDialog.OnClickListener() {
                    @Override
                    public boolean onClick() {
                        return true;
                    }
                })
                .setRightText("预约", new CommonDialog.OnClickListener() {
                    @Override
                    public boolean onClick() {
                        reservation();
                        return true;
                    }
                }));
    }

    private void reservation() {
        Callback<ReservationBean> callback = new Callback<ReservationBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(ReservationBean mReservationBean) {
                // Statuses -5, -3 and -2 only show the server's message, and no booking is stored.
                if(mReservationBean.getStatus()==-5||mReservationBean.getStatus()==-3||mReservationBean.getStatus()==-2){
                    ToastUtils.showToast(ReservationOrderPayActivity.this.context,mReservationBean.getMsg());
                    ReservationOrderPayActivity.this.toast(mReservationBean.getMsg());
                    return;
                }

                // Stored before branching, because the PaySuccessEvent handler later reads the
                // booking id from it.
                ReservationOrderPayActivity.this.mReservationBean = mReservationBean;
                // Status 1 carries WeChat payment data, and status 4 means the balance has already
                // paid. No other status does anything.
                switch (mReservationBean.getStatus()) {
                    case 1:
                        openWeiXinPay(mReservationBean.payInfo);
                        break;
                    case 4:
                        ReservationOrderPayActivity.this.toast("余额支付成功！");
                        mNoticeTv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ReservationResultActivity.redirectTo(ReservationOrderPayActivity.this, ReservationOrderPayActivity.this.mReservationBean.getBookingOrder().getId());
                                finish();
                            }
                        },2000);
                        break;
                }
            }
        };
        addRequest(callback);
        // Sends the park id, the plate, the duration label, the payment type and the place number.
        // The two indexes must already point to valid entries.
        new AppRequest().reservation(mParkPlace.parkId,
                mCarNoLists.get(mSelectCarNoIndex).getPlatenum(),
                mTimeList.get(mSelectTimeIndex), mPayType, mParkPlace.carParkNo)
                .subscribe(callback);
    }

    private void openWeiXinPay(WxRecordInfo info) {
        // Stops with a toast when the WeChat client is missing; no request is sent.
        if (!App.mWxApi.isWXAppInstalled()) {
            toast("您还未安装微信客户端");
            return;
        }

        // A fresh API instance is created and registered before each request.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        api.registerApp(WX_APP_ID);
        // Fills the pay request from the server's prepay data. The package value is the fixed
        // "Sign=WXPay" that WeChat app payments use. The success path continues when a
        // PaySuccessEvent arrives.
        PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = info.getNonceStr();
        req.timeStamp = info.getTimestamp();
        req.sign = info.getSign();
        api.sendReq(req);
    }

    private void showCarNoPopWindow(View view) {
        // Without a car no sheet is shown. The add-car screen opens instead.
        if(mCarNoLists.size()<1) {
            startActivity(new Intent(this, AddCarActivity.class));
            return;
        }
        // Lists each plate in order, so the clicked position matches an index in mCarNoLists.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this, true);
        for (CarListBean stringToBean : mCarNoLists) {
            builder.addItem(stringToBean.getPlatenum());
        }
        // Passes the current choice so that reopening the sheet marks the car picked before.
        builder.setCheckedIndex(mSelectCarNoIndex);
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                // The index is saved before selectCarNo runs, because selectCarNo reads it through
                // its position argument.
                mSelectCarNoIndex = position;
                selectCarNo(mSelectCarNoIndex);
                dialog.dismiss();
            }
        });
        builder.setTitle("请选择车牌号");
        builder.build().show();
    }

    private void showTimePopWindow(View view) {
        // Lists the six durations in order, so the clicked position matches an index in mTimeList.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this, true);
        for (String time : mTimeList) {
            builder.addItem(time);
        }
        builder.setCheckedIndex(mSelectTimeIndex);
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                // Saving the index and repricing here leave the car and coupon fields as they are.
                mSelectTimeIndex = position;
                seleteTime(mSelectTimeIndex);
                dialog.dismiss();
            }
        });
        builder.setTitle("请选择要预约时长");
        builder.build().show();
    }

    /**
     * Draws each car's plate in a row. The row at seletePos is blue and the others are grey.
     */
    public static class CardNoListAdapter extends HBaseAdapter<CarListBean> {
        /**
         * Defaults to 0, so the first row is highlighted until notifyDataSetChanged(int) is
         * called.
         */
        private int seletePos;
        public CardNoListAdapter(Activity context, List<CarListBean> list) {
            super(context, list);
        }

        @Override
        public int getResId() {
            return R.layout.carno_item;
        }

        @Override
        public void convert(ViewHolder holder, CarListBean t, int position) {
            TextView tvCarNo= (TextView) holder.getView(R.id.tv_carNo);
            if(seletePos==position){
                tvCarNo.setTextColor(mContext.getResources().getColor(R.color.home_txt_blue_color));
            }else{
                tvCarNo.setTextColor(mContext.getResources().getColor(R.color.home_txt_gray_color3));
            }
            tvCarNo.setText(t.getPlatenum());
        }

        /**
         * Moves the highlight and refreshes every row.
         */
        public void notifyDataSetChanged(int position) {
            this.seletePos=position;
            notifyDataSetChanged();
        }
    }

    /**
     * Works like the car adapter but shows plain duration strings in the same row layout.
     */
    public static class TimeListAdapter extends HBaseAdapter<String> {
        private int seletePos;

        public TimeListAdapter(Activity context, List<String> list) {
            super(context, list);
        }

        @Override
        public int getResId() {
            return R.layout.carno_item;
        }

        @Override
        public void convert(ViewHolder holder, String t, int position) {
            TextView tvCarNo= (TextView) holder.getView(R.id.tv_carNo);
            if(seletePos==position){
                tvCarNo.setTextColor(mContext.getResources().getColor(R.color.home_txt_blue_color));
            }else{
                tvCarNo.setTextColor(mContext.getResources().getColor(R.color.home_txt_gray_color3));
            }
            tvCarNo.setText(t);
        }

        /**
         * Moves the highlight and refreshes every row.
         */
        public void notifyDataSetChanged(int position) {
            this.seletePos=position;
            notifyDataSetChanged();
        }
    }

    /**
     * 计算出来的位置，y方向就在anchorView的上面和下面对齐显示，x方向就是与屏幕右边对齐显示
     * 如果anchorView的位置有变化，就可以适当自己额外加入偏移来修正
     *
     * @param anchorView  呼出window的view
     * @param contentView window的内容布局
     * @return window显示的左上角的xOff, yOff坐标
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = anchorView.getContext().getResources().getDisplayMetrics().heightPixels;
        final int screenWidth = anchorView.getContext().getResources().getDisplayMetrics().widthPixels;
        // Measure specs of 0 are UNSPECIFIED with size 0, so the content reports its natural size.
        contentView.measure(0, 0);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            // Both branches right-align the window. On a screen 1080 wide, a window 600 wide gets
            // x = 480.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }
}
