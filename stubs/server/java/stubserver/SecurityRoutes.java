/* Stand-in backend (see StubServer): log-in by password or SMS code, and the logged-in user's info. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class SecurityRoutes {

    static void register(StubServer s) {
        s.routes.put("security/m_login", call -> {
            JsonObject user = s.find("users", "username", call.param("username"));
            if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
                return StubServer.failed("用户名或密码错误");
            }
            s.logIn(call, user.get("uid").getAsString());
            return userInfo(user);
        });
        s.routes.put("sms/authCode", call -> {
            if (!call.param("phone").matches("1\\d{10}")) {
                return StubServer.failed("手机号格式不正确");
            }
            s.smsCodes.put(call.param("phone"), s.newCode());
            return StubServer.reply(StubServer.OK, "验证码已发送");
        });
        s.routes.put("security/authusernameLogin", call -> {
            String phone = call.param("username");
            String code = s.smsCodes.get(phone);
            if (code == null || !code.equals(call.param("code"))) {
                return StubServer.failed("验证码错误");
            }
            s.smsCodes.remove(phone);
            JsonObject user = s.find("users", "username", phone);
            if (user == null) {
                user = newUser(s, phone, s.newToken());
            }
            s.logIn(call, user.get("uid").getAsString());
            return userInfo(user);
        });
        s.routes.put("security/default-target", call -> {
            JsonObject user = call.uid == null ? null : s.find("users", "uid", call.uid);
            return user == null ? StubServer.notLoggedIn() : userInfo(user);
        });
    }

    /** Stores a new user (a tourist) with this phone as user name. */
    static JsonObject newUser(StubServer s, String phone, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", s.newToken().substring(0, 8));
        user.addProperty("username", phone);
        user.addProperty("password", password);
        user.addProperty("nickname", phone);
        user.addProperty("baichuanId", "im" + phone);
        user.addProperty("baichuanPwd", s.newToken().substring(0, 8));
        s.table("users").add(user);
        return user;
    }

    /** The user's fields, less the password, on the success envelope (UserInfoResponse reads them flat). */
    static JsonObject userInfo(JsonObject user) {
        JsonObject body = StubServer.reply(StubServer.OK, "登录成功");
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("password")) {
                body.add(e.getKey(), e.getValue());
            }
        }
        return body;
    }
}
