/*
 * Checks both ways of logging in on the login screen, by password and by SMS code. It also checks
 * what the app stores in SPUtils on success and which toast it shows on failure. Each test starts
 * from a fresh stub server whose issued codes can be read back.
 */
package com.valvaza.tgp.guide.business.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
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
public class LoginActivityTest {

    private StubServer server;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        login = App.start(LoginActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void logInWithPassword(String password) {
        // The phone is fixed at 13800000001; only the password changes between tests.
        type(R.id.username_edit_phone, "13800000001");
        type(R.id.username_password, password);
        login.findViewById(R.id.account_submmit).performClick();
    }

    @Test
    public void aRightPasswordOpensHomeAsTheUser() {
        logInWithPassword("pass1234");

        assertTrue(App.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertTrue(App.next(login) instanceof HomeActivity);
        // A successful login stores uid 1001 and the logged-in flag in SPUtils.
        assertEquals("1001", SPUtils.get("uid", ""));
        assertTrue(SPUtils.getIsLogin());
    }

    @Test
    public void aWrongPasswordShowsTheBackendsMessage() {
        logInWithPassword("wrong");

        assertTrue(App.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The failure toast carries the server's reply, and no screen is started.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void anEmptyPasswordIsNotSent() {
        logInWithPassword("");

        // The toast is read right after the click with no wait, so the empty check happens on the
        // spot.
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSmsCodeLogsIn() {
        // The SMS path uses its own tab and fields; the code is typed once the stub server has
        // issued one, and this phone logs in as uid 1002.
        login.findViewById(R.id.login_phone_tab_tv).performClick();
        type(R.id.login_phone_et, "13800000002");
        login.findViewById(R.id.login_getcode_tv).performClick();
        assertTrue(App.waitFor(() -> server.smsCode("13800000002") != null));
        type(R.id.login_code_et, server.smsCode("13800000002"));
        login.findViewById(R.id.account_submmit).performClick();

        assertTrue(App.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertNotNull(App.next(login));
        assertEquals("1002", SPUtils.get("uid", ""));
    }
}
