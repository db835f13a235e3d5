/*
 * Holds a province's name and a growable list of its cities; getCityList returns the field itself,
 * so callers add cities straight into it.
 */
package cn.talrolor.cdb.widget.wheel.wheelDistrct.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A province and its cities.
 */
public class ProvinceBean {

    private String name;
    private List<CityBean> cityList = new ArrayList<>();

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
