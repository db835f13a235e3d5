/*
 * Shows the user's bound bank cards in a swipe-to-delete list and keeps it in step with the
 * server. initData registers on EventBus, sets up the swipe menu and the adapter, and then loads
 * the list. An AddBankInfoEvent reloads the list. Swiping a row offers a delete item; after
 * confirmation it deletes the card and fetches the list again in one chain. Each load stores the
 * card count under "bind_card" in App, toggles the empty text and refills mList in place, so the
 * adapter keeps sharing the same list.
 */
package cn.talrolor.cdb.modules.account;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.BankCardAdapter;
import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.BankInfoBean;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.ScreenUtil;
import cn.talrolor.cdb.widget.NoRollSwipeMenuListView;
import cn.talrolor.cdb.widget.TitleBuilder;
import cn.talrolor.cdb.widget.dialog.CustomAlertDialog;
import cn.talrolor.cdb.widget.swipeListView.SwipeMenu;
import cn.talrolor.cdb.widget.swipeListView.SwipeMenuCreator;
import cn.talrolor.cdb.widget.swipeListView.SwipeMenuItem;
import cn.talrolor.cdb.widget.swipeListView.SwipeMenuListView;

import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Func1;

/***
 * 绑定银行卡
 */

public class BindCardActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.sListView)
    NoRollSwipeMenuListView sListView;


    @BindView(R.id.tvEmpty)
    TextView tvEmpty;


    /**
     * Shared with bankCardAdapter and indexed by swipe-menu position. For that reason it is
     * cleared and refilled, never replaced with a new list.
     */
    private List<BankInfoBean> mList = new ArrayList<>();


    private BankCardAdapter bankCardAdapter;


    @Override
    protected void initTitle() {
        super.initTitle();
        // 自定义按钮
        new TitleBuilder(this).setMiddleTitleText("银行卡")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with unregister in onDestroy. Without that pairing, EventBus would keep a
        // reference to this activity and deliver events to it after it is destroyed.
        EventBus.getDefault().register(this);
        initSwipeListView();
        bankCardAdapter = new BankCardAdapter(this, mList);
        sListView.setAdapter(bankCardAdapter);
        getBindCardList();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * No thread mode is given, so EventBus delivers this on the thread that posts the event. It
     * fetches the whole list again rather than adding the new card locally.
     */
    @Subscribe
    public void onEventMainThread(Events.AddBankInfoEvent event) {
        getBindCardList();
    }

    private void getBindCardList() {
        Callback request = new Callback<List<BankInfoBean>>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(List<BankInfoBean> bankList) {
                // The count is stored even when it is zero, so the "bind_card" value in App always
                // matches the latest list.
                App.set("bind_card", bankList.size());
                if (bankList.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }

                // The list is cleared and refilled before updateData, which keeps the same
                // instance the adapter was built with and keeps positions in step with rows.
                mList.clear();
                mList.addAll(bankList);
                bankCardAdapter.updateData(mList);
            }
        };
        addRequest(request);
        new AppRequest().findBankList()
                .subscribe(request);
    }

    @OnClick({R.id.llAddCard})
    public void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.llAddCard:
                startActivity(new Intent(this, AddCardActivity.class));
                break;
        }
    }

    /**
     * 初始化侧滑菜单列表
     */
    private void initSwipeListView() {
        // 侧滑菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                createMenu(menu);
            }
        };
        // set creator
        sListView.setMenuCreator(creator);


        //点击菜单触发事件
        sListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position indexes mList directly, which matches the adapter's rows because both
                // share the same list.
                final BankInfoBean bean = mList.get(position);
                String bankcardnumber = bean.getBankcardnumber();
                // Only the last four characters of the card number are shown. For example,
                // "1234567890123456" gives "3456", and a number of four or fewer characters is
                // shown whole.
                String bankcard = bankcardnumber.length()>4?bankcardnumber.substring(bankcardnumber.length()-4, bankcardnumber.length()) : bankcardnumber;
                new CustomAlertDialog(BindCardActivity.this).builder().setTitle("提示")
                        .setMsg("确定删除" + bean.getBankname() + "(" + bankcard + ")银行卡吗？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A delete request is sent only on confirm. The negative button's
                                // listener is empty, so cancelling sends nothing.
                                deleteBankCard(bean.getId());
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();

            }
        });

        sListView.setOnItemClickListener(this);
    }

    /**
     * 删除指定银行卡
     */

    private void deleteBankCard(String bankCardId) {
        // Unlike getBindCardList, onNext here also posts NoBindCardEvent when the last card has
        // been removed.
        Callback request = new Callback<List<BankInfoBean>>(this, "正在删除", new Circle()) {
            @Override
            public void onNext(List<BankInfoBean> bankList) {
                App.set("bind_card", bankList.size());
                if (bankList.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new Events.NoBindCardEvent());
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }

                mList.clear();
                mList.addAll(bankList);
                bankCardAdapter.updateData(mList);
            }
        };
        addRequest(request);
        // flatMap discards the delete response string and chains a fresh findBankList, so onNext
        // receives the list as it stands after deletion. If the delete fails, the error goes to
        // the callback and no refetch is made.
        new AppRequest().bankCardDel(bankCardId)
                .flatMap(new Func1<String, Observable<List<BankInfoBean>>>() {
                    @Override
                    public Observable<List<BankInfoBean>> call(String s) {
                        return new AppRequest().findBankList();
                    }
                })
                .subscribe(request);
    }

    /**
     * 设置侧滑菜单
     *
     * @param menu
     */
    private void createMenu(SwipeMenu menu) {
        // Builds a single red delete item, 90 dp wide (converted to pixels by ScreenUtil), with
        // full row height and a white title of size 16. Because it is the only item,
        // onMenuItemClick ignores the index and treats every tap as delete.
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                this);
        // set item width
        deleteItem.setWidth(ScreenUtil.dip2px(this, 90));
        // set item height
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // set item title
        deleteItem.setTitleColor(Color.parseColor("#ffffff"));
        deleteItem.setTitle("删除");
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.parseColor("#ff0000")));
        // set item title fontsize
        deleteItem.setTitleSize(16);
        // add to menu
        menu.addMenuItem(deleteItem);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_card_layout;
    }


    /**
     * Row taps are received, since initSwipeListView registers this listener, but they do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }
}
