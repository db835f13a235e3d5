/*
 * Holds one shared parking space entry as a mutable, serializable bean. It carries record and
 * resident ids, share source and target, the space's identity and location, lock and share states,
 * charge standard, price and coordinates. Fields are private and reached only through plain
 * getters and setters, with no checks or conversion. Unset ints and doubles read as 0 and 0.0.
 */
package cn.talrolor.cdb.entity.car;

import java.io.Serializable;

/**
 * floorSeqNo and placeImgUrl are typed Object and are returned as stored, so readers must cast
 * them. Writing the bean with Java serialization throws NotSerializableException if either holds a
 * value that is not Serializable.
 */
public class UserShareListBean implements Serializable {

	/**
	 * Must stay unchanged for previously serialized entries to keep loading.
	 */
	private static final long serialVersionUID = 7212615097152988611L;
	/* 主键ID */
	private String recordId;
	/* 小区ID */
	private String residentId;
	/* 车位所属车场的barnd_id */
	private String shareFrom;

	/* 车位基础地址 */
	private String area;
	/* 车场名称 */
	private String parkName;

	/* 共享至车场ID */
	private String shareTo;
	/* 车位ID */
	private String basicId;
	/* 车位所在楼层 */
	private Object floorSeqNo;
	/**
	 * Kept apart from basicId and placeLocalNo; the class does not relate the three.
	 */
	private String placeId;
	/* 车位编号 */
	private String placeLocalNo;
	/* 车位名称 */
	private String placeName;

	/* 道闸是否上锁 0:关闭、1:上锁 */
	private int lockState;

	/* 车位是否在共享中（是不是删除状态）10：未共享 20：共享中 30：未出租 */
	private String sharedState;

	/* 联系电话 */
	private String contactPhone;
	/* 收费标准名称 */
	private String standardName;
	/* 收费脚本 */
	private String standardScript;
	/* 浅色车位图片 */
	private Object placeImgUrl;
	/* 价格 */
	private double price;
	/* 详细地址 */
	private String addressLine;
	/* 状态 */
	private int status;
	/**
	 * Set independently of parkName; either may be null.
	 */
	private String briefName;

	/* 纬度 */
	private double lat;
	/* 经度 */
	private double lng;

	public String getPlaceLocalNo() {
		return placeLocalNo;
	}

	public void setPlaceLocalNo(String placeLocalNo) {
		this.placeLocalNo = placeLocalNo;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getStandardName() {
		return standardName;
	}

	public void setStandardName(String standardName) {
		this.standardName = standardName;
	}

	public String getParkName() {
		return parkName;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getShareFrom() {
		return shareFrom;
	}

	public void setShareFrom(String shareFrom) {
		this.shareFrom = shareFrom;
	}

	/**
	 * Returned as the String set, so the codes 10, 20 and 30 from the field comment must be
	 * compared as text such as "20", not as ints.
	 */
	public String getSharedState() {
		return sharedState;
	}

	public void setSharedState(String sharedState) {
		this.sharedState = sharedState;
	}

	public String getBriefName() {
		return briefName;
	}

	public void setBriefName(String briefName) {
		this.briefName = briefName;
	}

	public String getBasicId() {
		return basicId;
	}

	public void setBasicId(String basicId) {
		this.basicId = basicId;
	}

	public String getPlaceId() {
		return placeId;
	}

	public void setPlaceId(String placeId) {
		this.placeId = placeId;
	}

	public String getShareTo() {
		return shareTo;
	}

	public void setShareTo(String shareTo) {
		this.shareTo = shareTo;
	}

	public String getAddressLine() {
		return addressLine;
	}

	public void setAddressLine(String addressLine) {
		this.addressLine = addressLine;
	}

	/**
	 * Returns 0 when unset, which the field comment reads as closed rather than unknown.
	 */
	public int getLockState() {
		return lockState;
	}

	public void setLockState(int lockState) {
		this.lockState = lockState;
	}

	public Object getPlaceImgUrl() {
		return placeImgUrl;
	}

	public void setPlaceImgUrl(Object placeImgUrl) {
		this.placeImgUrl = placeImgUrl;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public Object getFloorSeqNo() {
		return floorSeqNo;
	}

	public void setFloorSeqNo(Object floorSeqNo) {
		this.floorSeqNo = floorSeqNo;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getResidentId() {
		return residentId;
	}

	public void setResidentId(String residentId) {
		this.residentId = residentId;
	}

	public String getStandardScript() {
		return standardScript;
	}

	public void setStandardScript(String standardScript) {
		this.standardScript = standardScript;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getPlaceName() {
		return placeName;
	}

	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}

	/**
	 * Returns 0.0 when unset, which is also a valid latitude, so an unset position cannot be told
	 * from the equator; lng behaves the same.
	 */
	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
