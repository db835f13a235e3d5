/*
 * Builds the byte arrays for device commands: a five-byte header followed by an optional payload,
 * with header byte 4 holding the payload length. Text payloads are quoted and joined with commas
 * before being turned into bytes. Card payloads are copied in as given. The methods are static and
 * share no state.
 */
package cn.talrolor.cdb.modules.reservation.bean;

public class APDU {

    /**
     * 设置服务器ip、端口
     */
    public static byte[] setServerUrlPort(String ip, String port) {
        if (null == ip) {
            ip = "";
        }
        if (null == port) {
            port = "";
        }
        ip = "\"" + ip + "\"";
        String str = ip + "," + port;
        byte[] value = str.getBytes();
        int length = value.length;
        byte[] data = new byte[length + 5];
        data[0] = (byte) 0xA1;
        data[1] = (byte) 0x02;
        data[2] = (byte) 0x00;
        data[3] = (byte) 0x00;
        // The length is stored in a single byte, so only its low 8 bits are kept.
        data[4] = (byte) length;
        System.arraycopy(value, 0, data, 5, length);
        return data;
    }

    /**
     * 设置连接wifi路由名称和密码
     */
    public static byte[] setBleWifi(String ssid, String pwd) {
        if (null == ssid) {
            ssid = "";
        }
        if (null == pwd) {
            pwd = "";
        }
        // Both values are quoted with a comma between them. For example, ssid a and pwd b give
        // "a","b", which is 7 bytes long.
        ssid = "\"" + ssid + "\",";
        pwd = "\"" + pwd + "\"";
        String str = ssid + pwd;
        byte[] value = str.getBytes();
        int length = value.length;
        byte[] data = new byte[length + 5];
        data[0] = (byte) 0xA1;
        data[1] = (byte) 0x04;
        data[2] = (byte) 0x00;
        data[3] = (byte) 0x00;
        data[4] = (byte) length;
        System.arraycopy(value, 0, data, 5, length);
        return data;
    }

    /**
     * @param open  true:开启
     * @param quiet true:静音  false:非静音
     */
    public static byte[] operateAll(boolean open, boolean quiet, byte[] cardId) {
        byte[] data;
        // Without a card id, the payload is four 0xFF bytes and the length byte is 4.
        int length = (null == cardId) ? 4 : cardId.length;
        data = new byte[length + 5];
        data[0] = (byte) 0xA2;
        data[1] = (byte) 0x01;
        // The quiet flag picks which pair of byte values is used, and open picks the value within
        // that pair.
        if (quiet) {
            data[2] = open ? (byte) 0xA5 : 0x5A;
        } else {
            data[2] = open ? (byte) 0xA6 : 0x6A;
        }
        data[3] = 0x0A;
        data[4] = (byte) length;
        if (null != cardId) {
            System.arraycopy(cardId, 0, data, 5, length);
        } else {
            //通信锁可以不传卡号
            data[5] = (byte) 0xFF;
            data[6] = (byte) 0xFF;
            data[7] = (byte) 0xFF;
            data[8] = (byte) 0xFF;
        }
        return data;
    }

    /**
     * 查询gprs
     */
    public static byte[] quertNetType() {
        byte[] data = new byte[5];
        data[0] = (byte) 0x1A;
        data[1] = (byte) 0x04;
        data[2] = 0x00;
        data[3] = 0x00;
        data[4] = 0x01;
        return data;
    }

    /**
     * 查询设备存储空间的有效卡号
     *
     * @param type 0x01:设备1          0x02:设备2
     */
    public static byte[] getWhiteRoster(int type) {
        byte[] data = new byte[5];
        data[0] = (byte) 0x1A;
        data[1] = (byte) 0x03;
        data[2] = (byte) type;
        data[3] = 0x00;
        data[4] = 0x01;
        return data;
    }

    /**
     * 写白名单卡号
     */
    public static byte[] setWhiteRoster(byte[] cards) {
        // Cards must come as whole 4-byte ids. Null or a length not divisible by 4 gives null
        // instead of an array, which callers must handle. An empty array gives a bare header.
        if (null == cards || cards.length % 4 != 0)
            return null;
        int length = cards.length;
        byte[] data = new byte[length + 5];
        data[0] = (byte) 0xA1;
        data[1] = (byte) 0x03;
        data[2] = (byte) 0x01;
        data[3] = (byte) 0x00;
        data[4] = (byte) (length);
        if (length > 0) {
            System.arraycopy(cards, 0, data, 5, length);
        }
        return data;
    }

    /**
     * 删除卡名单
     */
    public static byte[] deleteWhiteRoster(byte[] cards) {
        int length = (null == cards) ? 0 : cards.length;
        byte[] data = new byte[length + 5];
        data[0] = (byte) 0xA1;
        data[1] = (byte) 0x03;
        data[2] = (byte) 0x02;
        // Byte 3 tells a non-empty list, 0x01, from a null or empty one, 0x02, which is sent with
        // no payload.
        data[3] = (byte) ((length > 0) ? 0x01 : 0x02);
        data[4] = (byte) (length);
        if (length > 0) {
            System.arraycopy(cards, 0, data, 5, length);
        }
        return data;
    }

    /**
     * 更新卡名单
     *
     * @param cards 1字节（序号）+4字节（卡号）
     */
    public static byte[] updataWhiteRoster(byte[] cards) {
        // Each entry is 5 bytes, so for example two entries must total 10 bytes. Other lengths, or
        // null, give null.
        if (null == cards || cards.length % 5 != 0)
            return null;
        int length = cards.length;
        byte[] data = new byte[length + 5];
        data[0] = (byte) 0xA1;
        data[1] = (byte) 0x03;
        data[2] = (byte) 0x03;
        data[3] = (byte) 0x00;
        data[4] = (byte) (length);
        if (length > 0) {
            System.arraycopy(cards, 0, data, 5, length);
        }
        return data;
    }
}
