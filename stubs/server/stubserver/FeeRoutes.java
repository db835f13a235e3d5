// Backend stand-in (not the real server): parking fees of parked cars and monthly/daily rents, paid from the wallet.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parks, their tariffs and monthly/daily prices, the coupons' values and the parked cars come from
 * seed.json ("fees"); a parked car's entry is "enteredMinutesAgo" before the server starts. A fee
 * is the tariff over the time parked so far, less the coupon last applied to the order. Balance
 * payments take the amount from the wallet, close the order and use up its coupon, which no lookup
 * takes again; WeChat and Alipay only get a signed prepay order, so those stay unpaid.
 */
public class FeeRoutes {
    private static final String BALANCE = "1"; // Pay.PAY_BY_YUE

    /** A parked car's order: open until paid. */
    static class ParkOrder {
        String id;
        String plate;
        JsonObject park;
        long entry;
        String coupon;
        BigDecimal paid; // null while open
        long paidAt;
    }

    /** A monthly (rentType 2) or daily (1) rent: status 0 unpaid, 1 paid, 2 cancelled. */
    static class Rent {
        String id;
        User user;
        String carNo;
        JsonObject park;
        String rentType;
        int count;
        BigDecimal amount;
        LocalDate from;
        LocalDate to;
        int status;
        long created;
    }

    private final Backend backend;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    final List<ParkOrder> orders = new ArrayList<>();
    final List<Rent> rents = new ArrayList<>();

    private FeeRoutes(Backend backend) {
        this.backend = backend;
        seed = backend.seed("fees");
        for (JsonElement e : Backend.array(seed, "parked")) {
            JsonObject p = e.getAsJsonObject();
            ParkOrder o = new ParkOrder();
            o.id = backend.store().nextId();
            o.plate = p.get("plate").getAsString();
            o.park = park(p.get("parkId").getAsString());
            o.entry = System.currentTimeMillis() - p.get("enteredMinutesAgo").getAsLong() * 60000;
            orders.add(o);
        }
    }

    /** The parking orders of this server (find my car and the records read them). */
    static FeeRoutes of(Backend b) {
        return b.fees;
    }

    static FeeRoutes install(Backend b) {
        FeeRoutes f = new FeeRoutes(b);
        b.route("/app4user/fushiOrderPay/findParkOrder", true,
                req -> f.feeBean(f.open(req.param("carNo")), req.param("couponCode", ""), req.user()));
        b.route("/app4user/carBusiness/parkOrderPayment", true,
                req -> f.feeBean(f.open(req.param("carNumber")), req.param("coupunCode", ""), req.user()));
        b.route("/app4user/carBusiness/findParkOrderByCarNumber", true, req -> {
            ParkOrder o = f.open(req.param("carNumber"));
            if (o == null) {
                return map("status", 0);
            }
            Map<String, Object> order = map("id", o.id, "parkName", name(o.park), "entranceTime", time(o.entry));
            order.putAll(f.amounts(o));
            return map("status", 1, "order", order);
        });
        b.route("/app4user/carBusiness/getOrderInfoOnSweep", true, req -> {
            ParkOrder o = null;
            for (Car c : req.user().cars) {
                ParkOrder found = f.open(c.platenum);
                if (found != null && found.park.get("id").getAsString().equals(req.param("parkId"))) {
                    o = found;
                }
            }
            if (o == null) {
                throw new Fail("500", "暂无车辆入场信息");
            }
            String coupon = req.param("couponCode", "");
            boolean usable = f.usable(coupon, req.user());
            if (usable) {
                o.coupon = coupon.isEmpty() ? null : coupon;
            }
            Map<String, Object> order = map("id", o.id, "parkId", o.park.get("id").getAsString(), "plateNumber", o.plate,
                    "basicName", name(o.park), "etaTime", o.entry);
            order.putAll(f.amounts(o));
            order.put("imageUrl", "");
            return map("state", usable ? 1 : 2, "plateNumber", o.plate, "parkOrder", order);
        });
        b.route("/app4user/fushiOrderPay/parkOrderWeixinPay", true, req -> {
            ParkOrder o = f.order(req.param("platformtradeno"));
            if (!BALANCE.equals(req.param("payType"))) {
                return map("status", "3", "msg", "请在第三方支付中完成付款");
            }
            f.payFromBalance(o, req.user());
            return map("status", "4", "msg", "支付成功");
        });
        b.route("/app4user/pay/parkOrderBalancePayment", true, req -> {
            f.payFromBalance(f.order(req.param("id")), req.user());
            return req.param("id");
        });
        b.route("/app4user/pay/weiXinStopPay", true, req -> f.prepay(f.order(req.param("platformtradeno")).id));
        b.route("/app4user/pay/getParkOrderWeixinPayInfo", true, req -> f.prepay(f.order(req.param("id")).id));
        b.route("/app4user/pay/getParkOrderAliPayInfo", true, req -> {
            ParkOrder o = f.order(req.param("id"));
            return WalletRoutes.aliOrder(o.id, f.total(o), "parking");
        });
        b.route("/app4user/carBusiness/findUserShopCarHistoryById", true, req -> "2".equals(req.param("type"))
                ? f.rentRecord(f.rent(req, false)) : f.orderRecord(req.param("id")));

        b.route("/app4user/carBusiness/findResidentBasicList", true, req -> {
            List<Object> parks = new ArrayList<>();
            for (JsonElement e : f.seedParks()) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("monthPrice")) {
                    parks.add(map("id", p.get("id").getAsString(), "parkCode", p.get("parkCode").getAsString(),
                            "parkName", name(p), "residentLocalNo", p.get("residentLocalNo").getAsString()));
                }
            }
            return parks;
        });
        b.route("/app4user/carBusiness/findRentInfo", true, req -> {
            Rent last = null;
            for (Rent r : f.rents) {
                if (r.user == req.user() && r.status != 2 && r.park.get("id").getAsString().equals(req.param("parkId"))) {
                    last = r;
                }
            }
            return map("rent", last == null ? null : f.rentBean(last));
        });
        b.route("/app4user/carBusiness/requestRentAdvanceOrderApply", true, req -> {
            JsonObject park = null;
            for (JsonElement e : f.seedParks()) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("parkCode").getAsString().equals(req.param("parkCode")) && p.has("monthPrice")) {
                    park = p;
                }
            }
            if (park == null) {
                throw new Fail("500", "请先选择车场");
            }
            Rent r = null;
            for (Rent old : f.rents) {
                if (old.user == req.user() && old.status == 0 && old.id.equals(req.param("rentOrderId"))) {
                    r = old;
                }
            }
            if (r == null) {
                r = f.newRent(req.user(), park, null);
            }
            f.price(r, req.param("rentType", "2"), count(req.param("dayOfOrMonthNumber", "")));
            return new LinkedHashMap<>();
        });
        b.route("/app4user/carBusiness/findNotPayRentOrder", true, req -> {
            List<Object> unpaid = new ArrayList<>();
            for (Rent r : f.rents) {
                if (r.user == req.user() && r.status == 0) {
                    Map<String, Object> m = f.rentBean(r);
                    m.put("parkName", name(r.park));
                    m.put("createTime", time(r.created));
                    unpaid.add(m);
                }
            }
            return unpaid;
        });
        b.route("/app4user/carBusiness/cancelRentOrder", true, req -> {
            f.rent(req, true).status = 2;
            return null;
        });
        b.route("/app4user/pay/rentOrderBalancePayment", true, req -> {
            f.payFromBalance(f.rent(req, true), req.user());
            return req.param("id");
        });
        b.route("/app4user/pay/getRentOrderWeixinInfo", true, req -> f.prepay(f.rent(req, true).id));
        b.route("/app4user/pay/getRentOrderAliPayInfo", true, req -> {
            Rent r = f.rent(req, true);
            return WalletRoutes.aliOrder(r.id, r.amount, "parking");
        });

        // The monthly card of a car: the first park with a monthly price; platformtradeno names that park.
        b.route("/app4user/fushiOrderPay/finOneRent", true, req -> {
            String carNo = req.param("carNo", "");
            JsonObject park = f.cardPark();
            if (!owns(req.user(), carNo) || park == null) {
                return map("status", "0", "msg", "该车辆暂无月卡信息");
            }
            LocalDate paidTo = f.paidTo(req.user(), carNo, park);
            ParkOrder parked = f.open(carNo);
            return map("status", "1", "msg", "", "orderInfo", map("CarNo", carNo, "ParkName", name(park),
                    "Cost", park.get("monthPrice").getAsBigDecimal(), "EnterImg", "",
                    "EnterTime", parked == null ? "" : time(parked.entry), "platformtradeno", park.get("id").getAsString(),
                    "remainingDays", paidTo == null ? 0 : Math.max(0, paidTo.toEpochDay() - LocalDate.now().toEpochDay() + 1)));
        });
        b.route("/app4user/fushiOrderPay/rentOrderWeixinPay", true, req -> {
            Rent r = f.cardRent(req);
            if (!BALANCE.equals(req.param("payWay"))) {
                return map("status", "3", "msg", "请在第三方支付中完成付款");
            }
            f.payFromBalance(r, req.user());
            return map("status", "4", "msg", "支付成功");
        });
        b.route("/app4user/pay/rentOrderWeixinPay", true, req -> f.prepay(f.cardRent(req).id));
        return f;
    }

    JsonObject park(String id) {
        for (JsonElement e : seedParks()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no park " + id);
    }

    private Iterable<JsonElement> seedParks() {
        return seed.getAsJsonArray("parks");
    }

    private JsonObject cardPark() {
        for (JsonElement e : seedParks()) {
            if (e.getAsJsonObject().has("monthPrice")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The open order of a parked plate, or null. */
    ParkOrder open(String plate) {
        for (ParkOrder o : orders) {
            if (o.paid == null && o.plate.equals(plate)) {
                return o;
            }
        }
        return null;
    }

    private ParkOrder order(String id) throws Fail {
        for (ParkOrder o : orders) {
            if (o.id.equals(id) && o.paid == null) {
                return o;
            }
        }
        throw new Fail("500", "订单不存在或已支付");
    }

    /** The tariff over the time parked so far: free minutes, then per started hour, capped per day. */
    BigDecimal fee(ParkOrder o) {
        long minutes = ((o.paid == null ? System.currentTimeMillis() : o.paidAt) - o.entry) / 60000;
        JsonObject p = o.park;
        if (minutes <= p.get("freeMinutes").getAsLong()) {
            return BigDecimal.ZERO.setScale(2);
        }
        BigDecimal cap = p.get("dayCap").getAsBigDecimal();
        BigDecimal rest = p.get("hourPrice").getAsBigDecimal().multiply(BigDecimal.valueOf((minutes % 1440 + 59) / 60));
        return cap.multiply(BigDecimal.valueOf(minutes / 1440)).add(rest.min(cap)).setScale(2);
    }

    /** The fee less the order's coupon, not below zero. */
    BigDecimal total(ParkOrder o) {
        return total(o, fee(o));
    }

    /** This fee of the order less its coupon, not below zero. */
    BigDecimal total(ParkOrder o, BigDecimal fee) {
        BigDecimal off = o.coupon == null ? BigDecimal.ZERO : couponValue(o.coupon);
        return fee.subtract(off).max(BigDecimal.ZERO).setScale(2);
    }

    /** "orderAmount", "discountAmount" and "totalAmount" of the order, from one reading of its fee. */
    private Map<String, Object> amounts(ParkOrder o) {
        BigDecimal fee = fee(o);
        BigDecimal total = total(o, fee);
        return map("orderAmount", fee, "discountAmount", fee.subtract(total), "totalAmount", total);
    }

    private BigDecimal couponValue(String code) {
        JsonObject c = seed.getAsJsonObject("coupons");
        return c.has(code) ? c.get(code).getAsBigDecimal() : null;
    }

    /** No coupon (""), or a known one that the user has not paid with yet. */
    private boolean usable(String coupon, User u) {
        return coupon.isEmpty() || couponValue(coupon) != null && !u.usedCoupons.contains(coupon);
    }

    /** PayByTimeBean of the order with the coupon applied (none for ""); null when not parked. */
    private Object feeBean(ParkOrder o, String coupon, User u) throws Fail {
        if (o == null) {
            return null;
        }
        if (!usable(coupon, u)) {
            throw new Fail("500", "优惠券不可用");
        }
        o.coupon = coupon.isEmpty() ? null : coupon;
        long minutes = (System.currentTimeMillis() - o.entry) / 60000;
        String parked = (minutes >= 1440 ? minutes / 1440 + "天" : "") + minutes % 1440 / 60 + "小时" + minutes % 60 + "分";
        BigDecimal fee = fee(o);
        return map("platformtradeno", o.id, "CarNo", o.plate, "ParkName", name(o.park), "EnterTime", time(o.entry),
                "OutTime", time(System.currentTimeMillis()), "dayAll", parked, "EnterImg", "",
                "orderAmount", fee, "totalAmount", total(o, fee));
    }

    /** Takes the order's total from the balance and uses up its coupon (refused once used up). */
    private void payFromBalance(ParkOrder o, User u) throws Fail {
        if (o.coupon != null && u.usedCoupons.contains(o.coupon)) {
            throw new Fail("500", "优惠券已被使用");
        }
        BigDecimal amount = total(o);
        WalletRoutes.of(backend).spend(u, amount, "停车缴费");
        if (o.coupon != null) {
            u.usedCoupons.add(o.coupon);
        }
        o.paidAt = System.currentTimeMillis();
        o.paid = amount;
    }

    /** StopRecordDetBean of a park order (paid from the balance, or still open). */
    private Object orderRecord(String id) throws Fail {
        for (ParkOrder o : orders) {
            if (o.id.equals(id)) {
                boolean paid = o.paid != null;
                return map("approachTime", time(o.entry), "platenumber", o.plate, "parkName", name(o.park),
                        "paymentTime", paid ? time(o.paidAt) : "", "paymenttype", paid ? "PM04" : "",
                        "modeType", paid ? "余额支付" : "", "orderState", paid ? "已付款" : "未付款",
                        "PaymentMoney", paid ? o.paid : total(o));
            }
        }
        throw new Fail("500", "订单不存在");
    }

    private Rent newRent(User u, JsonObject park, String carNo) {
        Rent r = new Rent();
        r.id = backend.store().nextId();
        r.user = u;
        r.park = park;
        r.carNo = carNo;
        r.created = System.currentTimeMillis();
        rents.add(r);
        return r;
    }

    /** Prices a rent: the park's monthly (rentType 2) or daily (1) price times the count. */
    private void price(Rent r, String rentType, int count) {
        r.rentType = "1".equals(rentType) ? "1" : "2";
        r.count = count;
        boolean daily = r.rentType.equals("1");
        r.amount = r.park.get(daily ? "dayPrice" : "monthPrice").getAsBigDecimal()
                .multiply(BigDecimal.valueOf(count)).setScale(2);
        LocalDate paidTo = paidTo(r.user, r.carNo, r.park);
        r.from = paidTo == null || paidTo.isBefore(LocalDate.now()) ? LocalDate.now() : paidTo.plusDays(1);
        r.to = (daily ? r.from.plusDays(count) : r.from.plusMonths(count)).minusDays(1);
    }

    private static int count(String s) throws Fail {
        Matcher m = Pattern.compile("^\\s*(\\d{1,3})").matcher(s);
        if (!m.find() || Integer.parseInt(m.group(1)) == 0) {
            throw new Fail("500", "请输入正确的缴费时长");
        }
        return Integer.parseInt(m.group(1));
    }

    /** The last day already paid for this user, car (null: any) and park, or null. */
    private LocalDate paidTo(User u, String carNo, JsonObject park) {
        LocalDate to = null;
        for (Rent r : rents) {
            if (r.user == u && r.status == 1 && r.park == park && (carNo == null || carNo.equals(r.carNo))
                    && (to == null || r.to.isAfter(to))) {
                to = r.to;
            }
        }
        return to;
    }

    /** A new monthly rent of the card's car for renewDay ("3个月") at the park named by platformtradeno. */
    private Rent cardRent(Req req) throws Fail {
        String carNo = req.param("carNo", "");
        if (!owns(req.user(), carNo)) {
            throw new Fail("500", "车辆不存在");
        }
        int months = count(req.param("renewDay", ""));
        Rent r = newRent(req.user(), park(req.param("platformtradeno", "")), carNo);
        price(r, "2", months);
        return r;
    }

    private Rent rent(Req req, boolean unpaid) throws Fail {
        for (Rent r : rents) {
            if (r.user == req.user() && r.id.equals(req.param("id")) && (!unpaid || r.status == 0)) {
                return r;
            }
        }
        throw new Fail("500", unpaid ? "订单不存在或已支付" : "订单不存在");
    }

    private void payFromBalance(Rent r, User u) throws Fail {
        WalletRoutes.of(backend).spend(u, r.amount, "月租缴费");
        r.status = 1;
    }

    private Map<String, Object> rentBean(Rent r) {
        return map("id", r.id, "parkId", r.park.get("id").getAsString(), "status", r.status, "rentType", r.rentType,
                "rentFrom", r.from.toString(), "rentTo", r.to.toString(), "orderAmount", r.amount,
                "totalAmount", r.amount);
    }

    /** StopRecordMonDetBean of a rent. */
    private Object rentRecord(Rent r) {
        boolean daily = "1".equals(r.rentType);
        return map("platenumber", r.carNo, "parkName", name(r.park), "addressLine", r.park.get("address").getAsString(),
                "totalAmount", r.amount, "rentFrom", r.from.toString(), "rentTo", r.to.toString(),
                "rentdateType", daily ? "日租" : "月租", "rentDateNum", r.count + (daily ? "天" : "个月"),
                "modeType", r.status == 1 ? "余额支付" : "");
    }

    /** A signed WeChat prepay order (WxRecordInfo); nothing here confirms it, so it stays unpaid. */
    Object prepay(String orderId) {
        Map<String, Object> m = map("partnerid", WalletRoutes.PARTNER_ID, "prepayid", backend.store().nextId(),
                "nonceStr", new BigInteger(64, random).toString(16),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        m.put("sign", Backend.md5(orderId + m.values() + WalletRoutes.SIGN_KEY).toUpperCase());
        return m;
    }

    static boolean owns(User u, String plate) {
        return CarRoutes.find(u, plate) != null;
    }

    static String name(JsonObject park) {
        return park.get("parkName").getAsString();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** As time(), to the second: the wallet's and the share spaces' records. */
    static String seconds(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
