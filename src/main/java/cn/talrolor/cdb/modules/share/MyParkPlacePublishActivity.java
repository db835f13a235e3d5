/*
 * Lets the user publish one of their parking spaces for sharing. The screen fetches the user's car
 * parks from the server, lets them pick a park, a space in that park, a start and end time and a
 * photo, and takes a price and a remark. Each picker's result handler writes the chosen value into
 * activity state. onClickPublish checks that state in order, uploads the photo if it has no URL
 * yet, and then sends the publish request, closing the screen when it succeeds. initPick must run
 * before any picker is shown, which initData ensures by calling it before the first park fetch.
 */
package cn.talrolor.cdb.modules.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.Log.TLog;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.constants.TimeFormat;
import cn.talrolor.cdb.modules.share.entity.ParkInfoModel;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.ClearEditView;
import cn.talrolor.cdb.widget.TitleBuilder;
import cn.talrolor.cdb.widget.datepick.CustomDatePicker;
import cn.talrolor.cdb.widget.datepick.CustomWheelPicker;
import cn.talrolor.cdb.widget.dialog.ActionSheetDialog;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Layout, title and data setup come through the BaseActivity hooks overridden below
 * (getContentView, initTitle, initData).
 */
public class MyParkPlacePublishActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageButton titleLeftIv;
    @BindView(R.id.title_left_textview)
    TextView titleLeftTextview;
    @BindView(R.id.title_middle_textview)
    TextView titleMiddleTextview;
    @BindView(R.id.title_right_textview)
    TextView titleRightTextview;
    @BindView(R.id.title_right_iv)
    ImageButton titleRightIv;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tvParkName)
    TextView tvParkName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvParkPlace)
    TextView tvParkPlace;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etPrice)
    ClearEditView etPrice;
    @BindView(R.id.switchShare)
    Switch switchShare;
    @BindView(R.id.btnPublish)
    TextView btnPublish;
    @BindView(R.id.imgPlace)
    QMUIRadiusImageView imgPlace;
    @BindView(R.id.tvPickerImg)
    TextView tvPickerImg;
    @BindView(R.id.etRemark)
    EditText etRemark;


    /**
     * Wheel picker over the park names. It is given mParkNameList, which is refilled in place when
     * parks load.
     */
    private CustomWheelPicker mParkListPicker;
    private CustomDatePicker mStartDatePicker, mEndDatePicker;//开始时间结束时间

    /**
     * The two lists are filled together from one server response, so their indexes line up, but
     * lookups go by name through getParkInfoByName.
     */
    private List<String> mParkNameList = new ArrayList<>();
    private List<ParkInfoModel> mParkInfoModels = new ArrayList<>();
    /**
     * Null until the user picks a park that matches a loaded name. It supplies the space list and
     * the park id sent on publish.
     */
    protected ParkInfoModel mSelectParkInfoModel; //选择的车场

    private CustomWheelPicker mParkPlaceListPicker;
    private List<String> mParkPlaceNameList = new ArrayList<>();
    /**
     * Reset to null whenever a different park is chosen, so a space can only be published with the
     * park it came from.
     */
    protected ParkInfoModel.PlaceModel mSelectPlaceModel; //选择的车位

    /**
     * Epoch milliseconds of the chosen times. Both stay 0 until the date picker returns a
     * non-empty time, and the pickers treat 0 as nothing chosen.
     */
    private long mStartMillis, mEndMillis;

    /**
     * The URL the server returns after an upload. Keeping it lets a retry of publish skip the
     * upload, and choosing a new photo resets it to null.
     */
    protected String mPlaceImgUrl;
    protected LocalMedia mPlaceImgMedia;

    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, MyParkPlacePublishActivity.class);
        context.startActivity(intent);
    }

    /**
     * The left button closes the screen, and the right text opens RentOutRuleActivity.
     */
    @Override
    protected void initTitle() {
        super.initTitle();

        new TitleBuilder(this)
                .setMiddleTitleText("车位发布")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setRightText("规则")
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MyParkPlacePublishActivity.this, RentOutRuleActivity.class));
                    }
                });
    }

    /**
     * initPick must come before getParkList, because the park list callback may show
     * mParkListPicker. The first fetch passes true so that it only loads names and doesn't open
     * the picker.
     */
    @Override
    protected void initData() {
        super.initData();

        initPick();

        getParkList(true);
    }

    /**
     * 188 is the request code that both takePicture and selectFromGallery pass to forResult, so
     * results from either source arrive here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            imgPlace.setVisibility(View.VISIBLE);
            tvPickerImg.setVisibility(View.GONE);

            // Only the first selected item is used, because both pickers request single selection
            // mode. The compressed path is the one shown and later uploaded.
            mPlaceImgMedia = selectList.get(0);
            // Clearing the cached URL makes the next publish upload this new photo rather than
            // reuse an old one.
            mPlaceImgUrl = null;
            Glide.with(this)
                    .load(mPlaceImgMedia.getCompressPath())
                    .into(imgPlace);
        }
    }

    /**
     * A single handler for all clickable views, chosen by view id.
     */
    @OnClick({R.id.btnPublish, R.id.tvEndTime, R.id.tvParkName, R.id.tvParkPlace, R.id.tvStartTime, R.id.llSelectImg})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llSelectImg:
                showSelectImgDialog();
                break;

            case R.id.tvParkName: //车场
                // If parks haven't loaded yet (for example the first fetch returned none), tapping
                // fetches again with isInit false, so the picker opens once data arrives.
                if (mParkNameList.size() > 0) {
                    mParkListPicker.show();
                } else {
                    getParkList(false);
                }
                break;

            case R.id.tvParkPlace: //车位号
                // A space can be chosen only after a park, and only if that park carries a
                // non-empty space list.
                if (mSelectParkInfoModel == null) {
                    toast("请先选择车场");
                    return;
                }

                if (mSelectParkInfoModel.list == null || mSelectParkInfoModel.list.size() == 0) {
                    toast("无车位列表");
                    return;
                }

                // The space names are rebuilt from the current park on every tap, so the picker
                // never shows spaces from a previously selected park.
                mParkPlaceNameList.clear();
                for (ParkInfoModel.PlaceModel placeModel : mSelectParkInfoModel.list) {
                    mParkPlaceNameList.add(placeModel.placeName);
                }
                mParkPlaceListPicker.show();
                break;

            case R.id.tvStartTime:// 开始时间

                // A chosen time reopens the picker at that time through TimeFormat.toPickerTime;
                // with 0, null is passed and the picker falls back to its own default.
                if (mStartMillis > 0) {
                    mStartDatePicker.show(TimeFormat.toPickerTime(mStartMillis));
                } else {
                    mStartDatePicker.show(null);
                }
                break;

            case R.id.tvEndTime: //结束时间

                if (mEndMillis > 0) {
                    mEndDatePicker.show(TimeFormat.toPickerTime(mEndMillis));
                } else {
                    mEndDatePicker.show(null);
                }
                break;

            case R.id.btnPublish: //发布
                onClickPublish();
                break;
        }
    }

    /**
     * Creates the four pickers. The park and space pickers hand back a name string, which is
     * resolved to a model by name lookup. The date pickers hand back a "yyyy-MM-dd HH:mm" string,
     * which is both shown and parsed into millis.
     */
    private void initPick() {
        mParkListPicker = new CustomWheelPicker(MyParkPlacePublishActivity.this, new CustomWheelPicker.ResultHandler() {
            @Override
            public void handle(String item) {
                // A name with no match leaves the earlier park selection and its labels as they
                // were on screen, while mSelectParkInfoModel becomes null.
                mSelectParkInfoModel = getParkInfoByName(item);

                if (mSelectParkInfoModel != null) {

                    // Changing park drops the space choice and its label, so the user must pick a
                    // space again.
                    mSelectPlaceModel = null;
                    tvParkName.setText(mSelectParkInfoModel.parkName);
                    tvAddress.setText(mSelectParkInfoModel.addressLine);
                    tvParkPlace.setText(null);
                }
            }
        }, mParkNameList);
        mParkListPicker.setCircleScrooll(false);
        mParkListPicker.setShowTitle("请选择停车场");

        mParkPlaceListPicker = new CustomWheelPicker(MyParkPlacePublishActivity.this, new CustomWheelPicker.ResultHandler() {
            @Override
            public void handle(String item) {
                // A name with no match in the selected park clears both the choice and the label.
                mSelectPlaceModel = getParkPlaceByName(item);
                if (mSelectPlaceModel != null) {
                    tvParkPlace.setText(mSelectPlaceModel.placeName);
                } else {
                    tvParkPlace.setText(null);
                }
            }
        }, mParkPlaceNameList);
        mParkPlaceListPicker.setCircleScrooll(false);
        mParkPlaceListPicker.setShowTitle("请选择车位");

        // The last two arguments set the fixed range of selectable times.
        mStartDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // An empty result is ignored, which leaves the earlier time and label unchanged.
                if (!TextUtils.isEmpty(time)) {
                    tvStartTime.setText(TimeFormat.toChineseMinute(time));

                    // The pattern must match the picker's output. A string such as "… 08:30"
                    // parses to local-time millis in the device's default locale.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    mStartMillis = TimeUtils.string2Millis(time, format);
                }
            }
        }, "2019-04-01 00:00", "2030-01-01 00:00"); // 日期范围
        mStartDatePicker.setTitle("请选择开始时间");
        mStartDatePicker.setIsLoop(false);
        mStartDatePicker.showSpecificTime(true);

        mEndDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if (!TextUtils.isEmpty(time)) {
                    tvEndTime.setText(TimeFormat.toChineseMinute(time));

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    mEndMillis = TimeUtils.string2Millis(time, format);
                }
            }
        }, "2019-04-01 00:00", "2030-01-01 00:00"); // 日期范围
        mEndDatePicker.setTitle("请选择结束时间");
        mEndDatePicker.showSpecificTime(true);
        mEndDatePicker.setIsLoop(false);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: park, space, start,
     * end, minimum period, price, photo.
     */
    protected void onClickPublish() {
        if (mSelectParkInfoModel == null) {
            toast("请选择车场");
            return;
        }

        if (mSelectPlaceModel == null) {
            toast("请输入车位号");
            return;
        }

        // The labels are tested rather than the millis, because a label is set only after a
        // non-empty time was picked and parsed.
        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            toast("请选择共享开始时间");
            return;
        }

        if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
            toast("请选择共享结束时间");
            return;
        }

        // The period must be at least 86,400,000 ms (24 × 60 × 60 × 1000). A start at 10:00 with
        // an end at 09:59 the next day gives 86,340,000 and is rejected, and an end before the
        // start gives a negative value and is rejected too.
        if (mEndMillis - mStartMillis < 24 * 60 * 60 * 1000L) {
            toast("共享周期不能小于一天");
            return;
        }
        if (TextUtils.isEmpty(etPrice.getText())) {
            toast("请输入价格");
            return;
        }

        if (mPlaceImgMedia == null) {
            toast("请拍摄车位图片");
            return;
        }

        // Without a URL the upload runs first, and its callback then calls publishPark. With a
        // cached URL from an earlier upload, publishing starts straight away.
        if (TextUtils.isEmpty(mPlaceImgUrl)) {
            uploadPlaceImg(mPlaceImgMedia.getCompressPath());
        } else {
            publishPark(mPlaceImgUrl);
        }
    }

    /**
     * 获取所有车场信息
     */
    private void getParkList(final boolean isInit) {
        // isInit decides only whether the picker opens after loading. An empty or null response
        // keeps any earlier lists and shows a toast.
        Callback<List<ParkInfoModel>> callback = new Callback<List<ParkInfoModel>>(
                this, "获取车场信息", new Circle()) {
            @Override
            public void onNext(List<ParkInfoModel> parkInfoModels) {

                if (parkInfoModels == null || parkInfoModels.size() == 0) {
                    toast("无可用车场信息");
                } else {
                    // Both lists are cleared and refilled in place rather than replaced, so the
                    // reference handed to mParkListPicker stays the same object.
                    mParkNameList.clear();
                    mParkInfoModels.clear();
                    mParkInfoModels.addAll(parkInfoModels);

                    for (ParkInfoModel parkInfo : parkInfoModels) {
                        mParkNameList.add(parkInfo.parkName);
                    }

                    if (!isInit) mParkListPicker.show();
                }
            }
        };
        addRequest(callback);
        new AppRequest()
                .getMyParkList()
                .subscribe(callback);
    }

    /**
     * Linear search that returns the first park whose name is equal. With duplicate park names the
     * later ones can never be selected. It returns null when nothing has loaded or nothing
     * matches.
     */
    protected ParkInfoModel getParkInfoByName(String parkName) {
        if (mParkInfoModels == null || mParkInfoModels.size() == 0) return null;

        for (ParkInfoModel parkInfoModel : mParkInfoModels) {
            if (parkName.equals(parkInfoModel.parkName)) {
                return parkInfoModel;
            }
        }
        return null;
    }

    /**
     * Searches only the currently selected park's spaces, so it returns null if no park is
     * selected.
     */
    protected ParkInfoModel.PlaceModel getParkPlaceByName(String placeName) {
        if (mSelectParkInfoModel == null || mSelectParkInfoModel.list == null || mSelectParkInfoModel.list.size() == 0) {
            return null;
        }

        for (ParkInfoModel.PlaceModel placeModel : mSelectParkInfoModel.list) {
            if (placeName.equals(placeModel.placeName)) {
                return placeModel;
            }
        }
        return null;

    }

    /**
     * Uploads the compressed photo file and, on success, continues straight into publishPark with
     * the returned URL.
     */
    private void uploadPlaceImg(String filePath) {
        Callback<String> callback = new Callback<String>(this, "图片上传中", new Circle()) {
            @Override
            public void onNext(String s) {
                TLog.d(TAG, s);

                // The URL is cached before publishing, so if the publish call fails, the next tap
                // on publish skips the upload.
                mPlaceImgUrl = s;
                publishPark(mPlaceImgUrl);
            }
        };

        addRequest(callback);
        new AppRequest()
                .uploadImage(filePath)
                .subscribe(callback);

    }

    /**
     * Reads the times, price and remark at call time, so edits made during the upload are
     * included. It relies on onClickPublish having checked that a park and a space are selected.
     */
    private void publishPark(String imageUrl) {
        // The millis are converted back to the server's time format, not sent as the label text.
        String shareStart = TimeFormat.toServerTime(mStartMillis);
        String shareEnd = TimeFormat.toServerTime(mEndMillis);
        String price = etPrice.getText().toString();
        String remark = etRemark.getContext()==null? null : etRemark.getText().toString();

        Callback<String> callback = new Callback<String>(this, "正在发布", new Circle()) {
            @Override
            public void onNext(String s) {

                toast("车位发布成功");

                finish();

            }
        };

        addRequest(callback);

        // The server receives the ids of the park and space, not their names.
        new AppRequest()
                .publishPark(mSelectParkInfoModel.id, mSelectPlaceModel.id, shareStart, shareEnd, price, imageUrl, remark)
                .subscribe(callback);
    }

    /**
     * Offers camera or gallery, and both routes end in onActivityResult with request code 188.
     */
    private void showSelectImgDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder().
                setCancelable(true).setCanceledOnTouchOutside(true).
                addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        takePicture();
                    }
                }).
                addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        selectFromGallery();
                    }
                });
        actionSheetDialog.show();
    }

    /**
     * Single-image capture with compression turned on, so onActivityResult can read
     * getCompressPath.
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

    /**
     * Same compression and request code as the camera path, with preview allowed and the camera
     * entry hidden.
     */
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


    /**
     * BaseActivity inflates this layout, which must contain every id bound by the view binder.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_my_place_share_layout;
    }

}
