/* Stand-in backend (see StubServer): find a guide (the guide list with its filters) and book one (hot cities, sights,
 * the dates a guide can serve, languages, the booking stored as an order, the tourist's booking still waiting). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class GuideRoutes {

    /** How many days ahead a booking can be made (the date picker's "30 days"). */
    static final int DAYS = 30;
    /** Order states in which the guide is taken on the order's dates: to pay, paid, travelling. */
    static final List<Integer> BUSY = Arrays.asList(2, 3, 6);

    static void register(StubServer s) {
        // Guides by sex (0 any), district (-1 any), language and free dates; orderBy 1 most served and best rated,
        // 2 best rated, 3 cheapest, 4 most served. Pages of PAGE_SIZE by pageNum.
        s.routes.put("guide/detailGuideList", call -> {
            String nickname = call.param("nickname");
            String tags = call.param("tags");
            PlayRoutes.remember(s, call, "guide", nickname);
            int sex = num(call.param("sex"), 0);
            int distId = num(call.param("distId"), -1);
            String languageId = call.param("languageId");
            List<String> dates = call.param("dateListStr").isEmpty() ? new ArrayList<>() : Arrays.asList(call.param("dateListStr").split(","));
            List<JsonObject> rows = StartRoutes.rows(s, "users");
            rows.removeIf(u -> str(u, "guideId").isEmpty()
                    || (!nickname.isEmpty() && !str(u, "nickname").contains(nickname))
                    || (!tags.isEmpty() && !PlayRoutes.guideTags(s, u).contains(tags))
                    || (sex != 0 && num(str(u, "sex"), 0) != sex)
                    || (distId != -1 && num(str(u, "distId"), 0) != distId)
                    || (!languageId.isEmpty() && !str(u, "languages").contains("," + languageId + ","))
                    || busy(s, str(u, "uid"), dates));
            Comparator<JsonObject> byScore = Comparator.comparingDouble(u -> -dbl(u, "score"));
            Comparator<JsonObject> byServed = Comparator.comparingDouble(u -> -dbl(u, "serviceNum"));
            switch (call.param("orderBy")) {
                case "2":
                    rows.sort(byScore);
                    break;
                case "3":
                    rows.sort(Comparator.comparingDouble(u -> dbl(u, "price")));
                    break;
                case "4":
                    rows.sort(byServed);
                    break;
                default:
                    rows.sort(byServed.thenComparing(byScore));
            }
            JsonArray page = new JsonArray();
            for (JsonElement u : StubServer.page(rows, call.param("pageNum"))) {
                page.add(guide(s, u.getAsJsonObject()));
            }
            return pageInfo(page, rows.size());
        });
        // The hottest cities first, "count" of them, each with how many guides serve it.
        s.routes.put("hotDistrict/hotDistrictList", call -> {
            List<JsonObject> rows = StartRoutes.rows(s, "cities");
            rows.removeIf(c -> !c.has("hot") || !c.get("hot").getAsBoolean());
            rows.sort(Comparator.comparingDouble(c -> -dbl(c, "weight")));
            JsonArray list = new JsonArray();
            for (JsonObject c : rows.subList(0, Math.min(rows.size(), num(call.param("count"), rows.size())))) {
                JsonObject city = StartRoutes.copy(c);
                city.addProperty("guideCount", UserRoutes.count(s, "users", "distId", str(c, "distId")));
                list.add(city);
            }
            JsonObject body = StubServer.ok();
            body.add("hotDistrictList", list);
            return body;
        });
        // Sights of a district ("diskId"), by words of the title. Pages of PAGE_SIZE by pageNum.
        s.routes.put("scenicSpots/scenicSpotsList", call -> {
            List<JsonObject> rows = StartRoutes.rows(s, "sights");
            rows.removeIf(p -> !str(p, "distId").equals(call.param("diskId")) || !str(p, "title").contains(call.param("title")));
            return pageInfo(StubServer.page(rows, call.param("pageNum")), rows.size());
        });
        // The DAYS days from "date": serviceStatus 1 with the price where the guide set one in his calendar, 2 where
        // an order takes him, 0 (free, no price) otherwise and for every day when no guide is named.
        s.routes.put("guide/calendar/list", call -> {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            Calendar date = Calendar.getInstance();
            try {
                date.setTime(day.parse(call.param("date")));
            } catch (ParseException e) {
                return StubServer.failed("日期格式有误");
            }
            JsonObject guide = call.param("guideId").isEmpty() ? null : s.find("users", "guideId", call.param("guideId"));
            JsonArray list = new JsonArray();
            for (int i = 0; i < DAYS; i++, date.add(Calendar.DAY_OF_MONTH, 1)) {
                String d = day.format(date.getTime());
                JsonObject cell = new JsonObject();
                cell.addProperty("isServicedate", d);
                cell.addProperty("serviceStatus", 0);
                if (guide != null) {
                    for (JsonElement e : s.table("calendar")) {
                        JsonObject set = e.getAsJsonObject();
                        if (str(set, "guideUid").equals(str(guide, "uid")) && str(set, "date").equals(d)) {
                            cell.addProperty("serviceStatus", 1);
                            cell.addProperty("price", (int) dbl(set, "price"));
                        }
                    }
                    if (busy(s, str(guide, "uid"), Arrays.asList(d))) {
                        cell.addProperty("serviceStatus", 2);
                    }
                }
                list.add(cell);
            }
            JsonObject body = StubServer.ok();
            body.add("dateList", list);
            return body;
        });
        // The languages a guide can be asked for, in their order. Pages of PAGE_SIZE by pageNum.
        s.routes.put("languageDistrict/languageDistrictListByDistId", call -> {
            JsonArray all = s.table("languages");
            return pageInfo(StubServer.page(all, call.param("pageNum")), all.size());
        });
        // A booking (orderType 1) stored as an order waiting for a guide to take it (nowStatus 1).
        s.routes.put("order/orderGuideByReserve", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject wish = call.param("userRequirements").isEmpty() ? new JsonObject()
                    : new JsonParser().parse(call.param("userRequirements")).getAsJsonObject();
            List<String> dates = call.param("dateListStr").isEmpty() ? new ArrayList<>() : Arrays.asList(call.param("dateListStr").split(","));
            if (num(str(wish, "city"), -1) == -1 || dates.isEmpty() || num(str(wish, "total"), 0) <= 0) {
                return StubServer.failed("请完善预约信息");
            }
            if (waiting(s, call.uid) != null) {
                return StubServer.failed("您有一个预约正在等待行家接单");
            }
            JsonObject order = booking(s, call, wish, dates, "");
            order.addProperty("requirementsId", "r" + str(order, "orderId").substring(1));
            order.addProperty("orderType", 1);
            s.table("orders").add(order);
            JsonObject body = StubServer.ok();
            body.addProperty("orderId", str(order, "orderId"));
            body.addProperty("requirementsId", str(order, "requirementsId"));
            return body;
        });
        // status 1: no booking of the user waits for a guide; otherwise status 2 and the newest such order.
        s.routes.put("order/userNewestOrderNotAccept", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject order = waiting(s, call.uid);
            JsonObject body = StubServer.ok();
            body.addProperty("status", order == null ? 1 : 2);
            if (order != null) {
                body.addProperty("orderId", str(order, "orderId"));
            }
            return body;
        });
    }

    /** The newest booking of the tourist that no guide has taken yet. */
    static JsonObject waiting(StubServer s, String uid) {
        JsonObject newest = null;
        for (JsonElement e : s.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (uid.equals(str(order, "uid")) && num(str(order, "orderType"), 0) == 1 && num(str(order, "nowStatus"), 0) == 1
                    && (newest == null || str(order, "createTime").compareTo(str(newest, "createTime")) >= 0)) {
                newest = order;
            }
        }
        return newest;
    }

    /** Whether an order takes the guide on any of the dates. */
    static boolean busy(StubServer s, String guideUid, List<String> dates) {
        for (JsonElement e : s.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!guideUid.equals(str(order, "guideUid")) || !BUSY.contains(num(str(order, "nowStatus"), 0))) {
                continue;
            }
            List<String> taken = new ArrayList<>();
            taken.add(str(order, "startDate"));
            if (order.has("dateList")) {
                order.getAsJsonArray("dateList").forEach(d -> taken.add(d.getAsString()));
            }
            for (String d : dates) {
                if (taken.contains(d)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A booking (a custom order waiting for its guide) from the tourist's wish: sights, dates, people, wishes. */
    static JsonObject booking(StubServer s, StubServer.Call call, JsonObject wish, List<String> dates, String guideUid) {
        JsonArray sights = new JsonArray();
        for (String sid : str(wish, "scenic").split(",")) {
            JsonObject sight = s.find("sights", "ssid", sid);
            if (sight != null) {
                sights.add(str(sight, "title"));
            }
        }
        if (!str(wish, "otherScenic").isEmpty()) {
            sights.add(str(wish, "otherScenic"));
        }
        JsonArray dateList = new JsonArray();
        dates.forEach(dateList::add);
        int next = s.table("orders").size() + 1;
        while (s.find("orders", "orderId", "o" + (3000 + next)) != null) {
            next++;
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "o" + (3000 + next));
        order.addProperty("orderCode", "TGP" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", next));
        order.addProperty("uid", call.uid);
        order.addProperty("guideUid", guideUid);
        order.addProperty("nowStatus", 1);
        order.addProperty("title", "");
        order.add("scenicList", sights);
        order.addProperty("totalPrice", 0.0);
        order.addProperty("totalPerson", num(str(wish, "total"), 0));
        order.addProperty("isBuyInsurance", 1);
        order.addProperty("startDate", dates.get(0));
        order.add("dateList", dateList);
        order.addProperty("headFsign", "");
        order.addProperty("distId", num(str(wish, "city"), -1));
        order.addProperty("sex", num(str(wish, "sex"), 0));
        order.addProperty("language", str(wish, "language"));
        order.addProperty("memo", str(wish, "memo"));
        order.addProperty("createTime", OrderRoutes.now());
        return order;
    }

    /** A guide as the list rows read it (bean Guide), its tags those of the plays it has published. */
    static JsonObject guide(StubServer s, JsonObject user) {
        JsonObject g = UserRoutes.guide(s, null, user);
        JsonArray tagList = new JsonArray();
        for (String id : PlayRoutes.guideTags(s, user)) {
            JsonObject tag = s.find("playTags", "id", id);
            if (tag != null) {
                tagList.add(str(tag, "name"));
            }
        }
        g.add("tagList", tagList);
        return g;
    }

    static JsonObject pageInfo(JsonArray list, int total) {
        JsonObject info = new JsonObject();
        info.add("list", list);
        info.addProperty("total", total);
        JsonObject body = StubServer.ok();
        body.add("pageInfo", info);
        body.addProperty("resultCount", total);
        return body;
    }

    static String str(JsonObject row, String key) {
        return StartRoutes.str(row, key);
    }

    static int num(String value, int otherwise) {
        try {
            return value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static double dbl(JsonObject row, String key) {
        return str(row, key).isEmpty() ? 0 : Double.parseDouble(str(row, key));
    }
}
