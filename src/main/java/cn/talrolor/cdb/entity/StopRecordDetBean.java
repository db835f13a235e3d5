/*
 * Holds one parking record's display details: plate, park name, entry and payment times, amount
 * paid, consume and payment types and order state, all read and written through plain accessors.
 */
package cn.talrolor.cdb.entity;

import java.io.Serializable;

public class StopRecordDetBean implements Serializable {

	/**
	 * 车辆停车记录详情实体
	 */
	private static final long serialVersionUID = -815583131548243936L;
	/** 停车时间 **/
	private String approachTime;
	/**  消费类型,
	 * 取值1：现金（包含人工支付）；
	 * 2：第三方移动支付（二级支付类型有一倍支付0.5倍支付）；
	 * 3：储值卡；
	 * 4：优惠券； 
	 * 5：车辆记次卡
	**/
	private String consumeType;
	
	private String platenumber;
	
	private String modeType;
	
	private String parkName;
	
	private String paymentTime;
	
	private String paymenttype;
	
	private String orderState;
	
	public String getPlatenumber() {
		return platenumber;
	}

	public void setPlatenumber(String platenumber) {
		this.platenumber = platenumber;
	}

	public String getModeType() {
		return modeType;
	}

	public void setModeType(String modeType) {
		this.modeType = modeType;
	}

	public String getParkName() {
		return parkName;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	/**
	 * PaymentMoney is declared further down, which Java allows; getter-based mapping names the
	 * property paymentMoney, while field-based mapping sees PaymentMoney.
	 */
	public double getPaymentMoney() {
		return PaymentMoney;
	}

	public void setPaymentMoney(double paymentMoney) {
		PaymentMoney = paymentMoney;
	}

	public String getPaymentTime() {
		return paymentTime;
	}

	public void setPaymentTime(String paymentTime) {
		this.paymentTime = paymentTime;
	}

	/** 付款金额 **/
	private double PaymentMoney;

	public String getApproachTime() {
		return approachTime;
	}

	public void setApproachTime(String approachTime) {
		this.approachTime = approachTime;
	}

	public String getConsumeType() {
		return consumeType;
	}

	/**
	 * Stored as a string, so the codes 1 to 5 from the field comment compare with equals, for
	 * example "3".equals(type).
	 */
	public void setConsumeType(String consumeType) {
		this.consumeType = consumeType;
	}

	/**
	 * Separate from consumeType; setting one does not change the other.
	 */
	public String getPaymenttype() {
		return paymenttype;
	}

	public void setPaymenttype(String paymenttype) {
		this.paymenttype = paymenttype;
	}

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}
	
	
	
	
}
