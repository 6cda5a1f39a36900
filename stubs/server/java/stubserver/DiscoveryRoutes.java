/* Stand-in backend (see StubServer): the discovery tab's play list with its filters, and the play labels by level. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class DiscoveryRoutes {

    static void register(StubServer s) {
        // Published plays by city (distid, "0" or empty for all), top label (firstTgaId), second labels
        // (secondTagIds, comma separated, any of them) and sort: 2 lowest price, 4 best score, else newest.
        s.routes.put("playouting/list", call -> {
            List<JsonObject> rows = StartRoutes.rows(s, "playOutings");
            String distid = call.param("distid");
            String firstTgaId = call.param("firstTgaId");
            List<String> seconds = call.param("secondTagIds").isEmpty() ? Arrays.asList() : Arrays.asList(call.param("secondTagIds").split(","));
            rows.removeIf(p -> p.get("status").getAsInt() != StartRoutes.PLAY_PUBLISHED
                    || (!distid.isEmpty() && !distid.equals("0") && !distid.equals(StartRoutes.str(p, "distid")))
                    || (!firstTgaId.isEmpty() && !topLabels(s, p).contains(firstTgaId))
                    || (!seconds.isEmpty() && !StartRoutes.hasAny(p.getAsJsonArray("secondTagIds"), seconds)));
            switch (call.param("sort")) {
                case "2":
                    rows.sort(Comparator.comparingDouble(p -> p.get("price").getAsDouble()));
                    break;
                case "4":
                    rows.sort(Comparator.comparingDouble(p -> -(p.has("score") ? p.get("score").getAsDouble() : 0)));
                    break;
                default:
                    rows.sort((a, b) -> StartRoutes.str(b, "createTime").compareTo(StartRoutes.str(a, "createTime")));
            }
            JsonArray page = new JsonArray();
            for (JsonElement p : StubServer.page(rows, call.param("pageNum"))) {
                page.add(StartRoutes.play(s, p.getAsJsonObject()));
            }
            return StubServer.ok(page, rows.size());
        });
        // level 1: the top labels in their order; level 2: the labels under parentId. A label without
        // the strongInsurance flag has none ("0").
        s.routes.put("playtags/list", call -> {
            String level = call.param("level");
            JsonArray labels = new JsonArray();
            List<JsonObject> rows = StartRoutes.rows(s, "playTags");
            rows.removeIf(t -> !level.equals(StartRoutes.str(t, "level"))
                    || ("2".equals(level) && !call.param("parentId").equals(StartRoutes.str(t, "topid"))));
            rows.sort(Comparator.comparingInt(t -> t.has("sort") ? t.get("sort").getAsInt() : 0));
            for (JsonObject t : rows) {
                JsonObject label = StartRoutes.copy(t);
                if (!label.has("strongInsurance")) {
                    label.addProperty("strongInsurance", "0");
                }
                labels.add(label);
            }
            return StubServer.ok(labels, labels.size());
        });
    }

    /** The top labels a play belongs to: its own firstTagId, or the parents of its second labels. */
    static List<String> topLabels(StubServer s, JsonObject play) {
        List<String> tops = new ArrayList<>();
        if (play.has("firstTagId")) {
            tops.add(StartRoutes.str(play, "firstTagId"));
        }
        for (JsonElement id : play.getAsJsonArray("secondTagIds")) {
            JsonObject tag = s.find("playTags", "id", id.getAsString());
            if (tag != null) {
                tops.add(StartRoutes.str(tag, "topid"));
            }
        }
        return tops;
    }
}
