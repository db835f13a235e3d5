/*
 * Serializable holder for one time-based parking charge: plate number, park name, entry and exit
 * times, an entry image value, a platform trade number, a coupon list and two separate amounts.
 * Values are only stored and returned through getters and setters, with no checks, defaults or
 * derived values.
 */
package cn.talrolor.cdb.entity.payment;

import cn.talrolor.cdb.entity.account.CouponListBean;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * function: 时长计费实体类
 * </p>
 */
public class PayByTimeBean implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances be read back across builds while the
     * field layout stays compatible; changing it makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = -438202130406612651L;
    /**
     * totalAmount and orderAmount are independent doubles; nothing here keeps them consistent, so
     * any relation between them is up to the code that sets them.
     */
    private double totalAmount;
    private String CarNo;
    private String EnterTime;
    private String ParkName;
    private String dayAll;
    private String OutTime;
    /**
     * The setter stores the caller's list reference and the getter returns that same list, so
     * later changes made through either side are shared.
     */
    private List<CouponListBean.ObjBean> couponList;
    private String platformtradeno;
    private String EnterImg;

    //订单金额
    private double orderAmount;

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getDayAll() {
        return dayAll;
    }

    public void setDayAll(String dayAll) {
        this.dayAll = dayAll;
    }

    public String getOutTime() {
        return OutTime;
    }

    /**
     * The parameter is lowercase and the field is capitalized, so the plain assignment works
     * without this; giving both the same name would turn this into a self-assignment.
     */
    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    public List<CouponListBean.ObjBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListBean.ObjBean> couponList) {
        this.couponList = couponList;
    }

    public String getPlatformtradeno() {
        return platformtradeno;
    }

    public void setPlatformtradeno(String platformtradeno) {
        this.platformtradeno = platformtradeno;
    }

    public String getCarNo() {
        return CarNo;
    }

    public void setCarNo(String carNo) {
        CarNo = carNo;
    }

    public String getEnterTime() {
        return EnterTime;
    }

    public void setEnterTime(String enterTime) {
        EnterTime = enterTime;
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
