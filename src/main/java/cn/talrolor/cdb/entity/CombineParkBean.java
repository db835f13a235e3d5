package cn.talrolor.cdb.entity;

import cn.talrolor.cdb.entity.car.CommonParkBean;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * One entry of a park map: a Baidu place (poiInfo) or one of the app's car parks (parkInfo).
 */
public class CombineParkBean {

    private CommonParkBean.ContentsBean parkInfo;
    private PoiInfo poiInfo;

    public CommonParkBean.ContentsBean getParkInfo() {
        return parkInfo;
    }

    public void setParkInfo(CommonParkBean.ContentsBean parkInfo) {
        this.parkInfo = parkInfo;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }
}
