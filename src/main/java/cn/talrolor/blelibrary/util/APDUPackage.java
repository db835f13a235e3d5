/*
 * Builds and reads the two-byte frame header used on the phone side, checksums and MACs data, and
 * converts between bytes, hex text and ints. getSendData asks getHeadParam for header fields taken
 * from the payload, packs them with getSendHead and prepends them; OperRecHead unpacks a received
 * header with the same bit layout. GetMacB chains Aes or Des block encryptions over the data and
 * pads the tail before a final encryption. All methods are static and there are no fields, so
 * calls can be made in any order.
 */
package cn.talrolor.blelibrary.util;

import android.text.TextUtils;

import java.util.UUID;

// 提供给手机端用的
public class APDUPackage {

    // 获取底层指令字长
    public static byte[] getSendHead(int[] HeadParam) {
        // Byte 0 holds HeadParam[0] in bit 7 and HeadParam[1] in the low bits; byte 1 holds
        // HeadParam[2] in the high nibble and HeadParam[3] in the low nibble, the layout
        // OperRecHead reads back. Example: {0, 5, 1, 0, ...} gives 0x05 0x10.
        byte[] RetHead = new byte[2];
        // get RetHead[0],first 右移7 or last 5位置位
        RetHead[0] = 0;
        RetHead[0] |= HeadParam[0] << 7;      // 分包性
        RetHead[0] |= HeadParam[1];           // 数据
        RetHead[1] = 0;
        RetHead[1] = (byte) (RetHead[1] | (HeadParam[2] << 4));
        RetHead[1] = (byte) (RetHead[1] | HeadParam[3]);
        return RetHead;
    }

    // 获取底层指令字长
    public static int[] getHeadParam(byte[] abData) {
        if (abData == null)
            return null;
        int[] HeadParam;
        // Five slots are filled but getSendHead reads only the first four; the payload length goes
        // into slot 1 unchanged, so a 5-byte payload yields {0, 5, 1, 0, 0}.
        HeadParam = new int[5];
        HeadParam[0] = 0;                               // 是否分包
        HeadParam[1] = abData.length;                   // 数据长度
        HeadParam[2] = 1;                               // 应答数
        HeadParam[3] = 0;                               // 指令字传类型
        HeadParam[4] = 0;                               // 是否采用分包方式进行布局
        return HeadParam;
    }

    // 获取sendData
    public static byte[] getSendData(byte[] abData) {
        if (abData != null) {
            byte[] sendHead;
            // The result is two bytes longer than the payload, with the header at 0..1 and the
            // payload copied from offset 2.
            byte[] sendData = new byte[abData.length + 2];
            int[] HeadParam;
            HeadParam = getHeadParam(abData);
            sendHead = getSendHead(HeadParam);
            if (sendHead != null) {
                System.arraycopy(sendHead, 0, sendData, 0, 2);
                System.arraycopy(abData, 0, sendData, 2, abData.length);
                return sendData;
            }
        }
        return null;
    }

    // 获取返回校验值
    public static byte[] GetCheck(byte[] aData) {
        // Byte 0 accumulates the wrapping sum and byte 1 the XOR of all bytes; for {0x01, 0x02,
        // 0xFF} the sum 0x102 wraps to 0x02 and the XOR is 0xFC. Empty input gives {0, 0}; null
        // input throws.
        byte[] aCheck = new byte[2];
        for (int i = 0; i < aData.length; i++) {
            aCheck[0] += aData[i];
            aCheck[1] ^= aData[i];
        }
        return aCheck;
    }

    //得到手机自己的蓝牙mac
    public static byte[] GetMyDeviceBLEMac(String mac) {
        byte[] btMac = new byte[6];
        // mac must be hex digits with no separators and decode to at least 6 bytes, or the copy
        // below throws.
        byte[] macBuf = hexStringToBytes(mac);
        // 统计为0的字节数，过多时改用随机生成的mac
        int check = 0;
        for (int i = 0; i < macBuf.length; i++) {
            if (macBuf[i] == 0)
                check++;
        }

        if (check >= 2) {
            // UUID.toString is 8-4-4-4-12 hex groups joined by hyphens, so characters 0..7 and
            // 14..17 give 12 hex digits with no hyphen, which decode to the 6 replacement bytes.
            String uuid = UUID.randomUUID().toString();
            String macStr = uuid.substring(0, 8) + uuid.substring(14, 18);
            macBuf = hexStringToBytes(macStr);
        }
        System.arraycopy(macBuf, 0, btMac, 0, 6);
        return btMac;
    }

    //GetMACB,MACLen更改为8或4
    public static byte[] GetMacB(byte[] DivData, byte[] MacData, int DataLen, byte[] key, int AlgKey, int MacLen) {
        int i, j, MacDataLen;
        int sumlen;
        // Block size is 8 bytes for DES and is raised to 16 when AlgKey is 128 for AES.
        int div_Len = 8;
        byte[] Mac_ff = new byte[16]; //加密数据组
        byte[] MacResult = new byte[MacLen];
        byte[] Ret = new byte[0];

        // The chaining value starts from the first 8 bytes of DivData; for AES its second half is
        // the bitwise complement of those bytes. DivData must hold at least 8 bytes.
        System.arraycopy(DivData, 0, Mac_ff, 0, 8);      // init Mac_ff
        if (AlgKey == 128) {		// AES 使用16字节分组，DES 使用8字节分组
            for (i = 0; i < 8; i++) {
                // Initial Mac_ff[8]
                Mac_ff[8 + i] = (byte) ~Mac_ff[i];
            }
            div_Len = 16;
        }
        MacDataLen = 0;
        sumlen = DataLen;

        // 单次加密
        while (sumlen >= div_Len) {
            for (i = 0; i < div_Len; i++) {
                Mac_ff[i] ^= MacData[MacDataLen + i];
            }
            if (AlgKey == 128) {
                Mac_ff = Aes.encrypt(Mac_ff, key);
            } else {
                try {
                    Mac_ff = Des.Des_Encrypt(Mac_ff, key, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MacDataLen += div_Len;
            sumlen -= div_Len;
        }

        // 剩余的一次加密
        if (sumlen == 0) {  // 数据正好分完，补0x80
            for (j = 0; j < div_Len; j++) {
                if (j == 0)
                    Mac_ff[j] ^= 0x80;
                else
                    Mac_ff[j] ^= 0;
            }
        } else {             // 不足一个分组的剩余数据，补0x80后补0
            // Example with DES and DataLen 20: two full blocks consume 16 bytes and sumlen is 4,
            // so bytes 16..19 are XORed at positions 0..3, 0x80 at position 4, and zeros after.
            for (j = 0; j < div_Len; j++) {
                if (j < sumlen) {
                    Mac_ff[j] ^= MacData[MacDataLen + j];
                } else if (j == sumlen) {
                    Mac_ff[j] ^= 0x80;
                } else {
                    Mac_ff[j] ^= 0; // 添0
                }
            }
        }

        // For AES the 16-byte result is folded by XOR: to 8 bytes as R[i]^R[8+i], or to 4 as
        // R[i]^R[4+i]^R[8+i]^R[12+i]; any other MacLen copies the first MacLen bytes unfolded.
        if (AlgKey == 128) {
            Ret = Aes.encrypt(Mac_ff, key);
            if (MacLen == 8) {
                for (i = 0; i < 8; i++) {
                    Ret[i] ^= Ret[8 + i];
                }
            } else if (MacLen == 4) {
                for (i = 0; i < 4; i++) {
                    Ret[i] ^= Ret[4 + i];
                    Ret[i] ^= Ret[8 + i];
                    Ret[i] ^= Ret[12 + i];
                }
            }
            System.arraycopy(Ret, 0, MacResult, 0, MacLen);  // len = 4/8
        } else {
            try {
                // Mode 1 makes Des build a triple-DES key from the first 16 key bytes, so this
                // path needs a key of at least 16 bytes and a MacLen of at most 8.
                Ret = Des.Des_Encrypt(Mac_ff, key, 1);   // 最后一次使用3DES
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.arraycopy(Ret, 0, MacResult, 0, MacLen);  // len = 4/8
        }
        return MacResult;
    }

    public static int[] OperRecHead(byte[] CBuff) {
        int[] ReadParam = new int[4];
        // 0 分包 1截断 2seq 3total
        ReadParam[0] = CBuff[0] >> 7 & 0x01;
        ReadParam[1] = CBuff[0] & 0x1F;

        ReadParam[2] = CBuff[1] >> 4 & 0x0F;     // seq
        ReadParam[3] = CBuff[1] & 0x0F;          // total
        return ReadParam;
    }

    // byte转16进制string
    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return "";
        }
        StringBuffer hex = new StringBuffer(src.length);
        int v = 0;
        for (byte aSrc : src) {
            // Masking with 0xFF maps a negative byte into 0..255, so toHexString yields one or two
            // digits and a single digit gets a leading zero: {0x0A, 0xFF} becomes "0AFF".
            v = aSrc & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                hex.append(0);
            }
            hex.append(hv.toUpperCase());
        }
        return hex.toString();

    }

    public static String intToHexString(int src){
        StringBuffer sb = new StringBuffer();
        // Negative values come out as eight hex digits; others get one leading zero only when a
        // single digit, so 5 gives "05" and 0x1A3 gives "1A3".
        String hv = Integer.toHexString(src);
        //前面加0,即空的就加0以便组空字节
        if(hv.length() < 2 ){
            sb.append(0);
        }
        return sb.append(hv.toUpperCase()).toString();
    }

    public static String intToHexString(int src,int length){
        StringBuffer sb = new StringBuffer();
        String hv = Integer.toHexString(src);
        int startStrLen = hv.length();
        //前面加0,即空的就加0以便组空字节
        while (length-startStrLen>0) {
            sb.append(0);
            length--;
        }
        return sb.append(hv.toUpperCase()).toString();
    }

    public static byte[] intToHexBytes(int src,int length){
        StringBuffer sb = new StringBuffer();
        String hv = Integer.toHexString(src);
        int startStrLen = hv.length();
        //前面加0,即空的就加0以便组空字节
        while (length-startStrLen>0) {
            sb.append(0);
            length--;
        }
        // Only whole digit pairs become bytes, so length should be even: (0x1A, 4) gives {0x00,
        // 0x1A}.
        return hexStringToBytes(sb.append(hv.toUpperCase()).toString());
    }

    // 16进制string转byte
    public static byte[] hexStringToBytes(String hex) {
        if ((hex == null) || (hex.equals(""))) {
            return null;
        } else {
            String upperHex = hex.toUpperCase();
            // The integer division drops an odd trailing digit; input must be plain hex digits.
            int len = upperHex.length() / 2;
            char[] hexChars = upperHex.toCharArray();
            byte[] b = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "0123456789ABCDEF".indexOf(hexChars[pos]) << 4;
                int low = "0123456789ABCDEF".indexOf(hexChars[pos + 1]);
                b[i] = (byte) (high | low);
            }
            return b;
        }
    }

    /*    将多字节转换为int类型的正数
     *    @param bys转换的字节数组
     *    @return 返回转换后的int类型的正数
     */
    public static int bytes2Int(byte[] bys) {
        int result = 0;
        for (byte by : bys) {
            // Big-endian: {0x01, 0x02} gives 258. Up to 3 bytes always give a non-negative value;
            // 4 bytes with the top bit set give a negative int, and past 4 bytes only the last 4
            // count.
            result = (result << 8) | (by & 255);
        }
        return result;//返回int类型的正数
    }

    /**
     * <p>将byte值转为无符号int值(0~255)</p>
     */
    public static int byte2Int(byte b) {
        return b & 255;
    }


    /**
     * <p>根据指定的长度left补零</p>
     * <p>长度不足以实际长度为先</p>
     *
     * @param str 原字符串
     * @param num 新字符串的长度
     */
    public static String addLeftZero(String str, int num) {
        // The format "%0nd" of 0 produces n zeros, so ("7", 3) gives "007"; null, empty, negative
        // num or an already long enough string comes back unchanged.
        return (TextUtils.isEmpty(str) || num < 0 || str.length() >= num) ? str :
                new StringBuffer().append(String.format("%0" + (num - str.length()) + "d", 0)).append(str).toString();
    }

    /**
     * <p>根据指定的长度right补零</p>
     * <p>长度不足以实际长度为先</p>
     *
     * @param str 原字符串
     * @param num 新字符串的长度
     */
    public static String addRightZero(String str, int num) {
        // Same rule as addLeftZero but padding on the right: ("7", 3) gives "700".
        return (TextUtils.isEmpty(str) || num < 0 || str.length() >= num) ? str :
                new StringBuffer().append(str).append(String.format("%0" + (num - str.length()) + "d", 0)).toString();
    }

    /**
     * <p>判断是否全部为十进制数字(0-9)</p>
     */
    public static boolean isOctNumber(String str) {
        // True only for one or more characters matching \d; null or empty gives false.
        return TextUtils.isEmpty(str) ? false : str.matches("\\d+");
    }

    /**
     * <p>判断是否为十六进制数(0-9,a-f,A-F)</p>
     */
    public static boolean isHexNumber(String str) {
        return TextUtils.isEmpty(str) ? false : str.matches("(?i)[0-9a-f]+");
    }
}
