/*
 * Byte-for-byte substitution codec driven by the table gnDecodeMap. decode replaces each byte with
 * the table entry at its unsigned value. encode searches the table for the byte's value and emits
 * the position where it is found. For any value that appears at exactly one table position,
 * encoding a decoded byte gives back the original; both methods return a new array of the same
 * length, or null for null input.
 */
package cn.talrolor.blelibrary.bean;

public class ParkELockAPDUFactory implements APDUFactory {

    /**
     * 256-entry substitution table indexed by unsigned byte value.
     */
    private int[] gnDecodeMap = new int[]{
            188, 187, 211, 88, 225, 149, 207, 0, 7, 155, 89, 159, 116, 206, 219, 142,
            135, 134, 125, 80, 139, 113, 86, 140, 143, 156, 138, 180, 56, 99, 83, 178,
            171, 94, 181, 244, 21, 252, 5, 23, 98, 24, 45, 25, 166, 44, 27, 100,
            47, 182, 71, 58, 78, 108, 87, 109, 196, 55, 93, 127, 90, 85, 111, 153,
            241, 110, 217, 115, 189, 162, 114, 227, 15, 33, 14, 118, 112, 255, 120, 1,
            91, 164, 204, 172, 235, 63, 214, 73, 107, 102, 48, 96, 213, 38, 167, 72,
            121, 126, 123, 160, 76, 132, 224, 152, 8, 157, 74, 81, 176, 141, 163, 148,
            173, 79, 199, 158, 41, 247, 195, 203, 179, 106, 202, 186, 104, 57, 205, 65,
            220, 218, 237, 223, 119, 198, 31, 43, 101, 222, 2, 228, 67, 82, 229, 10,
            37, 35, 46, 246, 147, 128, 39, 130, 75, 34, 165, 131, 51, 191, 133, 129,
            221, 175, 194, 185, 54, 97, 117, 210, 177, 6, 77, 208, 136, 239, 9, 151,
            124, 184, 69, 192, 240, 62, 248, 20, 193, 251, 52, 92, 190, 183, 22, 19,
            170, 105, 13, 249, 232, 234, 150, 146, 29, 226, 231, 236, 32, 230, 238, 66,
            70, 28, 200, 144, 26, 61, 68, 30, 17, 64, 243, 59, 4, 84, 11, 3,
            49, 174, 253, 242, 60, 137, 95, 16, 122, 18, 103, 161, 201, 53, 36, 50,
            233, 250, 169, 197, 168, 154, 40, 216, 209, 145, 245, 254, 215, 12, 42, 212};


    /**
     * APDU数据解码
     */
    @Override
    public byte[] decode(byte[] message) {
        byte[] result = null;
        if (message != null) {
            result = new byte[message.length];
            for (int i = 0; i < message.length; i++) {
                // The unsigned value selects the entry, so (byte)0xFF indexes position 255 rather
                // than a negative slot.
                result[i] = (byte) gnDecodeMap[byte2Int(message[i])];
            }
        }
        return result;
    }

    /**
     * APDU数据编码
     */
    @Override
    public byte[] encode(byte[] message) {
        byte[] result = null;
        if (message != null) {
            result = new byte[message.length];
            for (int i = 0; i < message.length; i++) {
                result[i] = message[i];
                // Reverse lookup: takes the first table position holding this byte's value; if no
                // position matches, the copied byte stays unchanged. Costs up to 256 comparisons
                // per byte.
                for (int j = 0; j < 256; ++j) {
                    if (byte2Int(message[i]) == byte2Int((byte) gnDecodeMap[j])) {
                        result[i] = (byte) j;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 将16进制数据转换为字符串
     */
    private String bytesToHexString(byte[] src) {
        // Formats bytes as uppercase two-digit hex; null yields an empty string.
        if (src == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer(src.length);
        String hex;
        for (int i = 0; i < src.length; i++) {
            hex = Integer.toHexString(src[i] & 0xFF);
            if (hex.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(hex.toUpperCase());
        }
        return stringBuffer.toString();
    }

    /**
     * 将1个字节的byte转换为int
     */
    private int byte2Int(byte b) {
        // Masks to 0..255, e.g. (byte)0x80 is -128 in Java but becomes 128.
        return b & 0xFF;
    }
}
