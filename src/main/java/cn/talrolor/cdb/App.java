package cn.talrolor.cdb;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.lbsapi.BMapManager;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.Utils;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.talrolor.cdb.entity.account.LoginBean;

/**
 * The application: keeps the preferences, the signed-in user, the WeChat API and the last known
 * position and place of the user.
 */
public class App extends Application {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    private static final String PREFS = "cdb_prefs";
    private static final String KEY_LOGIN = "account_login_info_v1.0";

    public static App instance;
    public static IWXAPI mWxApi;
    /** The panorama engine, made by the first street view shown. */
    public BMapManager mBMapManager;

    private static LatLng location;
    private static String address;
    private static String cityName;
    private static PoiInfo currentPoiInfo;
    private static PoiInfo realPoiInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // utilcode (SPUtils, TimeUtils...) is started by its own provider on a device; no manifest merge here
        Utils.init(this);
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        mWxApi.registerApp(WX_APP_ID);
    }

    public static Context context() {
        return instance.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        return instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores a String, Boolean, Integer, Long or Float; null removes the key. */
    public static void set(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** Reads a value of the default's type; the default is returned when the key is absent. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        SharedPreferences p = prefs();
        if (!p.contains(key)) {
            return def;
        }
        if (def instanceof Boolean) {
            return (T) Boolean.valueOf(p.getBoolean(key, (Boolean) def));
        } else if (def instanceof Integer) {
            return (T) Integer.valueOf(p.getInt(key, (Integer) def));
        } else if (def instanceof Long) {
            return (T) Long.valueOf(p.getLong(key, (Long) def));
        } else if (def instanceof Float) {
            return (T) Float.valueOf(p.getFloat(key, (Float) def));
        }
        return (T) p.getString(key, (String) def);
    }

    public static LoginBean getLoginBean() {
        String json = get(KEY_LOGIN, "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginBean.class);
    }

    public static boolean isLogin() {
        return getLoginBean() != null;
    }

    public static LatLng getLocation() {
        return location;
    }

    public static String getAddress() {
        return address;
    }

    public static String getCityName() {
        return cityName;
    }

    /** Records the user's position, as the location service reports it. */
    public static void setLocation(LatLng latLng, String addr, String city) {
        location = latLng;
        address = addr;
        cityName = city;
    }

    /** The place chosen or located last; it becomes the position the screens read. */
    public static void setCurrentPoiInfo(PoiInfo poiInfo) {
        currentPoiInfo = poiInfo;
        setLocation(poiInfo.location, poiInfo.address, poiInfo.city);
    }

    public static PoiInfo getRealPoiInfo() {
        return realPoiInfo;
    }

    /** Makes the real place the last chosen one, or else the user's own position. */
    public void initRealPoiInfo() {
        if (currentPoiInfo != null) {
            realPoiInfo = currentPoiInfo;
        } else if (location != null) {
            PoiInfo info = new PoiInfo();
            info.location = location;
            info.address = address;
            info.city = cityName;
            realPoiInfo = info;
        }
    }
}
