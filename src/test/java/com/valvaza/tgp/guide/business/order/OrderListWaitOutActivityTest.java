/*
 * Walks order o3002 through the guide's trip steps. From the waiting tab the guide opens it and
 * marks the tourists picked up, which sets status 6 on the server. From the under-way tab the
 * guide then ends the trip, which sets status 8. A second test opens the same under-way order on
 * the tourist side and finds no button to end it.
 */
package com.valvaza.tgp.guide.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderListWaitOutActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    @After
    public void tearDown() {
        MyOrderActivityTest.settle();
        App.closeAll();
    }

    @Test
    public void theGuidePicksUpTheTouristsAndEndsTheTrip() {
        Activity orders = MyOrderActivityTest.myOrders("13800000002", "guide5678", 2);
        orders.findViewById(R.id.myorder_rl_waitout).performClick();
        Activity waiting = MyOrderActivityTest.open(orders, R.id.myorder_wait_setout_lv, "灵隐寺,雷峰塔");
        assertTrue(waiting instanceof OrderListWaitOutActivity);
        assertTrue(App.waitFor(() -> App.texts(waiting).contains("TGP20240501002")));

        waiting.findViewById(R.id.waitout_tv_gettourist).performClick();
        assertTrue(App.waitFor(() -> "已成功接到游客".equals(ShadowToast.getTextOfLatestToast())));
        // The pickup result is read from the server only after its toast, so the request has
        // finished.
        assertEquals(6, server.find("orders", "orderId", "o3002").get("nowStatus").getAsInt());

        orders.findViewById(R.id.myorder_rl_outting).performClick();
        Activity outting = MyOrderActivityTest.open(orders, R.id.myorder_outting_lv, "灵隐寺,雷峰塔");
        assertTrue(outting instanceof OrderListOuttingActivity);
        assertTrue(App.waitFor(() -> App.texts(outting).contains("TGP20240501002")));
        outting.findViewById(R.id.outting_tv_overtravel).performClick();
        assertTrue(App.waitFor(() -> "行程已结束".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(8, server.find("orders", "orderId", "o3002").get("nowStatus").getAsInt());
        // my orders lists it no more among the trips under way
        assertTrue(App.waitFor(() -> !App.texts(orders).contains("结束")));
    }

    @Test
    public void theTouristSeesNoFinishTripButton() {
        // Setting status 6 on the server before login puts o3002 among the tourist's trips under
        // way without going through the guide's pickup.
        server.find("orders", "orderId", "o3002").addProperty("nowStatus", 6);
        Activity orders = MyOrderActivityTest.myOrders("13800000001", "pass1234", 1);
        orders.findViewById(R.id.myorder_rl_outting).performClick();
        Activity outting = MyOrderActivityTest.open(orders, R.id.myorder_outting_lv, "灵隐寺,雷峰塔");
        assertTrue(App.waitFor(() -> App.texts(outting).contains("TGP20240501002")));
        // The tourist side hides the end-trip view entirely with GONE.
        assertEquals(View.GONE, outting.findViewById(R.id.outting_tv_overtravel).getVisibility());
    }
}
