// Backend stand-in (not the real server): parking records of the user's cars (FeeRoutes' orders and rents) and invoices.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.FeeRoutes.ParkOrder;
import stubserver.FeeRoutes.Rent;

/**
 * Lists the fee orders (type 1) and rents (type 2) of the signed-in user's cars, newest first,
 * filtered by the month of queryDate and by plate; status 10 asks for the paid ones an invoice can
 * cover. An invoice application is kept and marks its records invoiced. Paid history comes from
 * seed.json ("records"): orders paid when they left, and paid rents of a seeded user.
 */
public class RecordRoutes {
    private static final int INVOICED = 3; // invoicestatus the app shows as invoiced

    /** One invoice application. */
    public static class Invoice {
        public User user;
        public String title;
        public String taxpayernum;
        public String type;
        public String orderType;
        public List<String> orderIds;
        public BigDecimal money;
    }

    private final Set<String> invoiced = new HashSet<>();
    private final List<Invoice> invoices = new ArrayList<>();

    /** The invoice applications made so far. */
    public static List<Invoice> invoices(Backend b) {
        return b.records.invoices;
    }

    static RecordRoutes install(Backend b) {
        FeeRoutes f = FeeRoutes.of(b);
        RecordRoutes r = new RecordRoutes();
        r.seed(b, f);
        b.route("/app4user/carBusiness/findUserShopCarHistory", true, req -> {
            String date = req.param("queryDate", "");
            String month = date.length() >= 7 ? date.substring(0, 7) : "";
            String plate = req.param("platenumber", "");
            boolean paidOnly = "10".equals(req.param("status"));
            List<Object> list = new ArrayList<>();
            if ("2".equals(req.param("type"))) {
                for (Rent x : f.rents) {
                    if (r.mine(req.user(), x) && (plate.isEmpty() || plate.equals(x.carNo))
                            && FeeRoutes.time(x.created).startsWith(month) && (!paidOnly || x.status == 1)) {
                        list.add(0, FeeRoutes.map("id", x.id, "parkName", FeeRoutes.name(x.park),
                                "platenumber", x.carNo, "rentto", x.to.toString(),
                                "renttype", Integer.parseInt(x.rentType), "status", new int[]{1, 7, 8}[x.status],
                                "invoicestatus", r.invoiced.contains(x.id) ? INVOICED : 0, "totalamount", x.amount));
                    }
                }
            } else {
                for (ParkOrder o : f.orders) {
                    if (FeeRoutes.owns(req.user(), o.plate) && (plate.isEmpty() || plate.equals(o.plate))
                            && FeeRoutes.time(o.entry).startsWith(month) && (!paidOnly || o.paid != null)) {
                        BigDecimal fee = f.fee(o);
                        list.add(0, FeeRoutes.map("id", o.id, "createtime", FeeRoutes.time(o.entry),
                                "platenumber", o.plate, "parkName", FeeRoutes.name(o.park),
                                "status", o.paid == null ? 1 : 7, "orderamount", fee,
                                "totalamount", o.paid == null ? f.total(o, fee) : o.paid,
                                "invoicestatus", r.invoiced.contains(o.id) ? INVOICED : 0));
                    }
                }
            }
            return list;
        });
        b.route("/app4user/FinanceAction/invoiceApply", true, req -> {
            Invoice inv = new Invoice();
            inv.user = req.user();
            inv.title = req.param("title", "");
            inv.taxpayernum = req.param("taxpayernum", "");
            inv.type = req.param("type", "");
            inv.orderType = req.param("orderType", "");
            inv.orderIds = Arrays.asList(req.param("orderIDs", "").split(","));
            if (inv.title.isEmpty() || req.param("orderIDs", "").isEmpty()) {
                throw new Fail("500", "请填写发票抬头并选择消费记录");
            }
            // the sum of the chosen paid, not yet invoiced records must be the amount asked for
            BigDecimal sum = BigDecimal.ZERO;
            for (String id : new HashSet<>(inv.orderIds)) {
                BigDecimal paid = r.invoiceable(f, req.user(), "1".equals(inv.orderType), id);
                if (paid == null) {
                    throw new Fail("500", "记录不存在或不可开票");
                }
                sum = sum.add(paid);
            }
            inv.money = new BigDecimal(req.param("money", "0")).setScale(2, RoundingMode.HALF_UP);
            if (sum.compareTo(inv.money) != 0) {
                throw new Fail("500", "开票金额与消费记录不符");
            }
            r.invoiced.addAll(inv.orderIds);
            r.invoices.add(inv);
            return "";
        });
        return r;
    }

    /** A rent of the user, or of one of the user's cars. */
    private boolean mine(User u, Rent x) {
        return x.user == u || x.carNo != null && FeeRoutes.owns(u, x.carNo);
    }

    /** The paid amount of the user's record with this id if it can be invoiced, else null. */
    private BigDecimal invoiceable(FeeRoutes f, User u, boolean rent, String id) {
        if (invoiced.contains(id)) {
            return null;
        }
        if (rent) {
            for (Rent x : f.rents) {
                if (x.id.equals(id) && mine(u, x) && x.status == 1) {
                    return x.amount;
                }
            }
        } else {
            for (ParkOrder o : f.orders) {
                if (o.id.equals(id) && FeeRoutes.owns(u, o.plate) && o.paid != null) {
                    return o.paid;
                }
            }
        }
        return null;
    }

    /** Paid history: orders at the park's tariff for their minutes, rents at its monthly price. */
    private void seed(Backend b, FeeRoutes f) {
        JsonObject seed = b.seed("records");
        ZoneId zone = ZoneId.systemDefault();
        for (JsonElement e : Backend.array(seed, "orders")) {
            JsonObject p = e.getAsJsonObject();
            ParkOrder o = new ParkOrder();
            o.id = b.store().nextId();
            o.plate = p.get("plate").getAsString();
            o.park = f.park(p.get("parkId").getAsString());
            o.entry = LocalDateTime.parse(p.get("entry").getAsString()).atZone(zone).toInstant().toEpochMilli();
            o.paidAt = o.entry + p.get("minutes").getAsLong() * 60000;
            o.paid = BigDecimal.ZERO; // paid: the fee runs to paidAt
            o.paid = f.fee(o);
            f.orders.add(o);
        }
        for (JsonElement e : Backend.array(seed, "rents")) {
            JsonObject p = e.getAsJsonObject();
            Rent x = new Rent();
            x.id = b.store().nextId();
            x.user = b.store().byPhone(p.get("phone").getAsString());
            x.carNo = p.get("plate").getAsString();
            x.park = f.park(p.get("parkId").getAsString());
            x.rentType = "2";
            x.count = p.get("months").getAsInt();
            x.amount = x.park.get("monthPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(x.count)).setScale(2);
            x.from = LocalDate.parse(p.get("from").getAsString());
            x.to = x.from.plusMonths(x.count).minusDays(1);
            x.status = 1;
            x.created = x.from.atStartOfDay(zone).toInstant().toEpochMilli();
            f.rents.add(x);
        }
    }
}
