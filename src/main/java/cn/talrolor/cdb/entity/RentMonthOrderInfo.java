package cn.talrolor.cdb.entity;

import java.io.Serializable;

/**
 * Wraps a rent order together with its expiry. An unset rent is null and an unset expires reads 0,
 * and no unit for expires is fixed here.
 */
public class RentMonthOrderInfo implements Serializable {

	/**
	 * Changing this breaks deserialization of RentMonthOrderInfo data serialized under the current
	 * value.
	 */
	private static final long serialVersionUID = 8672501995865051982L;
	/**************订单过期时间***********/
	private int expires;
	/**************租赁对象***********/
	private RentBean rent;

	/**
	 * 获取订单过期时间
	 * @return int
	 */
	public int getExpires() {
		// Returned as stored. A 0 can mean either never set or a real zero, and the bean cannot
		// tell them apart.
		return expires;
	}

	/**
	 * 设置订单过期时间
	 * @param expires int
	 */
	public void setExpires(int expires) {
		this.expires = expires;
	}

	/**
	 * 获取租赁对象
	 * @return RentBean
	 */
	public RentBean getRent() {
		// May be null, so callers must check before reading order fields.
		return rent;
	}

	/**
	 * 设置租赁对象
	 * @param rent RentBean
	 */
	public void setRent(RentBean rent) {
		this.rent = rent;
	}

	/**
	 * Static nested, so a RentBean can be created and serialized without any RentMonthOrderInfo
	 * instance. A non-static inner class would also pull its enclosing object into serialization.
	 */
	public static class RentBean implements Serializable{

		/**
		 * 租聘实体
		 */
		private static final long serialVersionUID = 4301951612080645252L;

		/**************id***********/
		private String id;
		/**************第三方订单号***********/
		private String orderPlatformNo;
		/**************租赁账号***********/
		private String memberId;
		/**************发票id***********/
		private String invoiceId;
		/**************车位id***********/
		private String residentId;
		/**************创建时间***********/
		private long createTime;
		/**************修改人id***********/
		private String updateUserId;
		/**************订单总金额***********/
		private double totalAmount;
		/**************支付流水号***********/
		private String platformTradeNo;
		/**************修改时间***********/
		private long updateTime;
		/**************开始时间***********/
		private String rentFrom;
		/**************创建人id***********/
		private String createUserId;
		/**************结束时间***********/
		private String rentTo;
		/**************订单状态,0:未支付,1:已支付,2:已失效***********/
		private int status;
		/**************停车场id***********/
		private String parkId;
		/**************修改人***********/
		private String updateUserName;
		/**************创建人***********/
		private String createUserName;
		/**************开票状态***********/
		private int invoiceStatus;
		/**************订单备注***********/
		private String orderNote;
		/**************租赁类型,0:替他租,1:合租,2,自己租***********/
		private int rentType;
		/**************标准租赁id***********/
		private String standardId;
		/**************优惠金额***********/
		private double discountAmount;
		/**************支付类型Id***********/
		private String paymentTypeId;
		/**************订单金额***********/
		private double orderAmount;
		/**************验证码***********/
		private String orderLocalNo;
		/**
		 * 获取id
		 * @return String
		 */
		public String getId() {
			// RentBean has no parkName or basicId, unlike PayRentOrderBean.
			return id;
		}
		/**
		 * 设置id
		 * @param id String
		 */
		public void setId(String id) {
			this.id = id;
		}
		/**
		 * 获取第三方订单号
		 * @return String
		 */
		public String getOrderPlatformNo() {
			return orderPlatformNo;
		}
		/**
		 * 设置第三方订单号
		 * @param orderPlatformNo String
		 */
		public void setOrderPlatformNo(String orderPlatformNo) {
			this.orderPlatformNo = orderPlatformNo;
		}
		/**
		 * 获取租赁账号
		 * @return String
		 */
		public String getMemberId() {
			return memberId;
		}
		/**
		 * 设置租赁账号
		 * @param memberId String
		 */
		public void setMemberId(String memberId) {
			this.memberId = memberId;
		}
		/**
		 * 获取发票id
		 * @return String
		 */
		public String getInvoiceId() {
			return invoiceId;
		}
		/**
		 * 设置发票id
		 * @param invoiceId String
		 */
		public void setInvoiceId(String invoiceId) {
			this.invoiceId = invoiceId;
		}
		/**
		 * 获取车位id
		 * @return String
		 */
		public String getResidentId() {
			return residentId;
		}
		/**
		 * 设置车位id
		 * @param residentId String
		 */
		public void setResidentId(String residentId) {
			this.residentId = residentId;
		}
		/**
		 * 获取创建时间
		 * @return long
		 */
		public long getCreateTime() {
			// Unlike PayRentOrderBean, creation and update times are long here. An unset time
			// reads 0 because a long cannot be null.
			return createTime;
		}
		/**
		 * 设置创建时间
		 * @param createTime long
		 */
		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}
		/**
		 * 获取修改人id
		 * @return String
		 */
		public String getUpdateUserId() {
			return updateUserId;
		}
		/**
		 * 设置修改人id
		 * @param updateUserId String
		 */
		public void setUpdateUserId(String updateUserId) {
			this.updateUserId = updateUserId;
		}
		/**
		 * 获取订单总金额
		 * @return double
		 */
		public double getTotalAmount() {
			return totalAmount;
		}
		/**
		 * 设置订单总金额
		 * @param totalAmount double
		 */
		public void setTotalAmount(double totalAmount) {
			this.totalAmount = totalAmount;
		}
		/**
		 * 获取支付流水号
		 * @return String
		 */
		public String getPlatformTradeNo() {
			return platformTradeNo;
		}
		/**
		 * 设置支付流水号
		 * @param platformTradeNo String
		 */
		public void setPlatformTradeNo(String platformTradeNo) {
			this.platformTradeNo = platformTradeNo;
		}
		/**
		 * 获取修改时间
		 * @return long
		 */
		public long getUpdateTime() {
			return updateTime;
		}
		/**
		 * 设置修改时间
		 * @param updateTime long
		 */
		public void setUpdateTime(long updateTime) {
			this.updateTime = updateTime;
		}
		/**
		 * 获取开始时间
		 * @return String
		 */
		public String getRentFrom() {
			// Start and end stay strings, matching PayRentOrderBean. Only the two timestamp fields
			// differ in type between the beans.
			return rentFrom;
		}
		/**
		 * 设置开始时间
		 * @param rentFrom String
		 */
		public void setRentFrom(String rentFrom) {
			this.rentFrom = rentFrom;
		}
		/**
		 * 获取创建人id
		 * @return String
		 */
		public String getCreateUserId() {
			return createUserId;
		}
		/**
		 * 设置创建人id
		 * @param createUserId String
		 */
		public void setCreateUserId(String createUserId) {
			this.createUserId = createUserId;
		}
		/**
		 * 获取结束时间
		 * @return String
		 */
		public String getRentTo() {
			return rentTo;
		}
		/**
		 * 设置结束时间
		 * @param rentTo String
		 */
		public void setRentTo(String rentTo) {
			this.rentTo = rentTo;
		}
		/**
		 * 获取订单状态
		 * @return int
		 */
		public int getStatus() {
			// Per the field note, 0 is unpaid, 1 paid and 2 expired, the same codes as
			// PayRentOrderBean.status. The value is 0 when unset.
			return status;
		}
		/**
		 * 设置订单状态
		 * @param status int
		 */
		public void setStatus(int status) {
			this.status = status;
		}
		/**
		 * 获取停车场id
		 * @return String
		 */
		public String getParkId() {
			return parkId;
		}
		/**
		 * 设置停车场id
		 * @param parkId String
		 */
		public void setParkId(String parkId) {
			this.parkId = parkId;
		}
		
		/**
		 * 获取修改人名字
		 * @return String
		 */
		public String getUpdateUserName() {
			return updateUserName;
		}

		/**
		 * 设置修改人名字
		 * @param updateUserName String
		 */
		public void setUpdateUserName(String updateUserName) {
			this.updateUserName = updateUserName;
		}

		/**
		 * 获取创建人名字
		 * @return String
		 */
		public String getCreateUserName() {
			return createUserName;
		}

		/**
		 * 设置创建人名字
		 * @param createUserName String
		 */
		public void setCreateUserName(String createUserName) {
			this.createUserName = createUserName;
		}

		/**
		 * 获取开票状态
		 * @return int
		 */
		public int getInvoiceStatus() {
			// The field note here lists no codes. PayRentOrderBean documents 0 to apply, 1
			// pending, 2 issued and 3 not invoiceable for its own field.
			return invoiceStatus;
		}

		/**
		 * 设置开票状态
		 * @param invoiceStatus int
		 */
		public void setInvoiceStatus(int invoiceStatus) {
			this.invoiceStatus = invoiceStatus;
		}

		/**
		 * 获取订单备注
		 * @return String 
		 */
		public String getOrderNote() {
			return orderNote;
		}

		/**
		 * 设置订单备注
		 * @param orderNote String
		 */
		public void setOrderNote(String orderNote) {
			this.orderNote = orderNote;
		}

		/**
		 * 获取租赁类型
		 * @return int
		 */
		public int getRentType() {
			// Per the field note, 0 is renting for another, 1 shared and 2 own. The default is 0.
			return rentType;
		}

		/**
		 * 设置租赁类型
		 * @param rentType int
		 */
		public void setRentType(int rentType) {
			this.rentType = rentType;
		}

		/**
		 * 获取标准租赁id
		 * @return String
		 */
		public String getStandardId() {
			return standardId;
		}

		/**
		 * 设置标准租金id
		 * @param standardId String
		 */
		public void setStandardId(String standardId) {
			this.standardId = standardId;
		}

		/**
		 * 获取优惠金额
		 * @return double
		 */
		public double getDiscountAmount() {
			return discountAmount;
		}

		/**
		 * 设置优惠金额
		 * @param discountAmount double
		 */
		public void setDiscountAmount(double discountAmount) {
			this.discountAmount = discountAmount;
		}

		/**
		 * 获取支付类型id
		 * @return String
		 */
		public String getPaymentTypeId() {
			return paymentTypeId;
		}

		/**
		 * 设置支付类型id
		 * @param paymentTypeId String
		 */
		public void setPaymentTypeId(String paymentTypeId) {
			this.paymentTypeId = paymentTypeId;
		}

		/**
		 * 获取订单金额
		 * @return double
		 */
		public double getOrderAmount() {
			return orderAmount;
		}

		/**
		 * 设置订单金额
		 * @param orderAmount double
		 */
		public void setOrderAmount(double orderAmount) {
			this.orderAmount = orderAmount;
		}

		/**
		 * 获取订单验证码
		 * @return String
		 */
		public String getOrderLocalNo() {
			return orderLocalNo;
		}

		/**
		 * 设置订单验证码
		 * @param orderLocalNo String
		 */
		public void setOrderLocalNo(String orderLocalNo) {
			this.orderLocalNo = orderLocalNo;
		}
		
		
	}
}
