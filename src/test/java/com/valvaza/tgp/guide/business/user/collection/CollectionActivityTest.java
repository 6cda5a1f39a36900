/*
 * Tests the tourist's collections screen, which lists collected guides, plays and notes from the
 * server. It opens the one collected guide and removes that collection from the guide's homepage.
 * It then checks that the collections screen redraws on its own, showing the empty view for guides
 * while the play and the note remain.
 */
package com.valvaza.tgp.guide.business.user.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.user.MineTab;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    @After
    public void tearDown() {
        App.closeAll();
    }

    @Test
    public void theCollectedGuidesPlaysAndNotesShowAndUncollectingElsewhereRefreshes() throws Exception {
        StubServer server = Backend.fresh();
        Activity collections = App.open(MineTab.open("13800000001", "pass1234"), R.id.user_collect_ll);

        assertTrue(App.waitFor(() -> App.texts(collections).containsAll(java.util.Arrays.asList("导游王", "西湖夜游画舫", "乌镇的夜"))));

        // The guides list is the RecyclerView inside the pull-to-refresh wrapper that is currently
        // shown.
        RecyclerView guides = ((PullToRefreshRecyclerView) App.shown(collections, R.id.user_collect_ptpr_rv)).getRefreshableView();
        assertTrue(App.waitFor(() -> guides.getAdapter().getItemCount() == 1));
        // Laying out the list creates the view holder for position 0, which the click below needs.
        App.layOut(guides, 480, 800);
        guides.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity homepage = App.next(collections);
        assertTrue(homepage instanceof UserHomepageActivity);
        assertTrue(App.waitFor(() -> App.texts(homepage).contains("导游王")));
        // The collect icon on the homepage toggles the collection off for this guide.
        homepage.findViewById(R.id.headview_title_colloct_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The empty text appears without reopening the screen, so the uncollect done on the
        // homepage reached the collections screen.
        assertTrue(App.waitFor(() -> App.texts(collections).contains("这里空空如也")));
        assertTrue(!guides.isShown());
        // The server row for target g2001 is gone, so the removal was saved, not only hidden.
        assertEquals(null, server.find("collections", "targetId", "g2001"));
        assertTrue(App.texts(collections).containsAll(java.util.Arrays.asList("西湖夜游画舫", "乌镇的夜")));
    }
}
