/*
 * Wraps a monthly parking result as serializable state: a message and a status string, plus a
 * nested OrderInfo that holds the order details. All members are plain fields with accessors and
 * no logic. orderInfo stays null until it is set, so callers check it before reading the details.
 * The status is compared as text by whoever reads it.
 */
package cn.talrolor.cdb.entity.car;

import java.io.Serializable;

public class MonthPark implements  Serializable{

    /**
     * Fixed serialization version for the outer type; OrderInfo keeps its own.
     */
    private static final long serialVersionUID = 2701676740339071695L;

    private String msg;
    private String status;
    private OrderInfo orderInfo;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the nested order, or null if none was set; callers must check for null before
     * dereferencing it.
     */
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * A static nested type, so it can be built and serialized without a MonthPark around it.
     * Several of its fields start with a capital letter while the accessors use the usual getCarNo
     * form.
     */
    public static class OrderInfo implements  Serializable{

        private static final long serialVersionUID = -5991176760987277441L;

        private String CarNo;
        private int remainingDays;
        private double Cost;
        private String ParkName;
        private String EnterImg;
        private String EnterTime;
        private String platformtradeno;

        public String getPlatformtradeno() {
            return platformtradeno;
        }

        public void setPlatformtradeno(String platformtradeno) {
            this.platformtradeno = platformtradeno;
        }

        public String getCarNo() {
            return CarNo;
        }

        /**
         * The parameter carNo differs in case from the field CarNo, so the bare assignment writes
         * the field and nothing shadows it.
         */
        public void setCarNo(String carNo) {
            CarNo = carNo;
        }

        public String getEnterTime() {
            return EnterTime;
        }

        public void setEnterTime(String enterTime) {
            EnterTime = enterTime;
        }

        /**
         * Remaining days is an int that reads 0 until set, so 0 does not by itself show that the
         * entitlement has run out.
         */
        public int getRemainingDays() {
            return remainingDays;
        }

        public void setRemainingDays(int remainingDays) {
            this.remainingDays = remainingDays;
        }

        /**
         * The cost is a binary double; round it before display.
         */
        public double getCost() {
            return Cost;
        }

        public void setCost(double cost) {
            Cost = cost;
        }

        public String getParkName() {
            return ParkName;
        }

        public void setParkName(String parkName) {
            ParkName = parkName;
        }

        public String getEnterImg() {
            return EnterImg;
        }

        public void setEnterImg(String enterImg) {
            EnterImg = enterImg;
        }
    }

}
