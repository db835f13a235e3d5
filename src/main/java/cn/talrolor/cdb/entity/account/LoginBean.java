/*
 * Holds the signed-in user's identity, profile fields, points count and session token in one
 * mutable object. Each setter replaces a single field, so updating the profile this way leaves the
 * token untouched.
 */
package cn.talrolor.cdb.entity.account;

/**
 * 登录用户信息 (stored as JSON under "account_login_info_v1.0"); token is sent by HeadRequest.addToken().
 */
public class LoginBean {

    /**
     * The user id as text, a separate value from the phone number.
     */
    private String id;
    private String phone;
    private String nickname;
    private String headimg;
    private String sex;
    private String birthday;
    private String address;
    /**
     * A personal identity number; keep it out of logs and other output.
     */
    private String idcard;
    /**
     * A primitive int, so a points count that was never set reads 0 rather than null.
     */
    private int point;
    /**
     * The session credential. The object holds a single value, so after setToken every later
     * getToken call sees the new one, and a null token reads back as null.
     */
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
