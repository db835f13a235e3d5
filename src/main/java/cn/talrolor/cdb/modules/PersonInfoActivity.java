/*
 * Shows and edits the signed-in user's profile. Each visible value is read again from the
 * LoginBean held by App on every onResume. Edits take one of three paths. A picker dialog sends an
 * update request and, on success, writes the changed field back into the stored login info. A
 * child screen started for a result returns a value that onActivityResult saves locally. The image
 * selector returns a file that is uploaded before the avatar is reloaded. EventBus registration
 * lasts from initData to onDestroy, receiving card-state events and posting PersonInfoUpdate after
 * nickname or avatar changes.
 */
package cn.talrolor.cdb.modules;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.entity.account.LoginBean;
import cn.talrolor.cdb.modules.account.BindCardActivity;
import cn.talrolor.cdb.modules.account.ModifyIDActivity;
import cn.talrolor.cdb.modules.account.ModifyNickActivity;
import cn.talrolor.cdb.modules.car.MyCarActivity;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.CircleImageView;
import cn.talrolor.cdb.widget.TitleBuilder;
import cn.talrolor.cdb.widget.datepick.CustomDatePicker;
import cn.talrolor.cdb.widget.datepick.CustomWheelPicker;
import cn.talrolor.cdb.widget.dialog.ActionSheetDialog;
import cn.talrolor.cdb.widget.wheel.wheelDistrct.CityPickerView;
import cn.talrolor.cdb.widget.wheel.wheelDistrct.entity.CityBean;
import cn.talrolor.cdb.widget.wheel.wheelDistrct.entity.DistrictBean;
import cn.talrolor.cdb.widget.wheel.wheelDistrct.entity.ProvinceBean;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * app 详情资料界面
 */
public class PersonInfoActivity extends BaseActivity {

    /**
     * Flags passed to UpateRequest and matched in its callback to choose which LoginBean field to
     * save; they only need to be distinct constants.
     */
    private static final int UPDATE_SEX = 3;
    private static final int UPDATE_ADDRESS = 6;
    /**
     * Request codes for child screens, compared against requestCode in onActivityResult.
     */
    private static final int REQ_NICK = 222;

    private static final int REQ_CARD_ID = 232;
    private static final int REQ_ADDRESS_ID = 332;

    private static final int UPDATE_BIRTHDAY = 8;
    @BindView(R.id.imgHead)
    CircleImageView imgHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvBankSet)
    TextView tvBankSet;
    @BindView(R.id.tvUp)
    TextView tvUp;
    /**
     * Built once in initPick and reused on every click, so each picker keeps its configuration
     * between openings.
     */
    private CustomWheelPicker wheelPicker;
    private CustomDatePicker customDatePicker;
    /**
     * Last value read from the bind_card setting; a value greater than zero means a card is set.
     */
    private int isbandCard;

    @Override
    protected int getContentView() {
        return R.layout.activity_person_info_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy; the card-state subscriber below depends
        // on this pairing.
        EventBus.getDefault().register(this);
        SpanUtils spanUtils = new SpanUtils();
        // Builds the upload label with the bracketed hint drawn in the mine_orange color;
        // setForegroundColor applies only to the piece appended just before it.
        SpannableStringBuilder spannableString = spanUtils.append("上传").append("【用于车辆认证】").setForegroundColor(ContextCompat.getColor(this, R.color.mine_orange)).create();
        tvUp.setText(spannableString);
        // The pickers must exist before any click reaches onViewClick, which calls show on them
        // directly.
        initPick();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up values changed on other screens, such as a card
        // binding, without waiting for a result.
        initPersonInfo();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Re-reads the card flag when a NoBindCardEvent is posted; no thread mode is set on the
     * annotation, so it runs on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(Events.NoBindCardEvent event) {
        setCardState();
    }

    private void setCardState() {
        // Example: a stored value of 1 shows 已设置, while the default 0 or any value not above zero
        // shows 未设置.
        isbandCard = App.get("bind_card", 0);
        if (isbandCard > 0) {
            tvBankSet.setText("已设置");
        } else {
            tvBankSet.setText("未设置");
        }
    }

    private void initPersonInfo() {
        LoginBean loginBean = App.getLoginBean();
        setCardState();
        // Each field is written only when non-empty, so a blank stored value leaves whatever the
        // view already shows.
        if (!TextUtils.isEmpty(loginBean.getNickname())) {
            tvNickName.setText(loginBean.getNickname());
        }
        if (!TextUtils.isEmpty(loginBean.getSex())) {
            tvSex.setText(loginBean.getSex());
        }
        if (!TextUtils.isEmpty(loginBean.getBirthday())) {
            tvBirthday.setText(loginBean.getBirthday());
        }
        if (!TextUtils.isEmpty(loginBean.getPhone())) {
            tvPhone.setText(loginBean.getPhone());
        }
        if (!TextUtils.isEmpty(loginBean.getAddress())) {
            tvAddress.setText(loginBean.getAddress());
        }
        if (!TextUtils.isEmpty(loginBean.getIdcard())) {
            tvIdCard.setText(loginBean.getIdcard());
        }
        if (!TextUtils.isEmpty(loginBean.getHeadimg())) {
            // The default head icon serves both as the placeholder while loading and as the image
            // shown if loading fails.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.icon_head_default);
            options.error(R.mipmap.icon_head_default);
            Glide.with(this).load(loginBean.getHeadimg()).apply(options).into(imgHead);
        }
    }

    private void initPick() {
        //性别选择
        wheelPicker = new CustomWheelPicker(this, new CustomWheelPicker.ResultHandler() {
            @Override
            public void handle(String s) {
                // An empty result is ignored. Otherwise the request is sent and the label updates
                // at once, before the server answers, while the stored LoginBean changes only on
                // success.
                if (!TextUtils.isEmpty(s)) {
                    UpateRequest("", s, "", "", UPDATE_SEX);
                    tvSex.setText(s);
                }
            }
        }, initSexData());
        // Non-cyclic scrolling means the list of two options stops at its ends instead of
        // wrapping.
        wheelPicker.setCircleScrooll(false);
        wheelPicker.setShowTitle("请选择性别");
        //时间选择
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String s) {
                if (!TextUtils.isEmpty(s)) {
                    // The result is split at spaces and only the part before the first space is
                    // sent and shown; for a value of the form "date time" that is the date alone.
                    UpateRequest("", "", s.split(" ")[0], "", UPDATE_BIRTHDAY);
                    tvBirthday.setText(s.split(" ")[0]);
                }

            }
        }, "1910-01-01 00:00", "2030-01-01 00:00");
        customDatePicker.setTitle("请选择日期");
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);

    }

    private List<String> initSexData() {
        return Arrays.asList("男", "女");
    }

    @OnClick({R.id.imgHead, R.id.llNick, R.id.llSex, R.id.llBirthday, R.id.llAdress, R.id.llAuth, R.id.llId, R.id.llBank})
    public void onViewClick(View view) {
        // Dispatches by view id. Nickname and ID card open child screens for a result, sex and
        // birthday reuse the prebuilt pickers, and address builds a new city picker. The car and
        // bank entries start screens without waiting for a result.
        switch (view.getId()) {
            case R.id.imgHead:
                showDialog();
                break;
            case R.id.llNick:
                Intent intent = new Intent(this, ModifyNickActivity.class);
                // The current label text is passed to the edit screen as its starting value.
                intent.putExtra("nick", tvNickName.getText().toString());
                startActivityForResult(intent, REQ_NICK);
                break;
            case R.id.llSex:
                wheelPicker.show();
                break;
            case R.id.llBirthday:
                // The birthday label's text is handed to the picker as its initial selection.
                customDatePicker.show(tvBirthday.getText().toString());
                break;
            case R.id.llAdress:
                showCity();
                break;
            case R.id.llAuth:
                startActivity(new Intent(this, MyCarActivity.class));
                break;
            case R.id.llId:
                Intent modifyIdIntent = new Intent(this, ModifyIDActivity.class);
                modifyIdIntent.putExtra("IdCard", tvIdCard.getText().toString());
                startActivityForResult(modifyIdIntent, REQ_CARD_ID);
                break;
            case R.id.llBank:
                startActivity(new Intent(this, BindCardActivity.class));
                break;
        }
    }

    private void showDialog() {
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue
                        , new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        takePicture();

                    }
                }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue
                , new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        selectFromGallery();

                    }
                }).show();
    }

    /**
     * Camera and gallery both launch with request code 188 and compression on, so onActivityResult
     * handles them in one case and reads the compressed path.
     */
    private void takePicture() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .minSelectNum(1)
                .selectionMode(1)
                .compressGrade(3)
                .isCamera(true)
                .compress(true)
                .compressMode(1)
                .forResult(188);
    }

    private void selectFromGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .minSelectNum(1)
                .selectionMode(1)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(false)
                .compress(true)
                .compressMode(1)
                .hideBottomControls(true)
                .forResult(188);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branch order matters. Nickname and ID results are handled whenever data is present,
        // whatever the result code. Every other request code reaches the RESULT_OK branch first,
        // so the address branch runs only for results that are not RESULT_OK.
        if (requestCode == REQ_NICK) {//昵称
            if (data != null) {
                String nickName = data.getStringExtra("nickName");
                tvNickName.setText(nickName);
                LoginBean bean = App.getLoginBean();
                bean.setNickname(nickName);
                // Persists the updated LoginBean as JSON under the same login-info key used by
                // every save in this class.
                App.set("account_login_info_v1.0", new Gson().toJson(bean));

                // Only the nickname path posts PersonInfoUpdate here; the ID card path saves
                // without posting.
                EventBus.getDefault().post(new Events.PersonInfoUpdate());
            }
        } else if (requestCode == REQ_CARD_ID) {//身份证
            if (data != null) {
                String IDCode = data.getStringExtra("idCard");
                tvIdCard.setText(IDCode);
                LoginBean bean = App.getLoginBean();
                bean.setIdcard(IDCode);
                App.set("account_login_info_v1.0", new Gson().toJson(bean));
            }

        } else if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Reads the compressed path of the first selected item, matching the
                    // compress(true) setting in both launches; an empty result list would make
                    // get(0) throw.
                    String compressPath = selectList.get(0).getCompressPath();
                    //修改当前用户
                    updateHeadImg(compressPath);

                    break;
            }
        } else if (requestCode == REQ_ADDRESS_ID) {//地址
            if (data != null) {
                String address = data.getStringExtra("address");
                tvAddress.setText(address);
                LoginBean bean = App.getLoginBean();
                bean.setAddress(address);
                App.set("account_login_info_v1.0", new Gson().toJson(bean));
            }
        }
    }

    /**
     * Last chosen province, city and district; they seed the next city picker so it opens on the
     * previous choice.
     */
    private String selectProvince = "福建省";
    private String selectCity = "厦门";
    private String selectDistrct = "湖里区";

    private void showCity() {
        CityPickerView cityPickerView = new CityPickerView.Builder(this)
                .textSize(20)
                .titleTextColor("#2c99ec")
                .province(selectProvince)
                .city(selectCity)
                .district(selectDistrct)
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();
        cityPickerView.show();
        //监听选择点击事件及返回结果
        cityPickerView.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                selectProvince = province.getName();
                selectCity = city.getName();
                selectDistrct = district.getName();
                // The three names are joined with no separator, and that joined label text is what
                // gets sent as the address.
                tvAddress.setText(selectProvince + selectCity + selectDistrct);
                //修改地址
                UpateRequest("", "", "", tvAddress.getText().toString(), UPDATE_ADDRESS);
            }


            @Override
            public void onCancel() {
            }
        });
    }

    private void updateHeadImg(String path) {
        // On success the avatar is reloaded from the local file path that was uploaded, and
        // PersonInfoUpdate is posted.
        Callback<String> callback = new Callback<String>(PersonInfoActivity.this, "保存设置", new Circle()) {
            @Override
            public void onNext(String data) {
                toast("设置成功");
                //刷新头像
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.icon_head_default);
                options.error(R.mipmap.icon_head_default);
                Glide.with(PersonInfoActivity.this).load(path).apply(options).into(imgHead);
                EventBus.getDefault().post(new Events.PersonInfoUpdate());

            }
        };
        // The callback is registered with the base activity before the request is subscribed.
        addRequest(callback);
        new AppRequest().updateHeadImg(path).subscribe(callback);
    }

    /**
     * Sends every profile field at once, with empty strings for the ones not being changed; flag
     * picks which single field the success callback copies into the stored LoginBean. Example: the
     * sex picker passes only sex with UPDATE_SEX, so onNext calls only setSex before saving.
     */
    private void UpateRequest(String nickname, String sex, String time, String address, final int flag) {
        Callback<String> callback = new Callback<String>(PersonInfoActivity.this, "正在保存", new Circle()) {
            @Override
            public void onNext(String data) {
                toast("设置成功");
                LoginBean bean = App.getLoginBean();
                switch (flag) {
                    case UPDATE_SEX:
                        bean.setSex(sex);

                        App.set("account_login_info_v1.0", new Gson().toJson(bean));
                        break;
                    case UPDATE_ADDRESS:
                        bean.setAddress(address);
                        App.set("account_login_info_v1.0", new Gson().toJson(bean));
                        break;
                    case UPDATE_BIRTHDAY:
                        bean.setBirthday(time);
                        App.set("account_login_info_v1.0", new Gson().toJson(bean));
                        break;

                }
            }
        };
        addRequest(callback);
        new AppRequest().updatePersonalInfo(nickname, sex, time, address, "").subscribe(callback);
    }
    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText("个人信息",ContextCompat.getColor(this, R.color.white))
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

}
