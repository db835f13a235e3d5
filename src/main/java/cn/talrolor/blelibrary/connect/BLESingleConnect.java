/*
 * Manages one BLE connection at a time on top of the shared BLEConnectThread singleton. Its
 * internal listener records the gatt and address once services are discovered, clears them on
 * failure or disconnect of that device, and passes events to registered OnConnectCallback
 * listeners. Connecting while another device is current does not connect directly: the target is
 * stored, then either a dialog asks the user or the current device is disconnected at once.
 * onDisConnected then connects to the stored target. Writes and notification changes use the
 * stored gatt and the UUIDs from setUUID, with incoming data assembled by a result factory.
 */
package cn.talrolor.blelibrary.connect;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.talrolor.blelibrary.bean.BLEResultFactory;
import cn.talrolor.blelibrary.bean.DefaultResultFactory;
import cn.talrolor.blelibrary.util.BLELog;
import cn.talrolor.blelibrary.util.BLEUtil;
import cn.talrolor.blelibrary.util.DialogUtil;
import cn.talrolor.blelibrary.view.CommonDialog;

import com.android.blelibrary.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BLESingleConnect {

    /**
     * volatile makes the double-checked creation in getInstance hand out only a fully constructed
     * object.
     */
    private static volatile BLESingleConnect instance;

    public static BLESingleConnect getInstance() {
        if (instance == null) {
            synchronized (BLESingleConnect.class) {
                if (instance == null) {
                    instance = new BLESingleConnect();
                }
            }
        }
        return instance;
    }

    /**
     * Set only in onDiscovered, so it is null until services are found and again after the current
     * device fails or disconnects; writes and notification changes go through it.
     */
    private BluetoothGatt bluetoothGatt;
    private BLELog bleLog;
    private List<OnConnectCallback> connectCallbackList;

    private BLEResultFactory resultFactory;

    private String service_uuid = "";
    private String characteristic_uuid = "";
    private String descriptor_uuid = "00002902-0000-1000-8000-00805f9b34fb";   //配置通知的UUID

    /**
     * An empty value means no current device; it is set only after discovery, so a second connect
     * issued before the first finishes discovering goes straight through.
     */
    private String curAddress = "";
    /**
     * Target device waiting for the current one to disconnect.
     */
    private String toAddress = "";
    /**
     * When true, the next onDisConnected connects to toAddress; it is cleared by onCancel or by
     * the direct branch of connect.
     */
    private boolean isDisConnectToConnect = false;
    /**
     * Application context saved by connect so onDisConnected can reconnect later.
     */
    private Context context;

    /**
     * 设置 是否显示提示Tips  默认false
     */
    private boolean isShowTips;

    /**
     * The listener passed to BLEConnectThread for every connect made by this class.
     */
    private BLEConnectThread.OnConnectCallback connectCallback = new BLEConnectThread.OnConnectCallback() {

        @Override
        public void onStart(String address) {
            bleLog.W("开始连接：" + address);
            for (OnConnectCallback callback : connectCallbackList) {
                callback.onStart(address);
            }
        }

        @Override
        public void onConnected(String address, BluetoothGatt gatt) {
            bleLog.W("连接成功：" + address);
            // Waits 100 ms, then requests discovery; if the request cannot be issued the device is
            // disconnected.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!BLEConnectThread.getInstance().discoverServices(gatt)) {
                BLEConnectThread.getInstance().disconnect(address);
            }
        }

        @Override
        public void onConnectFail(String address, BluetoothGatt gatt, int status, int code) {
            // The device address is read from gatt rather than from the address parameter, so gatt
            // must be non-null here.
            bleLog.W(curAddress + "<<<连接失败，释放资源>>>" + gatt.getDevice().getAddress());
            // The current state is cleared only when the failed device is the current one.
            if (curAddress != null && curAddress.equals(gatt.getDevice().getAddress())) {
                curAddress = "";
                bluetoothGatt = null;
            }
            // The failed device is closed in every case.
            BLEConnectThread.getInstance().close(gatt.getDevice().getAddress());

            for (OnConnectCallback callback : connectCallbackList) {
                callback.onConnectFail(gatt.getDevice().getAddress(), status, code);
            }
        }

        @Override
        public void onDiscovered(String address, BluetoothGatt gatt) {
            bleLog.W("发现服务：" + address);
            // The link counts as current only from this point, once services are known.
            bluetoothGatt = gatt;
            curAddress = gatt.getDevice().getAddress();

            for (OnConnectCallback callback : connectCallbackList) {
                callback.onDiscovered(gatt.getDevice().getAddress());
            }
        }

        @Override
        public void onDiscoverFail(String address, BluetoothGatt gatt, int status) {
            bleLog.W("未发现服务：" + address);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Retries discovery after every failure with no limit here, stopping only when the
            // request cannot be issued.
            if (!BLEConnectThread.getInstance().discoverServices(gatt)) {
                BLEConnectThread.getInstance().disconnect(address);
            }
        }

        @Override
        public void onDisConnected(String address, BluetoothGatt gatt) {
            bleLog.W(curAddress + "<<<断开连接，释放资源>>>" + gatt.getDevice().getAddress());
            // As in onConnectFail, only the current device clears the stored state.
            if (curAddress != null && curAddress.equals(gatt.getDevice().getAddress())) {
                curAddress = "";
                bluetoothGatt = null;
            }
            BLEConnectThread.getInstance().close(gatt.getDevice().getAddress());

            for (OnConnectCallback callback : connectCallbackList) {
                callback.onDisConnected(gatt.getDevice().getAddress());
            }

            // A pending switch continues here after subscribers are told; since curAddress was
            // just cleared, connect takes its direct branch, which resets the flag and target.
            if (isDisConnectToConnect) {
                connect(context, toAddress);
            }
        }

        @Override
        public void onError(String address, int code) {
            // Errors are only passed on; curAddress and bluetoothGatt stay as they were.
            bleLog.W("错误：" + address + "  ,  " + code);
            for (OnConnectCallback callback : connectCallbackList) {
                callback.onError(address, code);
            }
        }
    };

    /**
     * Private so getInstance is the only way to obtain the object.
     */
    private BLESingleConnect() {
        bleLog = new BLELog("BLESingleConnect");
        connectCallbackList = new CopyOnWriteArrayList<>();
    }

    /**
     * 设置log日志的打印开关
     */
    public BLESingleConnect setEnable(boolean enable) {
        bleLog.setEnable(enable);
        return this;
    }

    /**
     * 设置结果数据的解析工厂  默认是DefaultResultFactory的实现
     */
    public void setResultFactory(BLEResultFactory resultFactory) {
        // Swapping the factory does not release the old one.
        this.resultFactory = resultFactory;
    }

    /**
     * 设置--是否显示提示Tips
     */
    public BLESingleConnect setShowTips(boolean showTips) {
        // When true, connecting to another device asks through a dialog; when false it switches at
        // once.
        isShowTips = showTips;
        return this;
    }

    /**
     * 设置数据通信UUID
     *
     * @param service_uuid        服务UUID
     * @param characteristic_uuid 特征值UUID
     */
    public BLESingleConnect setUUID(String service_uuid, String characteristic_uuid) {
        this.service_uuid = service_uuid;
        this.characteristic_uuid = characteristic_uuid;
        // Also resets the descriptor to the default, overriding any earlier three-argument call.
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
    public BLESingleConnect setUUID(String service_uuid, String characteristic_uuid, String descriptor_uuid) {
        this.service_uuid = service_uuid;
        this.characteristic_uuid = characteristic_uuid;
        this.descriptor_uuid = descriptor_uuid;
        return this;
    }

    /**
     * 注册连接状态回调  防止重复添加
     */
    public BLESingleConnect registerConnectCallback(OnConnectCallback callback) {
        // A callback already registered is not added a second time.
        if (!this.connectCallbackList.contains(callback)) {
            bleLog.W("registerConnectCallback: add callback.");
            this.connectCallbackList.add(callback);
        }
        return this;
    }

    /**
     * 注销连接状态回调
     */
    public BLESingleConnect unregisterConnectCallback(OnConnectCallback callback) {
        if (this.connectCallbackList.contains(callback)) {
            bleLog.W("unregisterConnectCallback: remove callback.");
            this.connectCallbackList.remove(callback);
        }
        return this;
    }

    /**
     * 提示对话框——确认，继续连接
     */
    public void onConfirm() {
        bleLog.V("先断开继续连接");
        // The flag is set before disconnecting so onDisConnected sees it and connects to
        // toAddress.
        isDisConnectToConnect = true;
        disconnect();
    }

    /**
     * 提示对话框——取消，不连接
     */
    public void onCancel() {
        bleLog.V("不断开，取消继续连接");
        // Drops the pending target and leaves the current connection untouched.
        toAddress = "";
        isDisConnectToConnect = false;
    }

    /**
     * 显示提示对话框
     */
    public void showTips(Context context) {
        // With no context nothing is shown, and toAddress stays stored without the flag being set.
        if (context == null)
            return;
        // The dialog cannot be dismissed by back or by an outside touch, so the user must pick:
        // the left button runs onConfirm, the right runs onCancel.
        DialogUtil.getInstance().show(
                new CommonDialog(context)
                        .setTitle("提示")
                        .setMessage("设备：" + curAddress + " 处于连接状态，是否先断开连接？")
                        .setOnCancelable(false)
                        .setOnTouchOutsideDimiss(false)
                        .setLeftBackground(R.drawable.common_btn_left)
                        .setRightBackground(R.drawable.common_btn_right)
                        .setLeftText("确定", context.getResources().getColor(android.R.color.white), new CommonDialog.OnClickListener() {
                            @Override
                            public boolean onClick() {
                                onConfirm();
                                return true;
                            }
                        })
                        .setRightText("取消", context.getResources().getColor(android.R.color.white), new CommonDialog.OnClickListener() {
                            @Override
                            public boolean onClick() {
                                onCancel();
                                return true;
                            }
                        }));
    }

    /**
     * 连接
     *
     * @param toAddress 连接目标的设备地址
     */
    public void connect(@NonNull Context context, @NonNull String toAddress) {
        // The application context is kept for the later reconnect, while showTips still receives
        // the caller's context.
        this.context = context.getApplicationContext();
        if (this.context == null) {
            return;
        }
        // Example: current "AA" and a call for "BB" stores "BB" and then shows tips or
        // disconnects; a call for "AA" again does nothing at all.
        if (!TextUtils.isEmpty(curAddress)) {
            if (!curAddress.equals(toAddress)) {
                this.toAddress = toAddress;
                if (isShowTips) {
                    showTips(context);
                } else {
                    onConfirm();
                }
            }
        } else {
            // curAddress is already empty here; resetting the target and flag clears any switch
            // that was pending.
            this.curAddress = "";
            this.toAddress = "";
            this.isDisConnectToConnect = false;
            bleLog.I("connect: address=" + toAddress + "   curAddress=" + curAddress);
            // The queue thread is started before each direct connect.
            BLEConnectThread.getInstance().startQueueHandlerThread();
            BLEConnectThread.getInstance().connect(context, toAddress, connectCallback);
        }
    }

    /**
     * 断开连接---不释放资源
     */
    public void disconnect() {
        // Disconnects the current device; closing and clearing of state follow in onDisConnected.
        BLEConnectThread.getInstance().disconnect(curAddress);
    }

    /**
     * 释放资源
     */
    public void close() {
        // Closes the current device without clearing curAddress or bluetoothGatt.
        BLEConnectThread.getInstance().close(curAddress);
    }

    /**
     * 发送数据
     *
     * @param data 待发送的数据
     * @param back 回调
     */
    public void writeCharacteristic(@NonNull byte[] data, final Callback back) {
        // Uses the stored gatt, which is null until discovery completes.
        BLEConnectThread.getInstance().writeCharacteristic(bluetoothGatt, data, service_uuid, characteristic_uuid, new BLEConnectThread.OnWriteCharacteristicCallback() {
            @Override
            public void onCharacteristicWrite(String address, BluetoothGatt gatt, byte[] writeData) {
                if (back != null)
                    back.onWriteSuccess(address, writeData);
            }

            @Override
            public void onCharacteristicChanged(String address, BluetoothGatt gatt, byte[] receiveData) {
                bleLog.V("BLESingleConnect onCharacteristicChanged: " + BLEUtil.bytesToHexString(receiveData));
                // A DefaultResultFactory is created on first data when none was set.
                if (resultFactory == null)
                    resultFactory = new DefaultResultFactory();
                if (back != null)
                    back.onReceiveData(address, receiveData);
                // Example: 1 sends the assembled frame to onResult and releases; -2 reports
                // onError and releases; other values keep the partial data for later packets.
                int result = resultFactory.onParseData(receiveData);
                bleLog.I("onCharacteristicChanged: parse data result is " + result);
                // 1: complete result, -1: lost frame, -2: parse error
                if (result == 1) {
                    if (back != null)
                        back.onResult(address, resultFactory.onGetResult());
                    resultFactory.release();
                } else if (result == -1) {
                    if (back != null)
                        back.onLossData(address, resultFactory.onGetLossFrame());
                    // The factory is reset only when there is no loss frame; otherwise its state
                    // is kept.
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
                // A failed write reaches the same onError used for parse errors.
                if (back != null)
                    back.onError(address);
            }
        });
    }

    /**
     * 通知提供者打开
     *
     * @param callBack 回调接口，用于判断是否设置成功
     */
    public void enableNotification(BLEConnectThread.OnNotificationCallBack callBack) {
        // Enables notifications on the current gatt with the configured descriptor.
        BLEConnectThread.getInstance().setCharacteristicNotification(bluetoothGatt, true, service_uuid, characteristic_uuid, descriptor_uuid, callBack);
    }

    /**
     * 通知提供者关闭
     *
     * @param callBack 回调接口，用于判断是否设置成功
     */
    public void disEnableNotification(BLEConnectThread.OnNotificationCallBack callBack) {
        BLEConnectThread.getInstance().setCharacteristicNotification(bluetoothGatt, false, service_uuid, characteristic_uuid, descriptor_uuid, callBack);
    }

    /**
     * 释放解析结果实例
     */
    public void release() {
        // Resets the factory's partial data but keeps the instance.
        if (resultFactory != null)
            resultFactory.release();
    }

    /**
     * onReceiveData sees every raw packet; onResult fires only for a complete frame.
     */
    public interface Callback {
        void onWriteSuccess(String address, byte[] data);

        void onReceiveData(String address, byte[] data);

        void onResult(String address, byte[] data);

        void onLossData(String address, byte[] lossData);

        void onError(String address);
    }

    /**
     * Receives the events of whichever device this class is currently connecting or connected to.
     */
    public interface OnConnectCallback {

        void onStart(String address);

        void onConnectFail(String address, int status, int code);

        void onDisConnected(String address);

        void onDiscovered(String address);

        void onError(String address, int code);

    }
}
