// Backend stand-in (not the real server): users by phone and by token, issued SMS codes, ids.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Store {
    private final Map<String, User> byPhone = new LinkedHashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long lastId;

    Store(JsonObject seed) {
        for (JsonElement e : Backend.array(seed, "users")) {
            add(Backend.GSON.fromJson(e, User.class));
        }
    }

    /** A new id, unique within this server. */
    public String nextId() {
        return String.valueOf(++lastId);
    }

    public User add(User u) {
        if (u.id == null) {
            u.id = nextId();
        }
        u.accountAmount = (u.accountAmount == null ? BigDecimal.ZERO : u.accountAmount).setScale(2, RoundingMode.HALF_UP);
        byPhone.put(u.phone, u);
        return u;
    }

    public User byPhone(String phone) {
        return byPhone.get(phone);
    }

    public User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    public String newToken(User u) {
        String t = new BigInteger(128, random).toString(16);
        byToken.put(t, u);
        return t;
    }

    public String issueCode(String phone) {
        String c = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, c);
        return c;
    }

    public String issuedCode(String phone) {
        return codes.get(phone);
    }

    /** True and forgets the code when it is the one issued to this phone. */
    public boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }
}
