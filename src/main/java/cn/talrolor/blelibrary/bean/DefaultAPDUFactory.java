/*
 * Pass-through APDU codec: decode and encode both return the very array they were given,
 * unchanged.
 */
package cn.talrolor.blelibrary.bean;

/**
 * APDUFactory的默认实现类，默认不进行任何转码
 */
public class DefaultAPDUFactory implements APDUFactory {

    @Override
    public byte[] decode(byte[] message) {
        return message;
    }

    @Override
    public byte[] encode(byte[] message) {
        return message;
    }
}
