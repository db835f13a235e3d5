/*
 * Shows one shared parking place fetched by record id and lets the user either book and pay for
 * it, or take it off sale when it is their own listing. redirectTo and redirectToMy start the
 * screen with the id, and the second also marks it as the owner's. initData reads these extras,
 * hides the owner and payment sections for the owner, and requests the detail. The confirm button
 * then sends either a cancel-publish request or a booking request whose response feeds
 * openWeiXinPay. EventBus registration from onCreate to onDestroy lets a PaySuccessEvent open the
 * order detail for the booked order.
 */
package cn.talrolor.cdb.modules.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.constants.TimeFormat;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.car.WxRecordInfo;
import cn.talrolor.cdb.entity.payment.Pay;
import cn.talrolor.cdb.modules.share.entity.SharePayInfoModel;
import cn.talrolor.cdb.modules.share.entity.SharePlaceInfoModel;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.TitleBuilder;
import cn.talrolor.cdb.widget.dialog.CustomAlertDialog;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 停车预约详情
 */
public class SharePlaceDetailPayActivity extends BaseActivity {

    /**
     * Filled by the booking response; its orderid is read later when the payment success event
     * arrives.
     */
    protected SharePayInfoModel mSharePayInfoModel;
    /**
     * Holds one of the Pay constants and is kept in step with the checked radio button.
     */
    protected String mPayType;
    @BindView(R.id.imgPlace)
    ImageView imgPlace;
    @BindView(R.id.tvParkName)
    TextView tvParkName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPlaceNo)
    TextView tvPlaceNo;
    @BindView(R.id.tvShareDate)
    TextView tvShareDate;
    @BindView(R.id.tvCharge)
    TextView tvCharge;
    @BindView(R.id.tvOwnName)
    TextView tvOwnName;
    @BindView(R.id.tvOwnPhone)
    TextView tvOwnPhone;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvConfirmBtn)
    TextView tvConfirmBtn;
    @BindView(R.id.rg_pay)
    RadioGroup radioGroup;
    @BindView(R.id.llOwn)
    View layoutOwn;
    @BindView(R.id.llPayLayout)
    View payLayout;
    /**
     * Null until the detail request succeeds, so a tap on the phone does nothing before then.
     */
    protected SharePlaceInfoModel mSharePlaceInfoModel;
    /**
     * True only when the open-type extra equals "my"; it switches the confirm button between
     * taking the listing down and booking it.
     */
    protected boolean isMyPlace;
    private String recordId;

    /**
     * Opens the booking view of a listing; with no open-type extra the activity treats it as
     * someone else's place.
     */
    public static void redirectTo(Context context, String recordId) {
        Intent intent = new Intent(context, SharePlaceDetailPayActivity.class);
        intent.putExtra("EXTRA_SHARE_PARK_PLACE_ID", recordId);
        context.startActivity(intent);
    }

    /**
     * Same as redirectTo but adds the "my" open type, which initData turns into the owner view.
     */
    public static void redirectToMy(Context context, String recordId) {
        Intent intent = new Intent(context, SharePlaceDetailPayActivity.class);
        intent.putExtra("EXTRA_SHARE_PARK_PLACE_ID", recordId);
        intent.putExtra("EXTRA_SHARE_PARK_OPEN_TYPE", "my");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so payment events posted while the screen
        // exists reach onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("车位详情")
                .setLeftImageRes(R.mipmap.icon_white_left_back).setLeftTextOrImageListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        recordId = getIntent().getStringExtra("EXTRA_SHARE_PARK_PLACE_ID");
        // Calling equals on the literal keeps this false when the extra is absent, because
        // getStringExtra then returns null.
        isMyPlace = "my".equals(getIntent().getStringExtra("EXTRA_SHARE_PARK_OPEN_TYPE"));
        // The owner sees the button relabeled and neither the owner contact block nor the payment
        // choices.
        if (isMyPlace) {
            tvConfirmBtn.setText("下架");
            layoutOwn.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
        }
        // The detail request runs in both modes; the views fill in when its response arrives.
        getDetRequest(recordId);
        ((RadioButton)radioGroup.getChildAt(0)).setChecked(true);
        // The first button is checked before the listener below is attached, so mPayType is set
        // here directly; otherwise it would stay null until the user changes the choice.
        mPayType = Pay.PAY_BY_WEIXIN;
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_weixin:
                        mPayType = Pay.PAY_BY_WEIXIN;
                        break;
                    case R.id.rb_yue:
                        mPayType = Pay.PAY_BY_YUE;
                        break;
                    case R.id.rb_zfb:
                        mPayType = Pay.PAY_BY_ALI;
                        break;
                    // Any unknown id, including -1 when the group's check is cleared, falls back
                    // to PAY_BY_WEIXIN.
                    default:
                        mPayType = Pay.PAY_BY_WEIXIN;
                        break;
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_det_layout;
    }

    @OnClick({R.id.tvRemark, R.id.tvConfirmBtn, R.id.tvOwnPhone})
    public void onViewClicked(View view) {
        // Only the phone and confirm ids have cases, so a tap on the remark view reaches this
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.tvOwnPhone:
                if (mSharePlaceInfoModel != null) {
                    CustomAlertDialog.showCallDialog(this, mSharePlaceInfoModel.phone);
                }
                break;
            case R.id.tvConfirmBtn:
                // isMyPlace picks the action: the owner takes the listing down, and anyone else
                // books it.
                if (isMyPlace) {
                    // 下架
                    cancelPublish();
                } else {
                    // 预约
                    if (TextUtils.isEmpty(mPayType)) {
                        // Booking is refused while no pay type is chosen.
                        toast("请选择支付方式");
                        return;
                    }
                    appointRequest(recordId);
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(Events.PaySuccessEvent event) {
        // The redirect is posted on tvAddress with a 2000 ms delay, so it runs on the main thread
        // before opening the order detail and closing this screen.
        tvAddress.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses the order id from the last booking response stored in mSharePayInfoModel.
                ShareOrderDetailActivity.redirectTo(SharePlaceDetailPayActivity.this, mSharePayInfoModel.orderid);
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 预约
     */
    private void appointRequest(String recordId) {
        // The callback is given a loading text and a Circle spinner style, and its onNext receives
        // the booking response.
        Callback<SharePayInfoModel> callback = new Callback<SharePayInfoModel>(this, "正在预约", new Circle()) {
            @Override
            public void onNext(SharePayInfoModel mSharePayInfoModel) {
                // A null response is stored as well, and it ends in a failure toast instead of a
                // payment.
                SharePlaceDetailPayActivity.this.mSharePayInfoModel = mSharePayInfoModel;
                if (SharePlaceDetailPayActivity.this.mSharePayInfoModel != null) {
                    openWeiXinPay(SharePlaceDetailPayActivity.this.mSharePayInfoModel.payInfo);
                    return;
                }
                toast("预约失败");
            }
        };
        addRequest(callback);
        AppRequest request = new AppRequest();
        request.temporaryStop(recordId)
                .subscribe(callback);
    }

    private void getDetRequest(String recordId) {
        // Fills every detail view from the response, or shows the not-found toast when the
        // response is null or the request fails.
        Callback<SharePlaceInfoModel> callback = new Callback<SharePlaceInfoModel>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(SharePlaceInfoModel mSharePlaceInfoModel) {
                if (mSharePlaceInfoModel == null) {
                    toast("查找不到车位共享信息");
                    return;
                }
                SharePlaceDetailPayActivity.this.mSharePlaceInfoModel = mSharePlaceInfoModel;
                // A non-empty image path is appended to a fixed base address and loaded with Glide
                // through the application instance; an empty one shows the bundled place image
                // instead.
                if (!TextUtils.isEmpty(mSharePlaceInfoModel.placeImgUrl)) {
                    Glide.with(App.instance)
                            .load("https://www.parkshare.example/" + mSharePlaceInfoModel.placeImgUrl)
                            .into(imgPlace);
                } else {
                    imgPlace.setImageResource(R.mipmap.place_image_small);
                }
                tvAddress.setText(mSharePlaceInfoModel.addressLine);
                // Place and park names fall back to an empty string, while the remark below falls
                // back to a placeholder text.
                tvPlaceNo.setText(TextUtils.isEmpty(mSharePlaceInfoModel.placeName) ? "" : mSharePlaceInfoModel.placeName);
                tvParkName.setText(TextUtils.isEmpty(mSharePlaceInfoModel.parkName) ? "" : mSharePlaceInfoModel.parkName);
                // Shown as start and end joined by "-", each passed through
                // TimeFormat.toDottedMinute.
                tvShareDate.setText(TimeFormat.toDottedMinute(mSharePlaceInfoModel.shareFrom) + "-" + TimeFormat.toDottedMinute(mSharePlaceInfoModel.shareTo));
                // The price is formatted with %s plus the yuan suffix, so a price of 30 shows as
                // "30元".
                tvCharge.setText(String.format("%s元", mSharePlaceInfoModel.price));
                tvOwnName.setText(mSharePlaceInfoModel.nickName);
                tvOwnPhone.setText(mSharePlaceInfoModel.phone);
                tvRemark.setText(TextUtils.isEmpty(mSharePlaceInfoModel.remark) ? "暂无信息" : mSharePlaceInfoModel.remark);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                toast("查找不到车位共享信息");
            }
        };
        addRequest(callback);
        AppRequest request = new AppRequest();
        request.findShareDetailById(recordId)
                .subscribe(callback);
    }

    /**
     * 下架分享车位
     */
    public void cancelPublish() {
        // On success the screen reports the listing as taken down and closes; the response text is
        // not used.
        Callback<String> publishCallback = new Callback<String>(this, "正在下架", new Circle()) {
            @Override
            public void onNext(String msg) {
                toast("车位下架成功");
                finish();
            }
        };
        addRequest(publishCallback);
        AppRequest appRequest = new AppRequest();
        appRequest.cancelPublishPark(recordId)
                .subscribe(publishCallback);
    }

    /**
     * 调用微信支付
     *
     * @param wx 微信信息
     */
    private void openWeiXinPay(WxRecordInfo wx) {
        // Stops with a toast when the WeChat client is missing, checked through the shared
        // App.mWxApi instance.
        if (!App.mWxApi.isWXAppInstalled()) {
            toast("您还未安装微信客户端");
            return;
        }
        // A separate API instance is created and registered with the app id before sending, and
        // the PayReq carries that same id.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        PayReq request = new PayReq();
        request.appId = "WX_APP_ID_PLACEHOLDER";
        // Partner, prepay, nonce, timestamp and sign all come from the booking response, while
        // appId and packageValue are fixed.
        request.partnerId = wx.getPartnerid();
        request.prepayId = wx.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wx.getNonceStr();
        request.timeStamp = wx.getTimestamp();
        request.sign = wx.getSign();
        // This screen reads no result from sendReq; it moves on only when a PaySuccessEvent
        // arrives.
        api.sendReq(request);
    }
}
