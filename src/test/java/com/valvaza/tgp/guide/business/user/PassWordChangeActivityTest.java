/*
 * Changes the tourist account's password from account settings and checks the server, the stored
 * log-in state and later log-ins. setUp walks from the mine tab through settings and account
 * settings to the change screen; submit types the three fields and presses submit. A successful
 * change starts the log-in screen, finishes both settings screens and logs out, after which only
 * the new password logs in. A mismatch or a wrong current password leaves the stored password and
 * the log-in state alone.
 */
package com.valvaza.tgp.guide.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PassWordChangeActivityTest {

    private StubServer server;
    private HomeActivity home;
    private Activity accountSetting;
    private Activity change;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        home = MineTab.open("13800000001", "pass1234");
        Activity settings = App.open(home, R.id.user_setting_fl);
        accountSetting = App.open(settings, R.id.setting_acount_ll);
        change = App.open(accountSetting, R.id.account_setting_pwd_fl);
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    private void submit(String old, String fresh, String again) {
        App.type(change, R.id.password_change_current_et, old);
        App.type(change, R.id.password_change_new_et, fresh);
        App.type(change, R.id.password_change_ensure_tv, again);
        change.findViewById(R.id.password_change_submit_tv).performClick();
    }

    @Test
    public void aChangedPasswordLogsOutAndOnlyTheNewOneLogsIn() {
        // Account settings show the phone of the logged-in user.
        assertEquals("13800000001", App.text(accountSetting, R.id.account_setting_phone_tv));
        submit("pass1234", "changed_9", "changed_9");

        assertTrue(App.waitFor(() -> shadowOf(change).peekNextStartedActivity() != null));
        Activity login = App.next(change);
        assertTrue(login instanceof LoginActivity);
        // The change screen and the account settings under it are both finishing.
        assertTrue(change.isFinishing() && accountSetting.isFinishing());
        assertEquals("changed_9", server.find("users", "uid", "1001").get("password").getAsString());
        assertFalse(SPUtils.getIsLogin());
        // Leaving the mine tab and coming back makes it show the user again, and the name is now
        // empty.
        home.findViewById(R.id.home_btab_hp_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.home_btab_mine_ll).performClick();
        assertTrue(App.waitFor(() -> ((TextView) home.findViewById(R.id.user_name_tv)).getText().length() == 0));

        // The old password is refused by the server; retyping only the password field with the new
        // one logs in.
        App.submitLogIn(login, "13800000001", "pass1234");
        assertTrue(App.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        App.type(login, R.id.username_password, "changed_9");
        login.findViewById(R.id.account_submmit).performClick();
        assertTrue(App.waitFor(SPUtils::getIsLogin));
    }

    @Test
    public void differingNewPasswordsOrAWrongCurrentOneChangeNothing() {
        submit("pass1234", "changed_9", "changed_8");
        // The mismatch is caught before any request, so the toast is read at once.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        submit("wrong_123", "changed_9", "changed_9");
        // A wrong current password needs the server's answer, so the toast is awaited.
        assertTrue(App.waitFor(() -> "用户名密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("pass1234", server.find("users", "uid", "1001").get("password").getAsString());
        assertTrue(SPUtils.getIsLogin());
    }
}
