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
        // Languages of the shared table (languageId, cname, name), one page.
        s.routes.put("languageDistrict/languageDistrictListByDistId", call -> {
            JsonObject pageInfo = new JsonObject();
            pageInfo.add("list", s.table("languages"));
            JsonObject body = StubServer.ok();
            body.add("pageInfo", pageInfo);
            return body;
        });
        // The note labels a user may pick (personTags: id, value).
        s.routes.put("dictionary/tags", call -> {
            JsonObject body = StubServer.ok();
            body.add("list", s.table("personTags"));
            return body;
        });
        // Play labels: each first-level tag with its second-level children.
        s.routes.put("playtags/alllist", call -> {
            JsonArray tops = new JsonArray();
            List<String> seen = new java.util.ArrayList<>();
            for (JsonElement e : s.table("playTags")) {
                JsonObject tag = e.getAsJsonObject();
                if (!"1".equals(str(tag, "level")) || seen.contains(str(tag, "id"))) {
                    continue;
                }
                seen.add(str(tag, "id"));
                JsonObject top = new JsonParser().parse(tag.toString()).getAsJsonObject();
                JsonArray children = new JsonArray();
                for (JsonElement c : s.table("playTags")) {
                    if (str(tag, "id").equals(str(c.getAsJsonObject(), "topid")) && !seen.contains(str(c.getAsJsonObject(), "id"))) {
                        seen.add(str(c.getAsJsonObject(), "id"));
                        children.add(c);
                    }
                }
                top.add("childrenResult", children);
                top.addProperty("childResultCount", children.size());
                tops.add(top);
            }
            return StubServer.ok(tops, tops.size());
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
        s.routes.put("hotDistrict/hotDistrictList", call -> StubServer.ok(s.table("cities"), s.table("cities").size()));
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
        guide.addProperty("price", user.has("price") ? user.get("price").getAsDouble() : 0);
        guide.addProperty("score", user.has("score") ? user.get("score").getAsDouble() : 0);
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
