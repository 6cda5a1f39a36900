/*
 * Drives a guide's complaint from start to finish on Robolectric. After a login and account state
 * 2, the complaint screen opens the list of orders that can take a complaint, and a row's button
 * opens the form. The filled form is checked against the record the stub server stores. The same
 * complaint screen then opens the guide's own list, which must show the new complaint with its
 * status.
 */
package com.valvaza.tgp.guide.business.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.SPUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ComplainActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    @Test
    public void theGuideComplainsAboutATouristOfAPaidOrderAndSeesItListed() {
        App.logIn("13800000002", "guide5678");
        SPUtils.setAccountState(2);
        // nothing in the app opens this screen; it stands in the manifest
        Activity complain = App.start(ComplainActivity.class, new Intent());
        complain.findViewById(R.id.mycomplain_btn_complain).performClick();
        Activity orders = App.next(complain);
        assertTrue(App.waitFor(() -> App.texts(orders).contains("景点：[灵隐寺, 雷峰塔]")));
        ViewGroup list = orders.findViewById(R.id.cancomplainorder_lv);
        // Scans the rows laid out so far and keeps the last one whose scenic text matches, since
        // the loop never breaks; the wait above holds until that text is on screen.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView scenic = list.getChildAt(i).findViewById(R.id.orderitem_tv_name);
            if ("景点：[灵隐寺, 雷峰塔]".equals(scenic.getText().toString())) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.item_complain_btn_submit).performClick();
        Activity detail = App.next(orders);
        assertTrue(App.texts(detail).contains("o3002"));
        App.type(detail, R.id.complain_et_input, "游客迟到两小时");
        App.type(detail, R.id.complain_et_fromName, "王导");
        App.type(detail, R.id.complain_et_tel, "13800000002");
        detail.findViewById(R.id.complaintourist_btn_submit).performClick();

        // The record need not exist the moment the click returns, so it is polled for first; toUid
        // is the tourist's uid 1001 and guideId the logged-in guide's g2001.
        assertTrue(App.waitFor(() -> server.find("complaints", "orderId", "o3002") != null));
        JsonObject complaint = server.find("complaints", "orderId", "o3002");
        assertEquals("游客迟到两小时", complaint.get("description").getAsString());
        assertEquals("1001", complaint.get("toUid").getAsString());
        assertEquals("g2001", complaint.get("guideId").getAsString());
        assertEquals("", complaint.get("fsignListStr").getAsString());

        complain.findViewById(R.id.complain_tv_mycomplain).performClick();
        Activity mine = App.next(complain);
        // the list lays out its rows on the next frame
        assertTrue(App.waitFor(() -> {
            // Each poll advances the main looper by 20 ms, so the frame that lays out the rows can
            // run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return App.texts(mine).contains("处理中");
        }));
        assertTrue(App.texts(mine).contains("游客:小游"));
    }
}
