/* Stand-in backend (see StubServer): the home feed (banner, recommended themes, guides, plays and notes, activity card) and the forgotten-password reset. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

class StartRoutes {

    /** Play status "published" (16), as the play manager screen names it. */
    static final int PLAY_PUBLISHED = 16;

    static void register(StubServer s) {
        // Online banners in their order.
        s.routes.put("activity/hotActivity", call -> {
            List<JsonObject> rows = rows(s, "banners");
            rows.removeIf(b -> !b.get("online").getAsBoolean());
            rows.sort(Comparator.comparingInt(b -> b.get("sort").getAsInt()));
            return StubServer.ok(array(rows), rows.size());
        });
        // The activity card whose dates hold today; isShow false when none does.
        s.routes.put("activity/v2/message", call -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonObject card = new JsonObject();
            card.addProperty("isShow", false);
            for (JsonObject c : rows(s, "activityCards")) {
                if (c.get("startDate").getAsString().compareTo(today) <= 0 && c.get("endDate").getAsString().compareTo(today) >= 0) {
                    card = copy(c);
                    card.addProperty("isShow", true);
                    break;
                }
            }
            JsonObject body = StubServer.ok();
            body.add("cardMessage", card);
            return body;
        });
        // Top-level play labels marked as recommended, in their order.
        s.routes.put("playtags/recommend", call -> {
            List<JsonObject> rows = rows(s, "playTags");
            rows.removeIf(t -> !"1".equals(str(t, "level")) || !"1".equals(str(t, "recommend")));
            rows.sort(Comparator.comparingInt(t -> t.get("sort").getAsInt()));
            return StubServer.ok(array(rows), rows.size());
        });
        // Recommended guides (the Guide bean) with the recommendation's own background and summary.
        s.routes.put("guideRecommend/guideRecommendList", call -> {
            List<JsonObject> rows = rows(s, "guideRecommends");
            rows.sort(Comparator.comparingInt(r -> r.get("sort").getAsInt()));
            JsonArray guides = new JsonArray();
            for (JsonObject r : rows) {
                JsonObject user = s.find("users", "guideId", r.get("guideId").getAsString());
                if (user == null) {
                    continue;
                }
                JsonObject g = UserRoutes.guide(s, null, user);
                g.addProperty("backgroundImg", str(r, "backgroundImg"));
                g.addProperty("summary", str(r, "summary"));
                guides.add(g);
            }
            JsonObject body = StubServer.ok();
            body.add("guideList", guides);
            return body;
        });
        // Published plays marked as recommended, newest first.
        s.routes.put("playouting/recommendlist", call -> {
            List<JsonObject> rows = rows(s, "playOutings");
            rows.removeIf(p -> p.get("status").getAsInt() != PLAY_PUBLISHED || !p.has("recommend") || !p.get("recommend").getAsBoolean());
            rows.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            JsonArray list = new JsonArray();
            for (JsonObject p : rows) {
                list.add(play(s, p));
            }
            return StubServer.ok(list, list.size());
        });
        // Notes (1 being written, 2 finished) by keyword, first tag and tags (second label ids, matched by
        // their names); showIndex=yes keeps those picked for the home page.
        // sort 2 (hot): most liked first, otherwise newest first. Pages of PAGE_SIZE by pageNum.
        // A search by keywords is kept in the caller's history.
        s.routes.put("travelsOutline/v2/list", call -> {
            List<JsonObject> rows = rows(s, "notes");
            String keywords = call.param("keywords");
            String firstTags = call.param("firstTags");
            List<String> tags = NoteRoutes.tagNames(s, call.param("tags"));
            PlayRoutes.remember(s, call, "travel", keywords);
            rows.removeIf(n -> (n.get("status").getAsInt() != 1 && n.get("status").getAsInt() != 2)
                    || (!keywords.isEmpty() && !str(n, "title").contains(keywords))
                    || (!firstTags.isEmpty() && !firstTags.equals(str(n, "firstTag")))
                    || (!tags.isEmpty() && !hasAny(n.getAsJsonArray("tags"), tags))
                    || ("yes".equals(call.param("showIndex")) && !n.get("showIndex").getAsBoolean()));
            if ("2".equals(call.param("sort"))) {
                rows.sort((a, b) -> b.get("likeNum").getAsInt() - a.get("likeNum").getAsInt());
            } else {
                rows.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            }
            JsonArray page = new JsonArray();
            for (JsonElement n : StubServer.page(rows, call.param("pageNum"))) {
                page.add(note(s, n.getAsJsonObject()));
            }
            JsonObject body = StubServer.ok();
            body.add("note", page);
            body.addProperty("resultCount", rows.size());
            return body;
        });
        // Reset code: only for a phone that has an account.
        s.routes.put("user/code_user_exist", call -> {
            String phone = call.param("phone");
            if (!phone.matches("1\\d{10}")) {
                return StubServer.failed("手机号格式不正确");
            }
            if (s.find("users", "username", phone) == null) {
                return StubServer.failed("该手机号未注册");
            }
            s.smsCodes.put(phone, s.newCode());
            return StubServer.reply(StubServer.OK, "验证码已发送");
        });
        // New password for the phone ("username") when the code it was sent matches.
        s.routes.put("user/forgotPassword", call -> {
            String phone = call.param("username");
            JsonObject user = s.find("users", "username", phone);
            String code = s.smsCodes.get(phone);
            if (user == null) {
                return StubServer.failed("该手机号未注册");
            }
            if (code == null || !code.equals(call.param("authCode"))) {
                return StubServer.failed("验证码错误");
            }
            if (!call.param("password").matches("[a-zA-Z0-9_]{6,20}")) {
                return StubServer.failed("密码格式有误");
            }
            s.smsCodes.remove(phone);
            user.addProperty("password", call.param("password"));
            return StubServer.reply(StubServer.OK, "密码修改成功");
        });
    }

    /** A play as PlayOuting reads it: its label objects and its creator's name and avatar. */
    static JsonObject play(StubServer s, JsonObject row) {
        JsonObject p = copy(row);
        JsonArray labels = new JsonArray();
        for (JsonElement id : row.getAsJsonArray("secondTagIds")) {
            JsonObject tag = s.find("playTags", "id", id.getAsString());
            if (tag != null) {
                labels.add(tag);
            }
        }
        p.add("secondTagIds", labels);
        JsonObject user = s.find("users", "uid", str(row, "createUid"));
        if (user != null) {
            p.addProperty("createrNickName", str(user, "nickname"));
            p.addProperty("createrHeadFsign", str(user, "headfsign"));
            p.addProperty("guideId", str(user, "guideId"));
        }
        return p;
    }

    /** A note as TravelNote reads it: its author's name, avatar and guide id, and the day it was written. */
    static JsonObject note(StubServer s, JsonObject row) {
        JsonObject n = copy(row);
        JsonObject user = s.find("users", "uid", str(row, "createUid"));
        if (user != null) {
            n.addProperty("userName", str(user, "nickname"));
            n.addProperty("userHeadFsign", str(user, "headfsign"));
            n.addProperty("guideId", str(user, "guideId"));
            n.addProperty("utype", str(user, "guideId").isEmpty() ? 2 : 1);
        }
        n.addProperty("showTime", str(row, "createTime").length() >= 10 ? str(row, "createTime").substring(0, 10) : "");
        n.addProperty("viewNumShow", row.has("viewNum") ? row.get("viewNum").getAsInt() : 0);
        return n;
    }

    static JsonObject copy(JsonObject row) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            c.add(e.getKey(), e.getValue());
        }
        return c;
    }

    static List<JsonObject> rows(StubServer s, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }

    static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    static boolean hasAny(JsonArray values, List<String> wanted) {
        if (values != null) {
            for (JsonElement v : values) {
                if (wanted.contains(v.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }
}
