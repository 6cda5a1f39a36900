/*
 * Tests the tourist evaluating order o3004, which the to-evaluate tab lists. setUp opens that tab,
 * taps the evaluate button on the order's row and waits until the evaluation screen shows the
 * order. rate sets the stars once tags are available, and type fills the text and submits. The
 * tests check the stored evaluation, the order's new status, the screen that follows and the
 * validation toasts.
 */
package com.valvaza.tgp.guide.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.InflateDatesFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderEditEvaluateActivityTest {

    private StubServer server;
    private Activity orders;
    /**
     * Replaced in starsTappedWhenNoTagsCameShowNone by a newly opened screen.
     */
    private Activity evaluate;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        orders = MyOrderActivityTest.myOrders("13800000001", "pass1234", 1);
        orders.findViewById(R.id.myorder_rl_noevaluate).performClick();
        evaluate = openEvaluation();
        assertTrue(App.waitFor(() -> App.texts(evaluate).contains("西溪湿地")));
    }

    /** The evaluation screen, opened by the "evaluate now" button of the order's row. */
    private Activity openEvaluation() {
        // The button starts the evaluation screen, which App.next returns.
        MyOrderActivityTest.row(orders, R.id.myorder_noevaluate_lv, "西溪湿地")
                .findViewById(R.id.order_manager_noevaluate_evaluatenow_tv).performClick();
        return App.next(orders);
    }

    @After
    public void tearDown() {
        MyOrderActivityTest.settle();
        App.closeAll();
    }

    /** Sets the stars once the screen has the tags to offer for them (it needs them to show any). */
    private void rate(int stars) {
        RatingBar bar = evaluate.findViewById(R.id.room_ratingbar);
        InflateDatesFlowLayout<?> tags = evaluate.findViewById(R.id.order_edit_evaluate_idfl);
        assertTrue(App.waitFor(() -> {
            // Resetting to 0 on every poll makes each setRating(stars) a real change, so the bar's
            // listener runs again after the tags have arrived. The loop ends once the tag layout
            // holds at least one view.
            bar.setRating(0);
            bar.setRating(stars);
            return !tags.rls.isEmpty();
        }));
    }

    /**
     * Both validation tests go through this path: type into the input, then submit.
     */
    private void type(String text) {
        App.type(evaluate, R.id.order_edit_evaluate_input_et, text);
        evaluate.findViewById(R.id.order_edit_evaluate_commit_tv).performClick();
    }

    @Test
    public void theTouristRatesTagsAndDescribesHisTrip() {
        rate(5);
        ((InflateDatesFlowLayout<?>) evaluate.findViewById(R.id.order_edit_evaluate_idfl)).rls.get(1).performClick();
        type("湿地风光很美，导游很热情");

        assertTrue(App.waitFor(() -> shadowOf(evaluate).peekNextStartedActivity() != null));
        JsonObject evaluation = server.find("evaluations", "orderId", "o3004");
        assertEquals(5, evaluation.get("evaLevel").getAsInt());
        assertEquals("热情周到", evaluation.getAsJsonArray("signTagList").get(0).getAsString());
        // A stored evaluation moves o3004 to status 40, the finished list opens with the typed
        // text, and the evaluate button leaves my orders.
        assertEquals(40, server.find("orders", "orderId", "o3004").get("nowStatus").getAsInt());
        Activity finished = App.next(evaluate);
        assertTrue(finished instanceof OrderListFinishActivity);
        assertTrue(App.waitFor(() -> App.texts(finished).contains("湿地风光很美，导游很热情")));
        assertTrue(App.waitFor(() -> !App.texts(orders).contains("立即评价")));
    }

    @Test
    public void starsTappedWhenNoTagsCameShowNone() {
        // the tag list fails to load on the screen opened now
        server.table("signTags").add(new JsonObject());
        // The open screen loaded its tags before the bad entry was added, so it is finished and a
        // new one opened, which fetches the tags again and gets the error toast.
        evaluate.finish();
        evaluate = openEvaluation();
        assertTrue(App.waitFor(() -> "服务器开了点小差，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));

        ((RatingBar) evaluate.findViewById(R.id.room_ratingbar)).setRating(5);
        // With no tags loaded, five stars leave the tag layout empty.
        assertTrue(((InflateDatesFlowLayout<?>) evaluate.findViewById(R.id.order_edit_evaluate_idfl)).rls.isEmpty());
    }

    @Test
    public void starsAndEnoughWordsAreNeeded() {
        // No stars are set yet, so the toast comes at once and is read without waiting.
        type("湿地风光很美，导游很热情");
        assertEquals("请选择星级评价", ShadowToast.getTextOfLatestToast());

        rate(2);
        type("一般");
        // Two characters fall short of the eight the toast asks for, and no evaluation for o3004
        // reaches the server.
        assertEquals("评价至少输入8个字", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.find("evaluations", "orderId", "o3004"));
    }
}
