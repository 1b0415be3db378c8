// Stand-in for the app's backend (used by tests and the start runner): the home page
// (client.php/V3/Index/getCatList from the repair categories and the service cards,
// Index/getAdList, Article/getIndexArticleList) and My/getVersion (the newest version of an app
// type, downloadable from this server), from the seed's "index" key.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.*;

public final class IndexEndpoints {
    private IndexEndpoints() {
    }

    public static void register(BackendServer s) {
        JsonObject seed = new JsonParser().parse(BackendState.readSeed()).getAsJsonObject();
        JsonObject index = seed.has("index") ? seed.getAsJsonObject("index") : new JsonObject();
        JsonObject versions = index.has("versions") ? index.getAsJsonObject("versions") : new JsonObject();
        for (Map.Entry<String, JsonElement> v : versions.entrySet()) {
            // a stand-in package: enough for the download to complete
            String file = RepairOrders.str(v.getValue(), "file");
            s.state().putFile(file, "application/vnd.android.package-archive", ("stand-in package " + file).getBytes(StandardCharsets.UTF_8));
        }
        if (index.has("pages")) {
            // the pages the ads and articles link to
            for (Map.Entry<String, JsonElement> p : index.getAsJsonObject("pages").entrySet()) {
                s.state().putFile(p.getKey(), "text/html; charset=utf-8", p.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
        s.handle("Index/getCatList", IndexEndpoints::catList);
        s.handle("Index/getAdList", r -> Collections.singletonMap("list", byRegion(r, index, "ads", "img", "ad_link")));
        s.handle("Article/getIndexArticleList", r -> Collections.singletonMap("list", byRegion(r, index, "articles", "title", "link")));
        s.handle("My/getVersion", r -> {
            String type = r.need("app_type");
            if (!versions.has(type)) throw Reply.fail(Reply.BAD_PARAM, "no app type " + type);
            JsonObject v = versions.getAsJsonObject(type);
            return RepairEndpoints.map("version", RepairOrders.str(v, "version"), "url", r.url("files/" + RepairOrders.str(v, "file")));
        });
    }

    /** The seed list's entries for the request's region_id and for every region, with these keys (a link made absolute). */
    private static List<Object> byRegion(Req r, JsonObject index, String key, String... keys) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : RepairOrders.array(index, key)) {
            String region = RepairOrders.str(e, "region_id");
            if (!region.isEmpty() && !region.equals(r.get("region_id"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : keys) m.put(k, k.contains("link") && !RepairOrders.str(e, k).isEmpty() ? r.url(RepairOrders.str(e, k)) : RepairOrders.str(e, k));
            out.add(m);
        }
        return out;
    }

    /**
     * Field region_id. index_card: the region's service cards; hot_cat: each first-level
     * category with its "hot" third-level ones; best_cat: the "best" third-level ones. cat_ids
     * and cat_names give the path from the first level, comma separated.
     */
    static Object catList(Req r) {
        String region = r.get("region_id");
        List<Object> cards = new ArrayList<>();
        for (JsonObject c : CardEndpoints.of(r.state).cardsIn(region)) {
            cards.add(RepairEndpoints.map("card_id", RepairOrders.str(c, "card_id"), "card_name", RepairOrders.str(c, "card_name"),
                    "card_price", RepairOrders.str(c, "card_price"), "unit", RepairOrders.str(c, "unit")));
        }
        RepairOrders ro = RepairOrders.of(r.state);
        Map<String, Map<String, Object>> hot = new LinkedHashMap<>();
        List<Object> best = new ArrayList<>();
        for (JsonObject c : ro.allLev3()) {
            String ids = RepairOrders.str(c, "lev1_id") + "," + RepairOrders.str(c, "lev2_id") + "," + RepairOrders.str(c, "cat_id");
            String names = RepairOrders.str(c, "lev1_name") + "," + RepairOrders.str(c, "lev2_name") + "," + RepairOrders.str(c, "cat_name");
            if (flag(c, "hot")) {
                Map<String, Object> h = hot.get(RepairOrders.str(c, "lev1_id"));
                if (h == null) {
                    h = RepairEndpoints.map("cat_id", RepairOrders.str(c, "lev1_id"), "cat_name", RepairOrders.str(c, "lev1_name"),
                            "cat_img", RepairOrders.str(c, "cat_img"), "lv3_cat_list", new ArrayList<>());
                    hot.put(RepairOrders.str(c, "lev1_id"), h);
                }
                @SuppressWarnings("unchecked")
                List<Object> lv3 = (List<Object>) h.get("lv3_cat_list");
                lv3.add(RepairEndpoints.map("cat_name", RepairOrders.str(c, "cat_name"), "cat_img", RepairOrders.str(c, "cat_img"),
                        "cat_ids", ids, "cat_names", names));
            }
            if (flag(c, "best")) {
                best.add(RepairEndpoints.map("cat_img", RepairOrders.str(c, "cat_img"), "cat_name", RepairOrders.str(c, "cat_name"),
                        "min_price", RepairOrders.str(c, "min_price"), "cat_ids", ids, "cat_names", names));
            }
        }
        return RepairEndpoints.map("index_card", cards, "hot_cat", new ArrayList<>(hot.values()), "best_cat", best);
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }
}
