/*
 * Details of one shared place: its park and address, share window, price as a string, remark, and
 * the publisher's name and phone.
 */
package cn.talrolor.cdb.modules.share.entity;

public class SharePlaceInfoModel {


    public String placeImgUrl;
    public String shareFrom;
    public String shareTo;
    public String price;
    public String parkName;
    public String addressLine;
    public String placeName;
    public String remark;
    public String id;

    /**
     *
     * 发布人的nickname和电话
     */
    public String nickName;
    public String phone;


}
