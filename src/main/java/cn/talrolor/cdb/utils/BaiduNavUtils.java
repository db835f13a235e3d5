/*
 * Builds a driving-direction URI between two points and starts it from the held Activity. A
 * missing point, or no app to handle the intent, ends in a toast instead.
 */
package cn.talrolor.cdb.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/**
 * Navigation is left to a map app: startNav hands it the route from start to end (Baidu
 * coordinates) through a direction intent.
 */
public class BaiduNavUtils {

    private final Activity activity;

    public BaiduNavUtils(Activity activity) {
        this.activity = activity;
    }

    public void startNav(LatLng start, LatLng end, String startName, String endName) {
        if (start == null || end == null) {
            ToastUtils.showToast(activity, "无法获取起点或终点");
            return;
        }
        // Points are marked bd09ll, so the LatLng values must already be in that system; for
        // example, origin becomes the encoded form of "latlng:39.9,116.4|name:Home".
        Uri uri = Uri.parse("baidumap://map/direction?origin=" + point(start, startName)
                + "&destination=" + point(end, endName) + "&coord_type=bd09ll&mode=driving");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(activity, "请先安装百度地图");
        }
    }

    private static String point(LatLng p, String name) {
        // A null name becomes an empty one, and Uri.encode escapes the colon, comma and bar so
        // each point stays one query value.
        return Uri.encode("latlng:" + p.latitude + "," + p.longitude + "|name:" + (name == null ? "" : name));
    }
}
