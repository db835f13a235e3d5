// Backend stand-in (not the real server): the home tab's banners and news, each user's notices, parks near a point.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;

public class HomeRoutes {

    static void install(Backend b) {
        JsonObject home = b.seed("home");
        b.route("/app4user/banner/bannerList", false, req -> Backend.array(home, "banners"));
        b.route("/app4user/news/newsList", false, req -> Backend.array(home, "news"));
        // The user's latest notice (a push the server sent), unwrapped as the app reads it; {} when none.
        b.routeBare("/app4user/carBusiness/jpushAndroidTest", true, req -> {
            JsonArray mine = Backend.array(Backend.object(home, "notices"), req.user().phone);
            return mine.size() == 0 ? new JsonObject() : mine.get(mine.size() - 1);
        });
        // The share parks near "lng,lat", nearest first (ShareRoutes).
        b.route("/app4user/carBusiness/findSharePlaceAndBasicList", true,
                req -> Collections.singletonMap("contents", ShareRoutes.of(b).near(req.param("location", ""))));
    }
}
