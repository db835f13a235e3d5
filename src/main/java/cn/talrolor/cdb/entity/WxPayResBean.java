/*
 * Serializable type with no fields; an instance carries nothing beyond its class.
 */
package cn.talrolor.cdb.entity;

import java.io.Serializable;

/**
 * 微信支付请求接口返回结果
 *
 */
public class WxPayResBean implements Serializable {

    private static final long serialVersionUID = 8953843018337081807L;

}
