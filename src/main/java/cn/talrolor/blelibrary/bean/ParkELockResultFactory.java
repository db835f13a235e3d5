/*
 * Reassembles a multi-frame response one packet per onParseData call. Each packet's two-byte head
 * is read through APDUPackage.OperRecHead into four values that the code uses as a type flag,
 * payload length, total frame count and frame index, and the payload is stored in the slot for
 * that index. The first data packet fixes the frame count and, if a TimeoutCallback was given,
 * starts a main-thread timer of outTime times that count. Reception ends when the last index
 * arrives or every slot is filled: a full set is concatenated into onGetResult, otherwise
 * onGetLossFrame lists the missing indices, as the timer also does if it fires first. State
 * persists across calls, so release must run before the next message, and the synchronized methods
 * and the timer share the instance lock.
 */
package cn.talrolor.blelibrary.bean;

import android.os.Handler;
import android.os.Looper;

import cn.talrolor.blelibrary.util.APDUPackage;
import cn.talrolor.blelibrary.util.BLELog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 返回数据解析：需要重新对返回数据进行校验，实现重发机制
 */

public class ParkELockResultFactory implements BLEResultFactory {

    /**
     * Total frame count of the current message, -1 until the first data packet sets it.
     */
    private int size = -1;
    /**
     * Length of the assembled payload, set by initLength just before assembly.
     */
    private int length = -1;
    /**
     * Index of the most recent data packet that passed validation, read by onGetFrameData().
     */
    private int index = -1;
    private byte[] result;
    /**
     * Byte 0 is 1 when echoing a peer packet flagged type 1 and 0 when built here, byte 1 is 0,
     * and the rest are either the peer's bytes or missing frame indices.
     */
    private byte[] lossFrame;
    private FrameData[] frameDatas;
    /**
     * Per-frame wait in milliseconds; the timer waits outTime * size, e.g. 1000 * 3 = 3000 ms for
     * a 3-frame message.
     */
    private long outTime = 1000;
    /**
     * Once true, a pending timeout does nothing; only release clears it.
     */
    private boolean isFinished = false;
    /**
     * Keeps a single timer per message.
     */
    private boolean isStartCheck = false;
    /**
     * Bound to the main looper, so the timeout runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private BLELog bleLog = new BLELog("DoorBLEResultFactory");
    private TimeoutCallback callback = null;

    public interface TimeoutCallback {
        void onTimeout(byte[] frameLoss);
    }

    public ParkELockResultFactory() {

    }

    public ParkELockResultFactory(TimeoutCallback callback) {
        this.callback = callback;
    }

    public ParkELockResultFactory(long outTime, TimeoutCallback callback) {
        this.outTime = outTime;
        this.callback = callback;
    }

    public ParkELockResultFactory setEnable(boolean isEnable) {
        bleLog.setEnable(isEnable);
        return this;
    }

    /**
     * Affects only a timer posted after this call, and release resets it to 1000.
     */
    public void setOutTime(long outTime) {
        this.outTime = outTime;
    }

    /**
     * 解析返回的数据
     *
     * @param data : 返回的数据
     * @return : -2：数据解析错误、-1：需要重发如下数据、 1：所有数据接收到并且解析完成
     */
    @Override
    public synchronized int onParseData(byte[] data) {
        bleLog.V("onParseData: " + Arrays.toString(data));
        // Status code; this local shadows the byte[] field result, which only initResult writes.
        int result;
        // Packets shorter than the two head bytes are rejected without touching any state.
        if (data != null && data.length >= 2) {
            //1.解析每帧数据的head
            byte[] head = new byte[2];
            System.arraycopy(data, 0, head, 0, 2);
            int[] frameHead = APDUPackage.OperRecHead(head);
            bleLog.V("指令头部解析：head=" + Arrays.toString(frameHead));
            if (frameHead != null && frameHead.length == 4) {
                // A type-1 packet is not stored as a frame: its bytes after the head are copied
                // behind the marker 1, 0, e.g. head plus 05 07 gives lossFrame 01 00 05 07, and
                // PARSE_DATA_LOSS is returned.
                if (frameHead[0] == 1) {
                    if (data.length > 2) {
                        lossFrame = new byte[data.length];
                        lossFrame[0] = 1;
                        lossFrame[1] = 0;
                        System.arraycopy(data, 2, lossFrame, 2, data.length - 2);
                    } else {
                        lossFrame = new byte[2];
                        lossFrame[0] = 1;
                        lossFrame[1] = 0;
                    }
                    result = PARSE_DATA_LOSS;
                } else {
                    //给数据帧进行分类：根据数据的总帧数决定数据帧数组的长度
                    if (frameDatas == null) {
                        size = frameHead[2];
                        frameDatas = new FrameData[size];
                    }
                    // Posted before the packet is validated, so even a packet rejected below
                    // starts the timer; without a callback no timer runs.
                    if (!isStartCheck && callback != null) {
                        bleLog.W("打开接收超时监听：" + (outTime * size));
                        isStartCheck = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (ParkELockResultFactory.this) {
                                    bleLog.W("接收超时：" + isFinished);
                                    isStartCheck = false;
                                    // Does nothing if reception already ended; otherwise clears
                                    // all pending handler messages and reports the missing
                                    // indices, e.g. size 3 with frames 0 and 2 stored gives 00 00
                                    // 01.
                                    if (!isFinished) {
                                        isFinished = true;
                                        handler.removeCallbacksAndMessages(null);
                                        List<Byte> index = getNullBagDataIndex();
                                        if (index != null) {
                                            lossFrame = new byte[index.size() + 2];
                                            for (int i = 0; i < index.size(); i++) {
                                                lossFrame[i + 2] = index.get(i);
                                            }
                                        } else {
                                            lossFrame = new byte[2];
                                        }
                                        lossFrame[0] = 0;
                                        lossFrame[1] = 0;
                                        callback.onTimeout(lossFrame);
                                    }
                                }
                            }
                        }, outTime * size);
                    }

                    //2.判断数据帧是否异常
                    if (frameHead[2] != size) {
                        bleLog.V("数据总帧数不对：" + size + " != " + frameHead[2]);
                        return PARSE_DATA_ERROR;
                    }
                    // The head's payload length must fit in the packet; bytes beyond it are
                    // ignored.
                    if (data.length < frameHead[1] + 2) {
                        bleLog.E("数据丢失，长度不足");
                        return PARSE_DATA_ERROR;
                    }
                    // A repeated index is rejected and the stored copy is kept.
                    if (isReceived(frameHead[3])) {
                        bleLog.V("该帧已经接收过");
                        return PARSE_DATA_ERROR;
                    }

                    //3.数据保存
                    index = frameHead[3];
                    List<Byte> indexList = getNullBagDataIndex();
                    // An index at or beyond the slot array is not stored, though index was already
                    // set to it.
                    if (indexList != null && indexList.size() > 0 && frameDatas.length > index) {
                        byte[] frameData = new byte[frameHead[1]];
                        System.arraycopy(data, 2, frameData, 0, frameHead[1]);
                        frameDatas[frameHead[3]] = new FrameData(frameHead[0], frameHead[1], frameHead[2], frameHead[3], frameData);
                    }

                    //4.判断总包数据是否完整接收
                    List<Byte> indexs = getNullBagDataIndex();
                    // Arrival of the last index ends reception even while earlier frames are
                    // missing, e.g. size 3 receiving 0 then 2 ends with lossFrame 00 00 01 and
                    // PARSE_DATA_LOSS. The timer is cancelled in both outcomes.
                    if (frameHead[3] == frameHead[2] - 1 || (indexs != null && indexs.size() == 0)) {
                        bleLog.W("数据接收完毕，关闭接收超时监听");
                        isStartCheck = false;
                        isFinished = true;
                        handler.removeCallbacksAndMessages(null);
                        if (indexs != null && indexs.size() == 0) {
                            initResult();
                            result = PARSE_DATA_FINISH;
                        } else {
                            if (indexs != null) {
                                lossFrame = new byte[indexs.size() + 2];
                                for (int i = 0; i < indexs.size(); i++) {
                                    lossFrame[i + 2] = indexs.get(i);
                                }
                            } else {
                                lossFrame = new byte[2];
                            }
                            lossFrame[0] = 0;
                            lossFrame[1] = 0;
                            result = PARSE_DATA_LOSS;
                        }
                    } else {
                        bleLog.V("指令返回包还有未接收的包");
                        result = PARSE_DATA_START;
                    }
                }
            } else {
                bleLog.V("指令头部解析错误");
                result = PARSE_DATA_ERROR;
            }
        } else {
            result = PARSE_DATA_ERROR;
        }
        return result;
    }

    @Override
    public byte[] onGetFrameData(int index) {
        byte[] frameData = null;
        // Null for an index outside the slot array or not yet received.
        if (frameDatas != null && frameDatas.length > index && frameDatas[index] != null) {
            frameData = frameDatas[index].data;
        }
        return frameData;
    }

    @Override
    public byte[] onGetFrameData() {
        byte[] frameData = null;
        // Reads the slot of the latest validated packet's index.
        if (index >= 0 && frameDatas != null && frameDatas.length > index) {
            frameData = frameDatas[index].data;
        }
        return frameData;
    }

    @Override
    public byte[] onGetResult() {
        // Null until a complete message has been assembled, and again after release.
        return result;
    }

    @Override
    public byte[] onGetLossFrame() {
        return lossFrame;
    }

    @Override
    public synchronized void release() {
        // Cancels any pending timeout first so it cannot fire against cleared state; the callback
        // is kept, but outTime returns to 1000.
        handler.removeCallbacksAndMessages(null);
        length = -1;
        size = -1;
        index = -1;
        result = null;
        frameDatas = null;
        lossFrame = null;
        isStartCheck = false;
        isFinished = false;
        outTime = 1000;
    }

    /**
     * 是否接受过该帧数据
     *
     * @param index : 检查的帧数
     */
    public boolean isReceived(int index) {
        // Reads the slot array without taking the lock; an index beyond the array counts as not
        // received.
        return (frameDatas != null
                && frameDatas.length > index
                && frameDatas[index] != null
                && frameDatas[index].data != null);
    }

    /**
     * 检查包数据接收完整性，例如：size=3，保存了2帧数据，返回[2]，如果全缺，返回[0,1,2]，如果全有，返回[]
     *
     * @return : null：错误、empty：完整, not null：缺几帧的索引
     */
    private List<Byte> getNullBagDataIndex() {
        List<Byte> nullBagDataIndex = null;
        // Null before the slot array exists; otherwise an empty list means every slot holds data.
        if (frameDatas != null && size >= 1 && frameDatas.length == size) {
            nullBagDataIndex = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                if (frameDatas[i] == null || frameDatas[i].data == null) {
                    // Indices are stored as bytes to match the loss-report layout.
                    nullBagDataIndex.add((byte) i);
                }
            }
            bleLog.V("index=" + parseListToString(nullBagDataIndex));
        }
        return nullBagDataIndex;
    }

    /**
     * 将List<Byte>转换为String
     */
    private String parseListToString(List<Byte> dataList) {
        StringBuffer data = new StringBuffer();
        data.append("[");
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (i != 0) {
                    data.append(", " + Byte.toString(dataList.get(i)));
                } else {
                    data.append(Byte.toString(dataList.get(i)));
                }
            }
        }
        return data.append("]").toString();
    }

    /**
     * 获取包长度，错误，则为-1
     */
    private int initLength() {
        int length;
        if (frameDatas != null) {
            length = 0;
            // Sums the declared payload lengths, e.g. frames of 18, 18 and 4 bytes give 40.
            for (FrameData frameData : frameDatas) {
                if (frameData != null) {
                    length = length + frameData.length;
                }
            }
        } else {
            length = -1;
        }
        return length;
    }

    /**
     * 组装完整数据
     *
     * @return
     */
    private byte[] initBagData() {
        if (frameDatas == null || size < 1 || frameDatas.length != size) {
            bleLog.E("initBagData: 组装数据帧异常");
            return null;
        }
        int startIndex = 0;
        // The buffer size comes from the length field, so initLength must run first; frames are
        // concatenated in index order, and any mismatched slot aborts with null.
        byte[] data = new byte[length];
        for (FrameData frameData : frameDatas) {
            if (frameData != null && frameData.data != null && frameData.data.length == frameData.length) {
                System.arraycopy(frameData.data, 0, data, startIndex, frameData.length);
                startIndex = startIndex + frameData.length;
            } else {
                bleLog.E("initBagData: 组装数据帧错误");
                return null;
            }
        }
        bleLog.V("initBagData: data=" + Arrays.toString(data));
        return data;
    }

    /**
     * 重新初始化有效数据
     */
    private void initResult() {
        // Assembles only when every slot is filled; length is computed before initBagData because
        // that method sizes its buffer from it.
        List<Byte> indexs = getNullBagDataIndex();
        if (indexs != null && indexs.size() == 0) {
            //初始化数据的实际长度
            length = initLength();
            //1.数据组装
            byte[] data = initBagData();

            // On any assembly mismatch result keeps its previous value and only an error is
            // logged.
            if (data != null && data.length == length) {
                //2.有效数据保存
                result = new byte[length];
                System.arraycopy(data, 0, result, 0, length);
                bleLog.V("initResult: 长度=" + result.length + "   result=" + Arrays.toString(result));
            } else {
                bleLog.E("initResult: 错误");
            }
        }
    }


    private static class FrameData {
        private int type;       //(byte1<<7 & 0x80)
        private int length;     //(byte1 & 0x7F)
        private int size;       //(byte2<<4 & 0xF0)
        private int index;      //(byte2 & 0x0F)
        private byte[] data;    //有效数据

        public FrameData(int type, int length, int size, int index, byte[] data) {
            this.type = type;
            this.length = length;
            this.size = size;
            this.index = index;
            this.data = data;
        }

        @Override
        public String toString() {
            return "FrameData{" +
                    "type=" + type +
                    ", length=" + length +
                    ", size=" + size +
                    ", index=" + index +
                    ", data=" + Arrays.toString(data) +
                    '}';
        }
    }
}
