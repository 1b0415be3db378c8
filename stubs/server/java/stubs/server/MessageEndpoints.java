// Stand-in for the app's backend (used by tests and the start runner): the user's system messages
// (client.php/V3/My/getMessageList, getMessageInfo, delMessage) and the articles of the message
// hub (Article/getArticleList), from the seed's "messages" and "articles".
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessageEndpoints {
    private final List<JsonObject> messages = new ArrayList<>();   // newest first
    private final List<JsonObject> articles = new ArrayList<>();

    private MessageEndpoints(String seedJson) {
        JsonObject seed = new JsonParser().parse(seedJson).getAsJsonObject();
        if (seed.has("messages")) for (JsonElement e : seed.getAsJsonArray("messages")) messages.add(e.getAsJsonObject());
        if (seed.has("articles")) for (JsonElement e : seed.getAsJsonArray("articles")) articles.add(e.getAsJsonObject());
    }

    public static void register(BackendServer s) {
        MessageEndpoints m = new MessageEndpoints(BackendState.readSeed());
        s.handle("My/getMessageList", m::list);
        s.handle("My/getMessageInfo", m::info);
        s.handle("My/delMessage", m::delete);
        s.handle("Article/getArticleList", m::articles);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String user(Req r) {
        String id = r.need("user_id");
        if (r.state.user(id) == null) throw Reply.fail(Reply.BAD_PARAM, "no user " + id);
        return id;
    }

    /** Fields page_num (from 1) and page_count; a page past the end has an empty list. */
    private static <T> List<T> page(Req r, List<T> all) {
        int num = Math.max(1, parse(r.get("page_num"), 1)), count = Math.max(1, parse(r.get("page_count"), 15));
        int from = Math.min(all.size(), (num - 1) * count);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** Fields user_id, page_num, page_count: the user's messages (msg_id, content_type, status "0" unread / "1" read, time). */
    synchronized Object list(Req r) {
        String userId = user(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages) {
            if (!str(m, "user_id").equals(userId)) continue;
            JsonObject row = new JsonObject();
            for (String k : new String[]{"msg_id", "content_type", "status", "time"}) row.add(k, m.get(k));
            out.add(row);
        }
        return java.util.Collections.singletonMap("list", page(r, out));
    }

    /** Fields user_id, msg_id: one of the user's messages, which is then read. */
    synchronized Object info(Req r) {
        String userId = user(r), id = r.need("msg_id");
        for (JsonObject m : messages) {
            if (str(m, "msg_id").equals(id) && str(m, "user_id").equals(userId)) {
                m.addProperty("status", "1");
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("content_type", m.get("content_type").getAsInt());
                for (String k : new String[]{"order_sn", "time", "info", "order_id"}) out.put(k, str(m, k));
                return out;
            }
        }
        throw Reply.fail(Reply.BAD_PARAM, "no message " + id);
    }

    /** Fields user_id, msg_id (ids joined by ","): deletes those of the user's messages. */
    synchronized Object delete(Req r) {
        String userId = user(r);
        Set<String> ids = new HashSet<>(Arrays.asList(r.need("msg_id").split(",")));
        messages.removeIf(m -> str(m, "user_id").equals(userId) && ids.contains(str(m, "msg_id")));
        return null;
    }

    /** Fields cat_id, region_id, page_num, page_count: the category's articles for the region (or for all regions). */
    synchronized Object articles(Req r) {
        String cat = r.need("cat_id"), region = r.get("region_id");
        JsonArray out = new JsonArray();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject a : articles) {
            String ar = str(a, "region_id");
            if (str(a, "cat_id").equals(cat) && (ar.isEmpty() || ar.equals(region))) hits.add(a);
        }
        for (JsonObject a : page(r, hits)) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"title", "add_time", "file_url"}) row.addProperty(k, str(a, k));
            row.addProperty("link", r.url(str(a, "link")));
            out.add(row);
        }
        return java.util.Collections.singletonMap("list", out);
    }
}
