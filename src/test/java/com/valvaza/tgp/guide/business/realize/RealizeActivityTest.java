/*
 * Robolectric tests of the withdrawal flow against a stub server. Each test logs in as a guide,
 * opens the wallet, and opens the withdrawal form only once the wallet shows 350 available. The
 * withdraw helper fills in the amount, taps submit and enters the password on the keyboard. Tests
 * then check the screen that follows, the server's accountLogs table, the toasts for refused
 * requests, or the password reset through an SMS code. The wallet and realize fields are
 * reassigned whenever the form is reopened, so later helper calls act on the newest form.
 */
package com.valvaza.tgp.guide.business.realize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.user.MineTab;
import com.valvaza.tgp.guide.business.user.acount.MyAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RealizeActivityTest {

    private StubServer server;
    private HomeActivity home;
    private Activity wallet;
    private Activity realize;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        home = MineTab.open("13800000002", "guide5678");
        realize = openRealize("350");
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /** The withdrawal form, once the wallet shows the bound account and what can be withdrawn. */
    private Activity openRealize(String withdrawable) {
        wallet = App.open(home, R.id.user_acount_ll);
        // Waiting for both the bound account and the withdrawable amount means the form opens only
        // after the wallet has loaded. The parameter lets a test check the amount left after a
        // withdrawal, e.g. 350 minus 100 gives 250.
        assertTrue(App.waitFor(() -> App.text(wallet, R.id.account_hasbind_tv).equals("wang@example.com")
                && App.text(wallet, R.id.account_realize_tv).equals(withdrawable)));
        return App.open(wallet, R.id.myaccount_realize_tv);
    }

    private void withdraw(String amount, String password) {
        App.type(realize, R.id.withdrawals_money_et, amount);
        // Submitting brings up the password keyboard, so the password is typed after the tap.
        MineTab.tap(realize, R.id.withdraws_submit_tv);
        MineTab.typeOnKeyboard(password);
    }

    @Test
    public void aWithdrawalLowersTheBalance() {
        // The form shows the balance with one decimal place, while the detail screen below shows
        // the amount as it was typed.
        assertEquals("¥ 350.0", App.text(realize, R.id.withdrawals_tv_rmb));
        withdraw("100", "123456");

        // The detail screen starts only after the server answers, so the test waits for a started
        // activity before taking it.
        assertTrue(App.waitFor(() -> shadowOf(realize).peekNextStartedActivity() != null));
        Activity detail = App.next(realize);
        assertTrue(detail instanceof RealizeDetailActivity);
        assertEquals("¥ 100", App.text(detail, R.id.tx_detail_tv_zfb_money));
        assertEquals("wang@example.com", App.text(detail, R.id.tx_detail_tv_zfb_no));
        // The log entry is matched in the table's JSON text, where the price appears as a double,
        // 100.0.
        assertTrue(server.table("accountLogs").toString().contains("\"price\":100.0"));

        // Reopening from home reloads the wallet, which must now show 250, and replaces the
        // realize field.
        realize = openRealize("250");
        assertEquals("¥ 250.0", App.text(realize, R.id.withdrawals_tv_rmb));
    }

    @Test
    public void withdrawingEverythingLeavesTheWalletAtZero() {
        withdraw("350", "123456");
        assertTrue(App.waitFor(() -> shadowOf(realize).peekNextStartedActivity() != null));

        // back on the wallet, which reloads as it shows again
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(wallet);
        // Withdrawing all 350 leaves both the withdrawable amount and the balance reading 0.
        assertTrue(App.waitFor(() -> App.text(wallet, R.id.account_realize_tv).equals("0")));
        assertEquals("0", App.text(wallet, R.id.account_balance_tv));
    }

    @Test
    public void moreThanTheBalanceOrAWrongPasswordIsRefused() {
        // The log count taken first lets the last assertion prove that neither refused request
        // wrote an entry.
        int logs = server.table("accountLogs").size();
        withdraw("500", "123456");
        assertTrue(App.waitFor(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast())));
        // The same form is reused. 100 is under the balance, so only the password can fail.
        withdraw("100", "111111");
        assertTrue(App.waitFor(() -> "提现密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(logs, server.table("accountLogs").size());
    }

    @Test
    public void aForgottenWithdrawalPasswordIsResetWithAnSmsCode() {
        App.type(realize, R.id.withdrawals_money_et, "100");
        MineTab.tap(realize, R.id.withdraws_submit_tv);
        // Instead of entering a password, the forget link in the password dialog opens the reset
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.password_forget).performClick();
        Activity reset = App.next(realize);

        App.type(reset, R.id.reset_phone, "13800000002");
        MineTab.tap(reset, R.id.reset_getcode);
        // The code is read back from the stub server once it exists, so the test types the code
        // that was sent to that phone.
        assertTrue(App.waitFor(() -> server.smsCode("13800000002") != null));
        App.type(reset, R.id.reset_code, server.smsCode("13800000002"));
        App.type(reset, R.id.reset_pwd_withdraw_pw_et, "654321");
        MineTab.tap(reset, R.id.reset_pwd_withdraw_submit_tv);

        assertTrue(App.waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null));
        assertTrue(App.next(reset) instanceof MyAccountActivity);
        // The new password is checked on the server's users row with uid 1002.
        assertEquals("654321", server.find("users", "uid", "1002").get("cashoutPassword").getAsString());
    }
}
