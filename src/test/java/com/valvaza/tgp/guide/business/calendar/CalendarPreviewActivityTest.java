package com.valvaza.tgp.guide.business.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CalendarPreviewActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /**
     * Advances the main looper 20 ms of virtual time so posted view updates run, then searches
     * only the visible texts; it is meant to be polled inside App.waitFor.
     */
    static boolean shows(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return App.texts(activity).contains(text);
    }

    /** The shown dialog of the screen's dialog fragment with this tag, or null. */
    private static Dialog dialog(Activity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        // Null while the fragment is absent, its dialog is not made yet, or it is dismissed, so
        // waiting on it polls until the dialog truly shows.
        return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing() ? null : fragment.getDialog();
    }

    private static void enterPrice(Dialog dialog, String price) {
        ((EditText) dialog.findViewById(R.id.pop_set_price_et)).setText(price);
        dialog.findViewById(R.id.pop_setprice_ok_tv).performClick();
    }

    /**
     * Returns the price of guide 1002's row for that yyyy-MM-dd date, or 0 when there is none, so
     * a missing row fails the price assertion instead of throwing.
     */
    private int storedPrice(String date) {
        for (JsonElement e : server.table("calendar")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("guideUid").getAsString().equals("1002") && row.get("date").getAsString().equals(date)) {
                return row.get("price").getAsInt();
            }
        }
        return 0;
    }

    @Test
    public void aGuideSetsThePriceOfAllDatesThenOfAChosenDate() {
        HomeActivity home = JourneyFragmentTest.guideInExpertMode();
        // The order-setting row lives on the mine tab, so the tab is opened and the looper run
        // before clicking it.
        home.findViewById(R.id.home_btab_mine_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.user_ordersetting_ll).performClick();
        Activity preview = App.next(home);
        assertTrue(preview instanceof CalendarPreviewActivity);

        // no price yet: the backend asks for one for all dates; an empty one is refused
        assertTrue(App.waitFor(() -> dialog(preview, "setAllPriceDialog") != null));
        // The empty price is refused with a toast, and the dialog stays open for the next try.
        enterPrice(dialog(preview, "setAllPriceDialog"), "");
        assertEquals("您还未填写服务价格", ShadowToast.getTextOfLatestToast());
        enterPrice(dialog(preview, "setAllPriceDialog"), "300");
        assertTrue(App.waitFor(() -> shows(preview, "¥300")));
        String today = LocalDate.now().toString();
        assertEquals(300, storedPrice(today));

        // the chosen dates: none chosen leaves the button off; today's date gets its own price
        preview.findViewById(R.id.calendar_bottom_setprice_tv).performClick();
        Activity setPrice = App.next(preview);
        // Lets the new screen draw its month before its button state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView bottom = (TextView) setPrice.findViewById(R.id.calendar_setprice_bottom_setprice_tv);
        // With no date chosen, the bottom button stays disabled.
        assertFalse(bottom.isEnabled());
        // Characters 8 to 10 of the ISO date are the two-digit day, e.g. "…-07" gives "07", which
        // is the cell's label.
        App.tapShown(setPrice.getWindow().getDecorView(), today.substring(8, 10));
        assertTrue(bottom.isEnabled());
        bottom.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        enterPrice(dialog(setPrice, "setPartPriceDialog"), "450");
        assertTrue(App.waitFor(() -> shows(setPrice, "¥450")));
        assertEquals(450, storedPrice(today));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
