/*
 * Robolectric tests of push handling and the notices list. push() broadcasts a push intent of a
 * given type to the app's package. A notification type updates the message tab, while an opened
 * type starts NotificationActivity, which openedNotifications() checks and then launches with that
 * same intent. Rows are tapped through tapRow, and the tests check which screen or web page each
 * notice leads to and that reading a notice is recorded on the server. The StubServer from
 * Backend.fresh is kept so a test can add a notice and later read it back.
 */
package com.valvaza.tgp.guide.business.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.order.OrderListWaitOutActivity;
import com.valvaza.tgp.guide.business.other.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /** The push stand-in hands a push of this type to the app's receiver. */
    private static void push(String type, String extraMap) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers. The title and summary are
        // fixed, so only the type and the extra map change between calls.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_PUSH).setPackage(app.getPackageName())
                .putExtra("type", type).putExtra("title", "行程变更").putExtra("summary", "您6月3日的行程集合地点已更新")
                .putExtra("extraMap", extraMap));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity openedNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        // An opened push starts its screen from the application, so the intent is read from the
        // application's shadow rather than an activity's.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());
        // Starting the activity with the recorded intent keeps any extras the receiver put on it.
        return App.start(NotificationActivity.class, opened);
    }

    private static void tapRow(Activity notifications, int position) {
        ListView list = (ListView) notifications.findViewById(R.id.notification_lv);
        // The row view is built from the adapter instead of being taken from the list, so the
        // click works before the list has laid out its children.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void aPushShowsOnTheTabAndOpensTheNoticesWhoseRowOpensTheOrderOfItsState() {
        HomeActivity home = App.logIn("13800000001", "pass1234");
        home.findViewById(R.id.home_btab_msg_rl).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the backend stores the notice it pushes
        server.table("pushMessages").add(new JsonParser().parse("{\"id\": \"m9001\", \"uid\": \"1001\", \"terminal\": 1, \"pushType\": 1,"
                + " \"skip\": 1, \"skipType\": 0, \"orderType\": 1, \"objectId\": \"o3002\", \"extendPara\": \"\", \"title\": \"行程变更\","
                + " \"context\": \"您6月3日的行程集合地点已更新\", \"createTime\": \"2024-06-02 09:00:00\"}"));
        // In the extra map the values are strings, unlike the numbers in the stored server row.
        String extra = "{\"objectId\": \"o3002\", \"pushType\": \"1\", \"skip\": \"1\", \"skipType\": \"0\"}";

        push("notification", extra);
        assertEquals("您6月3日的行程集合地点已更新", App.text(home, R.id.message_last_tv));
        assertEquals(View.VISIBLE, home.findViewById(R.id.message_red_point).getVisibility());
        // a plain notice, with no order to open, shows on the tab the same way
        push("notification", "{}");
        assertEquals("您6月3日的行程集合地点已更新", App.text(home, R.id.message_last_tv));

        push("opened", extra);
        Activity notifications = openedNotifications();
        // Four rows are expected: the three the second test sees on a fresh server, plus m9001,
        // which comes first.
        assertTrue(App.waitFor(() -> ((ListView) notifications.findViewById(R.id.notification_lv)).getCount() == 4));
        assertEquals("行程变更", ((TextView) ((ListView) notifications.findViewById(R.id.notification_lv)).getAdapter()
                .getView(0, null, null).findViewById(R.id.notification_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the notices hides the red dot; the check runs after idling so the tab has
        // updated, and the dot must be INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.message_red_point).getVisibility());

        // o3002 waits for its trip (nowStatus 3) and is a custom order: its list screen opens; the notice is read
        tapRow(notifications, 0);
        assertTrue(App.waitFor(() -> shadowOf(notifications).peekNextStartedActivity() != null));
        Intent order = shadowOf(notifications).getNextStartedActivity();
        assertEquals(OrderListWaitOutActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("o3002", order.getStringExtra("orderId"));
        JsonObject notice = server.find("pushMessages", "id", "m9001");
        // The read is stored on the notice's server row as a readBy array that contains the user's
        // uid as a string.
        assertTrue(notice.getAsJsonArray("readBy").toString().contains("\"1001\""));
    }

    @Test
    public void anActivityNoticeOpensItsWebPage() {
        App.logIn("13800000001", "pass1234");
        push("opened", "{\"pushType\": \"64\", \"skip\": \"1\", \"skipType\": \"12\"}");
        Activity notifications = openedNotifications();
        assertTrue(App.waitFor(() -> ((ListView) notifications.findViewById(R.id.notification_lv)).getCount() == 3));

        // Row 2 is the oldest of the three notices, and its target is a web page whose NetPath
        // keeps the query string as stored.
        tapRow(notifications, 2); // m5005, the oldest
        Intent page = shadowOf(notifications).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://mobile.travelshare.example/app/view/activity/summer.jsp?back=app", page.getStringExtra("NetPath"));

        // the page's own links stay in it; a link to another site opens in the browser, away from the app's bridge
        Activity webPage = App.start(WebViewActivity.class, page);
        WebView web = webPage.findViewById(R.id.my_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client is called directly. A link on the same host loads inside the WebView and so
        // becomes the last loaded URL.
        client.shouldOverrideUrlLoading(web, "https://mobile.travelshare.example/app/view/activity/rules.jsp");
        assertEquals("https://mobile.travelshare.example/app/view/activity/rules.jsp", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "https://elsewhere.example/prize.html");
        // A link to another host leaves the WebView's last URL unchanged.
        assertEquals("https://mobile.travelshare.example/app/view/activity/rules.jsp", shadowOf(web).getLastLoadedUrl());
        // Instead, that link starts an ACTION_VIEW intent carrying the link as its data.
        Intent browser = shadowOf(webPage).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/prize.html", browser.getDataString());
    }
}
