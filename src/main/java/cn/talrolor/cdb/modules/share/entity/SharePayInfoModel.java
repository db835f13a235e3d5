/*
 * Pairs an order id with the WxRecordInfo payment data for that order.
 */
package cn.talrolor.cdb.modules.share.entity;

import cn.talrolor.cdb.entity.car.WxRecordInfo;

public class SharePayInfoModel {

    public String orderid;
    public WxRecordInfo payInfo;
}
