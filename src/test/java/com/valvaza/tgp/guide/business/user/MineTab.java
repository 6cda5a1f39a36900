package com.valvaza.tgp.guide.business.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.business.home.HomeActivity;

import org.robolectric.shadows.ShadowDialog;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The way into the mine tab's screens: log in on the log-in screen, then the home screen's mine tab. */
public final class MineTab {

    private MineTab() {
    }

    /** Logs in with the phone and password and shows the mine tab once it has loaded the user. */
    public static HomeActivity open(String phone, String password) {
        Activity login = App.start(LoginActivity.class, new Intent());
        type(login, R.id.username_edit_phone, phone);
        type(login, R.id.username_password, password);
        login.findViewById(R.id.account_submmit).performClick();
        assertTrue(App.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        HomeActivity home = (HomeActivity) App.next(login);
        settle();
        home.findViewById(R.id.home_btab_mine_ll).performClick();
        assertTrue(App.waitFor(() -> App.shown(home, R.id.user_name_tv) != null
                && ((TextView) App.shown(home, R.id.user_name_tv)).getText().length() > 0));
        return home;
    }

    /** Runs what is due on the main looper, as the time between two taps would, and lets ButterKnife take the next tap. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        allowTaps();
    }

    /**
     * ButterKnife ignores taps until its static flag is set again by a runnable it posts after each tap. A test
     * that ended (App.closeAll) before that runnable ran leaves the flag off for every later test in the JVM.
     */
    private static void allowTaps() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets pending work finish, then closes every screen the test started. */
    public static void closeAll() {
        settle();
        App.closeAll();
    }

    /** Clicks a view of the screen. */
    public static void tap(Activity screen, int id) {
        settle();
        screen.findViewById(id).performClick();
    }

    /** Clicks a view of the screen and starts the screen it opened. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T click(Activity from, int id) {
        settle();
        from.findViewById(id).performClick();
        return (T) App.next(from);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the digits on the six-digit keyboard of the password dialog shown last. */
    public static void typeOnKeyboard(String digits) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (char digit : digits.toCharArray()) {
            clickText(dialog.findViewById(R.id.custom_key_board), String.valueOf(digit));
        }
    }

    /** Clicks the view showing this text inside the dialog shown last (an alert's button). */
    public static void clickInDialog(String text) {
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
            ListView items = ((AlertDialog) dialog).getListView();
            for (int i = 0; i < items.getAdapter().getCount(); i++) {
                if (text.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                    items.performItemClick(null, i, i);
                    return;
                }
            }
        }
        assertTrue(clickText(dialog.getWindow().getDecorView(), text));
    }

    /** What the stand-in backend answers to a GET of the URL, sent with the cookie (when not null). */
    public static String get(String url, String cookie) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
