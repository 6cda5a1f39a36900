/*
 * Runs the splash screen through simulated time to check where it leads. On a first run it leads
 * through the intro pager to home. When the intro is marked seen and a session is stored, it logs
 * in again and opens home. The session is prepared with a blocking login call through NetManager
 * before the splash starts, and SPUtils shows what the splash stored.
 */
package com.valvaza.tgp.guide.business.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    private Activity startAndPassWelcome() {
        Activity splash = App.start(SplashActivity.class, new Intent());
        // Advances the main looper 1600 ms of simulated time so the splash has moved past its
        // welcome step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return splash;
    }

    @Test
    public void firstRunShowsTheIntroPagesAndTheLastOneOpensHome() {
        Activity splash = startAndPassWelcome();
        ViewPager pager = (ViewPager) splash.findViewById(R.id.splash_vp);
        // A first run shows four intro pages with the pager at item 1, and the next button stays
        // hidden until the last page.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(App.shown(splash, R.id.guide_next_tv) == null);

        // Jumping to index 3 without animation and then idling lets the last page show its button.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        App.shown(splash, R.id.guide_next_tv).performClick();

        assertTrue(App.next(splash) instanceof HomeActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aStoredSessionLogsInAgainAtStart() {
        SPUtils.put("guideShown", true);
        // The login blocks on its first emission, so the session is stored before the splash
        // starts.
        NetManager.getSecurityApi().login("13800000001", "pass1234", true).toBlocking().first();
        SPUtils.setLogin(true);

        Activity splash = startAndPassWelcome();

        assertTrue(App.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertTrue(App.next(splash) instanceof HomeActivity);
        assertEquals("小游", SPUtils.get("nickname", ""));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsStillOpensHome() throws Exception {
        SPUtils.put("guideShown", true);
        NetManager.getSecurityApi().login("13800000001", "pass1234", true).toBlocking().first();
        SPUtils.setLogin(true);
        // A second Backend.fresh() after the login means the splash talks to a server that did not
        // issue this session; home still opens, and no nickname is stored.
        Backend.fresh();

        Activity splash = startAndPassWelcome();

        assertTrue(App.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertTrue(App.next(splash) instanceof HomeActivity);
        assertEquals("", SPUtils.get("nickname", ""));
    }
}
