/*
 * Holds one points entry: the event text, the creation time and the points quantity, all raw
 * strings; parse quantity before doing arithmetic with it, and expect null when a field was never
 * set.
 */
package cn.talrolor.cdb.entity;

/**
 * 积分记录
 */
public class IntegerListBean {

    private String event;
    private String createtime;
    private String integralquantity;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getIntegralquantity() {
        return integralquantity;
    }

    public void setIntegralquantity(String integralquantity) {
        this.integralquantity = integralquantity;
    }
}
