/*
 * A mutable carrier for one banner: an image address and a link address, both strings that stay
 * null until their setters run.
 */
package cn.talrolor.cdb.entity;

/**
 * 首页轮播
 */
public class BannerListBean {

    private String imgurl;
    private String linkurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }
}
