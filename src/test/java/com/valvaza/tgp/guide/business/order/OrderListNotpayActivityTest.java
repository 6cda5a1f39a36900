package com.valvaza.tgp.guide.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // room for both unpaid rows
public class OrderListNotpayActivityTest {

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
    public void theGuideChangesThePriceWithANote() {
        Activity orders = MyOrderActivityTest.myOrders("13800000002", "guide5678", 2);
        Activity order = MyOrderActivityTest.open(orders, R.id.myorder_notpay_lv, "九溪烟树,龙井村");
        assertTrue(order instanceof OrderListNotpayActivity);
        assertTrue(App.waitFor(() -> App.texts(order).contains("TGP20240504007")));

        order.findViewById(R.id.nopay_tv_editprice).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.edit_price_et)).setText("480");
        pop.findViewById(R.id.edit_price_ok).performClick();
        assertEquals("请填写修改说明", ShadowToast.getTextOfLatestToast());

        ((EditText) pop.findViewById(R.id.edit_price_declare)).setText("加一个景点");
        pop.findViewById(R.id.edit_price_ok).performClick();
        assertTrue(App.waitFor(() -> App.texts(order).contains("¥ 480.0")));
        assertEquals(480.0, server.find("orders", "orderId", "o3007").get("totalPrice").getAsDouble(), 0);
        assertTrue(App.waitFor(() -> App.texts(orders).contains("￥480")));
        assertEquals("加一个景点", server.find("orders", "orderId", "o3007").get("modifyMark").getAsString());
    }
}
