/*
 * Holds the user's earnings as two parts. moneyMap carries the withdrawable and cumulative totals
 * as strings, and recordMap carries the individual income records.
 */
package cn.talrolor.cdb.modules.share.entity;

import java.util.List;

/**
 *
 * 我的收益
 *
 * */

public class MyEarnInfoModel {

    public EarnInfo moneyMap;
    public List<IncomeRecordModel>recordMap;
    public static class EarnInfo{
        public String accountAmount; //可提现金额
        public String cumulateIncome; //累计收益
    }
    /**
     * This is a non-static inner class, so every record instance is tied to an enclosing
     * MyEarnInfoModel.
     */
    public class IncomeRecordModel{
        public String amount;
        public String content;
        public String createTime;
        public String recordType;
    }

}
