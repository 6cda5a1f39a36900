package com.valvaza.tgp.guide.business.travelnotes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.utils.SPUtils;

/** Logs in through the app's log-in screen, as a person would. */
public final class LogIn {

    private LogIn() {
    }

    public static void as(String phone, String password) {
        Activity login = App.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.username_edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.username_password)).setText(password);
        login.findViewById(R.id.account_submmit).performClick();
        // it opens home when done; the tests start their own screens
        assertTrue(App.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        shadowOf(login).getNextStartedActivity();
        assertTrue(SPUtils.getIsLogin());
    }
}
