// Stand-in for the app's backend (used by tests and the start runner): the wallet state. Bee coin
// balances and their records, the orders waiting for payment, coupons, and payments started with an
// outside service; those stay unpaid until a test calls paid(..) for them (the service's notice).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.*;

public class Wallets {
    /** Record sources, as the app's wallet list names them. */
    public static final int FROM_RECHARGE = 1, FROM_REPAIR = 3, FROM_CARD = 4, FROM_REFUND = 5;

    public static final class Record {
        public String rec_id, order_sn = "", time, money = "", payment = "", card_name = "";
        public int from;
        /** Signed coin amount. */
        public long beecoin;
    }

    public static final class Order {
        public String order_id, order_sn, user_id;
        public double amount;
        /** "0" unpaid, "1" paid, "cash" to be paid in cash. */
        public String pay_status = "0";
        public String payment = "";
        public String user_coupon_id = "";
    }

    public static final class Coupon {
        public String user_coupon_id, user_id;
        public double money, min_amount;
        public boolean used;
    }

    /** A payment handed to an outside service: an order's, or a recharge (order_id null). */
    public static final class Pending {
        public String trade_no, user_id, order_id, payment;
        public double money;
        public boolean paid;
    }

    /** Coins per unit of money paid with bee coins (80 = 8折 of 100 coins a unit). */
    public String discounts = "80";
    private final Map<String, Long> balances = new HashMap<>();
    private final Map<String, List<Record>> records = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Coupon> coupons = new LinkedHashMap<>();
    private final Map<String, Pending> pending = new LinkedHashMap<>();
    private int nextId = 1;

    synchronized void load(JsonObject seed) {
        balances.clear(); records.clear(); orders.clear(); coupons.clear(); pending.clear();
        nextId = 1;
        if (!seed.has("wallet")) return;
        JsonObject w = seed.getAsJsonObject("wallet");
        if (w.has("discounts")) discounts = w.get("discounts").getAsString();
        for (JsonElement e : w.getAsJsonArray("balances")) {
            JsonObject b = e.getAsJsonObject();
            String user = b.get("user_id").getAsString();
            balances.put(user, 0L);
            for (JsonElement r : b.getAsJsonArray("records")) {
                JsonObject o = r.getAsJsonObject();
                Record rec = record(user, o.get("from").getAsInt(), o.get("beecoin").getAsLong());
                if (o.has("money")) rec.money = o.get("money").getAsString();
                if (o.has("payment")) rec.payment = o.get("payment").getAsString();
                if (o.has("order_sn")) rec.order_sn = o.get("order_sn").getAsString();
            }
        }
        for (JsonElement e : w.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            addOrder(o.get("order_id").getAsString(), o.get("user_id").getAsString(), o.get("amount").getAsDouble());
        }
        for (JsonElement e : w.getAsJsonArray("coupons")) {
            JsonObject o = e.getAsJsonObject();
            Coupon c = new Coupon();
            c.user_coupon_id = o.get("user_coupon_id").getAsString();
            c.user_id = o.get("user_id").getAsString();
            c.money = o.get("money").getAsDouble();
            c.min_amount = o.get("min_amount").getAsDouble();
            coupons.put(c.user_coupon_id, c);
        }
    }

    public synchronized long balance(String user) {
        Long b = balances.get(user);
        return b == null ? 0 : b;
    }

    /** Newest first. */
    public synchronized List<Record> records(String user) {
        List<Record> list = new ArrayList<>(records.getOrDefault(user, Collections.<Record>emptyList()));
        Collections.reverse(list);
        return list;
    }

    public synchronized Record record(String user, String recId) {
        for (Record r : records.getOrDefault(user, Collections.<Record>emptyList())) if (r.rec_id.equals(recId)) return r;
        return null;
    }

    /** Adds coins (negative: takes them) and records it. */
    public synchronized Record record(String user, int from, long beecoin) {
        Record r = new Record();
        r.rec_id = String.valueOf(nextId++);
        r.from = from;
        r.beecoin = beecoin;
        r.time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        records.computeIfAbsent(user, k -> new ArrayList<>()).add(r);
        balances.put(user, balance(user) + beecoin);
        return r;
    }

    /** An order to be paid (the repair and shop stand-ins add theirs here). */
    public synchronized Order addOrder(String orderId, String user, double amount) {
        Order o = new Order();
        o.order_id = orderId;
        o.order_sn = "SN" + orderId;
        o.user_id = user;
        o.amount = amount;
        orders.put(orderId, o);
        return o;
    }

    public synchronized Order order(String orderId) { return orderId == null ? null : orders.get(orderId); }

    public synchronized Coupon coupon(String id) { return id == null ? null : coupons.get(id); }

    /** Gives the user a new coupon (e.g. for an accepted repair). */
    public synchronized Coupon addCoupon(String user, double money, double minAmount) {
        Coupon c = new Coupon();
        c.user_coupon_id = "c" + (nextId++);
        c.user_id = user;
        c.money = money;
        c.min_amount = minAmount;
        coupons.put(c.user_coupon_id, c);
        return c;
    }

    /** The user's unused coupons that the amount reaches. */
    public synchronized List<Coupon> usableCoupons(String user, double amount) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons.values()) if (c.user_id.equals(user) && !c.used && c.min_amount <= amount) list.add(c);
        return list;
    }

    public synchronized Pending startPayment(String user, String orderId, String payment, double money) {
        Pending p = new Pending();
        p.trade_no = "T" + (nextId++);
        p.user_id = user;
        p.order_id = orderId;
        p.payment = payment;
        p.money = money;
        pending.put(p.trade_no, p);
        return p;
    }

    /** The last payment started with an outside service, or null. */
    public synchronized Pending lastPending() {
        Pending last = null;
        for (Pending p : pending.values()) last = p;
        return last;
    }

    /**
     * The outside service's notice that a payment went through: a recharge adds its coins (100 a
     * unit of money), an order becomes paid. Only tests call this.
     */
    public synchronized void paid(String tradeNo) {
        Pending p = pending.get(tradeNo);
        if (p == null || p.paid) return;
        p.paid = true;
        if (p.order_id == null) {
            Record r = record(p.user_id, FROM_RECHARGE, Math.round(p.money * 100));
            r.money = format(p.money);
            r.payment = p.payment;
            r.order_sn = p.trade_no;
        } else {
            Order o = orders.get(p.order_id);
            o.pay_status = "1";
            o.payment = p.payment;
            Coupon c = coupons.get(o.user_coupon_id);
            if (c != null) c.used = true;
        }
    }

    static String format(double money) {
        return String.format(Locale.US, "%.2f", money);
    }
}
