/*
 * Holds only the wallet balance, as an unparsed string that stays null until set.
 */
package cn.talrolor.cdb.entity.account;

/**
 * 钱包余额
 */
public class WalletBean {

    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
