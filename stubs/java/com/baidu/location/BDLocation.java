// Stand-in for the Baidu location SDK's BDLocation (not served): one fix and the city it lies in.
package com.baidu.location;

public class BDLocation {

    /** 61 a GPS fix, 161 a network fix, 62 no fix. */
    int locType = 62;
    double latitude;
    double longitude;
    String province;
    String city;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** The country, province and city; null without a fix. */
    public String getAddrStr() {
        return city == null ? null : "中国" + (province.equals(city) ? "" : province) + city;
    }

    public Object getAddress() {
        return getAddrStr();
    }

    /** The stand-in knows no streets. */
    public String getStreet() {
        return null;
    }
}
