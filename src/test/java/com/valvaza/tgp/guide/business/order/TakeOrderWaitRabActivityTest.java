/*
 * Tests the screen a guide takes a new custom order on. The guide logs in through the security
 * API, the screen starts with only the order id in its intent, and taking the order twice gives
 * success and then a refusal.
 */
package com.valvaza.tgp.guide.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TakeOrderWaitRabActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    @After
    public void tearDown() {
        // No settle runs here, unlike the order list tests.
        App.closeAll();
    }

    @Test
    public void theGuideTakesANewCustomOrderOnce() {
        // The login blocks until its first result, and the side is then set to 2 in preferences.
        // This replaces myOrders, since no home screen is needed.
        NetManager.getSecurityApi().login("13800000002", "guide5678", true).toBlocking().first();
        SPUtils.setAccountState(2);
        // as a new-order notification opens it
        Intent intent = new Intent().putExtra("orderId", "o3007");
        Activity order = App.start(TakeOrderWaitRabActivity.class, intent);
        // This screen joins the places with a comma and a space, unlike the list rows.
        assertTrue(App.waitFor(() -> App.texts(order).contains("九溪烟树, 龙井村")));
        assertTrue(App.texts(order).contains("小游"));

        order.findViewById(R.id.waitrab_tv_order_take).performClick();
        assertTrue(App.waitFor(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast())));
        // Taking the order moves o3007 to status 2.
        assertEquals(2, server.find("orders", "orderId", "o3007").get("nowStatus").getAsInt());

        // A second tap on the same screen is refused by the server, because the order is no longer
        // open.
        order.findViewById(R.id.waitrab_tv_order_take).performClick();
        assertTrue(App.waitFor(() -> "该订单已被接单或已取消".equals(ShadowToast.getTextOfLatestToast())));
    }
}
