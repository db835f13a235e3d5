/*
 * Carries one batch of withdrawal records: a count plus a list of nested DrawMoneyRecordsBean
 * entries, each a plain holder for a single withdrawal. The count is stored apart from the list,
 * so nothing keeps it equal to the list size. The list reference is stored and returned as it is,
 * without copying, so whoever holds it shares it with this bean.
 */
package cn.talrolor.cdb.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提现记录
 *
 */
public class WithDrawRecordBean implements Serializable {

    /**
     * Fixed serialization version; changing it breaks deserialization of instances saved earlier.
     */
    private static final long serialVersionUID = 766767144315762787L;

    /**记录数*/
    private int count;
    /**流水消息*/
    private List<DrawMoneyRecordsBean> DrawMoneyRecords;

    /**
     * Returns the stored count, which may differ from getDrawMoneyRecords().size(), because
     * neither setter updates the other value.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the list itself, so changes made through it alter this bean; the result is null
     * until a list is set.
     */
    public List<DrawMoneyRecordsBean> getDrawMoneyRecords() {
        return DrawMoneyRecords;
    }

    /**
     * The field name starts with a capital letter while the parameter is lowercase, so this
     * assignment reaches the field without needing this.
     */
    public void setDrawMoneyRecords(List<DrawMoneyRecordsBean> drawMoneyRecords) {
        DrawMoneyRecords = drawMoneyRecords;
    }


    /**
     * A static nested type, so it needs no outer WithDrawRecordBean instance and serializes on its
     * own.
     */
    public static class DrawMoneyRecordsBean implements Serializable{

        private static final long serialVersionUID = 4606070056555645687L;

        /**提现记录ID*/
        private String id;
        /**提现时间*/
        private long createTime;
        /**提现银行账号*/
        private String withdrawBankNumber;
        /**提现用户姓名*/
        private String withdrawUserName;
        /**提现金额*/
        private double withdrawAmount;
        /**提现银行名称*/
        private String withdrawBankName;
        /**提现审核状态*/
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Creation time is a raw long, and an entry that was never set returns 0.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getWithdrawBankNumber() {
            return withdrawBankNumber;
        }

        public void setWithdrawBankNumber(String withdrawBankNumber) {
            this.withdrawBankNumber = withdrawBankNumber;
        }

        public String getWithdrawUserName() {
            return withdrawUserName;
        }

        public void setWithdrawUserName(String withdrawUserName) {
            this.withdrawUserName = withdrawUserName;
        }

        /**
         * The amount is a binary double, so round it before display or summation.
         */
        public double getWithdrawAmount() {
            return withdrawAmount;
        }

        public void setWithdrawAmount(double withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }

        public String getWithdrawBankName() {
            return withdrawBankName;
        }

        public void setWithdrawBankName(String withdrawBankName) {
            this.withdrawBankName = withdrawBankName;
        }

        /**
         * The status here is an int and reads 0 when unset, unlike the string status in
         * WithDrawInfoBean.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
