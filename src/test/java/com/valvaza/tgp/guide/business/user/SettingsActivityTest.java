/*
 * Checks the settings screen reached from the logged-in tourist's mine tab, using the StubServer
 * rows as the record of what the app saved. One test walks the page from top to bottom: push
 * switch, cache size and clearing, update check, then the help page. The other logs out. It then
 * proves the logout three ways: in the app's stored login flag, on the server through the old
 * session cookie, and in the mine tab's redrawn header.
 */
package com.valvaza.tgp.guide.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.solvimex.viewlib.SwitchButton;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        home = MineTab.open("13800000001", "pass1234");
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /**
     * Returns 0 when the pushSettings row for uid 1001 does not exist yet, so a wait that runs
     * before the first save sees 0 instead of throwing on a null row.
     */
    private int pushStatus() {
        JsonObject row = server.find("pushSettings", "uid", "1001");
        return row == null ? 0 : row.get("status").getAsInt();
    }

    @Test
    public void pushSwitchCacheUpdateCheckAndHelp() throws Exception {
        File cached = new File(home.getCacheDir(), "pictures.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2 * 1024 * 1024 zero bytes is exactly 2 MB, which is why the size label reads "2.0
            // MB" before clearing and "0.0 MB" after.
            out.write(new byte[2 * 1024 * 1024]);
        }
        Activity settings = App.open(home, R.id.user_setting_fl);
        SwitchButton push = (SwitchButton) settings.findViewById(R.id.setting_pushswitch_sb);
        assertEquals("2.0 MB", App.text(settings, R.id.settings_cachesize_tv));
        // the stored setting (on by default) turns the switch on, which the switch sends back
        assertTrue(App.waitFor(() -> pushStatus() == 2));

        // One click flips the switch off, so the saved status moves from 2 to 1.
        push.performClick();
        assertTrue(App.waitFor(() -> pushStatus() == 1));

        MineTab.settle();
        settings.findViewById(R.id.settings_cleandata_ll).performClick();
        // Confirming the dialog is what deletes the file written above, so the file check below
        // fails if the dialog is not confirmed.
        MineTab.clickInDialog("确定");
        assertFalse(cached.exists());
        assertEquals("0.0 MB", App.text(settings, R.id.settings_cachesize_tv));

        MineTab.settle();
        settings.findViewById(R.id.setting_update_ll).performClick();
        // The update entry must not start any screen; a started activity here fails the null
        // check.
        assertNull(shadowOf(settings).peekNextStartedActivity());

        Activity help = App.open(settings, R.id.setting_help_rl);
        assertEquals("帮助中心", App.text(help, R.id.my_webView_title));
        String url = shadowOf((WebView) help.findViewById(R.id.my_webview)).getLastLoadedUrl();
        assertEquals(Cans.WebUrl_TouristHelp, url);
        // Fetching the loaded URL from the server confirms that the constant points at a page that
        // exists with the tourist help heading, not only that the WebView was given that string.
        assertTrue(App.get(url, null).contains("<h1>游客帮助中心</h1>"));
    }

    @Test
    public void logOutEndsTheSessionAndShowsTheLoggedOutState() throws Exception {
        Activity settings = App.open(home, R.id.user_setting_fl);
        // The cookie is read before logging out so it can be sent again afterwards; a "请先登录" reply
        // to that old cookie shows the server ended the session, not just the app.
        String cookie = SPUtils.getCookie();
        MineTab.settle();
        settings.findViewById(R.id.setting_logout_tv).performClick();

        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertFalse(SPUtils.getIsLogin());
        assertTrue(App.waitFor(() -> {
            try {
                return App.get(Cans.url + "user/myInfo", cookie).contains("请先登录");
            } catch (java.io.IOException e) {
                return false;
            }
        }));
        // Leaving the mine tab and coming back makes it redraw from the logged-out state, which
        // leaves the user name empty.
        home.findViewById(R.id.home_btab_hp_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.home_btab_mine_ll).performClick();
        assertTrue(App.waitFor(() -> App.text(home, R.id.user_name_tv).isEmpty()));
    }
}
