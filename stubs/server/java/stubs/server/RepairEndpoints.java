// Stand-in for the app's backend (used by tests and the start runner): booking a repair
// (client.php/V3/Repair/...: categories, search, plans, fee, notes, default address, repairmen,
// the multipart repair order, repairman info and appraisal) and the repair orders
// (Order/getOrderList, getOrderInfo, cancelOrder, remind, confirmArrive, confirmAcceptance), on
// RepairOrders. Paying an order is Order/confirmPay in WalletEndpoints.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.*;

public final class RepairEndpoints {
    private RepairEndpoints() {
    }

    public static void register(BackendServer s) {
        RepairOrders ro = RepairOrders.of(s.state());
        s.handle("Repair/getCategoryList", r -> categoryList(ro, r));
        // the install list (ProblemFragment when AppGlobals.isSkipCat): this stand-in keeps one category tree for both
        s.handle("Install/getCategoryList", r -> categoryList(ro, r));
        s.handle("Repair/catSearch", r -> catSearch(ro, r));
        s.handle("Repair/getRepairPlan", r -> {
            JsonObject cat = ro.lev3(r.need("cat_id"));
            if (cat == null) throw Reply.fail(Reply.BAD_PARAM, "no category " + r.get("cat_id"));
            return Collections.singletonMap("list", cat.has("plans") ? cat.get("plans") : new com.google.gson.JsonArray());
        });
        s.handle("Repair/getServiceFee", r -> ro.fee(r.get("region_id")));
        s.handle("Repair/getNotes", r -> Collections.singletonMap("list", ro.notes(r.get("type").isEmpty() ? "1" : r.get("type"))));
        s.handle("Repair/getDefaultAddress", r -> SettingsEndpoints.defaultAddress(r.state, user(r)));
        s.handle("Repair/getRepairmanList", r -> repairmanList(ro, r));
        s.handle("Repair/repair", r -> repair(ro, r));
        s.handle("Repair/getOrderRepairmanInfo", r -> repairmanInfo(ro, r));
        s.handle("Repair/repairmanAppraise", r -> {
            RepairOrders.Order o = own(ro, r);
            Map<String, String> stars = new LinkedHashMap<>();
            for (String i : new String[]{"1", "2"}) {
                if (!r.get("repairman_id" + i).isEmpty()) stars.put(r.get("repairman_id" + i), r.get("star" + i).isEmpty() ? "5" : r.get("star" + i));
            }
            if (stars.isEmpty()) throw Reply.fail(Reply.BAD_PARAM, "missing field repairman_id1");
            ro.appraise(o, stars);
            return null;
        });
        s.handle("Order/getOrderList", r -> orderList(ro, r));
        s.handle("Order/getOrderInfo", r -> orderInfo(r, own(ro, r)));
        s.handle("Order/cancelOrder", r -> {
            ro.cancel(own(ro, r), r.get("reason_type"));
            return null;
        });
        s.handle("Order/remind", r -> {
            ro.remind(own(ro, r));
            return null;
        });
        s.handle("Order/confirmArrive", r -> {
            ro.confirmArrive(own(ro, r));
            return null;
        });
        s.handle("Order/confirmAcceptance", r -> {
            Wallets.Coupon c = ro.accept(own(ro, r));
            return Collections.singletonMap("coupon_money", c == null ? "0" : Wallets.format(c.money));
        });
    }

    static String user(Req r) {
        String id = r.need("user_id");
        if (r.state.user(id) == null) throw Reply.fail(Reply.BAD_PARAM, "no user " + id);
        return id;
    }

    /** The request's order_id, if it is the request user's. */
    private static RepairOrders.Order own(RepairOrders ro, Req r) {
        String user = user(r);
        RepairOrders.Order o = ro.order(r.need("order_id"));
        if (o == null || !o.user_id.equals(user)) throw Reply.fail(Reply.BAD_PARAM, "no order " + r.get("order_id"));
        return o;
    }

    /** Field cat_id: "0" the first level (lev1), a first-level id its second level with the third (lev2 with lev3). */
    static Object categoryList(RepairOrders ro, Req r) {
        String catId = r.need("cat_id");
        Map<String, Object> out = new LinkedHashMap<>();
        synchronized (ro) {
            if (catId.equals("0")) {
                List<Object> lev1 = new ArrayList<>();
                for (com.google.gson.JsonElement e : ro.categories) lev1.add(map("cat_id", RepairOrders.str(e, "cat_id"), "cat_name", RepairOrders.str(e, "cat_name")));
                out.put("lev1", lev1);
                return out;
            }
            for (com.google.gson.JsonElement e : ro.categories) {
                if (!RepairOrders.str(e, "cat_id").equals(catId)) continue;
                List<Object> lev2 = new ArrayList<>();
                for (com.google.gson.JsonElement l2 : RepairOrders.array(e.getAsJsonObject(), "lev2")) {
                    List<Object> lev3 = new ArrayList<>();
                    for (com.google.gson.JsonElement l3 : RepairOrders.array(l2.getAsJsonObject(), "lev3")) {
                        lev3.add(map("cat_id", RepairOrders.str(l3, "cat_id"), "cat_name", RepairOrders.str(l3, "cat_name"),
                                "cat_img", RepairOrders.str(l3, "cat_img")));
                    }
                    lev2.add(map("cat_id", RepairOrders.str(l2, "cat_id"), "cat_name", RepairOrders.str(l2, "cat_name"), "lev3", lev3));
                }
                out.put("lev2", lev2);
                return out;
            }
        }
        throw Reply.fail(Reply.BAD_PARAM, "no category " + catId);
    }

    /** Fields keyword, region_id: the third-level categories whose name, or whose parents' name, has the keyword. */
    static Object catSearch(RepairOrders ro, Req r) {
        String kw = r.get("keyword").toLowerCase(Locale.ROOT);
        List<Object> list = new ArrayList<>();
        if (!kw.isEmpty()) {
            for (JsonObject c : ro.allLev3()) {
                String names = RepairOrders.str(c, "lev1_name") + "," + RepairOrders.str(c, "lev2_name") + "," + RepairOrders.str(c, "cat_name");
                if (!names.toLowerCase(Locale.ROOT).contains(kw)) continue;
                list.add(map("cat_id", RepairOrders.str(c, "cat_id"), "cat_name", RepairOrders.str(c, "cat_name"),
                        "cat_names", names, "cat_img", RepairOrders.str(c, "cat_img")));
            }
        }
        return Collections.singletonMap("list", list);
    }

    /**
     * Fields address_id, page_num, page_count. FixController sends the region id under
     * address_id and the user's address id under page_num (its three arguments fill the
     * interface's three fields in order), so the list is not paged: all repairmen of the region.
     */
    static Object repairmanList(RepairOrders ro, Req r) {
        String region = r.get("address_id");
        List<Object> list = new ArrayList<>();
        synchronized (ro) {
            for (JsonObject m : ro.repairmen(region)) {
                list.add(map("repairman_id", RepairOrders.str(m, "repairman_id"), "repairman_name", RepairOrders.str(m, "repairman_name")));
            }
        }
        return Collections.singletonMap("list", list);
    }

    /**
     * Multipart user_id, repair_cat_id (a third-level id, or an id path ending in one),
     * user_address_id, repairman_id ("0" any), time, describe, img1..imgN (at least one),
     * repair_service_id (a card service: no visit fee, the service is counted down), group_id,
     * stuff_id (the item of "my items" repaired).
     * Result order_id, order_sn.
     */
    static Object repair(RepairOrders ro, Req r) {
        String user = user(r);
        JsonObject cat = ro.lev3(r.need("repair_cat_id"));
        if (cat == null) throw Reply.fail(Reply.BAD_PARAM, "no category " + r.get("repair_cat_id"));
        Map<String, Object> a = SettingsEndpoints.address(r.state, user, r.need("user_address_id"));
        if (a == null) throw Reply.fail(Reply.BAD_PARAM, "no address " + r.get("user_address_id"));
        String describe = r.need("describe"), time = RepairOrders.seconds(r.need("time"));
        List<Req.Upload> pictures = new ArrayList<>();
        for (int i = 1; r.files.containsKey("img" + i); i++) pictures.add(r.files.get("img" + i));
        if (pictures.isEmpty()) throw Reply.fail(Reply.BAD_PARAM, "at least one picture");
        String region = a.get("city_id") == null || a.get("city_id").toString().isEmpty()
                ? r.state.user(user).region_id : a.get("city_id").toString();
        Map<String, Object> address = map("region_id", region, "user_name", a.get("user_name"), "mobile", a.get("mobile"),
                "nation_code", a.get("nation_code"), "address", String.valueOf(a.get("address")) + (a.get("sign_building") == null ? "" : " " + a.get("sign_building")),
                "remark", a.get("remark") == null ? "" : a.get("remark"));
        String serviceId = r.get("repair_service_id");
        double cardDeduction = 0;
        synchronized (ro) {
            if (!serviceId.isEmpty()) {
                CardEndpoints.use(r.state, user, serviceId, RepairOrders.str(cat, "cat_id"));
                JsonObject fee = ro.fee(region);
                cardDeduction = fee.has("price") ? fee.get("price").getAsDouble() : 0;
            }
            List<String> images = new ArrayList<>();
            long stamp = System.nanoTime();
            for (int i = 0; i < pictures.size(); i++) {
                String name = "repair_" + stamp + "_" + (i + 1) + ".jpg";
                r.state.putFile(name, pictures.get(i).contentType, pictures.get(i).bytes);
                images.add("files/" + name);
            }
            RepairOrders.Order o = ro.place(user, cat, address, region, r.get("repairman_id"), time, describe, images, serviceId, cardDeduction);
            o.stuff_id = r.get("stuff_id");
            return map("order_id", o.order_id, "order_sn", o.order_sn);
        }
    }

    /** Fields user_id, order_id: the order's repairman (name, headimg) to appraise; none before one took it. */
    static Object repairmanInfo(RepairOrders ro, Req r) {
        RepairOrders.Order o = own(ro, r);
        List<Object> list = new ArrayList<>();
        synchronized (ro) {
            JsonObject m = ro.repairman(o.repairman_id);
            if (m != null) {
                // the app rates the one who quoted and the one who repaired: here the same repairman did both
                for (int i = 0; i < 2; i++) {
                    list.add(map("repairman_id", o.repairman_id, "name", RepairOrders.str(m, "repairman_name"),
                            "headimg", r.url(RepairOrders.str(m, "headimg"))));
                }
            }
        }
        return Collections.singletonMap("list", list);
    }

    /** Tabs by field status: "0" all, "1" to pay, "2" to be served, "3" to appraise; paged. */
    static Object orderList(RepairOrders ro, Req r) {
        String user = user(r);
        Set<Integer> tab;
        switch (r.get("status")) {
            case "1": tab = new HashSet<>(Arrays.asList(2, 6, 10, 11)); break;
            case "2": tab = new HashSet<>(Arrays.asList(0, 1, 3, 4, 12, 14, 15, 16)); break;
            case "3": tab = new HashSet<>(Arrays.asList(5, 13)); break;
            default: tab = null;
        }
        List<Object> list = new ArrayList<>();
        synchronized (ro) {
            for (RepairOrders.Order o : ro.ordersOf(user)) {
                if (tab != null && !tab.contains(o.status)) continue;
                Map<String, Object> m = map("order_id", o.order_id, "order_sn", o.order_sn, "repair_method", "1",
                        "repair_status", o.status, "cat_name", o.cat_name, "repair_time", o.repair_time,
                        "address", o.address.get("address"), "total", Wallets.format(o.due()),
                        "material_count", o.materials.size(), "service_fee", Wallets.format(o.service_fee),
                        "region_id", o.region_id);
                if (!o.materials.isEmpty()) m.put("material_fee", Wallets.format(o.materialFee() + o.installFee()));
                list.add(m);
            }
        }
        return Collections.singletonMap("list", page(r, list));
    }

    /** OrderDetailBean's fields. */
    static Object orderInfo(Req r, RepairOrders.Order o) {
        RepairOrders ro = RepairOrders.of(r.state);
        synchronized (ro) {
            Map<String, Object> m = map("repair_status", o.status, "repair_method", "1", "repair_time", o.repair_time,
                    "cancel_time", o.cancel_time, "describe", o.describe, "order_sn", o.order_sn, "delivery_type", "",
                    "cat_name", o.cat_name, "repair_plan_name", o.plan_name, "pay_time", o.pay_time,
                    "arrival_time", o.arrival_time, "preset_time", o.preset_time, "preset_repair_time", o.preset_time,
                    "preset_arrival_time", o.preset_time, "finish_time", o.finish_time, "quote_time", o.quote_time,
                    "confirm_order", o.confirm_order, "remark", String.valueOf(o.address.getOrDefault("remark", "")),
                    "pay_amount", Wallets.format(o.status == RepairOrders.FEE_UNPAID ? o.due() : o.paid), "predict_repair_time", String.valueOf(o.predict_hours),
                    "practical_repair_time", o.practical_seconds);
            JsonObject man = ro.repairman(o.repairman_id);
            if (man != null) {
                m.put("quoter_info", map("repairman_id", o.repairman_id, "mobile", RepairOrders.str(man, "mobile"),
                        "nation_code", RepairOrders.str(man, "nation_code"), "repairman_name", RepairOrders.str(man, "repairman_name"),
                        "headimg", r.url(RepairOrders.str(man, "headimg")), "star", man.has("star") ? man.get("star").getAsFloat() : 0f,
                        "count", man.has("count") ? man.get("count").getAsInt() : 0,
                        "repairman_status", o.status == RepairOrders.ON_THE_WAY ? "1" : "0"));
            }
            List<Object> materials = new ArrayList<>();
            for (RepairOrders.Material x : o.materials) {
                materials.add(map("material_id", x.material_id, "material_name", x.material_name, "price", Wallets.format(x.price),
                        "num", String.valueOf(x.num), "install_price", Wallets.format(x.install_price), "delivery_fee", "0.00",
                        "img", x.img, "subtotal", Wallets.format(x.price * x.num + x.install_price)));
            }
            m.put("repair_material", materials.isEmpty() ? new ArrayList<>()
                    : Collections.singletonList(map("cat_name", o.cat_name, "repair_cat_name", o.plan_name, "material", materials)));
            m.put("pay_info", map("total", Wallets.format(o.due()), "service_fee", Wallets.format(o.service_fee),
                    "material_fee", Wallets.format(o.materialFee()), "install_fee", Wallets.format(o.installFee()),
                    "delivery_fee", "0.00", "extra_fee", "0.00", "card_deduction", Wallets.format(o.card_deduction),
                    "coupon_deduction", Wallets.format(o.coupon_deduction)));
            m.put("user_address", o.address);
            m.put("repair_address", map("user_name", o.address.get("user_name"), "mobile", o.address.get("mobile"),
                    "address", o.address.get("address"), "remark", o.address.getOrDefault("remark", "")));
            List<Object> images = new ArrayList<>();
            for (String i : o.images) images.add(map("source_path", i, "thumb_path", i));
            m.put("images", images);
            return m;
        }
    }

    /** page_num from 1 and page_count (15 when absent). */
    static <T> List<T> page(Req r, List<T> all) {
        int num = Math.max(1, (int) RepairOrders.parse(r.get("page_num"), 1)), count = Math.max(1, (int) RepairOrders.parse(r.get("page_count"), 15));
        int from = Math.min(all.size(), (num - 1) * count);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
