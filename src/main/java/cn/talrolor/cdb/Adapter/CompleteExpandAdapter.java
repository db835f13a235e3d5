package cn.talrolor.cdb.Adapter;

import android.app.Activity;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;

import java.util.List;

/**
 * The finished packages: the download list's rows already show them (view on the map, update,
 * delete).
 */
public class CompleteExpandAdapter extends LoadingExpandAdapter {

    public CompleteExpandAdapter(Activity activity, List<MKOLUpdateElement> lists, MKOfflineMap offline) {
        super(activity, lists, offline);
    }
}
