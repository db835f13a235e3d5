/*
 * A lighter park listing than CommonParkBean: each entry keeps only its coordinate list and its
 * remaining spaces.
 */
package cn.talrolor.cdb.entity.car;

import java.util.List;

/**
 * 附近停车场列表
 */
public class NearParkListBean {

    private List<ContentsBean> contents;

    public List<ContentsBean> getContents() {
        return contents;
    }

    public void setContents(List<ContentsBean> contents) {
        this.contents = contents;
    }

    public static class ContentsBean {

        /**
         * Returned as the stored list and null when absent, so callers check it and its size
         * before reading an index.
         */
        private List<Double> location;
        private String residuePlace;

        public List<Double> getLocation() {
            return location;
        }

        public void setLocation(List<Double> location) {
            this.location = location;
        }

        public String getResiduePlace() {
            return residuePlace;
        }

        public void setResiduePlace(String residuePlace) {
            this.residuePlace = residuePlace;
        }
    }
}
