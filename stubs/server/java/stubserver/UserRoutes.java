/* Stand-in backend (see StubServer): the mine tab: the user's summary, profile fields, guide application, album,
   homepage, collections, travellers and the booking made from a homepage, all kept in the users/collections/
   travellers/guidePhotos/orders tables. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;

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
        // The profile hub's single-field edits: user/userInfo/<field> with {"<field>": value}.
        for (String field : Arrays.asList("headfsign", "distId", "nickname", "sex", "signature", "realname", "cardNo",
                "guideNo", "summary", "languages")) {
            s.routes.put("user/userInfo/" + field, call -> {
                JsonObject user = me(s, call);
                if (user == null) {
                    return StubServer.notLoggedIn();
                }
                String value = call.param(field).trim();
                if (value.isEmpty()) {
                    return StubServer.failed("内容不能为空");
                }
                user.addProperty(field, value);
                return StubServer.ok();
            });
        }
        s.routes.put("user/userInfo/tags", call -> {
            JsonObject user = me(s, call);
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            user.addProperty("tags", call.param("tags"));
            return StubServer.ok();
        });
        s.routes.put("user/update/backgroundImg", call -> {
            JsonObject user = me(s, call);
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            user.addProperty("backgroundImg", call.param("fsign"));
            return StubServer.ok();
        });
        // A guide's page: the own one, or another's by guideId (isHaveRelation 2 when the caller collected him).
        s.routes.put("guide/detailCurrentGuide", call -> {
            JsonObject user = me(s, call);
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            return str(user, "guideId").isEmpty() ? StubServer.failed("您还不是行家") : guideReply(s, call, user);
        });
        s.routes.put("guide/detailGuide", call -> {
            JsonObject user = call.param("id").isEmpty() ? null : s.find("users", "guideId", call.param("id"));
            return user == null ? StubServer.failed("行家不存在") : guideReply(s, call, user);
        });
        s.routes.put("user/customerUserByUid", call -> {
            JsonObject user = s.find("users", "uid", call.param("uid"));
            if (user == null) {
                return StubServer.failed("用户不存在");
            }
            JsonObject info = new JsonObject();
            for (String key : Arrays.asList("baichuanId", "nickname", "backgroundImg", "headfsign", "sex", "signature")) {
                info.addProperty(key, str(user, key));
            }
            JsonObject body = StubServer.ok();
            body.add("user", info);
            return body;
        });
        // The note labels a user may pick (personTags: id, value).
        s.routes.put("dictionary/tags", call -> {
            JsonObject body = StubServer.ok();
            body.add("list", s.table("personTags"));
            return body;
        });
        // Applying to become a guide: the form's fields go on the user's row, which waits for review (isPass 2).
        s.routes.put("user/applyGuide", call -> {
            JsonObject user = me(s, call);
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            for (String key : Arrays.asList("realname", "sex", "distId", "languages", "tags", "summary")) {
                user.addProperty(key, call.param(key));
            }
            user.addProperty("isPass", 2);
            return StubServer.ok();
        });
        s.routes.put("user/userApplyInfo", call -> {
            JsonObject user = me(s, call);
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject info = new JsonObject();
            info.addProperty("realname", str(user, "realname"));
            info.addProperty("cardNo", str(user, "cardNo"));
            info.addProperty("sex", str(user, "sex").isEmpty() ? 0 : Integer.parseInt(str(user, "sex")));
            JsonObject district = new JsonObject();
            district.addProperty("id", str(user, "distId"));
            district.addProperty("cnname", cityName(s, str(user, "distId")));
            info.add("district", district);
            info.add("languagesList", languages(s, user));
            info.add("tagsList", tags(s, user));
            info.addProperty("summary", str(user, "summary"));
            JsonObject body = StubServer.ok();
            body.add("userInfo", info);
            return body;
        });
        // A homepage's tabs. Its plays: the user's published ones, newest first.
        s.routes.put("playouting/hislist", call -> {
            List<JsonObject> rows = StartRoutes.rows(s, "playOutings");
            rows.removeIf(p -> !call.param("uid").equals(str(p, "createUid")) || p.get("status").getAsInt() != StartRoutes.PLAY_PUBLISHED);
            rows.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            JsonArray list = new JsonArray();
            for (JsonObject p : rows) {
                list.add(StartRoutes.play(s, p));
            }
            return StubServer.ok(StubServer.page(list, call.param("pageNum")), list.size());
        });
        // A tourist's homepage: the evaluations he wrote, newest first.
        s.routes.put("evaluation/evaluationListByUid", call -> {
            JsonArray all = new JsonArray();
            JsonArray rows = s.table("evaluations");
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (call.param("uid").equals(str(rows.get(i).getAsJsonObject(), "uid"))) {
                    all.add(OrderRoutes.evaluationRow(s, rows.get(i).getAsJsonObject()));
                }
            }
            return GuideRoutes.pageInfo(StubServer.page(all, call.param("pageNum")), all.size());
        });
        s.routes.put("user/associateGuideList", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            JsonArray list = new JsonArray();
            for (String id : collectedIds(s, call.uid, "1")) {
                JsonObject user = s.find("users", "guideId", id);
                if (user != null) {
                    list.add(guide(s, call.uid, user));
                }
            }
            JsonArray page = StubServer.page(list, call.param("pageNum"));
            return GuideRoutes.pageInfo(page, list.size());
        });
        s.routes.put("user/associatePlayOuting", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            JsonArray list = new JsonArray();
            for (String id : collectedIds(s, call.uid, "4")) {
                JsonObject play = s.find("playOutings", "id", id);
                if (play != null) {
                    list.add(StartRoutes.play(s, play));
                }
            }
            return StubServer.ok(StubServer.page(list, call.param("pageNum")), list.size());
        });
        s.routes.put("user/v2/associateTravelList", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            JsonArray list = new JsonArray();
            for (String id : collectedIds(s, call.uid, "2")) {
                JsonObject note = s.find("notes", "outlineId", id);
                if (note != null) {
                    list.add(StartRoutes.note(s, note));
                }
            }
            return GuideRoutes.pageInfo(StubServer.page(list, call.param("pageNum")), list.size());
        });
        s.routes.put("topcontacts/delete", call -> {
            JsonObject row = call.uid == null ? null : s.find("travellers", "id", call.param("id"));
            if (row == null || !str(row, "uid").equals(call.uid)) {
                return StubServer.failed("出行人不存在");
            }
            s.table("travellers").remove(row);
            return StubServer.ok();
        });
        // Adds a traveller (no id) or changes one (id): name, document type and number, phone.
        s.routes.put("topcontacts/save", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            if (call.param("uname").trim().isEmpty()) {
                return StubServer.failed("姓名不能为空");
            }
            JsonObject row;
            if (call.param("id").isEmpty()) {
                row = new JsonObject();
                row.addProperty("id", "tu" + s.newToken().substring(0, 8));
                row.addProperty("uid", call.uid);
                s.table("travellers").add(row);
            } else {
                row = s.find("travellers", "id", call.param("id"));
                if (row == null || !str(row, "uid").equals(call.uid)) {
                    return StubServer.failed("出行人不存在");
                }
            }
            for (String key : Arrays.asList("uname", "type", "idcardno", "mobile")) {
                row.addProperty(key, call.param(key));
            }
            return StubServer.ok();
        });
        // The guide's album: fsignString "a, b" adds photos (at most 9), delete by id.
        s.routes.put("guidePhoto/insert", call -> {
            JsonObject user = me(s, call);
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            List<String> fsigns = ids(call.param("fsignString"));
            if (count(s, "guidePhotos", "uid", call.uid) + fsigns.size() > 9) {
                return StubServer.failed("最多上传9张照片");
            }
            for (String fsign : fsigns) {
                JsonObject photo = new JsonObject();
                photo.addProperty("id", "gp" + s.newToken().substring(0, 8));
                photo.addProperty("uid", call.uid);
                photo.addProperty("fsign", fsign);
                s.table("guidePhotos").add(photo);
            }
            return StubServer.ok();
        });
        s.routes.put("guidePhoto/delete", call -> {
            JsonObject photo = call.uid == null ? null : s.find("guidePhotos", "id", call.param("id"));
            if (photo == null || !str(photo, "uid").equals(call.uid)) {
                return StubServer.failed("照片不存在");
            }
            s.table("guidePhotos").remove(photo);
            return StubServer.ok();
        });
        // Booking a guide from his homepage: an order of orderType 2 with that guide, waiting for him to take it.
        s.routes.put("order/orderGuideByFind", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject wish = call.param("userRequirements").isEmpty() ? new JsonObject()
                    : new JsonParser().parse(call.param("userRequirements")).getAsJsonObject();
            JsonObject wanted = call.param("order").isEmpty() ? new JsonObject()
                    : new JsonParser().parse(call.param("order")).getAsJsonObject();
            JsonObject guide = s.find("users", "guideId", str(wanted, "guideId"));
            List<String> dates = ids(call.param("dateListStr"));
            if (guide == null) {
                return StubServer.failed("行家不存在");
            }
            if (dates.isEmpty() || GuideRoutes.num(str(wish, "total"), 0) <= 0) {
                return StubServer.failed("请完善预约信息");
            }
            JsonObject order = GuideRoutes.booking(s, call, wish, dates, str(guide, "uid"));
            order.addProperty("orderType", GuideRoutes.num(call.param("orderType"), 2));
            order.addProperty("headFsign", str(guide, "headfsign"));
            // Priced as the booking popup shows it: the guide's price a day times the days chosen.
            order.addProperty("totalPrice", GuideRoutes.dbl(guide, "price") * dates.size());
            s.table("orders").add(order);
            JsonObject body = StubServer.ok();
            body.addProperty("orderId", str(order, "orderId"));
            return body;
        });
    }

    static List<String> collectedIds(StubServer s, String uid, String type) {
        List<String> ids = new java.util.ArrayList<>();
        for (JsonElement e : s.table("collections")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "uid").equals(uid) && str(row, "type").equals(type)) {
                ids.add(str(row, "targetId"));
            }
        }
        return ids;
    }

    static JsonObject me(StubServer s, StubServer.Call call) {
        return call.uid == null ? null : s.find("users", "uid", call.uid);
    }

    static List<String> ids(String commaList) {
        java.util.ArrayList<String> ids = new java.util.ArrayList<>();
        for (String id : commaList.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    static String cityName(StubServer s, String distId) {
        JsonObject city = s.find("cities", "distId", distId);
        return city == null ? "" : str(city, "cname");
    }

    static JsonArray languages(StubServer s, JsonObject user) {
        JsonArray list = new JsonArray();
        for (String id : ids(str(user, "languages"))) {
            JsonObject language = s.find("languages", "languageId", id);
            if (language != null) {
                list.add(language);
            }
        }
        return list;
    }

    static JsonArray tags(StubServer s, JsonObject user) {
        JsonArray list = new JsonArray();
        for (String id : ids(str(user, "tags"))) {
            JsonObject tag = s.find("playTags", "id", id);
            if (tag != null) {
                list.add(tag);
            }
        }
        return list;
    }

    static boolean collected(StubServer s, String uid, String type, String targetId) {
        for (JsonElement e : s.table("collections")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "uid").equals(uid) && str(row, "type").equals(type) && str(row, "targetId").equals(targetId)) {
                return true;
            }
        }
        return false;
    }

    /** The Guide bean of a guide's row: profile, city, languages, label names, album. */
    static JsonObject guide(StubServer s, String caller, JsonObject user) {
        JsonObject guide = new JsonObject();
        guide.addProperty("guideId", str(user, "guideId"));
        guide.addProperty("uid", str(user, "uid"));
        guide.addProperty("chatId", str(user, "baichuanId"));
        guide.addProperty("nickname", str(user, "nickname"));
        guide.addProperty("headFsign", str(user, "headfsign"));
        guide.addProperty("backgroundImg", str(user, "backgroundImg"));
        guide.addProperty("summary", str(user, "summary"));
        guide.addProperty("guideNo", str(user, "guideNo"));
        guide.addProperty("sex", str(user, "sex").isEmpty() ? 0 : Integer.parseInt(str(user, "sex")));
        guide.addProperty("price", GuideRoutes.dbl(user, "price"));
        guide.addProperty("score", GuideRoutes.dbl(user, "score"));
        guide.addProperty("isHaveRelation", caller != null && collected(s, caller, "1", str(user, "guideId")) ? 2 : 1);
        JsonObject district = new JsonObject();
        district.addProperty("distId", str(user, "distId").isEmpty() ? 0 : Integer.parseInt(str(user, "distId")));
        district.addProperty("cname", cityName(s, str(user, "distId")));
        guide.add("serviceDistricts", district);
        guide.add("languageList", languages(s, user));
        JsonArray tagNames = new JsonArray();
        for (JsonElement tag : tags(s, user)) {
            tagNames.add(str(tag.getAsJsonObject(), "name"));
        }
        guide.add("tagList", tagNames);
        JsonArray fsigns = new JsonArray();
        JsonArray photos = new JsonArray();
        for (JsonElement e : s.table("guidePhotos")) {
            if (str(e.getAsJsonObject(), "uid").equals(str(user, "uid"))) {
                fsigns.add(str(e.getAsJsonObject(), "fsign"));
                photos.add(e);
            }
        }
        guide.add("fsignList", fsigns);
        guide.add("guidePhotos", photos);
        return guide;
    }

    static JsonObject guideReply(StubServer s, StubServer.Call call, JsonObject user) {
        JsonObject body = StubServer.ok();
        body.add("guide", guide(s, call.uid, user));
        return body;
    }

    static String str(JsonObject row, String key) {
        return StartRoutes.str(row, key);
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
