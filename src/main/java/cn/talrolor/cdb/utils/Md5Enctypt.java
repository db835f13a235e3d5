/*
 * Turns strings into MD5-based text: generate gives a base-36 form and Md5 a 32-character
 * lowercase hex form, both hashing the string's bytes in the platform default charset.
 */
package cn.talrolor.cdb.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Enctypt {

    private static final String HASH_ALGORITHM = "MD5";
    private static final int RADIX = 10 + 26; // 10 digits + 26 letters

    public static String generate(String identifier) {
        byte[] md5 = getMD5(identifier.getBytes());
        // The 16 digest bytes are read as a signed two's-complement number, so abs drops any minus
        // sign and leading zero digits vanish, giving a length that varies by input.
        BigInteger bi = new BigInteger(md5);
        return bi.abs().toString(RADIX);
    }

    private static byte[] getMD5(byte[] data) {
        byte[] hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
            digest.update(data);
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
        }
        return hash;
    }



    public static String Md5(String plainText) {
        StringBuffer buf = null;
        try {

            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes());
            byte b[] = md.digest();


            int i;

            buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed, so -1 becomes 255 and prints "ff"; the zero pad keeps
                // small values two wide, for example 10 prints "0a".
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return buf.toString();
    }
}
