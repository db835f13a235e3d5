// Backend stand-in (not the real server): the home tab's banners and news, each user's notices, parks near a point.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;

public class HomeRoutes {

    static void install(Backend b) {
        JsonObject home = b.seed().has("home") ? b.seed().getAsJsonObject("home") : new JsonObject();
        b.route("/app4user/banner/bannerList", false, req -> array(home, "banners"));
        b.route("/app4user/news/newsList", false, req -> array(home, "news"));
        // The user's latest notice (a push the server sent), unwrapped as the app reads it; {} when none.
        b.routeBare("/app4user/carBusiness/jpushAndroidTest", true, req -> {
            JsonObject byPhone = home.has("notices") ? home.getAsJsonObject("notices") : new JsonObject();
            JsonArray mine = byPhone.has(req.user().phone) ? byPhone.getAsJsonArray(req.user().phone) : new JsonArray();
            return mine.size() == 0 ? new JsonObject() : mine.get(mine.size() - 1);
        });
        // The share parks near "lng,lat", nearest first (ShareRoutes).
        b.route("/app4user/carBusiness/findSharePlaceAndBasicList", true,
                req -> Collections.singletonMap("contents", ShareRoutes.of(b).near(req.param("location", ""))));
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
