/*
 * Tests the guide changing the price of unpaid custom order o3007 from the order's own screen.
 * openPriceEditor logs in on the guide side, opens the order from the unpaid tab, taps the price
 * editor and returns the popup's content view. The tests fill the amount and the note, then check
 * the toasts for missing input, the amounts the order and the list show, and the total price and
 * note on the server.
 */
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
    /**
     * Both fields are set by openPriceEditor.
     */
    private Activity orders;
    private Activity order;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    @After
    public void tearDown() {
        MyOrderActivityTest.settle();
        App.closeAll();
    }

    private View openPriceEditor() {
        orders = MyOrderActivityTest.myOrders("13800000002", "guide5678", 2);
        order = MyOrderActivityTest.open(orders, R.id.myorder_notpay_lv, "九溪烟树,龙井村");
        assertTrue(order instanceof OrderListNotpayActivity);
        assertTrue(App.waitFor(() -> App.texts(order).contains("TGP20240504007")));

        order.findViewById(R.id.nopay_tv_editprice).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void theGuideChangesThePriceWithANote() {
        View pop = openPriceEditor();
        ((EditText) pop.findViewById(R.id.edit_price_et)).setText("480");
        pop.findViewById(R.id.edit_price_ok).performClick();
        // An amount without a note is refused on the screen, so the toast is read at once.
        assertEquals("请填写修改说明", ShadowToast.getTextOfLatestToast());

        ((EditText) pop.findViewById(R.id.edit_price_declare)).setText("加一个景点");
        pop.findViewById(R.id.edit_price_ok).performClick();
        // The order screen shows the price as a double after a spaced currency sign, while the
        // list shows the whole number. The server keeps the note as modifyMark.
        assertTrue(App.waitFor(() -> App.texts(order).contains("¥ 480.0")));
        assertEquals(480.0, server.find("orders", "orderId", "o3007").get("totalPrice").getAsDouble(), 0);
        assertTrue(App.waitFor(() -> App.texts(orders).contains("￥480")));
        assertEquals("加一个景点", server.find("orders", "orderId", "o3007").get("modifyMark").getAsString());
    }

    @Test
    public void aLoneDecimalPointAsksForTheAmountAndKeepsThePrice() {
        // Read before the editor opens, so the test can compare against the untouched total.
        double before = server.find("orders", "orderId", "o3007").get("totalPrice").getAsDouble();
        View pop = openPriceEditor();
        ((EditText) pop.findViewById(R.id.edit_price_et)).setText(".");
        ((EditText) pop.findViewById(R.id.edit_price_declare)).setText("加一个景点");
        pop.findViewById(R.id.edit_price_ok).performClick();

        // A lone decimal point is refused as if no amount had been typed, even with a note
        // present.
        assertEquals("请输入您要修改的金额", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.find("orders", "orderId", "o3007").get("totalPrice").getAsDouble(), 0);
    }
}
