/*
 * Describes one park, with its address, and the list of parking places it holds, each with its own
 * id, image path and name.
 */
package cn.talrolor.cdb.modules.share.entity;

import java.util.List;

public  class ParkInfoModel {


    public String id;
    public String parkName;
    public String addressLine;
    public List<PlaceModel>list;
    public static class PlaceModel{

        public String id;
        public String placeImgUrl;
        public String placeName;

    }
}
