/*
 * One wallet entry: the amount, the creation time, a display label for the order type and a
 * payment type id, all strings.
 */
package cn.talrolor.cdb.entity.account;

/**
 * 钱包明细
 */
public class WalletRecordBean {

    private String consumption;
    private String createtime;
    /**
     * A label ready for display, kept apart from paymenttypeid, which is a raw id that a caller
     * must map itself.
     */
    private String displayOrderType;
    private String paymenttypeid;

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDisplayOrderType() {
        return displayOrderType;
    }

    public void setDisplayOrderType(String displayOrderType) {
        this.displayOrderType = displayOrderType;
    }

    public String getPaymenttypeid() {
        return paymenttypeid;
    }

    public void setPaymenttypeid(String paymenttypeid) {
        this.paymenttypeid = paymenttypeid;
    }
}
