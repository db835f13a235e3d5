/*
 * Collects the fields of a personal-centre screen: nickname, avatar address, phone, points,
 * account amount and card count.
 */
package cn.talrolor.cdb.entity.account;

/**
 * 个人中心信息
 */
public class PersonBean {

    private String nickname;
    private String headimg;
    private String phone;
    /**
     * point and cardCount are primitive ints, so a missing value reads 0 and cannot be told apart
     * from a real zero.
     */
    private int point;
    /**
     * The amount stays a string, unlike point, so it can be shown without rounding but must be
     * parsed before summing.
     */
    private String accountAmount;
    private int cardCount;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }
}
