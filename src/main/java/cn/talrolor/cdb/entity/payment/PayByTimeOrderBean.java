/*
 * The answer to a temporary-parking order lookup: an int status and a nested Order with its id,
 * park name, entry time and three amounts.
 */
package cn.talrolor.cdb.entity.payment;

/**
 * 临停订单
 */
public class PayByTimeOrderBean {

    private int status;
    /**
     * Null until set, so check it before reading any amount.
     */
    private Order order;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public static class Order {

        private String id;
        private String parkName;
        /**
         * The entry time as text; working out a parking duration needs it parsed first.
         */
        private String entranceTime;
        /**
         * The three amounts are stored separately, and nothing here makes totalAmount equal
         * orderAmount minus discountAmount (10.0 minus 2.0 would give 8.0), so show the stored
         * total rather than working it out again.
         */
        private double orderAmount;
        private double discountAmount;
        private double totalAmount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getEntranceTime() {
            return entranceTime;
        }

        public void setEntranceTime(String entranceTime) {
            this.entranceTime = entranceTime;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
