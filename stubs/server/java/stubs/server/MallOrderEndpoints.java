// Stand-in for the app's backend (used by tests and the start runner): shop orders
// (shop.php/V1/Order/confirmOrder, submitOrder, getOrderList, getOrderInfo, cancelOrder,
// immediatePayment, remindShipping, affirmReceived, deleteOrder, getShippingInfo) and after-sale
// (mobile/shop.php actions comment, refund, refundInfo, refundRecord, refundShipping), from the
// cart in ShopEndpoints and the seed's "mall_orders" key. Orders are paid through Wallets (each
// order, and the orders of one submit together); the store's and the service's steps (ship,
// approve or reject a refund, receive returned goods, time out) are the public methods, for tests.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

public final class MallOrderEndpoints {
    /** order_status: 1 to pay, 2 to ship, 3 shipped, 4 to comment, 5 done, 6 closed, 7 timed out. */
    public static final int UNPAID = 1, TO_SHIP = 2, SHIPPED = 3, TO_COMMENT = 4, DONE = 5, CLOSED = 6, TIMED_OUT = 7;
    /** A line's after-sale status: 0 none, 1 refund possible, 2 after-sale possible, 3 refunding, 4 in after-sale, 5 refunded, 6 after-sale done. */
    public static final int L_NONE = 0, L_REFUND = 1, L_AFTER_SALE = 2, L_REFUNDING = 3, L_IN_AFTER_SALE = 4, L_REFUNDED = 5, L_AFTER_SALE_DONE = 6;
    private static final Map<BackendState, MallOrderEndpoints> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    public static final class Line {
        public String rec_id, goods_id, goods_name, goods_price, goods_attr, goods_thumb, back_id = "", comment_content = "";
        public int goods_number, status, star, pictures;
    }

    public static final class Order {
        public String order_id, order_sn, user_id, supplier_id, supplier_name, region_id, consignee, address, mobile;
        /** The Wallets order paying this order together with the others of its submit ("" none). */
        public String group = "", coupon_id = "";
        public double postage, bonus;
        public int order_status, remind_status;
        public boolean deleted;
        public List<Line> lines = new ArrayList<>();

        public double goodsAmount() {
            double sum = 0;
            for (Line l : lines) sum += Double.parseDouble(l.goods_price) * l.goods_number;
            return sum;
        }

        public double amount() { return Math.max(0, goodsAmount() + postage - bonus); }
    }

    /** A refund or return of one order line, with its history (newest last); times as "yyyy-MM-dd HH:mm". */
    public static final class Back {
        public int back_id;
        public String order_id, rec_id, type, reason, add_time, status_time;
        public int status_back = 5, status_refund;
        public double refund_money;
        public int prevLineStatus;
        public List<Map<String, Object>> history = new ArrayList<>();
        /** The file names of the pictures sent with the logistics. */
        public List<String> picture_names = new ArrayList<>();
    }

    private final BackendState state;
    private final double postage, freeFrom;
    private final JsonObject returnAddress;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Back> backs = new LinkedHashMap<>();
    private int nextId = 6100, nextLine = 1, nextBack = 70;

    private MallOrderEndpoints(BackendState state, JsonObject seed) {
        this.state = state;
        JsonObject m = seed.has("mall_orders") ? seed.getAsJsonObject("mall_orders") : new JsonObject();
        postage = m.has("postage") ? m.get("postage").getAsDouble() : 0;
        freeFrom = m.has("free_postage_from") ? m.get("free_postage_from").getAsDouble() : 0;
        returnAddress = m.has("return_address") ? m.getAsJsonObject("return_address") : new JsonObject();
        ShopEndpoints shop = ShopEndpoints.of(state);
        for (JsonElement e : RepairOrders.array(m, "orders")) {
            JsonObject s = e.getAsJsonObject();
            Order o = new Order();
            o.order_id = RepairOrders.str(s, "order_id");
            o.order_sn = "SO" + o.order_id;
            o.user_id = RepairOrders.str(s, "user_id");
            o.consignee = RepairOrders.str(s, "consignee");
            o.address = RepairOrders.str(s, "address");
            o.mobile = RepairOrders.str(s, "mobile");
            o.order_status = s.get("order_status").getAsInt();
            for (JsonElement g : RepairOrders.array(s, "goods")) {
                Map<String, Object> info = shop == null ? null : shop.offerLine(RepairOrders.str(g, "goods_id"), g.getAsJsonObject().get("number").getAsInt());
                if (info == null) throw new IllegalStateException("seed: mall order " + o.order_id + " names an unknown offer");
                o.lines.add(line(info));
                o.supplier_id = (String) info.get("supplier_id");
                o.supplier_name = (String) info.get("supplier_name");
                o.region_id = (String) info.get("region_id");
            }
            o.postage = o.goodsAmount() >= freeFrom ? 0 : postage;
            for (Line l : o.lines) l.status = lineStatusFor(o.order_status);
            orders.put(o.order_id, o);
            nextId = Math.max(nextId, (int) RepairOrders.parse(o.order_id, 0) + 1);
            if (o.order_status == UNPAID) state.wallets.addOrder(o.order_id, o.user_id, o.amount());
            if (o.order_status == SHIPPED) shippingPage(o);
        }
    }

    public static MallOrderEndpoints of(BackendState state) {
        synchronized (INSTANCES) {
            MallOrderEndpoints m = INSTANCES.get(state);
            if (m == null) INSTANCES.put(state, m = new MallOrderEndpoints(state, new JsonParser().parse(BackendState.readSeed()).getAsJsonObject()));
            return m;
        }
    }

    public static void register(BackendServer s) {
        MallOrderEndpoints m = of(s.state());
        s.handle("shop/Order/confirmOrder", m::confirmOrder);
        s.handle("shop/Order/submitOrder", m::submitOrder);
        s.handle("shop/Order/getOrderList", m::orderList);
        s.handle("shop/Order/getOrderInfo", m::orderInfo);
        s.handle("shop/Order/cancelOrder", r -> m.act(r, UNPAID, o -> {
            o.order_status = CLOSED;
            Wallets.Coupon c = m.state.wallets.coupon(o.coupon_id);
            if (c != null) c.used = false;
        }));
        s.handle("shop/Order/immediatePayment", m::immediatePayment);
        s.handle("shop/Order/remindShipping", r -> m.act(r, TO_SHIP, o -> o.remind_status = 1));
        s.handle("shop/Order/affirmReceived", r -> m.act(r, SHIPPED, o -> {
            o.order_status = TO_COMMENT;
            for (Line l : o.lines) if (l.status == L_NONE) l.status = L_AFTER_SALE;
        }));
        s.handle("shop/Order/deleteOrder", r -> m.act(r, -1, o -> {
            if (o.order_status != DONE && o.order_status != CLOSED && o.order_status != TIMED_OUT) {
                throw Reply.fail(Reply.BAD_PARAM, "only a finished or closed order can be deleted");
            }
            o.deleted = true;
        }));
        s.handle("shop/Order/getShippingInfo", r -> {
            Order o = m.own(r);
            if (o.order_status < SHIPPED || o.order_status > DONE) throw Reply.fail(Reply.BAD_PARAM, "not shipped");
            return Collections.singletonMap("url", r.url("mall/shipping_" + o.order_id + ".html"));
        });
        s.handle("mobile/comment", m::comment);
        s.handle("mobile/refund", m::refund);
        s.handle("mobile/refundInfo", m::refundInfo);
        s.handle("mobile/refundRecord", m::refundRecord);
        s.handle("mobile/refundShipping", m::refundShipping);
    }

    // ---- the store's and the service's steps (tests)

    public synchronized Order order(String orderId) {
        Order o = orders.get(orderId);
        if (o != null) sync(o);
        return o;
    }

    public synchronized Back back(int backId) { return backs.get(backId); }

    /** The store ships a paid order (2 -> 3); its logistics page is served at mall/shipping_<id>.html. */
    public synchronized void ship(String orderId) {
        Order o = need(order(orderId), TO_SHIP);
        o.order_status = SHIPPED;
        for (Line l : o.lines) if (l.status == L_REFUND) l.status = L_NONE;
        shippingPage(o);
    }

    /** An unpaid order runs out of time (1 -> 7). */
    public synchronized void timeOut(String orderId) {
        need(order(orderId), UNPAID).order_status = TIMED_OUT;
    }

    /** The store approves a refund or return: a refund only is paid back at once; a return waits for the goods. */
    public synchronized void approveRefund(int backId) {
        Back b = needBack(backId, 5);
        b.status_back = 0;
        b.status_time = date(now());
        history(b, 0);
        if (b.type.equals("4")) payBack(b, L_REFUNDED);
    }

    /** The store refuses a refund or return; the line can be applied for again. */
    public synchronized void rejectRefund(int backId) {
        Back b = needBack(backId, 5);
        b.status_back = 1;
        b.status_refund = 9;
        b.status_time = date(now());
        history(b, 1);
        line(b).status = b.prevLineStatus;
    }

    /** The store has the returned goods back (after the user's logistics): the money is paid back. */
    public synchronized void receiveReturn(int backId) {
        payBack(needBack(backId, 9), L_AFTER_SALE_DONE);
    }

    // ---- endpoints

    /** Fields shop_user_id, rec_ids: OrderBean, the cart lines grouped by store, with usable coupons and the default address. */
    synchronized Object confirmOrder(Req r) {
        String user = user(r);
        List<Map<String, Object>> lines = ShopEndpoints.of(state).cartLines(user, ids(r.need("rec_ids")));
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> l : lines) groups.computeIfAbsent((String) l.get("supplier_id"), k -> new ArrayList<>()).add(l);
        List<Object> goodsInfo = new ArrayList<>();
        for (List<Map<String, Object>> g : groups.values()) {
            double sum = 0;
            int count = 0;
            List<Object> goods = new ArrayList<>();
            List<String> recIds = new ArrayList<>();
            for (Map<String, Object> l : g) {
                int n = Integer.parseInt((String) l.get("goods_number"));
                sum += Double.parseDouble((String) l.get("goods_price")) * n;
                count += n;
                recIds.add((String) l.get("rec_id"));
                goods.add(RepairEndpoints.map("region_id", l.get("region_id"), "number", l.get("goods_number"), "goods_name", l.get("goods_name"),
                        "goods_price", l.get("goods_price"), "goods_attr", l.get("goods_attr"), "goods_thumb", l.get("goods_thumb")));
            }
            List<Object> coupons = new ArrayList<>();
            for (Wallets.Coupon c : state.wallets.usableCoupons(user, sum)) {
                coupons.add(RepairEndpoints.map("coupon_id", c.user_coupon_id, "amount", String.valueOf((int) c.money), "select", false));
            }
            goodsInfo.add(RepairEndpoints.map("goods_info", goods, "coupon_list", coupons, "supplier_name", g.get(0).get("supplier_name"),
                    "sum", (float) sum, "postage", (float) (sum >= freeFrom ? 0 : postage), "count", String.valueOf(count),
                    "rec_ids", String.join(",", recIds), "bonus", 0));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("goods_info", goodsInfo);
        Map<String, Object> a = SettingsEndpoints.defaultAddress(state, user);
        if (a != null) {
            out.put("consignee_info", RepairEndpoints.map("address_id", a.get("address_id"), "user_name", a.get("user_name"),
                    "mobile", a.get("mobile"), "address", a.get("address"), "city_id", a.get("city_id")));
        }
        return out;
    }

    /**
     * Fields shop_user_id, address_id, goods_info (JSON array of rec_ids, postage, coupon_id, one
     * a store), payment (2, 3, 4, 7, 8): one order a store, its lines leave the cart, the coupons
     * are used; the orders are paid together once the service's notice comes. Result: the
     * service's request with order_id (the new order ids).
     */
    synchronized Object submitOrder(Req r) {
        String user = user(r), payment = r.need("payment");
        if (!Arrays.asList("2", "3", "4", "7", "8").contains(payment)) throw Reply.fail(Reply.BAD_PARAM, "payment");
        Map<String, Object> a = SettingsEndpoints.address(state, user, r.need("address_id"));
        if (a == null) throw Reply.fail(Reply.BAD_PARAM, "no address " + r.get("address_id"));
        JsonArray groups;
        try {
            groups = new JsonParser().parse(r.need("goods_info")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw Reply.fail(Reply.BAD_PARAM, "goods_info is not a JSON array");
        }
        ShopEndpoints shop = ShopEndpoints.of(state);
        List<Order> made = new ArrayList<>();
        List<String> allRecIds = new ArrayList<>();
        for (JsonElement g : groups) {
            List<String> recIds = ids(RepairOrders.str(g, "rec_ids"));
            for (String id : recIds) if (allRecIds.contains(id)) throw Reply.fail(Reply.BAD_PARAM, "cart line " + id + " twice");
            List<Map<String, Object>> lines = shop.cartLines(user, recIds);
            if (lines.isEmpty()) throw Reply.fail(Reply.BAD_PARAM, "no goods");
            Order o = new Order();
            o.order_id = String.valueOf(nextId + made.size());
            o.order_sn = "SO" + o.order_id;
            o.user_id = user;
            o.consignee = String.valueOf(a.get("user_name"));
            o.address = String.valueOf(a.get("address"));
            o.mobile = String.valueOf(a.get("mobile"));
            o.supplier_id = (String) lines.get(0).get("supplier_id");
            o.supplier_name = (String) lines.get(0).get("supplier_name");
            o.region_id = (String) lines.get(0).get("region_id");
            for (Map<String, Object> l : lines) {
                if (!l.get("supplier_id").equals(o.supplier_id)) throw Reply.fail(Reply.BAD_PARAM, "one store an order");
                o.lines.add(line(l));
            }
            o.postage = o.goodsAmount() >= freeFrom ? 0 : postage;
            Wallets.Coupon c = state.wallets.coupon(RepairOrders.str(g, "coupon_id"));
            if (c != null) {
                if (c.used || !c.user_id.equals(user) || c.min_amount > o.goodsAmount()) throw Reply.fail(Reply.BAD_PARAM, "coupon");
                for (Order other : made) if (other.coupon_id.equals(c.user_coupon_id)) throw Reply.fail(Reply.BAD_PARAM, "coupon");
                o.coupon_id = c.user_coupon_id;
                o.bonus = c.money;
            }
            o.order_status = UNPAID;
            made.add(o);
            allRecIds.addAll(recIds);
        }
        if (made.isEmpty()) throw Reply.fail(Reply.BAD_PARAM, "no goods");
        nextId += made.size();
        double total = 0;
        List<String> ids = new ArrayList<>();
        String group = "G" + made.get(0).order_id;
        // all checked: the orders are made
        for (Order o : made) {
            Wallets.Coupon c = state.wallets.coupon(o.coupon_id);
            if (c != null) c.used = true;
            orders.put(o.order_id, o);
            state.wallets.addOrder(o.order_id, user, o.amount());
            o.group = group;
            total += o.amount();
            ids.add(o.order_id);
        }
        shop.removeCartLines(user, allRecIds);
        state.wallets.addOrder(group, user, total);
        return PayRequests.of(state.wallets.startPayment(user, group, payment, total), true, ids);
    }

    /** Fields shop_user_id, order_status ("0" all, else that status), page_num, page_count. */
    synchronized Object orderList(Req r) {
        String user = user(r), status = r.get("order_status");
        List<Object> list = new ArrayList<>();
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) if (o.user_id.equals(user) && !o.deleted) mine.add(sync(o));
        Collections.reverse(mine);
        for (Order o : mine) {
            if (!status.isEmpty() && !status.equals("0") && !status.equals(String.valueOf(o.order_status))) continue;
            List<Object> goods = new ArrayList<>();
            int count = 0;
            for (Line l : o.lines) {
                goods.add(RepairEndpoints.map("goods_name", l.goods_name, "goods_price", l.goods_price, "goods_attr", l.goods_attr,
                        "goods_number", String.valueOf(l.goods_number), "goods_thumb", l.goods_thumb));
                count += l.goods_number;
            }
            list.add(RepairEndpoints.map("region_id", o.region_id, "supplier_name", o.supplier_name, "order_amount", Wallets.format(o.amount()),
                    "count", String.valueOf(count), "goods_list", goods, "order_id", o.order_id, "order_status", o.order_status,
                    "remind_status", o.remind_status));
        }
        return Collections.singletonMap("list", RepairEndpoints.page(r, list));
    }

    /** Fields shop_user_id, order_id: MallOrderDetail. */
    synchronized Object orderInfo(Req r) {
        Order o = own(r);
        List<Object> goods = new ArrayList<>();
        for (Line l : o.lines) {
            goods.add(RepairEndpoints.map("rec_id", l.rec_id, "goods_thumb", l.goods_thumb, "star", l.star, "comment_content", l.comment_content,
                    "goods_number", String.valueOf(l.goods_number), "goods_name", l.goods_name, "goods_price", l.goods_price,
                    "goods_attr", l.goods_attr, "status", l.status, "back_id", l.back_id));
        }
        return RepairEndpoints.map("goods_list", goods, "region_id", o.region_id, "order_sn", o.order_sn, "supplier_name", o.supplier_name,
                "consignee", o.consignee, "address", o.address, "mobile", o.mobile, "postage", Wallets.format(o.postage),
                "bonus", Wallets.format(o.bonus), "goods_amount", Wallets.format(o.goodsAmount()), "order_amount", Wallets.format(o.amount()),
                "order_status", o.order_status, "order_id", o.order_id, "remind_status", o.remind_status);
    }

    /** Fields shop_user_id, order_id, payment: pays one unpaid order through the service (MPay: the bare request; BOC: the token). */
    synchronized Object immediatePayment(Req r) {
        Order o = need(own(r), UNPAID);
        Wallets.Order w = state.wallets.order(o.order_id);
        if (w == null) w = state.wallets.addOrder(o.order_id, o.user_id, o.amount());
        Object out = PayRequests.of(state.wallets.startPayment(o.user_id, w.order_id, r.need("payment"), o.amount()), false, null);
        if (out == null) throw Reply.fail(Reply.BAD_PARAM, "payment");
        return out;
    }

    /**
     * Multipart shop_user_id, comment_list (JSON array of rec_id, comment (stars), content),
     * server, shipping (the store's stars), is_hide, pictures "<line>_<n>": the order's lines get
     * their comments and the order is done.
     */
    synchronized Object comment(Req r) {
        String user = r.need("shop_user_id");
        JsonArray list;
        try {
            list = new JsonParser().parse(r.need("comment_list")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw Reply.fail(Reply.BAD_PARAM, "comment_list is not a JSON array");
        }
        r.need("server");
        r.need("shipping");
        Set<Order> touched = new LinkedHashSet<>();
        for (JsonElement e : list) {
            Order o = orderOfLine(user, RepairOrders.str(e, "rec_id"));
            if (o == null || o.order_status != TO_COMMENT) throw Reply.fail(Reply.BAD_PARAM, "no goods to comment " + RepairOrders.str(e, "rec_id"));
            Line l = lineOf(o, RepairOrders.str(e, "rec_id"));
            l.star = (int) RepairOrders.parse(RepairOrders.str(e, "comment"), 5);
            l.comment_content = RepairOrders.str(e, "content");
            for (String part : r.files.keySet()) if (part.startsWith(l.rec_id + "_")) l.pictures++;
            touched.add(o);
        }
        if (touched.isEmpty()) throw Reply.fail(Reply.BAD_PARAM, "nothing to comment");
        for (Order o : touched) o.order_status = DONE;
        return null;
    }

    /**
     * Multipart shop_user_id, rec_id (an order line), reason, type ("4" refund only, "1" return
     * and refund), refund_1..N pictures. A paid line not yet shipped can be refunded; a received
     * one can go to after-sale. Result back_id.
     */
    synchronized Object refund(Req r) {
        String user = r.need("shop_user_id"), recId = r.need("rec_id"), type = r.need("type"), reason = r.need("reason");
        if (!type.equals("1") && !type.equals("4")) throw Reply.fail(Reply.BAD_PARAM, "type");
        Order o = orderOfLine(user, recId);
        if (o == null) throw Reply.fail(Reply.BAD_PARAM, "no goods " + recId);
        Line l = lineOf(o, recId);
        if (l.status != L_REFUND && l.status != L_AFTER_SALE) throw Reply.fail(Reply.BAD_PARAM, "no refund for these goods now");
        if (l.status == L_REFUND && type.equals("1")) throw Reply.fail(Reply.BAD_PARAM, "goods not shipped: refund only");
        Back b = new Back();
        b.back_id = nextBack++;
        b.order_id = o.order_id;
        b.rec_id = recId;
        b.type = type;
        b.reason = reason;
        b.add_time = date(now());
        b.status_time = b.add_time;
        b.refund_money = Double.parseDouble(l.goods_price) * l.goods_number;
        b.prevLineStatus = l.status;
        l.status = l.status == L_REFUND ? L_REFUNDING : L_IN_AFTER_SALE;
        l.back_id = String.valueOf(b.back_id);
        backs.put(b.back_id, b);
        history(b, 5);
        return Collections.singletonMap("back_id", b.back_id);
    }

    /** Fields shop_user_id, back_id: RefundInfoBean. */
    synchronized Object refundInfo(Req r) {
        Back b = ownBack(r);
        Order o = orders.get(b.order_id);
        Line l = line(b);
        return RepairEndpoints.map("region_id", o.region_id, "refund_money", Wallets.format(b.refund_money), "add_time", b.add_time,
                "status_back", String.valueOf(b.status_back), "status_refund", String.valueOf(b.status_refund), "status_time", b.status_time,
                "amount", Wallets.format(b.refund_money), "reason", b.reason,
                "goods_info", RepairEndpoints.map("goods_name", l.goods_name, "goods_attr", l.goods_attr,
                        "goods_number", String.valueOf(l.goods_number), "goods_thumb", l.goods_thumb));
    }

    /** Fields shop_user_id, back_id: HistoryBean, newest first. */
    synchronized Object refundRecord(Req r) {
        List<Map<String, Object>> list = new ArrayList<>(ownBack(r).history);
        Collections.reverse(list);
        return Collections.singletonMap("list", list);
    }

    /** Multipart shop_user_id, back_id, shipping_name, invoice, message, image_N: the user sends an approved return back. */
    synchronized Object refundShipping(Req r) {
        Back b = ownBack(r);
        if (!b.type.equals("1") || b.status_back != 0) throw Reply.fail(Reply.BAD_PARAM, "no return waiting for goods");
        String name = r.need("shipping_name"), invoice = r.need("invoice");
        b.status_back = 9;
        b.status_time = date(now());
        for (int i = 1; r.files.containsKey("image_" + i); i++) b.picture_names.add(r.files.get("image_" + i).filename);
        Map<String, Object> h = history(b, 9);
        h.put("shipping_name", name);
        h.put("invoice", invoice);
        h.put("message", r.get("message"));
        return null;
    }

    // ---- helpers (under this lock)

    private String user(Req r) {
        String id = r.need("shop_user_id");
        if (state.user(id) == null) throw Reply.fail(Reply.BAD_PARAM, "unknown user");
        return id;
    }

    private Order own(Req r) {
        String user = user(r);
        Order o = orders.get(r.need("order_id"));
        if (o == null || !o.user_id.equals(user) || o.deleted) throw Reply.fail(Reply.BAD_PARAM, "no order " + r.get("order_id"));
        return sync(o);
    }

    private Object act(Req r, int status, java.util.function.Consumer<Order> change) {
        synchronized (this) {
            Order o = own(r);
            if (status >= 0) need(o, status);
            change.accept(o);
            return null;
        }
    }

    /** A paid unpaid order (on its own, or with its submit's others) waits for shipping. */
    private Order sync(Order o) {
        if (o.order_status != UNPAID) return o;
        Wallets.Order own = state.wallets.order(o.order_id), group = state.wallets.order(o.group);
        boolean paid = (own != null && !"0".equals(own.pay_status)) || (group != null && !"0".equals(group.pay_status));
        if (paid) {
            o.order_status = TO_SHIP;
            for (Line l : o.lines) l.status = L_REFUND;
        }
        return o;
    }

    private static Order need(Order o, int status) {
        if (o == null) throw Reply.fail(Reply.BAD_PARAM, "no order");
        if (o.order_status != status) throw Reply.fail(Reply.BAD_PARAM, "order is in status " + o.order_status + ", not " + status);
        return o;
    }

    private Back needBack(int backId, int statusBack) {
        Back b = backs.get(backId);
        if (b == null) throw Reply.fail(Reply.BAD_PARAM, "no refund " + backId);
        if (b.status_back != statusBack) throw Reply.fail(Reply.BAD_PARAM, "refund is in status " + b.status_back);
        return b;
    }

    private Back ownBack(Req r) {
        String user = r.need("shop_user_id");
        Back b = backs.get((int) RepairOrders.parse(r.need("back_id"), -1));
        if (b == null || !orders.get(b.order_id).user_id.equals(user)) throw Reply.fail(Reply.BAD_PARAM, "no refund " + r.get("back_id"));
        return b;
    }

    private Order orderOfLine(String user, String recId) {
        for (Order o : orders.values()) {
            if (o.user_id.equals(user) && lineOf(sync(o), recId) != null) return o;
        }
        return null;
    }

    private static Line lineOf(Order o, String recId) {
        for (Line l : o.lines) if (l.rec_id.equals(recId)) return l;
        return null;
    }

    private Line line(Back b) { return lineOf(orders.get(b.order_id), b.rec_id); }

    private Line line(Map<String, Object> info) {
        Line l = new Line();
        l.rec_id = String.valueOf(nextLine++); // numeric: the app reads it as an int
        l.goods_id = (String) info.get("goods_id");
        l.goods_name = (String) info.get("goods_name");
        l.goods_price = (String) info.get("goods_price");
        l.goods_attr = (String) info.get("goods_attr");
        l.goods_thumb = (String) info.get("goods_thumb");
        l.goods_number = Integer.parseInt((String) info.get("goods_number"));
        return l;
    }

    private static int lineStatusFor(int orderStatus) {
        return orderStatus == TO_SHIP ? L_REFUND : orderStatus == TO_COMMENT || orderStatus == DONE ? L_AFTER_SALE : L_NONE;
    }

    /** The money goes back (bee coins back for a coin payment); the line is refunded. */
    private void payBack(Back b, int lineStatus) {
        Order o = orders.get(b.order_id);
        b.status_refund = 1;
        b.status_back = 3;
        b.status_time = date(now());
        Map<String, Object> h = history(b, 3);
        Wallets.Order own = state.wallets.order(o.order_id), group = state.wallets.order(o.group);
        Wallets.Order paidBy = own != null && !"0".equals(own.pay_status) ? own : group;
        String payment = paidBy == null ? "" : paidBy.payment;
        h.put("payment", payment);
        h.put("code", "RF" + b.back_id);
        if ("6".equals(payment)) {
            Wallets.Record rec = state.wallets.record(o.user_id, Wallets.FROM_REFUND, Math.round(b.refund_money * Double.parseDouble(state.wallets.discounts)));
            rec.order_sn = o.order_sn;
        }
        line(b).status = lineStatus;
        // an order refunded in full before it was shipped is closed
        boolean all = true;
        for (Line l : o.lines) all &= l.status == L_REFUNDED;
        if (all && o.order_status == TO_SHIP) o.order_status = CLOSED;
    }

    private Map<String, Object> history(Back b, int status) {
        Order o = orders.get(b.order_id);
        Map<String, Object> h = RepairEndpoints.map("region_id", o.region_id, "status", status, "time", date(now()),
                "consignee", RepairOrders.str(returnAddress, "consignee"), "address", RepairOrders.str(returnAddress, "address"),
                "mobile", RepairOrders.str(returnAddress, "mobile"), "zipcode", RepairOrders.str(returnAddress, "zipcode"),
                "back_type", b.type, "payment", "", "refund_money", Wallets.format(b.refund_money), "code", "",
                "reason", b.reason, "shipping_name", "", "invoice", "", "message", "");
        b.history.add(h);
        return h;
    }

    private void shippingPage(Order o) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>物流</title></head><body><h1>" + o.order_sn
                + "</h1><p>" + o.supplier_name + " 已发货</p><p>" + o.consignee + " " + o.address + "</p></body></html>";
        state.putFile("mall/shipping_" + o.order_id + ".html", "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static List<String> ids(String commaSeparated) {
        List<String> out = new ArrayList<>();
        for (String s : commaSeparated.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private String now() { return String.valueOf(state.now() / 1000); }

    private static String date(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(Long.parseLong(seconds) * 1000));
    }
}
