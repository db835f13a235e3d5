/*
 * Lists the user's cars in a swipe-to-delete list, reloads it when add-plate or plate-auth events
 * arrive, and can hand a chosen car back to the screen that opened it. initData registers with
 * EventBus, sets up the swipe menu, reads the from extra, then requests the list. Each response
 * replaces mLists and installs a new adapter. Deleting goes through a confirmation dialog and a
 * delete request, and on success the row is removed from mLists. The dialog, the delete callback
 * and item clicks all index mLists by list position.
 */
package cn.talrolor.cdb.modules.car;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.talrolor.cdb.Adapter.MyCarListAdapter;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.car.CarListBean;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.utils.ScreenUtil;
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

/**
 * 车辆列表
 */
public class MyCarActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.sListView)
    SwipeMenuListView sListView;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * Holds the "from" intent extra; only the four caller tags checked in onItemClick turn a tap
     * into a returned result.
     */
    private String from ;
    /**
     * Holds the cars currently shown. Each list response replaces it wholesale, and each
     * successful delete shrinks it by one.
     */
    private List<CarListBean> mLists = new ArrayList<>();
    private MyCarListAdapter carListAdapter;

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        initSwipeListView();
        from = getIntent().getStringExtra("from");
        requestCarList();
    }

    private void requestCarList(){
        // Shows a 正在加载 (loading) spinner while the request runs. onNext gets the whole list at
        // once and toggles llEmpty by its size, so zero cars shows the empty view and one or more
        // hides it.
        Callback<List<CarListBean>> callback = new Callback<List<CarListBean>>(this, "正在加载",new Circle()) {
            @Override
            public void onNext(List<CarListBean> list) {
                // The empty-state view is shown when the server returns zero cars.
                if (list.size() == 0){
                    llEmpty.setVisibility(View.VISIBLE);
                }else{
                    llEmpty.setVisibility(View.GONE);
                }
                mLists.clear();
                mLists = list;
                carListAdapter = new MyCarListAdapter(MyCarActivity.this,mLists);
                sListView.setAdapter(carListAdapter);
            }
        };
        addRequest(callback);
        new AppRequest().getUserCarList().subscribe(callback);
    }

    /**
     * Adds the single delete button revealed when a row is swiped, 90dp wide and as tall as the
     * row; only an icon is set, no title text.
     */
    private void createMenu(SwipeMenu menu){
        SwipeMenuItem deleteItem = new SwipeMenuItem(this);
        // set item width
        deleteItem.setWidth(ScreenUtil.dip2px(this, 90));
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        deleteItem.setIcon(R.mipmap.icon_item_delete);
        deleteItem.setTitleSize(18);
        menu.addMenuItem(deleteItem);
    }

    private void initSwipeListView(){
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                createMenu(menu);
            }
        };
        // set creator
        sListView.setMenuCreator(creator);
        // step 2. listener item click event
        sListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The confirmation names the car by its plate number. Only 确认 starts the delete;
                // the 取消 listener is empty.
                new CustomAlertDialog(MyCarActivity.this)
                        .builder()
                        .setTitle("提示")
                        .setMsg("确定删除" + mLists.get(position).getPlatenum() + "的车辆吗？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CarDeleteRequest(mLists.get(position).getId(),position);
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();

            }
        });
        sListView.setOnItemClickListener(this);
    }

    /**
     * On success removes the row at postion and shows llEmpty once nothing is left. For example,
     * deleting position 0 of a one-car list leaves mLists empty, so the empty view appears.
     */
    private void CarDeleteRequest(String carId, final int postion){
        Callback<String> callback = new Callback<String>(this, "正在删除",new Circle()) {
            @Override
            public void onNext(String s) {
                toast("删除成功");
                mLists.remove(postion);
                if (mLists.isEmpty()) {
                    llEmpty.setVisibility(View.VISIBLE);
                }
                carListAdapter.notifyDataSetChanged();
            }
        };
        addRequest(callback);
        new AppRequest().deleteCarInfo(carId).subscribe(callback);
    }

    @Subscribe
    public void onEventMainThread(Events.AddPlateEvents event) {
        requestCarList();
    }

    @Subscribe
    public void onEventMainThread(Events.PlateAuthEvents event) {
        requestCarList();
    }


    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("我的车辆")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setRightImageRes(R.mipmap.icon_add_car)
                .setRightTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No result is awaited from AddCarActivity; the list reloads only through
                        // the EventBus handlers.
                        startActivity(new Intent(MyCarActivity.this,AddCarActivity.class));
                    }
                })
                .setLeftTextOrImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCarActivity.this.finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only when opened with from set to payByTime, stopRecord, payByMonth or consume does a
        // tap return the car. It sends result code 33 with the CarListBean under "bean", then
        // finishes. With any other from, including null, a tap does nothing.
        if ("payByTime".equals(from)|| "stopRecord".equals(from)|| "payByMonth".equals(from)||"consume" .equals(from)) {
            Intent intent = new Intent();
            intent.putExtra("bean",mLists.get(position));
            setResult(33,intent);
            finish();
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_my_car_layout;
    }
}
