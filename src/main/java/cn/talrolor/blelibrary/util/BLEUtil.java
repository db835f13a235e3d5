/*
 * Holds two byte helpers: an uppercase hex encoder writing two digits per byte, which returns ""
 * for null, and int2Bytes.
 */
package cn.talrolor.blelibrary.util;

public class BLEUtil {


    // byte转16进制string
    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return "";
        }
        StringBuffer hex = new StringBuffer(src.length);
        int v = 0;
        for (byte aSrc : src) {
            v = aSrc & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                hex.append(0);
            }
            hex.append(hv.toUpperCase());
        }
        return hex.toString();

    }

    public static byte[] int2Bytes(int i) {
        byte[] bs = new byte[2];
        for (int s=0; s<2; s++) {
            // s = 0 takes i >>> 8 and s = 1 takes i, so the low 16 bits come out high byte first:
            // 0x1234 gives {0x12, 0x34}, and higher bits are dropped.
            bs[s]= (byte) (i >>> (8-s*8));
        }
        return bs;
    }
}
