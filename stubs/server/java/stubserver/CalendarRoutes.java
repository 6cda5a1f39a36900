/* Stand-in backend (see StubServer): a guide's service calendar, the price of each date in the "calendar" table. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

class CalendarRoutes {

    static void register(StubServer s) {
        // This month and the next, day by day: 1 a priced date, 2 a date with a trip, 5 no price yet (6 today);
        // isSetPrice 1 while the guide has priced no date at all.
        s.routes.put("guide/guide/datelist", call -> {
            JsonObject guide = s.find("users", "guideId", call.param("guideId"));
            if (guide == null || call.param("guideId").isEmpty()) {
                return StubServer.failed("导游不存在");
            }
            String guideUid = guide.get("uid").getAsString();
            LocalDate first = LocalDate.now().withDayOfMonth(1);
            JsonObject dateList = new JsonObject();
            dateList.addProperty("isSetPrice", priced(s, guideUid) ? 0 : 1);
            dateList.add("currentDateList", month(s, guideUid, first));
            dateList.add("nextDateList", month(s, guideUid, first.plusMonths(1)));
            JsonObject body = StubServer.ok();
            body.add("dateList", dateList);
            return body;
        });
        // The logged-in guide's price for every date from today to the end of next month.
        s.routes.put("guide/update/guideServicePrice", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            if (!isPrice(call.param("price"))) {
                return StubServer.failed("请输入大于0的金额");
            }
            LocalDate end = LocalDate.now().withDayOfMonth(1).plusMonths(2);
            for (LocalDate day = LocalDate.now(); day.isBefore(end); day = day.plusDays(1)) {
                setPrice(s, call.uid, day.toString(), call.param("price"));
            }
            return StubServer.ok();
        });
        // The logged-in guide's price for the chosen dates ("dates": yyyy-MM-dd, comma-separated).
        s.routes.put("guide/calendar/modifyPrice", call -> {
            if (call.uid == null) {
                return StubServer.notLoggedIn();
            }
            if (call.param("dates").isEmpty()) {
                return StubServer.failed("请选择日期");
            }
            if (!isPrice(call.param("price"))) {
                return StubServer.failed("请输入大于0的金额");
            }
            for (String date : call.param("dates").split(",")) {
                setPrice(s, call.uid, date.trim(), call.param("price"));
            }
            return StubServer.ok();
        });
    }

    static JsonArray month(StubServer s, String guideUid, LocalDate first) {
        JsonArray days = new JsonArray();
        for (LocalDate day = first; day.getMonth() == first.getMonth(); day = day.plusDays(1)) {
            String date = day.toString();
            JsonObject row = row(s, guideUid, date);
            int status = row == null ? (day.equals(LocalDate.now()) ? 6 : 5) : 1;
            for (JsonObject trip : MessageRoutes.trips(s, guideUid)) {
                if (guideUid.equals(MessageRoutes.text(trip, "guideUid")) && date.equals(MessageRoutes.text(trip, "startDate"))) {
                    status = 2;
                }
            }
            JsonObject cell = new JsonObject();
            cell.addProperty("isServicedate", date);
            cell.addProperty("price", row == null ? 0 : row.get("price").getAsInt());
            cell.addProperty("serviceStatus", status);
            days.add(cell);
        }
        return days;
    }

    static boolean priced(StubServer s, String guideUid) {
        for (JsonElement e : s.table("calendar")) {
            if (guideUid.equals(e.getAsJsonObject().get("guideUid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    static JsonObject row(StubServer s, String guideUid, String date) {
        for (JsonElement e : s.table("calendar")) {
            JsonObject row = e.getAsJsonObject();
            if (guideUid.equals(row.get("guideUid").getAsString()) && date.equals(row.get("date").getAsString())) {
                return row;
            }
        }
        return null;
    }

    static void setPrice(StubServer s, String guideUid, String date, String price) {
        JsonObject row = row(s, guideUid, date);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("guideUid", guideUid);
            row.addProperty("date", date);
            s.table("calendar").add(row);
        }
        row.addProperty("price", Integer.parseInt(price));
    }

    static boolean isPrice(String price) {
        return price.matches("\\d{1,7}") && Integer.parseInt(price) > 0;
    }
}
