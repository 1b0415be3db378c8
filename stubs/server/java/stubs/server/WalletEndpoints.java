// Stand-in for the app's backend (used by tests and the start runner): the wallet ("bee coins":
// client.php/V3/My/wallet, getBeecoinList, getBeecoinInfo, recharge, getUsableCouponList) and
// paying an order (Order/getBeecoinDiscounts, confirmPay, updatePayStatus), on the state in Wallets.
package stubs.server;

import java.util.*;

public final class WalletEndpoints {
    /** Too few bee coins for the payment. */
    public static final int COINS_TOO_FEW = 40075;

    private WalletEndpoints() {
    }

    public static void register(BackendServer s) {
        s.handle("My/wallet", WalletEndpoints::wallet);
        s.handle("My/getBeecoinList", WalletEndpoints::beecoinList);
        s.handle("My/getBeecoinInfo", WalletEndpoints::beecoinInfo);
        s.handle("My/recharge", WalletEndpoints::recharge);
        s.handle("My/getUsableCouponList", WalletEndpoints::usableCoupons);
        s.handle("Order/getBeecoinDiscounts", r -> Collections.singletonMap("discounts", r.state.wallets.discounts));
        s.handle("Order/confirmPay", WalletEndpoints::confirmPay);
        s.handle("Order/updatePayStatus", WalletEndpoints::updatePayStatus);
    }

    private static String user(Req r) {
        String id = r.need("user_id");
        if (r.state.user(id) == null) throw Reply.fail(Reply.BAD_PARAM, "no user " + id);
        return id;
    }

    private static Map<String, Object> row(Wallets.Record rec) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rec_id", rec.rec_id);
        m.put("from", String.valueOf(rec.from));
        m.put("beecoin", (rec.beecoin > 0 ? "+" : "") + rec.beecoin);
        m.put("time", rec.time);
        return m;
    }

    /** Field user_id: the balance and the newest records (at most 10). */
    static Object wallet(Req r) {
        Wallets w = r.state.wallets;
        String user = user(r);
        List<Object> list = new ArrayList<>();
        for (Wallets.Record rec : w.records(user)) if (list.size() < 10) list.add(row(rec));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("beecoin", String.valueOf(w.balance(user)));
        m.put("list", list);
        return m;
    }

    /** Fields user_id, page_num (from 1), page_count. */
    static Object beecoinList(Req r) {
        String user = user(r);
        int page = Math.max(1, parseInt(r.get("page_num"), 1)), count = Math.max(1, parseInt(r.get("page_count"), 15));
        List<Wallets.Record> all = r.state.wallets.records(user);
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) list.add(row(all.get(i)));
        return Collections.singletonMap("list", list);
    }

    /** Fields user_id, rec_id. */
    static Object beecoinInfo(Req r) {
        Wallets.Record rec = r.state.wallets.record(user(r), r.need("rec_id"));
        if (rec == null) throw Reply.fail(Reply.BAD_PARAM, "no record");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("from", rec.from);
        m.put("beecoin", (rec.beecoin > 0 ? "+" : "") + rec.beecoin);
        m.put("order_sn", rec.order_sn);
        m.put("time", rec.time);
        m.put("money", rec.money);
        m.put("payment", rec.payment.isEmpty() ? "0" : rec.payment);
        m.put("card_name", rec.card_name);
        return m;
    }

    /** Fields user_id, money, payment (2 WeChat, 4 Alipay, 7 MPay, 8 BOC): starts an unpaid recharge. */
    static Object recharge(Req r) {
        String user = user(r);
        double money = parseMoney(r.need("money"));
        if (money <= 0) throw Reply.fail(Reply.BAD_PARAM, "money");
        Wallets.Pending p = r.state.wallets.startPayment(user, null, r.need("payment"), money);
        Object out = serviceRequest(p);
        if (out == null) throw Reply.fail(Reply.BAD_PARAM, "payment");
        return out;
    }

    /** Fields user_id, order_id, page_num, page_count: the coupons the order's amount reaches. */
    static Object usableCoupons(Req r) {
        String user = user(r);
        Wallets.Order o = r.state.wallets.order(r.get("order_id"));
        List<Object> list = new ArrayList<>();
        if (o != null && o.user_id.equals(user)) {
            for (Wallets.Coupon c : r.state.wallets.usableCoupons(user, o.amount)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("user_coupon_id", c.user_coupon_id);
                m.put("money", Wallets.format(c.money));
                list.add(m);
            }
        }
        return Collections.singletonMap("list", list);
    }

    /**
     * Fields user_id, order_id, payment, user_coupon_id. 0 settles an order with nothing to pay;
     * 6 (bee coins) pays at once or answers 40075 with the coins needed and held; 1 (cash)
     * records the order as paid in cash; the outside services get their request and the order
     * stays unpaid until the service's notice.
     */
    static Object confirmPay(Req r) {
        Wallets w = r.state.wallets;
        String user = user(r), payment = r.need("payment");
        synchronized (w) {
            Wallets.Order o = w.order(r.need("order_id"));
            if (o == null || !o.user_id.equals(user)) throw Reply.fail(Reply.BAD_PARAM, "no order");
            if (!"0".equals(o.pay_status)) throw Reply.fail(Reply.BAD_PARAM, "order already paid");
            Wallets.Coupon c = w.coupon(r.get("user_coupon_id"));
            if (c != null && (c.used || !c.user_id.equals(user) || c.min_amount > o.amount)) throw Reply.fail(Reply.BAD_PARAM, "coupon");
            double due = Math.max(0, o.amount - (c == null ? 0 : c.money));
            o.user_coupon_id = c == null ? "" : c.user_coupon_id;
            switch (payment) {
                case "6": {
                    long coins = Math.round(due * Double.parseDouble(w.discounts)), balance = w.balance(user);
                    if (balance < coins) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("beecoin_balance", balance);
                        m.put("beecoin_pay", coins);
                        m.put("beecoin_discounts", w.discounts);
                        return new Reply(COINS_TOO_FEW, "beecoin not enough", m);
                    }
                    Wallets.Record rec = w.record(user, Wallets.FROM_REPAIR, -coins);
                    rec.order_sn = o.order_sn;
                    o.pay_status = "1";
                    o.payment = payment;
                    if (c != null) c.used = true;
                    return Collections.singletonMap("beecoin_balance", w.balance(user));
                }
                case "0":
                    // nothing left to pay (OrderDetail's zero total)
                    if (due > 0) throw Reply.fail(Reply.BAD_PARAM, "order has an amount to pay");
                    o.pay_status = "1";
                    o.payment = payment;
                    if (c != null) c.used = true;
                    return null;
                case "1":
                    o.pay_status = "cash";
                    o.payment = payment;
                    if (c != null) c.used = true;
                    return null;
                default:
                    Object out = serviceRequest(w.startPayment(user, o.order_id, payment, due));
                    if (out == null) throw Reply.fail(Reply.BAD_PARAM, "payment");
                    return out;
            }
        }
    }

    /** Fields user_id, order_id, order_type: the order's payment state as known here. */
    static Object updatePayStatus(Req r) {
        Wallets.Order o = r.state.wallets.order(r.need("order_id"));
        if (o == null) throw Reply.fail(Reply.BAD_PARAM, "no order");
        return Collections.singletonMap("pay_status", o.pay_status);
    }

    /** What the app hands to the outside service's SDK, in the shapes its beans read. */
    private static Object serviceRequest(Wallets.Pending p) {
        String amount = Wallets.format(p.money);
        switch (p.payment) {
            case "2": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("appid", "wx-stand-in");
                m.put("partnerid", "stand-in");
                m.put("prepayid", p.trade_no);
                m.put("package", "Sign=WXPay");
                m.put("noncestr", p.trade_no);
                // Unlike a real WeChat Pay app request, whose sign is computed over the other
                // fields with the merchant's key, this stub sends fixed appid, partnerid and sign
                // values and reuses the trade number as the nonce.
                m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                m.put("sign", "stand-in");
                return m;
            }
            case "4":
                // A real Alipay order string is signed and also carries app_id, method and
                // biz_content; this one holds only the trade number and amount, with no signature.
                return Collections.singletonMap("alipay", "out_trade_no=" + p.trade_no + "&total_amount=" + amount);
            case "3":
                return Collections.singletonMap("paypal", "{\"trade_no\":\"" + p.trade_no + "\",\"amount\":\"" + amount + "\",\"currency\":\"USD\"}");
            case "7": {
                String mpay = "{\"trade_no\":\"" + p.trade_no + "\",\"amount\":\"" + amount + "\"}";
                if (p.order_id != null) return mpay;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("mpay", mpay);
                m.put("order_id", Collections.singletonList(p.trade_no));
                return m;
            }
            case "8": {
                Map<String, Object> boc = new LinkedHashMap<>();
                boc.put("payToken", p.trade_no);
                boc.put("publicKey", "stand-in-key");
                return p.order_id != null ? boc : Collections.singletonMap("bocpay", boc);
            }
            default:
                return null;
        }
    }

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static double parseMoney(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            throw Reply.fail(Reply.BAD_PARAM, "money");
        }
    }
}
