/* Stand-in backend (see StubServer): the logged-in user's push notices and their read marks, the user behind an IM account,
 * and the journey tab's trips computed from the orders. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MessageRoutes {

    /** Orders that stand for a trip: paid and waiting (3), on the way (6), to evaluate (8), done (40). */
    static final List<Integer> TRIP_STATES = Arrays.asList(3, 6, 8, 40);

    static void register(StubServer s) {
        // Notices sent to the user, plus those sent to every user of the terminal (1 tourist, 2 guide); newest first.
        s.routes.put("pushMessageLog/pushMessageLogListByUid", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.table("pushMessages")) {
                JsonObject m = e.getAsJsonObject();
                String to = m.get("uid").getAsString();
                if (m.get("terminal").getAsString().equals(call.param("terminal")) && (to.isEmpty() || to.equals(call.uid))) {
                    mine.add(m);
                }
            }
            mine.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            int pageNum = call.param("pageNum").isEmpty() ? 1 : Integer.parseInt(call.param("pageNum"));
            JsonArray list = StubServer.page(mine, call.param("pageNum"));
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("pageNum", pageNum);
            pageInfo.addProperty("pageSize", StubServer.PAGE_SIZE);
            pageInfo.addProperty("total", mine.size());
            pageInfo.add("list", list);
            JsonObject body = StubServer.ok();
            body.add("pageInfo", pageInfo);
            return body;
        });
        // Marks one of the user's notices read (by the user: a notice to every user keeps one mark per reader) and
        // answers the state of the order it names, so the app opens the screen of that state.
        s.routes.put("pushMessageLog/readPushMessageLog", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject m = s.find("pushMessages", "id", call.param("id"));
            if (m == null || !(text(m, "uid").isEmpty() || text(m, "uid").equals(call.uid))) {
                return StubServer.failed("消息不存在");
            }
            if (!m.has("readBy")) {
                m.add("readBy", new JsonArray());
            }
            JsonPrimitive reader = new JsonPrimitive(call.uid);
            if (!m.getAsJsonArray("readBy").contains(reader)) {
                m.getAsJsonArray("readBy").add(reader);
            }
            JsonObject order = s.find("orders", "orderId", text(m, "objectId"));
            JsonObject body = StubServer.ok();
            body.addProperty("status", order == null ? 0 : order.get("nowStatus").getAsInt());
            return body;
        });
        // The user behind an IM account: uid, guide id and guide state (4 an approved guide).
        s.routes.put("guide/guideByChat", call -> {
            JsonObject user = s.find("users", "baichuanId", call.param("chatId"));
            if (user == null) {
                return StubServer.failed("用户不存在");
            }
            JsonObject body = StubServer.ok();
            body.addProperty("uid", text(user, "uid"));
            body.addProperty("guideId", text(user, "guideId"));
            body.addProperty("isPass", user.has("isPass") ? user.get("isPass").getAsInt() : 0);
            return body;
        });
        // The days of the month of "date" (yyyy-MM-dd) on which the user has a trip, as guide or as tourist.
        s.routes.put("order/travel/dateList", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            String month = call.param("date").length() >= 7 ? call.param("date").substring(0, 7) : "";
            JsonArray dates = new JsonArray();
            for (JsonObject order : trips(s, call.uid)) {
                String day = order.get("startDate").getAsString();
                if (day.startsWith(month + "-") && !dates.contains(order.get("startDate"))) {
                    dates.add(day);
                }
            }
            JsonObject body = StubServer.ok();
            body.add("dateList", dates);
            return body;
        });
        // The user's trips on "startDate", each with the people on the other side: a guide sees his tourist, a tourist his guide.
        s.routes.put("order/travle/userInfo", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            JsonArray products = new JsonArray();
            for (JsonObject order : trips(s, call.uid)) {
                if (!order.get("startDate").getAsString().equals(call.param("startDate"))) {
                    continue;
                }
                JsonObject plan = new JsonObject();
                // The tab names custom orders (orderType 1, 2) by their own type and a play (orderType 3) as type 4.
                int orderType = order.get("orderType").getAsInt();
                plan.addProperty("type", orderType == 1 || orderType == 2 ? orderType : 4);
                plan.addProperty("title", title(order));
                JsonArray people = new JsonArray();
                JsonObject other = s.find("users", "uid", order.get(call.uid.equals(order.get("guideUid").getAsString()) ? "uid" : "guideUid").getAsString());
                if (other != null) {
                    JsonObject person = new JsonObject();
                    person.addProperty("headFsign", text(other, "headfsign"));
                    person.addProperty("name", text(other, "nickname"));
                    person.addProperty("mobile", text(other, "username"));
                    person.addProperty("chatId", text(other, "baichuanId"));
                    people.add(person);
                }
                plan.add("userMapList", people);
                products.add(plan);
            }
            JsonObject body = StubServer.ok();
            body.add("productList", products);
            return body;
        });
    }

    /** The user's orders, as tourist or as guide, that stand for a trip. */
    static List<JsonObject> trips(StubServer s, String uid) {
        List<JsonObject> trips = new ArrayList<>();
        for (JsonElement e : s.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if ((uid.equals(text(order, "uid")) || uid.equals(text(order, "guideUid"))) && order.has("startDate")
                    && order.has("nowStatus") && TRIP_STATES.contains(order.get("nowStatus").getAsInt())) {
                trips.add(order);
            }
        }
        return trips;
    }

    /** A play order's title; a custom order has none and is named by its sights. */
    static String title(JsonObject order) {
        String title = text(order, "title");
        if (!title.isEmpty() || !order.has("scenicList")) {
            return title;
        }
        StringBuilder sights = new StringBuilder();
        for (JsonElement sight : order.getAsJsonArray("scenicList")) {
            sights.append(sights.length() > 0 ? "、" : "").append(sight.getAsString());
        }
        return sights.toString();
    }

    static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }
}
