/* Stand-in backend (see StubServer): the mine tab's summary of the logged-in user (avatar, name, coins, notes, balance, expert state). */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class UserRoutes {

    static void register(StubServer s) {
        // MyInfoResponse reads everything from "user" (bean MineInfo).
        s.routes.put("user/myInfo", call -> {
            JsonObject user = call.uid == null ? null : s.find("users", "uid", call.uid);
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject info = new JsonObject();
            info.addProperty("headFsign", str(user, "headfsign"));
            info.addProperty("nickname", str(user, "nickname"));
            info.addProperty("guideId", str(user, "guideId"));
            info.addProperty("kekeCoin", user.has("kekeCoin") ? user.get("kekeCoin").getAsInt() : 0);
            info.addProperty("travelCount", count(s, "notes", "createUid", call.uid));
            info.addProperty("balance", balance(s, call.uid));
            // 0 never applied, 1 refused, 2 under review, 4 approved
            info.addProperty("isPass", user.has("isPass") ? user.get("isPass").getAsInt() : 0);
            JsonObject body = StubServer.ok();
            body.add("user", info);
            return body;
        });
    }

    static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    static int count(StubServer s, String table, String key, String value) {
        int n = 0;
        for (JsonElement e : s.table(table)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                n++;
            }
        }
        return n;
    }

    /** Income ("add") less withdrawals ("subtract"); a failed withdrawal (status 8) gives its money back. */
    static double balance(StubServer s, String uid) {
        double total = 0;
        for (JsonElement e : s.table("accountLogs")) {
            JsonObject log = e.getAsJsonObject();
            if (!uid.equals(str(log, "uid"))) {
                continue;
            }
            double price = log.get("price").getAsDouble();
            if ("add".equals(str(log, "action"))) {
                total += price;
            } else if ("subtract".equals(str(log, "action")) && log.get("status").getAsInt() != 8) {
                total -= price;
            }
        }
        return total;
    }
}
