/*
 * Builds the header maps for API calls. addSign puts the current time in milliseconds under
 * timestamp, and Md5Enctypt.Md5 of that timestamp followed by SIGN_KEY under sign. addToken starts
 * from addSign's map and adds token, and each call returns a new map.
 */
package cn.talrolor.cdb.net.apiservice;

import java.util.HashMap;
import java.util.Map;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.entity.account.LoginBean;
import cn.talrolor.cdb.utils.Md5Enctypt;

/**
 * Request headers: every call is signed; user calls also carry the login token.
 */
public class HeadRequest {

    private static final String SIGN_KEY = "cdb-app-sign";

    public static Map<String, String> addSign() {
        Map<String, String> headers = new HashMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        headers.put("timestamp", timestamp);
        headers.put("sign", Md5Enctypt.Md5(timestamp + SIGN_KEY));
        return headers;
    }

    public static Map<String, String> addToken() {
        Map<String, String> headers = addSign();
        LoginBean login = App.getLoginBean();
        // A missing login or token still sends the header, as an empty string.
        headers.put("token", login == null || login.getToken() == null ? "" : login.getToken());
        return headers;
    }
}
