/*
 * Shows that the retry button of the no-network screen depends on the active network. With no
 * network the tap toasts and the screen stays open; once the original network info is restored,
 * the same tap finishes the screen.
 */
package com.valvaza.tgp.guide.business.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.user.MineTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The order lists open it (with a plain intent) when their list fails to load. */
@RunWith(RobolectricTestRunner.class)
public class UnNetWorkActivityTest {

    @After
    public void tearDown() {
        App.closeAll();
    }

    @Test
    public void retryClosesOnlyOnceTheNetworkIsBack() {
        Activity screen = App.start(UnNetWorkActivity.class, new Intent());
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the real network info can be put back for the second tap.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network is how the shadow ConnectivityManager reports being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MineTab.tap(screen, R.id.unnetwork_retry_tv);
        assertEquals("当前无网络,请检查网络连接", ShadowToast.getTextOfLatestToast());
        // isFinishing stays false, so the failed retry did not close the screen.
        assertFalse(screen.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        MineTab.tap(screen, R.id.unnetwork_retry_tv);
        assertTrue(screen.isFinishing());
    }
}
