/*
 * Wraps one BluetoothAdapter in a process-wide singleton that starts and stops classic discovery
 * and LE scans. LE scans run either through the legacy adapter LeScanCallback API or through
 * BluetoothLeScanner with a ScanCallback. Every start and stop method is synchronized on the
 * instance and shares one isScanning flag plus two lists of registered callbacks. A start is
 * refused while the flag is set, and refreshDiscoveryFlag() re-reads the classic discovery state
 * when both lists are empty. The LE methods report outcomes as the int codes declared at the top
 * instead of throwing.
 */
package cn.talrolor.blelibrary.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.os.Build;

import androidx.annotation.RequiresApi;

import cn.talrolor.blelibrary.util.BLELog;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙扫描管理器
 */
public class BLEScanManager {

    /**
     * Result codes of the LE start and stop methods. Non-negative values describe the scan request
     * itself; negative values mean the adapter or the LE scanner could not be used.
     */
    public static final int SCAN_STATE_ERROR = 0;// 扫描状态错误（已开启或未开启）
    public static final int SCAN_CALLBACK_NULL = 1;// callback为null
    public static final int SCAN_CALLBACK_ALREADY = 2;// callback已在list集合中
    public static final int SCAN_CALLBACK_NOT_EXIST = 3;// callback不存在
    public static final int SCAN_OTHER_ERROR = 4;// 其它异常
    public static final int SCAN_START_SUCCESS = 5;// 扫描开启成功
    public static final int SCAN_STOP_SUCCESS = 6;// 扫描停止成功
    public static final int BLUETOOHADAPTER_IS_NULL = -1;// BluetoothAdapter为null
    public static final int BLUETOOHADAPTER_STATE_ERROR = -2;// BluetoothAdapter未打开或状态不是STATE_ON
    public static final int BLUETOOHLESCANNER_IS_NULL = -3;// BluetoothLeScanner为null

    /**
     * Volatile so the double-checked locking in getInstance() never hands out a partly constructed
     * instance.
     */
    private static volatile BLEScanManager instance;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner bluetoothLeScanner;
    private BLELog bleLog = new BLELog("BLEScanManager");
    /**
     * Set true after a successful LE start, and taken from adapter.isDiscovering() in the classic
     * discovery paths. While true it blocks further LE starts, unless refreshDiscoveryFlag() finds
     * no registered callback and no discovery running.
     */
    private boolean isScanning = false;
    /**
     * 已开启扫描的回调
     */
    private List<LeScanCallback> mLeScanCallbackList = new ArrayList<>();
    /**
     * Callbacks whose BluetoothLeScanner scan was started here. stopScan() needs the same instance
     * to end that scan.
     */
    private List<ScanCallback> mScanCallback = new ArrayList<>();

    private BLEScanManager() {
        // Passing null selects the system default adapter.
        setBluetoothAdapter(null);
    }

    public static BLEScanManager getInstance() {
        if (instance == null) {
            synchronized (BLEScanManager.class) {
                if (instance == null) {
                    instance = new BLEScanManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置日志打印的开关
     *
     * @param isEnable 是否打印日志
     */
    public BLEScanManager setEnable(boolean isEnable) {
        bleLog.setEnable(isEnable);
        return this;
    }

    public void setBluetoothAdapter(BluetoothAdapter adapter) {
        try {
            // A null argument falls back to getDefaultAdapter(). If that throws, the field becomes
            // null and each later LE start returns BLUETOOHADAPTER_IS_NULL.
            if (adapter == null)
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            else
                bluetoothAdapter = adapter;
        } catch (Exception e) {
            bluetoothAdapter = null;
        }
    }

    /**
     * 当前扫描的状态
     * true：扫描处于开始状态
     * false：扫描处于结束状态
     */
    public synchronized boolean isScanning() {
        return isScanning;
    }

    /**
     * Re-reads the flag from the adapter when no LE scan started by this class is running.
     */
    private void refreshDiscoveryFlag() {
        // Acts only when the flag is set but no LE callback is registered, so the flag can only
        // have come from classic discovery. Example: after discovery ends on its own, the next LE
        // start reaches this point, finds isDiscovering() false and clears the stale flag.
        if (isScanning && mLeScanCallbackList.isEmpty() && mScanCallback.isEmpty()) {
            isScanning = bluetoothAdapter != null && bluetoothAdapter.isDiscovering();
        }
    }

    /*******************************************************************************************************/
    /********************************经典蓝牙设备的扫描（包括配对蓝牙设备）**************************************/

    /**
     * 开始扫描蓝牙设备<br>
     * 注意：需要对蓝牙的启动和权限进行判断，否则可能会出现异常
     *
     * @return 是否正在扫描
     */
    public synchronized boolean startDiscover() {
        bleLog.V("### startDiscover ###");
        // Classic discovery is refused while any LE callback is registered; the method returns
        // false without changing the flag.
        if (!mLeScanCallbackList.isEmpty() || !mScanCallback.isEmpty()) {
            bleLog.E("===========已经打开扫描===========");
            return false;
        }
        try {
            isScanning = bluetoothAdapter.isDiscovering();
            if (!isScanning && bluetoothAdapter != null) {
                bleLog.I("===========打开扫描蓝牙设备===========");
                isScanning = bluetoothAdapter.startDiscovery();
            } else if (isScanning) {
                bleLog.E("===========已经打开扫描===========");
            } else if (bluetoothAdapter == null) {
                bleLog.E("===========bluetoothAdapter为null===========");
            } else {
                bleLog.V("isScanning=" + isScanning + "; bluetoothAdapter" + (bluetoothAdapter == null ? "=null" : "!=null"));
                bleLog.E("===========打开扫描错误===========");
            }
        } catch (Exception e) {
            bleLog.E("===========打开扫描设备异常===========");
        }
        // Re-read after every branch, including the exception path, so the return value follows
        // isDiscovering() rather than what startDiscovery() returned. With a null adapter it is
        // false.
        isScanning = bluetoothAdapter != null && bluetoothAdapter.isDiscovering();
        return isScanning;
    }

    /**
     * 取消扫描蓝牙设备<br>
     * 注意：需要对蓝牙的启动和权限进行判断，否则可能会出现异常
     *
     * @return 是否已停止扫描
     */
    @SuppressWarnings("unused")
    private synchronized boolean cancelDiscovery() {
        bleLog.V("### cancelDiscovery ###");
        try {
            isScanning = bluetoothAdapter.isDiscovering();
            if (isScanning && bluetoothAdapter != null) {
                bleLog.I("===========取消扫描蓝牙设备===========");
                isScanning = bluetoothAdapter.cancelDiscovery();
            } else if (!isScanning) {
                bleLog.E("===========已经取消扫描===========");
            } else if (bluetoothAdapter == null) {
                bleLog.E("===========bluetoothAdapter为null===========");
            } else {
                bleLog.V("isScanning=" + isScanning + "; bluetoothAdapter" + (bluetoothAdapter == null ? "=null" : "!=null"));
                bleLog.E("===========取消扫描错误===========");
            }
        } catch (Exception e) {
            bleLog.E("===========取消扫描设备异常===========");
        }
        // Overwrites the value stored from cancelDiscovery() above, so the method returns true
        // exactly when the adapter no longer reports discovery.
        isScanning = bluetoothAdapter != null && bluetoothAdapter.isDiscovering();
        return !isScanning;
    }

    /*******************************************************************************************************/
    /*******************************开启和关闭低功耗的蓝牙扫描（LE为兼容版本）***********************************/

    /**
     * 开始LE蓝牙设备扫描
     *
     * @param leScanCallback LE蓝牙扫描返回的结果
     */
    public synchronized int startLeScan(LeScanCallback leScanCallback) {
        // The fixed order of checks decides the returned code: null adapter gives -1, adapter off
        // or not STATE_ON gives -2, null callback gives 1, a callback already listed gives 2, and
        // a scan already flagged gives 0. After that comes 5 on success, or 4 when startLeScan
        // returns false or throws. Example: starting twice with the same callback returns 2, not
        // 0, because the duplicate check comes first.
        bleLog.V("### startLeScan ###");
        if (bluetoothAdapter == null) {
            bleLog.E("startLeScan: cannot get BluetoothAdapter");
            return BLUETOOHADAPTER_IS_NULL;
        }
        if (!(bluetoothAdapter != null && (bluetoothAdapter.isEnabled() && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON))) {
            bleLog.E("startLeScan: cannot enable BluetoothAdapter");
            return BLUETOOHADAPTER_STATE_ERROR;
        }
        if (leScanCallback == null) {
            bleLog.E("startLeScan: null callback");
            return SCAN_CALLBACK_NULL;
        }
        if (mLeScanCallbackList.contains(leScanCallback)) {
            bleLog.E("startLeScan: LE Scan has already started");
            return SCAN_CALLBACK_ALREADY;
        }
        // Lets a flag left by finished classic discovery be cleared before the busy check below.
        refreshDiscoveryFlag();
        if (isScanning) {
            bleLog.E("startLeScan: LE Scan has already started");
            return SCAN_STATE_ERROR;
        }
        try {
            boolean isSuccess = bluetoothAdapter.startLeScan(leScanCallback);
            if (isSuccess) {
                isScanning = true;
                // The callback is recorded only after the adapter accepted it, so a failed start
                // leaves no entry behind.
                mLeScanCallbackList.add(leScanCallback);
                bleLog.I("startLeScan: LE Scan success");
                return SCAN_START_SUCCESS;
            }
        } catch (Exception e) {
            bleLog.E("startLeScan: " + e.getMessage());
        }
        bleLog.E("startLeScan: LE Scan error");
        return SCAN_OTHER_ERROR;
    }

    /**
     * 开始LE蓝牙设备扫描（BluetoothLeScanner）
     *
     * @param scanCallback 扫描结果回调
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public synchronized int startScan(ScanCallback scanCallback) {
        // Uses the same check order as startLeScan, but looks up the LE scanner between the
        // adapter check and the callback check. A missing scanner therefore returns -3 even for a
        // null callback.
        bleLog.V("### startScan ###");
        if (bluetoothAdapter == null) {
            bleLog.E("startScan: cannot get BluetoothAdapter");
            return BLUETOOHADAPTER_IS_NULL;
        }
        if (!(bluetoothAdapter != null && (bluetoothAdapter.isEnabled() && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON))) {
            bleLog.E("startScan: cannot enable BluetoothAdapter");
            return BLUETOOHADAPTER_STATE_ERROR;
        }
        // The scanner is fetched again on every call and stored in the field, which stopScan()
        // also refreshes. getBluetoothLeScanner() returns null while Bluetooth is off.
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            bleLog.E("startScan: cannot get BluetoothLeScanner");
            return BLUETOOHLESCANNER_IS_NULL;
        }
        if (scanCallback == null) {
            bleLog.E("startScan: null callback");
            return SCAN_CALLBACK_NULL;
        }
        if (mScanCallback.contains(scanCallback)) {
            bleLog.E("startScan: Scan has already started");
            return SCAN_CALLBACK_ALREADY;
        }
        refreshDiscoveryFlag();
        if (isScanning) {
            bleLog.E("startScan: Scan has already started");
            return SCAN_STATE_ERROR;
        }
        try {
            // BluetoothLeScanner.startScan returns nothing, so success is assumed unless it
            // throws; failures that come later arrive through the callback's onScanFailed.
            bluetoothLeScanner.startScan(scanCallback);
            isScanning = true;
            mScanCallback.add(scanCallback);
            bleLog.I("startScan: Scan success");
            return SCAN_START_SUCCESS;
        } catch (Exception e) {
            bleLog.E("startScan: " + e.getMessage());
            isScanning = false;
            mScanCallback.remove(scanCallback);
            bleLog.E("startScan: Scan error");
            return SCAN_OTHER_ERROR;
        }
    }

    /**
     * 停止LE蓝牙设备扫描
     *
     * @param leScanCallback 开启扫描时使用的回调
     */
    public synchronized int stopLeScan(LeScanCallback leScanCallback) {
        bleLog.V("### stopLeScan ###");
        // When the adapter is missing or off, the local bookkeeping is reset without calling the
        // adapter: the flag becomes false and the list is emptied, so stale entries cannot block a
        // later start.
        if (bluetoothAdapter == null) {
            bleLog.E("stopLeScan: cannot get BluetoothAdapter");
            isScanning = false;
            mLeScanCallbackList.clear();
            return BLUETOOHADAPTER_IS_NULL;
        }
        if (!(bluetoothAdapter != null && (bluetoothAdapter.isEnabled() && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON))) {
            bleLog.E("stopLeScan: cannot enable BluetoothAdapter");
            isScanning = false;
            mLeScanCallbackList.clear();
            return BLUETOOHADAPTER_STATE_ERROR;
        }
        // A null callback leaves the callback list as it is.
        if (leScanCallback == null) {
            bleLog.E("stopLeScan: null callback");
            refreshDiscoveryFlag();
            return SCAN_CALLBACK_NULL;
        }
        // An unknown callback returns 3 after the flag is re-synced.
        if (!mLeScanCallbackList.contains(leScanCallback)) {
            bleLog.E("stopLeScan: callback is not exist");
            refreshDiscoveryFlag();
            mLeScanCallbackList.remove(leScanCallback);
            return SCAN_CALLBACK_NOT_EXIST;
        }
        // A listed callback whose flag is already cleared is dropped without calling the adapter,
        // and the method returns 0.
        if (!isScanning) {
            bleLog.E("stopLeScan: LE Scan has not started");
            isScanning = false;
            mLeScanCallbackList.remove(leScanCallback);
            return SCAN_STATE_ERROR;
        }
        // The flag and the entry are cleared whether the adapter's stopLeScan succeeds or throws;
        // only the returned code, 6 or 4, tells which happened.
        try {
            bluetoothAdapter.stopLeScan(leScanCallback);
            isScanning = false;
            mLeScanCallbackList.remove(leScanCallback);
            bleLog.I("stopLeScan: LE Scan stop success");
            return SCAN_STOP_SUCCESS;
        } catch (Exception e) {
            bleLog.E("stopLeScan: " + e.getMessage());
            bleLog.E("stopLeScan: LE Scan stop error");
            isScanning = false;
            mLeScanCallbackList.remove(leScanCallback);
            return SCAN_OTHER_ERROR;
        }
    }

    /**
     * 停止LE蓝牙设备扫描（BluetoothLeScanner）
     *
     * @param scanCallback 开启扫描时使用的回调
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public synchronized int stopScan(ScanCallback scanCallback) {
        bleLog.V("### stopScan ###");
        // Mirrors stopLeScan. A missing or disabled adapter, or a missing LE scanner, clears the
        // flag and the ScanCallback list and returns -1, -2 or -3 respectively.
        if (bluetoothAdapter == null) {
            bleLog.E("stopScan: cannot get BluetoothAdapter");
            isScanning = false;
            mScanCallback.clear();
            return BLUETOOHADAPTER_IS_NULL;
        }
        if (!(bluetoothAdapter != null && (bluetoothAdapter.isEnabled() && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON))) {
            bleLog.E("stopScan: cannot enable BluetoothAdapter");
            isScanning = false;
            mScanCallback.clear();
            return BLUETOOHADAPTER_STATE_ERROR;
        }

        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            bleLog.E("stopScan: cannot get BluetoothLeScanner");
            isScanning = false;
            mScanCallback.clear();
            return BLUETOOHLESCANNER_IS_NULL;
        }

        if (scanCallback == null) {
            bleLog.E("stopScan: null callback");
            refreshDiscoveryFlag();
            return SCAN_CALLBACK_NULL;
        }
        // Unlike stopLeScan, this path leaves the list as it is.
        if (!mScanCallback.contains(scanCallback)) {
            bleLog.E("stopScan: callback is not exist");
            refreshDiscoveryFlag();
            return SCAN_CALLBACK_NOT_EXIST;
        }
        // A listed callback whose flag is already cleared is removed without calling the scanner
        // and returns 0.
        if (!isScanning) {
            bleLog.E("stopScan: Scan has not started");
            isScanning = false;
            mScanCallback.remove(scanCallback);
            return SCAN_STATE_ERROR;
        }
        try {
            // As in stopLeScan, the entry and the flag are cleared on both the success and the
            // exception path.
            bluetoothLeScanner.stopScan(scanCallback);
            isScanning = false;
            mScanCallback.remove(scanCallback);
            bleLog.I("stopScan: Stop Scan success");
            return SCAN_STOP_SUCCESS;
        } catch (Exception e) {
            bleLog.E("stopScan: " + e.getMessage());
            isScanning = false;
            mScanCallback.remove(scanCallback);
            bleLog.E("stopScan: Stop Scan error");
            return SCAN_OTHER_ERROR;
        }
    }

}
