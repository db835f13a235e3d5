/*
 * Requests runtime permissions through RxPermissions and reacts to the single combined result.
 * Success goes to the caller's callback; refusal opens a dialog whose positive button opens this
 * app's system settings page. The callback has no failure method, so the caller learns of a return
 * from settings only through onActivityResult with SETTINGS_CODE.
 */
package cn.talrolor.cdb.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import cn.talrolor.cdb.widget.dialog.CustomAlertDialog;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 请求权限
 */
public class PermissionsUtils {

    private static final String PACKAGE_URL_SCHEME = "package:";
    public static final int SETTINGS_CODE = 200;

    public void callPermissions(final Activity activity, final OnPermissionGetCallBack callBack,
                                String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(permissions).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // True only when every requested permission was granted; callBack may be null, in
                // which case success does nothing.
                if (aBoolean) {
                    if (callBack != null) {
                        callBack.onGetSuccess();
                    }
                } else {
                    new CustomAlertDialog(activity)
                            .builder()
                            .setMsg("缺少必要权限，请打开设置获取")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startAppSettings(activity);
                        }
                    }).show();
                }
            }
        });
    }

    private void startAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the app details screen at the calling activity's own package.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + activity.getPackageName()));
        // SETTINGS_CODE (200) lets the activity recognise the return from settings in
        // onActivityResult.
        activity.startActivityForResult(intent, SETTINGS_CODE);
    }

    public interface OnPermissionGetCallBack {
        /**
         * 授予权限
         */
        void onGetSuccess();
    }
}
