/*
 * Carries five values of a WeChat Pay app request: the merchant id, the prepay id, a nonce, a
 * timestamp and the signature.
 */
package cn.talrolor.cdb.entity.car;

import java.io.Serializable;

/**
 * 微信支付参数 (fed to PayReq)
 */
public class WxRecordInfo implements Serializable {

    private String partnerid;
    private String prepayid;
    private String nonceStr;
    /**
     * Kept as a string, in the form the payment request takes it; it is never converted to a
     * number here.
     */
    private String timestamp;
    /**
     * The signature covers these values along with others not stored here, so none of them may be
     * changed after they arrive or the payment request fails verification.
     */
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
