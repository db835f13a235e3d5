/*
 * Wraps Android BLE GATT operations behind one shared object: each request method posts a Runnable
 * to the main-thread Handler that calls BLEConnectManager, and reports a false result at once to
 * the listener passed with that request. Results that arrive later come through the single
 * bluetoothGattCallback handed to every connection. Each of its methods captures the device
 * address and values, then posts to the main thread, or to the queue thread for characteristic
 * changes when one is running. Connection listeners are kept per address in connectCallbackMap
 * from connect until close, while each operation kind has one listener field that every new
 * request overwrites. An address must be closed before it can be connected again, since connect
 * rejects any address still in the map.
 */
package cn.talrolor.blelibrary.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.talrolor.blelibrary.util.BLELog;
import cn.talrolor.blelibrary.util.BLEUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Process-wide entry point holding the per-address connection listeners, one shared listener per
 * operation kind, and the GATT callback given to every connection made through connect. Because
 * every device reports through that one callback object, events are told apart only by the device
 * address read from the BluetoothGatt, and that address is the key used to find the connection
 * listener.
 */
public class BLEConnectThread {

    /**
     * Set once by getInstance and never cleared, so every caller shares the listener map and
     * listener fields of this one object.
     */
    private static BLEConnectThread instance;
    private BLELog bleLog = new BLELog("BLEConnectThread");
    /**
     * Guards only the creation and teardown of queueHandlerThread; the synchronized request
     * methods use the instance monitor instead, so starting or stopping the queue thread never
     * waits on them.
     */
    private Object lock = new Object();

    /**
     * One lock per GATT callback kind. Each is held only while a callback copies the address and
     * value and posts its Runnable, so posts of one event kind are serialized without blocking a
     * different event kind arriving at the same time.
     */
    private Object characteristicChangedLock = new Object();
    private Object characteristicReadLock = new Object();
    private Object characteristicWriteLock = new Object();
    private Object connectionStateChangeLock = new Object();
    private Object servicesDiscoveredLock = new Object();

    private Object descriptorWriteLock = new Object();
    private Object reliableWriteCompletedLock = new Object();
    private Object readRemoteRssiLock = new Object();
    private Object mtuChangedLock = new Object();
    private Object descriptorReadLock = new Object();

    private Object phyReadLock = new Object();
    private Object phyUpdateLock = new Object();

    /**
     * Keyed by device address string. An entry is added by connect before the attempt and removed
     * only inside the Runnable posted by close, so getConnectedSize and getConnectedKeySet count
     * every address between those two calls, including ones still connecting or already
     * disconnected.
     */
    private Map<String, OnConnectCallback> connectCallbackMap = new HashMap<>();

    /**
     * Bound to the main Looper: every request to BLEConnectManager and every listener call except
     * queued characteristic changes runs on the main thread, in the order it was posted.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until startQueueHandlerThread and again after stopQueueHandlerThread;
     * onCharacteristicChanged uses it when set and falls back to mHandler when it is null.
     */
    private QueueHandlerThread queueHandlerThread;

    private BLEConnectThread() {
    }

    /**
     * Double-checked creation under the class monitor, so concurrent first calls still end up
     * sharing one instance; later calls skip the lock once the field is set.
     */
    public static BLEConnectThread getInstance() {
        if (instance == null) {
            synchronized (BLEConnectThread.class) {
                if (instance == null) {
                    instance = new BLEConnectThread();
                }
            }
        }
        return instance;
    }

    /**
     * Switches logging of this class's BLELog only and returns this, so it can be chained directly
     * after getInstance().
     */
    public BLEConnectThread setEnable(boolean enable) {
        bleLog.setEnable(enable);
        return this;
    }

    /**
     * Only forwards to the BLEConnectManager singleton; nothing is kept here.
     */
    public void setBluetoothAdapter(BluetoothAdapter bluetoothAdapter) {
        BLEConnectManager.getInstance().setBluetoothAdapter(bluetoothAdapter);
    }

    /*连接*/
    public synchronized void connect(final Context context, final String address, OnConnectCallback callback) {
        // An address already in the map, whether connected, connecting or disconnected but not
        // closed, is rejected with error code 2 and the new callback is not stored, so the earlier
        // listener keeps receiving events. This onError runs synchronously on the caller's thread,
        // unlike every other result, which arrives later from a posted Runnable.
        if (connectCallbackMap.containsKey(address)) {
            bleLog.I("已经连着，无需再连");
            callback.onError(address, 2);
            return;
        }
        bleLog.I("connect: size=" + connectCallbackMap.size());
        // Stored before the connect is posted, so the listener is already in place when the posted
        // Runnable and any later connection event look it up by address.
        connectCallbackMap.put(address, callback);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread with the application context rather than the caller's
                // context, and with the shared bluetoothGattCallback so this device's events come
                // back to this class. A result of 0 leads to onStart; any other value is passed on
                // unchanged as the error code, e.g. a manager result of 3 arrives as
                // onError(address, 3).
                int result = BLEConnectManager.getInstance().connect(context.getApplicationContext(), address, bluetoothGattCallback);
                // onStart only means the request was accepted; the connected or failed outcome
                // comes later through onConnectionStateChange.
                if (result == 0) {
                    if (connectCallbackMap.get(address) != null) {
                        connectCallbackMap.get(address).onStart(address);
                    }
                } else {
                    if (connectCallbackMap.get(address) != null) {
                        connectCallbackMap.get(address).onError(address, result);
                    }
                }
            }
        });
    }

    /*断开连接*/
    public synchronized void disconnect(final String address) {
        // Posted without checking the map, so an address never passed to connect still reaches the
        // manager. Only a false result is reported, as error code 1, and only if a listener is
        // stored for the address. A successful disconnect shows up later as onDisConnected, and
        // the map entry stays until close.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean result = BLEConnectManager.getInstance().disconnect(address);
                if (!result) {
                    if (connectCallbackMap.get(address) != null) {
                        connectCallbackMap.get(address).onError(address, 1);
                    }
                }
            }
        });
    }

    /*关闭GATT*/
    public synchronized void close(final String address) {
        // Addresses not in the map are ignored, so close for an unknown address never reaches the
        // manager. The entry is removed inside the Runnable after the manager closes the GATT;
        // until that Runnable runs, connect for the same address is still rejected with code 2. No
        // listener is told about the close, and state events that arrive afterwards find no
        // listener.
        if (connectCallbackMap.containsKey(address)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    BLEConnectManager.getInstance().close(address);
                    connectCallbackMap.remove(address);
                }
            });
        }
    }

    /**
     * 开启线程队列线程
     */
    public void startQueueHandlerThread() {
        bleLog.V("### startQueueHandlerThread ###");
        // Double-checked under lock, so a second call while the thread exists does nothing; the
        // thread is named after this class's simple name.
        if (queueHandlerThread == null) {
            synchronized (lock) {
                if (queueHandlerThread == null) {
                    queueHandlerThread = new QueueHandlerThread(BLEConnectThread.class.getSimpleName());
                    queueHandlerThread.start();
                }
            }
        }
    }

    /**
     * 退出线程队列线程
     */
    public void stopQueueHandlerThread() {
        bleLog.V("### stopQueueHandlerThread ###");
        // The field is cleared under lock even if quitSafely was not reached, and
        // onCharacteristicChanged reads it once into a local, so events after this point take the
        // main-thread path.
        if (queueHandlerThread != null) {
            synchronized (lock) {
                if (queueHandlerThread != null) {
                    queueHandlerThread.quitSafely();
                }
                queueHandlerThread = null;
            }
        }
    }

    /**
     * 发现服务
     */
    public synchronized boolean discoverServices(BluetoothGatt gatt) {
        // Runs synchronously on the caller's thread, unlike most requests here, and returns the
        // manager's result directly; the outcome arrives through onServicesDiscovered as
        // onDiscovered or onDiscoverFail on the connect listener.
        return BLEConnectManager.getInstance().discoverServices(gatt);
    }

    /**
     * 发现服务
     */
    public boolean discoverServices(String address) {
        // Same direct, unposted call keyed by address, but without holding this instance's
        // monitor.
        return BLEConnectManager.getInstance().discoverServices(address);
    }

    /**
     * 开启指定Characteristic某项AttributeValue通知，如果要让其生效，Characteristic要支持Notification属性，并设置setCharacteristicNotification(true)
     */
    public synchronized void setCharacteristicNotification(final String address,
                                                           final boolean enable,
                                                           final String serviceUUID,
                                                           final String characteristicUUID,
                                                           OnNotificationCallBack notificationCallBack) {
        // Stored in a single field shared by all four setCharacteristicNotification overloads and
        // by onDescriptorWrite, so a later call for any device replaces it and descriptor-write
        // results for every device go to the listener registered last.
        this.notificationCallBack = notificationCallBack;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The UUID setters and the call run in the same Runnable on the main thread, so
                // the UUIDs of requests posted from this class are applied to the manager one
                // request at a time. The fixed descriptor UUID is the standard Client
                // Characteristic Configuration Descriptor.
                boolean result = BLEConnectManager.getInstance()
                        .setServiceUUID(serviceUUID)
                        .setCharacteristicUUID(characteristicUUID)
                        .setDescriptorUUID("00002902-0000-1000-8000-00805f9b34fb")
                        .setCharacteristicNotification(address, enable);
                // A false result is reported at once through onFailed; a true result is only
                // confirmed later, when onDescriptorWrite delivers onDescriptorWrite or onFailed
                // for the address.
                if (!result) {
                    bleLog.V("setCharacteristicNotification: set return false.");
                    if (BLEConnectThread.this.notificationCallBack != null) {
                        BLEConnectThread.this.notificationCallBack.onFailed(address);
                    }
                }
            }
        });
    }

    /**
     * Same as the overload above but with a caller-chosen descriptor UUID in place of the fixed
     * one; a false result is reported without the log line.
     */
    public synchronized void setCharacteristicNotification(final String address,
                                                           final boolean enable,
                                                           final String serviceUUID,
                                                           final String characteristicUUID,
                                                           final String descriptorUUID,
                                                           OnNotificationCallBack notificationCallBack) {
        this.notificationCallBack = notificationCallBack;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean result = BLEConnectManager.getInstance()
                        .setServiceUUID(serviceUUID)
                        .setCharacteristicUUID(characteristicUUID)
                        .setDescriptorUUID(descriptorUUID)
                        .setCharacteristicNotification(address, enable);
                if (!result) {
                    if (BLEConnectThread.this.notificationCallBack != null) {
                        BLEConnectThread.this.notificationCallBack.onFailed(address);
                    }
                }
            }
        });
    }

    /**
     * Targets an existing BluetoothGatt instead of looking one up by address. On a false result
     * the address is taken from the GATT's device; with a null GATT or device, onFailed receives
     * an empty string, so listeners must accept an empty address.
     */
    public synchronized void setCharacteristicNotification(final BluetoothGatt bluetoothGatt,
                                                           final boolean enable,
                                                           final String serviceUUID,
                                                           final String characteristicUUID,
                                                           OnNotificationCallBack notificationCallBack) {
        this.notificationCallBack = notificationCallBack;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean result = BLEConnectManager.getInstance()
                        .setServiceUUID(serviceUUID)
                        .setCharacteristicUUID(characteristicUUID)
                        .setDescriptorUUID("00002902-0000-1000-8000-00805f9b34fb")
                        .setCharacteristicNotification(bluetoothGatt, enable);
                if (!result) {
                    if (BLEConnectThread.this.notificationCallBack != null) {
                        if (bluetoothGatt != null && bluetoothGatt.getDevice() != null) {
                            BLEConnectThread.this.notificationCallBack.onFailed(bluetoothGatt.getDevice().getAddress());
                        } else {
                            BLEConnectThread.this.notificationCallBack.onFailed("");
                        }
                    }
                }
            }
        });
    }

    /**
     * Combines the GATT target of the overload above with a caller-chosen descriptor UUID; the
     * failure address follows the same empty-string rule.
     */
    public synchronized void setCharacteristicNotification(final BluetoothGatt bluetoothGatt,
                                                           final boolean enable,
                                                           final String serviceUUID,
                                                           final String characteristicUUID,
                                                           final String descriptorUUID,
                                                           OnNotificationCallBack notificationCallBack) {
        this.notificationCallBack = notificationCallBack;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean result = BLEConnectManager.getInstance()
                        .setServiceUUID(serviceUUID)
                        .setCharacteristicUUID(characteristicUUID)
                        .setDescriptorUUID(descriptorUUID)
                        .setCharacteristicNotification(bluetoothGatt, enable);
                if (!result) {
                    if (BLEConnectThread.this.notificationCallBack != null) {
                        if (bluetoothGatt != null && bluetoothGatt.getDevice() != null) {
                            BLEConnectThread.this.notificationCallBack.onFailed(bluetoothGatt.getDevice().getAddress());
                        } else {
                            BLEConnectThread.this.notificationCallBack.onFailed("");
                        }
                    }
                }
            }
        });
    }

    /**
     * 向指定Characteristic写入数据，如果要让其生效，Characteristic要支持Write或WriteNoRespose属性，并写入setCharacteristicNotification(true),具体看BLE协议
     */
    public synchronized void writeCharacteristic(final String address,
                                                 final byte[] bytes,
                                                 final String serviceUUID,
                                                 final String characteristicUUID,
                                                 OnWriteCharacteristicCallback writeCharacteristicCallback) {
        // Shared field that also receives onCharacteristicWrite and onCharacteristicChanged for
        // every device, plus onFailed whenever any connection fails, so replacing it here
        // redirects all of those to the new listener.
        this.writeCharacteristicCallback = writeCharacteristicCallback;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // serviceUUID and characteristicUUID must be valid UUID strings: they are parsed
                // inside the Runnable, so an IllegalArgumentException from UUID.fromString would
                // be thrown on the main thread rather than from this call.
                boolean result = BLEConnectManager.getInstance()
                        .writeCharacteristic(address, bytes,
                                UUID.fromString(serviceUUID),
                                UUID.fromString(characteristicUUID));
                if (!result) {
                    if (BLEConnectThread.this.writeCharacteristicCallback != null) {
                        BLEConnectThread.this.writeCharacteristicCallback.onFailed(address);
                    }
                }
            }
        });
    }

    /**
     * GATT-based write using the same shared listener; a false result reports the GATT device's
     * address, or an empty string when the GATT or its device is null.
     */
    public synchronized void writeCharacteristic(final BluetoothGatt bluetoothGatt,
                                                 final byte[] bytes,
                                                 final String serviceUUID,
                                                 final String characteristicUUID,
                                                 OnWriteCharacteristicCallback writeCharacteristicCallback) {
        this.writeCharacteristicCallback = writeCharacteristicCallback;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean result = BLEConnectManager.getInstance()
                        .writeCharacteristic(bluetoothGatt, bytes,
                                UUID.fromString(serviceUUID),
                                UUID.fromString(characteristicUUID));
                if (!result) {
                    if (BLEConnectThread.this.writeCharacteristicCallback != null) {
                        if (bluetoothGatt != null && bluetoothGatt.getDevice() != null) {
                            BLEConnectThread.this.writeCharacteristicCallback.onFailed(bluetoothGatt.getDevice().getAddress());
                        } else {
                            BLEConnectThread.this.writeCharacteristicCallback.onFailed("");
                        }

                    }
                }
            }
        });
    }
    //服务特征值：读
    public synchronized void readCharacteristic(final BluetoothGatt bluetoothGatt,
                                                final String serviceUUID,
                                                final String characteristicUUID,
                                                OnCharacteristicReadCallback characteristicReadCallback) {
        // Shared with onCharacteristicRead for all devices; whichever listener was registered last
        // receives every read result.
        this.characteristicReadCallback = characteristicReadCallback;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A true result only means the read was started; the value arrives later through
                // onCharacteristicRead, or onFailed if its status is not GATT_SUCCESS.
                boolean result = BLEConnectManager.getInstance()
                        .readCharacteristic(bluetoothGatt,
                                UUID.fromString(serviceUUID),
                                UUID.fromString(characteristicUUID));
                if (!result) {
                    if (BLEConnectThread.this.characteristicReadCallback != null) {
                        if (bluetoothGatt != null && bluetoothGatt.getDevice() != null) {
                            BLEConnectThread.this.characteristicReadCallback.onFailed(bluetoothGatt.getDevice().getAddress());
                        } else {
                            BLEConnectThread.this.characteristicReadCallback.onFailed("");
                        }

                    }
                }
            }
        });
    }

    /**
     * Address-keyed read; a false result is reported with the address given here rather than one
     * taken from a GATT.
     */
    public synchronized void readCharacteristic(final String address,
                                                final String serviceUUID,
                                                final String characteristicUUID,
                                                OnCharacteristicReadCallback characteristicReadCallback) {
        this.characteristicReadCallback = characteristicReadCallback;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean result = BLEConnectManager.getInstance()
                        .readCharacteristic(address,
                                UUID.fromString(serviceUUID),
                                UUID.fromString(characteristicUUID));
                if (!result) {
                    if (BLEConnectThread.this.characteristicReadCallback != null) {
                        BLEConnectThread.this.characteristicReadCallback.onFailed(address);
                    }
                }
            }
        });
    }
    //描写特征值：读
    public synchronized void readDescriptor(final BluetoothGatt bluetoothGatt,
                                            final String serviceUUID,
                                            final String characteristicUUID,
                                            final String descriptorUUID,
                                            OnDescriptorReadCallback descriptorReadCallback) {
        // Shared with onDescriptorRead for all devices; the three UUID strings are all parsed
        // inside the Runnable on the main thread.
        this.descriptorReadCallback = descriptorReadCallback;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean result = BLEConnectManager.getInstance()
                        .readDescriptor(bluetoothGatt,
                                UUID.fromString(serviceUUID),
                                UUID.fromString(characteristicUUID),
                                UUID.fromString(descriptorUUID));
                if (!result) {
                    if (BLEConnectThread.this.descriptorReadCallback != null) {
                        if (bluetoothGatt != null && bluetoothGatt.getDevice() != null) {
                            BLEConnectThread.this.descriptorReadCallback.onFailed(bluetoothGatt.getDevice().getAddress());
                        } else {
                            BLEConnectThread.this.descriptorReadCallback.onFailed("");
                        }

                    }
                }
            }
        });
    }

    /**
     * Address-keyed descriptor read; a false result is reported with the given address.
     */
    public synchronized void readDescriptor(final String address,
                                            final String serviceUUID,
                                            final String characteristicUUID,
                                            final String descriptorUUID,
                                            OnDescriptorReadCallback descriptorReadCallback) {
        this.descriptorReadCallback = descriptorReadCallback;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean result = BLEConnectManager.getInstance()
                        .readDescriptor(address,
                                UUID.fromString(serviceUUID),
                                UUID.fromString(characteristicUUID),
                                UUID.fromString(descriptorUUID));
                if (!result) {
                    if (BLEConnectThread.this.descriptorReadCallback != null) {
                        BLEConnectThread.this.descriptorReadCallback.onFailed(address);
                    }
                }
            }
        });
    }

    /**
     * The listener is stored for onReadRemoteRssi, which passes the stack's rssi value through
     * unchanged on success; a false result from the manager is reported at once.
     */
    public synchronized void readRemoteRssi(final BluetoothGatt bluetoothGatt, OnReadRemoteRssiCallback readRemoteRssiCallback) {
        this.readRemoteRssiCallback = readRemoteRssiCallback;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean result = BLEConnectManager.getInstance().readRemoteRssi(bluetoothGatt);
                if (!result) {
                    if (BLEConnectThread.this.readRemoteRssiCallback != null) {
                        if (bluetoothGatt != null && bluetoothGatt.getDevice() != null) {
                            BLEConnectThread.this.readRemoteRssiCallback.onFailed(bluetoothGatt.getDevice().getAddress());
                        } else {
                            BLEConnectThread.this.readRemoteRssiCallback.onFailed("");
                        }

                    }
                }
            }
        });
    }

    //可靠写入
    public synchronized void executeReliableWrite(final BluetoothGatt bluetoothGatt, OnReliableWriteCompletedCallback reliableWriteCompletedCallback) {
        // Asks the manager to execute a reliable write on the given GATT; a true result is
        // confirmed later through onReliableWriteCompleted to the listener stored here.
        this.reliableWriteCompletedCallback = reliableWriteCompletedCallback;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean result = BLEConnectManager.getInstance().executeReliableWrite(bluetoothGatt);
                if (!result) {
                    if (BLEConnectThread.this.reliableWriteCompletedCallback != null) {
                        if (bluetoothGatt != null && bluetoothGatt.getDevice() != null) {
                            BLEConnectThread.this.reliableWriteCompletedCallback.onFailed(bluetoothGatt.getDevice().getAddress());
                        } else {
                            BLEConnectThread.this.reliableWriteCompletedCallback.onFailed("");
                        }

                    }
                }
            }
        });
    }
    //请求重新设置最大传输单元
    public synchronized void requestMtu(final BluetoothGatt bluetoothGatt, final int maxMtu, OnMtuChangedCallback mtuChangedCallback) {
        // maxMtu is passed to the manager unchanged; listeners get the mtu the stack reports in
        // onMtuChanged, not maxMtu.
        this.mtuChangedCallback = mtuChangedCallback;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean result = BLEConnectManager.getInstance().requestMtu(bluetoothGatt, maxMtu);
                if (!result) {
                    if (BLEConnectThread.this.mtuChangedCallback != null) {
                        if (bluetoothGatt != null && bluetoothGatt.getDevice() != null) {
                            BLEConnectThread.this.mtuChangedCallback.onFailed(bluetoothGatt.getDevice().getAddress());
                        } else {
                            BLEConnectThread.this.mtuChangedCallback.onFailed("");
                        }

                    }
                }
            }
        });

    }

    //GATT回调，结果转发到主线程（特征值变化可走队列线程）
    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        // Called by the Android Bluetooth stack outside the main thread. Like the other callbacks
        // here, it reads what it needs from the GATT now and posts the listener call to mHandler.
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            bleLog.W("onConnectionStateChange: address=" + gatt.getDevice().getAddress() + ", status=" + status + ", newState=" + newState);
            synchronized (connectionStateChangeLock) {
                // The address is read here and captured, so the posted Runnable can look up the
                // connection listener on the main thread.
                final String mAddress = gatt.getDevice().getAddress();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bleLog.V("address=" + mAddress + "  status=" + status + "  newState=" + newState);
                        // Only two cases count as success: STATE_CONNECTED or STATE_DISCONNECTED,
                        // each with GATT_SUCCESS. Every other pair, e.g. STATE_DISCONNECTED with a
                        // non-success status, or any other newState, reaches onConnectFail with
                        // the raw status and newState.
                        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                            bleLog.I("onConnectionStateChange: device is connected success");
                            if (connectCallbackMap.get(mAddress) != null) {
                                connectCallbackMap.get(mAddress).onConnected(mAddress, gatt);
                            }
                        } else if (newState == BluetoothProfile.STATE_DISCONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                            bleLog.I("onConnectionStateChange: device disconnected success");
                            if (connectCallbackMap.get(mAddress) != null) {
                                connectCallbackMap.get(mAddress).onDisConnected(mAddress, gatt);
                            }
                        } else {
                            bleLog.I("onConnectionStateChange: device connected fail");
                            if (connectCallbackMap.get(mAddress) != null) {
                                connectCallbackMap.get(mAddress).onConnectFail(mAddress, gatt, status, newState);
                            }
                            // Also fails the shared write listener with this device's address,
                            // even when no write is pending, so a caller waiting on a write is
                            // told the link was lost.
                            if (writeCharacteristicCallback != null) {
                                writeCharacteristicCallback.onFailed(mAddress);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            bleLog.I("onServicesDiscovered: address=" + gatt.getDevice().getAddress() + "; status=" + status);
            synchronized (servicesDiscoveredLock) {
                final String mAddress = gatt.getDevice().getAddress();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bleLog.V("address=" + mAddress + "   status=" + status);
                        // Any status other than GATT_SUCCESS goes to onDiscoverFail with the raw
                        // status value.
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            bleLog.I("onServicesDiscovered: discoverServices success");
                            if (connectCallbackMap.get(mAddress) != null) {
                                connectCallbackMap.get(mAddress).onDiscovered(mAddress, gatt);
                            }
                        } else {
                            bleLog.I("onServicesDiscovered: discoverServices fail");
                            if (connectCallbackMap.get(mAddress) != null) {
                                connectCallbackMap.get(mAddress).onDiscoverFail(mAddress, gatt, status);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            bleLog.I("onCharacteristicRead: address=" + gatt.getDevice().getAddress() + ";  characteristic=" + BLEUtil.bytesToHexString(characteristic.getValue()) + ";  status=" + status);
            synchronized (characteristicReadLock) {
                final String mAddress = gatt.getDevice().getAddress();
                // The value is read once here, on the stack thread, and captured, so the Runnable
                // delivers the bytes the characteristic held when this callback fired.
                final byte[] characteristicValue = characteristic.getValue();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bleLog.V("address=" + mAddress + "   characteristicValue=" + BLEUtil.bytesToHexString(characteristicValue));
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            if (characteristicReadCallback != null) {
                                characteristicReadCallback.onCharacteristicRead(mAddress, gatt, characteristicValue);
                            }
                        } else {
                            if (characteristicReadCallback != null) {
                                characteristicReadCallback.onFailed(mAddress);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            bleLog.I("onCharacteristicWrite: address=" + gatt.getDevice().getAddress() + ";  characteristic=" + BLEUtil.bytesToHexString(characteristic.getValue()) + ";  status=" + status);
            synchronized (characteristicWriteLock) {
                // The write is reported on the shared write listener, with the characteristic
                // value read at callback time.
                final String mAddress = gatt.getDevice().getAddress();
                final byte[] characteristicValue = characteristic.getValue();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bleLog.V("address=" + mAddress + "   characteristicValue=" + BLEUtil.bytesToHexString(characteristicValue));
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            if (writeCharacteristicCallback != null) {
                                writeCharacteristicCallback.onCharacteristicWrite(mAddress, gatt, characteristicValue);
                            }
                        } else {
                            if (writeCharacteristicCallback != null) {
                                writeCharacteristicCallback.onFailed(mAddress);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            bleLog.I("onCharacteristicChanged: address=" + gatt.getDevice().getAddress() + ";  characteristic=" + BLEUtil.bytesToHexString(characteristic.getValue()));
            synchronized (characteristicChangedLock) {
                final String mAddress = gatt.getDevice().getAddress();
                final byte[] characteristicValue = characteristic.getValue();
                // The field is read once into a local so a concurrent stopQueueHandlerThread
                // cannot change it between this null check and the post.
                final QueueHandlerThread mQueueHandlerThread = queueHandlerThread;
                // With the queue thread running, change events skip the main thread and the
                // listener runs on that thread. Either way they go to writeCharacteristicCallback,
                // not notificationCallBack, so receiving changes needs a listener registered
                // through writeCharacteristic.
                if (mQueueHandlerThread != null) {
                    //队列
                    mQueueHandlerThread.post(new Runnable() {
                        @Override
                        public void run() {
                            bleLog.V("address=" + mAddress + "    characteristicValue=" + BLEUtil.bytesToHexString(characteristicValue));
                            if (writeCharacteristicCallback != null) {
                                writeCharacteristicCallback.onCharacteristicChanged(mAddress, gatt, characteristicValue);
                            }
                        }
                    });

                } else {
                    //主线程
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            bleLog.V("address=" + mAddress + "    characteristicValue=" + BLEUtil.bytesToHexString(characteristicValue));
                            if (writeCharacteristicCallback != null) {
                                writeCharacteristicCallback.onCharacteristicChanged(mAddress, gatt, characteristicValue);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onDescriptorRead(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            bleLog.I("onDescriptorRead: address=" + gatt.getDevice().getAddress() + ";  descriptor=" + BLEUtil.bytesToHexString(descriptor.getValue()) + ";  status=" + status);
            synchronized (descriptorReadLock) {
                // Value captured before posting, as in the characteristic callbacks, so the
                // listener gets the descriptor bytes from callback time.
                final byte[] descriptorValue = descriptor.getValue();
                final String mAddress = gatt.getDevice().getAddress();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bleLog.V("address=" + mAddress + "  status=" + status + "   descriptorValue=" + BLEUtil.bytesToHexString(descriptorValue));
                        if (status == BluetoothGatt.GATT_SUCCESS) {

                            if (descriptorReadCallback != null) {
                                descriptorReadCallback.onDescriptorRead(mAddress, gatt, descriptorValue);
                            }
                        } else {
                            if (descriptorReadCallback != null) {
                                descriptorReadCallback.onFailed(mAddress);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            bleLog.I("onDescriptorWrite: address=" + gatt.getDevice().getAddress() + ";  descriptor=" + BLEUtil.bytesToHexString(descriptor.getValue()) + ";  status=" + status);
            synchronized (descriptorWriteLock) {
                final String mAddress = gatt.getDevice().getAddress();
                final byte[] descriptorValue = descriptor.getValue();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bleLog.V("address=" + mAddress + "   status=" + status + "   descriptor=" + BLEUtil.bytesToHexString(descriptorValue));
                        // A successful descriptor write is the confirmation for
                        // setCharacteristicNotification, so it goes to notificationCallBack rather
                        // than to a descriptor listener.
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            if (notificationCallBack != null) {
                                notificationCallBack.onDescriptorWrite(mAddress, gatt, descriptorValue);
                            }
                        } else {
                            if (notificationCallBack != null) {
                                notificationCallBack.onFailed(mAddress);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onReliableWriteCompleted(final BluetoothGatt gatt, final int status) {
            bleLog.I("onReliableWriteCompleted: address=" + gatt.getDevice().getAddress() + ";  status=" + status);
            synchronized (reliableWriteCompletedLock) {
                final String mAddress = gatt.getDevice().getAddress();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bleLog.V("address=" + mAddress + "   status=" + status);
                        // Status other than GATT_SUCCESS becomes onFailed; the GATT is passed on
                        // only on success.
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            if (reliableWriteCompletedCallback != null) {
                                reliableWriteCompletedCallback.onReliableWriteCompleted(mAddress, gatt);
                            }
                        } else {
                            if (reliableWriteCompletedCallback != null) {
                                reliableWriteCompletedCallback.onFailed(mAddress);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onReadRemoteRssi(final BluetoothGatt gatt, final int mRssi, final int status) {
            bleLog.I("onReadRemoteRssi: address=" + gatt.getDevice().getAddress() + ";  rssi=" + mRssi + ";  status=" + status);
            synchronized (readRemoteRssiLock) {
                final String mAddress = gatt.getDevice().getAddress();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bleLog.V("address=" + mAddress + "  status=" + status + "   rssi=" + mRssi);
                        // On success the rssi from the stack is passed unchanged; any other status
                        // becomes onFailed with the address.
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            if (readRemoteRssiCallback != null) {
                                readRemoteRssiCallback.onReadRemoteRssi(mAddress, gatt, mRssi);
                            }
                        } else {
                            if (readRemoteRssiCallback != null) {
                                readRemoteRssiCallback.onFailed(mAddress);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onMtuChanged(final BluetoothGatt gatt, final int mMtu, final int status) {
            bleLog.I("onMtuChanged: address=" + gatt.getDevice().getAddress() + ";  mtu=" + mMtu + ";  status=" + status);
            synchronized (mtuChangedLock) {
                final String mAddress = gatt.getDevice().getAddress();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bleLog.V("address=" + mAddress + "   mtu=" + mMtu + "   status=" + status);
                        // On success the stack's mtu is delivered; any other status becomes
                        // onFailed with the address.
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            if (mtuChangedCallback != null) {
                                mtuChangedCallback.onMtuChanged(mAddress, gatt, mMtu);
                            }
                        } else {
                            if (mtuChangedCallback != null) {
                                mtuChangedCallback.onFailed(mAddress);
                            }
                        }
                    }
                });
            }
        }
    };

    //回调外设连接状态（Connect、Failed、Disconnect）
    public interface OnConnectCallback {
        /**
         * Called on the main thread only when the manager's connect returned 0.
         */
        void onStart(String address);

        void onConnected(String address, BluetoothGatt gatt);

        void onDiscovered(String address, BluetoothGatt gatt);

        void onDisConnected(String address, BluetoothGatt gatt);

        /**
         * Receives the raw status and newState of any state change that is not a successful
         * connect or disconnect.
         */
        void onConnectFail(String address, BluetoothGatt gatt, int status, int newState);

        void onDiscoverFail(String address, BluetoothGatt gatt, int status);

        /**
         * errorCode is 2 when the address is already in the map, 1 when disconnect returned false,
         * or the manager's nonzero connect result; only the code-2 call runs on the caller's
         * thread.
         */
        void onError(String address, int errorCode);
    }

    /**
     * Overwritten by every setCharacteristicNotification overload and read by onDescriptorWrite
     * for every device.
     */
    private OnNotificationCallBack notificationCallBack;

    //回调订阅服务
    public interface OnNotificationCallBack {
        /**
         * bytes is the descriptor value read when the write callback fired.
         */
        void onDescriptorWrite(String address, BluetoothGatt gatt, byte[] bytes);

        void onFailed(String address);
    }

    //回调写外设Characteristic返回值
    private OnWriteCharacteristicCallback writeCharacteristicCallback;

    public interface OnWriteCharacteristicCallback {
        /**
         * May run on the queue thread instead of the main thread, depending on whether
         * startQueueHandlerThread was called.
         */
        void onCharacteristicChanged(String address, BluetoothGatt gatt, byte[] bytes);

        void onCharacteristicWrite(String address, BluetoothGatt gatt, byte[] bytes);

        void onFailed(String address);
    }

    //回调读外设Characteristic返回值
    private OnCharacteristicReadCallback characteristicReadCallback;

    public interface OnCharacteristicReadCallback {
        void onCharacteristicRead(String address, BluetoothGatt gatt, byte[] bytes);

        void onFailed(String address);
    }

    //回调获取外设Descriptor返回值
    private OnDescriptorReadCallback descriptorReadCallback;

    public interface OnDescriptorReadCallback {
        void onDescriptorRead(String address, BluetoothGatt gatt, byte[] value);

        void onFailed(String address);
    }

    private OnReliableWriteCompletedCallback reliableWriteCompletedCallback;

    public interface OnReliableWriteCompletedCallback {
        void onReliableWriteCompleted(String address, BluetoothGatt gatt);

        void onFailed(String address);
    }

    //回调读取外设rssi值返回值
    private OnReadRemoteRssiCallback readRemoteRssiCallback;

    public interface OnReadRemoteRssiCallback {
        void onReadRemoteRssi(String address, BluetoothGatt gatt, int rssi);

        void onFailed(String address);
    }

    //回调设置外设mtu值返回值（最大传输单元大小）
    private OnMtuChangedCallback mtuChangedCallback;

    public interface OnMtuChangedCallback {
        void onMtuChanged(String address, BluetoothGatt gatt, int mtu);

        void onFailed(String address);
    }

    public interface OnPhyCallback {
        void onPhyRead(String address, BluetoothGatt gatt, int txPhy, int rxPhy);

        void onPhyUpdate(String address, BluetoothGatt gatt, int txPhy, int rxPhy);

        void onFailed(String address);
    }

    /**
     * Counts map entries from connect until close, not live links, so disconnected but unclosed
     * addresses are included.
     */
    public int getConnectedSize() {
        return connectCallbackMap.size();
    }

    /**
     * Returns HashMap's live key view rather than a copy, so later connect and close calls change
     * what the caller sees.
     */
    public Set<String> getConnectedKeySet() {
        return connectCallbackMap.keySet();
    }
}
