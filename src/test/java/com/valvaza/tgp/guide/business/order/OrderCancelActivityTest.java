/*
 * Tests the tourist cancelling a custom order. setUp goes from my orders to order o3007's detail
 * screen and taps its cancel view, leaving the cancel screen in cancel. The tests pick a reason,
 * type a text and submit, then check the status and reason stored on the server, the success
 * screen and the reload of the order list. The list helpers and settle come from
 * MyOrderActivityTest.
 */
package com.valvaza.tgp.guide.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // room for all four open orders
public class OrderCancelActivityTest {

    private StubServer server;
    /**
     * Kept because the last assertion checks that my orders reloads once the cancel succeeds.
     */
    private Activity orders;
    private Activity cancel;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        orders = MyOrderActivityTest.myOrders("13800000001", "pass1234", 1);
        Activity order = MyOrderActivityTest.open(orders, R.id.myorder_outting_lv, "九溪烟树,龙井村");
        // Waiting for the order number shows the detail screen has loaded before cancel is tapped.
        assertTrue(App.waitFor(() -> App.texts(order).contains("TGP20240504007")));
        order.findViewById(R.id.waitout_tv_cancel).performClick();
        cancel = App.next(order);
    }

    @After
    public void tearDown() {
        MyOrderActivityTest.settle();
        App.closeAll();
    }

    @Test
    public void theTouristCancelsHisCustomOrderForHisOwnReason() {
        // the list was scrolled to its end, so it has asked for a page past the last
        ListView open = (ListView) App.shown(orders, R.id.myorder_outting_lv);
        // The list's scroll listener is called by hand with the idle state. With the list already
        // at its end, this makes it request another page, and the server answers with the
        // end-of-list toast.
        shadowOf(open).getOnScrollListener().onScrollStateChanged(open, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(App.waitFor(() -> "已经是最后一条订单了".equals(ShadowToast.getTextOfLatestToast())));

        ListView reasons = cancel.findViewById(R.id.order_cancel_lv);
        // The fourth reason is picked through its child view at position 3; the typed text is what
        // the server must store as the reason.
        reasons.performItemClick(reasons.getChildAt(3), 3, 0);
        App.type(cancel, R.id.order_cancel_input_et, "行程有变");
        cancel.findViewById(R.id.order_cancel_commit_tv).performClick();

        assertTrue(App.waitFor(() -> shadowOf(cancel).peekNextStartedActivity() != null));
        JsonObject order = server.find("orders", "orderId", "o3007");
        // After submitting, o3007 carries status 100 and the typed reason.
        assertEquals(100, order.get("nowStatus").getAsInt());
        assertEquals("行程有变", order.get("reason").getAsString());
        Activity cancelled = App.next(cancel);
        assertTrue(cancelled instanceof OrderCancelSuccessActivity);
        assertTrue(App.waitFor(() -> App.texts(cancelled).contains("取消原因:行程有变")));
        assertTrue(App.texts(cancelled).contains("已取消"));
        // the open orders are listed again from the first page, without the cancelled one
        assertTrue(App.waitFor(() -> App.texts(orders).contains("西湖夜游") && !App.texts(orders).contains("九溪烟树,龙井村")));
    }

    @Test
    public void aReasonMustBePicked() {
        // A submit with no reason picked is refused on the screen itself: the toast is read at
        // once without waiting, and o3007 stays at status 1 on the server.
        cancel.findViewById(R.id.order_cancel_commit_tv).performClick();

        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.find("orders", "orderId", "o3007").get("nowStatus").getAsInt());
    }
}
