// Server stand-in (stubs/server): the data it keeps in memory, seeded from seed.json beside it:
// users, sessions (login tokens), SMS codes, follows, the start-up / home configuration, and the
// videos, activities and live rooms the home tabs list.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    /** How long an SMS code stays valid. */
    static final long CODE_TTL_MS = 10 * 60 * 1000L;

    final JSONObject seed;
    /** Users by id; each holds the LoginBean/UserDetailsBean fields plus password, deviceid, signdate,
     *  and for an account made by a sign-in platform its logintype and openid. */
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** Login token -> user id. */
    private final Map<String, String> sessions = new HashMap<>();
    /** Phone -> {code, issued at millis}. */
    private final Map<String, Object[]> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10000;
    /** The last home recommend page given to the app: a refresh starts again at 1, load-more asks the next. */
    int recommendPage = 1;
    /** The token of the newest login: the session of requests the app sends with no user. */
    String lastToken;

    Store() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json not on the class path");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            seed = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            users.put(u.getString("userid"), u);
            nextId = Math.max(nextId, u.getIntValue("userid"));
        }
    }

    /** Issues a new code for phone and prints it, as the SMS the user would read. */
    synchronized String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new Object[]{code, System.currentTimeMillis()});
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The code last sent to phone while still valid, else null. */
    synchronized String code(String phone) {
        Object[] c = codes.get(phone);
        if (c == null || System.currentTimeMillis() - (Long) c[1] > CODE_TTL_MS) return null;
        return (String) c[0];
    }

    synchronized boolean checkCode(String phone, String code, boolean consume) {
        String expected = code(phone);
        boolean ok = expected != null && expected.equals(code);
        if (ok && consume) codes.remove(phone);
        return ok;
    }

    synchronized JSONObject user(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (JSONObject u : users.values()) if (phone.equals(u.getString("usermobile"))) return u;
        return null;
    }

    synchronized JSONObject userById(String userid) {
        return userid == null ? null : users.get(userid);
    }

    /** The video of that id, a short video or a course's episode, else null. */
    synchronized JSONObject video(String videoid) {
        return java.util.stream.Stream.concat(list("videos").stream(), list("courses").stream().flatMap(c -> c.getJSONArray("videos").toJavaList(JSONObject.class).stream()))
                .filter(v -> v.getString("videoid").equals(videoid)).findFirst().orElse(null);
    }

    /** The account that a sign-in platform (logintype) made for its user openid, else null. */
    synchronized JSONObject userByOpenid(String logintype, String openid) {
        for (JSONObject u : users.values()) {
            if (logintype.equals(u.getString("logintype")) && openid.equals(u.getString("openid"))) return u;
        }
        return null;
    }

    /** Removes the account of u; its sessions end at logout. */
    synchronized void remove(JSONObject u) {
        users.remove(u.getString("userid"));
    }

    synchronized JSONObject userByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : userById(id);
    }

    synchronized JSONObject register(String phone, String password, String deviceid) {
        JSONObject u = new JSONObject(true);
        String id = String.valueOf(++nextId);
        u.put("userid", id);
        u.put("usermobile", phone);
        u.put("password", password);
        u.put("usernick", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.put("usersex", "0");
        u.put("userpic", "");
        u.put("userbirthday", "");
        u.put("signature", "");
        u.put("userdescription", "");
        u.put("usernumber", id);
        u.put("userlevel", "1");
        u.put("userstatus", "1");
        u.put("userispush", "1");
        u.put("userpoints", "0");
        u.put("userregisttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        u.put("deviceid", deviceid);
        users.put(id, u);
        return u;
    }

    /** All users, the seeded and those registered since. */
    synchronized List<JSONObject> users() {
        return new java.util.ArrayList<>(users.values());
    }

    /** Opens a session for u and returns its token. */
    synchronized String login(JSONObject u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        sessions.put(token.toString(), u.getString("userid"));
        lastToken = token.toString();
        return token.toString();
    }

    synchronized boolean logout(String token) {
        return token != null && sessions.remove(token) != null;
    }

    /** Number of follows whose field (from = follower, to = followed) is userid. */
    synchronized int countFollows(String field, String userid) {
        int n = 0;
        JSONArray follows = seed.getJSONArray("follows");
        for (Object o : follows) if (userid.equals(((JSONObject) o).getString(field))) n++;
        return n;
    }

    /** The seed list named (videos, activities, lives...). */
    synchronized List<JSONObject> list(String name) {
        return seed.getJSONArray(name).toJavaList(JSONObject.class);
    }

    /** Page number page (from 1) of list, size items a page; empty past the end. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = (Math.max(page, 1) - 1) * Math.max(size, 1);
        return from >= list.size() ? Collections.emptyList() : list.subList(from, Math.min(list.size(), from + size));
    }
}
