/*
 * Opens the invite screen for the account logged in through MineTab.open and checks three things:
 * the invited-count and coin texts, the rules link through AboutUsActivityTest.showsPage, and
 * sharing. The dialog's "微信" item must start an ACTION_SEND intent whose text holds the
 * registration link with inviterUid=1002, followed by the "分享成功" toast.
 */
package com.valvaza.tgp.guide.business.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.user.MineTab;
import com.valvaza.tgp.guide.net.Cans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    @Test
    public void theInvitedCountItsCoinsTheRulesAndTheShare() throws Exception {
        Activity invite = App.open(MineTab.open("13800000002", "guide5678"), R.id.user_invite_ll);
        // Both texts come from a load, so App.waitFor polls until the screen's texts hold them
        // together.
        assertTrue(App.waitFor(() -> App.texts(invite).contains("已邀请1人") && App.texts(invite).contains("已获100金币")));

        AboutUsActivityTest.showsPage(invite, R.id.invite_tv_rules, "奖励规则", Cans.WebUrl_Rewards, "邀请奖励规则");

        MineTab.tap(invite, R.id.invite_btn_share);
        MineTab.clickInDialog("微信");
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only contains is checked, so the shared text may carry more than the link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Cans.url + "invitation/register?inviterUid=1002"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
