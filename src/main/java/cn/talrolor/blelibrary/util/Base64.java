package cn.talrolor.blelibrary.util;

/**
 * Base64 text to bytes (standard alphabet), over Android's codec.
 */
public class Base64 {

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
