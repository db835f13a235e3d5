/*
 * Holds a city's name and a growable list of its districts; callers fill that list through
 * getDistrictList, which returns the field itself rather than a copy.
 */
package cn.talrolor.cdb.widget.wheel.wheelDistrct.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A city and its districts.
 */
public class CityBean {

    private String name;
    private List<DistrictBean> districtList = new ArrayList<>();

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }
}
