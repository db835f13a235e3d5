/*
 * Holds one message as four strings: a type, its content, an order id and a total amount. The
 * amount is not parsed here, and any field that is never set reads null.
 */
package cn.talrolor.cdb.entity;

/**
 * 推送消息
 */
public class NotifyBean {

    private String type;
    private String content;
    private String orderId;
    private String totalAmount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
