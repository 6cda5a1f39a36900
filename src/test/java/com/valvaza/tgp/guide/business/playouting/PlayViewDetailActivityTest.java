/*
 * Exercises the play detail screen, whose content is a web page and whose actions come through the
 * JsInterface that the WebView exposes as "AndroidWebView". The tests call that bridge as the page
 * would. They then check the started intents, the stub server rows, and the page as the backend
 * serves it with the WebView's cookies. Actions that need a user first send a logged-out user to
 * LoginActivity. logIn then waits for SPUtils to report a login before the test goes on.
 */
package com.valvaza.tgp.guide.business.playouting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.alibaba.mobileim.ChattingActivity;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.JS.JsInterface;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.order.AddAndEditOrderInfoActivity;
import com.valvaza.tgp.guide.business.travelnotes.NotesCommentActivity;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlayViewDetailActivityTest {

    /**
     * Title of the play that the home feed shows; its page URL carries id p1.
     */
    private static final String TITLE = "西湖边的杭帮菜寻味之旅";
    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        home = App.start(HomeActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /** The play the home feed recommends first, opened from it. */
    private Activity openPlay() {
        // Waits for the row with TITLE in the home plays list, taps it, and expects the next
        // started activity to be the detail screen.
        assertTrue(App.waitFor(() -> App.withText(home.findViewById(R.id.home_plays_rv), TITLE) != null));
        App.tap(home.findViewById(R.id.home_plays_rv), TITLE);
        Activity detail = App.next(home);
        assertTrue(detail instanceof PlayViewDetailActivity);
        return detail;
    }

    private static WebView web(Activity detail) {
        return (WebView) detail.findViewById(R.id.notes_detail_webview);
    }

    /** What the page calls (window.AndroidWebView). */
    private static JsInterface bridge(Activity detail) {
        return (JsInterface) shadowOf(web(detail)).getJavascriptInterface("AndroidWebView");
    }

    /** The page the WebView loads, as the backend serves it with the cookies the app gave the WebView. */
    private static String page(String url) {
        try {
            // Fetches the URL with the WebView's cookies, so what is shown depends on the session
            // the app handed to the WebView. The IOException is rethrown unchecked so that the
            // polling lambdas passed to App.waitFor can call this method.
            return App.get(url, CookieManager.getInstance().getCookie(url));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void logIn(Activity login) {
        App.submitLogIn(login, "13800000001", "pass1234");
        // Waits until SPUtils reports a login, since the login completes after the submit returns.
        assertTrue(App.waitFor(SPUtils::getIsLogin));
    }

    @Test
    public void thePlayPageShowsThePlayAndItsLikeCollectAndCommentReachTheBackend() throws Exception {
        Activity detail = openPlay();
        String url = shadowOf(web(detail)).getLastLoadedUrl();
        assertEquals(Cans.url + "/view/detail/play_detail.jsp?playOutingId=p1&interior=2", url);
        String shown = page(url);
        // Before any action, the page shows zero likes and the uncollected state.
        assertTrue(shown.contains(TITLE) && shown.contains("¥128.6") && shown.contains("导游王") && shown.contains("赞 0") && shown.contains("未收藏"));

        // logged out, a like asks to log in first
        bridge(detail).clickLike();
        Activity login = App.next(detail);
        assertTrue(login instanceof LoginActivity);
        logIn(login);
        // The play is opened again from home after the login, so the later calls go to a detail
        // screen created with the session.
        detail = openPlay();

        bridge(detail).clickLike();
        // Reloads the page on each poll until the like count has risen to 1.
        assertTrue(App.waitFor(() -> page(url).contains("赞 1")));
        assertEquals("1001", server.find("likes", "targetId", "p1").get("uid").getAsString());

        bridge(detail).clickCollect();
        assertTrue(App.waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast())));
        // After a collect, the WebView's last load is a javascript: URL that calls
        // play_detail.isCollect() on the page.
        assertEquals("javascript:play_detail.isCollect()", shadowOf(web(detail)).getLastLoadedUrl());
        assertEquals("4", server.find("collections", "targetId", "p1").get("type").getAsString());
        assertTrue(page(url).contains("已收藏"));
        // A second collect toggles the collection off and removes its row.
        bridge(detail).clickCollect();
        assertTrue(App.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, server.find("collections", "targetId", "p1"));

        bridge(detail).clickComment();
        Activity comment = App.next(detail);
        assertTrue(comment instanceof NotesCommentActivity);
        App.type(comment, R.id.note_comment_content_et, "想去尝尝");
        comment.findViewById(R.id.note_comment_submit_tv).performClick();
        assertTrue(App.waitFor(() -> server.find("comments", "content", "想去尝尝") != null));
        // The comment is stored with type "play", and it then shows both in the comment list and
        // on the page.
        assertEquals("play", server.find("comments", "content", "想去尝尝").get("type").getAsString());
        assertTrue(App.waitFor(() -> App.withText(comment.findViewById(R.id.note_comment_lv), "想去尝尝") != null));
        assertTrue(page(url).contains("小游: 想去尝尝"));
    }

    @Test
    public void thePageOpensTheUserTheChatTheShareAndTheBooking() throws Exception {
        Activity detail = openPlay();
        // The bridge call passes a picture, a place, a relative page path and the title; the share
        // text is expected to hold that path joined to Cans.url.
        bridge(detail).clickShare("play_p1.jpg", "杭州", "view/detail/play_detail.jsp?playOutingId=p1&interior=2", TITLE);
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the first item of the latest dialog, which must start an ACTION_SEND intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Cans.url + "view/detail/play_detail.jsp?playOutingId=p1"));

        bridge(detail).clickHead("g2001", "1002");
        Intent user = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserHomepageActivity.class.getName(), user.getComponent().getClassName());
        // The second argument of clickHead arrives as the createUid extra.
        assertEquals("1002", user.getStringExtra("createUid"));

        // No one has logged in during this test, so reserving starts LoginActivity.
        bridge(detail).clickReserve("1002");
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Logs in through a separately started LoginActivity, then reserves again on the same
        // detail screen.
        logIn(App.start(LoginActivity.class, new Intent()));

        bridge(detail).clickReserve("1002");
        Intent book = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddAndEditOrderInfoActivity.class.getName(), book.getComponent().getClassName());
        // The booking form receives the play id as outlineId.
        assertEquals("p1", book.getStringExtra("outlineId"));

        bridge(detail).clickContact("im13800000002", "1002");
        // The chat start is awaited with peek so that the intent is not consumed while polling.
        assertTrue(App.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im13800000002", chat.getStringExtra(ChattingActivity.EXTRA_TARGET));
    }
}
