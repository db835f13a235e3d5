package cn.talrolor.blelibrary.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The phone's Wi-Fi: networks in reach and the one it is connected to.
 */
public class WifiUtils {

    private static WifiUtils instance;
    private WifiManager wifiManager;

    public static synchronized WifiUtils getInstance() {
        if (instance == null) {
            instance = new WifiUtils();
        }
        return instance;
    }

    public WifiUtils with(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return this;
    }

    /**
     * Starts a new scan and returns the latest results; null without Wi-Fi.
     */
    public List<ScanResult> getLists() {
        if (wifiManager == null) {
            return null;
        }
        wifiManager.startScan();
        return wifiManager.getScanResults();
    }

    /**
     * True when the phone is connected to the network of this SSID (Android quotes the name).
     */
    public boolean isConnectWifi(String ssid) {
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info != null && ssid != null && ("\"" + ssid + "\"").equals(info.getSSID());
    }
}
