/*
 * Stand-in backend (see StubServer): the logged-in user's orders by state, as the order tabs ask for them; an order's
 * detail for the tourist and the guide; the actions that move an order through its states (take, change price,
 * pay, start, end, cancel, refund, evaluate); booking a play; evaluations and complaints. No payment is ever made
 * here: an order counts as paid only once its "payments" row says "paid" (the payment provider's confirmation, which
 * only a test writes).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

class OrderRoutes {

    static void register(StubServer s) {
        // A tourist sees his own orders; "status" 4 is every open order, 8 waits for an evaluation, 16 is closed.
        s.routes.put("order/user/orderList", call -> call.uid == null ? StubServer.notLoggedIn()
                : page(s, call, "uid", statuses(call.param("status"), "0", true)));
        // A guide sees the orders made with him; status 2 (before the trip) is split by payStatus 1 unpaid / 2 paid.
        s.routes.put("order/guide/orderList", call -> call.uid == null ? StubServer.notLoggedIn()
                : page(s, call, "guideUid", statuses(call.param("status"), call.param("payStatus"), false)));
        // Detail of a play order ("order" as OrderDetailBean), for its tourist or its guide.
        s.routes.put("order/user/orderDetail", call -> withOrder(s, call, call.param("orderId"), "uid",
                order -> detailReply("order", detail(s, order, call))));
        s.routes.put("order/guide/orderDetail", call -> withOrder(s, call, call.param("orderId"), "guideUid",
                order -> detailReply("order", detail(s, order, call))));
        // Detail of a custom order ("order" as CustomizationBean.OrderBean), for its tourist or its guide.
        s.routes.put("order/detailOrderUser", call -> withOrder(s, call, call.param("id"), "uid",
                order -> detailReply("order", custom(s, order, call))));
        // The waiting-order screen (OrderListActivity1) asks this one for the order's tourist too.
        s.routes.put("order/detailOrderGuide", call -> withOrder(s, call, call.param("id"),
                call.uid != null && call.uid.equals(str(s.find("orders", "orderId", call.param("id")), "uid")) ? "uid" : "guideUid",
                order -> detailReply("order", custom(s, order, call))));
        // The guide takes a waiting order (the order id is the last part of the path); the tourist then pays.
        s.routes.put("order/accept/", call -> withOrder(s, call, call.param("pathTail"), "guideUid", order -> {
            if (order.get("nowStatus").getAsInt() != 1) {
                return StubServer.failed("该订单已被接单或已取消");
            }
            order.addProperty("nowStatus", 2);
            order.addProperty("guideUid", call.uid);
            return StubServer.ok();
        }));
        // The guide changes the price of an order not yet paid.
        s.routes.put("order/changePrice", call -> withOrder(s, call, call.param("orderId"), "guideUid", order -> {
            int now = order.get("nowStatus").getAsInt();
            if (now != 1 && now != 2 || call.param("orderNewTotal").isEmpty()) {
                return StubServer.failed("订单当前不能修改价格");
            }
            order.addProperty("totalPrice", Double.parseDouble(call.param("orderNewTotal")));
            order.addProperty("modifyMark", call.param("modifyMark"));
            return StubServer.ok();
        }));
        // The guide has met the tourists: a paid order sets out.
        s.routes.put("order/startOrder", call -> withOrder(s, call, call.param("orderId"), "guideUid",
                order -> move(order, 3, 6, "订单不是待出行状态")));
        // The guide ends the trip: the order waits for the tourist's evaluation.
        s.routes.put("order/overOrder", call -> withOrder(s, call, call.param("orderId"), "guideUid",
                order -> move(order, 6, 8, "订单不在出行中")));
        // Cancel (type 4 by the tourist, 2 by the guide): an unpaid order is cancelled, a paid one refunded.
        s.routes.put("order/cancelOrder", call -> withOrder(s, call, call.param("orderId"),
                "2".equals(call.param("type")) ? "guideUid" : "uid", order -> {
            int now = order.get("nowStatus").getAsInt();
            if (now != 1 && now != 2 && now != 3) {
                return StubServer.failed("订单当前不能取消");
            }
            order.addProperty("nowStatus", now == 3 ? 5 : 100);
            order.addProperty("reason", call.param("reason"));
            order.addProperty("otherReason", call.param("otherReason"));
            return withType(StubServer.ok(), order);
        }));
        // What the tourist gets back when he withdraws from a paid order: REFUND_RATIO of the price.
        s.routes.put("order/countRefund", call -> withOrder(s, call, call.param("orderId"), "uid", order -> {
            if (order.get("nowStatus").getAsInt() != 3) {
                return StubServer.failed("订单当前不能退款");
            }
            double total = order.get("totalPrice").getAsDouble();
            JsonObject body = StubServer.ok();
            body.addProperty("orderId", order.get("orderId").getAsString());
            body.addProperty("orderTotal", total);
            body.addProperty("refundTotal", total * REFUND_RATIO);
            body.addProperty("deductTotal", total - total * REFUND_RATIO);
            body.addProperty("refundRatio", (int) (REFUND_RATIO * 100) + "%");
            return body;
        }));
        s.routes.put("pay/refundOrder", call -> withOrder(s, call, call.param("orderId"), "uid", order -> {
            JsonObject moved = move(order, 3, 5, "订单当前不能退款");
            if (StubServer.OK.equals(moved.get("returnCode").getAsString())) {
                moved.addProperty("orderId", order.get("orderId").getAsString());
            }
            return moved;
        }));
        // Asks to pay (channel 1 Alipay, 2 WeChat): records a pending payment and hands back what the
        // payment app would be given. The order stays unpaid.
        s.routes.put("pay/payOrder", call -> withOrder(s, call, call.param("orderId"), "uid", order -> {
            if (order.get("nowStatus").getAsInt() != 2) {
                return StubServer.failed("订单当前不能支付");
            }
            JsonObject payment = s.find("payments", "orderId", order.get("orderId").getAsString());
            if (payment == null) {
                payment = new JsonObject();
                payment.addProperty("orderId", order.get("orderId").getAsString());
                payment.addProperty("paid", false);
                s.table("payments").add(payment);
            }
            payment.addProperty("channel", call.param("channel"));
            payment.addProperty("total", order.get("totalPrice").getAsDouble());
            JsonObject body = StubServer.ok();
            // A real payment order comes signed by the provider for a registered app, and its SDK
            // needs that to open the payment screen. This stub hands back neither: WeChat gets the
            // fixed id "local" and an empty sign, and Alipay gets a bare query string with only
            // the order id and amount. So the app can be driven up to the hand-off to the payment
            // app, but no real payment can start from here.
            if ("2".equals(call.param("channel"))) {
                JsonObject data = new JsonObject();
                data.addProperty("appid", "local");
                data.addProperty("partnerid", "local");
                data.addProperty("prepayid", order.get("orderId").getAsString());
                data.addProperty("packageValue", "Sign=WXPay");
                data.addProperty("noncestr", s.newToken());
                data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.addProperty("sign", "");
                body.add("payData", data);
            } else {
                body.addProperty("payData", "out_trade_no=" + order.get("orderId").getAsString()
                        + "&total_amount=" + order.get("totalPrice").getAsDouble());
            }
            return body;
        }));
        // Whether the order is paid (payStatus "2") or not ("1"); a confirmed payment moves the order on.
        s.routes.put("pay/payResult", call -> withOrder(s, call, call.param("orderId"), "uid", order -> {
            JsonObject payment = s.find("payments", "orderId", order.get("orderId").getAsString());
            if (payment != null && payment.get("paid").getAsBoolean() && order.get("nowStatus").getAsInt() == 2) {
                order.addProperty("nowStatus", 3);
                order.addProperty("paidAt", System.currentTimeMillis());
                order.addProperty("payChannel", payment.get("channel").getAsString());
            }
            JsonObject body = StubServer.ok();
            body.addProperty("payStatus", order.has("paidAt") ? "2" : "1");
            return body;
        }));
        s.routes.put("order/paySucceesfulInfo", call -> withOrder(s, call, call.param("orderId"), "uid", order -> {
            if (!order.has("paidAt")) {
                return StubServer.failed("订单未支付");
            }
            JsonObject dto = new JsonObject();
            dto.addProperty("orderCode", order.get("orderCode").getAsString());
            dto.addProperty("payPrice", order.get("totalPrice").getAsDouble());
            dto.addProperty("payTypeName", "2".equals(order.get("payChannel").getAsString()) ? "微信支付" : "支付宝支付");
            dto.addProperty("payDate", time(order.get("paidAt").getAsLong()));
            dto.addProperty("orderType", order.get("orderType").getAsInt());
            JsonObject body = StubServer.ok();
            body.add("orderPaymentDto", dto);
            return body;
        }));
        // A play as the booking form shows it.
        s.routes.put("playouting/getplayoutingforbuy", call -> {
            JsonObject play = s.find("playOutings", "id", call.param("id"));
            if (play == null) {
                return StubServer.failed("该玩法不存在");
            }
            JsonObject body = StubServer.ok();
            body.add("playOuting", forBuy(s, play));
            return body;
        });
        // The user's travellers (topcontacts), picked for a booking.
        s.routes.put("topcontacts/list", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("travellers")) {
                if (str(e.getAsJsonObject(), "uid").equals(call.uid)) {
                    list.add(e);
                }
            }
            return StubServer.ok(list, list.size());
        });
        // Books a play: a new unpaid order (type 3) with the play's guide.
        s.routes.put("order/orderPlay", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            JsonObject play = s.find("playOutings", "id", call.param("playOutingId"));
            int persons = call.param("totalPerson").isEmpty() ? 0 : Integer.parseInt(call.param("totalPerson"));
            if (play == null) {
                return StubServer.failed("该玩法不存在");
            }
            if (persons < leastNum(play) || persons > stock(play)) {
                return StubServer.failed("出行人数不符合要求");
            }
            double price = play.get("price").getAsDouble() * persons;
            JsonObject insurance = call.param("insuranceId").isEmpty() ? null : s.find("insurances", "id", call.param("insuranceId"));
            if (insurance != null) {
                price += insurance.get("price").getAsInt() * persons;
            }
            JsonObject order = new JsonObject();
            String orderId = "o" + s.newToken().substring(0, 8);
            order.addProperty("orderId", orderId);
            order.addProperty("orderCode", "TGP" + System.currentTimeMillis());
            order.addProperty("orderType", 3);
            order.addProperty("uid", call.uid);
            order.addProperty("guideUid", play.get("createUid").getAsString());
            order.addProperty("nowStatus", 2);
            order.addProperty("title", play.get("title").getAsString());
            order.add("scenicList", new JsonArray());
            order.addProperty("totalPrice", price);
            order.addProperty("totalPerson", persons);
            order.addProperty("startDate", str(play, "startTime"));
            order.addProperty("headFsign", str(play, "fsign"));
            order.addProperty("playOutingId", play.get("id").getAsString());
            // As the order screens read it: 1 no insurance, 2 insured.
            order.addProperty("isBuyInsurance", insurance == null ? 1 : 2);
            order.addProperty("memo", call.param("summary"));
            order.addProperty("partnerIdStrs", call.param("partnerIdStrs"));
            order.addProperty("createdAt", System.currentTimeMillis());
            order.addProperty("createTime", time(order.get("createdAt").getAsLong()));
            s.table("orders").add(order);
            play.addProperty("stock", stock(play) - persons);
            JsonObject body = StubServer.ok();
            body.addProperty("orderId", orderId);
            return body;
        });
        s.routes.put("order/orderForValuation", call -> withOrder(s, call, call.param("orderId"), "uid", order -> {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"orderType", "scenicList", "otherScenic", "headFsign", "title", "createTime", "orderCode"}) {
                if (order.has(key)) {
                    row.add(key, order.get(key));
                }
            }
            return detailReply("order", row);
        }));
        // The tags an evaluation may carry: good ones for 4 or 5 stars, bad ones below.
        s.routes.put("signTag/signTagListGroup", call -> {
            JsonObject body = StubServer.ok();
            JsonArray good = new JsonArray();
            JsonArray bad = new JsonArray();
            for (JsonElement e : s.table("signTags")) {
                (e.getAsJsonObject().get("good").getAsBoolean() ? good : bad).add(e);
            }
            body.add("goodList", good);
            body.add("badList", bad);
            return body;
        });
        // The tourist evaluates his guide for an order that waits for it; the order is then finished.
        s.routes.put("evaluation/addEvaluation", call -> withOrder(s, call, call.param("orderId"), "uid", order -> {
            if (order.get("nowStatus").getAsInt() != 8) {
                return StubServer.failed("订单当前不能评价");
            }
            int level = call.param("evaLevel").isEmpty() ? 0 : Integer.parseInt(call.param("evaLevel"));
            if (level < 1 || level > 5) {
                return StubServer.failed("请选择星级评价");
            }
            JsonObject evaluation = new JsonObject();
            evaluation.addProperty("orderId", order.get("orderId").getAsString());
            evaluation.addProperty("uid", call.uid);
            evaluation.addProperty("guideUid", order.get("guideUid").getAsString());
            evaluation.addProperty("evaLevel", level);
            evaluation.addProperty("evaContent", call.param("evaContent"));
            JsonArray tags = new JsonArray();
            for (String id : call.param("tgLabel").split(",")) {
                JsonObject tag = id.isEmpty() ? null : s.find("signTags", "id", id);
                if (tag != null) {
                    tags.add(tag.get("name").getAsString());
                }
            }
            evaluation.add("signTagList", tags);
            evaluation.addProperty("evaTime", now());
            s.table("evaluations").add(evaluation);
            order.addProperty("nowStatus", 40);
            return withType(StubServer.ok(), order);
        }));
        // The tourist's evaluation of an order, as he (user/) or his guide (guide/) reads it.
        s.routes.put("evaluation/order/user/valuationList", call -> withOrder(s, call, call.param("orderId"), "uid",
                order -> evaluationOf(s, order)));
        s.routes.put("evaluation/order/guide/valuationList", call -> withOrder(s, call, call.param("orderId"), "guideUid",
                order -> evaluationOf(s, order)));
        // A guide's evaluations, newest first, a page at a time, with his score; evaluationType 1 good, 2 middle, 3 bad.
        s.routes.put("evaluation/evaluationListByGuideId", call -> {
            JsonObject guide = s.find("users", "guideId", call.param("guideId"));
            if (guide == null || call.param("guideId").isEmpty()) {
                return StubServer.failed("导游不存在");
            }
            String type = call.param("evaluationType");
            JsonArray all = new JsonArray();
            int[] counts = new int[4];
            double sum = 0;
            JsonArray rows = s.table("evaluations");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject e = rows.get(i).getAsJsonObject();
                if (!guide.get("uid").getAsString().equals(e.get("guideUid").getAsString())) {
                    continue;
                }
                int level = e.get("evaLevel").getAsInt();
                int kind = level >= 4 ? 1 : level == 3 ? 2 : 3;
                counts[0]++;
                counts[kind]++;
                sum += level;
                if (type.isEmpty() || "0".equals(type) || String.valueOf(kind).equals(type)) {
                    all.add(evaluationRow(s, e));
                }
            }
            JsonArray page = StubServer.page(all, call.param("pageNum"));
            JsonObject count = new JsonObject();
            count.addProperty("score", counts[0] == 0 ? 0 : Math.round(sum / counts[0] * 10) / 10.0);
            count.addProperty("totalCount", counts[0]);
            count.addProperty("positiveCount", counts[1]);
            count.addProperty("moderateCount", counts[2]);
            count.addProperty("negativeCount", counts[3]);
            JsonObject pageInfo = new JsonObject();
            pageInfo.add("list", page);
            JsonObject body = StubServer.ok();
            body.add("evaluationCountDto", count);
            body.add("pageInfo", pageInfo);
            return body;
        });
        // The orders the caller (tourist or guide) may complain about: paid ones, under way or over.
        s.routes.put("order/arbitrationOrderList", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("orders")) {
                JsonObject order = e.getAsJsonObject();
                if ((call.uid.equals(str(order, "uid")) || call.uid.equals(str(order, "guideUid")))
                        && Arrays.asList(3, 6, 8, 40).contains(order.get("nowStatus").getAsInt())) {
                    list.add(custom(s, order, call));
                }
            }
            return pageInfo(list, call);
        });
        // A complaint about the other party of one of the caller's orders.
        s.routes.put("arbitration/saveArbitration", call -> withOrder(s, call, call.param("orderId"),
                call.uid != null && call.uid.equals(str(s.find("orders", "orderId", call.param("orderId")), "guideUid")) ? "guideUid" : "uid", order -> {
            if (call.param("description").isEmpty()) {
                return StubServer.failed("请填写投诉内容");
            }
            JsonObject complaint = new JsonObject();
            for (String key : new String[]{"orderId", "toUser", "description", "type", "fromName", "guideId", "fromMobile", "fsignListStr"}) {
                complaint.addProperty(key, call.param(key));
            }
            complaint.addProperty("uid", call.uid);
            complaint.addProperty("toUid", call.uid.equals(str(order, "uid")) ? str(order, "guideUid") : str(order, "uid"));
            complaint.addProperty("statusName", "处理中");
            complaint.addProperty("createTime", now());
            s.table("complaints").add(complaint);
            return StubServer.ok();
        }));
        s.routes.put("arbitration/arbitrationListForUser", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("complaints")) {
                JsonObject complaint = e.getAsJsonObject();
                if (call.uid.equals(complaint.get("uid").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.addProperty("orderId", complaint.get("orderId").getAsString());
                    row.addProperty("toName", nickname(s, complaint.get("toUid").getAsString()));
                    row.addProperty("statusName", complaint.get("statusName").getAsString());
                    row.addProperty("createTime", complaint.get("createTime").getAsString());
                    list.add(row);
                }
            }
            return pageInfo(list, call);
        });
    }

    static final double REFUND_RATIO = 0.8;
    static final long PAY_WINDOW = 30 * 60 * 1000L;

    interface OrderAction {
        JsonObject act(JsonObject order);
    }

    /** Runs the action on the order when the caller is its tourist ("uid") or its guide ("guideUid"). */
    static JsonObject withOrder(StubServer s, StubServer.Call call, String orderId, String party, OrderAction action) {
        if (call.uid == null) {
            return StubServer.notLoggedIn();
        }
        JsonObject order = s.find("orders", "orderId", orderId);
        // A custom order nobody has taken yet (no guide) is open to every guide.
        boolean open = order != null && "guideUid".equals(party) && str(order, party).isEmpty();
        if (order == null || !open && !call.uid.equals(str(order, party))) {
            return StubServer.failed("订单不存在");
        }
        return action.act(order);
    }

    static JsonObject move(JsonObject order, int from, int to, String refusal) {
        if (order.get("nowStatus").getAsInt() != from) {
            return StubServer.failed(refusal);
        }
        order.addProperty("nowStatus", to);
        return withType(StubServer.ok(), order);
    }

    static JsonObject withType(JsonObject body, JsonObject order) {
        body.addProperty("orderType", order.get("orderType").getAsInt());
        return body;
    }

    static JsonObject detailReply(String name, JsonObject row) {
        JsonObject body = StubServer.ok();
        body.add(name, row);
        return body;
    }

    static JsonObject pageInfo(JsonArray all, StubServer.Call call) {
        JsonObject info = new JsonObject();
        info.add("list", StubServer.page(all, call.param("pageNum")));
        return detailReply("pageInfo", info);
    }

    static String str(JsonObject row, String key) {
        return row == null ? "" : StartRoutes.str(row, key);
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The fields both detail forms share: the order's own, its state's name, its two parties. */
    static JsonObject parties(StubServer s, JsonObject order, StubServer.Call call) {
        JsonObject row = listRow(s, order);
        JsonObject tourist = s.find("users", "uid", str(order, "uid"));
        JsonObject guide = s.find("users", "uid", str(order, "guideUid"));
        row.addProperty("guideId", guide == null ? "" : str(guide, "guideId"));
        row.addProperty("guideMobile", guide == null ? "" : str(guide, "username"));
        row.addProperty("guideFsign", guide == null ? "" : str(guide, "headfsign"));
        row.addProperty("userMobile", tourist == null ? "" : str(tourist, "username"));
        row.addProperty("userFsign", tourist == null ? "" : str(tourist, "headfsign"));
        // The chat partner is the other party: the guide for the order's tourist, the tourist for its guide.
        JsonObject other = call.uid.equals(str(order, "uid")) ? guide : tourist;
        row.addProperty("chatId", other == null ? "" : str(other, "baichuanId"));
        // payTime: while unpaid, the milliseconds left to pay (the screens count them down); once paid, when.
        if (order.has("paidAt")) {
            row.addProperty("payOrderTime", time(order.get("paidAt").getAsLong()));
            row.addProperty("payTime", order.get("paidAt").getAsLong());
        } else {
            long created = order.has("createdAt") ? order.get("createdAt").getAsLong() : System.currentTimeMillis();
            row.addProperty("payTime", Math.max(0, created + PAY_WINDOW - System.currentTimeMillis()));
        }
        return row;
    }

    static JsonObject detail(StubServer s, JsonObject order, StubServer.Call call) {
        JsonObject row = parties(s, order, call);
        // Here "uid" is the guide's, whose homepage the tourist opens from the detail.
        row.addProperty("uid", str(order, "guideUid"));
        JsonObject play = s.find("playOutings", "id", str(order, "playOutingId"));
        if (play != null) {
            row.addProperty("requirementsId", str(play, "id"));
            row.addProperty("playPrice", play.get("price").getAsDouble());
            row.addProperty("playSellPrice", play.get("price").getAsDouble());
            row.addProperty("serviceDistrict", str(play, "distName"));
            row.addProperty("playCreateTime", str(play, "createTime"));
            row.addProperty("score", play.has("score") ? play.get("score").getAsDouble() : 0);
            row.add("tagList", tagNames(s, play));
        }
        JsonArray partners = new JsonArray();
        for (String id : str(order, "partnerIdStrs").split(",")) {
            JsonObject traveller = id.isEmpty() ? null : s.find("travellers", "id", id);
            if (traveller != null) {
                partners.add(traveller);
            }
        }
        row.add("partnerList", partners);
        return row;
    }

    /** The custom-order form. */
    static JsonObject custom(StubServer s, JsonObject order, StubServer.Call call) {
        JsonObject row = parties(s, order, call);
        JsonArray dates = new JsonArray();
        if (order.has("dateList")) {
            dates.addAll(order.getAsJsonArray("dateList"));
        }
        if (dates.size() == 0) {
            dates.add(str(order, "startDate"));
        }
        row.add("dateList", dates);
        row.addProperty("dayNum", dates.size());
        row.addProperty("overDate", dates.get(dates.size() - 1).getAsString());
        return row;
    }

    static JsonArray tagNames(StubServer s, JsonObject play) {
        JsonArray names = new JsonArray();
        if (play.has("secondTagIds")) {
            for (JsonElement id : play.getAsJsonArray("secondTagIds")) {
                JsonObject tag = s.find("playTags", "id", id.getAsString());
                if (tag != null) {
                    names.add(tag.get("name").getAsString());
                }
            }
        }
        return names;
    }

    static int leastNum(JsonObject play) {
        return play.has("leastNum") ? play.get("leastNum").getAsInt() : 1;
    }

    static int stock(JsonObject play) {
        return play.has("stock") ? play.get("stock").getAsInt() : DEFAULT_STOCK;
    }

    static final int DEFAULT_STOCK = 20;

    static JsonObject forBuy(StubServer s, JsonObject play) {
        JsonObject row = new JsonObject();
        JsonObject guide = s.find("users", "uid", str(play, "createUid"));
        row.addProperty("title", str(play, "title"));
        row.addProperty("fsign", str(play, "fsign"));
        row.addProperty("price", play.get("price").getAsDouble());
        row.addProperty("leastNum", leastNum(play));
        row.addProperty("stock", stock(play));
        row.addProperty("mobile", guide == null ? "" : str(guide, "username"));
        row.addProperty("chatId", guide == null ? "" : str(guide, "baichuanId"));
        row.addProperty("distName", str(play, "distName"));
        row.addProperty("startTime", str(play, "startTime"));
        row.addProperty("evaLevel", play.has("score") ? play.get("score").getAsDouble() : 0);
        row.addProperty("createrHeadFsign", guide == null ? "" : str(guide, "headfsign"));
        row.addProperty("createrNickName", guide == null ? "" : str(guide, "nickname"));
        row.addProperty("createrTime", str(play, "createTime"));
        JsonArray tags = new JsonArray();
        if (play.has("secondTagIds")) {
            for (JsonElement id : play.getAsJsonArray("secondTagIds")) {
                JsonObject tag = s.find("playTags", "id", id.getAsString());
                if (tag != null) {
                    tags.add(tag);
                }
            }
        }
        row.add("secondTagIds", tags);
        JsonArray insurances = new JsonArray();
        for (JsonElement e : s.table("insurances")) {
            insurances.add(e);
        }
        row.add("playOutingInsurance", insurances);
        return row;
    }

    static JsonObject evaluationOf(StubServer s, JsonObject order) {
        JsonObject found = null;
        for (JsonElement e : s.table("evaluations")) {
            if (str(e.getAsJsonObject(), "orderId").equals(str(order, "orderId"))) {
                found = e.getAsJsonObject();
            }
        }
        if (found == null) {
            return StubServer.failed("暂无评价");
        }
        return detailReply("evaluation", evaluationRow(s, found));
    }

    static JsonObject evaluationRow(StubServer s, JsonObject e) {
        JsonObject row = new JsonObject();
        JsonObject tourist = s.find("users", "uid", str(e, "uid"));
        JsonObject order = s.find("orders", "orderId", str(e, "orderId"));
        row.addProperty("orderId", str(e, "orderId"));
        row.addProperty("evaluatorName", tourist == null ? "" : str(tourist, "nickname"));
        row.addProperty("evaluatorMobile", tourist == null ? "" : str(tourist, "username"));
        row.addProperty("evaluatorFsign", tourist == null ? "" : str(tourist, "headfsign"));
        row.addProperty("evaLevel", e.get("evaLevel").getAsInt());
        row.addProperty("evaTime", str(e, "evaTime"));
        row.addProperty("evaContent", str(e, "evaContent"));
        row.add("signTagList", e.get("signTagList"));
        row.addProperty("orderType", order == null ? 0 : order.get("orderType").getAsInt());
        // What was evaluated (bean EvaluateTargetMap): the guide, which a custom order's row shows, and the play,
        // which the others show.
        JsonObject guide = s.find("users", "uid", str(e, "guideUid"));
        JsonObject target = new JsonObject();
        target.addProperty("guideId", str(guide, "guideId"));
        target.addProperty("nickname", str(guide, "nickname"));
        target.addProperty("headFsign", str(guide, "headfsign"));
        target.addProperty("cnname", guide == null ? "" : UserRoutes.cityName(s, str(guide, "distId")));
        target.addProperty("playOutingId", str(order, "playOutingId"));
        target.addProperty("fsign", str(order, "headFsign"));
        target.addProperty("title", str(order, "title"));
        row.add("targetMap", target);
        return row;
    }

    /** The nowStatus values (config.Constants NOWSTATUS_*) a tab's status/payStatus pair asks for. */
    static List<Integer> statuses(String status, String payStatus, boolean tourist) {
        switch (status) {
            case "2":
                return "1".equals(payStatus) ? Arrays.asList(1, 2) : "2".equals(payStatus) ? Arrays.asList(3) : Arrays.asList(1, 2, 3);
            case "4":
                return tourist ? Arrays.asList(1, 2, 3, 4, 6, 7) : Arrays.asList(4, 6, 7);
            case "8":
                return Arrays.asList(8);
            case "16":
                return Arrays.asList(5, 40, 100);
            default:
                return Arrays.asList();
        }
    }

    /** One page (pageNum from 1) of the caller's orders in the given states, with the names the list rows show. */
    static JsonObject page(StubServer s, StubServer.Call call, String owner, List<Integer> states) {
        JsonArray all = new JsonArray();
        for (JsonElement e : s.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (call.uid.equals(order.get(owner).getAsString()) && states.contains(order.get("nowStatus").getAsInt())) {
                all.add(listRow(s, order));
            }
        }
        return StubServer.ok(StubServer.page(all, call.param("pageNum")), all.size());
    }

    static JsonObject listRow(StubServer s, JsonObject order) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> field : order.entrySet()) {
            row.add(field.getKey(), field.getValue());
        }
        String name = statusName(order.get("nowStatus").getAsInt());
        row.addProperty("nowStatusName", name);
        row.addProperty("statusName", name);
        row.addProperty("userName", nickname(s, order.get("uid").getAsString()));
        row.addProperty("guideName", nickname(s, order.get("guideUid").getAsString()));
        return row;
    }

    static String nickname(StubServer s, String uid) {
        JsonObject user = s.find("users", "uid", uid);
        return user == null || !user.has("nickname") ? "" : user.get("nickname").getAsString();
    }

    static String statusName(int nowStatus) {
        switch (nowStatus) {
            case 1: return "待接单";
            case 2: return "待支付";
            case 3: return "待出行";
            case 4: return "退款中";
            case 5: return "已退款";
            case 6: return "出行中";
            case 7: return "仲裁中";
            case 8: return "待评价";
            case 40: return "已完成";
            case 100: return "已取消";
            default: return "";
        }
    }
}
