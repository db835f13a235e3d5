/*
 * Pairs an income amount with its update time, both kept as unparsed strings, so formatting and
 * arithmetic fall to the caller.
 */
package cn.talrolor.cdb.entity;

/**
 * 收益记录
 */
public class IncomeRecordBean {

    private String orderAmount;
    private String updateTime;

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
