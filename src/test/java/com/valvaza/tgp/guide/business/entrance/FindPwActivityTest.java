/*
 * Covers the password reset reached from the login screen's forgotten-password link. A code is
 * requested for a phone, the SMS code the stub server issued is typed back with a new password,
 * and the server's user record is checked. The login activity from setUp is then used to prove
 * which password works. Unknown phones and wrong codes must be refused and leave the stored
 * password unchanged.
 */
package com.valvaza.tgp.guide.business.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FindPwActivityTest {

    private StubServer server;
    private Activity login;
    private Activity findPw;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        login = App.start(LoginActivity.class, new Intent());
        findPw = App.open(login, R.id.account_tv_forgetmm);
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    private void requestCode(String phone) {
        // Types the phone and taps the code button; callers then poll server.smsCode for the code
        // that request produced.
        App.type(findPw, R.id.findpw_phone_et, phone);
        findPw.findViewById(R.id.findpw_verifycode_tv).performClick();
    }

    @Test
    public void aResetPasswordLogsInAndTheOldOneNoLonger() {
        requestCode("13800000001");
        assertTrue(App.waitFor(() -> server.smsCode("13800000001") != null));
        App.type(findPw, R.id.findpw_verifycod_et, server.smsCode("13800000001"));
        App.type(findPw, R.id.findpw_set_password_et, "newpass_1");
        findPw.findViewById(R.id.findpw_submmit_tv).performClick();

        // The reset screen finishing marks the reset as done; only then is the server's stored
        // password read.
        assertTrue(App.waitFor(findPw::isFinishing));
        assertEquals("newpass_1", server.find("users", "uid", "1001").get("password").getAsString());

        App.submitLogIn(login, "13800000001", "pass1234");
        assertTrue(App.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // After the old password fails, only the password field is retyped before the second
        // submit.
        App.type(login, R.id.username_password, "newpass_1");
        login.findViewById(R.id.account_submmit).performClick();
        assertTrue(App.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertTrue(App.next(login) instanceof HomeActivity);
    }

    @Test
    public void anUnknownPhoneOrAWrongCodeIsRefused() {
        requestCode("13900000009");
        assertTrue(App.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast())));

        requestCode("13800000001");
        assertTrue(App.waitFor(() -> server.smsCode("13800000001") != null));
        // Guarantees a mismatch: if the issued code is 000000 the test sends 111111, otherwise it
        // sends 000000.
        String wrong = server.smsCode("13800000001").equals("000000") ? "111111" : "000000";
        App.type(findPw, R.id.findpw_verifycod_et, wrong);
        App.type(findPw, R.id.findpw_set_password_et, "newpass_1");
        findPw.findViewById(R.id.findpw_submmit_tv).performClick();

        assertTrue(App.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The refused code leaves the password at its seeded value.
        assertEquals("pass1234", server.find("users", "uid", "1001").get("password").getAsString());
    }
}
