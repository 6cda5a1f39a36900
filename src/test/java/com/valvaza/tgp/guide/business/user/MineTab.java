package com.valvaza.tgp.guide.business.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.home.HomeActivity;

import org.robolectric.shadows.ShadowDialog;

/** The way into the mine tab's screens: log in on the log-in screen, then the home screen's mine tab. */
public final class MineTab {

    private MineTab() {
    }

    /** Logs in with the phone and password and shows the mine tab once it has loaded the user. */
    public static HomeActivity open(String phone, String password) {
        HomeActivity home = App.logIn(phone, password);
        settle();
        home.findViewById(R.id.home_btab_mine_ll).performClick();
        assertTrue(App.waitFor(() -> App.shown(home, R.id.user_name_tv) != null
                && ((TextView) App.shown(home, R.id.user_name_tv)).getText().length() > 0));
        return home;
    }

    /** The guide, switched to expert mode on the mine tab, opens his homepage and its 编辑资料: the profile hub. */
    static Activity profileHub() {
        HomeActivity home = open("13800000002", "guide5678");
        home.findViewById(R.id.user_change_user_identity_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Activity homepage = App.open(home, R.id.user_baseinfo_rl);
        assertTrue(App.waitFor(() -> App.texts(homepage).contains("导游王")));
        Activity hub = App.open(homepage, R.id.user_homepage_edit_tv);
        assertTrue(hub instanceof UserInfoActivity);
        return hub;
    }

    /** Runs what is due on the main looper, as the time between two taps would. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the screen. */
    public static void tap(Activity screen, int id) {
        settle();
        screen.findViewById(id).performClick();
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

    private static boolean clickText(View root, String text) {
        View view = App.withText(root, text);
        return view != null && view.performClick();
    }
}
