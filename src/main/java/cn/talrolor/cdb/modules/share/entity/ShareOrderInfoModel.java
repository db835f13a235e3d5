/*
 * Flat public-field holder for one share order's details. Every field here, including the
 * coordinates, the times and the total amount, is a string and is never parsed.
 */
package cn.talrolor.cdb.modules.share.entity;

/**
 *
 *共享订单的详细信息
 */

public class ShareOrderInfoModel {

    public String createTime;
    public String id;
    public String lat;
    public String lng;
    public String memberName;
    public String parkName;

    /**
     * 手机号码
     */
    public String phone;
    public String placeImgUrl;
    public String placeName;
    public String shareFrom;

    /**
     * 共享到期时间
     */
    public String shareTo;

    public String status;

    public String totalAmount;
}
