/*
 * Bundles three results into one holder so that they can be handed on together: a news list, a
 * banner list and a park listing.
 */
package cn.talrolor.cdb.entity;

import cn.talrolor.cdb.entity.car.CommonParkBean;

import java.util.List;

/**
 * The home tab's three requests joined: news, banners and the parks near the user.
 */
public class MainConbean {
    private List<NewsBean> newList;
    private List<BannerListBean> bannerList;
    private CommonParkBean parkBean;

    /**
     * Stores the given references as they are, so null arguments stay null and the getters return
     * the very same lists to every caller.
     */
    public MainConbean(List<NewsBean> newList, List<BannerListBean> bannerList, CommonParkBean parkBean) {
        this.newList = newList;
        this.bannerList = bannerList;
        this.parkBean = parkBean;
    }

    public List<NewsBean> getNewList() {
        return newList;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public CommonParkBean getParkBean() {
        return parkBean;
    }
}
