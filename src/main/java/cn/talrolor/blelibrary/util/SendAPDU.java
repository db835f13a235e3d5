/*
 * Sends one APDU request at a time to a BLE device and reports the outcome through a Callback on
 * the main thread. sendApdu encodes the bytes with the current APDUFactory into a FrameBean, and
 * send pushes its frames one by one to the single- or multi-connection manager chosen by setType;
 * each write success triggers the next frame. Replies reach the connection callback, where
 * onResult checks the trailing two check bytes and onLossData rebuilds or repeats frames. Shared
 * fields carry the transfer state between these callbacks and the 60-second timeouts posted on the
 * handler, and stopSend makes every later step end quietly.
 */
package cn.talrolor.blelibrary.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import cn.talrolor.blelibrary.bean.APDUFactory;
import cn.talrolor.blelibrary.bean.BLEResultFactory;
import cn.talrolor.blelibrary.bean.DefaultAPDUFactory;
import cn.talrolor.blelibrary.bean.FrameBean;
import cn.talrolor.blelibrary.bean.ParkELockAPDUFactory;
import cn.talrolor.blelibrary.bean.ParkELockResultFactory;
import cn.talrolor.blelibrary.connect.BLEMultiConnect;
import cn.talrolor.blelibrary.connect.BLESingleConnect;

import java.util.Arrays;

/**
 * 发送 APDU 数据类
 * 1、单连接模式发送数据，连接和发送直接通过 {@link BLESingleConnect} 去实现
 * 2、多连接模式发送数据，连接和发送数据直接通过 {@link BLEMultiConnect} 去实现
 * 3、蓝牙停车锁APDU处理方式，通过 {@link ParkELockResultFactory} 去实现
 */
public class SendAPDU {

    /**
     * Single shared instance, so the fields below hold the state of one transfer at a time for
     * every caller in the process.
     */
    private static SendAPDU instance;

    /**
     * Creates the instance on first use, checking for null again inside the class lock so two
     * threads racing on the first call end up sharing one object.
     */
    public static SendAPDU getInstance() {
        if (instance == null) {
            synchronized (SendAPDU.class) {
                if (instance == null) {
                    instance = new SendAPDU();
                }
            }
        }
        return instance;
    }

    /**
     * Tag passed to the first sendApdu overload and read back through getTag; the callback
     * overload leaves the previous value in place.
     */
    private int APDU_TAG;
    /**
     * Device address of the current request, passed to the multi-connection write and to every
     * callback.
     */
    private String address;
    private Callback callback;

    // 错误码
    public static final int ERROR_CODE_BLE = -1;                                // 蓝牙错误
    public static final int ERROR_CODE_NULL_DATA = 0;                           // null data
    public static final int ERROR_CODE_BLE_BUSY = 1;                            // 蓝牙忙
    public static final int ERROR_CODE_OUT_RESEND = 2;                          // 重发超过3次
    public static final int ERROR_CODE_SEND_TIMEOUT = 3;                        // 60秒未写入数据
    public static final int ERROR_CODE_RECEIVE_TIMEOUT = 4;                     // 60秒接收不到数据
    public static final int ERROR_CODE_DATA_LENGTH_ERROR = 5;                   // 发送数据超过256

    public static final int BLE_TYPE_SINGLE = 1;                                // 单连接
    public static final int BLE_TYPE_MULTI = 2;                                 // 多连接

    public static final int BLE_SEND_STATUE_INIT = 0;                           // 初始化状态
    public static final int BLE_SEND_STATUE_BUSY = 1;                           // 发送状态
    public static final int BLE_SEND_STATUE_FINISH = 2;                         // 取消发送，或发送完成

    public int getTag() {
        return APDU_TAG;
    }

    /**
     * Only BLE_SEND_STATUE_BUSY makes a new sendApdu fail with ERROR_CODE_BLE_BUSY; INIT and
     * FINISH both let a request start.
     */
    private int send_statue;            // 发送状态
    /**
     * Counts sends since the last write success. send refuses when it is above 3, so starting from
     * zero four attempts go out in a row (counts 1 to 4) and the fifth ends with
     * ERROR_CODE_OUT_RESEND.
     */
    private int send_times;             // 断开重发-次数
    /**
     * Frames of the whole encoded request; curFrame is whichever bean is being sent now, which may
     * be this one, a clone of it, or a frame rebuilt from a lost-data report.
     */
    private FrameBean frameBean;
    private FrameBean curFrame;         // 当前发送的帧数据
    /**
     * Any value other than BLE_TYPE_MULTI sends through the single-connection path.
     */
    private int type;
    /**
     * Set by stopSend and cleared by each sendApdu; every send step and connection callback checks
     * it first and then only marks FINISH.
     */
    private boolean isStopSend;

    private APDUFactory apduFactory;
    private BLELog bleLog;

    /**
     * Both flags are reset to false before each frame. isWrited is set by a write success or any
     * reply, which tells the pending write timeout it is no longer needed; isReaded is set by any
     * reply and also stops further frames in onWriteSuccess.
     */
    private boolean isWrited;
    private boolean isReaded;

    /**
     * Bound to the main looper, so all Callback methods and timeouts run on the main thread;
     * removeCallbacksAndMessages(null) on it clears every pending runnable, timeouts and queued
     * callback posts alike.
     */
    private Handler handler;

    /**
     * Field initialisers run before the constructor body, so this factory already exists when the
     * constructor's setType installs it on a connection manager.
     */
    private ParkELockResultFactory resultFactory = new ParkELockResultFactory(new ParkELockResultFactory.TimeoutCallback() {
        @Override
        public void onTimeout(byte[] onLossData) {
            bleLog.I("接收包结果超时：onLossData=" + BLEUtil.bytesToHexString(onLossData));
            // Rebuilds a frame by dropping the report's first two bytes and putting 0x02 in front:
            // a 5-byte report a b c d e becomes the 4 bytes 02 c d e. send then makes this new
            // bean the current frame.
            byte[] sendBytes = new byte[onLossData.length - 1];
            sendBytes[0] = 0x02;
            System.arraycopy(onLossData, 2, sendBytes, 1, onLossData.length - 2);
            FrameBean frameBean = new FrameBean(1, sendBytes);
            send(frameBean);
        }
    });

    /**
     * Defaults to ParkELockAPDUFactory for encoding and to single-connection mode.
     */
    private SendAPDU() {
        handler = new Handler(Looper.getMainLooper());
        send_statue = BLE_SEND_STATUE_INIT;
        send_times = 0;
        isStopSend = false;
        isWrited = false;
        isReaded = false;
        bleLog = new BLELog(SendAPDU.class.getSimpleName());
        apduFactory = new ParkELockAPDUFactory();

        setType(BLE_TYPE_SINGLE);  // default single connect
    }

    public SendAPDU setEnable(boolean enable) {
        this.bleLog.setEnable(enable);
        return this;
    }

    /**
     * Installs the built-in result factory only on the manager for the chosen mode; other values
     * are stored without installing anything.
     */
    public SendAPDU setType(int type) {
        this.type = type;
        if (type == BLE_TYPE_SINGLE) {
            BLESingleConnect.getInstance().setResultFactory(resultFactory);
        } else if (type == BLE_TYPE_MULTI) {
            BLEMultiConnect.getInstance().setResultFactory(resultFactory);
        }
        return this;
    }

    public SendAPDU setApduFactory(APDUFactory factory) {
        this.apduFactory = factory;
        return this;
    }

    /**
     * Replaces the result factory on the single-connection manager only, whatever the current mode
     * is.
     */
    public SendAPDU setResultFactory(BLEResultFactory factory) {
        BLESingleConnect.getInstance().setResultFactory(factory);
        return this;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Errors here, busy included, go through onHandlerError to the callback already set with
     * setCallback. The length check runs before address and tag are stored, so a rejected request
     * leaves the earlier values in place.
     */
    public void sendApdu(String address, byte[] data, @NonNull int tag) {
        bleLog.V("sendApdu: " + Arrays.toString(data));
        // Checked first so that a running transfer's frameBean and counters are not overwritten.
        if (send_statue == BLE_SEND_STATUE_BUSY) {
            onHandlerError(address, ERROR_CODE_BLE_BUSY);
            return;
        }
        // A null factory, as after setApduFactory(null), falls back to DefaultAPDUFactory, which
        // is kept for later calls.
        if (apduFactory == null) {
            apduFactory = new DefaultAPDUFactory();
        }
        frameBean = new FrameBean(0, apduFactory.encode(data));
        if (frameBean.getLength() > 256) {
            onHandlerError(address, ERROR_CODE_DATA_LENGTH_ERROR);
            return;
        }
        this.address = address;
        if (resultFactory != null) {
            // Clears the result factory's state from any earlier request before the new one
            // starts.
            resultFactory.release();
        }
        resultFactory.release();
        this.APDU_TAG = tag;
        isStopSend = false;
        send_times = 0;
        // The state is reset to INIT here; send sets BUSY once the first frame goes out.
        send_statue = BLE_SEND_STATUE_INIT;
        send(frameBean);
    }

    /**
     * Same flow as the tag overload, but it reports to the callback passed here, which then
     * replaces the stored one. The busy error is delivered at once on the calling thread, the
     * length error is posted to the main thread, and neither the tag nor the result-factory state
     * is touched.
     */
    public void sendApdu(String address, byte[] data, Callback callback) {
        bleLog.V("sendApdu: " + APDUPackage.bytesToHexString(data));
        if (send_statue == BLE_SEND_STATUE_BUSY) {
            if (callback != null) {
                callback.onError(address, ERROR_CODE_BLE_BUSY);
            }
            return;
        }
        if (apduFactory == null) {
            apduFactory = new DefaultAPDUFactory();
        }
        frameBean = new FrameBean(0, apduFactory.encode(data));
        if (frameBean.getLength() > 256) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(address, ERROR_CODE_DATA_LENGTH_ERROR);
                    }
                }
            });
            return;
        }
        isStopSend = false;
        send_times = 0;
        send_statue = BLE_SEND_STATUE_INIT;
        this.address = address;
        this.callback = callback;
        send(frameBean);
    }

    /**
     * Returns the next frame's bytes, or null when the bean is null or has no frames left;
     * send(byte[]) turns that null into ERROR_CODE_NULL_DATA.
     */
    private byte[] getSendData(FrameBean frameBean) {
        bleLog.V("### getSendData ###");

        byte[] sendData = null;
        if (frameBean != null) {
            if (frameBean.hasNextFrame()) {
                bleLog.V("### hasNextFrame ###");
                sendData = frameBean.getNextFrame().getFrame();
            }
        }
        return sendData;
    }

    /**
     * Makes the given bean current and sends its next frame; onWriteSuccess calls this again with
     * curFrame to move through the frames.
     */
    private void send(FrameBean frameBean) {
        bleLog.V("### send ###");
        curFrame = frameBean;
        if (curFrame != null) {
            bleLog.V(curFrame.toString());
        }
        send(getSendData(curFrame));
    }

    /**
     * Sends from a clone of the given bean rather than the bean itself, and the clone becomes
     * curFrame for the later steps.
     */
    private void reSend(FrameBean frameBean) {
        bleLog.V("### reSend ###");
        curFrame = (FrameBean) frameBean.clone();
        if (curFrame != null) {
            bleLog.V(curFrame.toString());
        }
        send(getSendData(curFrame));
    }

    /**
     * Guards run in order (stopped, no data, too many sends), each ending with FINISH. Otherwise
     * it clears the reply flags, counts the attempt, marks BUSY, arms a 60-second write timeout
     * and hands the bytes to the manager for the current mode.
     */
    private void send(byte[] sendData) {
        bleLog.V("### send data ###");
        if (isStopSend) {
            System.out.println("already stop send.");
            send_statue = BLE_SEND_STATUE_FINISH;
            return;
        }
        if (sendData == null) {
            send_statue = BLE_SEND_STATUE_FINISH;
            bleLog.V("### 没有需要发送的帧数据 ###");
            onHandlerError(address, ERROR_CODE_NULL_DATA);
            return;
        }
        if (send_times > 3) {
            send_statue = BLE_SEND_STATUE_FINISH;
            bleLog.V("### 重发帧数据次数超限 ###");
            onHandlerError(address, ERROR_CODE_OUT_RESEND);
            return;
        }

        this.isWrited = false;
        this.isReaded = false;
        send_times++;
        send_statue = BLE_SEND_STATUE_BUSY;
        bleLog.V("发送帧数据：data=" + APDUPackage.bytesToHexString(sendData));
        // Fires when the counter goes from 0 to 1: on a new request and on the first send after
        // each write success, but not on repeated sends with no write success between them.
        if (this.send_times == 1) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onStartWrite(address);
                    }
                }
            });
        }

        // 处理发送数据超时
        bleLog.W("打开发送数据超时监听：" + isWrited);
        // If neither a write success nor a reply sets isWrited within 60 seconds, the transfer
        // ends with ERROR_CODE_SEND_TIMEOUT.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleLog.W("发送数据超时60秒：" + isWrited);
                if (!isWrited) {
                    send_statue = BLE_SEND_STATUE_FINISH;
                    onHandlerError(address, ERROR_CODE_SEND_TIMEOUT);
                }
            }
        }, 60 * 1000);  // 60秒超时

        // stopSend may have run since the first check; this removes the timeout just posted and
        // skips the write.
        if (isStopSend) {
            System.out.println("already stop send.");
            send_statue = BLE_SEND_STATUE_FINISH;
            isWrited = true;
            handler.removeCallbacksAndMessages(null);
            return;
        }

        if (this.type == BLE_TYPE_MULTI) {
            sendByMultiConnect(this.address, sendData);
        } else {
            sendBySingleConnect(sendData);
        }
    }

    /**
     * Writes one frame through BLESingleConnect; the anonymous callback drives the rest of the
     * transfer: the next frame, the receive timeout, resends, and the final result or error.
     */
    private void sendBySingleConnect(byte[] sendData) {
        bleLog.V("单连接发送数据");
        BLESingleConnect.getInstance().writeCharacteristic(sendData, new BLESingleConnect.Callback() {
            @Override
            public void onWriteSuccess(String address, byte[] data) {
                bleLog.V("onWriteSuccess: " + BLEUtil.bytesToHexString(data));
                send_times = 0;
                if (isStopSend) {
                    System.out.println("already stop send.");
                    send_statue = BLE_SEND_STATUE_FINISH;
                    isWrited = true;
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                if (!isWrited) {
                    isWrited = true;
                    handler.removeCallbacksAndMessages(null);
                }
                if (!isReaded) {
                    // curFrame may be a resend clone or a rebuilt lost-data frame, so the next
                    // frame comes from whichever bean is current.
                    if (curFrame != null && curFrame.hasNextFrame()) {
                        send(curFrame);
                    } else {
                        // 最后一帧数据已发送完成，在规定时间内没有收到返回数据，直接报错离场逻辑处理；
                        bleLog.W("打开发送-接收超时监听：60秒");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bleLog.W("数据发送-接收超时：" + isReaded);
                                if (!isReaded) {
                                    send_statue = BLE_SEND_STATUE_FINISH;
                                    onHandlerError(address, ERROR_CODE_RECEIVE_TIMEOUT);
                                }
                            }
                        }, 60 * 1000);
                    }

                    if (callback != null) {
                        callback.onWriteSuccess(address);
                    }
                }
            }

            // Any reply clears all pending timeouts first. A matching check ends the transfer with
            // FINISH and the status word; a failed check or a reply that is too short resends the
            // current frame, within the send_times limit.
            @Override
            public void onResult(String address, byte[] data) {
                bleLog.V("onResult: " + Arrays.toString(data));
                isWrited = true;
                isReaded = true;
                handler.removeCallbacksAndMessages(null);

                if (isStopSend) {
                    System.out.println("already stop send.");
                    send_statue = BLE_SEND_STATUE_FINISH;
                    return;
                }
                // The last two bytes must equal GetCheck of the rest. For example, 10 bytes split
                // into 8 for payload and 2 for checkBytes. A reply shorter than 2 bytes is retried
                // like a check failure.
                if (data != null && data.length >= 2) {
                    byte[] payload = new byte[data.length - 2];
                    byte[] checkBytes = new byte[2];
                    System.arraycopy(data, 0, payload, 0, data.length - 2);
                    System.arraycopy(data, data.length - 2, checkBytes, 0, 2);
                    byte[] check = APDUPackage.GetCheck(payload);
                    // 校验判断
                    if (check[0] == checkBytes[0] && check[1] == checkBytes[1]) {
                        // The decoded payload's last two bytes are the status word and the rest is
                        // data: 6 decoded bytes give 4 data bytes, with sw taken from bytes 4 and
                        // 5.
                        byte[] source = apduFactory.decode(payload);
                        // 校验通过
                        bleLog.V("校验通过: " + APDUPackage.bytesToHexString(source));
                        byte[] sw = new byte[2];
                        byte[] resultdata = new byte[source.length - 2];
                        System.arraycopy(source, 0, resultdata, 0, source.length - 2);
                        System.arraycopy(source, source.length - 2, sw, 0, 2);
                        send_statue = BLE_SEND_STATUE_FINISH;
                        onHandlerResult(address, sw, resultdata);  // 对外返回数据
                    } else {
                        bleLog.E("校验失败");
                        reSend(curFrame);  // 重发，次数不超过3次
                    }
                } else {
                    reSend(curFrame);  // 重发，次数不超过3次
                }
            }

            // Acts on the report's first byte. 0x00 rebuilds a frame as 0x02 plus the bytes from
            // index 2 on. 0x01 with more than three bytes and 0x02 at index 2 sends the bytes from
            // index 2 on. Every other case resends curFrame, and reports shorter than two bytes
            // only clear the timeouts. Rebuilt frames go through send, so they become curFrame and
            // a later reSend repeats them.
            @Override
            public void onLossData(String address, byte[] data) {
                bleLog.V("onLossData: " + Arrays.toString(data));
                isWrited = true;
                isReaded = true;
                handler.removeCallbacksAndMessages(null);

                if (isStopSend) {
                    System.out.println("already stop send.");
                    send_statue = BLE_SEND_STATUE_FINISH;
                    return;
                }
                if (data != null && data.length >= 2) {
                    if (data[0] == (byte) 0x00) {
                        // 发送包结果 FN 错误，重发；
                        byte[] sendBytes = new byte[data.length - 1];
                        sendBytes[0] = 0x02;
                        System.arraycopy(data, 2, sendBytes, 1, data.length - 2);
                        FrameBean frameBean = new FrameBean(1, sendBytes);
                        send(frameBean);
                    } else if (data[0] == (byte) 0x01) {
                        // 接收包结果 FN 错误
                        if (data.length > 3) {
                            if (data[2] != (byte) 0x02) {
                                // 非发送包结果，重发
                                reSend(curFrame);
                            } else {
                                // 发送包结果 FN 错误，重发；
                                byte[] sendBytes = new byte[data.length - 2];
                                // The bytes from index 2 already start with 0x02 here: 01 x 02 y z
                                // becomes 02 y z.
                                System.arraycopy(data, 2, sendBytes, 0, data.length - 2);
                                FrameBean frameBean = new FrameBean(1, sendBytes);
                                send(frameBean);
                            }
                        } else {
                            reSend(curFrame);
                        }
                    } else {
                        // 未识别FN，重发
                        reSend(curFrame);
                    }
                }
            }

            // Clears the timeouts and marks the reply as arrived without finishing; the transfer
            // stays BUSY until onResult, onLossData or onError.
            @Override
            public void onReceiveData(String address, byte[] data) {
                bleLog.V("onReceiveData: " + BLEUtil.bytesToHexString(data));
                if (!isReaded) {
                    bleLog.W("关闭发送-接收超时监听: " + isReaded);
                }
                isWrited = true;
                isReaded = true;
                handler.removeCallbacksAndMessages(null);
            }

            // Ends the transfer with the generic code -1, the value of ERROR_CODE_BLE, unless it
            // was stopped.
            @Override
            public void onError(String address) {
                bleLog.V("onError");
                bleLog.W("关闭超时监听: isWrited=" + isWrited + ";   isReaded=" + isReaded);
                isWrited = true;
                isReaded = true;
                handler.removeCallbacksAndMessages(null);
                send_statue = BLE_SEND_STATUE_FINISH;

                if (isStopSend) {
                    System.out.println("already stop send.");
                    return;
                }
                onHandlerError(address, -1);
            }
        });
    }

    /**
     * Same flow as sendBySingleConnect, but through BLEMultiConnect and addressed to the given
     * device; onResult differs in how it splits the reply.
     */
    private void sendByMultiConnect(String address, byte[] sendData) {
        bleLog.V("多连接发送数据");
        BLEMultiConnect.getInstance().writeCharacteristic(address, sendData, new BLEMultiConnect.Callback() {
            @Override
            public void onWriteSuccess(String address, byte[] data) {
                bleLog.V("onWriteSuccess: " + BLEUtil.bytesToHexString(data));
                send_times = 0;
                if (isStopSend) {
                    System.out.println("already stop send.");
                    send_statue = BLE_SEND_STATUE_FINISH;
                    isWrited = true;
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                if (!isWrited) {
                    isWrited = true;
                    handler.removeCallbacksAndMessages(null);
                }
                if (!isReaded) {
                    if (curFrame != null && curFrame.hasNextFrame()) {
                        send(curFrame);
                    } else {
                        // 最后一帧数据已发送完成，在规定时间内没有收到返回数据，直接报错离场逻辑处理；
                        bleLog.W("打开发送-接收超时监听：60秒");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bleLog.W("数据发送-接收超时：" + isReaded);
                                if (!isReaded) {
                                    send_statue = BLE_SEND_STATUE_FINISH;
                                    onHandlerError(address, ERROR_CODE_RECEIVE_TIMEOUT);
                                }
                            }
                        }, 60 * 1000);
                    }

                    if (callback != null) {
                        callback.onWriteSuccess(address);
                    }
                }
            }

            @Override
            public void onResult(String address, byte[] data) {
                bleLog.V("onResult: " + Arrays.toString(data));
                isWrited = true;
                isReaded = true;
                handler.removeCallbacksAndMessages(null);

                if (isStopSend) {
                    System.out.println("already stop send.");
                    send_statue = BLE_SEND_STATUE_FINISH;
                    return;
                }
                if (data != null && data.length >= 2) {
                    byte[] payload = new byte[data.length - 2];
                    byte[] checkBytes = new byte[2];
                    System.arraycopy(data, 0, payload, 0, data.length - 2);
                    System.arraycopy(data, data.length - 2, checkBytes, 0, 2);
                    byte[] check = APDUPackage.GetCheck(payload);
                    // 校验判断
                    if (check[0] == checkBytes[0] && check[1] == checkBytes[1]) {
                        // 校验通过
                        bleLog.V("校验通过");
                        // On this path the status word and data are cut from payload as received,
                        // without apduFactory.decode.
                        byte[] sw = new byte[2];
                        // A 10-byte reply gives an 8-byte payload; bytes 0 to 5 become the data
                        // and bytes 6 and 7 the status word.
                        byte[] resultdata = new byte[payload.length - 2];
                        System.arraycopy(payload, 0, resultdata, 0, payload.length - 2);
                        System.arraycopy(payload, payload.length - 2, sw, 0, 2);
                        send_statue = BLE_SEND_STATUE_FINISH;
                        onHandlerResult(address, sw, resultdata);  // 对外返回数据
                    } else {
                        bleLog.E("校验失败");
                        reSend(curFrame);  // 重发，次数不超过3次
                    }
                } else {
                    reSend(curFrame);  // 重发，次数不超过3次
                }
            }

            // Same lost-data handling as the single-connection path.
            @Override
            public void onLossData(String address, byte[] data) {
                bleLog.V("onLossData: " + Arrays.toString(data));
                isWrited = true;
                isReaded = true;
                handler.removeCallbacksAndMessages(null);

                if (isStopSend) {
                    System.out.println("already stop send.");
                    send_statue = BLE_SEND_STATUE_FINISH;
                    return;
                }
                if (data != null && data.length >= 2) {
                    if (data[0] == (byte) 0x00) {
                        // 发送包结果 FN 错误，重发；
                        byte[] sendBytes = new byte[data.length - 1];
                        sendBytes[0] = 0x02;
                        System.arraycopy(data, 2, sendBytes, 1, data.length - 2);
                        FrameBean frameBean = new FrameBean(1, sendBytes);
                        send(frameBean);
                    } else if (data[0] == (byte) 0x01) {
                        // 接收包结果 FN 错误
                        if (data.length > 3) {
                            if (data[2] != (byte) 0x02) {
                                // 非发送包结果，重发
                                reSend(curFrame);
                            } else {
                                // 发送包结果 FN 错误，重发；
                                byte[] sendBytes = new byte[data.length - 2];
                                System.arraycopy(data, 2, sendBytes, 0, data.length - 2);
                                FrameBean frameBean = new FrameBean(1, sendBytes);
                                send(frameBean);
                            }
                        } else {
                            reSend(curFrame);
                        }
                    } else {
                        // 未识别FN，重发
                        reSend(curFrame);
                    }
                }
            }

            @Override
            public void onReceiveData(String address, byte[] data) {
                bleLog.V("onReceiveData: " + BLEUtil.bytesToHexString(data));
                if (!isReaded) {
                    bleLog.W("关闭发送-接收超时监听: " + isReaded);
                }
                isWrited = true;
                isReaded = true;
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onError(String address) {
                bleLog.V("onError");
                bleLog.W("关闭超时监听: isWrited=" + isWrited + ";   isReaded=" + isReaded);
                isWrited = true;
                isReaded = true;
                handler.removeCallbacksAndMessages(null);
                send_statue = BLE_SEND_STATUE_FINISH;

                if (isStopSend) {
                    System.out.println("already stop send.");
                    return;
                }
                onHandlerError(address, -1);
            }
        });
    }

    /**
     * Posts the result to the main thread and reads callback only when the post runs, so a
     * callback replaced in between receives it.
     */
    private synchronized void onHandlerResult(String address, byte[] sw, byte[] data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    bleLog.I("callback onResult.");
                    callback.onResult(address, sw, data);
                } else {
                    bleLog.E("callback is null.");
                }
            }
        });
    }

    /**
     * Once stopped, it drops the error and marks FINISH. Otherwise it posts the error to the main
     * thread, where a null callback means nobody receives it.
     */
    private synchronized void onHandlerError(String address, int code) {
        if (isStopSend) {
            System.out.println("already stop send. onHandlerError:" + code);
            send_statue = BLE_SEND_STATUE_FINISH;
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(address, code);
                }
            }
        });
    }

    /**
     * Removes every pending timeout and queued callback post; replies that still arrive see
     * isStopSend and only set FINISH. The next sendApdu clears the flag.
     */
    public void stopSend() {
        isStopSend = true;
        send_statue = BLE_SEND_STATUE_FINISH;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * onResult gets the two status-word bytes and the data before them; errorCode is one of the
     * ERROR_CODE values.
     */
    public interface Callback {
        void onStartWrite(String address);

        void onWriteSuccess(String address);

        void onResult(String address, byte[] sw, byte[] data);

        void onError(String address, int errorCode);
    }

}
