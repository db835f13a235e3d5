/*
 * Serializes scan start and stop requests on one background HandlerThread and turns BLEScanManager
 * results into ScanResultCallback events. The public startScan overloads store the callback and
 * timeout, then post ACTION_SCAN_START. Its handler calls onStartScan(), which uses a ScanCallback
 * on Android 5.0 and later or the legacy LeScanCallback otherwise. When auto-stop is requested,
 * the handler also posts ACTION_SCAN_STOP after timeout, and isFinishScan keeps a scan from being
 * started or stopped twice. State and failure events are posted to the main thread, while each
 * device found is handed to ThreadManager's normal pool, where isStopScan() can queue a stop.
 */
package cn.talrolor.blelibrary.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.RequiresApi;

import cn.talrolor.blelibrary.bean.ScanDevice;
import cn.talrolor.blelibrary.util.BLELog;
import cn.talrolor.blelibrary.util.ThreadManager;

import java.util.List;

/**
 * 扫描线程管理类，处理扫描到的结果
 */
public class BLEScanThread {

    /**
     * Default auto-stop window in milliseconds (5000 ms, that is 5 s). Overloads without a timeout
     * argument reset timeout to it.
     */
    private static final long SCAN_TIME_OUT = 5000L;

    private Handler mainHandler = new Handler(Looper.getMainLooper());// 主线程Handler
    private HandlerThread mHandlerThread;// 扫描线程
    private Handler mHandler;// 扫描线程Handler
    private ScanResultCallback scanResultCallback;

    private BLELog bleLog = new BLELog("BLEScanThread");
    private long timeout = SCAN_TIME_OUT;
    /**
     * True while no scan runs here. It becomes false only after a successful start in
     * onStartScan() and true again in onStopScan().
     */
    private boolean isFinishScan = true;// 扫描是否已结束

    private static BLEScanThread instance = null;

    /*******************************************************************************************************/
    /********************************************Hander消息常量*********************************************/
    private static final int ACTION_SCAN_START = 1000;//开始扫描
    private static final int ACTION_SCAN_STOP = 1001;//停止扫描
    private static final int ACTION_SCAN_RESULT = 1002;//扫描结果
    /*******************************************************************************************************/

    private BLEScanThread() {
        mHandlerThread = new HandlerThread(BLEScanThread.class.getSimpleName());
        // The thread is started before getLooper() is called, so the Handler below is bound to a
        // ready Looper.
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case ACTION_SCAN_START: {
                        // Drops other queued starts, including delayed ones, so only this request
                        // runs. Example: startScan(cb, 3000L, true) followed at once by
                        // startScan(true) is handled via the second message, which removes the
                        // delayed first one from the queue.
                        mHandler.removeMessages(ACTION_SCAN_START);
                        if (isFinishScan) {
                            boolean autoStop = false;
                            if (msg.obj != null) {
                                // The boolean arrives boxed in obj; a message without obj means no
                                // auto-stop.
                                autoStop = ((boolean) msg.obj);
                            }
                            if (onStartScan()) {
                                // 启动自动停止扫描
                                if (autoStop) {
                                    bleLog.W(timeout + "毫秒后自动停止扫描");
                                    // The delay is timeout as it stands when this message is
                                    // handled, so a setScanTimeOut() call made after startScan()
                                    // but before this point still takes effect.
                                    BLEScanThread.this.sendMessageDelayed(ACTION_SCAN_STOP, timeout);
                                }
                            }
                        }
                        break;
                    }
                    case ACTION_SCAN_STOP: {
                        // Removing pending stops here means a manual stop also cancels a scheduled
                        // auto-stop, so that timer cannot later end a newer scan.
                        mHandler.removeMessages(ACTION_SCAN_STOP);
                        if (!isFinishScan) {
                            onStopScan();
                        }
                        break;
                    }
                    case ACTION_SCAN_RESULT: {
                        ScanDevice device = null;
                        try {
                            // An obj that is not a ScanDevice is caught and leaves device null,
                            // which onScanDevice() ignores.
                            if (msg.obj != null)
                                device = (ScanDevice) msg.obj;
                        } catch (Exception e) {
                        }
                        onScanDevice(device);
                        break;
                    }
                }
            }
        };
    }

    public static BLEScanThread getInstance() {
        if (instance == null) {
            synchronized (BLEScanThread.class) {
                if (instance == null) {
                    instance = new BLEScanThread();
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
    public BLEScanThread setEnable(boolean isEnable) {
        bleLog.setEnable(isEnable);
        return this;
    }

    /**
     * 生产消息
     */
    private Message getMessage(int what, Object obj) {
        Message msg = android.os.Message.obtain();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }

    /**
     * 发送一条消息到消息队列
     */
    private boolean sendMessage(Message msg) {
        // Returns false without queueing when the handler or the thread is missing. Otherwise it
        // returns the Handler's own result, which is false if its Looper is quitting.
        if (msg == null || mHandler == null || mHandlerThread == null)
            return false;
        bleLog.V("sendMessage: msg=" + msg.toString());
        return mHandler.sendMessage(msg);
    }

    /**
     * 发送一条消息到消息队列
     */
    private boolean sendMessage(int what) {
        if (mHandler == null || mHandlerThread == null)
            return false;
        bleLog.V("sendMessage: what=" + what);
        return mHandler.sendEmptyMessage(what);
    }

    /**
     * 发送一条消息到消息队列
     */
    private boolean sendMessage(int what, Object object) {
        if (mHandler == null || mHandlerThread == null)
            return false;
        return sendMessage(getMessage(what, object));
    }

    /**
     * 发送一条延迟消息到消息队列
     */
    private boolean sendMessageDelayed(Message msg, long delayMillis) {
        if (msg == null || mHandler == null || mHandlerThread == null)
            return false;
        // Negative delays are clamped to zero, so the message is sent at once.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        bleLog.V("sendMessageDelayed: msg=" + msg.toString() + ", delayMillis=" + delayMillis);
        return mHandler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * 发送一条延迟消息到消息队列
     */
    private boolean sendMessageDelayed(int what, long delayMillis) {
        if (mHandler == null || mHandlerThread == null)
            return false;
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        bleLog.V("sendMessageDelayed: what=" + what + ", delayMillis=" + delayMillis);
        return mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * 发送一条延迟消息到消息队列
     */
    private boolean sendMessageDelayed(int what, Object object, long delayMillis) {
        if (mHandler == null || mHandlerThread == null)
            return false;
        return sendMessageDelayed(getMessage(what, object), delayMillis);
    }

    /**
     * 开始扫描
     *
     * @param autoStopScan 是否自动停止扫描<br>true：启动一个5秒的定时扫描<br>false：永不结束<br>备注：可以调用stopScan()停止扫描
     */
    public void startScan(boolean autoStopScan) {
        // Resets any value given to setScanTimeOut() back to 5000 ms. The result callback set
        // earlier is kept.
        timeout = SCAN_TIME_OUT;// 复位
        sendMessage(ACTION_SCAN_START, autoStopScan);
    }

    /**
     * 开始扫描
     *
     * @param autoStopScan 是否自动停止扫描<br>true：启动一个timeOut的定时扫描<br>false：永不结束<br>备注：可以调用stopScan()停止扫描
     * @param timeOut      扫描时长
     */
    public void startScan(boolean autoStopScan, long timeOut) {
        timeout = timeOut;
        sendMessage(ACTION_SCAN_START, autoStopScan);
    }

    /**
     * 开始扫描
     *
     * @param scanResultCallback 扫描结果回调
     * @param autoStopScan       是否自动停止扫描<br>true：启动一个5秒的定时扫描<br>false：永不结束<br>备注：可以调用stopScan()停止扫描
     */
    public void startScan(ScanResultCallback scanResultCallback, boolean autoStopScan) {
        this.scanResultCallback = scanResultCallback;
        timeout = SCAN_TIME_OUT;// 复位
        sendMessage(ACTION_SCAN_START, autoStopScan);
    }

    /**
     * 开始扫描
     *
     * @param scanResultCallback 扫描结果回调
     * @param autoStopScan       是否自动停止扫描<br>true：启动一个timeout的定时扫描<br>false：永不结束<br>备注：可以调用stopScan()停止扫描
     * @param timeout            扫描时长
     */
    public void startScan(ScanResultCallback scanResultCallback, boolean autoStopScan, long timeout) {
        this.scanResultCallback = scanResultCallback;
        this.timeout = timeout;
        sendMessage(ACTION_SCAN_START, autoStopScan);
    }

    /**
     * 开始扫描
     *
     * @param scanResultCallback 扫描结果回调
     * @param autoStopScan       是否自动停止扫描<br>true：启动一个5秒的定时扫描<br>false：永不结束<br>备注：可以调用stopScan()停止扫描
     * @param delayMillis        延迟执行多少毫秒
     */
    public void startScan(ScanResultCallback scanResultCallback, long delayMillis, boolean autoStopScan) {
        // Parameter order decides the meaning. startScan(cb, 3000L, true) waits 3000 ms and then
        // scans for the default 5000 ms, while startScan(cb, true, 3000L) starts now and
        // auto-stops after 3000 ms.
        this.scanResultCallback = scanResultCallback;
        this.timeout = SCAN_TIME_OUT;// 复位
        sendMessageDelayed(ACTION_SCAN_START, autoStopScan, delayMillis);
    }

    /**
     * 开始扫描
     *
     * @param scanResultCallback 扫描结果回调
     * @param autoStopScan       是否自动停止扫描<br>true：启动一个timeout的定时扫描<br>false：永不结束<br>备注：可以调用stopScan()停止扫描<br>
     * @param timeout            扫描时长
     * @param delayMillis        延迟执行多少毫秒
     */
    public void startScan(ScanResultCallback scanResultCallback, boolean autoStopScan, long timeout, long delayMillis) {
        this.scanResultCallback = scanResultCallback;
        this.timeout = timeout;
        sendMessageDelayed(ACTION_SCAN_START, autoStopScan, delayMillis);
    }

    /**
     * 停止扫描<br>可以调用startScan()开始扫描
     */
    public void stopScan() {
        // A start queued without delay ahead of this message is handled first, so this stop then
        // ends it. A delayed start still pending is not removed.
        sendMessage(ACTION_SCAN_STOP);
    }

    /**
     * 开始扫描
     *
     * @return true：开始扫描成功;<br>false：开始扫描失败
     */
    public synchronized boolean onStartScan() {
        // Runs on the scan thread under the instance lock and returns false when a scan is already
        // running, without registering any callback.
        if (isFinishScan) {// 当前没有开始 Scan 扫描
            bleLog.W("开始扫描");
            int state;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// V5.0
                // A fresh ScanCallback is registered on every start. The same instance is read
                // back from ScanCallbackManager both here and in onStopScan(), so the stop reaches
                // the scan this call began.
                ScanCallbackManager.getInstance().setScanCallback(new ScanCallback() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    public void onScanResult(int callbackType, ScanResult result) {
                        super.onScanResult(callbackType, result);
                        onScanDevice(new ScanDevice(result.getDevice(),
                                result.getScanRecord() != null ? result.getScanRecord().getBytes() : null));
                    }

                    @Override
                    public void onBatchScanResults(List<ScanResult> results) {
                        // Batched results go only to the superclass and never reach
                        // onScanDevice().
                        super.onBatchScanResults(results);
                    }

                    @Override
                    public void onScanFailed(int errorCode) {
                        super.onScanFailed(errorCode);
                        // Asynchronous scanner failures take the same path as start failures.
                        // onScanFailed therefore receives ScanCallback error codes from here and
                        // BLEScanManager codes from the check below.
                        dealScanFailed(errorCode);
                    }
                });
                state = BLEScanManager.getInstance().startScan(ScanCallbackManager.getInstance().getScanCallback());
            } else {
                state = BLEScanManager.getInstance().startLeScan(callback);
            }
            // Any code other than SCAN_START_SUCCESS leaves isFinishScan true and reports state
            // false, then the code. Example: SCAN_STATE_ERROR (0) is reported when BLEScanManager
            // already flags a scan.
            if (state != BLEScanManager.SCAN_START_SUCCESS) {
                dealScanFailed(state);
                return false;
            }
            isFinishScan = false;
            dealScanStateChanged(true);
            return true;
        }
        return false;
    }


    /**
     * 通知扫描状态变化<br>注意：回调位于主线程中
     *
     * @param isStateStart true：扫描处于开始状态;<br>false：扫描处于结束状态;
     */
    private void dealScanStateChanged(final boolean isStateStart) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // scanResultCallback is read when the runnable runs on the main thread, so a
                // callback swapped in meanwhile receives the event.
                if (scanResultCallback != null)
                    scanResultCallback.onScanStateChanged(isStateStart);
            }
        });
    }

    /**
     * 扫描失败的处理<br>先调用 onScanStateChanged(false)，再调用 onScanFailed(state)
     *
     * @param state 失败的状态
     */
    private void dealScanFailed(final int state) {
        // 关闭扫描
        dealScanStateChanged(false);
        // 统一关闭后，再处理各自的失败处理事件
        mainHandler.post(new Runnable() {
            // Both runnables go to the same main-thread Handler, so onScanStateChanged(false) is
            // delivered before onScanFailed.
            @Override
            public void run() {
                if (scanResultCallback != null)
                    scanResultCallback.onScanFailed(state);
            }
        });
    }

    /**
     * 停止扫描
     *
     * @return true：停止扫描成功;<br>false：当前未在扫描;
     */
    public boolean onStopScan() {
        // Unlike onStartScan(), this method is not synchronized. isFinishScan is set before the
        // stop call and the manager's result code is ignored, so listeners always get state false
        // once a running scan is stopped.
        if (!isFinishScan) {// 当前正在扫描
            bleLog.W("停止扫描");
            isFinishScan = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// V5.0
                BLEScanManager.getInstance().stopScan(ScanCallbackManager.getInstance().getScanCallback());
            } else {
                BLEScanManager.getInstance().stopLeScan(callback);
            }
            dealScanStateChanged(false);
            return true;
        }
        return false;
    }

    /**
     * 处理扫描到的设备，在线程池中回调扫描结果
     *
     * @param device 扫描到的设备
     */
    public void onScanDevice(final ScanDevice device) {
        bleLog.W("扫描结果");
        // Null devices and a missing callback drop the result before any pool thread is used.
        if (scanResultCallback != null && device != null) {
            ThreadManager.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Re-read on the pool thread because the callback may have been cleared since
                    // the task was queued.
                    ScanResultCallback cb = scanResultCallback;
                    if (cb == null)
                        return;
                    // isStopScan() is asked before onScanResult(), so the device that triggers the
                    // stop is still delivered. The stop is only queued, and results already in
                    // flight can still arrive.
                    if (cb.isStopScan(device.getDevice(), device.getBytes())) {
                        sendMessage(ACTION_SCAN_STOP);
                    }
                    cb.onScanResult(device.getDevice(), device.getBytes());
                }
            });
        }
    }

    /**
     * 设置扫描的结果回调
     */
    public void setScanResultCallback(ScanResultCallback scanResultCallback) {
        this.scanResultCallback = scanResultCallback;
    }

    /**
     * 设置扫描的时间
     */
    public void setScanTimeOut(long timeOut) {
        this.timeout = timeOut;
    }

    public void setBluetoothAdapter(BluetoothAdapter adapter) {
        BLEScanManager.getInstance().setBluetoothAdapter(adapter);
    }

    public Handler getHandler() {
        return mHandler;
    }

    public HandlerThread getHandlerThread() {
        return mHandlerThread;
    }

    /**
     * Legacy callback used below Android 5.0. The rssi value is not passed on, only the device and
     * the raw scan record.
     */
    private LeScanCallback callback = new LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            onScanDevice(new ScanDevice(device, scanRecord));
        }
    };

    /**
     * 关于扫描的自定义回调
     */
    public interface ScanResultCallback {

        /**
         * Called on the main thread with true after a successful start, and with false on stop or
         * failure.
         */
        void onScanStateChanged(boolean isScanState);

        /**
         * Receives either a BLEScanManager code or a ScanCallback error code, depending on where
         * the failure arose in onStartScan().
         */
        void onScanFailed(int errorCode);

        /**
         * Called on a ThreadManager pool thread for each non-null result; scanRecord may be null.
         */
        void onScanResult(BluetoothDevice bluetoothDevice, byte[] scanRecord);

        /**
         * Called just before onScanResult on the same pool thread; returning true queues
         * ACTION_SCAN_STOP.
         */
        boolean isStopScan(BluetoothDevice bluetoothDevice, byte[] scanRecord);

    }

}
