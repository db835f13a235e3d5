/*
 * Drives the account page: it shows either a logged-out prompt or the user's name, avatar, balance
 * and phone. In initData it registers with EventBus and fills the page from the stored login bean.
 * On each resume while logged in, personRequest fetches the profile and overwrites those views,
 * the points field and several App-stored values. LoginSuccess and LoginOut events swap the two
 * layouts. Taps are routed through onLoginClick and onViewClick to other screens. onViewClick
 * sends users with no stored login bean to LoginActivity first.
 */
package cn.talrolor.cdb.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.Interface.OnTabReselectListener;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseFragment;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.NotifyBean;
import cn.talrolor.cdb.entity.account.LoginBean;
import cn.talrolor.cdb.entity.account.PersonBean;
import cn.talrolor.cdb.modules.IntegralActivity;
import cn.talrolor.cdb.modules.PersonInfoActivity;
import cn.talrolor.cdb.modules.TouchBalanceActivity;
import cn.talrolor.cdb.modules.account.CouponActivity;
import cn.talrolor.cdb.modules.account.InvoiceActivity;
import cn.talrolor.cdb.modules.account.MyEarningsActivity;
import cn.talrolor.cdb.modules.account.RechargeActivity;
import cn.talrolor.cdb.modules.car.MyCarActivity;
import cn.talrolor.cdb.modules.car.StopRecordActivity;
import cn.talrolor.cdb.modules.login.LoginActivity;
import cn.talrolor.cdb.modules.settings.SettingsActivity;
import cn.talrolor.cdb.modules.share.MyParkingActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.CircleImageView;
import cn.talrolor.cdb.widget.dialog.CustomAlertDialog;
import cn.talrolor.cdb.widget.dialog.CustomTostDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment implements OnTabReselectListener {
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.nestScrollview)
    NestedScrollView nestScrollview;
    @BindView(R.id.llNoLogin)
    LinearLayout llNoLogin;
    @BindView(R.id.llAccountRoot)
    LinearLayout llAccountRoot;
    @BindView(R.id.imgAvator)
    CircleImageView imgAvator;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    private int mScrollY = 0;
    /**
     * Holds the last known point count, taken from the profile response or the login bean. It
     * stays 0 until one of them provides a value, and it is passed on to IntegralActivity.
     */
    private int points = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so values changed on other screens (balance, avatar, name) are
        // fetched again when the user comes back.
        if (App.isLogin()) {
            personRequest();
        }
    }

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // EventBus rejects a second registration of the same subscriber, so onDestroyView
        // unregisters it before a new view runs this again.
        EventBus.getDefault().register(this);
        // Only the logged-in state is applied here. When logged out, the visibility set in the
        // layout file is left in place.
        if (App.isLogin()) {
            loginLayout.setVisibility(View.VISIBLE);
            llNoLogin.setVisibility(View.GONE);
            tvUserName.setText(App.getLoginBean().getNickname());
            RequestOptions options = new RequestOptions();
            // The default head image is shown both while the avatar loads and when the load fails.
            options.placeholder(R.mipmap.icon_head_default);
            options.error(R.mipmap.icon_head_default);
            Glide.with(mContext).load(App.getLoginBean().getHeadimg()).apply(options).into(imgAvator);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here also stops LoginSuccess and LoginOut handlers from touching views of
        // a layout that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void getNotifyInfo() {
        Callback callback = new Callback<NotifyBean>(getActivity(), "", new Circle()) {
            @Override
            public void onNext(NotifyBean bean) {
            }
        };
        addRequest(callback);
        new AppRequest().getNotifyInfo().subscribe(callback);
    }

    private void personRequest() {
        // The callback is registered with addRequest first and only then subscribed to the
        // personal-info request. Its onNext fills the views when the response arrives.
        Callback callback = new Callback<PersonBean>(getActivity(), "", new Circle()) {
            @Override
            public void onNext(PersonBean bean) {
                // A null or empty nickname shows the fixed not-set label instead of a blank name.
                if (!TextUtils.isEmpty(bean.getNickname())) {
                    tvUserName.setText(bean.getNickname());
                } else {
                    tvUserName.setText("未设置");
                }
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.icon_head_default);
                options.error(R.mipmap.icon_head_default);
                // The avatar is replaced only when the server sends a non-empty URL. The stored
                // login bean is then re-serialized with Gson, so later initData and LoginSuccess
                // calls load the new avatar.
                if (!TextUtils.isEmpty(bean.getHeadimg())) {
                    //更新头像
                    Glide.with(mContext).load(bean.getHeadimg()).apply(options).into(imgAvator);
                    LoginBean loginBean = App.getLoginBean();
                    loginBean.setHeadimg(bean.getHeadimg());
                    App.set("account_login_info_v1.0", new Gson().toJson(loginBean));
                }
                // Each response replaces points, so the value sent to IntegralActivity is the most
                // recently fetched count.
                points = bean.getPoint();
                tvMoney.setText("余额：" + bean.getAccountAmount());
                // Appending an empty string turns the amount into text before it is stored under
                // "account". The card count is stored as returned.
                App.set("account", bean.getAccountAmount() + "");
                App.set("bind_card", bean.getCardCount());
                tvPhone.setText(bean.getPhone());
            }
        };
        addRequest(callback);
        new AppRequest().getPersonalInfo().subscribe(callback);
    }

    @Subscribe
    public void onEventMainThread(Events.PersonInfoUpdate event) {
    }

    /**
     * With no threadMode, EventBus calls this on the thread that posts LoginSuccess, so these view
     * updates depend on the event being posted from the main thread. Balance and phone are not set
     * here; they wait for the next personRequest.
     */
    @Subscribe
    public void onEventMainThread(Events.LoginSuccess event) {
        llNoLogin.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.VISIBLE);
        llNoLogin.setVisibility(View.GONE);
        tvUserName.setText(App.getLoginBean().getNickname());
        points = App.getLoginBean().getPoint();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_head_default);
        options.error(R.mipmap.icon_head_default);
        Glide.with(mContext).load(App.getLoginBean().getHeadimg()).apply(options).into(imgAvator);
    }

    @Subscribe
    public void onEventMainThread(Events.LoginOut event) {
        // Only the layouts, avatar and balance text are reset. tvUserName, tvPhone and points keep
        // their previous values.
        llNoLogin.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.GONE);
        imgAvator.setImageResource(R.mipmap.icon_no_login);
        tvMoney.setText("余额：0.00");
    }

    @OnClick({R.id.llNoLogin})
    public void onLoginClick(View view) {
        switch (view.getId()) {
            case R.id.llNoLogin:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }

    @OnClick({R.id.tvAboutUs, R.id.tvShareFriends, R.id.llMoney, R.id.llCar,
            R.id.llRechrge, R.id.llstopRecord, R.id.tvStall, R.id.llWallet, R.id.imgMessage, R.id.imgSettings,
            R.id.llGold, R.id.llInvoice, R.id.tvCoupon, R.id.loginLayout})
    public void onViewClick(View view) {
        // Every view listed in @OnClick, loginLayout included, first checks the stored login bean
        // rather than App.isLogin. A null bean sends the user to LoginActivity and skips the
        // switch.
        if (App.getLoginBean() == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.tvStall:
                MyParkingActivity.redirectTo(getActivity());
                break;
            // imgMessage and tvShareFriends both show the same coming-soon dialog instead of
            // opening a screen.
            case R.id.imgMessage:
                CustomTostDialog.showComingSooning(getActivity());
                break;
            case R.id.imgSettings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            case R.id.llGold:
                Intent intent = new Intent(getActivity(), IntegralActivity.class);
                // The count is sent as a String extra; for example, a points value of 0 arrives as
                // "0".
                intent.putExtra("point", points + "");
                startActivity(intent);
                break;
            case R.id.llInvoice:
                startActivity(new Intent(getActivity(), InvoiceActivity.class));
                break;
            case R.id.llMoney:
                startActivity(new Intent(getActivity(), TouchBalanceActivity.class));
                break;
            case R.id.llCar:
                startActivity(new Intent(getActivity(), MyCarActivity.class));
                break;
            case R.id.llWallet:
                startActivity(new Intent(getActivity(), MyEarningsActivity.class));
                break;
            case R.id.llRechrge:
                startActivity(new Intent(getActivity(), RechargeActivity.class));
                break;
            case R.id.llstopRecord:
                startActivity(new Intent(getActivity(), StopRecordActivity.class));
                break;
            case R.id.tvShareFriends:
                CustomTostDialog.showComingSooning(getActivity());
                break;
            case R.id.tvCoupon:
                CouponActivity.redirectTo(getActivity(), "q");
                break;
            // Tapping the logged-in header opens the profile screen. The new data shows on return
            // because onResume requests it again.
            case R.id.loginLayout:
                startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                break;
            case R.id.tvAboutUs://客服电话
                CustomAlertDialog.showCustomerService(getActivity());
                break;
        }
    }

    @Override
    public void onTabReselect() {

    }
}
