package cn.talrolor.cdb.entity;

/**
 * 微信授权结果: the access token and the user's openid that the profile request takes.
 */
public class WXAccessTokenBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
