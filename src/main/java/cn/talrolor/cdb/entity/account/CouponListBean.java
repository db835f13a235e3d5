/*
 * Splits coupons into two lists of the same entry type, one usable and one not. Each entry holds a
 * coupon's code, its name and its validity bounds as strings.
 */
package cn.talrolor.cdb.entity.account;

import java.util.List;

/**
 * 优惠券列表: result1 可用, result2 不可用
 */
public class CouponListBean {

    /**
     * Either list reads null when it was never set, so check it before iterating.
     */
    private List<ObjBean> result1;
    private List<ObjBean> result2;

    public List<ObjBean> getResult1() {
        return result1;
    }

    public void setResult1(List<ObjBean> result1) {
        this.result1 = result1;
    }

    public List<ObjBean> getResult2() {
        return result2;
    }

    public void setResult2(List<ObjBean> result2) {
        this.result2 = result2;
    }

    /**
     * The validity bounds are plain strings, so deciding whether a coupon is still valid means
     * first parsing both in a known date format.
     */
    public static class ObjBean {

        private String couponcode;
        private String couponName;
        private String validfrom;
        private String validto;

        public String getCouponcode() {
            return couponcode;
        }

        public void setCouponcode(String couponcode) {
            this.couponcode = couponcode;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getValidfrom() {
            return validfrom;
        }

        public void setValidfrom(String validfrom) {
            this.validfrom = validfrom;
        }

        public String getValidto() {
            return validto;
        }

        public void setValidto(String validto) {
            this.validto = validto;
        }
    }
}
