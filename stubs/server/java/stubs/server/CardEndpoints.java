// Stand-in for the app's backend (used by tests and the start runner): service cards
// (client.php/V3/Card/getCardList, submitOrder, getMyCardList, getCardServiceList,
// V2/Card/getMyCardInfo, and the card page Public/WO/mcard.html), from the seed's "cards" key.
// A card bought with bee coins goes to the user's card bag at once; bought with an outside
// service, once Wallets has the service's notice. A card's services are counted down by the
// repairs booked with them (RepairEndpoints); an expired card can't be used.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

public final class CardEndpoints {
    private static final Map<BackendState, CardEndpoints> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** One service of a card in a user's bag. */
    public static final class Service {
        public String repair_service_id, repair_cat_id, repair_cat_name;
        public int surplus;
    }

    /** A card in a user's bag. */
    public static final class UserCard {
        public String user_card_id, user_id, card_id;
        /** Unix seconds the card stops being usable. */
        public long expire;
        public List<Service> services = new ArrayList<>();
    }

    private final BackendState state;
    private final Map<String, JsonObject> cards = new LinkedHashMap<>();
    private final Map<String, UserCard> bag = new LinkedHashMap<>();
    /** Card purchases waiting for an outside payment: Wallets order id -> card_id. */
    private final Map<String, String> buying = new LinkedHashMap<>();
    private int nextId = 800;

    private CardEndpoints(BackendState state, JsonObject seed) {
        this.state = state;
        JsonObject c = seed.has("cards") ? seed.getAsJsonObject("cards") : new JsonObject();
        for (JsonElement e : RepairOrders.array(c, "cards")) cards.put(RepairOrders.str(e, "card_id"), e.getAsJsonObject());
        for (JsonElement e : RepairOrders.array(c, "user_cards")) {
            JsonObject u = e.getAsJsonObject();
            UserCard uc = grant(RepairOrders.str(u, "user_id"), RepairOrders.str(u, "card_id"), RepairOrders.str(u, "user_card_id"));
            uc.expire = Long.parseLong(RepairOrders.seconds(RepairOrders.str(u, "expire_time")));
            for (JsonElement s : RepairOrders.array(u, "surplus")) {
                JsonObject x = s.getAsJsonObject();
                for (Service sv : uc.services) if (sv.repair_cat_id.equals(RepairOrders.str(x, "repair_cat_id"))) sv.surplus = x.get("times").getAsInt();
            }
        }
    }

    public static CardEndpoints of(BackendState state) {
        synchronized (INSTANCES) {
            CardEndpoints c = INSTANCES.get(state);
            if (c == null) INSTANCES.put(state, c = new CardEndpoints(state, new JsonParser().parse(BackendState.readSeed()).getAsJsonObject()));
            return c;
        }
    }

    public static void register(BackendServer s) {
        CardEndpoints c = of(s.state());
        s.state().putFile("maintain/Public/WO/mcard.html", "text/html; charset=utf-8", c.page().getBytes(StandardCharsets.UTF_8));
        s.handle("Card/getCardList", c::cardList);
        s.handle("Card/submitOrder", c::submitOrder);
        s.handle("Card/getMyCardList", c::myCardList);
        s.handle("V2/Card/getMyCardInfo", c::myCardInfo);
        s.handle("Card/getCardServiceList", c::serviceList);
    }

    // ---- for the other areas and tests

    /** The cards sold in the region (and those for every region), as the seed has them. */
    synchronized List<JsonObject> cardsIn(String regionId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cards.values()) {
            String region = RepairOrders.str(c, "region_id");
            if (region.isEmpty() || regionId == null || regionId.isEmpty() || region.equals(regionId)) out.add(c);
        }
        return out;
    }

    public synchronized UserCard userCard(String userCardId) {
        return bag.get(userCardId);
    }

    /** Makes the card expired (it stays in the bag, unusable). */
    public synchronized void expire(String userCardId) {
        UserCard uc = bag.get(userCardId);
        if (uc != null) uc.expire = state.now() / 1000 - 1;
    }

    /** A repair booked with the user's card service: counts it down; BAD_PARAM if none is left, the card expired, or it isn't the user's. */
    static void use(BackendState state, String userId, String serviceId, String catId) {
        CardEndpoints c = of(state);
        synchronized (c) {
            for (UserCard uc : c.bag.values()) {
                for (Service s : uc.services) {
                    if (!s.repair_service_id.equals(serviceId)) continue;
                    if (!uc.user_id.equals(userId)) break;
                    if (c.expired(uc)) throw Reply.fail(Reply.BAD_PARAM, "card expired");
                    if (s.surplus <= 0) throw Reply.fail(Reply.BAD_PARAM, "no service left on the card");
                    s.surplus--;
                    return;
                }
            }
        }
        throw Reply.fail(Reply.BAD_PARAM, "no card service " + serviceId);
    }

    /** A card repair cancelled before a repairman came: the service counts up again. */
    static void giveBack(BackendState state, String serviceId) {
        CardEndpoints c = of(state);
        synchronized (c) {
            for (UserCard uc : c.bag.values()) for (Service s : uc.services) if (s.repair_service_id.equals(serviceId)) s.surplus++;
        }
    }

    // ---- endpoints

    /** Fields region_id, page_num, page_count. */
    Object cardList(Req r) {
        List<Object> list = new ArrayList<>();
        for (JsonObject c : cardsIn(r.get("region_id"))) {
            list.add(RepairEndpoints.map("card_id", RepairOrders.str(c, "card_id"), "card_name", RepairOrders.str(c, "card_name"),
                    "card_price", RepairOrders.str(c, "card_price"), "service", RepairOrders.str(c, "service")));
        }
        return Collections.singletonMap("list", RepairEndpoints.page(r, list));
    }

    /**
     * Fields user_id, card_id, payment: 6 pays in bee coins at once (40075 with the coins needed
     * and held when too few), the outside services get their request and the card comes once paid.
     */
    Object submitOrder(Req r) {
        String user = RepairEndpoints.user(r), payment = r.need("payment");
        Wallets w = state.wallets;
        synchronized (this) {
            JsonObject card = cards.get(r.need("card_id"));
            if (card == null) throw Reply.fail(Reply.BAD_PARAM, "no card " + r.get("card_id"));
            double price = Double.parseDouble(RepairOrders.str(card, "card_price"));
            if (payment.equals("6")) {
                synchronized (w) {
                    long coins = Math.round(price * Double.parseDouble(w.discounts)), balance = w.balance(user);
                    if (balance < coins) {
                        Map<String, Object> m = RepairEndpoints.map("beecoin_balance", balance, "beecoin_pay", coins, "beecoin_discounts", w.discounts);
                        return new Reply(WalletEndpoints.COINS_TOO_FEW, "beecoin not enough", m);
                    }
                    UserCard uc = grant(user, RepairOrders.str(card, "card_id"), null);
                    Wallets.Record rec = w.record(user, Wallets.FROM_CARD, -coins);
                    rec.card_name = RepairOrders.str(card, "card_name");
                    rec.order_sn = "CARD" + uc.user_card_id;
                    return RepairEndpoints.map("user_card_id", uc.user_card_id, "beecoin_balance", w.balance(user));
                }
            }
            String orderId = "K" + (nextId++);
            w.addOrder(orderId, user, price);
            Object out = PayRequests.of(w.startPayment(user, orderId, payment, price), true, null);
            if (out == null) throw Reply.fail(Reply.BAD_PARAM, "payment");
            buying.put(orderId, RepairOrders.str(card, "card_id"));
            return out;
        }
    }

    /** Fields user_id, status (1 usable, 0 expired), page_num, page_count. */
    Object myCardList(Req r) {
        String user = RepairEndpoints.user(r);
        boolean usable = !"0".equals(r.get("status"));
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            collectPaid();
            List<UserCard> mine = new ArrayList<>();
            for (UserCard uc : bag.values()) if (uc.user_id.equals(user) && expired(uc) != usable) mine.add(uc);
            Collections.reverse(mine);
            int left;
            for (UserCard uc : mine) {
                JsonObject c = cards.get(uc.card_id);
                List<Object> services = new ArrayList<>();
                left = 0;
                for (Service s : uc.services) {
                    services.add(RepairEndpoints.map("repair_cat_name", s.repair_cat_name, "surplus_times", String.valueOf(s.surplus)));
                    left += s.surplus;
                }
                list.add(RepairEndpoints.map("user_card_id", uc.user_card_id, "card_name", RepairOrders.str(c, "card_name"),
                        "expire_time", date(uc.expire), "region_name", RepairOrders.str(c, "region_name"),
                        "service_counts", String.valueOf(left), "service_list", services));
            }
        }
        return Collections.singletonMap("list", RepairEndpoints.page(r, list));
    }

    /** Fields user_id, user_card_id: CardInfoBean; the services with uses left (none when expired), repair_cat_id the first one's category. */
    Object myCardInfo(Req r) {
        synchronized (this) {
            UserCard uc = own(r);
            JsonObject c = cards.get(uc.card_id);
            List<Object> services = new ArrayList<>();
            String firstCat = "";
            for (Service s : usable(uc)) {
                if (firstCat.isEmpty()) firstCat = s.repair_cat_id;
                services.add(RepairEndpoints.map("repair_service_id", s.repair_service_id, "repair_cat_name", s.repair_cat_name,
                        "surplus_times", String.valueOf(s.surplus)));
            }
            return RepairEndpoints.map("user_card_id", uc.user_card_id, "card_name", RepairOrders.str(c, "card_name"),
                    "expire_time", date(uc.expire), "region_id", RepairOrders.str(c, "region_id"),
                    "region_name", RepairOrders.str(c, "region_name"), "repair_cat_id", firstCat, "service_list", services);
        }
    }

    /** Fields user_id, user_card_id: the services that can still be booked; BAD_PARAM for an expired card. */
    Object serviceList(Req r) {
        synchronized (this) {
            UserCard uc = own(r);
            if (expired(uc)) throw Reply.fail(Reply.BAD_PARAM, "card expired");
            JsonObject c = cards.get(uc.card_id);
            List<Object> services = new ArrayList<>();
            String firstCat = "";
            for (Service s : usable(uc)) {
                if (firstCat.isEmpty()) firstCat = s.repair_cat_id;
                services.add(RepairEndpoints.map("repair_service_id", s.repair_service_id, "repair_cat_name", s.repair_cat_name));
            }
            return RepairEndpoints.map("region_id", RepairOrders.str(c, "region_id"), "repair_cat_id", firstCat, "service_list", services);
        }
    }

    // ---- helpers (under this lock)

    private UserCard own(Req r) {
        String user = RepairEndpoints.user(r);
        collectPaid();
        UserCard uc = bag.get(r.need("user_card_id"));
        if (uc == null || !uc.user_id.equals(user)) throw Reply.fail(Reply.BAD_PARAM, "no card " + r.get("user_card_id"));
        return uc;
    }

    private List<Service> usable(UserCard uc) {
        List<Service> out = new ArrayList<>();
        if (!expired(uc)) for (Service s : uc.services) if (s.surplus > 0) out.add(s);
        return out;
    }

    private boolean expired(UserCard uc) { return uc.expire <= state.now() / 1000; }

    /** Purchases paid through an outside service since last looked at go to the bag. */
    private void collectPaid() {
        for (Iterator<Map.Entry<String, String>> it = buying.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            Wallets.Order o = state.wallets.order(e.getKey());
            if (o == null || "0".equals(o.pay_status)) continue;
            grant(o.user_id, e.getValue(), null);
            it.remove();
        }
    }

    /** A card into the user's bag with all its services; valid for the card's valid_days from now. */
    private UserCard grant(String userId, String cardId, String userCardId) {
        JsonObject c = cards.get(cardId);
        if (c == null) throw new IllegalStateException("seed: no card " + cardId);
        UserCard uc = new UserCard();
        uc.user_card_id = userCardId != null ? userCardId : String.valueOf(nextId++);
        uc.user_id = userId;
        uc.card_id = cardId;
        uc.expire = state.now() / 1000 + 86400L * c.get("valid_days").getAsInt();
        int i = 1;
        for (JsonElement e : RepairOrders.array(c, "services")) {
            Service s = new Service();
            s.repair_service_id = uc.user_card_id + "-" + (i++);
            s.repair_cat_id = RepairOrders.str(e, "repair_cat_id");
            s.repair_cat_name = RepairOrders.str(e, "repair_cat_name");
            s.surplus = e.getAsJsonObject().get("times").getAsInt();
            uc.services.add(s);
        }
        bag.put(uc.user_card_id, uc);
        if (userCardId != null && userCardId.matches("[0-9]+")) nextId = Math.max(nextId, Integer.parseInt(userCardId) + 1);
        return uc;
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000));
    }

    /** The card page: every card's details, the one named by the query's cid shown. */
    private synchronized String page() {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>服务卡</title></head><body>");
        for (JsonObject c : cards.values()) {
            sb.append("<section id=\"card-").append(RepairOrders.str(c, "card_id")).append("\" style=\"display:none\"><h1>")
                    .append(RepairOrders.str(c, "card_name")).append("</h1><p>").append(RepairOrders.str(c, "card_price"))
                    .append(" / ").append(RepairOrders.str(c, "unit")).append("</p><p>").append(RepairOrders.str(c, "service")).append("</p></section>");
        }
        sb.append("<script>var m=/[?&]cid=([^&]*)/.exec(location.search);var s=m&&document.getElementById('card-'+m[1]);")
                .append("if(s)s.style.display='block';</script></body></html>");
        return sb.toString();
    }
}
