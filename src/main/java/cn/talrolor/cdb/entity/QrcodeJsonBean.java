package cn.talrolor.cdb.entity;

/**
 * The park's QR code text, a JSON object: {"parkId": ..., "couponCode": ...}.
 */
public class QrcodeJsonBean {

    private String parkId;
    private String couponCode;

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
