// Backend stand-in (not the real server): login by SMS code and the signed-in user's profile.
package stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class UserRoutes {
    // WeChat profile fields as AppRequest.WxLoginRequest sends them to smsLogin.
    private static final String[] WECHAT = {"openId", "unionid", "subscribe", "subscribeTime", "nickname", "sex",
            "country", "province", "city", "language", "headImgUrl"};

    public static void install(Backend b) {
        Store s = b.store();
        b.route("/app4user/user/sendAuthCode", false, req -> {
            String mobile = req.param("mobile", "");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail("500", "手机号格式错误");
            }
            // No SMS is sent: the code is only stored for useCode and issuedCode to read, unlike a
            // real SMS login, which texts it to the phone.
            s.issueCode(mobile);
            return null;
        });
        b.route("/app4user/user/smsLogin", false, req -> {
            String mobile = req.param("mobile", "");
            if (!s.useCode(mobile, req.param("authcode"))) {
                throw new Fail("500", "验证码错误");
            }
            User u = s.byPhone(mobile);
            if (u == null) {
                u = new User();
                u.phone = mobile;
                s.add(u);
            }
            if (!isEmpty(req.param("openId")) || !isEmpty(req.param("unionid"))) {
                u.wechat = new HashMap<>();
                for (String k : WECHAT) {
                    if (!isEmpty(req.param(k))) {
                        u.wechat.put(k, req.param(k));
                    }
                }
                if (isEmpty(u.nickname)) {
                    u.nickname = u.wechat.get("nickname");
                }
                if (isEmpty(u.headimg)) {
                    u.headimg = u.wechat.get("headImgUrl");
                }
            }
            return login(u, s.newToken(u));
        });
        b.route("/app4user/userInfo/findUserInfo", true, req -> {
            User u = req.user();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("accountAmount", u.accountAmount);
            m.put("cardCount", u.cardCount);
            m.put("headimg", u.headimg);
            m.put("nickname", u.nickname);
            m.put("phone", u.phone);
            m.put("point", u.point);
            return m;
        });
    }

    /** The LoginBean the app keeps after a login. */
    static Map<String, Object> login(User u, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("phone", u.phone);
        m.put("nickname", u.nickname);
        m.put("headimg", u.headimg);
        m.put("sex", u.sex);
        m.put("birthday", u.birthday);
        m.put("address", u.address);
        m.put("idcard", u.idcard);
        m.put("point", u.point);
        m.put("token", token);
        return m;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
