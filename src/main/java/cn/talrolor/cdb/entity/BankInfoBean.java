/*
 * Plain getters and setters over four texts for one bound card. BankCardAdapter and
 * CardSelectorAdapter read the bank name and card number, and pass the number to
 * BankCardAdapter.lastFour, which needs it non-null.
 */
package cn.talrolor.cdb.entity;

/**
 * 已绑定银行卡
 */
public class BankInfoBean {

    private String id;
    private String bankname;
    /**
     * The full card number as text. The lists show only its last four characters.
     */
    private String bankcardnumber;
    private String banklogo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankcardnumber() {
        return bankcardnumber;
    }

    public void setBankcardnumber(String bankcardnumber) {
        this.bankcardnumber = bankcardnumber;
    }

    public String getBanklogo() {
        return banklogo;
    }

    public void setBanklogo(String banklogo) {
        this.banklogo = banklogo;
    }
}
