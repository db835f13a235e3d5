/*
 * Holds one vehicle record as plain serializable state, with a getter and setter for each field
 * and no logic. Times, the licence sides and the fee state stay strings exactly as set, the
 * authentication state is an int, and unset fields read back as null or 0.
 */
package cn.talrolor.cdb.entity.car;

import java.io.Serializable;

/**
 * 车辆信息
 *
 */
public class CarListBean implements Serializable{


    /**
     * Fixed serialization version, which getSerialVersionUID also exposes; changing it breaks
     * deserialization of instances saved earlier.
     */
    private static final long serialVersionUID = -8350267030722606364L;

    /** ***车牌标志***** */
    private String id;// ID

    private String createtime;// 创建时间

    private String platenum;// 车牌号码

    private int authstate;// 认证状态

    private String platecolor;// 车牌颜色

    private String cardback;// 行驶证反面

    private String feestate;

    private String updatetime;// 更新时间

    private String cardfront;// 行驶证正面

    private String uid;// 用户ID

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Creation and update times are both strings as set, so ordering them needs parsing; compared
     * as raw text they sort only if their formats agree.
     */
    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPlatenum() {
        return platenum;
    }

    public void setPlatenum(String platenum) {
        this.platenum = platenum;
    }

    /**
     * Returns the authentication state as a raw int; an unset bean returns 0, so that value alone
     * does not show whether it was ever set.
     */
    public int getAuthstate() {
        return authstate;
    }

    public void setAuthstate(int authstate) {
        this.authstate = authstate;
    }

    public String getPlatecolor() {
        return platecolor;
    }

    public void setPlatecolor(String platecolor) {
        this.platecolor = platecolor;
    }

    public String getCardback() {
        return cardback;
    }

    public void setCardback(String cardback) {
        this.cardback = cardback;
    }

    public String getFeestate() {
        return feestate;
    }

    public void setFeestate(String feestate) {
        this.feestate = feestate;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getCardfront() {
        return cardfront;
    }

    public void setCardfront(String cardfront) {
        this.cardfront = cardfront;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Static accessor that reads the fixed serialization constant, so it needs no instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
