/*
 * Computes a 16-bit CRC and converts it between int, hex text and two-byte arrays. calcCrc16
 * produces the int; getCrcBytes turns it into low-byte-first bytes and getCrc(int) into
 * high-byte-first hex text. The getCrc overloads for bytes and hex text read a low-byte-first pair
 * back into the int.
 */
package cn.talrolor.blelibrary.util;

public class CRCUtil {

    /**
     * 将两个字节的byte数组(低在前，高在后)转换为int类型的Crc16值
     * @param CbCRC byte[2] 不能为空，一般是根据CRC16校验的byte[]转好的最后返回的两个字节，共16位，一个byte8位
     * @return Crc16的int值
     * */
    public static int getCrc(byte[] CbCRC){
        // Swapping puts the high byte first for bytes2Int: {0x37, 0x4B} gives 0x4B37. CbCRC must
        // hold at least two bytes.
        byte[] ret = new byte[2];
        ret[0] = CbCRC[1];
        ret[1] = CbCRC[0];
        return bytes2Int(ret);
    }

    public static int getCrc(String hexCrc){
        // Reads hex in the same low-byte-first order, so "374B" gives 0x4B37; fewer than four hex
        // digits throws.
        byte[] CbCRC = hexStringToBytes(hexCrc);
        byte[] ret = new byte[2];
        ret[0] = CbCRC[1];
        ret[1] = CbCRC[0];
        return bytes2Int(ret);
    }

    public static String getCrc(int intCrc){
        // Unlike getCrcBytes, the text is high byte first: 0x4B37 gives "4B37". getUCrc and
        // getDCrc below take its first and second halves.
        return String.format("%04X", intCrc);
    }

    public static String getUCrc(int intCrc) {
        String ret = String.format("%04X", intCrc);
        return ret.substring(0,2);
    }

    public static String getDCrc(int intCrc) {
        String ret = String.format("%04X", intCrc);
        return ret.substring(2,4);
    }

    public static byte[] getCrcBytes(int intCrc){
        // For 0x4B37 the hex "4B37" decodes to {0x4B, 0x37}, and swapping gives {0x37, 0x4B},
        // which getCrc(byte[]) turns back into 0x4B37.
        String hexCrc = String.format("%04X", intCrc);
        byte[] Crc = new byte[2];
        byte[] CbCRC = hexStringToBytes(hexCrc);
        Crc[0] = CbCRC[1];
        Crc[1] = CbCRC[0];
        return Crc;
    }

    /**
     * 计算CRC16校验码
     *
     * @param content
     *            需要计算校验码的byte数组
     */
    public static int calcCrc16(byte[] content) {
        // Each byte is XORed into the low end and shifted out bit by bit; starting at 0xFFFF and
        // XORing only 16-bit values keeps the result within 0..0xFFFF. Empty content returns
        // 0xFFFF.
        int crc = 0xffff;
        int polynomial = 0xa001; // 0x8005按位反转后的多项式
        for (int i = 0; i < content.length; i++) {
            crc ^= (content[i] & 0xff);
            for (int j = 0; j < 8; j++) {
                if ((crc & 0x01) != 0) {
                    crc = (crc >> 1) ^ polynomial;
                } else {
                    crc = crc >> 1;
                }
            }
        }
        return crc;
    }

    // 16进制string转byte
    public static byte[] hexStringToBytes(String hexString) {
        if ((hexString == null) || (hexString.equals(""))) {
            return null;
        } else {
            hexString = hexString.toUpperCase();
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] d = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789ABCDEF".indexOf(hexChars[pos]) << 4;
                int low = "0123456789ABCDEF".indexOf(hexChars[pos + 1]);
                d[i] = (byte) (high | low);
            }
            return d;
        }
    }

    // byte转16进制string
    public static String bytesToHexString(byte[] src) {
        StringBuffer stringBuilder = new StringBuffer(src.length);
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv.toUpperCase());
        }
        return stringBuilder.toString();
    }

    /*    将多字节转换为int类型的正数
     *    @param bys转换的字节数组
     *    @return 返回转换后的int类型的正数
     */
    public static int bytes2Int(byte[] bys) {
        int result = 0;
        for (byte b : bys) {
            result = (result << 8) | (b & 255);
        }
        return result;//返回int类型的正数
    }
}
