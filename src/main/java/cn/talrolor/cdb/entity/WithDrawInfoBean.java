/*
 * Holds the details of one withdrawal as plain serializable state, with a getter and setter for
 * each field and no logic. Times are raw longs and the status is a string, kept exactly as set,
 * and unset fields read back as null or zero.
 */
package cn.talrolor.cdb.entity;

import java.io.Serializable;

/**
 * 提现记录详情
 *
 */
public class WithDrawInfoBean implements Serializable {

    /**
     * Fixed serialization version; changing it breaks deserialization of instances saved earlier.
     */
    private static final long serialVersionUID = -550357285032511214L;

    /**提现时间*/
    private long createTime;
    /**提现金额*/
    private double withdrawAmount;
    /**提现银行卡号*/
    private String  withdrawBankNumber;
    /**提现银行名称*/
    private String  withdrawBankName;
    /**提现姓名*/
    private String  withdrawUserName;
    /**审核时间*/
    private long auditTime;
    /**审核人姓名*/
    private String auditUserName;
    /**备注*/
    private String remark;
    /**提现状态*/
    private String status;

    /**
     * Returns the creation time as a raw long in whatever unit the caller stored; an unset bean
     * also returns 0.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The amount is a binary double, so it is not exact for most decimal values; round it before
     * showing or summing.
     */
    public double getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getWithdrawBankNumber() {
        return withdrawBankNumber;
    }

    public void setWithdrawBankNumber(String withdrawBankNumber) {
        this.withdrawBankNumber = withdrawBankNumber;
    }

    public String getWithdrawBankName() {
        return withdrawBankName;
    }

    public void setWithdrawBankName(String withdrawBankName) {
        this.withdrawBankName = withdrawBankName;
    }

    public String getWithdrawUserName() {
        return withdrawUserName;
    }

    public void setWithdrawUserName(String withdrawUserName) {
        this.withdrawUserName = withdrawUserName;
    }

    /**
     * Stays 0 until set, so this field alone cannot tell an unaudited record from one stamped with
     * 0.
     */
    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The status here is a string, while WithDrawRecordBean.DrawMoneyRecordsBean keeps an int
     * status, so the two types must be compared in different forms.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
