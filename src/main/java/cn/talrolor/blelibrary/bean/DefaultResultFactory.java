/*
 * Single-frame result handler: each call to onParseData copies the incoming bytes into a private
 * array and reports completion at once, so onGetResult and onGetFrameData() return that copy until
 * release clears it.
 */
package cn.talrolor.blelibrary.bean;

/**
 * BLEResultFactory的默认实现子类
 */

public class DefaultResultFactory implements BLEResultFactory {

    private int length = 0;
    private byte[] result;

    @Override
    public int onParseData(byte[] data) {
        // On null input the previous copy is kept, yet the method still reports PARSE_DATA_FINISH.
        if (data != null) {
            length = data.length;
            result = new byte[length];
            System.arraycopy(data, 0, result, 0, length);
        }
        return BLEResultFactory.PARSE_DATA_FINISH;
    }

    @Override
    public byte[] onGetFrameData(int index) {
        return null;
    }

    @Override
    public byte[] onGetFrameData() {
        return result;
    }

    @Override
    public byte[] onGetResult() {
        return result;
    }

    @Override
    public byte[] onGetLossFrame() {
        return null;
    }

    @Override
    public void release() {
        length = 0;
        result = null;
    }
}
