package com.bugtags.library.obfuscated;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Adds a time stamp and an MD5 signature of path, time and app key to an endpoint URL.
 */
public class UrlSigner {

    /**
     * Setting: the key shared with the server.
     */
    public static String appKey = "";

    public static String getSignedUrl(ApiEndpoint endpoint) {
        long time = System.currentTimeMillis();
        return endpoint.getUrl() + "?t=" + time + "&sign=" + sign(endpoint.getPath(), time, appKey);
    }

    private static String sign(String path, long time, String key) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((path + time + key).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
