/*
 * Tests the wallet screen from the mine tab and the screens opened from it, against the seeded
 * guide and tourist accounts. The first test follows the guide from the balance to the transaction
 * history and into each kind of detail screen. The second checks that the withdrawal password
 * setup rejects two different six-digit entries and stores nothing.
 */
package com.valvaza.tgp.guide.business.user.acount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.user.MineTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    @Test
    public void theWalletShowsTheBalanceTheBoundAccountAndTheHistory() {
        Activity wallet = App.open(MineTab.open("13800000002", "guide5678"), R.id.user_acount_ll);
        // income 300 + 200, withdrawn 150; the failed withdrawal of 50 came back
        assertTrue(App.waitFor(() -> App.text(wallet, R.id.account_balance_tv).equals("350")));
        // The withdrawable amount matches the full balance of 350 (300 + 200 − 150).
        assertEquals("350", App.text(wallet, R.id.account_realize_tv));
        assertTrue(App.waitFor(() -> App.text(wallet, R.id.account_hasbind_tv).equals("wang@example.com")));

        Activity history = App.open(wallet, R.id.account_detail_tv);
        ListView list = (ListView) history.findViewById(R.id.account_list_lv);
        // The history holds four entries, and the waits ensure the adapter is filled before its
        // rows are clicked.
        assertTrue(App.waitFor(() -> list.getAdapter().getCount() == 4));
        List<String> rows = App.texts(history);
        assertTrue(rows.toString(), rows.contains("小游  西湖一日游") && rows.contains("+ ¥300.0") && rows.contains("- ¥150.0"));

        // Position 1 is a withdrawal and opens AccountDetailActivity1, the withdrawal detail with
        // its record number and arrival time.
        list.performItemClick(null, 1, 1);
        Activity cashout = App.next(history);
        assertTrue(cashout instanceof AccountDetailActivity1);
        assertEquals("交易成功", App.text(cashout, R.id.withdraw_d_title));
        assertEquals("c1", App.text(cashout, R.id.withdraw_d_no));
        assertEquals("2018-05-09 10:00:00", App.text(cashout, R.id.withdraw_arrivaltimey_tv));

        // Position 3 is the order income and opens AccountDetailActivity, showing the amount, the
        // trip name and order number o1.
        list.performItemClick(null, 3, 3);
        Activity order = App.next(history);
        assertTrue(order instanceof AccountDetailActivity);
        assertEquals("+ ¥300.0", App.text(order, R.id.account_d_money));
        assertEquals("西湖一日游", App.text(order, R.id.account_d_desc));
        assertEquals("o1", App.text(order, R.id.account_d_no));
    }

    @Test
    public void aWithdrawalPasswordNeedsTheSameSixDigitsTwice() {
        Activity wallet = App.open(MineTab.open("13800000001", "pass1234"), R.id.user_acount_ll);
        // The bind entry becomes visible only after the wallet loads, and the tourist has no
        // withdrawal password yet.
        assertTrue(App.waitFor(() -> wallet.findViewById(R.id.account_bindzfb_ll).getVisibility() == View.VISIBLE));

        MineTab.tap(wallet, R.id.account_bindzfb_ll);
        MineTab.typeOnKeyboard("123456");
        // The second six digits differ from the first, which is the case the confirmation step
        // must refuse.
        MineTab.typeOnKeyboard("654321");

        assertEquals("两次密码输入不一致!", ShadowToast.getTextOfLatestToast());
        // No cashoutPassword field on the server shows the mismatch stopped the save.
        assertFalse(server.find("users", "uid", "1001").has("cashoutPassword"));
    }
}
