/*
 * Holds one issuing bank's id, name and logo. BankSelectorAdapter shows the name. As a
 * Serializable, the object can be put into an Intent or Bundle extra.
 */
package cn.talrolor.cdb.entity;

import java.io.Serializable;

/**
 * 银行类型
 */
public class BankTypeBean implements Serializable {

    private String id;
    private String bankName;
    private String bankLogo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }
}
