/*
 * Holds the details of one parking payment message as plain serializable state, with a getter and
 * setter for each field and no logic. Nothing validates or converts values: the start time, end
 * time and period count stay strings exactly as set. A field that was never set reads back as
 * null, or 0.0 for the total.
 */
package cn.talrolor.cdb.entity;

import java.io.Serializable;

/**
 * 停车缴费消息详情
 *
 */
public class StopRecordMonDetBean implements Serializable {


    /**
     * Fixed serialization version; changing it makes instances serialized earlier fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -815583131548243936L;

    /**车牌号*/
    private String platenumber;
    /**总费用*/
    private double totalAmount;
    /**模式*/
    private String modeType;
    /**时间段*/
    private String rentdateType;
    /**停车场名称*/
    private String parkName;
    /**停车场地址*/
    private String addressLine;

    /**开始时间*/
    private String rentFrom;
    /**结束时间*/
    private  String rentTo;
    /**时间段数量*/
    private String rentDateNum;

    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    /**
     * The fee is a binary double, so a value such as 0.1 is not exact; round it before display or
     * before adding amounts together.
     */
    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getModeType() {
        return modeType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public String getRentdateType() {
        return rentdateType;
    }

    public void setRentdateType(String rentdateType) {
        this.rentdateType = rentdateType;
    }

    public String getParkName() {
        return parkName;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getRentFrom() {
        return rentFrom;
    }

    public void setRentFrom(String rentFrom) {
        this.rentFrom = rentFrom;
    }

    public String getRentTo() {
        return rentTo;
    }

    public void setRentTo(String rentTo) {
        this.rentTo = rentTo;
    }

    /**
     * Returns the period count as text, so callers must parse it; compared as strings, "10" sorts
     * before "9".
     */
    public String getRentDateNum() {
        return rentDateNum;
    }

    public void setRentDateNum(String rentDateNum) {
        this.rentDateNum = rentDateNum;
    }
}
