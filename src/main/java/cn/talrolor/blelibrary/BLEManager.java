package cn.talrolor.blelibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import cn.talrolor.blelibrary.connect.BLEConnectManager;
import cn.talrolor.blelibrary.scan.BLEScanManager;

/**
 * Entry of the library: init hands the phone's Bluetooth adapter to the scan and connect
 * managers; the checks tell whether BLE is there and switched on. Both checks are false before
 * init.
 */
public class BLEManager {

    private static BLEManager instance;
    private Context context;
    private BluetoothAdapter adapter;

    public static synchronized BLEManager getInstance() {
        if (instance == null) {
            instance = new BLEManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        BLEScanManager.getInstance().setBluetoothAdapter(adapter);
        BLEConnectManager.getInstance().setBluetoothAdapter(adapter);
    }

    public boolean isSupportBle() {
        return context != null && adapter != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }
}
