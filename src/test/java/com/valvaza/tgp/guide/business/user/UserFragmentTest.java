/*
 * Tests the mine tab's summary and entries for the two seeded accounts, each after its own fresh
 * Backend and login. The guide test reads the summary figures, then switches to expert mode and
 * checks which entries and tabs the switch shows and hides. The tourist test clicks three entries
 * and checks which activity each one opens.
 */
package com.valvaza.tgp.guide.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.user.collection.CollectionActivity;
import com.valvaza.tgp.guide.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @After
    public void tearDown() {
        App.closeAll();
    }

    @Test
    public void aGuideSeesHisSummaryAndSwitchesToExpertMode() throws Exception {
        Backend.fresh();
        HomeActivity home = MineTab.open("13800000002", "guide5678");

        // balance 300 + 200 - 150 (the failed withdrawal gave its 50 back), coins 120
        assertTrue(App.texts(home).contains("350.00") || App.texts(home).contains("350"));
        assertTrue(App.texts(home).contains("120"));
        TextView change = (TextView) App.shown(home, R.id.user_change_user_identity_tv);
        assertEquals("切换至行家模式", change.getText().toString());
        assertTrue(App.shown(home, R.id.user_collect_ll) != null);

        change.performClick();
        // Two seconds of main-looper time lets the switch's delayed work finish before the new
        // state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(2, SPUtils.getAccountState());
        assertEquals("切换至游客模式", change.getText().toString());
        // Expert mode shows the journey tab and the release entry and removes the collect entry.
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_btab_journey_ll).getVisibility());
        assertTrue(App.shown(home, R.id.user_game_release_ll) != null);
        assertEquals(null, App.shown(home, R.id.user_collect_ll));
    }

    @Test
    public void aTouristsEntriesOpenTheirScreens() throws Exception {
        Backend.fresh();
        HomeActivity home = MineTab.open("13800000001", "pass1234");

        assertEquals("申请成为行家", ((TextView) App.shown(home, R.id.user_change_user_identity_tv)).getText().toString());
        // For a tourist the identity entry reads "申请成为行家" and opens the guide application intro
        // rather than switching modes.
        assertTrue(App.open(home, R.id.user_collect_ll) instanceof CollectionActivity);
        assertTrue(App.open(home, R.id.user_tourist_manage_ll) instanceof TouristManagerActivity);
        assertTrue(App.open(home, R.id.user_change_user_identity_tv) instanceof ApplyGuideIntroduceActivity);
    }
}
