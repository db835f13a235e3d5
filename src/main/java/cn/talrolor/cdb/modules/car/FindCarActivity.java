/*
 * Lets the user find where a car is parked by its plate number, either typed one character per box
 * on a custom keyboard or picked from the user's bound cars. The plate is then sent to the server,
 * and ToFindCarActivity opens with the answer. The field position marks the box being edited.
 * Clicks on a box set it, the keyboard listener moves it forward or back, and showKeyBord and
 * setTextBackgroud choose the key layout and highlight for it. mInputArr keeps the text per box,
 * and getInputResult joins it when the plate is submitted.
 */
package cn.talrolor.cdb.modules.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.PlateSelectAdapter;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.car.CarListBean;
import cn.talrolor.cdb.modules.brtmap.MapGpsActivity;
import cn.talrolor.cdb.modules.car.entity.CarStopInfo;
import cn.talrolor.cdb.modules.car.ui.StatusBarUtils;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.CustomGridView;
import cn.talrolor.cdb.widget.TitleBuilder;
import cn.talrolor.cdb.widget.XKeyboardView;

import com.github.ybq.android.spinkit.style.Circle;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 反向寻车
 */
public class FindCarActivity extends BaseActivity {
    @BindView(R.id.palteGrid)
    CustomGridView palteGrid;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.tvFour)
    TextView tvFour;
    @BindView(R.id.tvFive)
    TextView tvFive;
    @BindView(R.id.tvSix)
    TextView tvSix;
    @BindView(R.id.tvSeven)
    TextView tvSeven;
    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;

    /**
     * The box views, indexed 0 to 6, are filled by initKeybord. Every method that indexes this
     * array, including showKeyBord through setTextBackgroud, needs initKeybord to have run first.
     */
    private TextView[] mViewArr;
    /**
     * Each box starts as null, but deleting stores "" instead of null, and getInputResult joins
     * the two cases differently.
     */
    private String[] mInputArr;
    /**
     * Every path that writes position keeps it within 0 to 6: clicks set a fixed index, typing
     * only increments below 6, and delete never goes below 0.
     */
    private int position = 0;
    /**
     * Each successful car-list response replaces this list; it stays empty until then.
     */
    List<CarListBean> mCarNoLists = new ArrayList<>();

    public static void redirectTo(Context context) {
        context.startActivity(new Intent(context, FindCarActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_find_car_layout;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setTitleBackGroundColor(Color.TRANSPARENT).setMiddleTitleText("反向寻车")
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
        StatusBarUtils.with(this).init();
        // The request is asynchronous. Until its onNext fills mCarNoLists, tapping tvSelectCar
        // only shows the empty-list toast.
        requestCarList();
        // This must run before any box is clicked, because onViewClick and the keyboard listener
        // index mViewArr and mInputArr, which are created here.
        initKeybord();//初始化键盘

        mPlateSelectAdapter = new PlateSelectAdapter(this, getPlateList());
        palteGrid.setAdapter(mPlateSelectAdapter);

        palteGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mPlateSelectAdapter.setSelectPostion(position);
                mPlateSelectAdapter.notifyDataSetChanged();
            }
        });

        mPlateSelectAdapter.setSelectPostion(0);
    }

    //车牌颜色选择
    protected PlateSelectAdapter mPlateSelectAdapter;


    @OnClick({R.id.tvDemo, R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive, R.id.tvSix, R.id.tvSeven, R.id.btnSubmit, R.id.tvSelectCar})
    public void onViewClick(View view) {
        // A box click sets position to that box's index, so the next key press lands there. Submit
        // sends whatever getInputResult returns, with no further check here.
        switch (view.getId()) {
            case R.id.tvDemo:
                MapGpsActivity.redirectTo(this);
                break;
            case R.id.tvOne:
                position = 0;
                showKeyBord(position);
                break;

            case R.id.tvTwo:
                position = 1;
                showKeyBord(position);
                break;
            case R.id.tvThree:
                position = 2;
                showKeyBord(position);
                break;
            case R.id.tvFour:
                position = 3;
                showKeyBord(position);
                break;
            case R.id.tvFive:
                position = 4;
                showKeyBord(position);
                break;
            case R.id.tvSix:
                position = 5;
                showKeyBord(position);
                break;
            case R.id.tvSeven:
                position = 6;
                showKeyBord(position);
                break;

            case R.id.btnSubmit:
                requestCar(getInputResult());
                break;
            case R.id.tvSelectCar:
                showCarNoPopWindow();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the keyboard is showing, back only hides it and consumes the event. A second back
        // reaches the base handler and can leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewKeyboard.isShown()) {
            viewKeyboard.setVisibility(View.GONE);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 绑定车辆列表
     */
    private void requestCarList() {
        Callback<List<CarListBean>> callback = new Callback<List<CarListBean>>(FindCarActivity.this, "正在加载", new Circle()) {
            @Override
            public void onNext(List<CarListBean> data) {

                mCarNoLists.clear();
                mCarNoLists.addAll(data);
            }
        };
        addRequest(callback);
        new AppRequest().getUserCarList().subscribe(callback);
    }

    //bottonSheet 选择车牌号
    private void showCarNoPopWindow() {
        if (mCarNoLists.size() == 0) {
            toast("暂无绑定车辆");
            return;
        }
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        // Plates are added in list order, so the position the sheet reports indexes straight back
        // into mCarNoLists.
        for (CarListBean carListBean : mCarNoLists) {
            builder.addItem(carListBean.getPlatenum());
        }
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                requestCar(mCarNoLists.get(position).getPlatenum());
                dialog.dismiss();
            }
        });
        builder.setTitle("请选择要查询车辆车牌号");
        builder.build().show();
    }

    //车牌颜色
    private List<String> getPlateList() {
        return Arrays.asList("蓝", "绿", "黄", "黑");
    }

    private void initKeybord() {
        mViewArr = new TextView[7];
        mInputArr = new String[7];
        mViewArr[0] = tvOne;
        mViewArr[1] = tvTwo;
        mViewArr[2] = tvThree;
        mViewArr[3] = tvFour;
        mViewArr[4] = tvFive;
        mViewArr[5] = tvSix;
        mViewArr[6] = tvSeven;
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                mInputArr[position] = text;
                mViewArr[position].setText(text);
                // For example, at position 6 with each of the seven boxes holding one character,
                // the joined length is 7, so the keyboard hides and setTextBackgroud(-1) removes
                // every highlight. If box 0 was never filled, its null becomes a leading space
                // that trim removes, so the length is 6 and the keyboard stays on box 6.
                if (position == mInputArr.length - 1 && getInputResult().length() == mInputArr.length) {
                    viewKeyboard.setVisibility(View.GONE);
                    setTextBackgroud(-1);
                } else {
                    // stay on the last box while earlier ones are still empty
                    if (position < mInputArr.length - 1) {
                        position++;
                    }
                    setTextBackgroud(position);
                    // Chooses the layout for the new box the same way showKeyBord does for indices
                    // 1 to 6. Index 0 cannot reach this point, because position is at least 1
                    // after the step above.
                    if (position >= 1 && position < 2) {
                        viewKeyboard.setKeyboard(new Keyboard(FindCarActivity.this, R.xml.english));
                        viewKeyboard.setVisibility(View.VISIBLE);
                    } else if (position >= 2 && position < 6) {
                        viewKeyboard.setKeyboard(new Keyboard(FindCarActivity.this, R.xml.qwerty_without_chinese));
                        viewKeyboard.setVisibility(View.VISIBLE);
                    } else if (position >= 6 && position < 7) {
                        viewKeyboard.setKeyboard(new Keyboard(FindCarActivity.this, R.xml.qwerty));
                        viewKeyboard.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onDeleteKeyEvent() {
                // For example, with position 3, box 3 empty and box 2 holding "A", the second
                // branch moves to box 2, clears it and shows its keyboard. If boxes 3 and 2 are
                // both empty, the last branch jumps to box 0 even when boxes 0 and 1 hold text.
                int index;
                // The previous index is clamped at 0, so at box 0 the check compares the box with
                // itself.
                if (position - 1 < 0) {
                    index = 0;
                } else {
                    index = position - 1;
                }
                if (!TextUtils.isEmpty(mInputArr[position])) {
                    mInputArr[position] = "";
                    mViewArr[position].setText("");
                } else if (!TextUtils.isEmpty(mInputArr[index])) {
                    position = index;
                    mInputArr[index] = "";
                    mViewArr[index].setText("");
                    showKeyBord(position);
                }else{
                    position = 0;
                    showKeyBord(position);
                }
            }
        });
    }

    /**
     * Gives the box at index the bg_b_r5_width2 drawable and every other box bg_b_r5_width. An
     * index outside 0 to 6, such as -1, leaves no box highlighted.
     */
    private void setTextBackgroud(int index) {
        for (int i = 0; i < mViewArr.length; i++) {
            if (index == i) {
                mViewArr[i].setBackgroundResource(R.drawable.bg_b_r5_width2);
            } else {
                mViewArr[i].setBackgroundResource(R.drawable.bg_b_r5_width);
            }
        }
    }

    /**
     * Writes a space for a box never typed into and nothing for a box cleared by delete, then
     * trims. For example, null, "A", "B", null, "C", "D", null gives " AB CD ", which trims to "AB
     * CD".
     */
    private String getInputResult() {
        StringBuilder builder = new StringBuilder();
        for (int j = 0; j < mInputArr.length; j++) {
            if (null != mInputArr[j]) {
                builder.append(mInputArr[j]);
            } else {
                builder.append(" ");
            }
        }
        return builder.toString().trim();
    }

    /**
     * Index 0 gets R.xml.provice, 1 gets R.xml.english, 2 to 5 get R.xml.qwerty_without_chinese
     * and 6 gets R.xml.qwerty. Any other index changes nothing.
     */
    private void showKeyBord(int index) {
        switch (index) {
            case 0:
                setTextBackgroud(index);
                viewKeyboard.setKeyboard(new Keyboard(FindCarActivity.this, R.xml.provice));
                viewKeyboard.setVisibility(View.VISIBLE);
                break;
            case 1:
                setTextBackgroud(index);
                viewKeyboard.setKeyboard(new Keyboard(FindCarActivity.this, R.xml.english));
                viewKeyboard.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                setTextBackgroud(index);
                viewKeyboard.setKeyboard(new Keyboard(FindCarActivity.this, R.xml.qwerty_without_chinese));
                viewKeyboard.setVisibility(View.VISIBLE);
                break;
            case 6:
                setTextBackgroud(index);
                viewKeyboard.setKeyboard(new Keyboard(FindCarActivity.this, R.xml.qwerty));
                viewKeyboard.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * 反向寻车
     *
     * @param plateNo
     */
    private void requestCar(String plateNo) {
        Callback<CarStopInfo> callback = new Callback<CarStopInfo>(FindCarActivity.this, "正在加载", new Circle()) {
            @Override
            public void onNext(CarStopInfo carStopInfo) {
                // The server's CarStopInfo is passed straight to ToFindCarActivity. Failures are
                // left to the base Callback's onError.
                ToFindCarActivity.redirectTo(FindCarActivity.this, carStopInfo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        addRequest(callback);
        new AppRequest().getCarStopInfo(plateNo).subscribe(callback);
    }
}
