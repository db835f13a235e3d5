/*
 * Public-field record of one share order: who ordered it (memberName, headImg, phone), the park
 * and place, the share window, the coordinates and the total amount, all held as strings.
 */
package cn.talrolor.cdb.modules.share.entity;

public class OrderRecordModel {

    public String memberName;
    public String headImg;
    public String placeImgUrl;
    /**
     * 停车场名称
     */
    public String parkName;
    public String shareFrom;
    public String shareTo;
    public String phone;
    public String status;
    public String lat;
    public String lng;
    public String placeName; //车位名称
    /**
     * 系统预定订单价格
     */
    public String totalAmount;
    public String id;
    public String createTime;
}
