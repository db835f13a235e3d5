/*
 * Keeps one ScanCallback in a lazily created, process-wide instance reached through getInstance.
 * setScanCallback replaces the stored callback, and getScanCallback returns the one last set, or
 * null before any set.
 */
package cn.talrolor.blelibrary.scan;

import android.bluetooth.le.ScanCallback;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScanCallbackManager {
    private static ScanCallbackManager instance;
    public static ScanCallbackManager getInstance() {
        // The outer null check skips locking once the instance exists; the inner check under the
        // class lock stops two racing first callers from each creating an instance.
        if (instance == null) {
            synchronized (ScanCallbackManager.class) {
                if (instance == null) {
                    instance = new ScanCallbackManager();
                }
            }
        }
        return instance;
    }
    private ScanCallbackManager() {
    }

    private ScanCallback scanCallback;

    public void setScanCallback(ScanCallback callback) {
        scanCallback = callback ;
    }
    public ScanCallback getScanCallback() {
        return scanCallback ;
    }
}
