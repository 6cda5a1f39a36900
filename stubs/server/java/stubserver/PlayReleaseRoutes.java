/* Stand-in backend (see StubServer): publishing a play (create, draft, submit for audit, its detail items, the fee-item
 * dictionary, hot cities) and managing one's own plays by status (delete, copy, withdraw, resubmit, offline). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class PlayReleaseRoutes {

    // Play statuses as the play manager screen names them.
    static final int DRAFT = 1, AUDIT_FAILED = 2, TO_AUDIT = 4, TO_PUBLISH = 8, PUBLISHED = 16, FINISHED = 32,
            OFFLINE_ASKED = 60, OFFLINE = 64;
    /** The form's fields, stored as sent (tag and fee-item ids as lists). */
    static final String[] FIELDS = {"title", "distid", "fsign", "reminder", "price", "otherIncludes", "unIncludes",
            "toplimit", "leastNum", "startTime", "endTime", "stopTime", "meetAddress"};

    static void register(StubServer s) {
        // A new play of the user under a top label: an empty draft.
        s.routes.put("playouting/create", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            if (s.find("playTags", "id", call.param("firstTagId")) == null) {
                return StubServer.failed("请选择玩法类型");
            }
            JsonObject play = new JsonObject();
            play.addProperty("id", newId(s, "playOutings", "p"));
            play.addProperty("createUid", call.uid);
            play.addProperty("createTime", OrderRoutes.now());
            play.addProperty("status", DRAFT);
            play.addProperty("firstTagId", call.param("firstTagId"));
            play.addProperty("distid", "-1");
            play.add("secondTagIds", new JsonArray());
            play.add("includesDid", new JsonArray());
            s.table("playOutings").add(play);
            JsonObject body = StubServer.ok();
            body.addProperty("playOutingId", play.get("id").getAsString());
            return body;
        });
        s.routes.put("playouting/savetodrafts", call -> save(s, call, DRAFT, "已存入草稿箱"));
        s.routes.put("playouting/savetoaudit", call -> save(s, call, TO_AUDIT, "已提交审核"));
        // The user's plays of one tab, newest first: all, toAudit, publish, finish, draft.
        s.routes.put("playouting/mylist", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            List<Integer> wanted;
            switch (call.param("searchStatus")) {
                case "toAudit":
                    wanted = Arrays.asList(AUDIT_FAILED, TO_AUDIT, TO_PUBLISH);
                    break;
                case "publish":
                    wanted = Arrays.asList(PUBLISHED, OFFLINE_ASKED);
                    break;
                case "finish":
                    wanted = Arrays.asList(FINISHED, OFFLINE);
                    break;
                case "draft":
                    wanted = Arrays.asList(DRAFT);
                    break;
                default:
                    wanted = null;
            }
            List<JsonObject> rows = StartRoutes.rows(s, "playOutings");
            rows.removeIf(p -> !call.uid.equals(StartRoutes.str(p, "createUid"))
                    || (wanted != null && !wanted.contains(p.get("status").getAsInt())));
            rows.sort(Comparator.comparing((JsonObject p) -> StartRoutes.str(p, "createTime")).reversed());
            int pageNum = call.param("pageNum").isEmpty() ? 1 : Integer.parseInt(call.param("pageNum"));
            JsonArray page = new JsonArray();
            for (JsonElement row : StubServer.page(rows, call.param("pageNum"))) {
                JsonObject p = StartRoutes.copy(row.getAsJsonObject());
                p.add("secondTagIds", tags(s, row.getAsJsonObject()));
                page.add(p);
            }
            JsonObject body = StubServer.ok(page, rows.size());
            body.addProperty("pageNum", pageNum);
            return body;
        });
        // A play with every form field (empty when never filled): the manage list opens the form with it, the play
        // page's chat sends its card.
        s.routes.put("playouting/getplayouting", call -> {
            JsonObject play = s.find("playOutings", "id", call.param("id"));
            if (play == null) {
                return StubServer.failed("玩法不存在");
            }
            JsonObject p = new JsonObject();
            for (String field : FIELDS) {
                p.addProperty(field, StartRoutes.str(play, field));
            }
            for (String field : new String[]{"id", "firstTagId", "distName", "status", "createTime"}) {
                p.addProperty(field, StartRoutes.str(play, field));
            }
            JsonObject top = s.find("playTags", "id", StartRoutes.str(play, "firstTagId"));
            p.addProperty("strongInsurance", top == null || !top.has("strongInsurance") ? "0" : StartRoutes.str(top, "strongInsurance"));
            p.add("secondTagIds", tags(s, play));
            JsonArray includes = new JsonArray();
            for (JsonElement id : list(play, "includesDid")) {
                JsonObject item = s.find("costIncludes", "id", id.getAsString());
                if (item != null) {
                    includes.add(item);
                }
            }
            p.add("includesDid", includes);
            JsonObject body = StubServer.ok();
            body.add("playOuting", p);
            return body;
        });
        // A draft or a refused play may be deleted, with its detail items.
        s.routes.put("playouting/delete", call -> move(s, call, Arrays.asList(DRAFT, AUDIT_FAILED), -1, "删除成功"));
        s.routes.put("playouting/applyaudit", call -> move(s, call, Arrays.asList(AUDIT_FAILED), TO_AUDIT, "已重新提交审核"));
        s.routes.put("playouting/revokeaudit", call -> move(s, call, Arrays.asList(TO_AUDIT, TO_PUBLISH), DRAFT, "已撤销审核"));
        s.routes.put("playouting/applyoffline", call -> move(s, call, Arrays.asList(PUBLISHED), OFFLINE_ASKED, "已申请下线"));
        // A new draft with the play's fields and detail items; its id in "id".
        s.routes.put("playouting/copy", call -> {
            JsonObject play = own(s, call);
            if (play == null) {
                return StubServer.failed("玩法不存在");
            }
            JsonObject copy = StartRoutes.copy(play);
            copy.addProperty("id", newId(s, "playOutings", "p"));
            copy.addProperty("status", DRAFT);
            copy.addProperty("createTime", OrderRoutes.now());
            copy.remove("recommend");
            copy.remove("score");
            s.table("playOutings").add(copy);
            for (JsonObject info : StartRoutes.rows(s, "playOutingInfos")) {
                if (StartRoutes.str(play, "id").equals(StartRoutes.str(info, "playOutingId"))) {
                    JsonObject c = StartRoutes.copy(info);
                    c.addProperty("id", newId(s, "playOutingInfos", "d"));
                    c.addProperty("playOutingId", copy.get("id").getAsString());
                    s.table("playOutingInfos").add(c);
                }
            }
            JsonObject body = StubServer.reply(StubServer.OK, "复制成功");
            body.addProperty("id", copy.get("id").getAsString());
            return body;
        });
        // A detail item of the user's play: a new one without id, else the one with that id changed.
        s.routes.put("playoutinginfo/create", call -> {
            JsonObject play = s.find("playOutings", "id", call.param("playOutingId"));
            if (call.uid == null || play == null || !call.uid.equals(StartRoutes.str(play, "createUid"))) {
                return StubServer.failed("玩法不存在");
            }
            JsonObject info = call.param("id").isEmpty() ? null : s.find("playOutingInfos", "id", call.param("id"));
            if (info == null) {
                info = new JsonObject();
                info.addProperty("id", newId(s, "playOutingInfos", "d"));
                info.addProperty("playOutingId", call.param("playOutingId"));
                s.table("playOutingInfos").add(info);
            }
            for (String field : new String[]{"content", "fsign", "address", "coorx", "coory"}) {
                info.addProperty(field, call.param(field));
            }
            JsonObject body = StubServer.ok();
            body.addProperty("id", info.get("id").getAsString());
            return body;
        });
        s.routes.put("playoutinginfo/list", call -> {
            List<JsonObject> rows = StartRoutes.rows(s, "playOutingInfos");
            rows.removeIf(i -> !call.param("playOutingId").equals(StartRoutes.str(i, "playOutingId")));
            return StubServer.ok(StubServer.page(rows, call.param("pageNo")), rows.size());
        });
        s.routes.put("playoutinginfo/delete", call -> {
            JsonObject info = s.find("playOutingInfos", "id", call.param("id"));
            JsonObject play = info == null ? null : s.find("playOutings", "id", StartRoutes.str(info, "playOutingId"));
            if (call.uid == null || play == null || !call.uid.equals(StartRoutes.str(play, "createUid"))) {
                return StubServer.failed("玩法详情不存在");
            }
            s.table("playOutingInfos").remove(info);
            return StubServer.reply(StubServer.OK, "删除成功");
        });
        // The fee items a play may include, heaviest first, in "list".
        s.routes.put("dictionary/costincludes", call -> {
            List<JsonObject> rows = StartRoutes.rows(s, "costIncludes");
            rows.sort(Comparator.comparingInt((JsonObject c) -> Integer.parseInt(StartRoutes.str(c, "weight"))).reversed());
            JsonObject body = StubServer.ok();
            body.add("list", StartRoutes.array(rows));
            return body;
        });
    }

    /** Stores the form's fields on the user's play, which must be a draft, and gives it the status. */
    private static JsonObject save(StubServer s, StubServer.Call call, int status, String message) {
        JsonObject play = own(s, call);
        if (play == null) {
            return StubServer.failed("玩法不存在");
        }
        if (play.get("status").getAsInt() != DRAFT) {
            return StubServer.failed("该玩法不能再修改");
        }
        for (String field : FIELDS) {
            play.addProperty(field, call.param(field));
        }
        JsonObject city = s.find("cities", "distId", call.param("distid"));
        play.addProperty("distName", city == null ? "" : StartRoutes.str(city, "cname"));
        play.add("secondTagIds", ids(call.param("secondTagIds")));
        play.add("includesDid", ids(call.param("includesDid")));
        play.addProperty("status", status);
        return StubServer.reply(StubServer.OK, message);
    }

    /** Moves the user's play from one of the statuses to another; to -1 deletes it with its detail items. */
    private static JsonObject move(StubServer s, StubServer.Call call, List<Integer> from, int to, String message) {
        JsonObject play = own(s, call);
        if (play == null) {
            return StubServer.failed("玩法不存在");
        }
        if (!from.contains(play.get("status").getAsInt())) {
            return StubServer.failed("当前状态不能进行此操作");
        }
        if (to == -1) {
            s.table("playOutings").remove(play);
            for (JsonObject info : StartRoutes.rows(s, "playOutingInfos")) {
                if (StartRoutes.str(play, "id").equals(StartRoutes.str(info, "playOutingId"))) {
                    s.table("playOutingInfos").remove(info);
                }
            }
        } else {
            play.addProperty("status", to);
        }
        return StubServer.reply(StubServer.OK, message);
    }

    /** The play named by "id" when the caller created it. */
    private static JsonObject own(StubServer s, StubServer.Call call) {
        JsonObject play = s.find("playOutings", "id", call.param("id"));
        return call.uid == null || play == null || !call.uid.equals(StartRoutes.str(play, "createUid")) ? null : play;
    }

    /** The play's second labels as {id, name}. */
    private static JsonArray tags(StubServer s, JsonObject play) {
        JsonArray tags = new JsonArray();
        for (JsonElement id : list(play, "secondTagIds")) {
            JsonObject tag = s.find("playTags", "id", id.getAsString());
            if (tag != null) {
                JsonObject t = new JsonObject();
                t.addProperty("id", StartRoutes.str(tag, "id"));
                t.addProperty("name", StartRoutes.str(tag, "name"));
                tags.add(t);
            }
        }
        return tags;
    }

    private static JsonArray list(JsonObject row, String key) {
        return row.has(key) && row.get(key).isJsonArray() ? row.getAsJsonArray(key) : new JsonArray();
    }

    /** Comma-separated ids (",4,9," as the form sends them) as a list. */
    private static JsonArray ids(String joined) {
        JsonArray ids = new JsonArray();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static String newId(StubServer s, String table, String prefix) {
        int n = s.table(table).size() + 1;
        while (s.find(table, "id", prefix + n) != null) {
            n++;
        }
        return prefix + n;
    }
}
