/*
 * Public-field record of one place the user has published, as MyParkingListFragment's rows read
 * it; a status of "1" there means listed.
 */
package cn.talrolor.cdb.modules.share.entity;

public class MySharePlaceModel {


    public String placeImgUrl;
    public String id;
    public String parkName;
    public String shareFrom;
    public String shareTo;
    public Integer price;
    public String createTime;
    public String placeName;
    public String status;

}
