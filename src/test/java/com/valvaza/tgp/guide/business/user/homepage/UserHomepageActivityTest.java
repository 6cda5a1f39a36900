/*
 * Tests a guide's homepage in two roles: as a tourist booking that guide through the appointment
 * popup, and as the tourist viewing his own homepage. The setup reaches the guide's page through
 * the tourist's collections. The booking test checks each refusal the popup gives. It then checks
 * the order saved on the server and the order screen opened from the booking's intent.
 */
package com.valvaza.tgp.guide.business.user.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.user.MineTab;
import com.valvaza.tgp.guide.business.guide.appoint.AppointDateActivity;
import com.valvaza.tgp.guide.business.order.OrderListActivity1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserHomepageActivityTest {

    private StubServer server;
    private Activity home;
    private Activity homepage;

    /** The tourist opens the guide he collected from his collections. */
    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        home = MineTab.open("13800000001", "pass1234");
        Activity collections = App.open(home, R.id.user_collect_ll);
        assertTrue(App.waitFor(() -> App.texts(collections).contains("导游王")));
        RecyclerView guides = ((PullToRefreshRecyclerView) App.shown(collections, R.id.user_collect_ptpr_rv)).getRefreshableView();
        assertTrue(App.waitFor(() -> guides.getAdapter().getItemCount() == 1));
        App.layOut(guides, 480, 800);
        guides.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        homepage = App.next(collections);
        assertTrue(App.waitFor(() -> App.texts(homepage).containsAll(Arrays.asList("导游王", "杭州", "湖上泛舟 茶文化", "湖畔民宿两日", "画舫上的西湖"))));
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /**
     * Looks the view up in the most recent popup window, so it points at a different popup once a
     * nested one opens.
     */
    private View popup(int id) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView().findViewById(id);
    }

    /**
     * Idles the main looper after each click so toasts, popups and started activities are in place
     * for the next step.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookingTheGuideStoresAnOrderAndOpensIt() {
        click(homepage.findViewById(R.id.user_homepage_appoint_tv));
        // Submitting with no dates yet must be refused with "请选择预约时间".
        click(popup(R.id.appointpop_submit_tv));
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());

        click(popup(R.id.appointpop_time_tv));
        Intent dates = shadowOf(homepage).getNextStartedActivity();
        assertEquals(AppointDateActivity.class.getName(), dates.getComponent().getClassName());
        Intent picked = new Intent().putStringArrayListExtra("appiont_datesList", new ArrayList<>(Arrays.asList("2026-12-20", "2026-12-21")));
        // Returning two dates as the date screen's result fills the popup's time without running
        // that screen.
        shadowOf(homepage).receiveResult(dates, Activity.RESULT_OK, picked);
        click(popup(R.id.appointpop_submit_tv));
        assertEquals("请选择出行人数", ShadowToast.getTextOfLatestToast());

        // The appointment popup is kept here because opening the count wheel makes the wheel's
        // popup the latest one.
        View appoint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup(R.id.appointpop_num_tv));
        // The wheel's submit accepts its current value, which fills the count that was missing in
        // the previous refusal.
        click(popup(R.id.wheelview_submit_tv));
        ((EditText) appoint.findViewById(R.id.appointpop_memo_et)).setText("带老人");
        click(appoint.findViewById(R.id.appointpop_submit_tv));

        assertTrue(App.waitFor(() -> shadowOf(homepage).peekNextStartedActivity() != null));
        Intent opened = shadowOf(homepage).getNextStartedActivity();
        assertEquals(OrderListActivity1.class.getName(), opened.getComponent().getClassName());
        // The started intent carries the new order's id, which links the screen to the server row
        // with its two dates and the memo.
        JsonObject order = server.find("orders", "orderId", opened.getStringExtra("orderId"));
        assertEquals("1002", order.get("guideUid").getAsString());
        assertEquals("1001", order.get("uid").getAsString());
        assertEquals(2, order.get("orderType").getAsInt());
        assertEquals("2026-12-20", order.get("startDate").getAsString());
        assertEquals(2, order.getAsJsonArray("dateList").size());
        assertEquals("带老人", order.get("memo").getAsString());
        assertEquals(1, order.get("nowStatus").getAsInt());
        Activity waiting = App.start(OrderListActivity1.class, opened);
        assertTrue(App.waitFor(() -> App.texts(waiting).contains(order.get("orderCode").getAsString())));
        // The list shows the start date with the day count, "共2天", matching the two dates chosen.
        assertTrue(App.texts(waiting).containsAll(Arrays.asList("2026-12-20\t共2天", "¥ 600.0")));
    }

    @Test
    public void theTouristsOwnHomepageListsTheEvaluationsHeWrote() {
        Activity own = App.open(home, R.id.user_baseinfo_rl);
        ((ViewPager) own.findViewById(R.id.user_homepage_vp)).setCurrentItem(1);
        assertTrue(App.waitFor(() -> App.shown(own, R.id.user_homepage_evaluate_ptrv) != null));
        RecyclerView rows = ((PullToRefreshRecyclerView) App.shown(own, R.id.user_homepage_evaluate_ptrv)).getRefreshableView();
        // The adapter may be attached only after loading, so it is checked for null before its
        // count.
        assertTrue(App.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        App.layOut(rows, 480, 800);
        assertTrue(App.texts(own).containsAll(Arrays.asList("导游讲解很细致，行程安排合理", "宋城千古情")));
    }
}
