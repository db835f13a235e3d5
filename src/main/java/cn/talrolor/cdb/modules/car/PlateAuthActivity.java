/*
 * Collects front and back photos of a vehicle and submits them with the plate number and colour
 * for authentication. startAction puts the plate number and colour into intent extras, and
 * initData reads them back and shows the number. Tapping either image records the chosen side in
 * pickingSlot and opens a camera-or-gallery sheet. onActivityResult then stores the compressed
 * path of the first returned image in urlFront or urlBack and displays it. Each result enables
 * submit when both paths are non-empty, and disables it otherwise. A successful request posts a
 * PlateAuthEvents on EventBus and closes the screen.
 */
package cn.talrolor.cdb.modules.car;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.entity.Events;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.TitleBuilder;
import cn.talrolor.cdb.widget.dialog.ActionSheetDialog;
import cn.talrolor.cdb.widget.dialog.CustomAlertDialog;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 车牌认证信息
 */
public class PlateAuthActivity extends BaseActivity {

    @BindView(R.id.tvPlateNum)
    TextView tvPlateNum;

    @BindView(R.id.imgFront)
    ImageView imgFront;

    @BindView(R.id.imageBack)
    ImageView imageBack;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Read from the "plateNum" extra in initData; it stays null if the activity was started
     * without that extra.
     */
    private String plateNum;

    /**
     * Read from the "plateColor" extra and sent unchanged with the authentication request.
     */
    private String plateColor;

    /**
     * 0 means no side has been chosen yet, 1 means front and 2 means back. It is set before the
     * picker opens and read when the result comes back. It is never reset, so the most recent
     * image tap decides where the next result goes.
     */
    private int pickingSlot = 0;
    /**
     * Start as empty strings rather than null, so the length checks in onActivityResult work
     * before either photo has been picked.
     */
    private String urlFront = "", urlBack = "";

    public static void startAction(Context context, String plateNum, String plateColor) {
        Intent intent = new Intent(context, PlateAuthActivity.class);
        intent.putExtra("plateNum", plateNum);
        intent.putExtra("plateColor", plateColor);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        plateNum = getIntent().getStringExtra("plateNum");
        plateColor = getIntent().getStringExtra("plateColor");
        // The car_plate_num resource is used as a format string, with the plate number as its only
        // argument.
        tvPlateNum.setText(String.format(getResources().getString(R.string.car_plate_num), plateNum));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_plate_auth_layout;
    }

    /**
     * Dispatches on the id of the clicked view; an id outside the three cases does nothing.
     */
    @OnClick({R.id.imgFront, R.id.imageBack, R.id.btnSubmit})
    public void onViewCLick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.imgFront:
                pickingSlot = 1;
                showSelectDialog();
                break;
            case R.id.imageBack:
                pickingSlot = 2;
                showSelectDialog();
                break;
            case R.id.btnSubmit:
                requestToAuth();
                break;
        }
    }

    /**
     * Sends the two local compressed image paths together with the plate number and colour. The
     * callback shows the "正在提交" text with a Circle spinner and is passed to addRequest before the
     * request is subscribed.
     */
    private void requestToAuth() {
        Callback callback = new Callback<String>(this, "正在提交", new Circle()) {
            @Override
            public void onNext(String response) {
                // On success the activity shows a toast, notifies subscribers through the event,
                // and closes.
                PlateAuthActivity.this.toast("提交车辆认证信息成功!");
                EventBus.getDefault().post(new Events.PlateAuthEvents());
                PlateAuthActivity.this.finish();
            }
        };
        addRequest(callback);
        new AppRequest().carAuthen(urlFront, urlBack, plateNum, plateColor).subscribe(callback);
    }

    /**
     * Neither sheet item reads which or changes pickingSlot, so the side chosen by the tapped
     * image carries through to the result.
     */
    private void showSelectDialog() {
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
                        }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        selectFromGallery();
                    }
                }).show();
    }

    /**
     * 拍照
     */
    private void takePicture() {
        // Camera and gallery both use request code 188, so onActivityResult tells front from back
        // only by pickingSlot, not by the code.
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
        // Differs from the camera path only by opening the gallery with preview on, the camera
        // entry off and the bottom controls hidden; both use the same request code.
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
        // A cancelled or failed pick leaves both paths and the submit button as they were.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == 188) {
                // Only the first selected item is used. With pickingSlot still 0, neither path
                // changes, but the button state is still recomputed.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (pickingSlot == 1) {
                    urlFront = images.get(0).getCompressPath();
                    Glide.with(this).load(urlFront).into(imgFront);
                } else if (pickingSlot == 2) {
                    urlBack = images.get(0).getCompressPath();
                    Glide.with(this).load(urlBack).into(imageBack);
                }

                // For example, after only the front is picked, urlBack is "" and the button stays
                // disabled. Once the back is also picked, both lengths are above 0 and the button
                // is enabled.
                if (urlFront.length() > 0 && urlBack.length() > 0) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The back control in the title bar asks for confirmation. Confirm finishes the activity
        // and cancel just closes the dialog.
        new TitleBuilder(this)
                .setMiddleTitleText("车牌认证")
                .setLeftImageRes(R.mipmap.icon_white_left_back)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CustomAlertDialog(PlateAuthActivity.this)
                                .builder()
                                .setTitle("放弃提示")
                                .setMsg("确定要放弃认证吗？")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }

                                }
                                ).show();
                    }
                });
    }
}
