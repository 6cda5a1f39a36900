/*
 * Tests the order detail screen for the tourist's unpaid play order: its pay countdown, its links
 * to chat, to the play and to the guide's page, and paying through Alipay. The provider's answer
 * is set through PayTask.setNextResultForTest, and the order's status and payment record are read
 * back from the server. unpaidPlayOrder stores the order list in the orders field, and the payment
 * test reads it after the detail screen has moved on.
 */
package com.valvaza.tgp.guide.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.mobileim.ChattingActivity;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.payment.PaySuccessActivity;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActvityTest {

    private StubServer server;
    /**
     * Only unpaidPlayOrder sets this; it stays null in a test that does not call it.
     */
    private Activity orders;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    @After
    public void tearDown() {
        MyOrderActivityTest.settle();
        App.closeAll();
    }

    /** The tourist's unpaid play order, opened from its row in my orders. */
    private Activity unpaidPlayOrder() {
        orders = MyOrderActivityTest.myOrders("13800000001", "pass1234", 1);
        Activity detail = MyOrderActivityTest.open(orders, R.id.myorder_outting_lv, "西湖夜游");
        // The detail screen loads asynchronously, so waiting for the amount-due label ensures the
        // order is shown before a test acts.
        assertTrue(App.waitFor(() -> App.texts(detail).contains("需付款")));
        return detail;
    }

    private void payWithAlipay(Activity detail) {
        // Pay now opens a dialog in which the Alipay row is chosen and then the cancel view is
        // tapped. Afterwards the tests expect a payment attempt to have run with whatever result
        // PayTask was given.
        detail.findViewById(R.id.user_orderinfo_pay_now_tv).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.pay_dialog_alipay_rl).performClick();
        pay.findViewById(R.id.pay_dialog_cancel_tv).performClick();
    }

    @Test
    public void thePayCountdownStopsAtZeroAndShowsTheOrderCancelled() {
        // two seconds are left to pay
        server.find("orders", "orderId", "o3001").addProperty("createdAt", System.currentTimeMillis() - 30 * 60 * 1000L + 2500);
        // createdAt is set to 30 minutes minus 2.5 seconds in the past, so with the thirty-minute
        // window this arithmetic assumes, about two seconds remain once the screen loads. Idling
        // the looper for 3 seconds then runs the ticks past zero.
        Activity detail = unpaidPlayOrder();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(App.texts(detail).contains("已取消"));
        assertEquals("00", App.text(detail, R.id.timedown_min));
        assertEquals("00", App.text(detail, R.id.timedown_second));
    }

    @Test
    public void theTouristSeesHisOrderAndAPaymentNotMadeLeavesItUnpaid() {
        Activity detail = unpaidPlayOrder();
        assertTrue(App.texts(detail).contains("西湖夜游"));
        assertTrue(App.texts(detail).contains("导游王"));
        assertTrue(App.texts(detail).contains("TGP20240501001"));
        assertTrue(App.texts(detail).contains("未购买"));
        // Each tapped view starts a screen, and its intent's extras show the target it got: the
        // chat partner, the play id, and the guide's user and guide ids.
        detail.findViewById(R.id.user_orderinfo_detail_take_message_ll).performClick();
        assertEquals("im13800000002", shadowOf(detail).getNextStartedActivity().getStringExtra(ChattingActivity.EXTRA_TARGET));
        detail.findViewById(R.id.user_orderinfo_detail_background_pic_ll).performClick();
        assertEquals("p11", shadowOf(detail).getNextStartedActivity().getStringExtra("playouting_id"));
        detail.findViewById(R.id.user_orderinfo_contact_detail_guidemsg_ll).performClick();
        Intent guide = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserHomepageActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("1002", guide.getStringExtra("createUid"));
        assertEquals("g2001", guide.getStringExtra("guideId"));

        // No provider result is set in this test, so the attempt fails: a failure toast, status 2
        // kept, and a payment record with paid false.
        payWithAlipay(detail);

        assertTrue(App.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, server.find("orders", "orderId", "o3001").get("nowStatus").getAsInt());
        assertEquals(false, server.find("payments", "orderId", "o3001").get("paid").getAsBoolean());
    }

    @Test
    public void aPaymentTheProviderConfirmsShowsTheOrderPaid() {
        Activity detail = unpaidPlayOrder();
        // A paid record for o3001 is added to the payments table and the provider result is set
        // before paying, so the server and the provider both report a completed payment.
        JsonObject confirmed = new JsonObject();
        confirmed.addProperty("orderId", "o3001");
        confirmed.addProperty("paid", true);
        server.table("payments").add(confirmed);
        PayTask.setNextResultForTest("9000");

        payWithAlipay(detail);

        assertTrue(App.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Activity success = App.next(detail);
        assertTrue(success instanceof PaySuccessActivity);
        // After a confirmed payment, o3001 carries status 3 and the pay-success screen shows its
        // order number.
        assertEquals(3, server.find("orders", "orderId", "o3001").get("nowStatus").getAsInt());
        assertTrue(App.waitFor(() -> App.texts(success).contains("TGP20240501001")));
        // my orders, told of the payment, lists it as paid
        assertTrue(App.waitFor(() -> !App.texts(orders).contains("待支付")));
    }

    @Test
    public void aFinishedOrderShowsTheTouristsEvaluation() {
        // This local orders hides the field; this test does not call unpaidPlayOrder.
        Activity orders = MyOrderActivityTest.myOrders("13800000001", "pass1234", 1);
        orders.findViewById(R.id.myorder_rl_finish).performClick();
        Activity detail = MyOrderActivityTest.open(orders, R.id.myorder_finish_lv, "宋城千古情");

        assertTrue(App.waitFor(() -> App.texts(detail).contains("导游讲解很细致，行程安排合理")));
    }
}
