/*
 * The result of a payment as a status and a message, plus three string codes for the pay way.
 */
package cn.talrolor.cdb.entity.payment;

/**
 * 支付结果; also holds the pay-way constants
 */
public class Pay {

    /**
     * The codes are strings, so compare them with equals rather than ==.
     */
    public static final String PAY_BY_YUE = "1";
    public static final String PAY_BY_WEIXIN = "2";
    public static final String PAY_BY_ALI = "3";

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
