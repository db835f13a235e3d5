/*
 * Screen for viewing or publishing a shared parking space. The "status" extra chooses the mode: 1
 * shows the shared details with an unpublish button, and any other value, including the -1 used
 * when the extra is missing, shows the publish form. In publish mode, two date pickers fill the
 * share period and record it in millis. A camera/gallery sheet returns a picked image through
 * onActivityResult under request code 188. Unpublish sends a cancel request whose success posts a
 * ShareStallEvent and closes the screen.
 */
package cn.talrolor.cdb.modules.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.modules.CustomWebActivity;
import cn.talrolor.cdb.modules.share.entity.SharePlaceInfoModel;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.StateButton;
import cn.talrolor.cdb.widget.TitleBuilder;
import cn.talrolor.cdb.widget.datepick.CustomDatePicker;
import cn.talrolor.cdb.widget.dialog.ActionSheetDialog;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 共享车位详情
 */
public class RecordDetailActivity extends BaseActivity {

    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvShareFrom)
    TextView tvShareFrom;
    @BindView(R.id.tvShareTo)
    TextView tvShareTo;
    @BindView(R.id.tvStandar)
    TextView tvStandar;
    @BindView(R.id.tvPlaceNo)
    TextView tvPlaceNo;
    @BindView(R.id.tvLock)
    TextView tvLock;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvParkName)
    TextView tvParkName;
    @BindView(R.id.btnPublish)
    StateButton btnPublish;
    @BindView(R.id.btnUnPublish)
    StateButton btnUnPublish;
    @BindView(R.id.imgPark)
    ImageView imgPark;
    @BindView(R.id.imgDisplay)
    ImageView imgDisplay;
    @BindView(R.id.llTakeCamera)
    LinearLayout llTakeCamera;
    @BindView(R.id.etRemark)
    EditText etRemark;

    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, RecordDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Assigned in initTitle and read in initData, so initTitle must run first.
     */
    private TitleBuilder titleBuilder;
    /**
     * Read by the unpublish branch and by publishPark's success handler; nothing in this class
     * assigns it.
     */
    private SharePlaceInfoModel shareDet;
    /**
     * Value 1 locks the date fields; any other value leaves them editable.
     */
    private int status;

    /**
     * Called through the view binder's listeners for the five ids bound there and dispatched by
     * view id.
     */
    @OnClick({R.id.btnPublish, R.id.btnUnPublish, R.id.tvShareFrom, R.id.tvShareTo, R.id.llTakeCamera})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // In shared mode (status 1) tapping the date does nothing; otherwise the picker opens
            // at the date currently shown.
            case R.id.tvShareFrom:
                if (status != 1) {
                    //选择开始时间
                    dateShareFrom.show(tvShareFrom.getText().toString());
                }
                break;
            case R.id.tvShareTo:
                //选择结束时间
                if (status != 1) {
                    dateShareTo.show(tvShareTo.getText().toString());
                }

                break;
            case R.id.btnPublish:
                //发布
                if (TextUtils.isEmpty(tvShareFrom.getText().toString())) {
                    toast("请选择共享开始时间");
                    return;
                }
                if (TextUtils.isEmpty(tvShareTo.getText().toString())) {
                    toast("请选择共享结束时间");
                    return;
                }
                // 86400000 is 24 × 60 × 60 × 1000 ms. If the end date is picked one day after the
                // start at the same time, the difference is exactly 86400000 and passes; a
                // same-day pair gives 0 and is rejected. Both fields are still 0 if never picked,
                // but the two empty-text checks above catch that first.
                if (endMillis - startMillis < 86400000) {
                    toast("共享周期不能小于一天");
                    return;
                }
                break;
            case R.id.btnUnPublish:
                // Without loaded details there is no id to cancel, so the tap is ignored.
                if (shareDet != null) {
                    //取消发布
                    cancelpublishPark(shareDet.id);
                }
                break;
            case R.id.imgPark:
                //车位
                if (status != 1) {
                    showDialog();
                }
                break;
            // The placeholder opens the picker sheet in either mode.
            case R.id.llTakeCamera:
                showDialog();
                break;
        }
    }


    private void cancelpublishPark(String placeRegisterId) {
        // The callback shows "cancelling" progress with a Circle spinner; on success it posts a
        // ShareStallEvent so subscribers can refresh, then closes this screen.
        Callback<String> callback = new Callback<String>(this, "正在取消", new Circle()) {
            @Override
            public void onNext(String response) {
                EventBus.getDefault().post(new Events.ShareStallEvent());
                toast("取消成功");
                finish();
            }
        };
        // The callback is registered with the base activity before the request is subscribed.
        addRequest(callback);
        new AppRequest()
                .cancelpublishPark(placeRegisterId)
                .subscribe(callback);
    }

    /**
     * Both sheet entries lead to PictureSelector with request code 188, so onActivityResult
     * handles camera and gallery results the same way.
     */
    private void showDialog() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                takePicture();
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectFromGallery();
                            }
                        })
                .show();
    }

    /**
     * 拍照
     */
    private void takePicture() {
        // 单独拍照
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
     * 从相册选择
     */
    private void selectFromGallery() {
        // 进入相册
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
     * Its success handler posts a ShareStallEvent, opens SharePlaceDetailPayActivity with
     * shareDet.id as "recordId" and closes this screen, so shareDet must be set by then.
     */
    private void publishPark(String number, String placeRegisterId, String adImagesUrl, String beginDates, String endDates, String parkPlanId, String strategyId) {
        Callback<String> callback = new Callback<String>(this, "正在发布", new Circle()) {
            @Override
            public void onNext(String response) {
                EventBus.getDefault().post(new Events.ShareStallEvent());
                toast("发布成功");
                Intent it = new Intent(RecordDetailActivity.this, SharePlaceDetailPayActivity.class);
                it.putExtra("recordId", shareDet.id);
                startActivity(it);
                finish();
            }
        };
        addRequest(callback);
        new AppRequest()
                .publishPark(number, placeRegisterId, adImagesUrl, beginDates, endDates, parkPlanId, strategyId)
                .subscribe(callback);
    }

    /**
     * Both pickers are built in initDatePick from initData, and onViewClick needs them to be set
     * before the date fields are tapped.
     */
    private CustomDatePicker dateShareFrom, dateShareTo;
    /**
     * The picker's time with ":00" appended, so it carries seconds.
     */
    private String startDate;
    private String endDate;

    /**
     * Millis parsed from each picker's time, and compared by the publish check.
     */
    private long startMillis;
    private long endMillis;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the placeholder stays visible.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The preview replaces the camera placeholder.
                    imgDisplay.setVisibility(View.VISIBLE);
                    llTakeCamera.setVisibility(View.GONE);
                    Glide
                            .with(this)
                            .load(selectList.get(0).getCompressPath())
                            .into(imgDisplay);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void initData() {
        super.initData();

        initDatePick();

        getIntent().getStringExtra("shareId");
        // A missing extra gives -1 and falls into the publish branch below.
        status = getIntent().getIntExtra("status", -1);
        if (status == 1) {//状态，1已分享
            titleBuilder.setMiddleTitleText("共享车位详情");
            btnUnPublish.setVisibility(View.VISIBLE);
            btnPublish.setVisibility(View.GONE);
        } else {
            titleBuilder.setMiddleTitleText("车位发布");
            btnUnPublish.setVisibility(View.GONE);
            btnPublish.setVisibility(View.VISIBLE);
            llTakeCamera.setVisibility(View.VISIBLE);
            imgPark.setVisibility(View.GONE);
        }
    }

    private void getDetRequest(String placeRegistedId) {
    }

    private void initDatePick() {
        // The pickers start at the current minute in this format and end at the fixed upper bound
        // passed after it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        dateShareFrom = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // An empty result is ignored, so the previous date and millis stay in place.
                if (!TextUtils.isEmpty(time)) {
                    // Only the part before the first space, the date, is shown, while startMillis
                    // and startDate keep the full time.
                    tvShareFrom.setText(time.split(" ")[0]);
                    // Parsed with the device locale, while the start string was formatted with
                    // Locale.CHINA; both use only digits in this pattern.
                    startMillis = TimeUtils.string2Millis(time, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
                    startDate = time + ":00";
                }
            }
        }, now, "2030-01-01 00:00");

        dateShareFrom.setTitle("请选择日期");
        //设置是否显示时间
        dateShareFrom.showSpecificTime(false);
        //设置是否循环
        dateShareFrom.setIsLoop(false);

        // Set up the same way as the start picker, but it writes tvShareTo, endMillis and endDate.
        dateShareTo = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                if (!TextUtils.isEmpty(time)) {
                    tvShareTo.setText(time.split(" ")[0]);
                    endMillis = TimeUtils.string2Millis(time, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
                    endDate = time + ":00";
                }
            }
        }, now, "2030-01-01 00:00");

        dateShareTo.setTitle("请选择日期");
        //设置是否显示时间
        dateShareTo.showSpecificTime(false);
        //设置是否循环
        dateShareTo.setIsLoop(false);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The builder is kept so initData can set the middle title for the current mode.
        titleBuilder = new TitleBuilder(this)
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setRightText("共享规则")
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The right-hand "sharing rules" text opens the rules page in
                        // CustomWebActivity.
                        CustomWebActivity.startAction(RecordDetailActivity.this, "https://www.parking-rules.example/upload/rule/rarkingUseRules.html");
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_share_detail_layout;
    }
}
