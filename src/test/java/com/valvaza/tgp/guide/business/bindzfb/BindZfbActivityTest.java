package com.valvaza.tgp.guide.business.bindzfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.user.MineTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BindZfbActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Reset to the seed, so the password and binding written here never reach another test.
        server = Backend.fresh();
    }

    @After
    public void tearDown() {
        // Leaves no screen on the stack or on EventBus for the next test.
        App.closeAll();
    }

    @Test
    public void setThePasswordBindAnAccountAndUnbindIt() {
        HomeActivity home = MineTab.open("13800000001", "pass1234");
        Activity wallet = App.open(home, R.id.user_acount_ll);
        // The bind row shows only after the wallet's server answer arrives; tapping earlier would
        // hit a hidden view.
        assertTrue(App.waitFor(() -> wallet.findViewById(R.id.account_bindzfb_ll).getVisibility() == View.VISIBLE));
        MineTab.tap(wallet, R.id.account_bindzfb_ll);
        MineTab.typeOnKeyboard("246810");
        // The second entry repeats the first; only then does the wallet open the bind screen. Peek
        // leaves that intent in place so App.next can start it.
        MineTab.typeOnKeyboard("246810");
        assertTrue(App.waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null));
        assertEquals("246810", server.find("users", "uid", "1001").get("cashoutPassword").getAsString());

        Activity bind = App.next(wallet);
        App.type(bind, R.id.bind_zfb_et_account, "not an account");
        MineTab.tap(bind, R.id.bindzfb_tv_bind);
        // The malformed account is refused with a toast, before any binding is stored.
        assertEquals("请输入正确的支付宝账户！", ShadowToast.getTextOfLatestToast());
        App.type(bind, R.id.bind_zfb_et_account, "you@example.com");
        MineTab.tap(bind, R.id.bindzfb_tv_bind);
        assertTrue(App.waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null));
        assertTrue(App.next(bind) instanceof BindZfbSuccessActivity);
        assertNotNull(server.find("bindAccounts", "tPayAccount", "you@example.com"));

        // A fresh wallet screen loads the new binding; the first one still holds its old state.
        Activity walletAgain = App.open(home, R.id.user_acount_ll);
        assertTrue(App.waitFor(() -> App.text(walletAgain, R.id.account_hasbind_tv).equals("you@example.com")));
        Activity unbind = App.open(walletAgain, R.id.account_cancel_bind_tv);
        MineTab.tap(unbind, R.id.cancel_bind_btn_cancel);
        MineTab.typeOnKeyboard("111111");
        // "111111" is not the stored "246810", so the backend refuses and the binding stays.
        assertTrue(App.waitFor(() -> "提现密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNotNull(server.find("bindAccounts", "tPayAccount", "you@example.com"));

        // The keyboard closed after the failed try, so the cancel button reopens it.
        MineTab.tap(unbind, R.id.cancel_bind_btn_cancel);
        MineTab.typeOnKeyboard("246810");
        assertTrue(App.waitFor(() -> shadowOf(unbind).peekNextStartedActivity() != null));
        assertTrue(App.next(unbind) instanceof CancelBindSuccessActivity);
        assertNull(server.find("bindAccounts", "tPayAccount", "you@example.com"));
    }
}
