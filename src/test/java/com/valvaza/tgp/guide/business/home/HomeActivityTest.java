/*
 * Robolectric tests of the home screen's bottom tabs. Each test resets the backend, starts a new
 * HomeActivity and drains the main looper so its fragment transactions have run. The test then
 * taps a tab, or calls updateBottomTag, and uses shownTab to check which tab fragment is visible.
 * The order tab is checked through the next started activity, because it opens MyOrderActivity
 * rather than showing a fragment.
 */
package com.valvaza.tgp.guide.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.calendar.JourneyFragment;
import com.valvaza.tgp.guide.business.discovery.DiscoveryFragment;
import com.valvaza.tgp.guide.business.order.MyOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
        home = App.start(HomeActivity.class, new Intent());
        // Fragment transactions are posted to the main looper. Without this idle, the first
        // shownTab call could find no visible fragment or a stale one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /** The one tab fragment a person sees. */
    private Fragment shownTab() {
        // If no fragment is visible, this stays null and is returned, so the callers' instanceof
        // checks fail.
        Fragment shown = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                // A second visible fragment fails here, because shown is already set, so the
                // helper also proves that only one tab is visible at a time.
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void theTabsSwitchAndTheOrderTabOpensMyOrders() {
        assertTrue(shownTab() instanceof HomeFragment);

        home.findViewById(R.id.home_btab_discovery_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab() instanceof DiscoveryFragment);

        home.findViewById(R.id.home_btab_hp_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab() instanceof HomeFragment);

        home.findViewById(R.id.home_btab_order_rl).performClick();
        // The tap records the started intent on the activity's shadow, and only its target class
        // name is compared.
        assertEquals(MyOrderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpertSeesTheJourneyTabInsteadOfHome() {
        // With 2 passed to updateBottomTag, the test expects the home tab button gone, the journey
        // tab button visible with its icon selected, and JourneyFragment as the visible tab.
        home.updateBottomTag(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, home.findViewById(R.id.home_btab_hp_ll).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_btab_journey_ll).getVisibility());
        assertTrue(shownTab() instanceof JourneyFragment);
        assertTrue(home.findViewById(R.id.home_btab_journey_iv).isSelected());
    }
}
