/*
 * Stand-in backend (see StubServer): the account pages. Log-out, the login password change, the wallet
 * (balance from accountLogs, bound withdrawal accounts, withdrawal password, withdrawals, history), coins,
 * push setting, feedback, invitations, and the agreement pages as plain HTML.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

class AccountRoutes {

    /** Withdrawal status while it is processed (1 or 2), as AccountDetailActivity1 reads it. */
    static final int CASHOUT_PROCESSING = 1;

    static void register(StubServer s) {
        // Ends the user's sessions: later calls with the old cookie are not logged in.
        s.routes.put("logout", call -> {
            if (call.uid != null) {
                s.sessions.values().removeIf(call.uid::equals);
            }
            return StubServer.ok();
        });
        // Login password change: the old one must match ("6008" otherwise).
        s.routes.put("user/resetPassword", call -> {
            JsonObject user = user(s, call);
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            if (!StartRoutes.str(user, "password").equals(call.param("oldpassword"))) {
                return StubServer.reply("6008", "原密码错误");
            }
            if (!call.param("password").matches("[a-zA-Z0-9_]{6,20}")) {
                return StubServer.failed("密码格式有误");
            }
            user.addProperty("password", call.param("password"));
            return StubServer.reply(StubServer.OK, "密码修改成功");
        });

        // The wallet: income, withdrawals done and in progress, and what can still be withdrawn.
        s.routes.put("account/myAccount", call -> {
            JsonObject user = user(s, call);
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            double income = 0;
            double withdrawn = 0;
            double frozen = 0;
            for (JsonObject log : StartRoutes.rows(s, "accountLogs")) {
                if (!call.uid.equals(StartRoutes.str(log, "uid"))) {
                    continue;
                }
                double price = log.get("price").getAsDouble();
                int status = log.get("status").getAsInt();
                if ("add".equals(StartRoutes.str(log, "action"))) {
                    income += price;
                } else if (status == 4) {
                    withdrawn += price;
                } else if (status != 8) {
                    frozen += price;
                }
            }
            JsonObject body = StubServer.ok();
            body.addProperty("totalIncome", income);
            body.addProperty("allWithdrawals", withdrawn);
            body.addProperty("frozen", frozen);
            body.addProperty("total", UserRoutes.balance(s, call.uid));
            body.addProperty("amount", UserRoutes.balance(s, call.uid));
            body.addProperty("headFsign", StartRoutes.str(user, "headfsign"));
            return body;
        });
        s.routes.put("accountSetting/bindList", call -> {
            if (user(s, call) == null) {
                return StubServer.notLoggedIn();
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : StartRoutes.rows(s, "bindAccounts")) {
                if (call.uid.equals(StartRoutes.str(row, "uid"))) {
                    JsonObject account = new JsonObject();
                    account.addProperty("id", StartRoutes.str(row, "id"));
                    account.addProperty("tPayAccount", StartRoutes.str(row, "tPayAccount"));
                    list.add(account);
                }
            }
            JsonObject body = StubServer.ok();
            body.add("accoutList", list);
            return body;
        });
        s.routes.put("accountSetting/cashoutPassword", call -> {
            JsonObject user = user(s, call);
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            if (!call.param("password").equals(call.param("repassword"))) {
                return StubServer.failed("两次密码输入不一致");
            }
            if (!call.param("password").matches("\\d{6}")) {
                return StubServer.failed("提现密码须为6位数字");
            }
            user.addProperty("cashoutPassword", call.param("password"));
            return StubServer.ok();
        });
        s.routes.put("accountSetting/bindAccount", call -> {
            if (user(s, call) == null) {
                return StubServer.notLoggedIn();
            }
            if (call.param("tPayAccount").isEmpty()) {
                return StubServer.failed("请输入支付宝账户");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", s.newToken().substring(0, 8));
            row.addProperty("uid", call.uid);
            row.addProperty("tPayAccount", call.param("tPayAccount"));
            row.addProperty("bindType", call.param("bindType"));
            s.table("bindAccounts").add(row);
            return StubServer.ok();
        });
        s.routes.put("accountSetting/unBindAccount", call -> {
            JsonObject user = user(s, call);
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            if (!rightCashoutPassword(user, call)) {
                return StubServer.failed("提现密码错误");
            }
            JsonObject row = bound(s, call.uid, call.param("id"));
            if (row == null) {
                return StubServer.failed("该账户未绑定");
            }
            s.table("bindAccounts").remove(row);
            return StubServer.ok();
        });
        // A withdrawal to a bound account, at most the balance; it stays "processing" in the history.
        s.routes.put("account/cashout", call -> {
            JsonObject user = user(s, call);
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            if (!rightCashoutPassword(user, call)) {
                return StubServer.failed("提现密码错误");
            }
            JsonObject cashout = call.param("cashout").isEmpty() ? new JsonObject()
                    : new JsonParser().parse(call.param("cashout")).getAsJsonObject();
            if (bound(s, call.uid, StartRoutes.str(cashout, "abcid")) == null) {
                return StubServer.failed("请先绑定提现账户");
            }
            double price;
            try {
                price = Double.parseDouble(StartRoutes.str(cashout, "price"));
            } catch (NumberFormatException e) {
                return StubServer.failed("请输入正确的金额");
            }
            if (price <= 0) {
                return StubServer.failed("请输入大于0的金额");
            }
            if (price > UserRoutes.balance(s, call.uid)) {
                return StubServer.failed("账户余额不足");
            }
            JsonObject log = new JsonObject();
            log.addProperty("id", s.newToken().substring(0, 8));
            log.addProperty("uid", call.uid);
            log.addProperty("item", "cashout");
            log.addProperty("action", "subtract");
            log.addProperty("price", price);
            log.addProperty("payUserName", StartRoutes.str(user, "nickname"));
            log.addProperty("mark", "提现");
            log.addProperty("createTime", OrderRoutes.now());
            log.addProperty("headFsign", StartRoutes.str(user, "headfsign"));
            log.addProperty("orderId", "");
            log.addProperty("cashoutNo", s.newToken().substring(0, 12));
            log.addProperty("status", CASHOUT_PROCESSING);
            log.addProperty("arrivalTime", "");
            s.table("accountLogs").add(log);
            return StubServer.ok();
        });
        // New withdrawal password with the SMS code sent to the account's own phone.
        s.routes.put("accountSetting/forgotPassword", call -> {
            JsonObject user = user(s, call);
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            String phone = call.param("phone");
            if (!phone.equals(StartRoutes.str(user, "username"))) {
                return StubServer.failed("手机号与当前账户不符");
            }
            String code = s.smsCodes.get(phone);
            if (code == null || !code.equals(call.param("authCode"))) {
                return StubServer.failed("验证码错误");
            }
            if (!call.param("password").matches("\\d{6}")) {
                return StubServer.failed("提现密码须为6位数字");
            }
            s.smsCodes.remove(phone);
            user.addProperty("cashoutPassword", call.param("password"));
            return StubServer.ok();
        });
        // The user's account history, newest first, pages of PAGE_SIZE by pageNo; resultCount is the page's size.
        s.routes.put("account/log/list", call -> {
            if (user(s, call) == null) {
                return StubServer.notLoggedIn();
            }
            JsonArray page = page(s, "accountLogs", call);
            JsonObject body = StubServer.ok();
            body.add("accountList", page);
            body.addProperty("resultCount", page.size());
            return body;
        });

        // Coins: the user's count and its history.
        s.routes.put("integralAccount/myAccount", call -> {
            JsonObject user = user(s, call);
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject body = StubServer.ok();
            body.addProperty("total", user.has("kekeCoin") ? user.get("kekeCoin").getAsInt() : 0);
            return body;
        });
        s.routes.put("integralAccount/log/list", call -> {
            if (user(s, call) == null) {
                return StubServer.notLoggedIn();
            }
            JsonArray page = page(s, "coinLogs", call);
            JsonObject body = StubServer.ok();
            body.add("accountList", page);
            body.addProperty("resultCount", page.size());
            return body;
        });

        // Push switch per type and terminal: 2 on (the default), 1 off.
        s.routes.put("system/settingStatus", call -> {
            if (user(s, call) == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject row = pushSetting(s, call);
            JsonObject body = StubServer.ok();
            body.addProperty("status", row == null ? 2 : row.get("status").getAsInt());
            return body;
        });
        s.routes.put("system/update/setting", call -> {
            if (user(s, call) == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject row = pushSetting(s, call);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("uid", call.uid);
                row.addProperty("type", call.param("type"));
                row.addProperty("terminal", call.param("terminal"));
                s.table("pushSettings").add(row);
            }
            row.addProperty("status", Integer.parseInt(call.param("status")));
            return StubServer.ok();
        });
        s.routes.put("system/advice", call -> {
            if (call.param("content").isEmpty()) {
                return StubServer.failed("请输入您的反馈内容");
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", call.uid == null ? "" : call.uid);
            row.addProperty("content", call.param("content"));
            row.addProperty("type", call.param("type"));
            row.addProperty("createTime", OrderRoutes.now());
            s.table("feedbacks").add(row);
            return StubServer.ok();
        });
        // The app's own reports of failed requests (NetUtils.submitInfo) are stored as feedback too.
        s.routes.put("feedbackForApp/advice", s.routes.get("system/advice"));
        // Invitations: the users who registered through the user's link and the coins it earned.
        s.routes.put("invitation/getShareUrlForRegisterActivity", call -> {
            JsonObject user = user(s, call);
            if (user == null) {
                return StubServer.notLoggedIn();
            }
            int coins = 0;
            for (JsonObject log : StartRoutes.rows(s, "coinLogs")) {
                if (call.uid.equals(StartRoutes.str(log, "uid")) && "invite".equals(StartRoutes.str(log, "item"))) {
                    coins += log.get("num").getAsInt();
                }
            }
            JsonObject share = new JsonObject();
            share.addProperty("url", "invitation/register?inviterUid=" + call.uid);
            share.addProperty("title", StartRoutes.str(user, "nickname") + "邀请你加入热度旅行");
            share.addProperty("summary", "这里是旅行行家聚集地，打造行家个人品牌，为游客提供个性化服务。");
            share.addProperty("fsign", StartRoutes.str(user, "headfsign"));
            JsonObject body = StubServer.ok();
            body.addProperty("pNum", UserRoutes.count(s, "users", "inviterUid", call.uid));
            body.addProperty("kkbNum", coins);
            body.add("share", share);
            return body;
        });

        // The agreement and help pages, as plain HTML, from the agreements table.
        s.pages.put("view/agreement/", (name, call) -> {
            JsonObject page = s.find("agreements", "page", name);
            if (page == null) {
                return null;
            }
            String title = StartRoutes.str(page, "title");
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p>" + StartRoutes.str(page, "content") + "</p></body></html>";
        });
    }

    static JsonObject user(StubServer s, StubServer.Call call) {
        return call.uid == null ? null : s.find("users", "uid", call.uid);
    }

    static boolean rightCashoutPassword(JsonObject user, StubServer.Call call) {
        return user.has("cashoutPassword") && user.get("cashoutPassword").getAsString().equals(call.param("password"));
    }

    static JsonObject bound(StubServer s, String uid, String id) {
        for (JsonObject row : StartRoutes.rows(s, "bindAccounts")) {
            if (uid.equals(StartRoutes.str(row, "uid")) && id.equals(StartRoutes.str(row, "id"))) {
                return row;
            }
        }
        return null;
    }

    static JsonObject pushSetting(StubServer s, StubServer.Call call) {
        for (JsonObject row : StartRoutes.rows(s, "pushSettings")) {
            if (call.uid.equals(StartRoutes.str(row, "uid")) && call.param("type").equals(StartRoutes.str(row, "type"))
                    && call.param("terminal").equals(StartRoutes.str(row, "terminal"))) {
                return row;
            }
        }
        return null;
    }

    /** The user's rows of a log table, newest first, page pageNo (from 1). */
    static JsonArray page(StubServer s, String table, StubServer.Call call) {
        List<JsonObject> rows = StartRoutes.rows(s, table);
        rows.removeIf(r -> !call.uid.equals(StartRoutes.str(r, "uid")));
        rows.sort((a, b) -> StartRoutes.str(b, "createTime").compareTo(StartRoutes.str(a, "createTime")));
        return StubServer.page(rows, call.param("pageNo"));
    }
}
