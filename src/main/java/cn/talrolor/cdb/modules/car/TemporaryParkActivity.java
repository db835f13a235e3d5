/*
 * Screen for paying a temporary parking fee: it loads the user's cars, picks the first, queries
 * that plate's parking order and shows times, fee and amount to pay, then pays from the wallet
 * balance or through WeChat Pay. Choosing a car or coupon, EventBus plate events and returning
 * from the result screen all rerun the order query through selectCarNo or findParkOrder, which
 * replace the shared order field that the pay button and the result screens read. Each network
 * call registers a Callback with addRequest and subscribes it to an AppRequest observable. The
 * EventBus subscription lasts from initData to onDestroy.
 */
package cn.talrolor.cdb.modules.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.base.HBaseAdapter;
import cn.talrolor.cdb.Adapter.base.ViewHolder;
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.account.WalletBean;
import cn.talrolor.cdb.entity.car.CarListBean;
import cn.talrolor.cdb.entity.car.WxRecordInfo;
import cn.talrolor.cdb.entity.payment.Pay;
import cn.talrolor.cdb.entity.payment.PayByTimeBean;
import cn.talrolor.cdb.modules.account.CouponActivity;
import cn.talrolor.cdb.modules.account.RechargeActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.ToastUtils;
import cn.talrolor.cdb.widget.StateButton;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 临停缴费
 */
public class TemporaryParkActivity extends BaseActivity {
    /**
     * The screen takes no extras; it loads everything it shows by its own requests.
     */
    public static void redirectTo(Context context) {
        context.startActivity(new Intent(context, TemporaryParkActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_temporary_park;
    }

    @BindView(R.id.btnRecharge)
    StateButton btnRecharge;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.tvParkTime)
    TextView tvParkTime;
    @BindView(R.id.tvExitTime)
    TextView tvExitTime;
    @BindView(R.id.tvFees)
    TextView tvFees;
    @BindView(R.id.tvYhq)
    TextView tvYHQ;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.imgCar)
    ImageView imgCar;
    @BindView(R.id.rg_pay_type)
    RadioGroup rgPayType;
    @BindView(R.id.rb_balance)
    RadioButton rbBalance;
    @BindView(R.id.rb_wx)
    RadioButton rbWX;
    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;
    /**
     * Built with the popup on its first opening and reused; it shares the mLists object rather
     * than a copy.
     */
    private CardNoListAdapter carNoAdapter;
    private PopupWindow carNoPopwindow;
    /**
     * Latest reply from findParkOrder, null until the first one arrives; the pay button and both
     * result screens read its amounts and names.
     */
    private PayByTimeBean order;
    /**
     * 0 pays from the wallet balance, 1 through WeChat; only checkPayType changes it.
     */
    private int payType = 0;
    private List<CarListBean> mLists = new ArrayList<>();//记录车牌列表
    /**
     * Index into mLists of the chosen car: a tap in the popup moves it, and selectCarNo applies
     * it.
     */
    private int carNoIndex = 0;
    /**
     * Car whose plate the current order query used; a returned coupon is queried against this
     * plate.
     */
    private CarListBean bean;
    /**
     * Request code for PayResultActivity; its return refreshes the order whatever the result code.
     */
    private static final int REBACK_CODE = 9999;
    private static final int REQ_CAR = 333;
    /**
     * Same code as CouponActivity uses, so the coupon picker's result is recognised in
     * onActivityResult.
     */
    private static final int REQ_COUPOSE = CouponActivity.REQUEST_CODE;

    @Override
    protected void initData() {
        super.initData();
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        requestCarList();

        // Starts on wallet payment before the listener is attached, so rbBalance.setChecked inside
        // checkPayType fires no change event and the wallet is queried once, not twice.
        checkPayType(0);
        rgPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_wx) {
                    checkPayType(1);
                } else if (checkedId == R.id.rb_balance) {
                    checkPayType(0);
                }
            }
        });
    }

    /**
     * 切换不同的支付类型
     *
     * @param payType 0 余额，1 微信
     */
    private void checkPayType(int payType) {
        // The radio is checked here too so a call from code keeps the buttons in step; from the
        // listener the button is already checked, and setChecked on a checked button fires no
        // second event.
        this.payType = payType;
        if (payType == 0) {
            rbBalance.setChecked(true);
            ll_balance.setVisibility(View.VISIBLE);
            // Zero placeholder shown until queryWallet's reply arrives, so a stale balance never
            // shows during loading.
            tvBalance.setText("￥0.00");
            queryWallet();
        } else if (payType == 1) {
            rbWX.setChecked(true);
            ll_balance.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onEventMainThread(Events.AddPlateEvents event) {
        // Refetching resets the choice to the first car and requeries its order.
        requestCarList();
    }

    @Subscribe
    public void onEventMainThread(Events.PlateAuthEvents event) {
        requestCarList();
    }

    /**
     * WeChat's result arrives as an event rather than through wxPay's callback, so the screen is
     * built from the order field set by the last findParkOrder, with an empty status unlike the
     * balance path, which passes the server's status.
     */
    @Subscribe
    public void onEventMainThread(Events.PaySuccessEvent event) {
        EventBus.getDefault().post(new Events.PersonInfoUpdate());
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("msg", "微信支付成功");
        intent.putExtra("status", "");
        intent.putExtra("parkName", order.getParkName());
        intent.putExtra("carNo", order.getCarNo());
        intent.putExtra("renewDay", order.getDayAll());
        intent.putExtra("payWay", Pay.PAY_BY_WEIXIN);
        intent.putExtra("amount", order.getTotalAmount());
        startActivityForResult(intent, REBACK_CODE);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 查詢用戶余額
     */
    private void queryWallet() {
        tvBalance.setText("￥0.00");
        Callback callback = new Callback<WalletBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(WalletBean bean) {
                // The text changes only on a successful reply; if the request fails, the zero
                // placeholder stays.
                tvBalance.setText(String.format("￥%s", bean.getBalance()));
            }
        };
        addRequest(callback);
        new AppRequest().queryWallet()
                .subscribe(callback);
    }

    /**
     * 点击事件：缴费、充值、选择车辆、选择优惠券
     *
     * @param view
     */
    @OnClick({R.id.btnRecharge, R.id.tvSelect, R.id.tvYhq, R.id.tv_pay, R.id.tvRecharge})
    public void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.btnRecharge:
                // A total of 0 or less stops here with a toast, so no payment request is sent when
                // nothing is owed.
                if (order.getTotalAmount() <= 0) {
                    toast("暂未产生停车费用");
                } else {
                    if (payType == 0) {
                        // Wallet payment goes through parkOrderWeixinPay with the balance pay way,
                        // while WeChat uses a separate endpoint that returns data for a WeChat pay
                        // request.
                        parkOrderWeixinPay(order.getPlatformtradeno(), order.getCarNo(), Pay.PAY_BY_YUE);
                    } else if (payType == 1) {
                        wxPay(order.getPlatformtradeno(), order.getCarNo());
                    }
                }
                break;
            case R.id.tvRecharge:
                //充值
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.tvSelect:
                showPopWindow(view);
                break;
            case R.id.tvYhq:
                CouponActivity.redirectTo(this);
                break;
        }
    }

    /**
     * Sends order number, plate and pay way; when the reply's status is the string "4" it opens
     * PayResultActivity for REBACK_CODE with the order's park name, duration and amount, otherwise
     * it toasts the server's message.
     */
    private void parkOrderWeixinPay(String orderNo, final String carNo, final String payWay) {
        Callback callback = new Callback<Pay>(this, "正在加载", new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Pay pay) {
                Log.e(TAG, pay.toString() + "  ; " + "4".equals(pay.getStatus()));
                if (pay != null && "4".equals(pay.getStatus())) {
                    Log.e(TAG, "余额支付成功");
                    Intent intent = new Intent(context, PayResultActivity.class);
                    intent.putExtra("msg", "余额支付成功");
                    intent.putExtra("status", pay.getStatus());
                    intent.putExtra("parkName", order.getParkName());
                    intent.putExtra("carNo", carNo);
                    intent.putExtra("renewDay", order.getDayAll());
                    intent.putExtra("payWay", payWay);
                    intent.putExtra("amount", order.getTotalAmount());
                    startActivityForResult(intent, REBACK_CODE);
                } else {
                    Log.e(TAG, "PayResult Other");
                    ToastUtils.showToast(context, pay.getMsg());

                }
            }
        };
        addRequest(callback);
        new AppRequest().parkOrderWeixinPay(orderNo, carNo, payWay)
                .subscribe(callback);
    }

    /**
     * Asks the server for WeChat prepay data, builds a PayReq from it and sends it to the WeChat
     * app; this method shows no result itself, the success screen is opened by the PaySuccessEvent
     * handler.
     */
    private void wxPay(String orderNo, String carNo) {
        Callback callback = new Callback<WxRecordInfo>(this, "正在加载", new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(WxRecordInfo info) {
                if (info != null) {
                    // Returns before any request is built when WeChat is not installed, since
                    // sendReq would have no app to open.
                    if (!App.mWxApi.isWXAppInstalled()) {
                        Toast.makeText(App.context(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A new API object is created and registered with the app id for each payment,
                    // and the same id goes into the request.
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                    msgApi.registerApp("YOUR_WX_APP_ID");
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WX_APP_ID";
                    request.partnerId = info.getPartnerid();
                    request.prepayId = info.getPrepayid();
                    // packageValue is the fixed value WeChat Pay expects for app payments; every
                    // other field comes from the server's signed prepay reply.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = info.getNonceStr();
                    request.timeStamp = info.getTimestamp();
                    request.sign = info.getSign();
                    msgApi.sendReq(request);
                }
            }
        };
        addRequest(callback);
        new AppRequest().weiXinStopPay(orderNo, carNo)
                .subscribe(callback);
    }

    /**
     * 查询停车费用
     *
     * @param platenum   车牌号
     * @param myCouponIo 优惠券ID
     */
    private void findParkOrder(String platenum, String myCouponIo) {
        // Clears the previous order's display and disables the pay button and coupon row first, so
        // nothing from an earlier plate or coupon can be paid while the new query runs.
        tvYHQ.setText("");
        tvYHQ.setEnabled(false);

        tvExitTime.setText("");
        tvParkTime.setText("");
        tvFees.setText("￥0.00");
        tvPay.setText("￥0.00");
        btnRecharge.setEnabled(false);
        Glide.with(context).load(R.drawable.img_default).into(imgCar);

        Callback callback = new Callback<PayByTimeBean>(this, "正在加载", new Circle()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PayByTimeBean bean) {
                // order is replaced even by null, so after a null reply the button stays disabled
                // and the pay handler is never reached.
                order = bean;
                if (bean != null) {
                    tvExitTime.setText(bean.getEnterTime());
                    tvParkTime.setText(bean.getDayAll());
                    // tvFees shows the fee, tvPay what is paid: the fee less the coupon.
                    tvFees.setText("￥" + bean.getOrderAmount());
                    tvPay.setText("￥" + bean.getTotalAmount());
                    btnRecharge.setEnabled(true);
                    tvYHQ.setEnabled(true);
                    // The photo replaces the default image loaded above only when the order has an
                    // entry image URL.
                    if (!TextUtils.isEmpty(bean.getEnterImg())) {
                        Glide.with(context).load(bean.getEnterImg()).into(imgCar);
                    }

                }
            }
        };
        addRequest(callback);
        new AppRequest().findParkOrder(platenum, myCouponIo)
                .subscribe(callback);
    }

    /**
     * 获取用户车辆列表
     */
    private void requestCarList() {
        Callback callback = new Callback<List<CarListBean>>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(List<CarListBean> list) {
                // Cleared and refilled in place because the popup's adapter holds this same list
                // object, so it sees the new cars without being rebuilt.
                mLists.clear();
                mLists.addAll(list);
                // With no cars nothing is selected, and the order area keeps whatever it showed
                // before.
                if (mLists.size() > 0) {
                    // Each refresh, including one after a plate event, moves the choice back to
                    // the first car.
                    carNoIndex = 0;
                    selectCarNo(carNoIndex);
                }
            }
        };
        addRequest(callback);
        new AppRequest().getUserCarList()
                .subscribe(callback);
    }

    /**
     * 选择车辆信息
     *
     * @param index
     */
    private void selectCarNo(int index) {
        // index must lie within mLists; each caller either checks the size or passes a list
        // position.
        bean = mLists.get(index);
        tvSelect.setText(bean.getPlatenum());
        tvExitTime.setText(bean.getCreatetime());
        tvYHQ.setEnabled(true);
        findParkOrder(bean.getPlatenum(), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the result screen requeries the current car whatever resultCode is, so
        // the paid order's new amount shows.
        if (requestCode == REBACK_CODE) {
            //从支付结果页返回后刷新
            if (mLists != null && mLists.size() > 0) {
                selectCarNo(carNoIndex);
            }
        } else if (data != null) {
            if (requestCode == REQ_CAR) {
                // Unlike selectCarNo, this leaves carNoIndex as it was, so the popup still
                // highlights the earlier choice.
                bean = (CarListBean) data.getSerializableExtra("bean");
                tvSelect.setText(bean.getPlatenum());
                tvExitTime.setText(bean.getCreatetime());
                tvYHQ.setEnabled(true);
                findParkOrder(bean.getPlatenum(), "");
            } else if (requestCode == REQ_COUPOSE) {
                String myCouponIo = data.getStringExtra("couponCode");
                String myValue = data.getStringExtra("couponName");
                // Reuses bean's plate, so a car must already be chosen before a coupon result
                // arrives.
                findParkOrder(bean.getPlatenum(), myCouponIo);
                // After findParkOrder, which clears the row, so the picked coupon's name stays.
                tvYHQ.setText(myValue);
            }
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("临停缴费").setLeftImageRes(R.mipmap.icon_white_left_back).setLeftTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The popup and its adapter are created on the first tap only, then shown again on later taps;
     * runOnUiThread lets this run from any thread.
     */
    private void showPopWindow(final View view) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (carNoPopwindow == null) {
                    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View pop = layoutInflater.inflate(R.layout.pop_carno_list, null);
                    View ll_empty = pop.findViewById(R.id.ll_empty);
                    pop.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            carNoPopwindow.dismiss();
                        }
                    });
                    pop.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            carNoPopwindow.dismiss();
                            // Keeps a stale index or an empty list from reaching selectCarNo.
                            if (carNoIndex < mLists.size()) {
                                selectCarNo(carNoIndex);
                            }
                        }
                    });
                    TextView tv_add = pop.findViewById(R.id.tv_add);
                    tv_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            carNoPopwindow.dismiss();
                            startActivity(new Intent(TemporaryParkActivity.this, AddCarActivity.class));
                        }
                    });
                    ListView carNoList = pop.findViewById(R.id.carNoList);
                    // 实例化车牌列表适配器
                    carNoAdapter = new CardNoListAdapter(TemporaryParkActivity.this, mLists);
                    carNoList.setEmptyView(ll_empty);
                    carNoList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    carNoList.setAdapter(carNoAdapter);
                    carNoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                            // A tap only marks the row; with several cars the confirm button
                            // applies the choice, but with exactly one car the tap applies it at
                            // once.
                            carNoIndex = position;
                            carNoAdapter.notifyDataSetChanged(carNoIndex);
                            if (mLists.size() == 1) {
                                carNoPopwindow.dismiss();
                                selectCarNo(carNoIndex);
                            }
                        }
                    });

                    carNoPopwindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    carNoPopwindow.setFocusable(true);
                    carNoPopwindow.setOutsideTouchable(true);
                    ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
                    // 设置弹出窗体的背景
                    carNoPopwindow.setBackgroundDrawable(dw);
                    carNoPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    carNoPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            backgroundAlpha(TemporaryParkActivity.this, 1f);
                        }
                    });
                }
                // Dims the activity window while the popup is open; the dismiss listener set above
                // restores full opacity.
                backgroundAlpha(TemporaryParkActivity.this, 0.5f);
                carNoPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // Re-highlights carNoIndex at each opening, since a list refresh may have reset it
                // to 0.
                carNoAdapter.notifyDataSetChanged(carNoIndex);
            }
        });
    }

    /**
     * Sets the activity window's alpha, e.g. 0.5 while the popup shows and 1 after it closes;
     * FLAG_DIM_BEHIND is added on every call.
     */
    private static void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Plate list adapter that colours the selected row blue and the rest grey; seletePos starts at
     * 0, so the first row is highlighted until notifyDataSetChanged(int) moves it.
     */
    public static class CardNoListAdapter extends HBaseAdapter<CarListBean> {
        private int seletePos;

        public CardNoListAdapter(Activity context, List<CarListBean> list) {
            super(context, list);
        }

        @Override
        public void convert(ViewHolder holder, CarListBean carListBean, int position) {
            TextView tv_carNo = (TextView) holder.getView(R.id.tv_carNo);
            if (seletePos == position) {
                tv_carNo.setTextColor(mContext.getResources().getColor(R.color.home_txt_blue_color));
            } else {
                tv_carNo.setTextColor(mContext.getResources().getColor(R.color.home_txt_gray_color3));
            }
            tv_carNo.setText(carListBean.getPlatenum());

        }

        /**
         * Stores the new selection and then redraws all rows, so the old highlight is cleared in
         * the same pass.
         */
        public void notifyDataSetChanged(int pos) {
            this.seletePos = pos;
            notifyDataSetChanged();
        }

        @Override
        public int getResId() {
            return R.layout.carno_item;
        }
    }
}
