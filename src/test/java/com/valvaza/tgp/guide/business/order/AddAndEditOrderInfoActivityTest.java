/*
 * Robolectric tests of the booking form reached from a play page. setUp resets the backend, logs
 * in through the API and opens the form with reserve(), which calls the page's JavaScript bridge
 * as the reserve button would. submitForTwo fills the form with two picked travellers, insurance
 * and the agreement, then taps pay now. newOrder reads the last stored order and returns null
 * while that is still o3007. The tests check the stored order, the unpaid and paid outcomes of the
 * payment dialog, how prices are formatted and the refusal of a mismatched traveller count.
 */
package com.valvaza.tgp.guide.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.JS.JsInterface;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.payment.PaySuccessActivity;
import com.valvaza.tgp.guide.business.playouting.PlayViewDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddAndEditOrderInfoActivityTest {

    private StubServer server;
    private Activity form;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        App.logInByApi("13800000001", "pass1234", 1);
        form = reserve();
    }

    /** Opens the booking form from the play page of p11, once the play has shown on it. */
    private static Activity reserve() {
        // the play page's "reserve" button calls the page's bridge
        Activity play = App.start(PlayViewDetailActivity.class, new Intent().putExtra("playouting_id", "p11"));
        WebView page = play.findViewById(R.id.notes_detail_webview);
        ((JsInterface) shadowOf(page).getJavascriptInterface("AndroidWebView")).clickReserve("1002");
        Activity opened = App.next(play);
        // Waiting for the play's title ensures the form has loaded the play before any field is
        // used.
        assertTrue(App.waitFor(() -> App.texts(opened).contains("西湖夜游画舫")));
        return opened;
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /** The order the booking stored (the seeded ones came before it). */
    private JsonObject newOrder() {
        JsonElement last = server.table("orders").get(server.table("orders").size() - 1);
        // o3007 is taken as the last seeded order, so null means nothing new was booked; this only
        // holds while the seed data ends with that order.
        return "o3007".equals(last.getAsJsonObject().get("orderId").getAsString()) ? null : last.getAsJsonObject();
    }

    /** Two persons, both travellers picked, insurance and contract ticked, then "pay now". */
    private void submitForTwo() throws InterruptedException {
        form.findViewById(R.id.user_orderinfo_add_tv).performClick();
        form.findViewById(R.id.user_orderinfo_select_person_ll).performClick();
        Activity picker = App.next(form);
        ListView travellers = picker.findViewById(R.id.tourist_manager_lv);
        assertTrue(App.waitFor(() -> App.texts(picker).contains("赵同行")));
        // Children 0 and 1 are the first two travellers; the wait for the second name below
        // confirms that both were handed back to the form.
        travellers.performItemClick(travellers.getChildAt(0), 0, 0);
        travellers.performItemClick(travellers.getChildAt(1), 1, 0);
        picker.findViewById(R.id.include_title_commit_tv).performClick();
        assertTrue(App.waitFor(() -> App.texts(form).contains("李同行")));
        form.findViewById(R.id.user_orderinfo_insurance_ll).performClick();
        form.findViewById(R.id.user_orderinfo_agreement_select_ll).performClick();
        Thread.sleep(1100); // "pay now" ignores a tap within a second of the one before (another test's)
        form.findViewById(R.id.user_orderinfo_pay_now_tv).performClick();
        // Both the stored order and a dialog are awaited, so the latest dialog is the payment
        // choice that payWithAlipay uses.
        assertTrue(App.waitFor(() -> newOrder() != null && ShadowDialog.getLatestDialog() != null));
    }

    private void payWithAlipay() {
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.pay_dialog_alipay_rl).performClick();
        // The helper always picks the provider and then cancels; whether payment counts as made
        // depends on what the test set up beforehand.
        pay.findViewById(R.id.pay_dialog_cancel_tv).performClick();
    }

    @Test
    @Config(qualifiers = "h1600dp") // room for the new row in my orders
    public void aBookingIsStoredAndStaysUnpaidWhenThePaymentIsNotMade() throws Exception {
        submitForTwo();
        JsonObject order = newOrder();
        assertEquals(2, order.get("totalPerson").getAsInt());
        // 2 × 88 + 2 × 10 = 196; the paid test expects the same amount, 196.0, on the success
        // screen.
        assertEquals(2 * 88 + 2 * 10, order.get("totalPrice").getAsDouble(), 0);
        // Traveller ids are stored as one string, with a comma before and after each id.
        assertEquals(",tu9001,tu9002,", order.get("partnerIdStrs").getAsString());

        payWithAlipay();

        assertTrue(App.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // order is the object read from the table before payment, and it must keep status 2 when
        // nothing is paid; a confirmed payment moves it to 3.
        assertEquals(2, order.get("nowStatus").getAsInt());
        // my orders lists it unpaid, insured
        Activity orders = MyOrderActivityTest.myOrders("13800000001", "pass1234", 1);
        Activity detail = MyOrderActivityTest.open(orders, R.id.myorder_outting_lv, "西湖夜游画舫");
        assertTrue(App.waitFor(() -> App.texts(detail).contains("已购买")));
        MyOrderActivityTest.settle();
    }

    @Test
    public void aPaymentTheProviderConfirmsOpensThePaidOrder() throws Exception {
        submitForTwo();
        JsonObject confirmed = new JsonObject();
        confirmed.addProperty("orderId", newOrder().get("orderId").getAsString());
        confirmed.addProperty("paid", true);
        // The payments row marks this order as paid on the server, and PayTask is given the result
        // code 9000 for its next call, so both sides report success.
        server.table("payments").add(confirmed);
        PayTask.setNextResultForTest("9000");

        payWithAlipay();

        assertTrue(App.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        Activity success = App.next(form);
        assertTrue(success instanceof PaySuccessActivity);
        assertTrue(App.waitFor(() -> App.texts(success).contains("¥ 196.0")));
        assertEquals(3, newOrder().get("nowStatus").getAsInt());
    }

    @Test
    public void aPriceWithCentsShowsAllItsDigits() throws Exception {
        // The price is changed on the stored play before a new form is opened, so the form must
        // show 10.05 with both decimals in the per-person and total fields.
        server.find("playOutings", "id", "p11").addProperty("price", 10.05); // one person at least
        Activity booking = reserve();
        assertEquals("￥10.05/人", App.text(booking, R.id.user_orderinfo_timescope_tv));
        assertEquals("10.05", App.text(booking, R.id.user_orderinfo_price_bottom_tv));
    }

    @Test
    public void theFormRefusesAWrongTravellerCount() throws Exception {
        // The sleep clears the one-second guard on pay now. With no travellers picked, the form
        // refuses with a toast and stores no order.
        Thread.sleep(1100);
        form.findViewById(R.id.user_orderinfo_pay_now_tv).performClick();
        assertEquals("选择的人数与填写的出行人数不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(null, newOrder());
    }
}
