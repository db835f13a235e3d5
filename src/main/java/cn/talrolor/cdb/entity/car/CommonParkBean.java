/*
 * A list of public car parks, each a ContentsBean with keys, descriptive text, a coordinate list,
 * a distance and space counts. Both classes implement Serializable, so a whole listing or a single
 * park can go into a Bundle or Intent. MainConbean carries a listing, and CombineParkBean wraps
 * one entry.
 */
package cn.talrolor.cdb.entity.car;

import java.io.Serializable;
import java.util.List;

/**
 * 公共停车场列表
 */
public class CommonParkBean implements Serializable {

    /**
     * Reads null when never set, so iterating it needs a null check.
     */
    private List<ContentsBean> contents;

    public List<ContentsBean> getContents() {
        return contents;
    }

    public void setContents(List<ContentsBean> contents) {
        this.contents = contents;
    }

    /**
     * Every field must stay serializable, because a park is serialized along with its parent list;
     * the location list also relies on its concrete list type being serializable.
     */
    public static class ContentsBean implements Serializable {

        /**
         * uid, parkLocalNo and searchId are three separate keys, and the class does not link them,
         * so one cannot stand in for another.
         */
        private String uid;
        private String parkName;
        private String parkLocalNo;
        private String parkDesc;
        private String addressLine;
        /**
         * Coordinates come as a list rather than as two fields; getLocation returns that list
         * itself, so checking its size and knowing what each index means are up to the caller.
         */
        private List<Double> location;
        /**
         * An int, unlike the space counts, so it can be sorted or compared directly; it reads 0
         * when absent.
         */
        private int distance;
        /**
         * placeCount and residuePlace are strings, so occupancy needs both parsed first: for 120
         * places with 30 left, 120 minus 30 gives 90 taken.
         */
        private String placeCount;
        private String residuePlace;
        private String shareSum;
        private String searchId;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getParkLocalNo() {
            return parkLocalNo;
        }

        public void setParkLocalNo(String parkLocalNo) {
            this.parkLocalNo = parkLocalNo;
        }

        public String getParkDesc() {
            return parkDesc;
        }

        public void setParkDesc(String parkDesc) {
            this.parkDesc = parkDesc;
        }

        public String getAddressLine() {
            return addressLine;
        }

        public void setAddressLine(String addressLine) {
            this.addressLine = addressLine;
        }

        public List<Double> getLocation() {
            return location;
        }

        public void setLocation(List<Double> location) {
            this.location = location;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getPlaceCount() {
            return placeCount;
        }

        public void setPlaceCount(String placeCount) {
            this.placeCount = placeCount;
        }

        public String getResiduePlace() {
            return residuePlace;
        }

        public void setResiduePlace(String residuePlace) {
            this.residuePlace = residuePlace;
        }

        public String getShareSum() {
            return shareSum;
        }

        public void setShareSum(String shareSum) {
            this.shareSum = shareSum;
        }

        public String getSearchId() {
            return searchId;
        }

        public void setSearchId(String searchId) {
            this.searchId = searchId;
        }
    }
}
