package cn.talrolor.blelibrary;

import android.bluetooth.BluetoothAdapter;

/**
 * Entry of the library: whether the phone has Bluetooth and whether it is switched on.
 */
public class BLEManager {

    private static BLEManager instance;

    public static synchronized BLEManager getInstance() {
        if (instance == null) {
            instance = new BLEManager();
        }
        return instance;
    }

    public boolean isSupportBle() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
