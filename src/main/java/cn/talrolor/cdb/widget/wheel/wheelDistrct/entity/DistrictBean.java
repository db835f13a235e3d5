package cn.talrolor.cdb.widget.wheel.wheelDistrct.entity;

/**
 * A district (or county) of a city.
 */
public class DistrictBean {

    private String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
