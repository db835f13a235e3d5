/*
 * Reduces a recharge entry to an id and a caption, both strings left null until set.
 */
package cn.talrolor.cdb.entity;

/**
 * 充值记录
 */
public class RechargeListBean {

    private String id;
    private String caption;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
