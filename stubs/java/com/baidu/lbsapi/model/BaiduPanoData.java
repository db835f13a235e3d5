// Stand-in for the Baidu panorama SDK's BaiduPanoData (not served): the panorama found at a place, if any.
package com.baidu.lbsapi.model;

public class BaiduPanoData {

    private final String pid;

    public BaiduPanoData(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    public boolean hasStreetPano() {
        return pid != null;
    }
}
