/*
 * Keeps one process-wide registry of open GATT connections keyed by device address. It wraps the
 * Android BluetoothGatt calls to connect, disconnect, close, discover services, write, read,
 * enable notifications, read RSSI, request an MTU and commit reliable writes. Most calls first
 * check that an adapter is set, enabled and in STATE_ON, and report failure as a return value (an
 * int code from connect, false or null elsewhere). A successful call only starts an operation; its
 * outcome arrives later on the BluetoothGattCallback given to connect. A typical order is connect,
 * then discoverServices once connected, then write, read or notification calls once services are
 * discovered, because service lookups find nothing before discovery.
 */
package cn.talrolor.blelibrary.connect;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import androidx.collection.ArrayMap;

import cn.talrolor.blelibrary.scan.BLEScanManager;
import cn.talrolor.blelibrary.util.BLELog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * BLE连接相关类
 */
public class BLEConnectManager {
    /**
     * 系统提供UUD（descriptor）
     */
    public static final String SYS_UUID_DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb";
    /**
     * 连接错误返回值
     */
    public static final int CONNECT_IS_READY = 0x00;//连接准备完毕，等待连接中。。。
    /**
     * This code is returned in two cases: when reconnecting a stored GATT fails, after which that
     * entry is closed and removed, and when connectGatt gives back no GATT object.
     */
    public static final int CONNECT_IS_REFUSE = 0x01;//连接请求被拒绝
    public static final int CONNECT_IS_SUCCESS = 0x02;//连接成功
    public static final int CONNECT_IS_ERROR = 0x03;//连接错误
    public static final int CONNECT_DEVICE_NOT_FIND = 0x04;//连接设备没找到
    /**
     * Negative codes mean connect stopped at a precondition check before looking at the address
     * registry or the device, so no GATT object was created or changed.
     */
    public static final int BLUETOOHADAPTER_IS_NULL = -0x01;//蓝牙适配器为空
    public static final int BLUETOOHADAPTER_STATE_ERROR = -0x02;//蓝牙适配器状态异常
    public static final int CONNECT_ADDRESS_IS_NULL = -0x03;//连接的地址为空
    /**
     * 单实例对象
     */
    private static volatile BLEConnectManager instance;
    /**
     * BLE适配器
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * 连接上的设备
     */
    private ArrayMap<String, BluetoothGatt> bluetoothGattList = new ArrayMap<>();
    /**
     * 打印Log
     */
    private BLELog bleLog = null;
    /**
     * 服务UUID
     */
    private UUID service_uuid;
    /**
     * 特征值UUID（characteristic）
     */
    private UUID characteristic_uuid;
    /**
     * 描述UUID（descriptor）
     */
    private UUID descriptor_uuid = UUID.fromString(SYS_UUID_DESCRIPTOR);


    /**
     * Passing null selects the system default adapter, so a fresh instance can be used without
     * further setup on a device that has Bluetooth.
     */
    private BLEConnectManager() {
        bleLog = new BLELog("BLEConnectManager");
        setBluetoothAdapter(null);
    }

    /**
     * 获取单实例对象
     *
     * @return BLEConnectManager
     */
    public static BLEConnectManager getInstance() {
        // Double-checked locking: the unlocked first test keeps the common path free of locking,
        // the second test inside the lock stops two threads that both saw null from building two
        // instances, and the volatile field makes the fully built object visible to other threads.
        if (instance == null) {
            synchronized (BLEScanManager.class) {
                if (instance == null) {
                    instance = new BLEConnectManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置打印日志
     */
    public BLEConnectManager setEnable(boolean enable) {
        // Only switches the logger on or off; returning this allows chaining, for example
        // getInstance().setEnable(true).setServiceUUID(...).
        bleLog.setEnable(enable);
        return this;
    }

    /**
     * 设置读取数据的service_uuid
     */
    public BLEConnectManager setServiceUUID(String uuidString) {
        // UUID.fromString throws on null or malformed text, so a bad value leaves the previous
        // service UUID in place and the exception reaches the caller. The stored value is used
        // only by the short write and notification overloads; the read methods always take UUIDs
        // as arguments.
        this.service_uuid = UUID.fromString(uuidString);
        return this;
    }

    /**
     * 设置读取数据的uuid
     */
    public BLEConnectManager setCharacteristicUUID(String uuidString) {
        // Same parsing rule as the service setter; until this is set the field is null, so the
        // short write and notification overloads return false at their null UUID check.
        this.characteristic_uuid = UUID.fromString(uuidString);
        return this;
    }

    /**
     * 设置通知的UUID
     */
    public BLEConnectManager setDescriptorUUID(String uuidString) {
        // The field starts as the standard Client Characteristic Configuration descriptor UUID,
        // and this setter cannot set it to null because parsing null throws, so the
        // write-all-descriptors branch is reachable only through the long overloads.
        this.descriptor_uuid = UUID.fromString(uuidString);
        return this;
    }

    /**
     * 设置蓝牙适配器
     *
     * @param bluetoothadapter 为空时使用默认适配器
     */
    public void setBluetoothAdapter(BluetoothAdapter bluetoothadapter) {
        // getDefaultAdapter can itself return null on hardware without Bluetooth, and any
        // exception while resolving also leaves the field null; connect then returns
        // BLUETOOHADAPTER_IS_NULL and the methods with an adapter check return false.
        try {
            if (bluetoothadapter == null) {
                this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            } else {
                this.bluetoothAdapter = bluetoothadapter;
            }
        } catch (Exception e) {
            this.bluetoothAdapter = null;
        }
    }

    /**
     * BLE连接相关操作
     *
     * @param context       上下文
     * @param address       设备地址
     * @param gattCallback  连接回调函数
     */
    public synchronized int connect(Context context, String address, BluetoothGattCallback gattCallback) {
        // The checks run in a fixed order and the first failure decides the code: a missing
        // adapter gives -1, an adapter that is off or not in STATE_ON (for example while turning
        // on) gives -2, and a null address gives -3.
        if (bluetoothAdapter == null) {
            bleLog.E("connect: BluetoothAdapter is null");
            //bluetoothAdapter is not initialized
            return BLUETOOHADAPTER_IS_NULL;
        }
        if (bluetoothAdapter!=null&&(!bluetoothAdapter.isEnabled()||bluetoothAdapter.getState()!=BluetoothAdapter.STATE_ON)) {
            bleLog.E("connect: Bluetooth enable state exception");
            return BLUETOOHADAPTER_STATE_ERROR;
        }
        if (address == null) {
            bleLog.E("connect: address is null");
            return CONNECT_ADDRESS_IS_NULL;
        }
        printBluetoothGattList();
        // An address already in the registry is reconnected through its existing GATT instead of
        // opening a second one. If gatt.connect() refuses, close removes and closes that entry, so
        // the next connect call for the address takes the connectGatt path below.
        if (bluetoothGattList.containsKey(address)) {
            BluetoothGatt bluetoothGatt = bluetoothGattList.get(address);
            if (bluetoothGatt != null) {
                bleLog.W("connect: Trying to reconnect previously device");
                if (bluetoothGatt.connect()) {
                    bleLog.W("connect: bluetoothGatt connect true");
                    // READY only means the request was accepted. The state change arrives on the
                    // callback given when this GATT was first created, not on the gattCallback
                    // passed to this call.
                    return CONNECT_IS_READY;//isConnectToDevice
                } else {
                    bleLog.W("connect: bluetoothGatt connect false");
                    close(address);
                    return CONNECT_IS_REFUSE;//isConnectRequestRefuse
                }
            }
        }
        // Reached only for an address without a usable registry entry. getRemoteDevice builds a
        // device object from the address string without scanning, so a device out of range still
        // yields an object here, and the failure shows up later on the callback.
        BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
        if (bluetoothDevice == null) {
            bleLog.E("connect: Device not found");
            //Device not found.  Unable to connect.
            return CONNECT_DEVICE_NOT_FIND;
        }
        try {
            // The application context keeps the GATT from holding a shorter-lived context such as
            // an Activity. autoConnect false asks for a direct connection attempt rather than
            // waiting in the background for the device. Only a non-null GATT is stored, so
            // registry values are never null.
            BluetoothGatt bluetoothGatt = bluetoothDevice.connectGatt(context.getApplicationContext(), false, gattCallback);
            if (bluetoothGatt != null) {
                bleLog.I("connect: bluetoothGatt connectGatt success");
                bluetoothGattList.put(address, bluetoothGatt);
                return CONNECT_IS_READY;//isConnectToDevice
            } else {
                bleLog.W("connect: bluetoothGatt is null");
                return CONNECT_IS_REFUSE;//isConnectRequestRefuse
            }
        } catch (Exception e) {
            bleLog.E("connect: bluetoothGatt connect exception");
            return CONNECT_IS_ERROR;//isConnectError
        }
    }

    /**
     * 断开设备
     *
     * @param address   断开的地址
     */
    public synchronized boolean disconnect(String address) {
        // Every failure path below calls close, so a failed disconnect also forgets the address
        // and releases its GATT. Only the success path keeps the entry, which lets a later connect
        // reuse it through gatt.connect(). For a null address close does nothing.
        printBluetoothGattList();
        if (bluetoothAdapter == null) {
            bleLog.E("disconnect: BluetoothAdapter not initialized");
            close(address);
            return false;
        }
        if (bluetoothAdapter!=null&&(!bluetoothAdapter.isEnabled()||bluetoothAdapter.getState()!=BluetoothAdapter.STATE_ON)) {
            bleLog.E("connect: Bluetooth enable state exception");
            close(address);
            return false;
        }
        if (address == null) {
            bleLog.E("disconnect: address is null");
            close(address);
            return false;
        }
        // Null here means the address was never connected or was already closed; close then finds
        // no entry and returns without effect.
        BluetoothGatt bluetoothGatt = bluetoothGattList.get(address);
        if (bluetoothGatt == null) {
            bleLog.E("disconnect: bluetoothGatt is null");
            close(address);
            return false;
        }
        // BluetoothGatt.disconnect returns nothing, so true means the disconnect was requested.
        // The disconnected state is reported later on the connection callback, and the GATT stays
        // open until close is called.
        try {
            bluetoothGatt.disconnect();
            bleLog.I("disconnect: bluetoothGatt disconnect success");
            return true;
        } catch (Exception e) {
            bleLog.E("disconnect: bluetoothGatt disconnect exception");
            close(address);
            return false;
        }
    }

    /**
     * 断开所有设备
     */
    public synchronized void disconnectAll() {
        // The keys are copied first because disconnect can call close, which removes entries, so
        // the loop walks a fixed snapshot while the map shrinks. Each address gets its own
        // disconnect, so a failure on one does not stop the others.
        List<String> keySet = new ArrayList<>(bluetoothGattList.keySet());
        for (String key : keySet) {
            disconnect(key);
        }
    }

    /**
     * 关闭设备
     *
     * @param address   关闭的地址
     */
    public synchronized boolean close(String address) {
        // Unknown and null addresses both return false with the same log text, and nothing is
        // closed for them.
        if (address == null || bluetoothGattList == null || !bluetoothGattList.containsKey(address)) {
            bleLog.E("close: address is null");
            return false;
        }
        BluetoothGatt bluetoothGatt = bluetoothGattList.get(address);
        // The entry is removed before the adapter checks. So the address is forgotten even when
        // the adapter is null or off, and in those cases the GATT is still closed but false is returned.
        bluetoothGattList.remove(address);
        // Unreachable as long as values are stored only when non-null, as connect does; the entry
        // is already gone either way.
        if (bluetoothGatt == null) {
            bleLog.E("close: bluetoothGatt is null");
            return false;
        }
        if (bluetoothAdapter == null) {
            bleLog.E("close: BluetoothAdapter not initialized");
            try { bluetoothGatt.close(); } catch (Exception ignored) { }
            return false;
        }
        if (bluetoothAdapter!=null&&(!bluetoothAdapter.isEnabled()||bluetoothAdapter.getState()!=BluetoothAdapter.STATE_ON)) {
            bleLog.E("close: Bluetooth enable state exception");
            try { bluetoothGatt.close(); } catch (Exception ignored) { }
            return false;
        }
        // True only on the normal path with the adapter on. After close the GATT object must not
        // be reused; the address needs a new connect, which calls connectGatt again because the
        // entry is gone.
        try {
            bluetoothGatt.close();
            bleLog.I("close: bluetoothGatt close success");
            return true;
        } catch (Exception e) {
            bleLog.E("close: bluetoothGatt close exception");
            return false;
        }
    }

    /**
     * 关闭所有设备
     */
    public synchronized void closeAll() {
        // Always closes index 0 because each close of a present key removes that entry before any
        // of its returns, so the map shrinks by one on every pass and the loop ends.
        if (bluetoothGattList != null) {
            while (!bluetoothGattList.isEmpty()) {
                close(bluetoothGattList.keyAt(0));
            }
        }
    }

    /**
     * 发现服务
     *
     * @param address    地址
     * @return 是否开始发现服务
     */
    public synchronized boolean discoverServices(String address) {
        // Looks up the GATT by address, so the device must have gone through connect and not been
        // closed. True only means discovery started. Services become available after
        // onServicesDiscovered on the connection callback, and the service lookups used by the
        // write, read and notification methods return null before that.
        if (bluetoothAdapter == null) {
            bleLog.E("discoverServices: BluetoothAdapter not initialized");
            return false;
        }
        if (bluetoothAdapter!=null&&(!bluetoothAdapter.isEnabled()||bluetoothAdapter.getState()!=BluetoothAdapter.STATE_ON)) {
            bleLog.E("discoverServices: Bluetooth enable state exception");
            return false;
        }
        if (address == null || bluetoothGattList == null) {
            bleLog.E("discoverServices: address is null");
            return false;
        }
        BluetoothGatt bluetoothGatt = bluetoothGattList.get(address);
        if (bluetoothGatt == null) {
            bleLog.E("discoverServices: BluetoothGatt is null");
            return false;
        }
        boolean isDiscoverSuccess = bluetoothGatt.discoverServices();
        bleLog.I("discoverServices: start discoverServices " + isDiscoverSuccess);
        return isDiscoverSuccess;
    }

    /**
     * 发现服务
     *
     * @param gatt    蓝牙GATT对象
     * @return 是否开始发现服务
     */
    public boolean discoverServices(BluetoothGatt gatt) {
        // This overload is not synchronized and has no adapter check, so it uses the caller's GATT
        // directly without taking this instance's lock.
        if (gatt == null) {
            bleLog.E("discoverServices: BluetoothGatt is null");
            return false;
        }
        boolean isDiscoverSuccess = gatt.discoverServices();
        bleLog.I("discoverServices: start discoverServices " + isDiscoverSuccess);
        return isDiscoverSuccess;
    }

    /**
     * 写入characteristic
     *
     * @param address   地址
     * @param bytes     需要写入的数据
     */
    public synchronized boolean writeCharacteristic(String address, byte[] bytes) {
        // Uses the UUIDs stored by setServiceUUID and setCharacteristicUUID; if either was never
        // set, the delegate returns false at its null UUID check.
        return writeCharacteristic(address, bytes, service_uuid, characteristic_uuid);
    }

    /**
     * 写入characteristic
     *
     * @param gatt      蓝牙GATT对象
     * @param bytes     需要写入的数据
     */
    public synchronized boolean writeCharacteristic(BluetoothGatt gatt, byte[] bytes) {
        // Same stored UUIDs as the address form, but writes through the given GATT even when that
        // GATT is not in the registry.
        return writeCharacteristic(gatt, bytes, service_uuid, characteristic_uuid);
    }

    /**
     * 写入characteristic
     *
     * @param address               地址
     * @param bytes                 需要写入的数据
     * @param serviceUUID           serviceUUID
     * @param characteristicUUID    特性值的uuid
     */
    public synchronized boolean writeCharacteristic(String address, byte[] bytes, UUID serviceUUID, UUID characteristicUUID) {
        // Checks run before any lookup: adapter, adapter state, address, both UUIDs, then data. A
        // zero-length array passes and is written as an empty value.
        if (bluetoothAdapter == null) {
            bleLog.E("writeCharacteristic: BluetoothAdapter not initialized");
            return false;
        }
        if (bluetoothAdapter!=null&&(!bluetoothAdapter.isEnabled()||bluetoothAdapter.getState()!=BluetoothAdapter.STATE_ON)) {
            bleLog.E("writeCharacteristic: Bluetooth enable state exception");
            return false;
        }
        if (address == null) {
            bleLog.E("writeCharacteristic: address is null");
            return false;
        }
        if (serviceUUID == null || characteristicUUID == null) {
            bleLog.E("writeCharacteristic: uuid is null");
            return false;
        }
        if (bytes == null) {
            bleLog.E("writeCharacteristic: bytes is null");
            return false;
        }
        // Writes by address need a registry entry, so a GATT closed earlier fails here even if the
        // caller still holds its object.
        BluetoothGatt bluetoothGatt = bluetoothGattList.get(address);
        if (bluetoothGatt == null) {
            bleLog.E("writeCharacteristic: bluetoothGatt is null");
            return false;
        }
        try {
            // Walks service, then characteristic, then stores the bytes on the characteristic and
            // queues the write. A missing service or characteristic, or setValue returning false,
            // falls through to false without writing.
            BluetoothGattService bluetoothGattService = getBluetoothGattService(bluetoothGatt, serviceUUID);
            if (bluetoothGattService != null) {
                BluetoothGattCharacteristic characteristic = getCharacteristic(bluetoothGattService, characteristicUUID);
                if (characteristic != null) {
                    bleLog.W("writeCharacteristic: characteristic setValue");
                    if (characteristic.setValue(bytes)) {
                        bleLog.W("writeCharacteristic: bluetoothGatt writeCharacteristic");
                        // True means the write was queued; completion arrives on
                        // onCharacteristicWrite. The characteristic's current write type is used,
                        // since nothing here changes it.
                        return bluetoothGatt.writeCharacteristic(characteristic);
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 写入characteristic
     *
     * @param gatt                  蓝牙GATT对象
     * @param bytes                 需要写入的数据
     * @param serviceUUID           serviceUUID
     * @param characteristicUUID    特性值的uuid
     */
    public synchronized boolean writeCharacteristic(BluetoothGatt gatt, byte[] bytes, UUID serviceUUID, UUID characteristicUUID) {
        // Same flow as the address form; only the source of the GATT differs.
        if (bluetoothAdapter == null) {
            bleLog.E("writeCharacteristic: BluetoothAdapter not initialized");
            return false;
        }
        if (bluetoothAdapter!=null&&(!bluetoothAdapter.isEnabled()||bluetoothAdapter.getState()!=BluetoothAdapter.STATE_ON)) {
            bleLog.E("writeCharacteristic: Bluetooth enable state exception");
            return false;
        }
        if (gatt == null) {
            bleLog.E("writeCharacteristic: bluetoothGatt is null");
            return false;
        }
        if (serviceUUID == null || characteristicUUID == null) {
            bleLog.E("writeCharacteristic: uuid is null");
            return false;
        }
        if (bytes == null) {
            bleLog.E("writeCharacteristic: bytes is null");
            return false;
        }
        try {
            BluetoothGattService bluetoothGattService = getBluetoothGattService(gatt, serviceUUID);
            if (bluetoothGattService != null) {
                BluetoothGattCharacteristic characteristic = getCharacteristic(bluetoothGattService, characteristicUUID);
                if (characteristic != null) {
                    bleLog.W("writeCharacteristic: characteristic setValue");
                    if (characteristic.setValue(bytes)) {
                        bleLog.W("writeCharacteristic: bluetoothGatt writeCharacteristic");
                        return gatt.writeCharacteristic(characteristic);
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 打开characteristic值的接收
     *
     * @param address   地址
     * @param enable    使能
     */
    public synchronized boolean setCharacteristicNotification(String address, boolean enable) {
        // Uses all three stored UUIDs. Because descriptor_uuid starts non-null and its setter
        // cannot set it to null, this form always targets that single descriptor.
        return setCharacteristicNotification(address, enable, service_uuid, characteristic_uuid, descriptor_uuid);
    }

    /**
     * 打开characteristic值的接收
     *
     * @param gatt      蓝牙GATT对象
     * @param enable    使能
     */
    public synchronized boolean setCharacteristicNotification(BluetoothGatt gatt, boolean enable) {
        // GATT-object form of the short overload above, with the same three stored UUIDs.
        return setCharacteristicNotification(gatt, enable, service_uuid, characteristic_uuid, descriptor_uuid);
    }

    /**
     * 打开characteristic值的接收
     *
     * @param address           蓝牙地址
     * @param enable            使能
     * @param serviceUUID       server的uuid
     * @param characteristicUUID 特性值的uuid
     * @param descriptorUUID     配置属性的uuid，为空时写入所有descriptor
     */
    public synchronized boolean setCharacteristicNotification(String address, boolean enable, UUID serviceUUID, UUID characteristicUUID, UUID descriptorUUID) {
        // There is no data argument. enable chooses the standard value written to the descriptor:
        // ENABLE_NOTIFICATION_VALUE for true, DISABLE_NOTIFICATION_VALUE for false.
        if (bluetoothAdapter == null) {
            bleLog.E("setCharacteristicNotification: BluetoothAdapter not initialized");
            return false;
        }
        if (bluetoothAdapter!=null&&(!bluetoothAdapter.isEnabled()||bluetoothAdapter.getState()!=BluetoothAdapter.STATE_ON)) {
            bleLog.E("setCharacteristicNotification: Bluetooth enable state exception");
            return false;
        }
        if (address == null) {
            bleLog.E("setCharacteristicNotification: address is null");
            return false;
        }
        if (serviceUUID == null || characteristicUUID == null) {
            bleLog.E("setCharacteristicNotification: uuid is null");
            return false;
        }
        BluetoothGatt bluetoothGatt = bluetoothGattList.get(address);
        if (bluetoothGatt == null) {
            bleLog.E("setCharacteristicNotification: bluetoothGatt is null");
            return false;
        }
        try {
            BluetoothGattService bluetoothGattService = getBluetoothGattService(bluetoothGatt, serviceUUID);
            if (bluetoothGattService != null) {
                BluetoothGattCharacteristic characteristic = getCharacteristic(bluetoothGattService, characteristicUUID);
                if (characteristic != null) {
                    bleLog.W("setCharacteristicNotification: characteristic setCharacteristicNotification");
                    // Two steps are needed. setCharacteristicNotification only changes local
                    // delivery of incoming values to the callback, and the descriptor write tells
                    // the remote device to start or stop sending. If the local step returns false,
                    // no descriptor is written and false is returned.
                    if (bluetoothGatt.setCharacteristicNotification(characteristic, enable)) {
                        // A null descriptor UUID writes the same value to every descriptor of the
                        // characteristic. isAllSuccess becomes true only when a descriptor list
                        // exists, so an empty list returns true.
                        if (descriptorUUID == null) {
                            bleLog.I("foreach descriptor set enable notification value.");
                            boolean isAllSuccess = false;
                            List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                            if (descriptors != null) {
                                isAllSuccess = true;
                                for (BluetoothGattDescriptor descriptor : descriptors) {
                                    if (descriptor != null) {
                                        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                                        bleLog.W("setCharacteristicNotification: descriptor writeDescriptor");
                                        // The non-short-circuit & means every descriptor write is
                                        // attempted even after one fails. For example, three
                                        // writes returning true, false, true give a result of
                                        // false, but all three writes were issued.
                                        isAllSuccess = isAllSuccess & bluetoothGatt.writeDescriptor(descriptor);
                                    }
                                }
                            }
                            return isAllSuccess;
                        } else {
                            bleLog.I("descriptor uuid=" + descriptorUUID.toString() + " set enable notification value.");
                            // With a specific UUID only that descriptor is written; if the
                            // characteristic has no descriptor with that UUID, the method falls
                            // through and returns false.
                            BluetoothGattDescriptor descriptor = getDescriptor(characteristic, descriptorUUID);
                            if (descriptor != null) {
                                descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                                bleLog.W("setCharacteristicNotification: descriptor writeDescriptor");
                                return bluetoothGatt.writeDescriptor(descriptor);
                            }
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            bleLog.E("setCharacteristicNotification: characteristic set exception");
            return false;
        }
    }

    /**
     * 打开characteristic值的接收
     *
     * @param gatt              蓝牙GATT对象
     * @param enable            使能
     * @param serviceUUID       server的uuid
     * @param characteristicUUID 特性值的uuid
     * @param descriptorUUID     配置属性的uuid，为空时写入所有descriptor
     */
    public synchronized boolean setCharacteristicNotification(BluetoothGatt gatt, boolean enable, UUID serviceUUID, UUID characteristicUUID, UUID descriptorUUID) {
        // Same local-then-remote flow as the address overload, applied to the caller's GATT.
        if (bluetoothAdapter == null) {
            bleLog.E("setCharacteristicNotification: BluetoothAdapter not initialized");
            return false;
        }
        if (bluetoothAdapter!=null&&(!bluetoothAdapter.isEnabled()||bluetoothAdapter.getState()!=BluetoothAdapter.STATE_ON)) {
            bleLog.E("setCharacteristicNotification: Bluetooth enable state exception");
            return false;
        }
        if (serviceUUID == null || characteristicUUID == null) {
            bleLog.E("setCharacteristicNotification: uuid is null");
            return false;
        }
        if (gatt == null) {
            bleLog.E("setCharacteristicNotification: bluetoothGatt is null");
            return false;
        }
        try {
            BluetoothGattService bluetoothGattService = getBluetoothGattService(gatt, serviceUUID);
            if (bluetoothGattService != null) {
                BluetoothGattCharacteristic characteristic = getCharacteristic(bluetoothGattService, characteristicUUID);
                if (characteristic != null) {
                    bleLog.W("setCharacteristicNotification: characteristic setCharacteristicNotification");
                    if (gatt.setCharacteristicNotification(characteristic, enable)) {
                        if (descriptorUUID == null) {
                            bleLog.I("foreach descriptor set enable notification value.");
                            boolean isAllSuccess = false;
                            List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                            if (descriptors != null) {
                                isAllSuccess = true;
                                for (BluetoothGattDescriptor descriptor : descriptors) {
                                    if (descriptor != null) {
                                        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                                        bleLog.W("setCharacteristicNotification: descriptor writeDescriptor uuid=" + descriptor.getUuid().toString());
                                        isAllSuccess = isAllSuccess & gatt.writeDescriptor(descriptor);
                                    }
                                }
                            }
                            return isAllSuccess;
                        } else {
                            bleLog.I("descriptor uuid=" + descriptorUUID.toString() + " set enable notification value.");
                            BluetoothGattDescriptor descriptor = getDescriptor(characteristic, descriptorUUID);
                            if (descriptor != null) {
                                descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                                bleLog.W("setCharacteristicNotification: descriptor writeDescriptor");
                                return gatt.writeDescriptor(descriptor);
                            }
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            bleLog.E("setCharacteristicNotification: characteristic set exception");
            return false;
        }
    }

    /**
     * 读取characteristic
     *
     * @param address           蓝牙地址
     * @param serviceUUID       server的uuid
     * @param characteristicUUID 特性值的uuid
     */
    public synchronized boolean readCharacteristic(String address, UUID serviceUUID, UUID characteristicUUID) {
        // A null address is rejected here. An unknown address passes null to the GATT overload,
        // which returns false at the first of its own checks that fails, usually the GATT null
        // check.
        if (address == null) {
            bleLog.E("readCharacteristic: address is null");
            return false;
        }
        return readCharacteristic(bluetoothGattList.get(address), serviceUUID, characteristicUUID);
    }

    /**
     * 读取characteristic
     *
     * @param gatt              蓝牙GATT对象
     * @param serviceUUID       server的uuid
     * @param characteristicUUID 特性值的uuid
     */
    public synchronized boolean readCharacteristic(BluetoothGatt gatt, UUID serviceUUID, UUID characteristicUUID) {
        // No value is returned here. True means the read request was queued, and the value arrives
        // on onCharacteristicRead of the connection callback.
        if (bluetoothAdapter == null) {
            bleLog.E("readCharacteristic: BluetoothAdapter not initialized");
            return false;
        }
        if (bluetoothAdapter!=null&&(!bluetoothAdapter.isEnabled()||bluetoothAdapter.getState()!=BluetoothAdapter.STATE_ON)) {
            bleLog.E("readCharacteristic: Bluetooth enable state exception");
            return false;
        }
        if (serviceUUID == null || characteristicUUID == null) {
            bleLog.E("readCharacteristic: uuid is null");
            return false;
        }
        if (gatt == null) {
            bleLog.E("readCharacteristic: bluetoothGatt is null");
            return false;
        }
        try {
            BluetoothGattService bluetoothGattService = getBluetoothGattService(gatt, serviceUUID);
            if (bluetoothGattService != null) {
                BluetoothGattCharacteristic characteristic = getCharacteristic(bluetoothGattService, characteristicUUID);
                if (characteristic != null) {
                    bleLog.W("readCharacteristic: bluetoothGatt readCharacteristic");
                    return gatt.readCharacteristic(characteristic);
                }
            }
            return false;
        } catch (Exception e) {
            bleLog.E("readCharacteristic: readCharacteristic exception");
            return false;
        }
    }

    /**
     * 读取descriptor
     *
     * @param address             蓝牙地址
     * @param serviceUUID         server的uuid
     * @param characteristicUUID  特性值的uuid
     * @param descriptorUUID      配置属性的uuid
     */
    public synchronized boolean readDescriptor(String address, UUID serviceUUID, UUID characteristicUUID, UUID descriptorUUID) {
        // Same lookup-and-delegate pattern as readCharacteristic by address.
        if (address == null) {
            bleLog.E("readDescriptor: address is null");
            return false;
        }
        return readDescriptor(bluetoothGattList.get(address), serviceUUID, characteristicUUID, descriptorUUID);
    }

    /**
     * 读取descriptor
     *
     * @param gatt                 蓝牙GATT对象
     * @param serviceUUID          server的uuid
     * @param characteristicUUID   特性值的uuid
     * @param descriptorUUID       配置属性的uuid
     */
    public synchronized boolean readDescriptor(BluetoothGatt gatt, UUID serviceUUID, UUID characteristicUUID, UUID descriptorUUID) {
        // descriptorUUID is not checked up front; a null one makes getDescriptor return null, so
        // the call ends at the "does not readDescriptor" log with false. A successful read
        // delivers its value on onDescriptorRead.
        if (bluetoothAdapter == null) {
            bleLog.E("readDescriptor: BluetoothAdapter not initialized");
            return false;
        }
        if (bluetoothAdapter!=null&&(!bluetoothAdapter.isEnabled()||bluetoothAdapter.getState()!=BluetoothAdapter.STATE_ON)) {
            bleLog.E("readDescriptor: Bluetooth enable state exception");
            return false;
        }
        if (serviceUUID == null || characteristicUUID == null) {
            bleLog.E("readDescriptor: uuid is null");
            return false;
        }
        if (gatt == null) {
            bleLog.E("readDescriptor: bluetoothGatt is null");
            return false;
        }
        try {
            BluetoothGattService bluetoothGattService = getBluetoothGattService(gatt, serviceUUID);
            if (bluetoothGattService != null) {
                BluetoothGattCharacteristic characteristic = getCharacteristic(bluetoothGattService, characteristicUUID);
                if (characteristic != null) {
                    BluetoothGattDescriptor descriptor = getDescriptor(characteristic, descriptorUUID);
                    if (descriptor != null) {
                        bleLog.W("readDescriptor: bluetoothGatt readDescriptor");
                        return gatt.readDescriptor(descriptor);
                    }
                }
            }
            bleLog.W("readDescriptor: bluetoothGatt does not readDescriptor");
            return false;
        } catch (Exception e) {
            bleLog.E("readDescriptor: readDescriptor exception");
            return false;
        }
    }

    /**
     * 读取RSSI信号强度
     *
     * @param gatt 蓝牙GATT对象
     */
    public synchronized boolean readRemoteRssi(BluetoothGatt gatt) {
        // True means the RSSI request was queued; the value arrives on onReadRemoteRssi. This
        // method and the next two take only a GATT object, so they also work for GATT objects
        // outside the registry.
        if (bluetoothAdapter == null) {
            bleLog.E("readRemoteRssi: BluetoothAdapter not initialized");
            return false;
        }
        if (bluetoothAdapter!=null&&(!bluetoothAdapter.isEnabled()||bluetoothAdapter.getState()!=BluetoothAdapter.STATE_ON)) {
            bleLog.E("readRemoteRssi: Bluetooth enable state exception");
            return false;
        }
        if (gatt == null) {
            bleLog.E("readRemoteRssi: bluetoothGatt is null");
            return false;
        }
        try {
            bleLog.I("readRemoteRssi: bluetoothGatt readRemoteRssi");
            return gatt.readRemoteRssi();
        } catch (Exception e) {
            bleLog.E("readRemoteRssi: bluetoothGatt readRemoteRssi exception");
            return false;
        }
    }

    /**
     * 设置MTU大小
     * @param gatt         蓝牙GATT对象
     * @param mtu          请求的MTU
     */
    @SuppressLint("NewApi")
    public synchronized boolean requestMtu(BluetoothGatt gatt, int mtu) {
        // BluetoothGatt.requestMtu exists from API level 21, and the annotation silences lint's
        // check for that. The mtu value is passed through unchecked, and the negotiated size,
        // which can be smaller than requested, arrives on onMtuChanged.
        if (bluetoothAdapter == null) {
            bleLog.E("requestMtu: BluetoothAdapter not initialized");
            return false;
        }
        if (bluetoothAdapter!=null&&(!bluetoothAdapter.isEnabled()||bluetoothAdapter.getState()!=BluetoothAdapter.STATE_ON)) {
            bleLog.E("requestMtu: Bluetooth enable state exception");
            return false;
        }
        if (gatt == null) {
            bleLog.E("requestMtu: bluetoothGatt is null");
            return false;
        }
        try {
            bleLog.I("requestMtu: bluetoothGatt requestMtu " + mtu);
            return gatt.requestMtu(mtu);
        } catch (Exception e) {
            bleLog.E("requestMtu: bluetoothGatt requestMtu exception");
            return false;
        }
    }

    /**
     * 执行可靠的写入
     * @param gatt         蓝牙GATT对象
     */
    public synchronized boolean executeReliableWrite(BluetoothGatt gatt) {
        // Only commits a reliable write transaction. The caller must already have called
        // beginReliableWrite on this GATT and queued writes, for example through
        // writeCharacteristic; the outcome arrives on onReliableWriteCompleted.
        if (bluetoothAdapter == null) {
            bleLog.E("executeReliableWrite: BluetoothAdapter not initialized");
            return false;
        }
        if (bluetoothAdapter!=null&&(!bluetoothAdapter.isEnabled()||bluetoothAdapter.getState()!=BluetoothAdapter.STATE_ON)) {
            bleLog.E("executeReliableWrite: Bluetooth enable state exception");
            return false;
        }
        if (gatt == null) {
            bleLog.E("executeReliableWrite: bluetoothGatt is null");
            return false;
        }
        try {
            bleLog.I("executeReliableWrite: bluetoothGatt executeReliableWrite");
            return gatt.executeReliableWrite();
        } catch (Exception e) {
            bleLog.E("executeReliableWrite: bluetoothGatt executeReliableWrite exception");
            return false;
        }
    }

    /**
     * 获取蓝牙服务
     *
     * @param gatt          蓝牙GATT对象
     * @param serviceUUID   serviceUUID
     * @return  BluetoothGattService
     */
    public synchronized BluetoothGattService getBluetoothGattService(BluetoothGatt gatt, UUID serviceUUID) {
        // The success log is printed before the lookup, so it does not show whether a service was
        // found. getService returns null when the service is absent or discovery has not finished,
        // and callers treat that null as a plain failure.
        if (gatt == null) {
            bleLog.E("getBluetoothGattService: bluetoothGatt is null");
            return null;
        }
        if (serviceUUID == null) {
            bleLog.E("getBluetoothGattService: uuid is null");
            return null;
        }
        try {
            bleLog.I("getBluetoothGattService: bluetoothGatt service success");
            return gatt.getService(serviceUUID);
        } catch (Exception e) {
            bleLog.E("getBluetoothGattService: bluetoothGatt service exception");
            return null;
        }
    }

    /**
     * 获取characteristic
     * @param bluetoothGattService  BluetoothGattService
     * @param uuid                  特性值的uuid
     * @return  BluetoothGattCharacteristic
     */
    public synchronized BluetoothGattCharacteristic getCharacteristic(BluetoothGattService bluetoothGattService, UUID uuid) {
        // If the service holds several characteristics with the same UUID, getCharacteristic
        // returns the first one. A null service or UUID returns null without calling the platform.
        if (bluetoothGattService == null) {
            bleLog.E("getCharacteristic: bluetoothGattService is null");
            return null;
        }
        if (uuid == null) {
            bleLog.E("getCharacteristic: uuid is null");
            return null;
        }
        try {
            bleLog.I("getCharacteristic: bluetoothGatt getCharacteristic success");
            return bluetoothGattService.getCharacteristic(uuid);
        } catch (Exception e) {
            bleLog.E("getCharacteristic: bluetoothGatt getCharacteristic exception");
            return null;
        }
    }

    /**
     * 获取配置属性
     * @param characteristic        BluetoothGattCharacteristic
     * @param uuid                  配置属性的uuid
     * @return  BluetoothGattDescriptor
     */
    public synchronized BluetoothGattDescriptor getDescriptor(BluetoothGattCharacteristic characteristic, UUID uuid) {
        // readDescriptor relies on this null check for its descriptorUUID argument, which it does
        // not test itself.
        if (characteristic == null) {
            bleLog.E("getDescriptor: characteristic is null");
            return null;
        }
        if (uuid == null) {
            bleLog.E("getDescriptor: uuid is null");
            return null;
        }
        try {
            bleLog.I("getDescriptor: bluetoothGatt getDescriptor success");
            return characteristic.getDescriptor(uuid);
        } catch (Exception e) {
            bleLog.E("getDescriptor: bluetoothGatt getDescriptor exception");
            return null;
        }
    }

    /**
     * 打印bluetoothGattList
     */
    private void printBluetoothGattList() {
        // Called only from connect and disconnect, both synchronized, so the key set is read under
        // the same lock that guards every change to the map. Each stored address produces one
        // verbose-level line.
        Set<String> keySet = bluetoothGattList.keySet();
        for (String addr : keySet) {
            bleLog.V("bluetoothGattList: " + addr);
        }
    }
}
