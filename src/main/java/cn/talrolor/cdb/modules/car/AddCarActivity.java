/*
 * Lets the user type a licence plate into eight single-character slots with a custom keyboard,
 * pick one of four plate colours from a grid, and send both to the server. position marks the
 * active slot, mInputArr holds the typed characters and mViewArr the matching slot views. The
 * keyboard listener advances position on insert and steps it back on delete, while showKeyBord
 * picks the key layout for each slot. Choosing the second colour shows the eighth slot, and
 * shownSlots makes the joined text use seven or eight slots to match. On success the activity
 * finishes and posts two EventBus events.
 */
package cn.talrolor.cdb.modules.car;

import android.inputmethodservice.Keyboard;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Adapter.PlateSelectAdapter;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.CustomGridView;
import cn.talrolor.cdb.widget.TitleBuilder;
import cn.talrolor.cdb.widget.XKeyboardView;

import com.github.ybq.android.spinkit.style.Circle;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCarActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.palteGrid)
    CustomGridView palteGrid;
    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;
    @BindView(R.id.tvInput)
    TextView tvInput;
    @BindView(R.id.llInputResult)
    LinearLayout llInputResult;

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
    @BindView(R.id.tvEight)
    TextView tvEight;
    @BindView(R.id.llInput)
    LinearLayout llInput;

    /**
     * Index of the slot the next key fills, from 0 to 7; the keyboard listener, the slot clicks
     * and showKeyBord all read and set it.
     */
    private int position = 0;
    private TextView[] mViewArr;
    /**
     * Parallel to mViewArr by index. Entries start null and become "" after a delete, and
     * getInputDisplay treats these two states differently.
     */
    private String[] mInputArr;
    private PlateSelectAdapter selectAdapter;

    @BindView(R.id.llEight)
    LinearLayout llEight;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_car_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        selectAdapter = new PlateSelectAdapter(this, getPlateList());
        palteGrid.setAdapter(selectAdapter);
        palteGrid.setOnItemClickListener(this);
        // Preselects the first colour. onItemClick does not run for it, so the slot and frame
        // backgrounds come from the layout until the user taps a colour.
        selectAdapter.setSelectPostion(0);
        initKeybord();
    }

    /**
     * 初始化车牌输入键盘
     */
    private void initKeybord() {
        // Both arrays need bound views, so initKeybord must run after the view fields are bound,
        // as it does from initData.
        mViewArr = new TextView[8];
        mInputArr = new String[8];
        mViewArr[0] = tvOne;
        mViewArr[1] = tvTwo;
        mViewArr[2] = tvThree;
        mViewArr[3] = tvFour;
        mViewArr[4] = tvFive;
        mViewArr[5] = tvSix;
        mViewArr[6] = tvSeven;
        mViewArr[7] = tvEight;

        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {

            public void onInsertKeyEvent(String text) {
                // The key goes into the active slot and the combined text is refreshed before
                // position moves.
                mInputArr[position] = text;
                mViewArr[position].setText(text);
                tvInput.setText(getInputDisplay());
                // The keyboard closes only when the last slot is active and the result has eight
                // characters, which needs the eighth slot shown. Example: with green chosen and
                // all slots filled, the length is 8 and no slot stays highlighted, because -1
                // matches no index; with blue chosen the length is at most 7, so the keyboard
                // stays open on slot 7.
                if (position == mInputArr.length - 1 && getInputResult().length() == mInputArr.length) {
                    viewKeyboard.setVisibility(View.GONE);
                    setTextBackgroud(-1);
                } else if (position < mInputArr.length - 1) {
                    position++;
                    setTextBackgroud(position);
                    // These branches repeat showKeyBord's mapping for slots 1 to 7: english for
                    // slot 1, qwerty_without_chinese for slots 2 to 5, and qwerty for slots 6 and
                    // 7.
                    if (position >= 1 && position < 2) {
                        viewKeyboard.setKeyboard(new Keyboard(AddCarActivity.this, R.xml.english));
                        viewKeyboard.setVisibility(View.VISIBLE);
                    } else if (position >= 2 && position < 6) {
                        viewKeyboard.setKeyboard(new Keyboard(AddCarActivity.this, R.xml.qwerty_without_chinese));
                        viewKeyboard.setVisibility(View.VISIBLE);
                    } else if (position >= 6 && position <= 7) {
                        viewKeyboard.setKeyboard(new Keyboard(AddCarActivity.this, R.xml.qwerty));
                        viewKeyboard.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onDeleteKeyEvent() {
                // Delete clears the active slot if it has text, otherwise it clears the slot
                // before it and makes that slot active. If both are empty it jumps to slot 0.
                // Example: with slots 0 to 2 filled and position 3 empty, a delete clears slot 2
                // and makes it active; with slots 0 to 3 filled and 4 and 5 empty at position 5,
                // it jumps to 0.
                int prePosition = 0;
                if ((position - 1) < 0) {
                    prePosition = 0;
                } else {
                    prePosition = position - 1;
                }
                if (!TextUtils.isEmpty(mInputArr[position])) {
                    mInputArr[position] = "";
                    mViewArr[position].setText("");
                } else if (!TextUtils.isEmpty(mInputArr[prePosition])) {
                    position = prePosition;
                    mInputArr[prePosition] = "";
                    mViewArr[prePosition].setText("");
                    showKeyBord(position);
                } else {
                    position = 0;
                    showKeyBord(position);
                }
            }
        });
        // Starts on slot 0 with the provice layout and highlights that slot.
        showKeyBord(0);
    }

    /**
     * The slots that count: all eight while the eighth is shown, else the first seven.
     */
    private int shownSlots() {
        return llEight.getVisibility() == View.VISIBLE ? mInputArr.length : mInputArr.length - 1;
    }

    /**
     * 获取输入的文字（有·格式）
     */
    private String getInputDisplay() {
        // Example: with seven slots shown and X, A, 1, null, 3, 4, 5, this builds "XA·1 345". The
        // dot follows slot 1 whenever that slot is non-null, even after it is cleared to "", and
        // trim removes only spaces at the ends.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < shownSlots(); i++) {
            // A null slot becomes a space, but a slot cleared to "" adds nothing, so the gap
            // disappears after a delete.
            if (mInputArr[i] != null) {
                sb.append(mInputArr[i]);
                if (i == 1 && mInputArr[1] != null) {
                    sb.append("·");
                }
            } else {
                sb.append(" ");
            }
        }
        return sb.toString().trim();
    }

    /**
     * 获取输入的文字
     */
    private String getInputResult() {
        // Walks the same slots as getInputDisplay but adds no dot or spaces, so its length counts
        // only filled slots; the add check and the keyboard-close check compare that length.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < shownSlots(); i++) {
            if (mInputArr[i] != null) {
                sb.append(mInputArr[i]);
            } else {
                sb.append("");
            }
        }
        return sb.toString().trim();
    }

    /**
     * 修改背景
     */
    private void setTextBackgroud(int selected) {
        // Exactly one slot gets the selected stroke when selected is between 0 and 7; any other
        // value, such as -1, leaves every slot with the plain stroke.
        for (int i = 0; i < mViewArr.length; i++) {
            if (selected == i) {
                mViewArr[i].setBackgroundResource(R.drawable.storke_b_r5_width2);
            } else {
                mViewArr[i].setBackgroundResource(R.drawable.storke_g_r5_width2);
            }
        }
    }

    /**
     * The order sets the grid indices that onItemClick switches on: 0 blue, 1 green, 2 yellow, 3
     * black.
     */
    private List<String> getPlateList() {
        return Arrays.asList("蓝", "绿", "黄", "黑");
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("添加车辆")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This position parameter is the grid index and hides the slot field of the same name
        // inside this method.
        selectAdapter.setSelectPostion(position);
        selectAdapter.notifyDataSetChanged();
        // The eighth slot is hidden unless green (index 1) is chosen. Hiding it does not clear
        // mInputArr[7], but getInputResult and getInputDisplay ignore it while the slot is hidden.
        llEight.setVisibility(View.GONE);
        switch (position) {
            case 0://蓝
                llInputResult.setBackgroundResource(R.drawable.storke_blue_w2_r5);
                tvInput.setBackgroundResource(R.drawable.solid_blue_r5);
                break;
            case 1://绿
                llEight.setVisibility(View.VISIBLE);
                llInputResult.setBackgroundResource(R.drawable.storke_green_w2_r5);
                tvInput.setBackgroundResource(R.drawable.solid_green_r5);
                break;
            case 2://黄
                llInputResult.setBackgroundResource(R.drawable.storke_yellow_w2_r5);
                tvInput.setBackgroundResource(R.drawable.solid_yellow_r5);
                break;
            case 3://黑
                llInputResult.setBackgroundResource(R.drawable.storke_black_w2_r5);
                tvInput.setBackgroundResource(R.drawable.solid_black_r5);
                break;
        }
        // Refreshed because showing or hiding the eighth slot changes how many slots shownSlots
        // counts.
        tvInput.setText(getInputDisplay());
    }

    /**
     * 根据位置 显示键盘界面
     */
    private void showKeyBord(int position) {
        // Highlights the given slot and loads its key layout; a position outside 0 to 7 changes
        // nothing.
        switch (position) {
            case 0:
                setTextBackgroud(position);
                viewKeyboard.setKeyboard(new Keyboard(this, R.xml.provice));
                viewKeyboard.setVisibility(View.VISIBLE);
                break;
            case 1:
                setTextBackgroud(position);
                viewKeyboard.setKeyboard(new Keyboard(this, R.xml.english));
                viewKeyboard.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                setTextBackgroud(position);
                viewKeyboard.setKeyboard(new Keyboard(this, R.xml.qwerty_without_chinese));
                viewKeyboard.setVisibility(View.VISIBLE);
                break;
            case 6:
                setTextBackgroud(position);
                viewKeyboard.setKeyboard(new Keyboard(this, R.xml.qwerty));
                viewKeyboard.setVisibility(View.VISIBLE);
                break;
            case 7:
                setTextBackgroud(position);
                viewKeyboard.setKeyboard(new Keyboard(this, R.xml.qwerty));
                viewKeyboard.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive, R.id.tvSix,
            R.id.tvSeven, R.id.tvEight, R.id.btnAdd})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                // Seven characters are required, or eight when the eighth slot is shown and
                // filled, so seven-character plates and eight-character plates both pass.
                if (getInputResult().length() >= (llEight.getVisibility() == View.VISIBLE
                        && !TextUtils.isEmpty(mInputArr[7]) ? 8 : 7)) {
                    // The colour goes to the server as the adapter's current index written as a
                    // decimal string.
                    String plateStr = getInputResult();
                    addRequest(plateStr, "" + selectAdapter.getCurPostion());
                } else {
                    toast("请输入完整的车牌号码");
                }
                break;
            case R.id.tvOne:
                // Tapping a slot makes it active without clearing it, so the next key overwrites
                // that character.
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
            case R.id.tvEight:
                position = 7;
                showKeyBord(position);
                break;
        }
    }

    /**
     * 添加车辆
     */
    private void addRequest(String plateNum, String plateColor) {
        // On success the activity finishes and then posts AddPlateEvents and PersonInfoUpdate; the
        // text and Circle are handed to Callback along with this activity.
        Callback callback = new Callback<String>(this, "正在添加", new Circle()) {
            @Override
            public void onNext(String s) {
                toast("添加成功");
                finish();
                EventBus.getDefault().post(new Events.AddPlateEvents());
                EventBus.getDefault().post(new Events.PersonInfoUpdate());
            }
        };
        // This one-argument addRequest is an inherited overload, not this method, and the callback
        // is handed to it before the request is subscribed.
        addRequest(callback);
        new AppRequest().addCarInfo(plateNum, plateColor).subscribe(callback);
    }

    /**
     * 点击返回键，先判断是否有键盘，有先隐藏键盘。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // isShown is false when the keyboard or any of its ancestors is hidden, and then back goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewKeyboard.isShown()) {
            viewKeyboard.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
