/*
 * Lets the user withdraw earnings to a bound bank card. initData reads the stored balance and
 * shows it, and it enables the withdraw button only while the typed amount is non-empty, not "0"
 * and within that balance. The card picker is a bottom PopupWindow whose list getBindCardList
 * fills from the server. A card is chosen either by tapping it in the list or by matching a newly
 * added card reported through an event; both paths go through setCardSelect, which stores
 * selectBank, shows the card and closes the popup. The withdraw button requires a selected card,
 * then submits the amount, bank name and card number and opens a success screen on reply.
 */
package cn.talrolor.cdb.modules.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.CardSelectorAdapter;
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.BankInfoBean;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.MoneyTextWatcher;
import cn.talrolor.cdb.widget.StateButton;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for the popup's add-card and close views and as the item listener of
 * its card list.
 */
public class WithDrawActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    @BindView(R.id.imgCardLogo)
    ImageView imgCardLogo;
    @BindView(R.id.tvCardNo)
    TextView tvBank;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.etWithDraw)
    EditText etWithDraw;
    @BindView(R.id.btnWithDraw)
    StateButton btnWithDraw;
    private PopupWindow cardPopWindow;
    private View popView;
    /**
     * Shared with cardAdapter: the adapter is built on this list and onItemClick indexes into it,
     * so a refresh clears and refills it in place rather than replacing it.
     */
    private List<BankInfoBean> banklist = new ArrayList<>();


    private TextView tvNoData;
    private CardSelectorAdapter cardAdapter;
    /**
     * Balance text read once in initData; it bounds the amount check and is copied into the input
     * by tvAll.
     */
    private String balance;

    /**
     * Card chosen for the withdrawal; it is null until setCardSelect runs, and btnWithDraw refuses
     * to submit while it is null.
     */
    private BankInfoBean selectBank;
    /**
     * Number and name from the last add-card event, used to auto-select the matching card once the
     * list reloads.
     */
    private String bankCardNumber;
    private String bankName;


    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("收益提现")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightText("提现记录").setRightTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WithDrawActivity.this,WithDrawRecordActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(Events.WithDrawAddResultEvent event) {
        bankCardNumber = event.getBankCardNumber();
        bankName = event.getBankName();
        getBindCardList();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_with_draw_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // Added before the enable check below, so this watcher sees each edit first.
        etWithDraw.addTextChangedListener(new MoneyTextWatcher(etWithDraw));
        // Registered before any list load, so add-card events are received; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The popup, tvNoData and cardAdapter must exist before getBindCardList runs, because its
        // callback uses all three.
        initPopWindow();
        // Defaults to "0" when nothing is stored; with that balance any positive amount exceeds
        // it, so the button stays disabled.
        balance=App.get("with_draw_account","0");
        tvAccount.setText("可用金额："+balance+"元");
        etWithDraw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example with balance "100": "50" enables the button, while "", "0" or "150"
                // disable it.
                if (TextUtils.isEmpty(s.toString()) || "0".equals(s.toString())||Double.valueOf(s.toString())>Double.valueOf(balance))
                    btnWithDraw.setEnabled(false);
                 else btnWithDraw.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    private void getBindCardList() {
        Callback<List<BankInfoBean>> callback = new Callback<List<BankInfoBean>>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(List<BankInfoBean> list) {
                // Stores the card count under bind_card before the views are updated.
                App.set("bind_card",list.size());
                // tvNoData lives inside the popup and is shown only for an empty list.
                if (list.size() == 0) tvNoData.setVisibility(View.VISIBLE);
                else tvNoData.setVisibility(View.GONE);
                banklist.clear();
                banklist.addAll(list);
                cardAdapter.updateData(banklist);
                if (!TextUtils.isEmpty(bankCardNumber) && !TextUtils.isEmpty(bankName)) {
                    // Only when an add-card event supplied both a number and a name is the fresh
                    // list scanned, and each card matching both is passed to setCardSelect.
                    Observable.from(list)
                            .filter(new Func1<BankInfoBean, Boolean>() {
                                @Override
                                public Boolean call(BankInfoBean bankInfoBean) {
                                    return bankInfoBean.getBankcardnumber().equals(bankCardNumber) && bankInfoBean.getBankname().equals(bankName);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<BankInfoBean>() {
                                @Override
                                public void call(BankInfoBean bankInfoBean) {
                                    setCardSelect(bankInfoBean);
                                }
                            });
                }
                // The picker opens after every successful load unless it is already showing, so
                // tapping llSelectCard with no cards loads first and then shows the list.
                if (!cardPopWindow.isShowing())
                    showBankPop();

            }

        };
        addRequest(callback);
        new AppRequest().findBankList().subscribe(callback);


    }

    @SuppressLint("InflateParams")
    private void initPopWindow() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the PopupWindow becomes its container.
        popView = inflater.inflate(R.layout.pop_bank_select_layout, null);
        ListView cardListView = popView.findViewById(R.id.cardListView);
        tvNoData = popView.findViewById(R.id.tvNoData);
        cardListView.setDividerHeight(0);
        cardListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        popView.findViewById(R.id.llAddCard).setOnClickListener(this);
        popView.findViewById(R.id.imgCLose).setOnClickListener(this);
        // The window is focusable and outside-touchable, so a tap outside dismisses it and fires
        // the dismiss listener that restores the window alpha.
        cardPopWindow = getWindow(popView, this, true);
        cardAdapter = new CardSelectorAdapter(this, banklist);
        cardListView.setAdapter(cardAdapter);
        cardListView.setOnItemClickListener(this);
    }

    private void showBankPop() {
        // Dims the activity to half alpha; the dismiss listener set in getWindow resets it to 1.
        backgroundAlpha(this, 0.5f);
        cardPopWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.llSelectCard, R.id.btnWithDraw,R.id.tvAll})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llSelectCard:
                // Reuses the loaded list when it has cards, otherwise fetches it; the load
                // callback then opens the picker itself.
                if (banklist.size()>0) showBankPop();
                else getBindCardList();
                break;
            case R.id.btnWithDraw:
                // Needs both a shown card label and a selectBank; the amount range is already
                // enforced by the button's enabled state.
                if (tvBank.getText().toString().length() == 0 || null == selectBank) {
                    toast("请选择提现账户");
                    return;
                }
                toWithDrawApply();
                break;
            case R.id.tvAll:
                // Fills the input with the whole balance, which runs the text watchers and so
                // re-evaluates the button.
                etWithDraw.setText(balance);
                break;
        }
    }

    //提现申请
    private void toWithDrawApply() {
        Callback<String> callback = new Callback<String>(this, "提交申请", new Circle()) {
            @Override
            public void onNext(String s) {
                startActivity(new Intent(WithDrawActivity.this, WithSuccessActivity.class));
                finish();
            }
        };
        addRequest(callback);
        // The amount is sent as the typed text, together with the selected card's bank name and
        // full card number.
        new AppRequest().withdrawDeposit(etWithDraw.getText().toString(), (selectBank.getBankname()) + "", selectBank.getBankcardnumber()).subscribe(callback);
    }


    /**
     * Builds a full-width, content-height popup; the transparent background lets the platform
     * dismiss it on outside touches.
     */
    private static PopupWindow getWindow(View view, final Activity context, boolean can) {
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
        return window;
    }

    /**
     * Sets the alpha in the activity window's attributes and adds FLAG_DIM_BEHIND, then reapplies
     * the attributes so the change takes effect.
     */
    private static void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgCLose:
                cardPopWindow.dismiss();
                break;
            case R.id.llAddCard:
                startActivity(new Intent(this, AddCardActivity.class));
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes banklist, the same list the adapter shows.
        selectBank = banklist.get(i);
        setCardSelect(selectBank);
    }

    private void setCardSelect(BankInfoBean dataBean) {
        selectBank=dataBean;
        imgCardLogo.setVisibility(View.VISIBLE);
        Glide.with(this).load("https://server.example/" + dataBean.getBanklogo()).into(imgCardLogo);
        String cardNumber = dataBean.getBankcardnumber();
        // Keeps only the last four characters, so "123456789" becomes "6789"; a number of four or
        // fewer characters is shown whole.
        cardNumber = (cardNumber.length() > 4 ? cardNumber.substring(cardNumber.length() - 4, cardNumber.length()) : cardNumber);
        tvBank.setText(dataBean.getBankname()+ "(" + cardNumber + ")");
        // Closing the popup here also restores the background alpha through its dismiss listener.
        cardPopWindow.dismiss();
    }
}
