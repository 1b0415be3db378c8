// Stand-in for the app's backend (used by tests and the start runner): the settings screens'
// endpoints (client.php/V3/My/...: service phones, profile, invite code, the user's items and their
// pictures) and the addresses (client.php/V3/Address/...: regions, an address book per user with
// one default). Service phones, regions and the agreement page come from seed.json; items and
// addresses are kept here.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SettingsEndpoints {
    /** Items ("stuff") by stuff_id, in the order added. */
    private final Map<String, Map<String, Object>> stuffs = new LinkedHashMap<>();
    /** Addresses by address_id, in the order added. */
    private final Map<String, Map<String, Object>> addresses = new LinkedHashMap<>();
    private final List<Map<String, String>> phones = new ArrayList<>();
    private final List<Map<String, String>> regions = new ArrayList<>();
    private int nextId = 1;
    /** The instance serving each state, for the other areas' order screens (addresses). */
    private static final Map<BackendState, SettingsEndpoints> INSTANCES = Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private SettingsEndpoints(BackendState state) {
        JsonObject seed = new JsonParser().parse(BackendState.readSeed()).getAsJsonObject();
        // pages the app opens in its WebView (the user agreement), served by their path
        if (seed.has("pages")) {
            for (Map.Entry<String, JsonElement> p : seed.getAsJsonObject("pages").entrySet()) {
                state.putFile(p.getKey(), "text/html; charset=utf-8", p.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
        for (String key : new String[]{"service_phones", "regions"}) {
            if (!seed.has(key)) continue;
            for (JsonElement e : seed.getAsJsonArray(key)) {
                Map<String, String> m = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) m.put(f.getKey(), f.getValue().getAsString());
                (key.equals("regions") ? regions : phones).add(m);
            }
        }
    }

    /** The user's address (a copy), or null if the user has no such address. */
    static Map<String, Object> address(BackendState state, String userId, String addressId) {
        SettingsEndpoints e = INSTANCES.get(state);
        if (e == null) return null;
        synchronized (e) {
            Map<String, Object> a = e.addresses.get(addressId);
            return a == null || !a.get("user_id").equals(userId) ? null : new LinkedHashMap<>(a);
        }
    }

    /** The user's default address (a copy), or null. */
    static Map<String, Object> defaultAddress(BackendState state, String userId) {
        SettingsEndpoints e = INSTANCES.get(state);
        if (e == null) return null;
        synchronized (e) {
            for (Map<String, Object> a : e.ofUser(e.addresses, userId)) if (Integer.valueOf(1).equals(a.get("is_default"))) return new LinkedHashMap<>(a);
            return null;
        }
    }

    public static void register(BackendServer s) {
        SettingsEndpoints e = new SettingsEndpoints(s.state());
        INSTANCES.put(s.state(), e);
        s.handle("My/getServicesPhone", r -> Collections.singletonMap("list", e.phones));
        s.handle("My/getInviteCode", r -> Collections.singletonMap("invite_code", user(r).invite_code));
        s.handle("My/getUserInfo", r -> {
            // the user's current data, in the fields LoginBean reads
            User u = user(r);
            synchronized (r.state) {
                return RepairEndpoints.map("user_id", u.user_id, "name", u.name, "imgHead", r.url(u.imgHead),
                        "phoneNum", u.mobile, "nationCode", u.nationcode, "invite_code", u.invite_code);
            }
        });
        s.handle("My/editUserInfo", SettingsEndpoints::editUserInfo);
        s.handle("My/upload", SettingsEndpoints::upload);
        s.handle("My/stuffList", r -> e.list(r, e.stuffs, "name", "remark", "img_list", "stuff_id"));
        s.handle("My/stuffInfo", r -> e.pick(e.owned(r, e.stuffs, "stuff_id"), "name", "remark", "params", "img_list"));
        s.handle("My/stuffAdd", r -> e.stuffSave(r, null));
        s.handle("My/stuffEdit", r -> e.stuffSave(r, e.owned(r, e.stuffs, "stuff_id")));
        s.handle("My/stuffDel", r -> e.remove(r, e.stuffs, "stuff_id"));
        s.handle("My/stuffRepairRecord", r -> {
            String stuff = (String) e.owned(r, e.stuffs, "stuff_id").get("stuff_id");
            // the repair orders posted with this item (repair_method 1 would be an installation)
            List<Object> list = new ArrayList<>();
            for (RepairOrders.Order o : RepairOrders.of(r.state).ordersOf(r.get("user_id"))) {
                if (!stuff.equals(o.stuff_id)) continue;
                String finished = o.finish_time.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(o.finish_time) * 1000));
                list.add(RepairEndpoints.map("repair_method", 0, "finish_time", finished, "cat_name", o.cat_name));
            }
            return Collections.singletonMap("list", RepairEndpoints.page(r, list));
        });
        s.handle("Address/getRegionList", e::regionList);
        s.handle("Address/addressList", r -> e.list(r, e.addresses, "address_id", "user_name", "mobile", "nation_code",
                "address", "remark", "city_id", "is_default"));
        s.handle("Address/addressInfo", r -> e.owned(r, e.addresses, "address_id"));
        s.handle("Address/addressAdd", r -> e.addressSave(r, null));
        s.handle("Address/addressEdit", r -> e.addressSave(r, e.owned(r, e.addresses, "address_id")));
        s.handle("Address/addressDel", r -> e.remove(r, e.addresses, "address_id"));
        s.handle("Address/setDefaultAddress", r -> {
            Map<String, Object> a = e.owned(r, e.addresses, "address_id");
            synchronized (e) {
                for (Map<String, Object> other : e.ofUser(e.addresses, (String) a.get("user_id"))) other.put("is_default", 0);
                a.put("is_default", 1);
            }
            return null;
        });
    }

    /** The request's user_id; BAD_PARAM if nobody has it. */
    private static User user(Req r) {
        User u = r.state.user(r.need("user_id"));
        if (u == null) throw Reply.fail(Reply.BAD_PARAM, "no user " + r.get("user_id"));
        return u;
    }

    /** Multipart user_id, user_name and optionally the picture "img": the new name and avatar. */
    static Object editUserInfo(Req r) {
        User u = user(r);
        String name = r.need("user_name");
        Req.Upload img = r.files.get("img");
        synchronized (r.state) {
            u.name = name;
            if (img != null) {
                u.imgHead = "files/avatar_" + u.user_id + "_" + System.nanoTime() + ".jpg";
                r.state.putFile(u.imgHead.substring(6), img.contentType, img.bytes);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", u.name);
            m.put("imgHead", r.url(u.imgHead));
            return m;
        }
    }

    /** Multipart pictures img1..imgN: stored, their paths listed in the same order. */
    static Object upload(Req r) {
        if (r.files.isEmpty()) throw Reply.fail(Reply.BAD_PARAM, "no picture");
        List<String> paths = new ArrayList<>();
        for (int i = 1; r.files.containsKey("img" + i); i++) {
            Req.Upload f = r.files.get("img" + i);
            String path = "files/stuff_" + System.nanoTime() + "_" + i + ".jpg";
            r.state.putFile(path.substring(6), f.contentType, f.bytes);
            paths.add(path);
        }
        return Collections.singletonMap("list", paths);
    }

    private synchronized List<Map<String, Object>> ofUser(Map<String, Map<String, Object>> rows, String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows.values()) if (userId.equals(row.get("user_id"))) out.add(row);
        return out;
    }

    /** One page (page_num from 1, page_count rows) of the user's rows, with the given keys. */
    private synchronized Object list(Req r, Map<String, Map<String, Object>> rows, String... keys) {
        List<Map<String, Object>> mine = ofUser(rows, user(r).user_id);
        int page = Math.max(1, parse(r.get("page_num"), 1)), count = Math.max(1, parse(r.get("page_count"), 15));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * count; i < Math.min(mine.size(), page * count); i++) out.add(pick(mine.get(i), keys));
        return Collections.singletonMap("list", out);
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, row.get(k));
        return m;
    }

    /** The row named by the id field, if it belongs to the request's user; BAD_PARAM otherwise. */
    private synchronized Map<String, Object> owned(Req r, Map<String, Map<String, Object>> rows, String idField) {
        Map<String, Object> row = rows.get(r.need(idField));
        if (row == null || !user(r).user_id.equals(row.get("user_id"))) throw Reply.fail(Reply.BAD_PARAM, "no such " + idField);
        return row;
    }

    private synchronized Object remove(Req r, Map<String, Map<String, Object>> rows, String idField) {
        Map<String, Object> row = owned(r, rows, idField);
        rows.remove(r.get(idField));
        // the user's oldest remaining address takes over as default
        if (Integer.valueOf(1).equals(row.get("is_default"))) {
            List<Map<String, Object>> rest = ofUser(rows, (String) row.get("user_id"));
            if (!rest.isEmpty()) rest.get(0).put("is_default", 1);
        }
        return null;
    }

    /** stuffAdd / stuffEdit: name is required; params and img_list are JSON arrays kept as text. */
    private synchronized Object stuffSave(Req r, Map<String, Object> row) {
        String userId = user(r).user_id, name = r.need("name");
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("stuff_id", String.valueOf(nextId++));
            row.put("user_id", userId);
            stuffs.put((String) row.get("stuff_id"), row);
        }
        row.put("name", name);
        row.put("params", r.get("params"));
        row.put("remark", r.get("remark"));
        row.put("img_list", r.get("img_list"));
        return Collections.singletonMap("stuff_id", row.get("stuff_id"));
    }

    /** addressAdd / addressEdit: contact, mobile, detail and city are required; a user's first address is the default. */
    private synchronized Object addressSave(Req r, Map<String, Object> row) {
        String userId = user(r).user_id;
        String[] required = {"user_name", "mobile", "address", "city"};
        for (String k : required) r.need(k);
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("address_id", String.valueOf(nextId++));
            row.put("user_id", userId);
            row.put("is_default", ofUser(addresses, userId).isEmpty() ? 1 : 0);
            addresses.put((String) row.get("address_id"), row);
        }
        for (String k : new String[]{"user_name", "mobile", "sign_building", "address", "remark", "longitude",
                "latitude", "province", "city", "district"}) {
            row.put(k, r.get(k));
        }
        // the form sends the label text ("+853")
        row.put("nation_code", r.get("nation_code").replace("+", ""));
        row.put("city_id", cityId(r.get("city")));
        return Collections.singletonMap("address_id", row.get("address_id"));
    }

    /** The region_id of the city level named so ("" if none): what the order screens match against the current city. */
    private String cityId(String city) {
        for (Map<String, String> region : regions) {
            if (region.get("region_name").equals(city) && "0".equals(parentOf(region.get("parent_id")))) {
                // a city's parent is a province; Macao's city level stands for Macao's region_id
                return region.get("region_id").startsWith("82") ? "820000" : region.get("region_id");
            }
        }
        return "";
    }

    private String parentOf(String regionId) {
        for (Map<String, String> region : regions) if (region.get("region_id").equals(regionId)) return region.get("parent_id");
        return null;
    }

    /** Field region_id: the regions directly under it ("0": the provinces). */
    private Object regionList(Req r) {
        String parent = r.get("region_id").isEmpty() ? "0" : r.get("region_id");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> region : regions) {
            if (region.get("parent_id").equals(parent)) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("region_id", region.get("region_id"));
                m.put("region_name", region.get("region_name"));
                out.add(m);
            }
        }
        return Collections.singletonMap("list", out);
    }
}
