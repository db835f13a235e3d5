// Backend stand-in (not the real server): booking a park's space for a while, paid from the wallet or left unpaid for WeChat.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The parks are those of seed.json ("share" "parks"), with their place count and free places. A
 * park's spaces are A001, A002... up to its place count; those past its free places have cars
 * standing on them. A paid booking holds its space until its time runs out. The price is the one
 * the app shows for the duration booked (DURATIONS). A balance payment takes it from the wallet at
 * once; a WeChat booking gets a signed prepay order and stays unpaid, holding nothing and listed
 * nowhere.
 */
public class BookingRoutes {
    private static final String BALANCE = "1", WECHAT = "2"; // Pay.PAY_BY_YUE, PAY_BY_WEIXIN
    /** The durations the app offers (ReservationOrderPayActivity): the first costs 10, each next one 10 more. */
    private static final List<String> DURATIONS = Arrays.asList("30分钟", "40分钟", "50分钟", "60分钟", "70分钟", "80分钟");

    static class Booking {
        String id;
        User user;
        JsonObject park;
        String place;
        String plate;
        int minutes;
        BigDecimal amount;
        boolean paid;
        long created;

        boolean holds() {
            return paid && System.currentTimeMillis() < created + minutes * 60000L;
        }
    }

    private final Backend backend;
    private final JsonArray parks;
    private final List<Booking> bookings = new ArrayList<>();

    private BookingRoutes(Backend backend) {
        this.backend = backend;
        parks = Backend.array(backend.seed("share"), "parks");
    }

    static void install(Backend b) {
        BookingRoutes r = new BookingRoutes(b);
        b.route("/app4user/booking/findPlaces", true, req -> r.places(req.param("parkId"), req.param("caruse", "3")));
        b.route("/app4user/booking/reservation", true, r::reserve);
        b.route("/app4user/booking/getBookingList", true, req -> {
            List<Object> list = new ArrayList<>();
            for (Booking k : r.bookings) {
                if (k.user == req.user() && k.paid) {
                    list.add(0, FeeRoutes.map("id", k.id, "placeno", k.place, "parkname", FeeRoutes.name(k.park),
                            "status", Integer.parseInt(status(k)), "createtime", FeeRoutes.time(k.created), "platenumber", k.plate));
                }
            }
            return list;
        });
        b.route("/app4user/booking/findOne", true, req -> {
            for (Booking k : r.bookings) {
                if (k.user == req.user() && k.id.equals(req.param("id"))) {
                    return order(k);
                }
            }
            throw new Fail("500", "订单不存在");
        });
    }

    /** ParkPlaceModel: every space ("3") or those in one state: "0" free, "1" booked, "2" in use. */
    private Object places(String parkId, String caruse) throws Fail {
        JsonObject park = park(parkId);
        List<Object> result = new ArrayList<>();
        for (String place : spaces(park)) {
            String state = state(park, place);
            if ("3".equals(caruse) || state.equals(caruse)) {
                result.add(FeeRoutes.map("carParkNo", place, "carParkName", place, "caruse", state));
            }
        }
        return FeeRoutes.map("result", result);
    }

    /** ReservationBean: status 4 paid from the balance, 1 WeChat prepay; -2, -3, -5 refuse with a message. */
    private Object reserve(Req req) throws Fail {
        JsonObject park = park(req.param("parkId"));
        String place = req.param("placeNo", "");
        if (!spaces(park).contains(place) || !"0".equals(state(park, place))) {
            return refuse(-2, "该车位已被预约，请选择其它车位");
        }
        String duration = req.param("duration", "");
        if (!FeeRoutes.owns(req.user(), req.param("carNo", "")) || !DURATIONS.contains(duration)) {
            return refuse(-5, "请选择您的车辆和预约时长");
        }
        Booking k = new Booking();
        k.id = backend.store().nextId();
        k.user = req.user();
        k.park = park;
        k.place = place;
        k.plate = req.param("carNo");
        k.minutes = Integer.parseInt(duration.replace("分钟", ""));
        k.amount = BigDecimal.valueOf(10 * (DURATIONS.indexOf(duration) + 1)).setScale(2);
        k.created = System.currentTimeMillis();
        String payType = req.param("PayType", "");
        if (BALANCE.equals(payType)) {
            if (k.user.accountAmount.compareTo(k.amount) < 0) {
                return refuse(-3, "余额不足，请充值或选择其它支付方式");
            }
            k.user.accountAmount = k.user.accountAmount.subtract(k.amount);
            k.paid = true;
            bookings.add(k);
            return FeeRoutes.map("status", 4, "msg", "预约成功", "bookingOrder", order(k));
        }
        if (!WECHAT.equals(payType)) {
            throw new Fail("500", "暂不支持该支付方式");
        }
        bookings.add(k);
        return FeeRoutes.map("status", 1, "msg", "请在微信中完成支付", "bookingOrder", order(k), "payInfo", FeeRoutes.of(backend).prepay(k.id));
    }

    private static Object refuse(int status, String msg) {
        return FeeRoutes.map("status", status, "msg", msg);
    }

    /** BookingOrderBean; status "1" while booked, "4" once its time is over. */
    private static Object order(Booking k) {
        JsonArray at = k.park.getAsJsonArray("location");
        return FeeRoutes.map("id", k.id, "parkid", k.park.get("parkLocalNo").getAsString(), "parkname", FeeRoutes.name(k.park),
                "platenumber", k.plate, "etsplaceno", k.place, "etsplacename", k.place,
                "paymenttypeid", k.paid ? "PM04" : "PM10", "orderamount", k.amount, "discountamount", 0,
                "totalamount", k.amount, "createtime", FeeRoutes.time(k.created), "status", status(k),
                "lat", at.get(1).getAsString(), "lng", at.get(0).getAsString());
    }

    private static String status(Booking k) {
        return !k.paid || k.holds() ? "1" : "4";
    }

    private String state(JsonObject park, String place) {
        if (spaces(park).indexOf(place) >= park.get("residuePlace").getAsInt()) {
            return "2";
        }
        for (Booking k : bookings) {
            if (k.park == park && k.place.equals(place) && k.holds()) {
                return "1";
            }
        }
        return "0";
    }

    private static List<String> spaces(JsonObject park) {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= park.get("placeCount").getAsInt(); i++) {
            names.add(String.format("A%03d", i));
        }
        return names;
    }

    private JsonObject park(String parkLocalNo) throws Fail {
        for (JsonElement e : parks) {
            if (e.getAsJsonObject().get("parkLocalNo").getAsString().equals(parkLocalNo)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail("500", "停车场不存在");
    }
}
