// Backend stand-in (not the real server): the user's feedback and the support desk's replies to it.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SuggestRoutes {
    // Each user's feedback, newest first: title, problem, createTime (ms) and answer once replied.
    private static final Map<User, List<Map<String, Object>>> SUGGESTS = new WeakHashMap<>();

    static void install(Backend b) {
        b.route("/app4user/userSuggest/saveSuggest", true, req -> {
            String title = req.param("title", "").trim();
            String problem = req.param("problem", "").trim();
            if (title.isEmpty()) {
                throw new Fail("500", "请选择问题类型");
            }
            if (problem.isEmpty()) {
                throw new Fail("500", "请填写反馈内容");
            }
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("title", title);
            s.put("problem", problem);
            s.put("createTime", System.currentTimeMillis());
            of(req.user()).add(0, s);
            return null;
        });
        b.route("/app4user/userSuggest/suggestList", true, req -> of(req.user()));
    }

    private static List<Map<String, Object>> of(User u) {
        return SUGGESTS.computeIfAbsent(u, k -> new ArrayList<>());
    }

    /** The support desk answers the user's feedback with this problem text; false if there is none. */
    public static boolean reply(Backend b, String phone, String problem, String answer) {
        synchronized (b) {
            User u = b.store().byPhone(phone);
            for (Map<String, Object> s : u == null ? List.<Map<String, Object>>of() : of(u)) {
                if (problem.equals(s.get("problem"))) {
                    s.put("answer", answer);
                    return true;
                }
            }
            return false;
        }
    }
}
