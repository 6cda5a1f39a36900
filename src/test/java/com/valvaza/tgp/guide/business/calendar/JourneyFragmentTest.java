/*
 * Checks the guide's journey tab, which appears after switching to expert mode. Two orders are
 * added straight into the backend's table: one for today and one for the first day of next month.
 * The test reads today's trip and its tourist, moves to the next month and picks its first day. It
 * then calls the tourist and chats with him, and finds the sent text on the message tab.
 * guideInExpertMode is also used by CalendarPreviewActivityTest.
 */
package com.valvaza.tgp.guide.business.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.mobileim.ChattingActivity;
import com.google.gson.JsonParser;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.message.MessageFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JourneyFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /** Logs the guide in and switches to the expert mode on the mine tab, which brings the journey tab. */
    static HomeActivity guideInExpertMode() {
        // This phone belongs to guide 1002, whose uid the added orders carry.
        HomeActivity home = App.logIn("13800000002", "guide5678");
        home.findViewById(R.id.home_btab_mine_ll).performClick();
        assertTrue(App.waitFor(() -> App.texts(home).contains("切换至行家模式")));
        home.findViewById(R.id.user_change_user_identity_tv).performClick();
        // The journey tab appears only after the mode switch is answered, so the loop polls up to
        // 50 times 100 ms of looper time before clicking it.
        for (int i = 0; i < 50 && App.shown(home, R.id.home_btab_journey_ll) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        home.findViewById(R.id.home_btab_journey_ll).performClick();
        return home;
    }

    /**
     * Builds an order of tourist 1001 for guide 1002 with status 3. The scenic text goes raw into
     * the JSON list, e.g. "\"灵隐寺\"" gives ["灵隐寺"] and "" an empty list.
     */
    private void addOrder(String orderId, int orderType, String title, String scenic, LocalDate day) {
        server.table("orders").add(new JsonParser().parse("{\"orderId\": \"" + orderId + "\", \"orderType\": " + orderType
                + ", \"uid\": \"1001\", \"guideUid\": \"1002\", \"nowStatus\": 3, \"title\": \"" + title + "\", \"scenicList\": [" + scenic
                + "], \"totalPrice\": 300.0, \"totalPerson\": 2, \"startDate\": \"" + day + "\"}"));
    }

    @Test
    public void theMonthMarksTheTripDaysAndADayListsItsTripsWithChatPerTourist() {
        // Day 1 of the following month, whatever today's day is, so its cell is labelled "01".
        LocalDate nextMonth = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        // Type 3 shows as a play ("玩法："), type 1 as a custom order listing its scenic spot
        // ("定制单："), as the assertions below expect.
        addOrder("o9001", 3, "湖畔晨跑", "", LocalDate.now());
        addOrder("o9002", 1, "", "\"灵隐寺\"", nextMonth);
        HomeActivity home = guideInExpertMode();

        // today's trips, computed from the stored orders: the play and its tourist
        assertTrue(App.waitFor(() -> CalendarPreviewActivityTest.shows(home, "玩法：湖畔晨跑")));
        assertTrue(App.texts(home).contains("今日行程"));
        assertTrue(App.texts(home).contains("小游"));
        assertTrue(App.texts(home).contains("13800000001"));

        // next month: its first day holds the custom order
        home.findViewById(R.id.home_journey_arrowright_fl).performClick();
        // Lets the next month's days draw before one is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        App.tapShown(home.getWindow().getDecorView(), "01");
        assertTrue(App.waitFor(() -> CalendarPreviewActivityTest.shows(home, "定制单：灵隐寺")));

        // call the tourist
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        App.tapShown(home.getWindow().getDecorView(), "电话");
        // Takes that intent off the queue, so the later App.next finds the chat screen.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());

        // chat with the tourist: the chat stand-in opens for his IM account; the sent text is kept
        App.tapShown(home.getWindow().getDecorView(), "聊天");
        Activity chat = App.next(home);
        assertTrue(chat instanceof ChattingActivity);
        assertTrue(App.texts(chat).contains("im13800000001"));
        MessageFragmentTest.send(chat, "明早八点酒店门口见");
        // The chat screen shows the sent message with a trailing line break.
        assertTrue(App.texts(chat).contains("明早八点酒店门口见\n"));
        // The message tab lists the conversation with its last text.
        home.findViewById(R.id.home_btab_msg_rl).performClick();
        assertTrue(App.waitFor(() -> CalendarPreviewActivityTest.shows(home, "明早八点酒店门口见")));
    }
}
