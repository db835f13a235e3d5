/*
 * Tracks several BLE connections at once on top of the shared BLEConnectThread singleton, which
 * does the GATT work and reports back through one internal listener. That listener keeps the
 * devices list in step with connection events under a shared lock. It requests service discovery
 * after connecting, closes handles on failure or disconnect, and passes each event to every
 * registered OnConnectCallback. Writes, notification changes and disconnects are forwarded by
 * address using the UUIDs from setUUID, so setUUID should come before writing or enabling
 * notifications. Incoming notification data goes through a result factory that assembles frames
 * and reports through the per-write Callback.
 */
package cn.talrolor.blelibrary.connect;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import androidx.annotation.NonNull;

import cn.talrolor.blelibrary.bean.BLEResultFactory;
import cn.talrolor.blelibrary.bean.DefaultResultFactory;
import cn.talrolor.blelibrary.util.BLELog;
import cn.talrolor.blelibrary.util.BLEUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BLEMultiConnect {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static BLEMultiConnect instance;

    /**
     * Checks once without the lock and again inside it, so concurrent first calls still build a
     * single instance.
     */
    public static BLEMultiConnect getInstance() {
        if (instance == null) {
            synchronized (BLEMultiConnect.class) {
                if (instance == null) {
                    instance = new BLEMultiConnect();
                }
            }
        }
        return instance;
    }

    /**
     * Guards devices and callback registration; every connection event handler below runs its body
     * while holding it.
     */
    private Object lock = new Object();
    /**
     * Addresses considered live: added on onStart, onDiscovered or error code 2, and removed on
     * connect failure, disconnect or any other error.
     */
    private List<String> devices = new ArrayList<>();
    private BLELog bleLog;
    /**
     * A CopyOnWriteArrayList, so dispatch loops iterate a snapshot and are not disturbed by
     * callbacks registering or unregistering.
     */
    private List<OnConnectCallback> connectCallbackList;

    /**
     * One factory shared by all devices and writes; if none was set it becomes a
     * DefaultResultFactory on the first received notification.
     */
    private BLEResultFactory resultFactory;
    private String service_uuid = "";
    private String characteristic_uuid = "";
    /**
     * The default is the standard Client Characteristic Configuration descriptor, which is written
     * to switch notifications on or off.
     */
    private String descriptor_uuid = "00002902-0000-1000-8000-00805f9b34fb";   //配置通知的UUID

    /**
     * Returns the live list itself, so callers see later changes as they happen.
     */
    public List<String> getDevices() {
        return devices;
    }

    /**
     * The single listener handed to BLEConnectThread for every connect; it is the only place where
     * devices is kept in sync.
     */
    private BLEConnectThread.OnConnectCallback onConnectCallback = new BLEConnectThread.OnConnectCallback() {

        @Override
        public void onStart(String address) {
            bleLog.V("开始连接：" + address);
            synchronized (lock) {
                // A repeated onStart for a tracked address is logged as an error, but subscribers
                // are still told.
                if (!devices.contains(address)) {
                    devices.add(address);
                } else {
                    bleLog.E("出现错误：devices has contains " + address);
                }
                for (OnConnectCallback callback : connectCallbackList) {
                    callback.onStart(address);
                }
            }
        }

        @Override
        public void onConnected(String address, BluetoothGatt gatt) {
            bleLog.V("连接成功：" + address);
            synchronized (lock) {
                try {
                    // Waits 100 ms while holding the lock, then asks for discovery; if the request
                    // cannot be issued the link is disconnected rather than left open without
                    // services.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!BLEConnectThread.getInstance().discoverServices(address)) {
                    BLEConnectThread.getInstance().disconnect(address);
                }
            }
        }

        @Override
        public void onConnectFail(String address, BluetoothGatt gatt, int status, int code) {
            bleLog.V("连接失败：" + address);
            synchronized (lock) {
                // The address is closed and reported even when it was not in devices.
                if (devices.contains(address)) {
                    devices.remove(address);
                }
                BLEConnectThread.getInstance().close(address);
                for (OnConnectCallback callback : connectCallbackList) {
                    callback.onConnectFail(address, status, code);
                }
            }
        }

        @Override
        public void onDiscovered(String address, BluetoothGatt gatt) {
            bleLog.V("找到服务：" + address);
            synchronized (lock) {
                // Adds the address here too, in case no onStart was seen for this device.
                if (!devices.contains(address)) {
                    devices.add(address);
                }
                for (OnConnectCallback callback : connectCallbackList) {
                    callback.onDiscovered(address);
                }
            }
        }

        @Override
        public void onDiscoverFail(String address, BluetoothGatt gatt, int status) {
            bleLog.V("发现服务失败：" + address);
            synchronized (lock) {
                // Retries discovery on the same gatt after every failure; this class sets no retry
                // limit and gives up only when the request itself cannot be issued.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!BLEConnectThread.getInstance().discoverServices(gatt)) {
                    BLEConnectThread.getInstance().disconnect(address);
                }
            }
        }

        @Override
        public void onDisConnected(String address, BluetoothGatt gatt) {
            bleLog.V("已断开连接：" + address);
            synchronized (lock) {
                // Only tracked addresses are closed and reported, so a disconnect arriving after
                // onConnectFail or onError already removed the device is ignored.
                if (devices.contains(address)) {
                    devices.remove(address);
                    BLEConnectThread.getInstance().close(address);

                    for (OnConnectCallback callback : connectCallbackList) {
                        callback.onDisConnected(address);
                    }
                }
            }
        }

        @Override
        public void onError(String address, int code) {
            bleLog.V("发送错误：" + address + "    code=" + code);
            synchronized (lock) {
                // code 2: the device is already connected
                if (code != 2) {
                    // Any other code removes and closes the device and reports onError.
                    devices.remove(address);
                    BLEConnectThread.getInstance().close(address);

                    for (OnConnectCallback callback : connectCallbackList) {
                        callback.onError(address, code);
                    }
                } else {
                    // Code 2 is reported to subscribers as onDiscovered, so they treat the link as
                    // ready without a fresh discovery.
                    bleLog.V("已连接，无需再次连接");
                    if (!devices.contains(address)) {
                        devices.add(address);
                    }
                    for (OnConnectCallback callback : connectCallbackList) {
                        callback.onDiscovered(address);
                    }
                }
            }
        }
    };

    /**
     * Private so getInstance is the only way to obtain the object.
     */
    private BLEMultiConnect() {
        bleLog = new BLELog("BLEMultiConnect");
        connectCallbackList = new CopyOnWriteArrayList<>();
    }

    /**
     * 设置log日志的打印开关
     */
    public BLEMultiConnect setEnable(boolean enable) {
        bleLog.setEnable(enable);
        return this;
    }

    /**
     * 设置结果数据的解析工厂  默认是DefaultResultFactory的实现
     */
    public void setResultFactory(BLEResultFactory resultFactory) {
        // Replacing the factory does not release the previous one, and any partial frame held by
        // it is dropped along with it.
        this.resultFactory = resultFactory;
    }

    /**
     * 设置数据通信UUID
     *
     * @param service_uuid        服务UUID
     * @param characteristic_uuid 特征值UUID
     */
    public BLEMultiConnect setUUID(String service_uuid, String characteristic_uuid) {
        // The two-argument form also resets the descriptor to the default, overriding a value set
        // earlier by the three-argument form.
        this.service_uuid = service_uuid;
        this.characteristic_uuid = characteristic_uuid;
        this.descriptor_uuid = "00002902-0000-1000-8000-00805f9b34fb";
        return this;
    }

    /**
     * 设置数据通信UUID---提供描述信息的UUID
     *
     * @param service_uuid        服务UUID
     * @param characteristic_uuid 特征值UUID
     * @param descriptor_uuid     描述信息的UUID（配置通知）
     */
    public BLEMultiConnect setUUID(String service_uuid, String characteristic_uuid, String descriptor_uuid) {
        this.service_uuid = service_uuid;
        this.characteristic_uuid = characteristic_uuid;
        this.descriptor_uuid = descriptor_uuid;
        return this;
    }

    /**
     * 注册连接状态回调  防止重复添加
     */
    public BLEMultiConnect registerConnectCallback(OnConnectCallback callback) {
        // The check and the add happen under the lock, so one callback cannot be registered twice
        // by racing threads.
        synchronized (lock) {
            if (!this.connectCallbackList.contains(callback)) {
                bleLog.W("registerConnectCallback: add callback.");
                this.connectCallbackList.add(callback);
            }
        }
        return this;
    }

    /**
     * 注销连接状态回调
     */
    public BLEMultiConnect unregisterConnectCallback(OnConnectCallback callback) {
        synchronized (lock) {
            if (this.connectCallbackList.contains(callback)) {
                bleLog.W("unregisterConnectCallback: remove callback.");
                this.connectCallbackList.remove(callback);
            }
        }
        return this;
    }

    /**
     * 连接
     *
     * @param address 设备地址
     */
    public void connect(@NonNull Context context, @NonNull String address) {
        // Tracking of the address starts only when BLEConnectThread reports onStart to the shared
        // listener.
        BLEConnectThread.getInstance().connect(context, address, onConnectCallback);
    }

    /**
     * 断开连接---不释放资源
     */
    public void disconnect(@NonNull String address) {
        // Only requests the disconnect; closing and removal from devices happen when
        // onDisConnected is reported.
        BLEConnectThread.getInstance().disconnect(address);
    }

    /**
     * 断开所有连接---不释放资源
     */
    public void disconnectAll() {
        synchronized (lock) {
            // Iterates a copy because devices can change during the loop, for example through a
            // callback arriving on this same thread, since the lock is reentrant.
            for (String device : new ArrayList<>(devices)) {
                BLEConnectThread.getInstance().disconnect(device);
            }
        }
    }

    /**
     * 发送数据
     *
     * @param address 设备地址
     * @param data    待发送的数据
     * @param back    回调
     */
    public void writeCharacteristic(@NonNull String address, @NonNull byte[] data, final Callback back) {
        // The UUIDs current at call time are used, and each write brings its own callback for the
        // write result and for later notifications.
        BLEConnectThread.getInstance().writeCharacteristic(address, data, service_uuid, characteristic_uuid, new BLEConnectThread.OnWriteCharacteristicCallback() {
            @Override
            public void onCharacteristicWrite(String address, BluetoothGatt gatt, byte[] writeData) {
                if (back != null)
                    back.onWriteSuccess(address, writeData);
            }

            @Override
            public void onCharacteristicChanged(String address, BluetoothGatt gatt, byte[] receiveData) {
                bleLog.V("BLEMultiConnect onCharacteristicChanged: " + BLEUtil.bytesToHexString(receiveData));
                if (resultFactory == null)
                    resultFactory = new DefaultResultFactory();
                if (back != null)
                    back.onReceiveData(address, receiveData);
                // Only 1, -1 and -2 are acted on; any other value leaves the factory holding its
                // partial data so later notifications can complete the frame.
                int result = resultFactory.onParseData(receiveData);
                bleLog.I("onCharacteristicChanged: parse data result is " + result);
                // 1: complete result, -1: lost frame, -2: parse error
                if (result == 1) {
                    // The factory is released after a full result whether or not a callback was
                    // given.
                    if (back != null)
                        back.onResult(address, resultFactory.onGetResult());
                    resultFactory.release();
                } else if (result == -1) {
                    if (back != null)
                        back.onLossData(address, resultFactory.onGetLossFrame());
                    // When a loss frame exists the factory keeps its state for the packets that
                    // follow; it resets only when there is none.
                    if (resultFactory.onGetLossFrame() == null)
                        resultFactory.release();
                } else if (result == -2) {
                    if (back != null)
                        back.onError(address);
                    resultFactory.release();
                }
            }

            @Override
            public void onFailed(String address) {
                // A failed write is reported through the same onError as a parse error.
                if (back != null)
                    back.onError(address);
            }
        });
    }

    /**
     * 通知提供者打开
     *
     * @param address  特定的设备地址
     * @param callBack 回调接口，用于判断是否设置成功
     */
    public void enableNotification(@NonNull String address, BLEConnectThread.OnNotificationCallBack callBack) {
        // Notifications are enabled through the descriptor UUID set with setUUID.
        BLEConnectThread.getInstance().setCharacteristicNotification(address, true, service_uuid, characteristic_uuid, descriptor_uuid, callBack);
    }

    /**
     * 通知提供者关闭
     *
     * @param address  特定的设备地址
     * @param callBack 回调接口，用于判断是否设置成功
     */
    public void disEnableNotification(@NonNull String address, BLEConnectThread.OnNotificationCallBack callBack) {
        BLEConnectThread.getInstance().setCharacteristicNotification(address, false, service_uuid, characteristic_uuid, descriptor_uuid, callBack);
    }

    /**
     * 释放解析结果实例
     */
    public void release() {
        // Clears the shared factory's partial frame data but keeps the factory instance.
        if (resultFactory != null)
            resultFactory.release();
    }

    /**
     * onReceiveData gets every raw packet before parsing, while onResult fires only once a whole
     * frame has been assembled.
     */
    public interface Callback {
        void onWriteSuccess(String address, byte[] data);

        void onReceiveData(String address, byte[] data);

        void onResult(String address, byte[] data);

        void onLossData(String address, byte[] lossData);

        void onError(String address);
    }

    /**
     * Subscriber methods run while the lock is held, so a slow subscriber delays every other
     * connection event.
     */
    public interface OnConnectCallback {

        void onStart(String address);

        void onConnectFail(String address, int status, int code);

        void onDisConnected(String address);

        void onDiscovered(String address);

        void onError(String address, int code);

    }
}
