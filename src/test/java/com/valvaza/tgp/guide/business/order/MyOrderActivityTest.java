/*
 * Drives the order screens end to end under Robolectric against a StubServer, checking both what
 * the screens show and what the server then stores. Each test logs in and opens the order tab
 * through myOrders, finds a list row by its visible text with row, and taps the row or one of its
 * buttons. In tearDown, settle runs before App.closeAll so that late answers land while their
 * screens still exist. The other order test classes call the static helpers myOrders, row, open
 * and settle, so changing them changes those tests too.
 */
package com.valvaza.tgp.guide.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.OrderListBean;
import com.valvaza.tgp.guide.business.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The tall screen matters because row searches only the children a list has laid out, so a row
 * that would fall below the fold is never found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // room for every row of a tab
public class MyOrderActivityTest {

    /**
     * Kept so each test can read orders back from the server after acting on a screen.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts from the server Backend.fresh returns, and the seeded orders are then
        // looked up by their ids such as o3001.
        server = Backend.fresh();
    }

    @After
    public void tearDown() {
        // Settling comes before closing so that callbacks still queued run against screens that
        // are still open.
        MyOrderActivityTest.settle();
        App.closeAll();
    }

    /** Lets the answers still on their way (the order pages load on their own) arrive before the screens close. */
    static void settle() {
        try {
            // The fixed pause gives background requests time to finish; idling the main looper
            // afterwards runs the callbacks they posted, which do not run until the looper is
            // idled.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // An interrupt becomes an unchecked exception, so tearDown needs no throws clause.
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as the seeded user on the given side (1 tourist, 2 guide) and opens the order tab. */
    static Activity myOrders(String phone, String password, int side) {
        // Logging in through the API rather than the login screen lets HomeActivity open already
        // signed in on that side.
        App.logInByApi(phone, password, side);
        HomeActivity home = App.start(HomeActivity.class, new Intent());
        // The order tab's click starts a screen; App.next(home) returns that newly started
        // activity, and that is the screen the tests drive.
        home.findViewById(R.id.home_btab_order_rl).performClick();
        return App.next(home);
    }

    /** The row of the shown list whose texts include the given one. */
    static View row(Activity screen, int listId, String text) {
        // A one-slot array lets the lambda hand out the matched view, since a lambda cannot assign
        // a local variable.
        View[] found = new View[1];
        // App.waitFor retries the search until it returns true, because the list fills only after
        // its page arrives; if that never happens, the assertion fails and names the searched
        // text.
        assertTrue("no row shows " + text, App.waitFor(() -> {
            // The list can be null while it is not shown, and the loop condition treats that as no
            // match.
            ListView list = (ListView) App.shown(screen, listId);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                // A row matches when one of its TextViews shows the searched text or a piece of
                // it, such as the comma-joined place list of a custom order.
                if (rowTexts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    /** Taps the row of the shown list that shows the text, and follows the screen it opens. */
    static Activity open(Activity orders, int listId, String text) {
        // row has already waited for the list, so the list fetched next is the one that holds that
        // row.
        View row = row(orders, listId, text);
        ListView list = (ListView) App.shown(orders, listId);
        // The row's index among the visible children is passed as the clicked position, with id 0.
        // It equals the adapter position only while the list sits at its top.
        list.performItemClick(row, list.indexOfChild(row), 0);
        return App.next(orders);
    }

    /**
     * Walks the row's view tree depth first and adds each TextView's text followed by a newline;
     * any other leaf view adds nothing. A row with a title TextView and a layout holding two price
     * TextViews yields three lines, in that order. The newlines keep a searched text from matching
     * across two separate views.
     */
    private static String rowTexts(View row) {
        StringBuilder sb = new StringBuilder();
        if (row instanceof android.widget.TextView) {
            sb.append(((android.widget.TextView) row).getText()).append('\n');
        }
        if (row instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
                sb.append(rowTexts(((android.view.ViewGroup) row).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void aTouristSeesHisOpenOrdersAndARowOpensItsScreen() {
        Activity orders = myOrders("13800000001", "pass1234", 1);

        // Finding the row also waits for the first page, so the text assertions that follow read a
        // list that has already loaded.
        View row = row(orders, R.id.myorder_outting_lv, "西湖夜游");
        assertTrue(App.texts(orders).contains("灵隐寺,雷峰塔"));
        assertTrue(App.texts(orders).contains("申请退款"));

        ListView list = (ListView) App.shown(orders, R.id.myorder_outting_lv);
        // The position and id are passed as in open, but the intent is only inspected and not
        // followed, to check the class and extra the detail screen gets.
        list.performItemClick(row, list.indexOfChild(row), 0);
        Intent opened = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActvity.class.getName(), opened.getComponent().getClassName());
        // The detail screen gets the order through the orderId extra; o3001 is the seeded order
        // behind this row.
        assertEquals("o3001", opened.getStringExtra("orderId"));
    }

    @Test
    public void aTouristWithdrawsFromAPaidCustomOrderForTheRefundShown() {
        Activity orders = myOrders("13800000001", "pass1234", 1);

        // The refund view on the row of order o3002 opens a popup window. The popup is polled for
        // instead of read at once, because it may appear after the click returns.
        row(orders, R.id.myorder_outting_lv, "灵隐寺,雷峰塔").findViewById(R.id.order_manager_outting_refund_tv).performClick();
        assertTrue(App.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup shows the amount to refund and the amount deducted; for o3002 the test expects
        // 480 and 120.
        assertEquals("480", ((TextView) pop.findViewById(R.id.pop_refund_money)).getText().toString());
        assertEquals("120", ((TextView) pop.findViewById(R.id.pop_decuat_money)).getText().toString());
        pop.findViewById(R.id.pop_refund_ok).performClick();

        // Confirming must move o3002 to status 5 on the server and remove the refund label from
        // the list, which shows that the list reloaded.
        assertTrue(App.waitFor(() -> server.find("orders", "orderId", "o3002").get("nowStatus").getAsInt() == 5));
        assertTrue(App.waitFor(() -> !App.texts(orders).contains("申请退款")));
        // the tab of orders to evaluate, told of the refund too, still reads the rows it shows
        orders.findViewById(R.id.myorder_rl_noevaluate).performClick();
        // The evaluate button on o3004's row must still start a screen that carries that order's
        // id.
        row(orders, R.id.myorder_noevaluate_lv, "西溪湿地").findViewById(R.id.order_manager_noevaluate_evaluatenow_tv).performClick();
        assertEquals("o3004", shadowOf(orders).getNextStartedActivity().getStringExtra("orderId"));
    }

    @Test
    public void aGuideChangesThePriceOfAnUnpaidPlayOrder() {
        Activity orders = myOrders("13800000002", "guide5678", 2);

        // For a play order, the price view on the row opens a Dialog, read through ShadowDialog;
        // the custom-order test below gets a popup window with a note field instead.
        row(orders, R.id.myorder_notpay_lv, "西湖夜游").findViewById(R.id.order_manager_nopay_refund_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_price_dialog_number_et)).setText("350");
        dialog.findViewById(R.id.edit_price_dialog_commit_tv).performClick();

        // The list shows the whole number after the currency sign, while the server stores a
        // double, so 350 is compared as 350.0 with zero tolerance.
        assertTrue(App.waitFor(() -> App.texts(orders).contains("￥350")));
        assertEquals(350.0, server.find("orders", "orderId", "o3001").get("totalPrice").getAsDouble(), 0);
    }

    @Test
    public void aGuideChangesThePriceOfAnUnpaidCustomOrderWithANote() {
        Activity orders = myOrders("13800000002", "guide5678", 2);

        row(orders, R.id.myorder_notpay_lv, "九溪烟树,龙井村").findViewById(R.id.order_manager_nopay_refund_tv).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.edit_price_et)).setText("520");
        ((EditText) pop.findViewById(R.id.edit_price_declare)).setText("多一天");
        pop.findViewById(R.id.edit_price_ok).performClick();

        // Waiting for the toast first ensures the request has finished before the server's total
        // price is read.
        assertTrue(App.waitFor(() -> "价格修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(520.0, server.find("orders", "orderId", "o3007").get("totalPrice").getAsDouble(), 0);
        assertTrue(App.waitFor(() -> App.texts(orders).contains("￥520")));
    }

    @Test
    public void aGuideMarksTheTouristsPickedUp() {
        Activity orders = myOrders("13800000002", "guide5678", 2);
        // The waiting tab is opened first, because its list is the one searched next.
        orders.findViewById(R.id.myorder_rl_waitout).performClick();

        // On this tab the row's button updates the server and starts a screen, so the test waits
        // for the started intent before it checks status 6.
        row(orders, R.id.myorder_wait_setout_lv, "灵隐寺,雷峰塔").findViewById(R.id.order_manager_waiting_refund_tv).performClick();

        assertTrue(App.waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null));
        assertEquals(6, server.find("orders", "orderId", "o3002").get("nowStatus").getAsInt());
        assertTrue(App.next(orders) instanceof OrderListOuttingActivity);
        // the trips under way, told of it, list it now (the list screen itself has closed)
        ListView underWay = orders.findViewById(R.id.myorder_outting_lv);
        // The adapter's items are checked instead of the visible rows, so o3002 is found wherever
        // it sits; the adapter may be absent until the tab loads, and the loop condition covers
        // that.
        assertTrue(App.waitFor(() -> {
            for (int i = 0; underWay.getAdapter() != null && i < underWay.getAdapter().getCount(); i++) {
                if ("o3002".equals(((OrderListBean) underWay.getAdapter().getItem(i)).getOrderId())) {
                    return true;
                }
            }
            return false;
        }));
    }
}
