/*
 * Starts the prize-share screen with an empty intent, taps a prize and picks "QQ" in the dialog.
 * It then checks the resulting ACTION_SEND intent: its target package, and that its text names the
 * prize.
 */
package com.valvaza.tgp.guide.business.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.user.MineTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** No screen opens the prize-share screen; it is started as it stands. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @After
    public void tearDown() {
        App.closeAll();
    }

    @Test
    public void aPrizeIsSharedToThePickedApp() {
        Activity share = App.start(ShareActivity.class, new Intent());

        MineTab.tap(share, R.id.iphone7);
        MineTab.clickInDialog("QQ");

        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The package pins the send intent to the one app matching the dialog item picked above.
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("抽中了iphone7"));
    }
}
