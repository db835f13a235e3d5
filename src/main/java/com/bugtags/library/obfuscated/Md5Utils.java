/*
 * Computes a file's MD5 as 32 lowercase hex digits and compares it with an expected value,
 * ignoring case. makeWritable grants read, write and execute to all users.
 */
package com.bugtags.library.obfuscated;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * Returns false for an empty md5, a null file, or a file that cannot be opened. A read error
     * during hashing still throws.
     */
    public static boolean verifyMd5(String md5, File file) {
        if (TextUtils.isEmpty(md5) || file == null) {
            return false;
        }
        String fileMd5 = computeMd5(file);
        if (fileMd5 == null) {
            return false;
        }
        return fileMd5.equalsIgnoreCase(md5);
    }

    public static String computeMd5(File file) {
        final MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        InputStream is;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }

        byte[] buffer = new byte[8192];
        int read;
        try {
            // Stops when read returns 0 or -1. A read error escapes as a RuntimeException after
            // the stream is closed.
            while ((read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            byte[] md5 = digest.digest();
            BigInteger bi = new BigInteger(1, md5);
            String output = bi.toString(16);
            // BigInteger drops leading zero bytes, so the hex is left-padded with zeros to 32
            // digits. A digest starting with 0x0f gives 31 digits beginning "f", padded back to
            // "0f".
            output = String.format("%32s", output).replace(' ', '0');
            return output;
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Does nothing for null or missing files, and the results of the three setters are not
     * checked.
     */
    public static void makeWritable(File dest) {
        if (dest != null && dest.exists()) {
            dest.setExecutable(true, false);
            dest.setWritable(true, false);
            dest.setReadable(true, false);
        }
    }
}
