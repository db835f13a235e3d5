/*
 * Holds one shared parking entry as serializable state. It mixes data about the park (operator,
 * address, contact, counts), about a single place (place, floor, share window, record) and about
 * the map (coordinate type, direction, location, distance). There is no logic: each getter returns
 * what its setter stored. Counts and distance stay strings, and unset fields read back as null or
 * 0. Accessors are not in field order, and title is declared in the middle of the accessors rather
 * than with the other fields.
 */
package cn.talrolor.cdb.entity.car;

import java.io.Serializable;
import java.util.List;

/**
 * 共享停车场列表
 *
 */
public class ShareParkListBean implements Serializable{


    /**
     * Fixed serialization version; changing it breaks deserialization of instances saved earlier.
     */
    private static final long serialVersionUID = -7493552220609168195L;

    /**运营商信息*/
    private String merchantId;
    /**基础信息ID*/
    private String basicId;
    /**创建时间*/
    private long createTime;
    /**最后修改时间*/
    private String modify_time;
    /**停车场名称*/
    private String parkName;
    /**规则描述*/
    private String parkDesc;
    /**简称*/
    private String briefName;
    /**状态*/
    private String status;
    /**停车位数量*/
    private String placeCount;
    /**联系人*/
    private String contactName;
    /**联系电话*/
    private String contactPhone;
    /**片区ID*/
    private String addressAreaId;
    /**城市 code*/
    private String city;
    /**省份*/
    private String province;
    /**地址*/
    private String addressLine;
    /**区县*/
    private String district;
    /**停车场本地 NO*/
    private String parkLocalNo;

    private String distance;

    private String placeName;
    private String placeLocalNo;
    private String placeId;
    private String floorSeqNo;
    private String floorName;
    private String placeImgUrl;
    private String shareFrom;
    private String shareTo;
    private String recordId;
    private int rStatus;
    private String weight;
    private String coord_type;// 坐标系
    private String residuePlace;
    private String direction; // 方位
    private List<Double> location;// 经纬度
    private String shareFromDate; // 共享开始时间
    private String shareToDate; // 共享结束时间
    private String sharedState;// 共享状态

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getPlaceLocalNo() {
        return placeLocalNo;
    }

    public void setPlaceLocalNo(String placeLocalNo) {
        this.placeLocalNo = placeLocalNo;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getFloorSeqNo() {
        return floorSeqNo;
    }

    public void setFloorSeqNo(String floorSeqNo) {
        this.floorSeqNo = floorSeqNo;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getPlaceImgUrl() {
        return placeImgUrl;
    }

    public void setPlaceImgUrl(String placeImgUrl) {
        this.placeImgUrl = placeImgUrl;
    }

    /**
     * shareFrom/shareTo and shareFromDate/shareToDate are four independent fields, so setting one
     * pair leaves the other pair unchanged.
     */
    public String getShareFrom() {
        return shareFrom;
    }

    public void setShareFrom(String shareFrom) {
        this.shareFrom = shareFrom;
    }

    /**
     * Creation time is a long while modify_time is a string, so the two can only be compared after
     * the string is parsed.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getShareTo() {
        return shareTo;
    }

    public void setShareTo(String shareTo) {
        this.shareTo = shareTo;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Under JavaBeans naming, two leading capitals are kept as they are, so this getter yields the
     * property RStatus, while the field itself is rStatus. The int reads 0 when unset.
     */
    public int getRStatus() {
        return rStatus;
    }

    public void setRStatus(int rStatus) {
        this.rStatus = rStatus;
    }

    public String getBriefName() {
        return briefName;
    }

    public void setBriefName(String briefName) {
        this.briefName = briefName;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getBasicId() {
        return basicId;
    }

    public void setBasicId(String basicId) {
        this.basicId = basicId;
    }

    /**
     * status and sharedState are strings and rStatus is an int, and none is derived from another,
     * so each must be set on its own.
     */
    public String getSharedState() {
        return sharedState;
    }

    public void setSharedState(String sharedState) {
        this.sharedState = sharedState;
    }

    public String getShareToDate() {
        return shareToDate;
    }

    public void setShareToDate(String shareToDate) {
        this.shareToDate = shareToDate;
    }

    public String getShareFromDate() {
        return shareFromDate;
    }

    public void setShareFromDate(String shareFromDate) {
        this.shareFromDate = shareFromDate;
    }

    /**
     * Underscore names carry straight through to get/setCoord_type. This label tells how to read
     * location, yet nothing ties the two together.
     */
    public String getCoord_type() {
        return coord_type;
    }

    public void setCoord_type(String coord_type) {
        this.coord_type = coord_type;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getParkDesc() {
        return parkDesc;
    }

    public void setParkDesc(String parkDesc) {
        this.parkDesc = parkDesc;
    }

    /**
     * Kept as a string, so comparisons or sorting done without parsing put "10" before "9".
     */
    public String getResiduePlace() {
        return residuePlace;
    }

    public void setResiduePlace(String residuePlace) {
        this.residuePlace = residuePlace;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getParkLocalNo() {
        return parkLocalNo;
    }

    public void setParkLocalNo(String parkLocalNo) {
        this.parkLocalNo = parkLocalNo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    /**
     * The distance is whatever string was set; this class enforces no unit or format, and it is
     * null until set.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * title reads null until set, like the other string fields, even though its declaration sits
     * below these accessors.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * The modification time is kept as a string with an underscore name, unlike the long
     * createTime, so the two need different handling.
     */
    public String getModify_time() {
        return modify_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    /**
     * Stored as a string, so leading zeros and a plus sign survive as set.
     */
    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getAddressAreaId() {
        return addressAreaId;
    }

    public void setAddressAreaId(String addressAreaId) {
        this.addressAreaId = addressAreaId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The place count is a string; "100".compareTo("20") is negative, so parse it before comparing
     * counts.
     */
    public String getPlaceCount() {
        return placeCount;
    }

    public void setPlaceCount(String placeCount) {
        this.placeCount = placeCount;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean. Nothing
     * here checks its size or element order, so read coord_type with it.
     */
    public List<Double> getLocation() {
        return location;
    }

    public void setLocation(List<Double> location) {
        this.location = location;
    }
}
