/* Stand-in backend (see StubServer): what only the older screens (ui/**) call. */
package stubserver;

import com.google.gson.JsonObject;

class OldRoutes {

    static void register(StubServer s) {
        // Registration with the SMS code sent to the phone (the code comes in the query, as the app sends it).
        s.routes.put("user/register", call -> {
            String phone = call.param("username");
            String code = s.smsCodes.get(phone);
            if (code == null || !code.equals(call.param("code"))) {
                return StubServer.failed("验证码错误");
            }
            if (s.find("users", "username", phone) != null) {
                return StubServer.failed("该手机号已注册");
            }
            s.smsCodes.remove(phone);
            SecurityRoutes.newUser(s, phone, call.param("password"));
            return StubServer.reply(StubServer.OK, "注册成功");
        });
        // The caller's notes as the older list reads them: the rows in result.
        s.routes.put("travelsOutline/myList", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject mine = NoteRoutes.list(s, call, call.uid);
            return StubServer.ok(mine.get("note"), mine.get("resultCount").getAsInt());
        });
    }
}
