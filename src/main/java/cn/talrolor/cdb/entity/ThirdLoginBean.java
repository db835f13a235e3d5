/*
 * Pairs the WeChat user profile with the backend login data after a successful login. Both parts
 * go through the only constructor, so neither can be left out at creation, though either may be
 * null and the setters can replace them later.
 */
package cn.talrolor.cdb.entity;

import cn.talrolor.cdb.entity.account.LoginBean;

import java.io.Serializable;

/**
 * 微信登录成功后的返回包装类
 *
 */
public class ThirdLoginBean implements Serializable {


    private static final long serialVersionUID = 1301514932354501921L;

    /**微信用户信息*/
    private WxUserInfo wxUserInfo;
    /**后台服务返回的数据*/
    private LoginBean loginBean;

    public ThirdLoginBean(WxUserInfo wxUserInfo, LoginBean loginBean) {
        this.wxUserInfo = wxUserInfo;
        this.loginBean = loginBean;
    }

    public WxUserInfo getWxUserInfo() {
        return wxUserInfo;
    }

    public void setWxUserInfo(WxUserInfo wxUserInfo) {
        this.wxUserInfo = wxUserInfo;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

}
