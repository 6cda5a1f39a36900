/*
 * Stand-in backend (see StubServer): a play's page with what it offers (like, collect, comments), the
 * searches of plays, notes and guides with their hot labels and each user's search history, the hot
 * cities of the city picker, and whether the user left a note unfinished.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PlayRoutes {

    static void register(StubServer s) {
        // The second labels most used by the module's items: published plays (also for guides, by their plays) or
        // finished notes (status 2).
        s.routes.put("playtags/v2/hotlist", call -> {
            Map<String, Integer> uses = new HashMap<>();
            if ("travelOutline".equals(call.param("module"))) {
                for (JsonObject n : StartRoutes.rows(s, "notes")) {
                    for (JsonElement name : n.getAsJsonArray("tags")) {
                        JsonObject tag = s.find("playTags", "name", name.getAsString());
                        if (tag != null && n.get("status").getAsInt() == 2) {
                            uses.merge(StartRoutes.str(tag, "id"), 1, Integer::sum);
                        }
                    }
                }
            } else {
                for (JsonObject p : StartRoutes.rows(s, "playOutings")) {
                    for (JsonElement id : p.getAsJsonArray("secondTagIds")) {
                        if (p.get("status").getAsInt() == StartRoutes.PLAY_PUBLISHED) {
                            uses.merge(id.getAsString(), 1, Integer::sum);
                        }
                    }
                }
            }
            List<JsonObject> tags = StartRoutes.rows(s, "playTags");
            tags.removeIf(t -> !uses.containsKey(StartRoutes.str(t, "id")));
            tags.sort(Comparator.comparingInt(t -> -uses.get(StartRoutes.str(t, "id"))));
            List<JsonObject> hot = tags.subList(0, Math.min(8, tags.size()));
            return StubServer.ok(StartRoutes.array(hot), hot.size());
        });
        // The caller's searches of one module, newest first.
        s.routes.put("historySearch/list", call -> {
            List<JsonObject> rows = history(s, call, call.param("searchModular"));
            rows.sort((a, b) -> StartRoutes.str(b, "createTime").compareTo(StartRoutes.str(a, "createTime")));
            return StubServer.ok(StubServer.page(rows, call.param("pageNo")), rows.size());
        });
        s.routes.put("historySearch/reset", call -> {
            List<JsonObject> rows = history(s, call, call.param("searchModular"));
            for (JsonObject row : rows) {
                s.table("searchHistory").remove(row);
            }
            return StubServer.ok();
        });
        // Published plays whose title, place, creator or a label holds the keyword, and that carry
        // the label tgaId when given; newest first.
        s.routes.put("playouting/search", call -> {
            String keyword = call.param("keyword");
            String tgaId = call.param("tgaId");
            remember(s, call, "playOuting", keyword);
            List<JsonObject> rows = StartRoutes.rows(s, "playOutings");
            rows.removeIf(p -> p.get("status").getAsInt() != StartRoutes.PLAY_PUBLISHED
                    || (!keyword.isEmpty() && !playText(s, p).contains(keyword))
                    || (!tgaId.isEmpty() && !StartRoutes.hasAny(p.getAsJsonArray("secondTagIds"), Arrays.asList(tgaId))
                    && !DiscoveryRoutes.topLabels(s, p).contains(tgaId)));
            rows.sort((a, b) -> StartRoutes.str(b, "createTime").compareTo(StartRoutes.str(a, "createTime")));
            JsonArray page = new JsonArray();
            for (JsonElement p : StubServer.page(rows, call.param("pageNum"))) {
                page.add(StartRoutes.play(s, p.getAsJsonObject()));
            }
            JsonObject body = StubServer.ok(page, rows.size());
            body.addProperty("resultType", 1);
            return body;
        });
        // Likes (of a note or a play, by its id) switch on and off per user.
        s.routes.put("travelsOutline/like", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            String target = call.param("outlineId");
            if (s.find("notes", "outlineId", target) == null && s.find("playOutings", "id", target) == null) {
                return StubServer.failed("内容不存在");
            }
            JsonObject like = mine(s, "likes", call.uid, "targetId", target);
            if (like == null) {
                like = new JsonObject();
                like.addProperty("uid", call.uid);
                like.addProperty("targetId", target);
                s.table("likes").add(like);
            } else {
                s.table("likes").remove(like);
            }
            JsonObject note = s.find("notes", "outlineId", target);
            if (note != null) {
                note.addProperty("likeNum", note.get("likeNum").getAsInt() + (mine(s, "likes", call.uid, "targetId", target) == null ? -1 : 1));
            }
            JsonObject body = StubServer.ok();
            body.addProperty("isLike", mine(s, "likes", call.uid, "targetId", target) != null);
            body.addProperty("likeNum", likes(s, target));
            return body;
        });
        // The comments of a note or a play (outlineId), oldest first, with their author and the author replied to.
        s.routes.put("travelsComment/list", call -> {
            List<JsonObject> rows = StartRoutes.rows(s, "comments");
            rows.removeIf(c -> !call.param("outlineId").equals(StartRoutes.str(c, "targetId")));
            rows.sort(Comparator.comparing(c -> StartRoutes.str(c, "createTime")));
            JsonArray list = new JsonArray();
            for (JsonElement c : StubServer.page(rows, call.param("pageNo"))) {
                list.add(comment(s, c.getAsJsonObject()));
            }
            return StubServer.ok(list, rows.size());
        });
        s.routes.put("travelsComment/insert", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            String target = call.param("outlineId");
            JsonObject note = s.find("notes", "outlineId", target);
            if (note == null && s.find("playOutings", "id", target) == null) {
                return StubServer.failed("内容不存在");
            }
            if (call.param("content").trim().isEmpty()) {
                return StubServer.failed("评论不能为空");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", "c" + s.newToken().substring(0, 8));
            row.addProperty("type", note != null ? "note" : "play");
            row.addProperty("targetId", target);
            row.addProperty("uid", call.uid);
            row.addProperty("parentId", call.param("parentId"));
            row.addProperty("content", call.param("content"));
            row.addProperty("createTime", OrderRoutes.now());
            s.table("comments").add(row);
            if (note != null) {
                note.addProperty("commentNum", note.get("commentNum").getAsInt() + 1);
            }
            return StubServer.ok();
        });
        // The play's page: what it is, its likes, whether the caller collected it, its comments, and
        // the buttons that call the app's bridge (AndroidWebView).
        s.pages.put("view/detail/play_detail.jsp", (name, call) -> {
            JsonObject row = s.find("playOutings", "id", call.param("playOutingId"));
            if (row == null) {
                return "<html><head><meta charset=\"utf-8\"><title>玩法</title></head><body><p>玩法不存在</p></body></html>";
            }
            JsonObject p = StartRoutes.play(s, row);
            String id = StartRoutes.str(p, "id");
            StringBuilder labels = new StringBuilder();
            for (JsonElement tag : p.getAsJsonArray("secondTagIds")) {
                labels.append("<span class=\"tag\">").append(esc(StartRoutes.str(tag.getAsJsonObject(), "name"))).append("</span>");
            }
            JsonObject creator = s.find("users", "uid", StartRoutes.str(p, "createUid"));
            String chatId = creator == null ? "" : StartRoutes.str(creator, "baichuanId");
            StringBuilder comments = new StringBuilder();
            for (JsonObject c : StartRoutes.rows(s, "comments")) {
                if (id.equals(StartRoutes.str(c, "targetId"))) {
                    JsonObject shown = comment(s, c);
                    comments.append("<li>").append(esc(StartRoutes.str(shown, "creator"))).append(": ")
                            .append(esc(StartRoutes.str(shown, "content"))).append("</li>");
                }
            }
            boolean isCollected = call.uid != null && NoteRoutes.collection(s, call.uid, "4", id) != null;
            String share = "view/detail/play_detail.jsp?playOutingId=" + id + "&interior=2";
            return "<html><head><meta charset=\"utf-8\"><title>" + esc(StartRoutes.str(p, "title")) + "</title>\n"
                    + "<script>var play_detail = {isCollect: function () { location.reload(); }};</script></head><body>\n"
                    + "<h1 id=\"title\">" + esc(StartRoutes.str(p, "title")) + "</h1>\n"
                    + "<p id=\"place\">" + esc(StartRoutes.str(p, "distName")) + "</p>\n"
                    + "<p id=\"price\">¥" + esc(StartRoutes.str(p, "price")) + "</p>\n"
                    + "<p id=\"labels\">" + labels + "</p>\n"
                    + "<p id=\"creator\"><a href=\"javascript:AndroidWebView.clickHead('" + js(StartRoutes.str(p, "guideId")) + "','"
                    + js(StartRoutes.str(p, "createUid")) + "')\">" + esc(StartRoutes.str(p, "createrNickName")) + "</a></p>\n"
                    + "<p id=\"likes\">赞 " + likes(s, id) + "</p>\n"
                    + "<p id=\"collect\">" + (isCollected ? "已收藏" : "未收藏") + "</p>\n"
                    + "<button onclick=\"AndroidWebView.clickLike()\">点赞</button>\n"
                    + "<button onclick=\"AndroidWebView.clickCollect()\">收藏</button>\n"
                    + "<button onclick=\"AndroidWebView.clickComment()\">评论</button>\n"
                    + "<button onclick=\"AndroidWebView.clickContact('" + js(chatId) + "','" + js(StartRoutes.str(p, "createUid")) + "')\">咨询</button>\n"
                    + "<button onclick=\"AndroidWebView.clickShare('" + js(StartRoutes.str(p, "fsign")) + "','" + js(StartRoutes.str(p, "distName"))
                    + "','" + js(share) + "','" + js(StartRoutes.str(p, "title")) + "')\">分享</button>\n"
                    + "<button onclick=\"AndroidWebView.clickReserve('" + js(StartRoutes.str(p, "createUid")) + "')\">预订</button>\n"
                    + "<ul id=\"comments\">" + comments + "</ul>\n"
                    + "</body></html>\n";
        });
    }

    /** Stores a search under its owner (the user, else the device); the same words again move to the top. */
    static void remember(StubServer s, StubServer.Call call, String modular, String content) {
        if (content == null || content.trim().isEmpty()) {
            return;
        }
        for (JsonObject row : history(s, call, modular)) {
            if (content.trim().equals(StartRoutes.str(row, "content"))) {
                s.table("searchHistory").remove(row);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("owner", owner(call));
        row.addProperty("searchModular", modular);
        row.addProperty("content", content.trim());
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
        s.table("searchHistory").add(row);
    }

    private static String owner(StubServer.Call call) {
        return call.uid != null ? "uid:" + call.uid : "device:" + call.param("device");
    }

    private static List<JsonObject> history(StubServer s, StubServer.Call call, String modular) {
        List<JsonObject> rows = StartRoutes.rows(s, "searchHistory");
        rows.removeIf(h -> !owner(call).equals(StartRoutes.str(h, "owner")) || !modular.equals(StartRoutes.str(h, "searchModular")));
        return rows;
    }

    private static String playText(StubServer s, JsonObject row) {
        JsonObject p = StartRoutes.play(s, row);
        StringBuilder text = new StringBuilder(StartRoutes.str(p, "title")).append(' ')
                .append(StartRoutes.str(p, "distName")).append(' ').append(StartRoutes.str(p, "createrNickName"));
        for (JsonElement tag : p.getAsJsonArray("secondTagIds")) {
            text.append(' ').append(StartRoutes.str(tag.getAsJsonObject(), "name"));
        }
        return text.toString();
    }

    /** The labels of the guide's published plays. */
    static List<String> guideTags(StubServer s, JsonObject user) {
        List<String> tags = new ArrayList<>();
        for (JsonObject p : StartRoutes.rows(s, "playOutings")) {
            if (StartRoutes.str(user, "uid").equals(StartRoutes.str(p, "createUid")) && p.get("status").getAsInt() == StartRoutes.PLAY_PUBLISHED) {
                for (JsonElement id : p.getAsJsonArray("secondTagIds")) {
                    tags.add(id.getAsString());
                }
            }
        }
        return tags;
    }

    /** A comment as NoteComment reads it: its author, and the author of the comment it answers (none for a top-level one). */
    private static JsonObject comment(StubServer s, JsonObject row) {
        JsonObject c = new JsonObject();
        c.addProperty("id", StartRoutes.str(row, "id"));
        JsonObject user = s.find("users", "uid", StartRoutes.str(row, "uid"));
        c.addProperty("creator", user == null ? "" : StartRoutes.str(user, "nickname"));
        c.addProperty("creatorHeadsign", user == null ? "" : StartRoutes.str(user, "headfsign"));
        JsonObject parent = StartRoutes.str(row, "parentId").isEmpty() ? null : s.find("comments", "id", StartRoutes.str(row, "parentId"));
        JsonObject replied = parent == null ? null : s.find("users", "uid", StartRoutes.str(parent, "uid"));
        if (replied != null) {
            c.addProperty("replyUser", StartRoutes.str(replied, "nickname"));
        }
        c.addProperty("content", StartRoutes.str(row, "content"));
        c.addProperty("createTime", StartRoutes.str(row, "createTime"));
        return c;
    }

    private static JsonObject mine(StubServer s, String table, String uid, String key, String value) {
        for (JsonObject row : StartRoutes.rows(s, table)) {
            if (uid.equals(StartRoutes.str(row, "uid")) && value.equals(StartRoutes.str(row, key))) {
                return row;
            }
        }
        return null;
    }

    private static int likes(StubServer s, String targetId) {
        int count = 0;
        for (JsonObject row : StartRoutes.rows(s, "likes")) {
            if (targetId.equals(StartRoutes.str(row, "targetId"))) {
                count++;
            }
        }
        return count;
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String js(String text) {
        return esc(text.replace("\\", "\\\\").replace("'", "\\'"));
    }
}
