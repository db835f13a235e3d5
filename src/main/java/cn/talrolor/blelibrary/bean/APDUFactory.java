package cn.talrolor.blelibrary.bean;

/**
 * APDU转码接口：实际数据传输前，先进行数据转码
 */

public interface APDUFactory {

    /**
     * APDU数据解码
     */
    byte[] decode(byte[] message);

    /**
     * APDU数据编码
     */
    byte[] encode(byte[] message);
}
