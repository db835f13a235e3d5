package cn.talrolor.cdb.modules.car.entity;

import java.io.Serializable;

/**
 * 车辆停放信息 (find my car): read through its public fields.
 */
public class CarStopInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String placeName;
    public String addressLine;
    public String imgUrl;
    public String createTime;
    public String duration;
    public String amount;
    public String navigation;
}
