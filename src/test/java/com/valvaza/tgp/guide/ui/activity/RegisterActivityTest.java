/*
 * Drives the register screen against the stub server from Backend.fresh(). Typing a phone and
 * asking for a code makes the server hold an SMS code. A wrong code then shows the 验证码错误 toast and
 * creates no user. The right code creates the user with the typed password and starts
 * RegisterNextActivity.
 */
package com.valvaza.tgp.guide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final String PHONE = "13900000009";

    @After
    public void tearDown() {
        App.closeAll();
    }

    private void type(RegisterActivity register, int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    @Test
    public void theSmsCodeRegistersThePhoneAndOpensTheGuideProfile() throws Exception {
        StubServer server = Backend.fresh();
        RegisterActivity register = App.start(RegisterActivity.class, new Intent());
        type(register, R.id.register_edit_phone, PHONE);
        register.findViewById(R.id.register_get_vcode).performClick();
        // The code request finishes later, so the test polls until the server holds a code for the
        // phone.
        assertTrue(App.waitFor(() -> server.smsCode(PHONE) != null));

        // Picks a code that cannot match the real one: 111111 when the server's code is 000000,
        // otherwise 000000.
        type(register, R.id.register_confirm, "000000".equals(server.smsCode(PHONE)) ? "111111" : "000000");
        type(register, R.id.register_set_passwd, "newpass1");
        register.findViewById(R.id.register_next_tv).performClick();
        assertTrue(App.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A rejected code must leave no row for the phone in users.
        assertNull(server.find("users", "username", PHONE));

        type(register, R.id.register_confirm, server.smsCode(PHONE));
        register.findViewById(R.id.register_next_tv).performClick();

        // peekNextStartedActivity only looks at the queue, so the getNextStartedActivity call
        // below still finds the started intent.
        assertTrue(App.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null));
        assertEquals(RegisterNextActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("newpass1", server.find("users", "username", PHONE).get("password").getAsString());
    }
}
