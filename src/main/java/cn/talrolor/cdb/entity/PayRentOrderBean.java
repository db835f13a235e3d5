package cn.talrolor.cdb.entity;

import java.io.Serializable;

/**
* 警月卡下单支付的数据实体
*/
public class PayRentOrderBean implements Serializable {
	
	
	/**
	 * Keep this value fixed while serialized PayRentOrderBean data is in use. Changing it makes
	 * older serialized instances fail to deserialize with InvalidClassException. Default Java
	 * serialization tolerates fields that are later added or removed under the same value.
	 */
	private static final long serialVersionUID = -4257334622865428146L;
	/**************租赁订单id***********/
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
	private String createTime;
	/**************修改人id***********/
	private String updateUserId;
	/**************订单总金额***********/
	private double totalAmount;
	/**************支付流水号***********/
	private String  platformTradeNo;
	/**************修改时间***********/
	private String updateTime;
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
	/**************停车场名称***********/
	private String parkName;
	/**************修改人***********/
	private String updateUserName;
	/**************创建人***********/
	private String createUserName;
	/**************开票状态,0:待申请,1:待开票,2:已开票,3:不可开票***********/
	private int invoiceStatus;
	/**************订单备注***********/
	private String orderNote;
	/**************租赁类型,0:替他租,1:合租,2,自己租***********/
	private int rentType;
	/**************租赁类型id***********/
	private String basicId;
	/**************标准租赁id***********/
	private String standardId;
	/**************优惠金额***********/
	private double discountAmount;
	/**************支付类型Id**********/
	private String paymentTypeId;
	/**************订单金额***********/
	private double orderAmount;
	/**************验证码***********/
	private String orderLocalNo;
	
	
	/**
	 * 获取订单号
	 * @return String
	 */
	public String getOrderLocalNo() {
		return orderLocalNo;
	}

	/**
	 * 设置订单号
	 * @param orderLocalNo String
	 */
	public void setOrderLocalNo(String orderLocalNo) {
		this.orderLocalNo = orderLocalNo;
	}

	/**
	 * 获取订单金额
	 * @return double
	 */
	public double getOrderAmount() {
		// orderAmount, discountAmount and totalAmount are each set on their own. Nothing here
		// derives one from the others or checks, say, that 100.0 - 20.0 gives 80.0, so callers
		// must keep the three consistent.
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
	 * 获取开始时间
	 * @return String
	 */
	public String getRentFrom() {
		// rentFrom and rentTo are plain strings with no format or ordering check. An end before
		// the start is stored as given.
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
	 * 获取id
	 * @return String
	 */
	public String getId() {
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
	 * 获取会员id
	 * @return String
	 */
	public String getMemberId() {
		return memberId;
	}

	/**
	 * 设置会员id
	 * @param memberId String
	 */
	public void setMemberId(String memberId) {
		this.memberId = memberId;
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
	 * 获取修改人
	 * @return String
	 */
	public String getUpdateUserName() {
		return updateUserName;
	}

	/**
	 * 设置修改人
	 * @param updateUserName String
	 */
	public void setUpdateUserName(String updateUserName) {
		this.updateUserName = updateUserName;
	}

	/**
	 * 获取修改时间
	 * @return String
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	/**
	 * 设置修改时间
	 * @param updateTime String
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * 获取总金额
	 * @return double
	 */
	public double getTotalAmount() {
		return totalAmount;
	}

	/**
	 * 设置总金额
	 * @param totalAmount double
	 */
	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}
	/**
	 * 获取创建时间
	 * @return String
	 */
	public String getCreateTime() {
		// Times in this bean are strings, while RentMonthOrderInfo.RentBean holds createTime and
		// updateTime as long. Copying between the two needs an explicit conversion.
		return createTime;
	}
	/**
	 * 设置创建时间
	 * @param createTime String
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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
	 * 获取发票状态
	 * @return int
	 */
	public int getInvoiceStatus() {
		// Per the field note, 0 is to apply, 1 pending, 2 issued and 3 not invoiceable. A new bean
		// therefore starts at 0, to apply.
		return invoiceStatus;
	}
	/**
	 * 设置发票状态
	 * @param invoiceStatus int
	 */
	public void setInvoiceStatus(int invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}
	/**
	 * 获取状态
	 * @return int
	 */
	public int getStatus() {
		// Per the field note, 0 is unpaid, 1 paid and 2 expired. A new bean reads 0, meaning
		// unpaid, until it is set, and any other int is accepted unchecked.
		return status;
	}

	/**
	 * 设置状态
	 * @param status int
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	
	/**
	 * 获取第三方交易号
	 * @return String
	 */
	public String getPlatformTradeNo() {
		return platformTradeNo;
	}
	/**
	 * 设置第三方交易号
	 * @param platformTradeNo String
	 */
	public void setPlatformTradeNo(String platformTradeNo) {
		this.platformTradeNo = platformTradeNo;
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
	 * 获取停车场名称
	 * @return String
	 */
	public String getParkName() {
		// parkName and basicId exist here but not in RentMonthOrderInfo.RentBean. Their values
		// have nowhere to go when copying into that type.
		return parkName;
	}

	/**
	 * 设置停车场名称
	 * @param parkName String
	 */
	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	/**
	 * 获取创建人
	 * @return String
	 */
	public String getCreateUserName() {
		return createUserName;
	}

	/**
	 * 设置创建人
	 * @param createUserName String
	 */
	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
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
	 * 获取租聘类型id
	 * @return String
	 */
	public String getBasicId() {
		return basicId;
	}

	/**
	 * 设置租聘类型id
	 * @param basicId String
	 */
	public void setBasicId(String basicId) {
		this.basicId = basicId;
	}

	/**
	 * 获取租聘类型,租月卡类型
	 * @return int
	 */
	public int getRentType() {
		// Per the field note, 0 is renting for another, 1 shared and 2 own. An unset bean reads 0.
		return rentType;
	}

	/**
	 * 设置租聘类型
	 * @param rentType int
	 */
	public void setRentType(int rentType) {
		this.rentType = rentType;
	}

	/**
	 * 获取标准租金id
	 * @return String
	 */
	public String getStandardId() {
		return standardId;
	}

	/**
	 * 设置标准租金Id
	 * @param standardId String
	 */
	public void setStandardId(String standardId) {
		this.standardId = standardId;
	}

	/**
	 * 获取支付类型id
	 * @return String
	 */
	public String getPaymentTypeId() {
		return paymentTypeId;
	}

	/**
	 * 设置支付类型Id
	 * @param paymentTypeId String
	 */
	public void setPaymentTypeId(String paymentTypeId) {
		this.paymentTypeId = paymentTypeId;
	}
		
	
}
