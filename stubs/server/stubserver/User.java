// Backend stand-in (not the real server): one account, as kept in memory and read from seed.json.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class User {
    public String id;
    public String phone;
    public String nickname;
    public String headimg;
    public String sex;
    public String birthday;
    public String address;
    public String idcard;
    public int point;
    /** Wallet balance, 2 decimals. */
    public BigDecimal accountAmount = new BigDecimal("0.00");
    /** Bound bank cards; the bank-card area keeps it in step. */
    public int cardCount;
    /** WeChat profile fields as sent at login (non-empty ones), or null. */
    public Map<String, String> wechat;
    /** Cars (CarRoutes). */
    public List<Car> cars = new ArrayList<>();
    /** Coupon codes that paid a parking fee (FeeRoutes): used up, so no longer listed (WalletRoutes). */
    public Set<String> usedCoupons = new HashSet<>();
}
