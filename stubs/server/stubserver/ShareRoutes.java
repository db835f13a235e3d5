// Backend stand-in (not the real server): shared parking spaces: parks near a point, publishing, renting, orders, share income.
package stubserver;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parks and their spaces (with each space's owner phone) come from seed.json ("share"), as do the
 * spaces published at the start. A published space (status 1) is listed under its park until its
 * owner takes it down (0) or it is rented (2). Renting makes an order: a WeChat order waits for
 * pay(orderId), the pay gateway's confirmation; another pay type is taken from the wallet balance
 * at once. A paid order credits the owner's share income, which a withdrawal moves to the wallet.
 */
public class ShareRoutes {
    /** Parks farther than this from the point asked about are not near it (metres). */
    private static final double NEAR = 20000;

    static class Share {
        String id;
        JsonObject park;
        JsonObject place;
        String owner;
        String shareFrom;
        String shareTo;
        int price;
        String placeImgUrl;
        String remark;
        String createTime;
        String status = "1";
    }

    static class Order {
        String id;
        Share share;
        User renter;
        String status = "0"; // 0 unpaid, 1 paid, 2 cancelled
        String createTime;
    }

    /** An owner's share income: what can be withdrawn, all ever earned, and the records. */
    static class Income {
        BigDecimal account = new BigDecimal("0.00");
        BigDecimal cumulate = new BigDecimal("0.00");
        final List<Map<String, Object>> records = new ArrayList<>();
    }

    private final Backend backend;
    private final JsonArray parks;
    private final Map<String, Share> shares = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Income> incomes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    private ShareRoutes(Backend backend) {
        this.backend = backend;
        JsonObject seed = backend.seed("share");
        parks = Backend.array(seed, "parks");
        for (JsonElement e : Backend.array(seed, "shares")) {
            JsonObject o = e.getAsJsonObject();
            try {
                Share s = publish(o.get("id").getAsString(), o.get("placeId").getAsString(), null);
                s.shareFrom = o.get("shareFrom").getAsString();
                s.shareTo = o.get("shareTo").getAsString();
                s.price = o.get("price").getAsInt();
                s.remark = o.has("remark") ? o.get("remark").getAsString() : null;
            } catch (Fail f) {
                throw new IllegalStateException("seed share of an unknown place: " + o);
            }
        }
    }

    public static ShareRoutes of(Backend b) {
        return b.share;
    }

    static ShareRoutes install(Backend b) {
        ShareRoutes r = new ShareRoutes(b);
        // read by the app without the reply envelope
        b.routeBare("/app4user/user/findPrkBasicByLocation", false, req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("contents", r.near(req.param("location", "")));
            return m;
        });
        b.route("/app4user/leasing/getShareRecordByParkId", true, req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Share s : r.shares.values()) {
                if ("1".equals(s.status) && s.park.get("parkLocalNo").getAsString().equals(req.param("parkId"))) {
                    list.add(r.space(s));
                }
            }
            return list;
        });
        b.route("/app4user/leasing/getShareRecordById", true, req -> {
            Share s = r.share(req.param("id"));
            Map<String, Object> m = r.space(s);
            m.put("price", String.valueOf(s.price));
            m.put("addressLine", s.park.get("addressLine").getAsString());
            m.put("remark", s.remark);
            User owner = b.store().byPhone(s.owner);
            m.put("nickName", owner == null ? null : owner.nickname);
            m.put("phone", s.owner);
            return m;
        });
        b.route("/app4user/leasing/recirdPay", true, req -> r.rent(req));
        b.route("/app4user/leasing/getLeaseRecordList", true, req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order o : r.orders.values()) {
                if (o.renter == req.user()) {
                    list.add(0, r.record(o, false));
                }
            }
            return list;
        });
        b.route("/app4user/lessor/getRentalRecordList", true, req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order o : r.orders.values()) {
                if ("1".equals(o.status) && o.share.owner.equals(req.user().phone)) {
                    list.add(0, r.record(o, true));
                }
            }
            return list;
        });
        b.route("/app4user/leasing/getShareOrderById", true, req -> r.record(r.order(req, false), false));
        b.route("/app4user/lessor/getOrderById", true, req -> r.record(r.order(req, true), true));
        b.route("/app4user/carBusiness/abolishsharePlace", true, req -> {
            Order o = r.order(req.param("orderId"), req, false);
            if (!"0".equals(o.status)) {
                throw new Fail("500", "订单不能取消");
            }
            o.status = "2";
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", "200");
            m.put("msg", "取消成功");
            return m;
        });
        b.route("/app4user/lessor/findPrkList", true, req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : r.parks) {
                JsonObject park = e.getAsJsonObject();
                List<Map<String, Object>> own = new ArrayList<>();
                for (JsonElement p : park.getAsJsonArray("places")) {
                    if (p.getAsJsonObject().get("owner").getAsString().equals(req.user().phone)) {
                        Map<String, Object> place = new LinkedHashMap<>();
                        place.put("id", p.getAsJsonObject().get("id").getAsString());
                        place.put("placeName", p.getAsJsonObject().get("placeName").getAsString());
                        own.add(place);
                    }
                }
                if (!own.isEmpty()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", park.get("parkLocalNo").getAsString());
                    m.put("parkName", park.get("parkName").getAsString());
                    m.put("addressLine", park.get("addressLine").getAsString());
                    m.put("list", own);
                    list.add(m);
                }
            }
            return list;
        });
        b.route("/app4user/lessor/imageUpload", true, req -> {
            byte[] img = req.file("file");
            if (img == null || img.length == 0) {
                throw new Fail("500", "请选择图片");
            }
            String url = "upload/place/" + b.store().nextId() + "/" + req.fileName("file");
            r.images.put(url, img);
            return url;
        });
        b.route("/app4user/lessor/issuanceSharePlace", true, req -> r.issue(req));
        Backend.Handler takeDown = req -> {
            Share s = r.share(req.param("shareId"));
            if (!s.owner.equals(req.user().phone)) {
                throw new Fail("500", "车位不存在");
            }
            if (!"1".equals(s.status)) {
                throw new Fail("500", "车位已被租用或已下架");
            }
            s.status = "0";
            return null;
        };
        b.route("/app4user/lessor/unpublishShareOlace", true, takeDown);
        b.route("/app4user/carBusiness/unpublishShareOlace", true, takeDown);
        b.route("/app4user/lessor/getIssuePlaceList", true, req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Share s : r.shares.values()) {
                if (s.owner.equals(req.user().phone)) {
                    Map<String, Object> m = r.space(s);
                    m.put("status", s.status);
                    list.add(0, m);
                }
            }
            return list;
        });
        b.route("/app4user/lessor/myIncome", true, req -> {
            Income in = r.income(req.user().phone);
            Map<String, Object> money = new LinkedHashMap<>();
            money.put("accountAmount", in.account.toPlainString());
            money.put("cumulateIncome", in.cumulate.toPlainString());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("moneyMap", money);
            m.put("recordMap", in.records);
            return m;
        });
        b.route("/app4user/lessor/userWithdraw", true, req -> r.withdraw(req));
        b.route("/app4user/FinanceAction/findUserMoney", true, req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("accountamount", req.user().accountAmount.toPlainString());
            m.put("cumulateincome", r.income(req.user().phone).cumulate.toPlainString());
            return m;
        });
        // "week" and "month": the income of the last 7 and 30 days; anything else: all of it
        b.route("/app4user/FinanceAction/findIncomeRecord", true, req -> {
            int days = "week".equals(req.param("type")) ? 7 : "month".equals(req.param("type")) ? 30 : -1;
            String from = FeeRoutes.seconds(System.currentTimeMillis() - days * 86400000L);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> rec : r.income(req.user().phone).records) {
                if ("1".equals(rec.get("recordType")) && (days < 0 || from.compareTo((String) rec.get("createTime")) <= 0)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("orderAmount", rec.get("amount"));
                    m.put("updateTime", rec.get("createTime"));
                    list.add(m);
                }
            }
            return list;
        });
        return r;
    }

    /** The pay gateway's confirmation of a WeChat order: it is paid unless its space went meanwhile. */
    public void pay(String orderId) {
        synchronized (backend) {
            Order o = orders.get(orderId);
            if (o != null && "0".equals(o.status) && "1".equals(o.share.status)) {
                paid(o);
            }
        }
    }

    /** An uploaded space photo by its address, or null. */
    public byte[] image(String url) {
        synchronized (backend) {
            return images.get(url);
        }
    }

    List<Map<String, Object>> near(String location) throws Fail {
        LatLng here;
        try {
            String[] lngLat = location.split(",");
            here = new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
        } catch (RuntimeException e) {
            throw new Fail("500", "位置不正确");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : parks) {
            JsonObject park = e.getAsJsonObject();
            JsonArray lngLat = park.getAsJsonArray("location");
            double d = DistanceUtil.getDistance(here, new LatLng(lngLat.get(1).getAsDouble(), lngLat.get(0).getAsDouble()));
            if (d <= NEAR) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String key : new String[]{"parkLocalNo", "parkName", "parkDesc", "addressLine", "placeCount", "residuePlace"}) {
                    m.put(key, park.get(key).getAsString());
                }
                m.put("searchId", park.get("parkLocalNo").getAsString()); // the park's id where the app reads searchId
                m.put("location", lngLat);
                m.put("distance", (int) Math.round(d));
                int listed = 0;
                for (Share s : shares.values()) {
                    listed += s.park == park && "1".equals(s.status) ? 1 : 0;
                }
                m.put("shareSum", String.valueOf(listed));
                list.add(m);
            }
        }
        list.sort(Comparator.comparingInt(m -> (Integer) m.get("distance")));
        return list;
    }

    /** A new listed share of the seed place placeId, owned by the place's owner (or, if given, that phone only). */
    private Share publish(String id, String placeId, String ownerPhone) throws Fail {
        for (JsonElement e : parks) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("places")) {
                JsonObject place = p.getAsJsonObject();
                String owner = place.get("owner").getAsString();
                if (place.get("id").getAsString().equals(placeId) && (ownerPhone == null || ownerPhone.equals(owner))) {
                    Share s = new Share();
                    s.id = id;
                    s.park = e.getAsJsonObject();
                    s.place = place;
                    s.owner = owner;
                    s.createTime = FeeRoutes.seconds(System.currentTimeMillis());
                    shares.put(id, s);
                    return s;
                }
            }
        }
        throw new Fail("500", "车位不存在");
    }

    private Object issue(Req req) throws Fail {
        int price;
        try {
            price = Integer.parseInt(req.param("price", "").trim());
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) {
            throw new Fail("500", "请输入正确的价格");
        }
        for (Share s : shares.values()) {
            if ("1".equals(s.status) && s.place.get("id").getAsString().equals(req.param("placeid"))) {
                throw new Fail("500", "该车位已发布");
            }
        }
        Share s = publish(backend.store().nextId(), req.param("placeid", ""), req.user().phone);
        if (!s.park.get("parkLocalNo").getAsString().equals(req.param("parkid"))) {
            shares.remove(s.id);
            throw new Fail("500", "车位不存在");
        }
        s.price = price;
        s.shareFrom = req.param("sharefrom");
        s.shareTo = req.param("shareto");
        s.placeImgUrl = req.param("placeimgurl");
        s.remark = req.param("remark");
        return null;
    }

    private Object rent(Req req) throws Fail {
        Share s = share(req.param("recirdId"));
        if (!"1".equals(s.status)) {
            throw new Fail("500", "车位已被租用或已下架");
        }
        Order o = new Order();
        o.id = backend.store().nextId();
        o.share = s;
        o.renter = req.user();
        o.createTime = FeeRoutes.seconds(System.currentTimeMillis());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderid", o.id);
        if ("weixin".equals(req.param("payType"))) {
            m.put("payInfo", WalletRoutes.prepay(o.id));
        } else {
            WalletRoutes.of(backend).spend(o.renter, BigDecimal.valueOf(s.price).setScale(2), "共享车位");
            paid(o);
        }
        orders.put(o.id, o);
        return m;
    }

    private void paid(Order o) {
        o.status = "1";
        o.share.status = "2";
        BigDecimal amount = BigDecimal.valueOf(o.share.price).setScale(2);
        Income in = income(o.share.owner);
        in.account = in.account.add(amount);
        in.cumulate = in.cumulate.add(amount);
        record(in, amount, "1", o.id);
    }

    private Object withdraw(Req req) throws Fail {
        Income in = income(req.user().phone);
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.param("amount", "")).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0 || amount.compareTo(in.account) > 0) {
            throw new Fail("500", "没有可提现的收益");
        }
        in.account = in.account.subtract(amount);
        req.user().accountAmount = req.user().accountAmount.add(amount);
        record(in, amount, "2", backend.store().nextId());
        return null;
    }

    private void record(Income in, BigDecimal amount, String type, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amount", amount.toPlainString());
        m.put("content", content);
        m.put("createTime", FeeRoutes.seconds(System.currentTimeMillis()));
        m.put("recordType", type);
        in.records.add(0, m);
    }

    /** A space as the lists show it. */
    private Map<String, Object> space(Share s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("placeImgUrl", s.placeImgUrl);
        m.put("parkName", s.park.get("parkName").getAsString());
        m.put("placeName", s.place.get("placeName").getAsString());
        m.put("shareFrom", s.shareFrom);
        m.put("shareTo", s.shareTo);
        m.put("price", s.price);
        m.put("createTime", s.createTime);
        return m;
    }

    /** An order with the other side as its contact: the renter for the owner, else the owner. */
    private Map<String, Object> record(Order o, boolean forOwner) {
        Map<String, Object> m = space(o.share);
        User other = forOwner ? o.renter : backend.store().byPhone(o.share.owner);
        m.put("id", o.id);
        m.put("createTime", o.createTime);
        m.put("status", o.status);
        m.put("totalAmount", String.valueOf(o.share.price));
        m.put("memberName", other == null ? null : other.nickname);
        m.put("headImg", other == null ? null : other.headimg);
        m.put("phone", forOwner ? o.renter.phone : o.share.owner);
        JsonArray lngLat = o.share.park.getAsJsonArray("location");
        m.put("lng", lngLat.get(0).getAsString());
        m.put("lat", lngLat.get(1).getAsString());
        return m;
    }

    private Share share(String id) throws Fail {
        Share s = id == null ? null : shares.get(id);
        if (s == null) {
            throw new Fail("500", "车位不存在");
        }
        return s;
    }

    private Order order(Req req, boolean asOwner) throws Fail {
        return order(req.param("id"), req, asOwner);
    }

    /** One of the user's orders: as its renter, or as the owner of its space. */
    private Order order(String id, Req req, boolean asOwner) throws Fail {
        Order o = id == null ? null : orders.get(id);
        if (o == null || (asOwner ? !o.share.owner.equals(req.user().phone) : o.renter != req.user())) {
            throw new Fail("500", "订单不存在");
        }
        return o;
    }

    private Income income(String phone) {
        return incomes.computeIfAbsent(phone, k -> new Income());
    }
}
