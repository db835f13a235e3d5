// Backend stand-in (not the real server): the home tab's banners and news, and each user's notices.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class HomeRoutes {

    static void install(Backend b) {
        JsonObject home = b.seed().has("home") ? b.seed().getAsJsonObject("home") : new JsonObject();
        b.route("/app4user/banner/bannerList", false, req -> array(home, "banners"));
        b.route("/app4user/news/newsList", false, req -> array(home, "news"));
        // The user's latest notice (a push the server sent), or null when there is none.
        b.route("/app4user/carBusiness/jpushAndroidTest", true, req -> {
            JsonObject byPhone = home.has("notices") ? home.getAsJsonObject("notices") : new JsonObject();
            JsonArray mine = byPhone.has(req.user().phone) ? byPhone.getAsJsonArray(req.user().phone) : new JsonArray();
            return mine.size() == 0 ? null : mine.get(mine.size() - 1);
        });
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
