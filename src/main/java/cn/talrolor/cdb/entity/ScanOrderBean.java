/*
 * Holds the answer to a plate lookup: the plate number, a message, a state code and, in the nested
 * ParkOrderBean, one parking order with its entry and exit times and gates, amounts, status,
 * invoice and payment fields. All members are plain accessors with no checks or derived values, so
 * what a field means depends on whoever fills it. State follows the field comment (1 success, 2
 * failure); an instance whose state was never set reads 0. Both classes implement Serializable
 * with fixed version ids.
 */
package cn.talrolor.cdb.entity;

import java.io.Serializable;

public class ScanOrderBean implements Serializable{
    /**
     * Fixed version id; changing it stops Java serialization from reading instances written before
     * the change.
     */
    private static final long serialVersionUID = -5244463590573901385L;
    /** 车牌号码 **/
    private String plateNumber;
    /**错误描述**/
    private String msg;
    /**1:成功，2 失败**/
    private int state;
    /**
     * Null until setParkOrder is called; nothing here ties it to state, so a reader must check it
     * for null whatever state says.
     */
    private ParkOrderBean parkOrder;
    
    public String getPlateNumber() {
        return plateNumber;
    }

    /**
     * This plate number is separate from ParkOrderBean's own plateNumber; setting one does not
     * update the other.
     */
    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public int getState() {
		return state;
	}
	/**
	 * Accepts any int; only 1 and 2 have meanings in the field comment.
	 */
	public void setState(int state) {
		this.state = state;
	}
	public ParkOrderBean getParkOrder() {
		return parkOrder;
	}
	public void setParkOrder(ParkOrderBean parkOrder) {
		this.parkOrder = parkOrder;
	}
	/**
	 * Static nested, so it can be created and serialized without an enclosing ScanOrderBean; it
	 * must stay Serializable for the outer object's parkOrder field to serialize.
	 */
	public static class ParkOrderBean implements Serializable{

		private static final long serialVersionUID = 55496886226418813L;
		//订单id
        private String id;

		//创建人id
        private String createUserId;

        //修改人id
        private String updateUserId;

        //创建时间
        private long createTime;

        //停车场id
        private String parkId;

        //车牌号码
        private String plateNumber;

        //车牌颜色
        private int plateColor;

        //修改时间
        private long updateTime;

        //状态
        private int status;

        //车辆进场记录id
        private String recordId;

        //分享车位ID
        private String shareRecordId;

        //开票状态
        private int invoiceStatus;

        //开票ID
        private String invoiceId;

        //第三方平台流水号
        private String platformTradeNo;

        //订单备注
        private String orderNote;

        //订单第三方编号
        private String orderPlatformNo;

        //标准停车ID
        private String standardId;

        //停车场支付编号(储值卡 微信支付 车辆记次卡 支付宝支付)
        private String paymentTypeId;

        //创建人
        private String createUserName;

        //入口时间
        private long etaTime;

        //入口id
        private String etaGateId;

        //出口时间
        private long etdTime;

        //出口id
        private String etdGateId;

        //ets进场车位ID
        private String etsPlaceId;

        //ets进场时间
        private long etsTime;

        //停车场类型
        private int parkType;

        //会员id
        private String memberId;

        //停车场名称
        private String basicName;

        //停车场前缀
        private String briefName;

        //优惠金额
        private double discountAmount;

        //标准停车费用
        private double orderAmount;
        
        private String orderLocalNo;
        
        private String imageUrl;
        
        //业主编号
        private String residentId;
        
        //修改人名称
        private String updateUserName;
        
        /**
         * Typed as Object, so it can hold any value, including a boxed number or a string from a
         * deserializer; callers must check its type with instanceof before casting, or a wrong
         * cast throws ClassCastException.
         */
        private Object orderType;

        private double totalAmount;

		/**
		 * Links the order to a vehicle entry record by id only; no record object is loaded here.
		 */
		public String getRecordId() {
			return recordId;
		}

		public void setRecordId(String recordId) {
			this.recordId = recordId;
		}

		public String getUpdateUserName() {
			return updateUserName;
		}

		public void setUpdateUserName(String updateUserName) {
			this.updateUserName = updateUserName;
		}

		public String getResidentId() {
			return residentId;
		}

		public void setResidentId(String residentId) {
			this.residentId = residentId;
		}

		public String getOrderLocalNo() {
			return orderLocalNo;
		}

		public void setOrderLocalNo(String orderLocalNo) {
			this.orderLocalNo = orderLocalNo;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		/**
		 * Kept as a plain string; nothing here checks that it is a valid URL.
		 */
		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public String getPaymentTypeId() {
			return paymentTypeId;
		}

		public void setPaymentTypeId(String paymentTypeId) {
			this.paymentTypeId = paymentTypeId;
		}

		public String getBasicName() {
			return basicName;
		}

		public void setBasicName(String basicName) {
			this.basicName = basicName;
		}

		public double getDiscountAmount() {
			return discountAmount;
		}

		public void setDiscountAmount(double discountAmount) {
			this.discountAmount = discountAmount;
		}

		public String getEtdGateId() {
			return etdGateId;
		}

		public void setEtdGateId(String etdGateId) {
			this.etdGateId = etdGateId;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		/**
		 * Times in this class are long values; an unset one reads 0, so an unset time cannot be
		 * told apart from a real value of 0.
		 */
		public long getEtaTime() {
			return etaTime;
		}

		public void setEtaTime(long etaTime) {
			this.etaTime = etaTime;
		}

		public String getCreateUserName() {
			return createUserName;
		}

		public void setCreateUserName(String createUserName) {
			this.createUserName = createUserName;
		}

		public double getOrderAmount() {
			return orderAmount;
		}

		public void setOrderAmount(double orderAmount) {
			this.orderAmount = orderAmount;
		}

		public int getParkType() {
			return parkType;
		}

		public void setParkType(int parkType) {
			this.parkType = parkType;
		}

		/**
		 * Stored as given; nothing here derives it from orderAmount or discountAmount, so each of
		 * the three must be set on its own.
		 */
		public double getTotalAmount() {
			return totalAmount;
		}

		public void setTotalAmount(double totalAmount) {
			this.totalAmount = totalAmount;
		}

		public String getShareRecordId() {
			return shareRecordId;
		}

		public void setShareRecordId(String shareRecordId) {
			this.shareRecordId = shareRecordId;
		}

		public long getEtsTime() {
			return etsTime;
		}

		public void setEtsTime(long etsTime) {
			this.etsTime = etsTime;
		}

		public String getPlateNumber() {
			return plateNumber;
		}

		public void setPlateNumber(String plateNumber) {
			this.plateNumber = plateNumber;
		}

		public String getEtaGateId() {
			return etaGateId;
		}

		public void setEtaGateId(String etaGateId) {
			this.etaGateId = etaGateId;
		}

		public String getCreateUserId() {
			return createUserId;
		}

		public void setCreateUserId(String createUserId) {
			this.createUserId = createUserId;
		}

		public String getStandardId() {
			return standardId;
		}

		public void setStandardId(String standardId) {
			this.standardId = standardId;
		}

		/**
		 * An int code with no values listed here; when unset it reads 0.
		 */
		public int getPlateColor() {
			return plateColor;
		}

		public void setPlateColor(int plateColor) {
			this.plateColor = plateColor;
		}

		public String getParkId() {
			return parkId;
		}

		public void setParkId(String parkId) {
			this.parkId = parkId;
		}

	
		public Object getOrderType() {
			return orderType;
		}

		public void setOrderType(Object orderType) {
			this.orderType = orderType;
		}

		public long getUpdateTime() {
			return updateTime;
		}

		public void setUpdateTime(long updateTime) {
			this.updateTime = updateTime;
		}

		/**
		 * Status codes are not listed for this class; an unset status reads 0.
		 */
		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getInvoiceId() {
			return invoiceId;
		}

		public void setInvoiceId(String invoiceId) {
			this.invoiceId = invoiceId;
		}

		public String getPlatformTradeNo() {
			return platformTradeNo;
		}

		public void setPlatformTradeNo(String platformTradeNo) {
			this.platformTradeNo = platformTradeNo;
		}

		public String getOrderNote() {
			return orderNote;
		}

		public void setOrderNote(String orderNote) {
			this.orderNote = orderNote;
		}

		public String getBriefName() {
			return briefName;
		}

		public void setBriefName(String briefName) {
			this.briefName = briefName;
		}

		public int getInvoiceStatus() {
			return invoiceStatus;
		}

		public void setInvoiceStatus(int invoiceStatus) {
			this.invoiceStatus = invoiceStatus;
		}

		public String getUpdateUserId() {
			return updateUserId;
		}

		public void setUpdateUserId(String updateUserId) {
			this.updateUserId = updateUserId;
		}

		public String getOrderPlatformNo() {
			return orderPlatformNo;
		}

		public void setOrderPlatformNo(String orderPlatformNo) {
			this.orderPlatformNo = orderPlatformNo;
		}

		public String getMemberId() {
			return memberId;
		}

		public void setMemberId(String memberId) {
			this.memberId = memberId;
		}

		/**
		 * etsPlaceId and etsTime are set independently of etaTime and etaGateId; nothing here
		 * checks that they agree.
		 */
		public String getEtsPlaceId() {
			return etsPlaceId;
		}

		public void setEtsPlaceId(String etsPlaceId) {
			this.etsPlaceId = etsPlaceId;
		}

		public long getEtdTime() {
			return etdTime;
		}

		public void setEtdTime(long etdTime) {
			this.etdTime = etdTime;
		}
        
    }
}
