/*
 * Holds one parking stop record as a mutable, serializable bean: audit fields, order and trade
 * numbers, park, vehicle, entry and exit data, charge and payment ids, amounts, coupon details and
 * status codes. The class has no logic of its own. Every field is private and is read and written
 * only through a matching plain getter and setter, with no validation, copying or derived values.
 * Unset String fields read back as null, int fields as 0 and double fields as 0.0. Neither equals
 * nor hashCode is overridden, so two records with identical fields are still distinct objects in
 * sets and maps.
 */
package cn.talrolor.cdb.entity.car;

import java.io.Serializable;

/**
 * Every field is a String, int or double, so Java serialization writes all of them by default.
 */
public class StopRecordBean implements Serializable {

	/**
	 * Java serialization compares this value with the one recorded in the stream. Changing it
	 * makes previously serialized records fail to load with InvalidClassException. Keeping it lets
	 * records load after fields are added or removed, with missing fields left at their defaults.
	 */
	private static final long serialVersionUID = -6273629849948010094L;
	/* 停车场停车记录实体 */
	private String createtime;
	/**
	 * Together with createtime above and the update fields below, these are audit data kept as
	 * plain Strings. No date format, and no create-before-update order, is checked here.
	 */
	private String createuserid;
	private String createusername;
	private String updatetime;
	private String updateuserid;
	private String updateusername;
	/**
	 * Kept separate from orderplatformno, which its own comment also calls the primary key; this
	 * class keeps no link between the two values.
	 */
	private String id;
	/* 订单平台编号（也就是主键ID） */
	private String orderplatformno;
	/* 平台订单号 */
	private String platformtradeno;
	/* 本地订单编号 */
	private String orderlocalno;
	/* 停车场ID */
	private String parkid;
	/* 发票ID（先取这个字段） */
	private String invoiceid;
	/* 发票开具状态 */
	private int invoicestatus;
	/* 停车场名称 */
	private String briefname;
	/* 车场类型，0为固定车场，1为非固定车场-EC */
	private int parktype;
	/* 车场品牌id */
	private String memberid;
	/* 小区id */
	private String residentid;
	/* 分享记录ID */
	private String sharerecordid;
	/* 车牌号 */
	private String platenumber;
	/* 车牌颜色 */
	private String platecolor;
	/* 场内进口机ID */
	private String etagateid;
	/* 进场系统时间 */
	private String etatime;
	/**
	 * Stored as given, like the gate and time fields around it; the class does not check it
	 * against the entry or exit values.
	 */
	private String etsplaceid;
	/* 出场时间 */
	private String etstime;
	/* 出场机ID */
	private String etdgateid;
	/* 出场系统时间 */
	private String etdtime;
	/* 收费标准ID */
	private String standardid;
	/* 支付方式ID */
	private String paymenttypeid;
	/* 订单金额 */
	private double orderamount;
	/* 优惠金额 */
	private String discountamount;
	/* 实付金额 */
	private double totalamount;
	/* 订单备注 */
	private String ordernote;
	/* 订单状态(订单是否完成) */
	private int status;
	/* 订单类型 */
	private int ordertype;
	/* 车场形式 */
	private String parkingType;
	/* 用户名称 */
	private String nickName;
	/* 临时订单状态 */
	private String orderState;
	/* 停车场类型 */
	private String style;
	/* 优惠券ID */
	private String couponType;
	/* 优惠券金额 */
	private String couponValue;
	/* 优惠券编码 */
	private String codeId;
	/* 停车场名称 */
	private String parkName;

	/* 订单类型 */
	private int orderClassify;

	/* 车辆品牌 */
	private String make;

	/**
	 * A String, like etatime and etdtime; nothing is parsed here, so any time format a caller sets
	 * comes back unchanged.
	 */
	private String orderTime;

	/**
	 * Held as a String, unlike the int ordertype and orderClassify fields; nothing here converts
	 * between them or keeps them consistent.
	 */
	private String orderTypeNum;
	/**
	 * 品牌形式
	 */
	private String prkForm;
	/**
	 * Not marked transient, so it is written and restored with the record like any other field.
	 */
	private String cacheKey;

	public String getPrkForm() {
		return prkForm;
	}

	public void setPrkForm(String prkForm) {
		this.prkForm = prkForm;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getOrderTypeNum() {
		return orderTypeNum;
	}

	public void setOrderTypeNum(String orderTypeNum) {
		this.orderTypeNum = orderTypeNum;
	}

	public String getMake() {
		return make;
	}

	public void setMake(String make) {
		this.make = make;
	}

	public int getOrderClassify() {
		return orderClassify;
	}

	public void setOrderClassify(int orderClassify) {
		this.orderClassify = orderClassify;
	}

	public String getParkName() {
		return parkName;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	public String getCodeId() {
		return codeId;
	}

	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}

	public String getCouponType() {
		return couponType;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public String getCouponValue() {
		return couponValue;
	}

	public void setCouponValue(String couponValue) {
		this.couponValue = couponValue;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getParkingType() {
		return parkingType;
	}

	public void setParkingType(String parkingType) {
		this.parkingType = parkingType;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getCreateuserid() {
		return createuserid;
	}

	public void setCreateuserid(String createuserid) {
		this.createuserid = createuserid;
	}

	public String getCreateusername() {
		return createusername;
	}

	public void setCreateusername(String createusername) {
		this.createusername = createusername;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getUpdateuserid() {
		return updateuserid;
	}

	public void setUpdateuserid(String updateuserid) {
		this.updateuserid = updateuserid;
	}

	public String getUpdateusername() {
		return updateusername;
	}

	public void setUpdateusername(String updateusername) {
		this.updateusername = updateusername;
	}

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

	public String getInvoiceid() {
		return invoiceid;
	}

	public void setInvoiceid(String invoiceid) {
		this.invoiceid = invoiceid;
	}

	/**
	 * Returns 0, not null, when no invoice status was ever set.
	 */
	public int getInvoicestatus() {
		return invoicestatus;
	}

	public void setInvoicestatus(int invoicestatus) {
		this.invoicestatus = invoicestatus;
	}

	public String getBriefname() {
		return briefname;
	}

	public void setBriefname(String briefname) {
		this.briefname = briefname;
	}

	/**
	 * Returns 0 when never set, which the field comment also uses for a fixed park, so an unset
	 * record and a fixed park read the same.
	 */
	public int getParktype() {
		return parktype;
	}

	public void setParktype(int parktype) {
		this.parktype = parktype;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public String getResidentid() {
		return residentid;
	}

	public void setResidentid(String residentid) {
		this.residentid = residentid;
	}

	public String getSharerecordid() {
		return sharerecordid;
	}

	public void setSharerecordid(String sharerecordid) {
		this.sharerecordid = sharerecordid;
	}

	public String getPlatenumber() {
		return platenumber;
	}

	public void setPlatenumber(String platenumber) {
		this.platenumber = platenumber;
	}

	public String getPlatecolor() {
		return platecolor;
	}

	public void setPlatecolor(String platecolor) {
		this.platecolor = platecolor;
	}

	public String getEtagateid() {
		return etagateid;
	}

	public void setEtagateid(String etagateid) {
		this.etagateid = etagateid;
	}

	public String getEtatime() {
		return etatime;
	}

	public void setEtatime(String etatime) {
		this.etatime = etatime;
	}

	public String getEtsplaceid() {
		return etsplaceid;
	}

	public void setEtsplaceid(String etsplaceid) {
		this.etsplaceid = etsplaceid;
	}

	public String getEtstime() {
		return etstime;
	}

	public void setEtstime(String etstime) {
		this.etstime = etstime;
	}

	public String getEtdgateid() {
		return etdgateid;
	}

	public void setEtdgateid(String etdgateid) {
		this.etdgateid = etdgateid;
	}

	public String getEtdtime() {
		return etdtime;
	}

	public void setEtdtime(String etdtime) {
		this.etdtime = etdtime;
	}

	public String getStandardid() {
		return standardid;
	}

	public void setStandardid(String standardid) {
		this.standardid = standardid;
	}

	public String getPaymenttypeid() {
		return paymenttypeid;
	}

	public void setPaymenttypeid(String paymenttypeid) {
		this.paymenttypeid = paymenttypeid;
	}

	/**
	 * A double, so amounts are binary fractions: 0.1 plus 0.2 gives 0.30000000000000004, and exact
	 * equality checks between amounts can fail.
	 */
	public double getOrderamount() {
		return orderamount;
	}

	public void setOrderamount(double orderamount) {
		this.orderamount = orderamount;
	}

	/**
	 * Returned as the String that was set, unlike the double order and paid amounts; callers
	 * combining it with those must parse it first and handle null.
	 */
	public String getDiscountamount() {
		return discountamount;
	}

	public void setDiscountamount(String discountamount) {
		this.discountamount = discountamount;
	}

	public double getTotalamount() {
		return totalamount;
	}

	public void setTotalamount(double totalamount) {
		this.totalamount = totalamount;
	}

	public String getOrdernote() {
		return ordernote;
	}

	public void setOrdernote(String ordernote) {
		this.ordernote = ordernote;
	}

	/**
	 * Returns 0 both for a record whose status was never set and for one set to 0 explicitly.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(int ordertype) {
		this.ordertype = ordertype;
	}

	/**
	 * Returns null until setCacheKey is called; nothing in this class builds the key from the
	 * other fields.
	 */
	public String getCacheKey() {
		return cacheKey;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

}
