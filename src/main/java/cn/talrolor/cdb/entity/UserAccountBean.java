/*
 * Carries the account balance and the cumulative income as strings, so both can be shown without
 * numeric rounding but must be parsed before arithmetic.
 */
package cn.talrolor.cdb.entity;

/**
 * 我的收益账户
 */
public class UserAccountBean {

    private String accountamount;
    private String cumulateincome;

    public String getAccountamount() {
        return accountamount;
    }

    public void setAccountamount(String accountamount) {
        this.accountamount = accountamount;
    }

    public String getCumulateincome() {
        return cumulateincome;
    }

    public void setCumulateincome(String cumulateincome) {
        this.cumulateincome = cumulateincome;
    }
}
