// Backend stand-in (not the real server): wallet balance and records, top-ups, points, coupons, bank cards, withdrawals.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The balance is User.accountAmount: a top-up adds to it only once paid (there is no pay
 * gateway: pay(orderId) is the gateway's confirmation), spend() takes a balance payment and a
 * withdrawal takes its amount at once. Prices, banks, points and coupons come from seed.json
 * ("wallet"); points and coupons are keyed by phone, and a coupon used up (User.usedCoupons) is
 * no longer listed.
 */
public class WalletRoutes {
    static final String PARTNER_ID = "cdb-stub-merchant";
    /** Signs the WeChat and Alipay pay orders of every area. */
    static final String SIGN_KEY = "cdb-stub-pay-key";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A top-up order. */
    public static class Topup {
        public String id;
        public transient User user;
        public BigDecimal amount;
        public String payType;
        public boolean paid;
    }

    /** A wallet record as FinanceAction/getExpressRecord lists it. */
    static class Record {
        String consumption;
        String createtime;
        String displayOrderType;
        String paymenttypeid;
    }

    static class Card {
        String id;
        String bankname;
        String bankcardnumber;
        String banklogo;
        transient String holder;
    }

    static class Withdrawal {
        String id;
        long createTime;
        String withdrawBankNumber;
        String withdrawBankName;
        String withdrawUserName;
        BigDecimal withdrawAmount;
        int status = 1; // pending: nothing here pays out or refuses
    }

    private final Backend backend;
    private final JsonObject seed;
    private final Map<String, Topup> topups = new LinkedHashMap<>();
    private final Map<User, List<Record>> records = new HashMap<>();
    private final Map<User, List<Card>> cards = new HashMap<>();
    private final Map<User, List<Withdrawal>> withdrawals = new HashMap<>();

    private WalletRoutes(Backend backend) {
        this.backend = backend;
        this.seed = backend.seed("wallet");
    }

    public static WalletRoutes of(Backend b) {
        return b.wallet;
    }

    static WalletRoutes install(Backend b) {
        WalletRoutes w = new WalletRoutes(b);
        b.route("/app4user/userInfo/findUserWallet", true, req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("balance", req.user().accountAmount.toPlainString());
            return m;
        });
        b.route("/app4user/FinanceAction/getExpressRecord", true, req -> list(w.records, req.user()));
        b.route("/app4user/userInfo/findIntegralGainRecordList", true,
                req -> w.byPhone("points", req.user(), new JsonArray()));
        b.route("/app4user/userpay/getPrices", true, req -> Backend.array(w.seed, "prices"));
        b.route("/app4user/pay/getTopupOrderWeiXinPayInfo", true, req -> prepay(w.topup(req).id));
        b.route("/app4user/pay/getTopupOrderAliPayInfo", true, req -> {
            Topup t = w.topup(req);
            return aliOrder(t.id, t.amount, "topup");
        });
        b.route("/app4user/userInfo/getCoupon", true, req -> {
            JsonObject none = new JsonObject();
            none.add("result1", new JsonArray());
            none.add("result2", new JsonArray());
            JsonObject listed = new JsonObject();
            for (Map.Entry<String, JsonElement> tab : w.byPhone("coupons", req.user(), none).getAsJsonObject().entrySet()) {
                JsonArray left = new JsonArray();
                for (JsonElement c : tab.getValue().getAsJsonArray()) {
                    if (!req.user().usedCoupons.contains(c.getAsJsonObject().get("couponcode").getAsString())) {
                        left.add(c);
                    }
                }
                listed.add(tab.getKey(), left);
            }
            return listed;
        });
        b.route("/app4user/FinanceAction/findBankNameList", true, req -> Backend.array(w.seed, "banks"));
        b.route("/app4user/FinanceAction/bindingBank", true, req -> {
            Card c = new Card();
            c.bankcardnumber = req.param("bankcardnumber", "").trim();
            c.bankname = req.param("bankname", "").trim();
            c.holder = req.param("cardholder", "").trim();
            if (c.bankcardnumber.isEmpty() || c.bankname.isEmpty() || c.holder.isEmpty()) {
                throw new Fail("500", "请填写完整的银行卡信息");
            }
            c.id = b.store().nextId();
            c.banklogo = "";
            for (JsonElement e : Backend.array(w.seed, "banks")) {
                if (c.bankname.equals(e.getAsJsonObject().get("bankName").getAsString())) {
                    c.banklogo = e.getAsJsonObject().get("bankLogo").getAsString();
                }
            }
            list(w.cards, req.user()).add(c);
            req.user().cardCount = list(w.cards, req.user()).size();
            return null;
        });
        b.route("/app4user/FinanceAction/findBankList", true, req -> list(w.cards, req.user()));
        b.route("/app4user/FinanceAction/removeBankCardById", true, req -> {
            List<Card> own = list(w.cards, req.user());
            if (!own.removeIf(c -> c.id.equals(req.param("bankId")))) {
                throw new Fail("500", "银行卡不存在");
            }
            req.user().cardCount = own.size();
            return null;
        });
        b.route("/app4user/FinanceAction/withdrawDeposit", true, req -> w.withdraw(req));
        b.route("/app4user/FinanceAction/withdrawRecord", true, req -> {
            List<Withdrawal> month = new ArrayList<>();
            for (Withdrawal d : list(w.withdrawals, req.user())) {
                if (new SimpleDateFormat("yyyy-MM").format(new Date(d.createTime)).equals(req.param("time"))) {
                    month.add(d);
                }
            }
            int size = Math.max(1, parseInt(req.param("showCount"), 20));
            int from = Math.min(month.size(), (Math.max(1, parseInt(req.param("currentPage"), 1)) - 1) * size);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("count", month.size());
            m.put("DrawMoneyRecords", month.subList(from, Math.min(month.size(), from + size)));
            return m;
        });
        b.route("/app4user/FinanceAction/findWithdrawRecordById", true, req -> {
            for (Withdrawal d : list(w.withdrawals, req.user())) {
                if (d.id.equals(req.param("id"))) {
                    return d;
                }
            }
            throw new Fail("500", "提现记录不存在");
        });
        return w;
    }

    /** The gateway's confirmation: the order is paid and the balance grows (once). */
    public void pay(String orderId) {
        synchronized (backend) {
            Topup t = topups.get(orderId);
            if (t != null && !t.paid) {
                t.paid = true;
                t.user.accountAmount = t.user.accountAmount.add(t.amount);
                record(t.user, t.amount, t.payType, "充值");
            }
        }
    }

    /** A signed WeChat prepay order (WxRecordInfo) whose prepayid is the order's id, for pay(orderId) to confirm. */
    static Map<String, Object> prepay(String orderId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("partnerid", PARTNER_ID);
        m.put("prepayid", orderId);
        m.put("nonceStr", new BigInteger(64, RANDOM).toString(16));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay's app payment signs the parameters as key=value pairs sorted by key and
        // joined by &, with &key= appended, and upper-cases the MD5. This stub instead hashes the
        // map's values as one list string followed by SIGN_KEY.
        m.put("sign", Backend.md5(m.values() + SIGN_KEY).toUpperCase());
        return m;
    }

    /** A signed Alipay order string; nothing here confirms it. */
    static String aliOrder(String id, BigDecimal amount, String subject) {
        String order = "out_trade_no=" + id + "&total_amount=" + amount.toPlainString() + "&subject=" + subject;
        // Alipay signs app order strings with RSA or RSA2, and they carry parameters such as
        // app_id and biz_content. This stub appends an MD5 of the three fields plus SIGN_KEY.
        return order + "&sign=" + Backend.md5(order + SIGN_KEY);
    }

    /** A payment from the balance (call under the Backend lock, e.g. from a handler). */
    public void spend(User u, BigDecimal amount, String label) throws Fail {
        if (amount.compareTo(u.accountAmount) > 0) {
            throw new Fail("500", "余额不足");
        }
        u.accountAmount = u.accountAmount.subtract(amount);
        record(u, amount, "PM04", label);
    }

    /** The user's top-up orders, oldest first. */
    public List<Topup> topups(User u) {
        synchronized (backend) {
            List<Topup> own = new ArrayList<>();
            for (Topup t : topups.values()) {
                if (t.user == u) {
                    own.add(t);
                }
            }
            return own;
        }
    }

    private Topup topup(Req req) throws Fail {
        for (JsonElement e : Backend.array(seed, "prices")) {
            JsonObject price = e.getAsJsonObject();
            if (price.get("id").getAsString().equals(req.param("id"))) {
                Topup t = new Topup();
                t.id = backend.store().nextId();
                t.user = req.user();
                t.amount = price.get("caption").getAsBigDecimal().setScale(2);
                t.payType = req.param("paymentTypeId", "");
                topups.put(t.id, t);
                return t;
            }
        }
        throw new Fail("500", "充值金额不存在");
    }

    private Object withdraw(Req req) throws Fail {
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.param("withdrawAmount", "")).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            throw new Fail("500", "请输入正确的提现金额");
        }
        User u = req.user();
        for (Card c : list(cards, u)) {
            if (c.bankcardnumber.equals(req.param("withdrawBankNumber"))) {
                if (amount.compareTo(u.accountAmount) > 0) {
                    throw new Fail("500", "余额不足");
                }
                u.accountAmount = u.accountAmount.subtract(amount);
                Withdrawal d = new Withdrawal();
                d.id = backend.store().nextId();
                d.createTime = System.currentTimeMillis();
                d.withdrawBankNumber = c.bankcardnumber;
                d.withdrawBankName = c.bankname;
                d.withdrawUserName = c.holder;
                d.withdrawAmount = amount;
                list(withdrawals, u).add(0, d);
                return null;
            }
        }
        throw new Fail("500", "银行卡不存在");
    }

    private void record(User u, BigDecimal amount, String payType, String label) {
        Record r = new Record();
        r.consumption = amount.toPlainString();
        r.createtime = FeeRoutes.seconds(System.currentTimeMillis());
        r.displayOrderType = label;
        r.paymenttypeid = payType;
        list(records, u).add(0, r);
    }

    private JsonElement byPhone(String key, User u, JsonElement none) {
        JsonObject all = Backend.object(seed, key);
        return all.has(u.phone) ? all.get(u.phone) : none;
    }

    private static <T> List<T> list(Map<User, List<T>> map, User u) {
        return map.computeIfAbsent(u, k -> new ArrayList<>());
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
