/*
 * Logs in from the mine tab as a guide, opens the coin detail screen through its row, and waits
 * until the screen's text shows a coin count, an invitation entry and an amount taken from the
 * server data that Backend.fresh returns.
 */
package com.valvaza.tgp.guide.business.realize;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.user.MineTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoinDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    @Test
    public void theCoinsAndTheirHistoryShow() {
        Activity coins = App.open(MineTab.open("13800000002", "guide5678"), R.id.user_kekebi_ll);

        // The texts are checked inside waitFor, so the assertion passes once all three appear, not
        // at the moment the screen opens.
        assertTrue(App.waitFor(() -> App.texts(coins).contains("120个")
                && App.texts(coins).contains("邀请好友小新") && App.texts(coins).contains("100")));
    }
}
