/* Stand-in backend (see StubServer): the logged-in user's orders by state, as the order tabs ask for them. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

class OrderRoutes {

    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        // A tourist sees his own orders; "status" 4 is every open order, 8 waits for an evaluation, 16 is closed.
        s.routes.put("order/user/orderList", call -> call.uid == null ? StubServer.notLoggedIn()
                : page(s, call, "uid", statuses(call.param("status"), "0", true)));
        // A guide sees the orders made with him; status 2 (before the trip) is split by payStatus 1 unpaid / 2 paid.
        s.routes.put("order/guide/orderList", call -> call.uid == null ? StubServer.notLoggedIn()
                : page(s, call, "guideUid", statuses(call.param("status"), call.param("payStatus"), false)));
    }

    /** The nowStatus values (config.Constants NOWSTATUS_*) a tab's status/payStatus pair asks for. */
    static List<Integer> statuses(String status, String payStatus, boolean tourist) {
        switch (status) {
            case "2":
                return "1".equals(payStatus) ? Arrays.asList(1, 2) : "2".equals(payStatus) ? Arrays.asList(3) : Arrays.asList(1, 2, 3);
            case "4":
                return tourist ? Arrays.asList(1, 2, 3, 4, 6, 7) : Arrays.asList(4, 6, 7);
            case "8":
                return Arrays.asList(8);
            case "16":
                return Arrays.asList(5, 40, 100);
            default:
                return Arrays.asList();
        }
    }

    /** One page (pageNum from 1) of the caller's orders in the given states, with the names the list rows show. */
    static JsonObject page(StubServer s, StubServer.Call call, String owner, List<Integer> states) {
        int pageNum = call.param("pageNum").isEmpty() ? 1 : Integer.parseInt(call.param("pageNum"));
        JsonArray all = new JsonArray();
        for (JsonElement e : s.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (call.uid.equals(order.get(owner).getAsString()) && states.contains(order.get("nowStatus").getAsInt())) {
                all.add(listRow(s, order));
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i >= 0 && i < all.size() && i < pageNum * PAGE_SIZE; i++) {
            page.add(all.get(i));
        }
        return StubServer.ok(page, all.size());
    }

    static JsonObject listRow(StubServer s, JsonObject order) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> field : order.entrySet()) {
            row.add(field.getKey(), field.getValue());
        }
        String name = statusName(order.get("nowStatus").getAsInt());
        row.addProperty("nowStatusName", name);
        row.addProperty("statusName", name);
        row.addProperty("userName", nickname(s, order.get("uid").getAsString()));
        row.addProperty("guideName", nickname(s, order.get("guideUid").getAsString()));
        return row;
    }

    static String nickname(StubServer s, String uid) {
        JsonObject user = s.find("users", "uid", uid);
        return user == null || !user.has("nickname") ? "" : user.get("nickname").getAsString();
    }

    static String statusName(int nowStatus) {
        switch (nowStatus) {
            case 1: return "待接单";
            case 2: return "待支付";
            case 3: return "待出行";
            case 4: return "退款中";
            case 5: return "已退款";
            case 6: return "出行中";
            case 7: return "仲裁中";
            case 8: return "待评价";
            case 40: return "已完成";
            case 100: return "已取消";
            default: return "";
        }
    }
}
