/*
 * Holds one whitelist entry as raw index and id bytes plus a selection flag that the list changes
 * in place. Its static helpers convert between ints, hex text and bytes. The int constructors pass
 * the index through intToHexString and then hexStringToBytes, so small indexes become one byte.
 */
package cn.talrolor.cdb.modules.reservation.bean;

public class RosterBean {

    private byte[] index;
    private byte[] id;
    private boolean check;


    public RosterBean(int index, byte[] id) {
        // For example, index 10 gives "0A" and then {0x0A}. Index 300 gives "12C"; its odd length
        // makes hexStringToBytes keep only {0x12}.
        this.index = hexStringToBytes(intToHexString(index));
        this.id = id;
        check = false;
    }

    public RosterBean(int index, String id) {
        this.index = hexStringToBytes(intToHexString(index));
        this.id = hexStringToBytes(id);
        check = false;
    }

    public RosterBean(byte[] index, byte[] id) {
        this.index = index;
        this.id = id;
        check = false;
    }

    public RosterBean(byte[] index, byte[] id, boolean check) {
        this.index = index;
        this.id = id;
        this.check = check;
    }

    public byte[] getIndex() {
        return index;
    }

    public int getIntIndex() {
        return bytes2Int(index);
    }

    public void setIndex(byte[] index) {
        this.index = index;
    }

    public byte[] getId() {
        return id;
    }

    public void setId(byte[] id) {
        this.id = id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return "Roster={index:" + bytesToHexString(getIndex()) + ", id:" + bytesToHexString(getId()) + ", check:" + isCheck() + "}";
    }

    /**
     * Reads the bytes big-endian. For example, {0x01, 0x02} gives 258 and an empty array gives 0.
     * Past four bytes, the earlier bytes are shifted out.
     */
    public static int bytes2Int(byte[] mbytes) {
        int number = 0;
        for (int i = 0; i < mbytes.length; ++i) {
            number = (number << 8) | (mbytes[i] & 0xff);
        }
        return number;
    }

    /**
     * 将int型数据转换为16进制文本数据
     */
    public static String intToHexString(int data) {
        // Pads only single-digit output with a zero. Negative ints give eight hex digits.
        StringBuffer sb = new StringBuffer();
        String hex = Integer.toHexString(data);
        if (hex.length() < 2) {
            sb.append(0);
        }
        sb.append(hex.toUpperCase());
        return sb.toString();
    }

    /**
     * 将byte[]数据转换为16进制文本数据
     */
    public static String bytesToHexString(byte[] value) {
        // Each byte is masked to 0..255 so that a negative byte such as -1 prints as FF, not as a
        // sign-extended value.
        StringBuffer sb = new StringBuffer(value.length);
        for (int i = 0; i < value.length; i++) {
            String hex_string = Integer.toHexString(value[i] & 0xFF);
            if (hex_string.length() < 2) {//查看长度是否为2，为1在前面补0
                sb.append(0);
            }
            sb.append(hex_string.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * 16进制表示的字符串转换为字节数组
     *
     * @param value 16进制表示的字符串
     * @return byte[] 字节数组
     */
    public static byte[] hexStringToBytes(String value) {
        if (value == null || value.equals("")) {
            return null;
        }
        value = value.toUpperCase();
        // Characters are read in pairs. A character outside 0-9 and A-F looks up as -1, which sets
        // every bit of the byte it goes into.
        int length = value.length() / 2;
        char[] hexChars = value.toCharArray();
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            data[i] = (byte) ("0123456789ABCDEF".indexOf(hexChars[pos]) << 4 | "0123456789ABCDEF".indexOf(hexChars[pos + 1]));
        }
        return data;
    }


}
