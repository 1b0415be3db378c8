// Stand-in for the app's backend (used by tests and the start runner): the sign-in endpoints
// (client.php/V3/User/...: SMS code, login/registration, invite codes, WeChat binding) and
// Index/getCityList, answered from BackendState.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UserEndpoints {
    private UserEndpoints() {
    }

    public static void register(BackendServer s) {
        s.handle("User/getVerificationCode", UserEndpoints::getVerificationCode);
        s.handle("User/login", UserEndpoints::login);
        s.handle("User/checkInviteCode", UserEndpoints::checkInviteCode);
        s.handle("User/checkBinding", UserEndpoints::checkBinding);
        s.handle("User/mobileBinding", UserEndpoints::mobileBinding);
        s.handle("Index/getCityList", r -> Collections.singletonMap("list", r.state.cities()));
    }

    /** Fields mobile, nationcode. The code goes to stdout (the SMS stand-in); no result. */
    static Object getVerificationCode(Req r) {
        r.state.issueCode(r.get("nationcode"), phone(r));
        return null;
    }

    /** Fields mobile, nationcode, code, scene, invite_code, region_id. A new phone registers. */
    static Object login(Req r) {
        BackendState st = r.state;
        String nation = r.get("nationcode"), phone = phone(r), code = r.need("code");
        synchronized (st) {
            User u = st.userByPhone(nation, phone);
            st.checkCode(nation, phone, code, false);
            String inviter = u == null ? inviter(r) : null;    // only a registration records an inviter
            st.checkCode(nation, phone, code, true);
            boolean isNew = u == null;
            if (isNew) u = st.register(nation, phone, r.get("region_id"), inviter);
            else if (!r.get("region_id").isEmpty()) u.region_id = r.get("region_id");
            return loginResult(r, u, isNew);
        }
    }

    /** Field invite_code: valid (result invite_code, user_id, name of its owner) if a user has it. */
    static Object checkInviteCode(Req r) {
        r.need("invite_code");
        User u = r.state.user(inviter(r));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("invite_code", u.invite_code);
        m.put("user_id", u.user_id);
        m.put("name", u.name);
        return m;
    }

    /** Fields type, auth_user_id. Always 40000: is_bind "0", or "1" plus a login as in User/login. */
    static Object checkBinding(Req r) {
        String type = r.need("type"), auth = r.need("auth_user_id");
        synchronized (r.state) {
            User u = r.state.boundUser(type, auth);
            Map<String, Object> m = u == null ? new LinkedHashMap<>() : loginResult(r, u, false);
            m.put("is_bind", u == null ? "0" : "1");
            m.put("type", type);
            m.put("auth_user_id", auth);
            return m;
        }
    }

    /**
     * Fields type, mobile, nationcode, code, user_info (the WeChat user JSON: auth_user_id, unionid
     * or openid names the account; nickname and headimgurl fill a new user), region_id.
     */
    static Object mobileBinding(Req r) {
        BackendState st = r.state;
        String type = r.need("type"), nation = r.get("nationcode"), phone = phone(r), code = r.need("code");
        String infoJson = r.need("user_info");
        JsonObject info;
        try {
            info = new JsonParser().parse(infoJson).getAsJsonObject();
        } catch (RuntimeException e) {
            throw Reply.fail(Reply.BAD_PARAM, "user_info is not a JSON object");
        }
        String auth = !str(info, "auth_user_id").isEmpty() ? str(info, "auth_user_id")
                : !str(info, "unionid").isEmpty() ? str(info, "unionid") : str(info, "openid");
        if (auth.isEmpty()) throw Reply.fail(Reply.BAD_PARAM, "user_info names no account id");
        synchronized (st) {
            User u = st.userByPhone(nation, phone), bound = st.boundUser(type, auth);
            st.checkCode(nation, phone, code, false);
            String other = u == null ? null : st.boundAuthId(type, u.user_id);
            if ((bound != null && bound != u) || (other != null && !other.equals(auth))) {
                throw Reply.fail(Reply.ALREADY_BOUND, "account or phone already bound");
            }
            st.checkCode(nation, phone, code, true);
            boolean isNew = u == null;
            if (isNew) {
                u = st.register(nation, phone, r.get("region_id"), null);
                if (!str(info, "nickname").isEmpty()) u.name = str(info, "nickname");
                if (!str(info, "headimgurl").isEmpty()) u.imgHead = str(info, "headimgurl");
            }
            st.bind(type, auth, u.user_id);
            Map<String, Object> m = loginResult(r, u, isNew);
            m.put("type", type);
            m.put("auth_user_id", auth);
            return m;
        }
    }

    /** The fields LoginBean reads, with a fresh login_token; is_reg "1" for a new user. */
    static Map<String, Object> loginResult(Req r, User u, boolean isNew) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.user_id);
        m.put("login_token", r.state.newToken(u));
        m.put("name", u.name);
        m.put("imgHead", r.url(u.imgHead));
        m.put("phoneNum", u.mobile);
        m.put("nationCode", u.nationcode);
        m.put("invite_code", u.invite_code);
        m.put("is_reg", isNew ? "1" : "0");
        m.put("region_id", u.region_id == null ? "" : u.region_id);
        return m;
    }

    private static String phone(Req r) {
        String p = BackendState.digits(r.need("mobile"));
        if (!p.matches("[0-9]{5,15}")) throw Reply.fail(Reply.BAD_PARAM, "bad mobile " + p);
        return p;
    }

    /** The user_id owning the request's invite_code; null if none given; INVITE_INVALID if unknown. */
    private static String inviter(Req r) {
        if (r.get("invite_code").isEmpty()) return null;
        User u = r.state.userByInviteCode(r.get("invite_code"));
        if (u == null) throw Reply.fail(Reply.INVITE_INVALID, "invite code not found");
        return u.user_id;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString().trim() : "";
    }
}
