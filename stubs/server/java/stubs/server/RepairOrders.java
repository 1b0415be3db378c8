// Stand-in for the app's backend (used by tests and the start runner): the repair catalogue
// (3-level category tree, plans, service fees, notes, repairmen) and the users' repair orders,
// from the seed's "repair" key. An order's repair_status moves as the user acts (RepairEndpoints)
// and as a repairman would (the public methods here, for tests). Payments go through Wallets:
// a placed order's visit fee and a quote are orders there, and a paid one moves the order on.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

public final class RepairOrders {
    /**
     * repair_status codes, as the app's order screens read them: 6 visit fee to pay, 0 waiting for
     * a repairman, 14 repairman on the way, 1 arrived (user confirms), 16 waiting for the quote,
     * 2 quote to pay, 4 waiting for the repair, 12 repaired (user accepts), 13 to appraise,
     * 7 done; 8 cancelled, 9 cancelled at payment, 15 cancellation being handled, 17 cancelled
     * after it was handled.
     */
    public static final int FEE_UNPAID = 6, WAITING = 0, ON_THE_WAY = 14, ARRIVED = 1, QUOTING = 16, QUOTED = 2,
            PAID = 4, REPAIRED = 12, TO_APPRAISE = 13, DONE = 7, CANCELLED = 8, PAY_CANCELLED = 9,
            CANCELLING = 15, CANCEL_DONE = 17;
    private static final Gson GSON = new Gson();
    private static final Map<BackendState, RepairOrders> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** One material line of a quote. */
    public static final class Material {
        public String material_id, material_name, img = "";
        public double price, install_price;
        public int num;
    }

    /** One repair order; read it under the RepairOrders lock. */
    public static final class Order {
        public String order_id, order_sn, user_id, region_id = "", cat_id, cat_name = "", plan_name = "", describe = "";
        public String repairman_id = "", user_service_id = "", cancel_reason = "", stuff_id = "";
        public int status;
        /** Unix seconds as text ("" = not yet). */
        public String repair_time = "", pay_time = "", arrival_time = "", preset_time = "", finish_time = "",
                quote_time = "", cancel_time = "", confirm_order = "";
        public double service_fee, paid, card_deduction, coupon_deduction;
        public int predict_hours, practical_seconds, reminds;
        public Map<String, Object> address = new LinkedHashMap<>();
        public List<Material> materials = new ArrayList<>();
        public List<String> images = new ArrayList<>();
        /** Appraisals: repairman_id -> star. */
        public Map<String, String> stars = new LinkedHashMap<>();

        public double materialFee() {
            double sum = 0;
            for (Material m : materials) sum += m.price * m.num;
            return sum;
        }

        public double installFee() {
            double sum = 0;
            for (Material m : materials) sum += m.install_price;
            return sum;
        }

        public double total() { return service_fee + materialFee() + installFee() - card_deduction - coupon_deduction; }

        /** The total the app shows and pays: while payment is awaited, the amount still due. */
        public double due() {
            return status == FEE_UNPAID ? service_fee - card_deduction : status == QUOTED ? total() - paid : total();
        }
    }

    private final BackendState state;
    final JsonArray categories;
    private final JsonArray fees, repairmen;
    private final JsonObject notes, defaultMaterial, acceptanceCoupon;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextId = 3100;

    private RepairOrders(BackendState state, JsonObject seed) {
        this.state = state;
        JsonObject r = seed.has("repair") ? seed.getAsJsonObject("repair") : new JsonObject();
        categories = array(r, "categories");
        fees = array(r, "service_fees");
        repairmen = array(r, "repairmen");
        notes = r.has("notes") ? r.getAsJsonObject("notes") : new JsonObject();
        defaultMaterial = r.has("default_material") ? r.getAsJsonObject("default_material") : new JsonObject();
        acceptanceCoupon = r.has("acceptance_coupon") ? r.getAsJsonObject("acceptance_coupon") : new JsonObject();
        for (JsonElement e : array(r, "orders")) load(e.getAsJsonObject());
    }

    /** The repair state of a stand-in (made when RepairEndpoints registers). */
    public static RepairOrders of(BackendState state) {
        synchronized (INSTANCES) {
            RepairOrders o = INSTANCES.get(state);
            if (o == null) INSTANCES.put(state, o = new RepairOrders(state, new JsonParser().parse(BackendState.readSeed()).getAsJsonObject()));
            return o;
        }
    }

    // ---- catalogue

    /** The level-3 category (with lev1/lev2 names as "lev1_name", "lev2_name"), by id or by an id path "a,b,c". */
    synchronized JsonObject lev3(String idOrPath) {
        String[] parts = idOrPath == null ? new String[0] : idOrPath.split(",");
        String id = parts.length == 0 ? "" : parts[parts.length - 1].trim();
        for (JsonElement l1 : categories) {
            for (JsonElement l2 : array(l1.getAsJsonObject(), "lev2")) {
                for (JsonElement l3 : array(l2.getAsJsonObject(), "lev3")) {
                    if (str(l3, "cat_id").equals(id)) {
                        JsonObject c = l3.getAsJsonObject().deepCopy();
                        c.addProperty("lev1_id", str(l1, "cat_id"));
                        c.addProperty("lev1_name", str(l1, "cat_name"));
                        c.addProperty("lev2_id", str(l2, "cat_id"));
                        c.addProperty("lev2_name", str(l2, "cat_name"));
                        return c;
                    }
                }
            }
        }
        return null;
    }

    /** Every level-3 category, as lev3(..) gives it. */
    synchronized List<JsonObject> allLev3() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement l1 : categories) {
            for (JsonElement l2 : array(l1.getAsJsonObject(), "lev2")) {
                for (JsonElement l3 : array(l2.getAsJsonObject(), "lev3")) out.add(lev3(str(l3, "cat_id")));
            }
        }
        return out;
    }

    /** The service fee entry (price, start_time, end_time, other_price) of the region, else the one for every region (""). */
    synchronized JsonObject fee(String regionId) {
        JsonObject any = null;
        for (JsonElement e : fees) {
            if (str(e, "region_id").equals(regionId == null ? "" : regionId)) return e.getAsJsonObject();
            if (str(e, "region_id").isEmpty()) any = e.getAsJsonObject();
        }
        return any != null ? any : new JsonObject();
    }

    synchronized List<String> notes(String type) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array(notes, type)) out.add(e.getAsString());
        return out;
    }

    /** The repairmen serving the region ("" or unknown: all). */
    synchronized List<JsonObject> repairmen(String regionId) {
        List<JsonObject> all = new ArrayList<>(), in = new ArrayList<>();
        for (JsonElement e : repairmen) {
            all.add(e.getAsJsonObject());
            if (str(e, "region_id").equals(regionId)) in.add(e.getAsJsonObject());
        }
        return in.isEmpty() ? all : in;
    }

    synchronized JsonObject repairman(String id) {
        for (JsonElement e : repairmen) if (str(e, "repairman_id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    // ---- orders

    public synchronized Order order(String orderId) {
        Order o = orders.get(orderId);
        if (o != null) sync(o);
        return o;
    }

    /** The user's orders, newest first. */
    synchronized List<Order> ordersOf(String userId) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.user_id.equals(userId)) out.add(sync(o));
        Collections.reverse(out);
        return out;
    }

    /** A new order of the user; the caller has checked the fields. Card repairs (userServiceId) need no visit fee. */
    synchronized Order place(String userId, JsonObject cat, Map<String, Object> address, String regionId, String repairmanId,
                             String time, String describe, List<String> images, String userServiceId, double cardDeduction) {
        Order o = new Order();
        o.order_id = String.valueOf(nextId++);
        o.order_sn = "FX" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(state.now())) + o.order_id;
        o.user_id = userId;
        o.region_id = regionId;
        o.cat_id = str(cat, "cat_id");
        o.cat_name = str(cat, "cat_name");
        o.plan_name = str(cat, "lev2_name") + " " + str(cat, "cat_name");
        o.address = address;
        o.repairman_id = repairmanId == null || repairmanId.equals("0") ? "" : repairmanId;
        o.repair_time = time;
        o.preset_time = time;
        o.describe = describe;
        o.images = images;
        o.confirm_order = now();
        JsonObject fee = fee(regionId);
        // the standard price from start_time up to end_time, other_price at the other hours
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(Long.parseLong(time) * 1000);
        int hour = at.get(Calendar.HOUR_OF_DAY);
        boolean standard = !fee.has("start_time") || hour >= fee.get("start_time").getAsInt() && hour < fee.get("end_time").getAsInt();
        o.service_fee = fee.has("price") ? fee.get(standard ? "price" : "other_price").getAsDouble() : 0;
        o.user_service_id = userServiceId == null ? "" : userServiceId;
        o.card_deduction = cardDeduction;
        if (o.service_fee - o.card_deduction <= 0) {
            o.status = WAITING;
            o.pay_time = now();
        } else {
            o.status = FEE_UNPAID;
            state.wallets.addOrder(o.order_id, userId, o.service_fee - o.card_deduction);
        }
        orders.put(o.order_id, o);
        return o;
    }

    /**
     * Moves an order on as its payment and the repairman would: a paid visit fee or quote is taken
     * from Wallets (and an order waiting for payment is made payable there again if it is missing).
     */
    private Order sync(Order o) {
        if (o.status != FEE_UNPAID && o.status != QUOTED) return o;
        Wallets.Order w = state.wallets.order(o.order_id);
        double due = o.due();
        if (w == null) {
            state.wallets.addOrder(o.order_id, o.user_id, due);
        } else if (!"0".equals(w.pay_status)) {
            Wallets.Coupon c = state.wallets.coupon(w.user_coupon_id);
            double coupon = c == null ? 0 : c.money;
            o.coupon_deduction += coupon;
            o.paid += due - coupon;
            o.pay_time = now();
            o.status = o.status == FEE_UNPAID ? WAITING : PAID;
        }
        return o;
    }

    /** User: cancel. Before a repairman comes it is cancelled at once (a visit fee paid in bee coins is returned); after, it is handled first (15). */
    synchronized void cancel(Order o, String reason) {
        sync(o);
        o.cancel_reason = reason == null ? "" : reason;
        switch (o.status) {
            case FEE_UNPAID:
            case WAITING:
                refundCoins(o);
                o.status = CANCELLED;
                o.cancel_time = now();
                break;
            case ON_THE_WAY:
            case ARRIVED:
            case QUOTING:
                o.status = CANCELLING;
                o.cancel_time = now();
                break;
            case QUOTED:
                o.status = PAY_CANCELLED;
                o.cancel_time = now();
                break;
            default:
                throw Reply.fail(Reply.BAD_PARAM, "order can't be cancelled now");
        }
        if (!o.user_service_id.isEmpty() && o.status == CANCELLED) CardEndpoints.giveBack(state, o.user_service_id);
    }

    private void refundCoins(Order o) {
        Wallets.Order w = state.wallets.order(o.order_id);
        if (w != null && "6".equals(w.payment) && o.paid > 0) {
            Wallets.Record rec = state.wallets.record(o.user_id, Wallets.FROM_REFUND, Math.round(o.paid * Double.parseDouble(state.wallets.discounts)));
            rec.order_sn = o.order_sn;
            o.paid = 0;
        }
    }

    /** User: the repairman has arrived (1 -> 16). */
    synchronized void confirmArrive(Order o) {
        need(o, ARRIVED);
        o.arrival_time = now();
        o.status = QUOTING;
    }

    /** User: accepts the repair (12 -> 13); returns the coupon granted for it, or null. */
    synchronized Wallets.Coupon accept(Order o) {
        need(o, REPAIRED);
        o.status = TO_APPRAISE;
        if (acceptanceCoupon.has("money") && o.total() >= acceptanceCoupon.get("order_total").getAsDouble()) {
            return state.wallets.addCoupon(o.user_id, acceptanceCoupon.get("money").getAsDouble(), acceptanceCoupon.get("min_amount").getAsDouble());
        }
        return null;
    }

    /** User: appraises the repairmen (13 or 5 -> 7). */
    synchronized void appraise(Order o, Map<String, String> stars) {
        if (o.status != TO_APPRAISE && o.status != 5) throw Reply.fail(Reply.BAD_PARAM, "order is not waiting for an appraisal");
        o.stars.putAll(stars);
        for (Map.Entry<String, String> e : stars.entrySet()) {
            JsonObject man = repairman(e.getKey());
            if (man == null) continue;
            int count = man.has("count") ? man.get("count").getAsInt() : 0;
            double star = man.has("star") ? man.get("star").getAsDouble() : 0;
            double given = parse(e.getValue(), 5);
            man.addProperty("star", Math.round((star * count + given) / (count + 1) * 10) / 10.0);
            man.addProperty("count", count + 1);
        }
        o.status = DONE;
    }

    synchronized void remind(Order o) {
        if (o.status != WAITING && o.status != ON_THE_WAY && o.status != ARRIVED && o.status != PAID && o.status != 5) {
            throw Reply.fail(Reply.BAD_PARAM, "nothing to remind");
        }
        o.reminds++;
    }

    // ---- as a repairman would (tests)

    /** A repairman takes a waiting order and sets off (0 -> 14); repairmanId null: the order's chosen one, else the region's first. */
    public synchronized void take(String orderId, String repairmanId) {
        Order o = need(order(orderId), WAITING);
        if (repairmanId != null) o.repairman_id = repairmanId;
        if (o.repairman_id.isEmpty()) o.repairman_id = str(repairmen(o.region_id).get(0), "repairman_id");
        o.status = ON_THE_WAY;
    }

    /** The repairman reports arrival (14 -> 1). */
    public synchronized void arrive(String orderId) {
        need(order(orderId), ON_THE_WAY).status = ARRIVED;
    }

    /** The repairman quotes (16 -> 2): these materials and hours; the quote becomes payable in Wallets. */
    public synchronized void quote(String orderId, List<Material> materials, int hours) {
        Order o = need(order(orderId), QUOTING);
        o.materials = new ArrayList<>(materials);
        o.predict_hours = hours;
        o.quote_time = now();
        o.status = QUOTED;
        state.wallets.addOrder(o.order_id, o.user_id, Math.max(0, o.total() - o.paid));
    }

    /** The repairman finishes the paid repair (4 -> 12). */
    public synchronized void finish(String orderId) {
        Order o = need(order(orderId), PAID);
        o.finish_time = now();
        o.practical_seconds = (int) Math.max(60, state.now() / 1000 - parseLong(o.arrival_time.isEmpty() ? o.pay_time : o.arrival_time));
        o.status = REPAIRED;
    }

    /** The service settles a cancellation being handled (15 -> 17). */
    public synchronized void settleCancel(String orderId) {
        Order o = need(order(orderId), CANCELLING);
        o.cancel_time = now();
        o.status = CANCEL_DONE;
    }

    /**
     * The next step a repairman (or the service) takes on the order: take, arrive, quote (the
     * seed's default material, 2 hours), finish or settle a cancellation. Returns the new status;
     * BAD_PARAM when the order waits for the user.
     */
    public synchronized int advance(String orderId) {
        Order o = order(orderId);
        if (o == null) throw Reply.fail(Reply.BAD_PARAM, "no order " + orderId);
        switch (o.status) {
            case WAITING: take(orderId, null); break;
            case ON_THE_WAY: arrive(orderId); break;
            case QUOTING: {
                Material m = new Material();
                m.material_id = str(defaultMaterial, "material_id");
                m.material_name = str(defaultMaterial, "material_name");
                m.price = parse(str(defaultMaterial, "price"), 0);
                m.num = 1;
                m.install_price = parse(str(defaultMaterial, "install_price"), 0);
                m.img = str(defaultMaterial, "img");
                quote(orderId, Collections.singletonList(m), 2);
                break;
            }
            case PAID: finish(orderId); break;
            case CANCELLING: settleCancel(orderId); break;
            default: throw Reply.fail(Reply.BAD_PARAM, "order " + orderId + " waits for the user (" + o.status + ")");
        }
        return o.status;
    }

    // ---- seed and helpers

    private void load(JsonObject s) {
        Order o = new Order();
        o.order_id = str(s, "order_id");
        o.order_sn = str(s, "order_sn");
        o.user_id = str(s, "user_id");
        JsonObject cat = lev3(str(s, "cat_id"));
        o.cat_id = str(s, "cat_id");
        o.cat_name = cat == null ? "" : str(cat, "cat_name");
        o.plan_name = cat == null ? "" : str(cat, "lev2_name") + " " + str(cat, "cat_name");
        o.region_id = str(s, "region_id");
        o.status = s.get("status").getAsInt();
        o.describe = str(s, "describe");
        o.repairman_id = str(s, "repairman_id");
        o.service_fee = parse(str(s, "service_fee"), 0);
        o.paid = parse(str(s, "paid"), 0);
        for (String k : new String[]{"repair_time", "pay_time", "arrival_time", "finish_time", "quote_time", "cancel_time"}) {
            String v = seconds(str(s, k));
            try {
                Order.class.getField(k).set(o, v);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        o.preset_time = o.repair_time;
        o.confirm_order = o.repair_time;
        o.predict_hours = (int) parse(str(s, "predict_hours"), 0);
        o.practical_seconds = (int) parse(str(s, "practical_seconds"), 0);
        if (s.has("address")) for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("address").entrySet()) o.address.put(e.getKey(), e.getValue().getAsString());
        for (JsonElement e : array(s, "materials")) o.materials.add(GSON.fromJson(e, Material.class));
        for (JsonElement e : array(s, "images")) o.images.add(e.getAsString());
        orders.put(o.order_id, o);
        nextId = Math.max(nextId, (int) parse(o.order_id, 0) + 1);
        if (o.status == FEE_UNPAID) state.wallets.addOrder(o.order_id, o.user_id, o.service_fee - o.paid);
        if (o.status == QUOTED) state.wallets.addOrder(o.order_id, o.user_id, o.total() - o.paid);
    }

    private static Order need(Order o, int status) {
        if (o == null) throw Reply.fail(Reply.BAD_PARAM, "no order");
        if (o.status != status) throw Reply.fail(Reply.BAD_PARAM, "order is in status " + o.status + ", not " + status);
        return o;
    }

    private String now() { return String.valueOf(state.now() / 1000); }

    /** Unix seconds as text, from seconds, or a "yyyy-MM-dd HH:mm" / "yyyy年MM月dd日 HH:mm" / "yyyy年MM月dd日" time; "" stays "". */
    static String seconds(String time) {
        if (time == null || time.trim().isEmpty()) return "";
        String t = time.trim();
        if (t.matches("[0-9]{9,11}")) return t;
        if (t.matches("[0-9]{12,14}")) return String.valueOf(Long.parseLong(t) / 1000);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日HH:mm", "yyyy年MM月dd日", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(f, Locale.CHINA);
                sdf.setLenient(false);
                return String.valueOf(sdf.parse(t).getTime() / 1000);
            } catch (ParseException ignored) {
                // next form
            }
        }
        throw Reply.fail(Reply.BAD_PARAM, "bad time " + time);
    }

    static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonElement e, String key) {
        if (e == null || !e.isJsonObject()) return "";
        JsonObject o = e.getAsJsonObject();
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static double parse(String s, double dflt) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
