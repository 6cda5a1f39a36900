package com.valvaza.tgp.guide.business.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.business.home.HomeActivity;

/** Logs in through the log-in screen and opens the mine tab, as a person would. */
final class Mine {

    private Mine() {
    }

    static HomeActivity logIn(String phone, String password) {
        Activity login = App.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.username_edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.username_password)).setText(password);
        login.findViewById(R.id.account_submmit).performClick();
        assertTrue(App.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        return (HomeActivity) App.next(login);
    }

    /** The home screen with the mine tab shown and its summary loaded. */
    static HomeActivity tab(String phone, String password) {
        HomeActivity home = logIn(phone, password);
        home.findViewById(R.id.home_btab_mine_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.waitFor(() -> App.texts(home).contains(phone.endsWith("1") ? "小游" : "导游王")));
        return home;
    }

    /** The guide, switched to expert mode on the mine tab, opens his homepage and its 编辑资料: the profile hub. */
    static Activity profileHub() {
        HomeActivity home = tab("13800000002", "guide5678");
        home.findViewById(R.id.user_change_user_identity_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Activity homepage = open(home, R.id.user_baseinfo_rl);
        assertTrue(App.waitFor(() -> App.texts(homepage).contains("导游王")));
        Activity hub = open(homepage, R.id.user_homepage_edit_tv);
        assertTrue(hub instanceof UserInfoActivity);
        return hub;
    }

    /** Clicks a view of the screen and returns the screen it opened. */
    static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return App.next(from);
    }
}
