// Backend stand-in (not the real server): where a plate is parked now, read from the parking-fee orders.
package stubserver;

import com.google.gson.JsonObject;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A plate's open order (FeeRoutes) gives the park, entry time and fee so far; seed.json ("findcar")
 * gives each park's floor and whether it has an indoor map. An order is given the lowest space
 * number of its park that no other open order holds when it is first looked up.
 */
public class FindCarRoutes {

    static void install(Backend b) {
        JsonObject floors = b.seed("findcar");
        Map<FeeRoutes.ParkOrder, Integer> spaces = new IdentityHashMap<>();
        b.route("/app4user/booking/getVehicleByPalteNumber", true, req -> {
            FeeRoutes fees = FeeRoutes.of(b);
            FeeRoutes.ParkOrder o = fees.open(req.param("palteNumber", ""));
            if (o == null) {
                throw new Fail("500", "未查询到该车辆的停车信息");
            }
            spaces.keySet().removeIf(k -> k.paid != null);
            if (!spaces.containsKey(o)) {
                int n = 1;
                while (held(spaces, o.park, n)) {
                    n++;
                }
                spaces.put(o, n);
            }
            String parkId = o.park.get("id").getAsString();
            JsonObject layout = Backend.object(floors, parkId);
            String floor = layout.has("floor") ? layout.get("floor").getAsString() : "";
            long minutes = (System.currentTimeMillis() - o.entry) / 60000;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("placeName", String.format("%s-%03d", floor, spaces.get(o)));
            info.put("addressLine", o.park.get("parkName").getAsString() + " " + o.park.get("address").getAsString()
                    + " " + floor + "层");
            info.put("imgUrl", "");
            info.put("createTime", FeeRoutes.time(o.entry));
            info.put("duration", minutes / 60 + "小时" + minutes % 60 + "分钟");
            info.put("amount", fees.total(o));
            info.put("navigation", String.valueOf(layout.has("indoorMap") && layout.get("indoorMap").getAsBoolean()));
            return info;
        });
    }

    private static boolean held(Map<FeeRoutes.ParkOrder, Integer> spaces, JsonObject park, int n) {
        for (Map.Entry<FeeRoutes.ParkOrder, Integer> e : spaces.entrySet()) {
            if (e.getKey().park == park && e.getValue() == n) {
                return true;
            }
        }
        return false;
    }
}
