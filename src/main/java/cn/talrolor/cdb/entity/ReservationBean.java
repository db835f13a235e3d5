/*
 * Carries the outcome of a parking reservation request: a result status, a message, a payment
 * link, the booked order in the nested BookingOrder, and payment details in a WxRecordInfo. It
 * holds no logic; each accessor reads or writes one field, so nothing ties the status to whether
 * the other fields are filled. Both this class and BookingOrder implement Serializable with fixed
 * serialVersionUID values, and BookingOrder's lowercase getter names set the bean property names
 * seen by any accessor-based mapping.
 */
package cn.talrolor.cdb.entity;

import cn.talrolor.cdb.entity.car.WxRecordInfo;

import java.io.Serializable;

/**
 * 预约泊车实体类
 */
public class ReservationBean implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after compatible class edits; changing it
	 * makes Java serialization reject earlier streams with InvalidClassException.
	 */
	private static final long serialVersionUID = 1537190281631146054L;
	/** 预约泊车状态，0：无，1：成功，2，失败 **/
	private int status;
	/** 预约泊车消息 **/
	private String msg;
	/** 预约泊车支付链接 **/
	private String payUrl;
	/** 预约订单实体 **/
	private BookingOrder bookingOrder;
	/**
	 * Public and without accessors, so it is read and written directly; JavaBeans introspection,
	 * which works from getters and setters, does not list it as a property.
	 */
	public WxRecordInfo payInfo;
	
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	/**
	 * Returns 0 when no status was set, since int fields default to 0, which the field comment
	 * lists as the none state.
	 */
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getPayUrl() {
		return payUrl;
	}
	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}
	public BookingOrder getBookingOrder() {
		return bookingOrder;
	}
	public void setBookingOrder(BookingOrder bookingOrder) {
		this.bookingOrder = bookingOrder;
	}
	/**
	 * Static nested, so it can be built without a ReservationBean instance; getter names such as
	 * getOrderplatformno give property names like orderplatformno, so renaming a getter changes
	 * the property name.
	 */
	public static class BookingOrder implements Serializable{
		
		private static final long serialVersionUID = 2673369557835816514L;
		/** 预约泊车的订单id **/
		private String id;
		/** 第三方订单号 **/
		private String orderplatformno;
		/** 第三方支付流水号 **/
		private String platformtradeno;
		/** 本地订单号  **/
		private String orderlocalno;
		/** 停车场id  **/
		private String parkid;
		/** 会员id  **/
		private String memberid;
		/** 车辆车牌号 **/
		private String platenumber;
		/** 楼层 **/
		private String floor;
		/** 区域 **/
		private String zone;
		/** 车位编号 **/
		private String etsplaceno;
		/** 车位名称 **/
		private String etsplacename;
		/** 标准预约id **/
		private String bookingstandardid;
		/**
		 * 支付类型
		 * 取值1：现金（包含人工录入）；
		 * 2：第三方移动支付，二级分类为：1.支付宝 2.微信 3.银联 4.建行；
		 * 3：储值卡；
		 * 4：优惠券；
		 * 5：车辆记次卡 
		 */
		private String paymenttypeid;
		/** 支付金额 **/
		private double orderamount;
		/** 折扣金额 **/
		private double discountamount;
		/** 总金额 **/
		private double totalamount;
		/** 创建时间 **/
		private String createtime;
		
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getOrderplatformno() {
			return orderplatformno;
		}
		public void setOrderplatformno(String orderplatformno) {
			this.orderplatformno = orderplatformno;
		}
		public String getPlatformtradeno() {
			return platformtradeno;
		}
		public void setPlatformtradeno(String platformtradeno) {
			this.platformtradeno = platformtradeno;
		}
		public String getOrderlocalno() {
			return orderlocalno;
		}
		public void setOrderlocalno(String orderlocalno) {
			this.orderlocalno = orderlocalno;
		}
		public String getParkid() {
			return parkid;
		}
		public void setParkid(String parkid) {
			this.parkid = parkid;
		}
		public String getMemberid() {
			return memberid;
		}
		public void setMemberid(String memberid) {
			this.memberid = memberid;
		}
		public String getPlatenumber() {
			return platenumber;
		}
		public void setPlatenumber(String platenumber) {
			this.platenumber = platenumber;
		}
		public String getFloor() {
			return floor;
		}
		public void setFloor(String floor) {
			this.floor = floor;
		}
		public String getZone() {
			return zone;
		}
		public void setZone(String zone) {
			this.zone = zone;
		}
		public String getEtsplaceno() {
			return etsplaceno;
		}
		public void setEtsplaceno(String etsplaceno) {
			this.etsplaceno = etsplaceno;
		}
		public String getEtsplacename() {
			return etsplacename;
		}
		public void setEtsplacename(String etsplacename) {
			this.etsplacename = etsplacename;
		}
		public String getBookingstandardid() {
			return bookingstandardid;
		}
		public void setBookingstandardid(String bookingstandardid) {
			this.bookingstandardid = bookingstandardid;
		}
		/**
		 * Stored as a String even though the codes are numbers, so compare with equals against a
		 * string such as "2", not with ==.
		 */
		public String getPaymenttypeid() {
			return paymenttypeid;
		}
		public void setPaymenttypeid(String paymenttypeid) {
			this.paymenttypeid = paymenttypeid;
		}
		public double getOrderamount() {
			return orderamount;
		}
		public void setOrderamount(double orderamount) {
			this.orderamount = orderamount;
		}
		public double getDiscountamount() {
			return discountamount;
		}
		public void setDiscountamount(double discountamount) {
			this.discountamount = discountamount;
		}
		/**
		 * The setters for orderamount, discountamount and totalamount are independent, so none of
		 * the three is computed from the others here.
		 */
		public double getTotalamount() {
			return totalamount;
		}
		public void setTotalamount(double totalamount) {
			this.totalamount = totalamount;
		}
		public String getCreatetime() {
			return createtime;
		}
		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}
	}
}
