/*
 * Robolectric tests of the message tab and the chat screens it opens; each starts from a reset
 * backend and a logged-in user. The first test checks the newest notice text and opens the
 * customer-service chat. It sends a line with send() and expects both the conversation and its
 * text to appear on the tab. The second test creates conversations through the IM kit, opens one
 * from the tab, taps the contact in the chat and checks the homepage intent. It then repeats this
 * with an account the backend lacks, expecting a toast and no started activity.
 */
package com.valvaza.tgp.guide.business.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.mobileim.ChattingActivity;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /** Types a text into the chat stand-in's box and sends it. */
    public static void send(Activity chat, String text) {
        // The chat layout is found by position. The content view's first child is the root, and
        // its last child is the input row, with the text box at index 0 and the send button at
        // index 1. Reordering that layout breaks these casts.
        ViewGroup root = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup inputRow = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        ((EditText) inputRow.getChildAt(0)).setText(text);
        ((Button) inputRow.getChildAt(1)).performClick();
        // Idling lets the posted send finish before the caller reads the texts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTabShowsTheLatestNoticeTheConversationsAndTheServiceChat() {
        HomeActivity home = App.logIn("13800000001", "pass1234");
        home.findViewById(R.id.home_btab_msg_rl).performClick();

        // the newest of the tourist's notices, from the backend
        assertTrue(App.waitFor(() -> "您预订的西湖夜游将于6月1日出行".equals(
                App.text(home, R.id.message_last_tv))));

        // the customer-service chat: its name from the app's profile hook; a sent text is kept
        home.findViewById(R.id.message_service_tv).performClick();
        Activity service = App.next(home);
        assertTrue(service instanceof ChattingActivity);
        assertTrue(App.texts(service).contains("星河出行客服"));
        send(service, "你好，想问下退款");
        // In the chat view the sent text is expected with a trailing newline, while the tab's row
        // shows it without one.
        assertTrue(App.texts(service).contains("你好，想问下退款\n"));

        // the conversation now stands in the tab's list; its row opens the chat again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(App.texts(home).contains("星河出行客服"));
        assertTrue(App.texts(home).contains("你好，想问下退款"));
    }

    @Test
    public void theHeadInAConversationOpensThatUsersHomepage() {
        HomeActivity home = App.logIn("13800000001", "pass1234");
        home.findViewById(R.id.home_btab_msg_rl).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The conversation is created directly through the IM core, so the tab gets a row for that
        // account without any message being sent.
        home.getYwimKit().getIMCore().getConversationService().getConversationCreater().createConversationIfNotExist("im13800000002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        App.tapShown(home.getWindow().getDecorView(), "im13800000002");
        Activity chat = App.next(home);
        assertTrue(chat instanceof ChattingActivity);
        App.tapShown(chat.getWindow().getDecorView(), "im13800000002"); // the contact's head and name

        // The homepage is started from the home activity, not from the chat, so the intent is
        // looked for there; it must carry user id 1002 and guide id g2001.
        assertTrue(App.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent homepage = shadowOf(home).getNextStartedActivity();
        assertEquals(UserHomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals("1002", homepage.getStringExtra("createUid"));
        assertEquals("g2001", homepage.getStringExtra("guideId"));

        // an account the backend does not know: its refusal shows
        home.getYwimKit().getIMCore().getConversationService().getConversationCreater().createConversationIfNotExist("im19900000000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        App.tapShown(home.getWindow().getDecorView(), "im19900000000");
        App.tapShown(App.next(home).getWindow().getDecorView(), "im19900000000");
        assertTrue(App.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())));
        // peekNextStartedActivity leaves the queue untouched; null here means the refused lookup
        // started nothing.
        assertEquals(null, shadowOf(home).peekNextStartedActivity());
    }
}
