// Stand-in for the app's backend (used by tests and the start runner): the shop (shop.php/V1
// Index, Goods, Store, Cart) and the user's coupon list (client.php My/getUserCouponList), kept in
// memory from the seed's "shop" key. A product (parent_id) is sold by one or more stores as offers
// (goods_id); lists show products, a detail, the cart and the store pages show offers.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ShopEndpoints {
    private static final Gson GSON = new Gson();
    /** Goods pictures are names the app puts after its image folder (ImageLoader); portraits are URLs. */
    private static final String IMAGE = "avatar_default.png";

    /** One cart line of a user. */
    static final class Line {
        final String recId, goodsId, spec;
        int number;

        Line(String recId, String goodsId, String spec, int number) {
            this.recId = recId;
            this.goodsId = goodsId;
            this.spec = spec;
            this.number = number;
        }
    }

    private final JsonArray categories;
    private final Map<String, JsonObject> stores = new LinkedHashMap<>();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> offers = new LinkedHashMap<>();
    private final JsonArray comments, ads, coupons;
    private final Map<String, List<Line>> carts = new LinkedHashMap<>();
    private final Map<String, Set<String>> collections = new LinkedHashMap<>();
    private int nextRec = 1;
    /** The instance serving each state, for the shop orders (MallOrderEndpoints) to read the cart. */
    private static final Map<BackendState, ShopEndpoints> INSTANCES = Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private ShopEndpoints(JsonObject shop) {
        categories = array(shop, "categories");
        for (JsonElement e : array(shop, "stores")) stores.put(str(e, "supplier_id"), e.getAsJsonObject());
        for (JsonElement e : array(shop, "products")) products.put(str(e, "parent_id"), e.getAsJsonObject());
        for (JsonElement e : array(shop, "offers")) offers.put(str(e, "goods_id"), e.getAsJsonObject());
        comments = array(shop, "comments");
        ads = array(shop, "ads");
        coupons = array(shop, "coupons");
    }

    public static void register(BackendServer s) {
        JsonObject seed = new JsonParser().parse(BackendState.readSeed()).getAsJsonObject();
        ShopEndpoints shop = new ShopEndpoints(seed.has("shop") ? seed.getAsJsonObject("shop") : new JsonObject());
        INSTANCES.put(s.state(), shop);
        s.handle("shop/Index/getAdList", shop::adList);
        s.handle("shop/Index/getHotGoodsList", r -> shop.goodsList(r, null, null, true));
        s.handle("shop/Index/getGoodsList", r -> shop.goodsList(r, null, null, false));
        s.handle("shop/Goods/getCategoryList", shop::categoryList);
        s.handle("shop/Goods/getGoodsList", r -> shop.goodsList(r, r.need("cat_id"), null, false));
        s.handle("shop/Goods/goodsSearch", r -> shop.goodsList(r, null, r.get("keywords"), false));
        s.handle("shop/Goods/getGoodsInfo", shop::goodsInfo);
        s.handle("shop/Goods/getOtherGoodsList", shop::otherGoods);
        s.handle("shop/Goods/getGoodsCommentList", shop::commentList);
        s.handle("shop/Goods/updateGoodsCollectionStatus", shop::updateCollection);
        s.handle("shop/Goods/getCollectionGoodsList", shop::collectionList);
        s.handle("shop/Store/storeGoodsList", r -> shop.storeGoods(r, ""));
        s.handle("shop/Store/storeGoodsSearch", r -> shop.storeGoods(r, r.get("keywords")));
        s.handle("shop/Cart/addToCart", shop::addToCart);
        s.handle("shop/Cart/getCartGoodsNum", shop::cartNum);
        s.handle("shop/Cart/getCartGoodsList", shop::cartList);
        s.handle("shop/Cart/updateCartGoodsNum", shop::updateCartNum);
        s.handle("My/getUserCouponList", shop::couponList);
    }

    // ---- catalogue

    /** Field region_id: the ads of that region and those for every region. */
    synchronized Object adList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : ads) {
            String region = str(e, "region_id");
            if (region.isEmpty() || region.equals(r.get("region_id"))) {
                list.add(map("img", str(e, "img"), "ad_link", str(e, "ad_link")));
            }
        }
        return Collections.singletonMap("list", list);
    }

    /**
     * Field cat_id: "0" gives the top level (lev1); a top-level id gives its second level, each
     * with its third level (lev2 with lev3).
     */
    synchronized Object categoryList(Req r) {
        String catId = r.need("cat_id");
        Map<String, Object> out = new LinkedHashMap<>();
        if (catId.equals("0")) {
            List<Map<String, Object>> lev1 = new ArrayList<>();
            for (JsonElement e : categories) lev1.add(map("cat_id", str(e, "cat_id"), "cat_name", str(e, "cat_name")));
            out.put("lev1", lev1);
            return out;
        }
        for (JsonElement e : categories) {
            if (str(e, "cat_id").equals(catId)) {
                out.put("lev2", GSON.fromJson(e.getAsJsonObject().get("lev2"), List.class));
                return out;
            }
        }
        throw Reply.fail(Reply.BAD_PARAM, "no category " + catId);
    }

    /**
     * The products with an offer in region_id (any region when empty), each with its lowest price
     * and number of stores; catId keeps those in that category or below it, keyword those whose
     * name or category name contains it (an empty keyword keeps all), hot the hot ones. Paged by
     * page_num and page_count; sort_order "desc" reverses the list.
     */
    synchronized Object goodsList(Req r, String catId, String keyword, boolean hot) {
        String region = r.get("region_id");
        Set<String> cats = catId == null ? null : categoryAndBelow(catId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (hot && !p.get("hot").getAsBoolean()) continue;
            if (cats != null && !cats.contains(str(p, "cat_id"))) continue;
            if (keyword != null && !keyword.isEmpty() && !contains(str(p, "goods_name"), keyword)
                    && !contains(categoryName(str(p, "cat_id")), keyword)) continue;
            Map<String, Object> g = product(r, p, region);
            if (g != null) list.add(g);
        }
        if ("desc".equalsIgnoreCase(r.get("sort_order"))) Collections.reverse(list);
        return Collections.singletonMap("list", page(r, list));
    }

    /**
     * Fields goods_id (an offer) or parent_id (a product: the offer of the store nearest to
     * longitude/latitude, or the cheapest without a position), shop_user_id for the collection
     * state.
     */
    synchronized Object goodsInfo(Req r) {
        JsonObject offer = offers.get(r.get("goods_id"));
        if (offer == null) {
            JsonObject p = products.get(r.get("parent_id"));
            if (p == null) throw Reply.fail(Reply.BAD_PARAM, "no goods " + r.get("goods_id") + r.get("parent_id"));
            double[] at = position(r);
            for (JsonObject o : offersOf(str(p, "parent_id"), "")) {
                if (offer == null || (at != null ? distance(o, at) < distance(offer, at) : price(o) < price(offer))) offer = o;
            }
        }
        JsonObject p = products.get(str(offer, "parent_id"));
        JsonObject store = stores.get(str(offer, "supplier_id"));
        Map<String, Object> info = map("goods_id", str(offer, "goods_id"), "parent_id", str(p, "parent_id"),
                "goods_name", str(p, "goods_name"), "goods_brief", str(p, "goods_brief"),
                "shop_price", str(offer, "shop_price"), "market_price", str(offer, "market_price"),
                "discount", String.format(Locale.US, "%.1f", price(offer) * 10 / Double.parseDouble(str(offer, "market_price"))),
                "comment_counts", String.valueOf(commentsOf(str(p, "parent_id")).size()),
                "sold_counts", str(offer, "sold_counts"));
        List<Map<String, Object>> goodsComment = new ArrayList<>();
        for (JsonObject c : commentsOf(str(p, "parent_id"))) {
            List<Map<String, Object>> images = new ArrayList<>();
            for (JsonElement i : c.getAsJsonArray("images")) images.add(map("thumb", i.getAsString()));
            goodsComment.add(map("portrait", r.url("files/avatar_default.png"), "user_name", str(c, "user_name"),
                    "content", str(c, "content"), "time", str(c, "time"), "image", images));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("goodsInfo", info);
        out.put("supplierInfo", map("supplier_id", str(store, "supplier_id"), "shop_name", str(store, "shop_name"),
                "server_grade", str(store, "server_grade")));
        out.put("collectionStatus", collected(r.get("shop_user_id")).contains(str(p, "parent_id")) ? "1" : "0");
        out.put("goodsImg", Collections.singletonList(map("thumb_url", IMAGE)));
        out.put("goodsComment", goodsComment);
        out.put("goodsDesc", str(p, "goods_desc"));
        out.put("goodsParam", GSON.fromJson(p.get("params"), List.class));
        return out;
    }

    /** Fields parent_id, longitude, latitude: every store's offer of the product, nearest first. */
    synchronized Object otherGoods(Req r) {
        double[] at = position(r);
        List<JsonObject> list = offersOf(r.need("parent_id"), "");
        if (at != null) list.sort((a, b) -> Double.compare(distance(a, at), distance(b, at)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : list) {
            out.add(map("goods_id", str(o, "goods_id"), "shop_name", str(stores.get(str(o, "supplier_id")), "shop_name"),
                    "shop_price", str(o, "shop_price"),
                    "distance", at == null ? "" : String.format(Locale.US, "%.1f", distance(o, at))));
        }
        return Collections.singletonMap("list", out);
    }

    /** Field parent_id (a product, or an offer of it), paged. */
    synchronized Object commentList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject c : commentsOf(parentOf(r.need("parent_id")))) {
            List<Map<String, Object>> images = new ArrayList<>();
            for (JsonElement i : c.getAsJsonArray("images")) images.add(map("image", i.getAsString()));
            list.add(map("portrait", r.url("files/avatar_default.png"), "user_name", str(c, "user_name"),
                    "content", str(c, "content"), "time", str(c, "time"), "image", images));
        }
        return Collections.singletonMap("list", page(r, list));
    }

    /** Fields supplier_id, keywords (filters by name), paged: the store's offers. */
    synchronized Object storeGoods(Req r, String keyword) {
        String supplier = r.need("supplier_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject o : offers.values()) {
            JsonObject p = products.get(str(o, "parent_id"));
            if (!str(o, "supplier_id").equals(supplier) || !contains(str(p, "goods_name"), keyword)) continue;
            list.add(map("goods_id", str(o, "goods_id"), "goods_name", str(p, "goods_name"),
                    "shop_price", str(o, "shop_price"), "market_price", str(o, "market_price"),
                    "goods_thumb", IMAGE,
                    "region_id", str(stores.get(supplier), "region_id")));
        }
        return Collections.singletonMap("list", page(r, list));
    }

    // ---- collections

    /** Fields shop_user_id, parent_id (a product, or an offer of it), status "1" collect / "0" not. */
    synchronized Object updateCollection(Req r) {
        Set<String> set = collected(user(r));
        String parent = parentOf(r.need("parent_id"));
        if (!products.containsKey(parent)) throw Reply.fail(Reply.BAD_PARAM, "no goods " + parent);
        if ("1".equals(r.need("status"))) set.add(parent);
        else set.remove(parent);
        return null;
    }

    /** Field shop_user_id, paged: the collected products, as in the goods lists. */
    synchronized Object collectionList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String parent : collected(user(r))) list.add(product(r, products.get(parent), ""));
        return Collections.singletonMap("list", page(r, list));
    }

    // ---- cart

    /**
     * Fields shop_user_id, goods_info (JSON array of goods_id, number, spec), is_one_step_buy. The
     * same offer and spec adds to its line, up to the offer's max_count. Result rec_id: the lines
     * touched, comma separated.
     */
    synchronized Object addToCart(Req r) {
        List<Line> cart = cart(user(r));
        JsonArray items;
        try {
            items = new JsonParser().parse(r.need("goods_info")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw Reply.fail(Reply.BAD_PARAM, "goods_info is not a JSON array");
        }
        List<String> recIds = new ArrayList<>();
        for (JsonElement e : items) {
            String goodsId = str(e, "goods_id"), spec = str(e, "spec");
            JsonObject offer = offers.get(goodsId);
            if (offer == null) throw Reply.fail(Reply.BAD_PARAM, "no goods " + goodsId);
            int number = Integer.parseInt(str(e, "number").isEmpty() ? "1" : str(e, "number"));
            Line line = null;
            for (Line l : cart) if (l.goodsId.equals(goodsId) && l.spec.equals(spec)) line = l;
            int total = (line == null ? 0 : line.number) + number;
            if (number < 1 || total > Integer.parseInt(str(offer, "max_count"))) {
                throw Reply.fail(Reply.BAD_PARAM, "超出可购买数量");
            }
            if (line == null) {
                line = new Line("r" + nextRec++, goodsId, spec, 0);
                cart.add(line);
            }
            line.number = total;
            recIds.add(line.recId);
        }
        return map("rec_id", String.join(",", recIds));
    }

    /** Fields shop_user_id, region_id: result number, the quantity of goods in the cart. */
    synchronized Object cartNum(Req r) {
        int n = 0;
        for (Line l : cart(user(r))) if (inRegion(l, r.get("region_id"))) n += l.number;
        return map("number", n);
    }

    /** Fields shop_user_id, region_id: the lines grouped by store. */
    synchronized Object cartList(Req r) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Line l : cart(user(r))) {
            if (!inRegion(l, r.get("region_id"))) continue;
            JsonObject o = offers.get(l.goodsId), p = products.get(str(o, "parent_id"));
            JsonObject store = stores.get(str(o, "supplier_id"));
            Map<String, Object> g = groups.get(str(store, "supplier_id"));
            if (g == null) {
                g = map("supplier_id", str(store, "supplier_id"), "supplier_name", str(store, "shop_name"), "goods_info", new ArrayList<>());
                groups.put(str(store, "supplier_id"), g);
            }
            @SuppressWarnings("unchecked")
            List<Object> goods = (List<Object>) g.get("goods_info");
            goods.add(map("rec_id", l.recId, "goods_id", l.goodsId, "goods_number", l.number,
                    "shop_price", str(o, "shop_price"), "max_count", str(o, "max_count"),
                    "region_id", str(store, "region_id"), "goods_name", str(p, "goods_name"),
                    "goods_thumb", IMAGE));
        }
        return Collections.singletonMap("list", new ArrayList<>(groups.values()));
    }

    /** Fields shop_user_id, rec_ids (comma separated), goods_number: 0 deletes the lines. */
    synchronized Object updateCartNum(Req r) {
        List<Line> cart = cart(user(r));
        int number;
        try {
            number = Integer.parseInt(r.need("goods_number"));
        } catch (NumberFormatException e) {
            throw Reply.fail(Reply.BAD_PARAM, "bad goods_number");
        }
        List<Line> lines = new ArrayList<>();
        for (String id : r.need("rec_ids").split(",")) {
            Line found = null;
            for (Line l : cart) if (l.recId.equals(id.trim())) found = l;
            if (found == null) throw Reply.fail(Reply.BAD_PARAM, "no cart line " + id);
            if (number > Integer.parseInt(str(offers.get(found.goodsId), "max_count"))) {
                throw Reply.fail(Reply.BAD_PARAM, "超出可购买数量");
            }
            lines.add(found);
        }
        if (number < 0) throw Reply.fail(Reply.BAD_PARAM, "bad goods_number");
        if (number == 0) cart.removeAll(lines);
        else for (Line l : lines) l.number = number;
        return null;
    }

    // ---- coupons

    /** Fields user_id, status (1 usable, 2 expired, 3 used), paged. */
    synchronized Object couponList(Req r) {
        String userId = r.need("user_id");
        if (r.state.user(userId) == null) throw Reply.fail(Reply.BAD_PARAM, "unknown user");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : coupons) {
            if (!str(e, "user_id").equals(userId) || !str(e, "status").equals(r.need("status"))) continue;
            list.add(map("coupon_name", str(e, "coupon_name"), "money", str(e, "money"), "describe", str(e, "describe"),
                    "expire_time", str(e, "expire_time"), "region_id", str(e, "region_id")));
        }
        return Collections.singletonMap("list", page(r, list));
    }

    // ---- for the shop orders

    static ShopEndpoints of(BackendState state) { return INSTANCES.get(state); }

    /**
     * The user's cart lines with these rec_ids, as order lines (rec_id, goods_id, goods_name,
     * goods_price, goods_attr, goods_number, goods_thumb, supplier_id, supplier_name, region_id);
     * BAD_PARAM for an id not in the cart.
     */
    synchronized List<Map<String, Object>> cartLines(String userId, List<String> recIds) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : recIds) {
            Line found = null;
            for (Line l : cart(userId)) if (l.recId.equals(id.trim())) found = l;
            if (found == null) throw Reply.fail(Reply.BAD_PARAM, "no cart line " + id);
            JsonObject o = offers.get(found.goodsId), p = products.get(str(o, "parent_id"));
            JsonObject store = stores.get(str(o, "supplier_id"));
            out.add(map("rec_id", found.recId, "goods_id", found.goodsId, "goods_name", str(p, "goods_name"),
                    "goods_price", str(o, "shop_price"), "goods_attr", found.spec, "goods_number", String.valueOf(found.number),
                    "goods_thumb", IMAGE, "supplier_id", str(store, "supplier_id"), "supplier_name", str(store, "shop_name"),
                    "region_id", str(store, "region_id")));
        }
        return out;
    }

    /** Takes these lines out of the user's cart (an order was placed for them). */
    synchronized void removeCartLines(String userId, List<String> recIds) {
        cart(userId).removeIf(l -> recIds.contains(l.recId));
    }

    /** An offer as an order line (see cartLines), for seeded orders; null if unknown. */
    synchronized Map<String, Object> offerLine(String goodsId, int number) {
        JsonObject o = offers.get(goodsId);
        if (o == null) return null;
        JsonObject p = products.get(str(o, "parent_id")), store = stores.get(str(o, "supplier_id"));
        return map("goods_id", goodsId, "goods_name", str(p, "goods_name"), "goods_price", str(o, "shop_price"),
                "goods_attr", "", "goods_number", String.valueOf(number), "goods_thumb", IMAGE,
                "supplier_id", str(store, "supplier_id"), "supplier_name", str(store, "shop_name"), "region_id", str(store, "region_id"));
    }

    // ---- helpers

    private String user(Req r) {
        String id = r.need("shop_user_id");
        if (r.state.user(id) == null) throw Reply.fail(Reply.BAD_PARAM, "unknown user");
        return id;
    }

    private List<Line> cart(String userId) {
        return carts.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private Set<String> collected(String userId) {
        return collections.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private boolean inRegion(Line l, String region) {
        return region.isEmpty() || region.equals(str(stores.get(str(offers.get(l.goodsId), "supplier_id")), "region_id"));
    }

    /** A product as the goods lists show it, from its offers in region; null when it has none. */
    private Map<String, Object> product(Req r, JsonObject p, String region) {
        List<JsonObject> in = offersOf(str(p, "parent_id"), region);
        if (in.isEmpty()) return null;
        JsonObject cheapest = in.get(0);
        for (JsonObject o : in) if (price(o) < price(cheapest)) cheapest = o;
        return map("goods_id", str(p, "parent_id"), "goods_name", str(p, "goods_name"),
                "shop_price", str(cheapest, "shop_price"), "market_price", str(cheapest, "market_price"),
                "min_price", str(cheapest, "shop_price"), "store_count", String.valueOf(in.size()),
                "goods_thumb", IMAGE, "region_id", str(stores.get(str(cheapest, "supplier_id")), "region_id"));
    }

    private List<JsonObject> offersOf(String parentId, String region) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : offers.values()) {
            if (str(o, "parent_id").equals(parentId)
                    && (region.isEmpty() || region.equals(str(stores.get(str(o, "supplier_id")), "region_id")))) out.add(o);
        }
        return out;
    }

    private String parentOf(String id) {
        JsonObject offer = offers.get(id);
        return offer == null ? id : str(offer, "parent_id");
    }

    private List<JsonObject> commentsOf(String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : comments) if (str(e, "parent_id").equals(parentId)) out.add(e.getAsJsonObject());
        return out;
    }

    private Set<String> categoryAndBelow(String catId) {
        Set<String> out = new LinkedHashSet<>();
        collect(categories, catId, false, out);
        return out;
    }

    private static void collect(JsonArray level, String catId, boolean under, Set<String> out) {
        for (JsonElement e : level) {
            boolean in = under || str(e, "cat_id").equals(catId);
            if (in) out.add(str(e, "cat_id"));
            JsonObject o = e.getAsJsonObject();
            for (String child : new String[]{"lev2", "lev3"}) {
                if (o.has(child)) collect(o.getAsJsonArray(child), catId, in, out);
            }
        }
    }

    private String categoryName(String catId) {
        return name(categories, catId);
    }

    private static String name(JsonArray level, String catId) {
        for (JsonElement e : level) {
            if (str(e, "cat_id").equals(catId)) return str(e, "cat_name");
            JsonObject o = e.getAsJsonObject();
            for (String child : new String[]{"lev2", "lev3"}) {
                String n = o.has(child) ? name(o.getAsJsonArray(child), catId) : "";
                if (!n.isEmpty()) return n;
            }
        }
        return "";
    }

    private static double[] position(Req r) {
        try {
            return new double[]{Double.parseDouble(r.get("longitude")), Double.parseDouble(r.get("latitude"))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Kilometres from at (longitude, latitude) to the offer's store. */
    private double distance(JsonObject offer, double[] at) {
        JsonObject s = stores.get(str(offer, "supplier_id"));
        double lat1 = Math.toRadians(at[1]), lat2 = Math.toRadians(s.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLon = Math.toRadians(s.get("longitude").getAsDouble() - at[0]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double price(JsonObject offer) {
        return Double.parseDouble(str(offer, "shop_price"));
    }

    private static boolean contains(String text, String keyword) {
        return keyword == null || keyword.isEmpty() || text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    /** page_num from 1, page_count items a page (all when absent). */
    private static <T> List<T> page(Req r, List<T> list) {
        int num, count;
        try {
            num = Math.max(1, Integer.parseInt(r.get("page_num")));
            count = Integer.parseInt(r.get("page_count"));
        } catch (NumberFormatException e) {
            return list;
        }
        int from = Math.min(list.size(), (num - 1) * count);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + count)));
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonElement e, String key) {
        JsonObject o = e.getAsJsonObject();
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
