/*
 * Books a guide as a tourist through the appoint form on home. Each field opens its own picker
 * screen, and the test takes the picker's result back into the form with App.giveBack, then checks
 * the form's label. Pickers hold their rows only after a phone-sized layout, which the helpers
 * force before touching view holders or grids. The tests check the order the stub server stores
 * after a release, including the city's distId, the sights, the date and the language. They also
 * check that a later city change clears the sights, and that a form with no city sends nothing and
 * opens no picker.
 */
package com.valvaza.tgp.guide.business.guide.appoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CalendarDate;
import com.valvaza.tgp.guide.business.guide.GuideListActivity;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.user.editinfo.EditLanguageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppointGuideActivityTest {

    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        home = App.start(HomeActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /** Logs in when the appoint entry asks for it, then taps the entry again. */
    private Activity openAppointAsTourist() {
        // The first tap, before any login, opens the login screen; once that screen finishes, the
        // same tap opens the booking form.
        home.findViewById(R.id.home_appoint_ll).performClick();
        Activity login = App.next(home);
        App.submitLogIn(login, "13800000001", "pass1234");
        assertTrue(App.waitFor(login::isFinishing));
        home.findViewById(R.id.home_appoint_ll).performClick();
        assertTrue(App.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        return App.next(home);
    }

    /** Opens the picker the field starts and hands its result back to the form. */
    private Activity pick(Activity form, int field) {
        form.findViewById(field).performClick();
        // Returns whatever the field's click started; callers check its type where it matters.
        return App.next(form);
    }

    /** Picks the hot city at the position (0 Hangzhou, 1 Beijing) on the city screen. */
    private void pickHotCity(Activity form, int position) {
        Activity city = pick(form, R.id.order_tv_city);
        RecyclerView hot = (RecyclerView) city.findViewById(R.id.city_hot_rv);
        // Waits for all six hot cities, then lays the list out so findViewHolderForAdapterPosition
        // has holders to return.
        assertTrue(App.waitFor(() -> hot.getAdapter().getItemCount() == 6));
        layOut(hot);
        hot.findViewHolderForAdapterPosition(position).itemView.performClick();
        App.giveBack(form, city);
    }

    /** Picks the first free day of the calendar and returns it. */
    private String pickFreeDay(Activity form) {
        Activity dates = pick(form, R.id.order_tv_time);
        ViewPager months = (ViewPager) dates.findViewById(R.id.cal_vp);
        // The month pager gets its adapter once the calendar data arrives; the layout after it
        // fills the day grid.
        assertTrue(App.waitFor(() -> months.getAdapter() != null));
        layOut(months);
        AdapterView<?> grid = (AdapterView<?>) dates.findViewById(R.id.cal_gv);
        String day = null;
        // Scans cells from index 0 and stops at the first with a service date and service status
        // 0; that date is clicked and returned so callers can match it against the form and the
        // order.
        for (int i = 0; day == null; i++) {
            CalendarDate cell = (CalendarDate) grid.getAdapter().getItem(i);
            if (cell.getIsServicedate() != null && cell.getServiceStatus() == 0) {
                day = cell.getIsServicedate();
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        // OK confirms the picked day before the result is handed back.
        dates.findViewById(R.id.cal_tv_ok).performClick();
        App.giveBack(form, dates);
        return day;
    }

    /** Picks English as the language and one traveller. */
    private void pickEnglishAndOnePerson(Activity form) {
        Activity languages = pick(form, R.id.order_tv_language);
        assertTrue(languages instanceof EditLanguageActivity);
        RecyclerView rows = (RecyclerView) languages.findViewById(R.id.language_rv);
        assertTrue(App.waitFor(() -> rows.getAdapter().getItemCount() == 6));
        layOut(rows);
        // Row 1 of the six languages is the one the form then labels as English.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        App.giveBack(form, languages);
        assertEquals("英语", App.text(form, R.id.order_tv_language));

        form.findViewById(R.id.order_tv_ordernum).performClick();
        // The count picker is a popup wheel; submitting it untouched gives 1.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wheelview_submit_tv).performClick();
        assertEquals("1", App.text(form, R.id.order_tv_ordernum));
    }

    /** Lays the view out on a phone-sized screen, so its lists and pages hold their rows. */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The guide names the list shows, top down. */
    private static List<String> names(Activity guides) {
        layOut(guides.getWindow().getDecorView());
        List<String> names = new ArrayList<>();
        collect(guides.getWindow().getDecorView(), names);
        return names;
    }

    private static void collect(View view, List<String> names) {
        // Unlike the row reader in GuideListActivityTest, this one does not check isShown, so
        // every view with the name id counts.
        if (view.getId() == R.id.guide_name_tv) {
            names.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    @Test
    public void aTouristBooksAGuideAndHomeThenShowsTheWaitingBooking() {
        Activity form = openAppointAsTourist();
        assertTrue(form instanceof AppointGuideActivity);

        pickHotCity(form, 0);
        assertEquals("杭州", App.text(form, R.id.order_tv_city));

        Activity sights = pick(form, R.id.order_tv_scenic);
        AdapterView<?> list = (AdapterView<?>) sights.findViewById(R.id.scenic_lv);
        assertTrue(App.waitFor(() -> list.getAdapter().getCount() == 10));
        // Sight row 1 is picked and the looper idled before free text is added; the form shows the
        // picked sight and the typed text joined, while the order stores them as two entries.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        App.type(sights, R.id.scenic_et_input, "西湖夜游");
        sights.findViewById(R.id.scenic_btn_ok).performClick();
        App.giveBack(form, sights);
        assertEquals("灵隐寺西湖夜游", App.text(form, R.id.order_tv_scenic));

        String day = pickFreeDay(form);
        // The time label wraps the picked day in brackets; the order stores it as a one-item JSON
        // array.
        assertEquals("[" + day + "]", App.text(form, R.id.order_tv_time));

        pickEnglishAndOnePerson(form);

        // The same form finds the guides that fit it: Hangzhou, English, free that day.
        form.findViewById(R.id.order_searchguide_tv).performClick();
        Activity guides = App.next(form);
        assertTrue(guides instanceof GuideListActivity);
        // names() lays the list screen out before reading, so the names come in displayed order.
        assertTrue(App.waitFor(() -> names(guides).size() > 0));
        assertEquals(Arrays.asList("西湖小李", "导游王", "美食家吴", "小语英文导游"), names(guides));

        form.findViewById(R.id.order_releaseorder_tv).performClick();
        assertTrue(App.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        // The orderId extra of the waiting screen's intent is the key used to look up the stored
        // order.
        String orderId = shadowOf(form).peekNextStartedActivity().getStringExtra("orderId");
        assertTrue(App.next(form) instanceof WaitGetOrderActivity);
        JsonObject order = server.find("orders", "orderId", orderId);
        // The stored order carries the tourist uid 1001, nowStatus 1, distId 330100 after hot city
        // 0, and language "2" after language row 1.
        assertEquals("1001", order.get("uid").getAsString());
        assertEquals(1, order.get("nowStatus").getAsInt());
        assertEquals("[\"" + day + "\"]", order.get("dateList").toString());
        assertEquals("[\"灵隐寺\",\"西湖夜游\"]", order.get("scenicList").toString());
        assertEquals(330100, order.get("distId").getAsInt());
        assertEquals("2", order.get("language").getAsString());

        // Home's appoint entry now opens the booking that waits for a guide.
        home.findViewById(R.id.home_appoint_ll).performClick();
        assertTrue(App.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WaitGetOrderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(orderId, opened.getStringExtra("orderId"));
    }

    @Test
    public void choosingAnotherCityDropsTheSpotsOfTheFormerOneFromTheOrder() {
        Activity form = openAppointAsTourist();
        pickHotCity(form, 0);
        Activity sights = pick(form, R.id.order_tv_scenic);
        AdapterView<?> list = (AdapterView<?>) sights.findViewById(R.id.scenic_lv);
        assertTrue(App.waitFor(() -> list.getAdapter().getCount() == 10));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // No free text is typed here, so the label shows the picked sight alone.
        sights.findViewById(R.id.scenic_btn_ok).performClick();
        App.giveBack(form, sights);
        assertEquals("灵隐寺", App.text(form, R.id.order_tv_scenic));

        // The tourist changes his mind: Beijing, with no spot picked there.
        pickHotCity(form, 1);
        assertEquals("北京", App.text(form, R.id.order_tv_city));
        // Changing the city puts the sight label back to the form's order_scenic string, and the
        // order is released with distId 110100 and an empty scenicList.
        assertEquals(form.getString(R.string.order_scenic), App.text(form, R.id.order_tv_scenic));
        pickFreeDay(form);
        pickEnglishAndOnePerson(form);

        form.findViewById(R.id.order_releaseorder_tv).performClick();
        assertTrue(App.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        JsonObject order = server.find("orders", "orderId", shadowOf(form).peekNextStartedActivity().getStringExtra("orderId"));
        assertEquals(110100, order.get("distId").getAsInt());
        assertEquals("[]", order.get("scenicList").toString());
    }

    @Test
    public void aFormWithoutACityAsksForOneAndSendsNothing() {
        Activity form = openAppointAsTourist();
        // The size of the order table before the taps is compared at the end to show that nothing
        // was stored.
        int orders = server.table("orders").size();

        form.findViewById(R.id.order_releaseorder_tv).performClick();
        // Each toast is read straight after its click: without a city, release and search are
        // refused, and the sight and language pickers do not open.
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.order_searchguide_tv).performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.order_tv_scenic).performClick();
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.order_tv_language).performClick();
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());

        // Idling runs any posted work before the check that no screen was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(form).peekNextStartedActivity());
        assertEquals(orders, server.table("orders").size());
    }
}
