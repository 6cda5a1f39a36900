/*
 * Stand-in backend (see StubServer): travel notes. A note ("notes", status 1 being written, 2 finished) holds
 * days ("travels": photos, text, place, time), tags (second label names), comments ("comments", type "note")
 * and collections ("collections", type "2").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class NoteRoutes {

    static void register(StubServer s) {
        // The user's own notes, newest first.
        s.routes.put("travelsOutline/v2/myList", call -> call.uid == null ? StubServer.notLoggedIn() : list(s, call, call.uid));
        s.routes.put("travelsOutline/v2/hisList", call -> list(s, call, call.param("uid")));
        // The note the user is still writing (status 1), "" when none.
        s.routes.put("travelsOutline/isHaveUnfinished", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject body = StubServer.ok();
            body.addProperty("outlineId", "");
            for (JsonObject n : StartRoutes.rows(s, "notes")) {
                if (call.uid.equals(StartRoutes.str(n, "createUid")) && n.get("status").getAsInt() == 1) {
                    body.addProperty("outlineId", StartRoutes.str(n, "outlineId"));
                }
            }
            return body;
        });
        // A new note with its first day, or (outlineId given) one more day of the user's unfinished note.
        s.routes.put("travel/v2/publish", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject note;
            if (call.param("outlineId").isEmpty()) {
                if (call.param("title").trim().isEmpty()) {
                    return StubServer.failed("请输入足记标题");
                }
                note = new JsonObject();
                note.addProperty("outlineId", "n" + s.newToken().substring(0, 8));
                note.addProperty("title", call.param("title").trim());
                note.addProperty("summary", call.param("content"));
                note.addProperty("fsign", firstFsign(call.param("fsigns")));
                note.addProperty("createUid", call.uid);
                note.addProperty("createTime", OrderRoutes.now());
                note.addProperty("likeNum", 0);
                note.addProperty("commentNum", 0);
                note.addProperty("viewNum", 0);
                note.addProperty("status", 1);
                setTags(s, note, call.param("firstTags"), call.param("tags"));
                note.addProperty("showIndex", false);
                s.table("notes").add(note);
            } else {
                note = own(s, call, call.param("outlineId"));
                if (note == null || note.get("status").getAsInt() != 1) {
                    return StubServer.failed("该足记不可添加");
                }
            }
            JsonObject day = new JsonObject();
            day.addProperty("id", "t" + s.newToken().substring(0, 8));
            day.addProperty("outlineid", StartRoutes.str(note, "outlineId"));
            day.addProperty("fsigns", call.param("fsigns"));
            day.addProperty("textsign", call.param("content"));
            day.addProperty("address", call.param("address"));
            day.addProperty("showtime", call.param("showTime"));
            day.addProperty("coorx", call.param("coorX").isEmpty() ? 0 : Double.parseDouble(call.param("coorX")));
            day.addProperty("coory", call.param("coorY").isEmpty() ? 0 : Double.parseDouble(call.param("coorY")));
            day.addProperty("coortype", call.param("coorType"));
            day.addProperty("type", 1);
            day.addProperty("status", 1);
            day.addProperty("createtime", OrderRoutes.now());
            day.addProperty("createuid", call.uid);
            s.table("travels").add(day);
            JsonObject body = StubServer.reply(StubServer.OK, "发布成功");
            body.addProperty("outlineId", StartRoutes.str(note, "outlineId"));
            return body;
        });
        // Title, cover, status, its author's guide id, the tags with their ids and whether the user collected it.
        s.routes.put("travelsOutline/v2/outlineInfo", call -> {
            JsonObject note = s.find("notes", "outlineId", call.param("outlineId"));
            if (note == null) {
                return StubServer.failed("足记不存在");
            }
            JsonObject result = new JsonObject();
            result.addProperty("title", StartRoutes.str(note, "title"));
            result.addProperty("fsign", StartRoutes.str(note, "fsign"));
            result.addProperty("status", note.get("status").getAsInt());
            JsonArray tags = new JsonArray();
            for (JsonElement name : note.getAsJsonArray("tags")) {
                JsonObject label = s.find("playTags", "name", name.getAsString());
                JsonObject tag = new JsonObject();
                tag.addProperty("id", label == null ? "" : StartRoutes.str(label, "id"));
                tag.addProperty("name", name.getAsString());
                tag.addProperty("parentId", label == null ? "" : StartRoutes.str(label, "topid"));
                tags.add(tag);
            }
            JsonObject author = s.find("users", "uid", StartRoutes.str(note, "createUid"));
            JsonObject body = StubServer.ok(result, null);
            body.add("tags", tags);
            body.addProperty("guideId", author == null ? "" : StartRoutes.str(author, "guideId"));
            body.addProperty("isHaveRelation", collection(s, call.uid, "2", call.param("outlineId")) == null ? 1 : 2);
            return body;
        });
        s.routes.put("travelsOutline/v2/changeTags", call -> {
            JsonObject note = own(s, call, call.param("outlineId"));
            if (note == null) {
                return StubServer.failed("无权修改该足记");
            }
            setTags(s, note, call.param("firstTags"), call.param("tags"));
            return StubServer.ok();
        });
        s.routes.put("travelsOutline/changeTitle", call -> {
            JsonObject note = own(s, call, call.param("outlineId"));
            if (note == null) {
                return StubServer.failed("无权修改该足记");
            }
            note.addProperty("title", call.param("title"));
            return StubServer.ok();
        });
        // Every photo of the note's days, in order: the covers to choose from.
        s.routes.put("travel/getAllPictures", call -> {
            JsonArray pics = new JsonArray();
            for (JsonObject day : days(s, call.param("outlineId"))) {
                for (String fsign : StartRoutes.str(day, "fsigns").split(",")) {
                    if (!fsign.trim().isEmpty()) {
                        pics.add(fsign.trim());
                    }
                }
            }
            return StubServer.ok(pics, pics.size());
        });
        s.routes.put("travelsOutline/changeCoverImage", call -> {
            JsonObject note = own(s, call, call.param("outlineId"));
            if (note == null) {
                return StubServer.failed("无权修改该足记");
            }
            note.addProperty("fsign", call.param("fsign").trim());
            return StubServer.ok();
        });
        s.routes.put("travel/travelInfo", call -> {
            JsonObject day = s.find("travels", "id", call.param("tid"));
            if (day == null) {
                return StubServer.failed("该天足记不存在");
            }
            JsonObject body = StubServer.ok();
            body.add("travels", day);
            return body;
        });
        s.routes.put("travel/editTravel", call -> {
            JsonObject day = s.find("travels", "id", call.param("id"));
            if (day == null || own(s, call, StartRoutes.str(day, "outlineid")) == null) {
                return StubServer.failed("无权修改该足记");
            }
            for (String key : new String[]{"fsigns", "textsign", "address", "showtime"}) {
                day.addProperty(key, call.param(key));
            }
            for (String key : new String[]{"coorx", "coory"}) {
                if (!call.param(key).isEmpty()) {
                    day.addProperty(key, Double.parseDouble(call.param(key)));
                }
            }
            return StubServer.ok();
        });
        s.routes.put("travel/remove", call -> {
            JsonObject day = s.find("travels", "id", call.param("tid"));
            if (day == null || own(s, call, StartRoutes.str(day, "outlineid")) == null) {
                return StubServer.failed("无权删除该足记");
            }
            s.table("travels").remove(day);
            return StubServer.ok();
        });
        s.routes.put("travelsOutline/finished", call -> {
            JsonObject note = own(s, call, call.param("outlineId"));
            if (note == null) {
                return StubServer.failed("无权修改该足记");
            }
            note.addProperty("status", 2);
            return StubServer.ok();
        });
        // The note with its days and comments.
        s.routes.put("travelsOutline/deleteWholeTravels", call -> {
            JsonObject note = own(s, call, call.param("outlineId"));
            if (note == null) {
                return StubServer.failed("无权删除该足记");
            }
            s.table("notes").remove(note);
            for (JsonObject day : days(s, call.param("outlineId"))) {
                s.table("travels").remove(day);
            }
            for (JsonObject c : comments(s, call.param("outlineId"))) {
                s.table("comments").remove(c);
            }
            return StubServer.ok();
        });
        s.routes.put("invitation/getTravleDetailShare", call -> {
            JsonObject note = s.find("notes", "outlineId", call.param("outlineId"));
            if (note == null) {
                return StubServer.failed("足记不存在");
            }
            JsonObject share = new JsonObject();
            share.addProperty("title", StartRoutes.str(note, "title"));
            share.addProperty("summary", StartRoutes.str(note, "summary"));
            share.addProperty("fsign", StartRoutes.str(note, "fsign"));
            share.addProperty("url", "view/detail/detail.jsp?id=" + StartRoutes.str(note, "outlineId"));
            JsonObject body = StubServer.ok();
            body.add("share", share);
            return body;
        });
        // Collects the target (associatedType 1 guide, 2 note, 4 play) or, when collected, uncollects it.
        s.routes.put("user/inversionAssociate", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject row = collection(s, call.uid, call.param("associatedType"), call.param("associatedId"));
            boolean collected = row == null;
            if (row != null) {
                s.table("collections").remove(row);
            } else {
                row = new JsonObject();
                row.addProperty("uid", call.uid);
                row.addProperty("type", call.param("associatedType"));
                row.addProperty("targetId", call.param("associatedId"));
                row.addProperty("createTime", OrderRoutes.now());
                s.table("collections").add(row);
            }
            JsonObject body = StubServer.ok();
            body.addProperty("isHaveRelation", collected ? 2 : 1);
            return body;
        });
        // The note's page: its days with their photos, and a comment button for the app (AndroidWebView).
        s.pages.put("view/detail/detail.jsp", (name, call) -> page(s, call.param("id"), false));
        // The author's page of the note: each day with edit and delete buttons for the app.
        s.pages.put("view/detail/detailEdit.jsp", (name, call) -> page(s, call.param("id"), true));
        // Every label: the top ones in their order, each with its second labels (childrenResult).
        s.routes.put("playtags/alllist", call -> {
            List<JsonObject> tops = StartRoutes.rows(s, "playTags");
            tops.removeIf(t -> !"1".equals(StartRoutes.str(t, "level")));
            JsonArray result = new JsonArray();
            for (JsonObject t : tops) {
                JsonObject top = StartRoutes.copy(t);
                JsonArray children = new JsonArray();
                for (JsonObject c : StartRoutes.rows(s, "playTags")) {
                    if ("2".equals(StartRoutes.str(c, "level")) && StartRoutes.str(t, "id").equals(StartRoutes.str(c, "topid"))) {
                        children.add(c);
                    }
                }
                top.add("childrenResult", children);
                result.add(top);
            }
            return StubServer.ok(result, result.size());
        });
    }

    private static String page(StubServer s, String outlineId, boolean edit) {
        JsonObject note = s.find("notes", "outlineId", outlineId);
        if (note == null) {
            return "<html><body><p>足记不存在</p></body></html>";
        }
        JsonObject author = s.find("users", "uid", StartRoutes.str(note, "createUid"));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(StartRoutes.str(note, "title")))
                .append("</title><script>function delteJoury(deleting) { document.body.style.opacity = deleting ? 0.5 : 1; }</script></head><body>")
                .append("<h1>").append(esc(StartRoutes.str(note, "title"))).append("</h1>")
                .append("<p onclick=\"AndroidWebView.clickHead()\">").append(esc(author == null ? "" : StartRoutes.str(author, "nickname"))).append("</p>");
        for (JsonObject day : days(s, outlineId)) {
            String tid = esc(StartRoutes.str(day, "id"));
            html.append("<div id=\"").append(tid).append("\"><p>").append(esc(StartRoutes.str(day, "showtime"))).append(" ")
                    .append(esc(StartRoutes.str(day, "address"))).append("</p><p>").append(esc(StartRoutes.str(day, "textsign"))).append("</p>");
            for (String fsign : StartRoutes.str(day, "fsigns").split(",")) {
                if (!fsign.trim().isEmpty()) {
                    html.append("<img src=\"/api/").append(StubServer.IMAGES).append(esc(fsign.trim())).append("\">");
                }
            }
            if (edit) {
                html.append("<button onclick=\"AndroidWebView.clickEdit('").append(tid).append("')\">编辑</button>")
                        .append("<button onclick=\"AndroidWebView.clickDelete('").append(tid).append("')\">删除</button>");
            }
            html.append("</div>");
        }
        if (!edit) {
            html.append("<button onclick=\"AndroidWebView.clickComment()\">评论 ").append(comments(s, outlineId).size()).append("</button>");
        }
        return html.append("</body></html>").toString();
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** The notes of one author, newest first, a page of them in "note". */
    static JsonObject list(StubServer s, StubServer.Call call, String uid) {
        List<JsonObject> rows = StartRoutes.rows(s, "notes");
        rows.removeIf(n -> !uid.equals(StartRoutes.str(n, "createUid")));
        rows.sort((a, b) -> StartRoutes.str(b, "createTime").compareTo(StartRoutes.str(a, "createTime")));
        JsonArray page = new JsonArray();
        for (JsonElement n : StubServer.page(rows, call.param("pageNum"))) {
            page.add(StartRoutes.note(s, n.getAsJsonObject()));
        }
        JsonObject body = StubServer.ok();
        body.add("note", page);
        body.addProperty("resultCount", rows.size());
        return body;
    }

    /** The note when the caller wrote it. */
    private static JsonObject own(StubServer s, StubServer.Call call, String outlineId) {
        JsonObject note = s.find("notes", "outlineId", outlineId);
        return note != null && call.uid != null && call.uid.equals(StartRoutes.str(note, "createUid")) ? note : null;
    }

    static List<JsonObject> days(StubServer s, String outlineId) {
        List<JsonObject> rows = StartRoutes.rows(s, "travels");
        rows.removeIf(d -> !outlineId.equals(StartRoutes.str(d, "outlineid")));
        return rows;
    }

    private static List<JsonObject> comments(StubServer s, String outlineId) {
        List<JsonObject> rows = StartRoutes.rows(s, "comments");
        rows.removeIf(c -> !"note".equals(StartRoutes.str(c, "type")) || !outlineId.equals(StartRoutes.str(c, "targetId")));
        return rows;
    }

    static JsonObject collection(StubServer s, String uid, String type, String targetId) {
        for (JsonObject c : StartRoutes.rows(s, "collections")) {
            if (StartRoutes.str(c, "uid").equals(uid) && StartRoutes.str(c, "type").equals(type) && StartRoutes.str(c, "targetId").equals(targetId)) {
                return c;
            }
        }
        return null;
    }

    /** The names of the labels whose ids are listed (",id1,id2,"); an unknown id stands for itself. */
    static List<String> tagNames(StubServer s, String ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                JsonObject label = s.find("playTags", "id", id.trim());
                names.add(label == null ? id.trim() : StartRoutes.str(label, "name"));
            }
        }
        return names;
    }

    private static void setTags(StubServer s, JsonObject note, String firstTags, String tags) {
        JsonArray names = new JsonArray();
        for (String name : tagNames(s, tags)) {
            names.add(name);
        }
        note.add("tags", names);
        for (String id : firstTags.split(",")) {
            if (!id.trim().isEmpty()) {
                note.addProperty("firstTag", id.trim());
                break;
            }
        }
    }

    private static String firstFsign(String fsigns) {
        return fsigns.split(",")[0].trim();
    }
}
