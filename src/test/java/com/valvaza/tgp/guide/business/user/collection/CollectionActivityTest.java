package com.valvaza.tgp.guide.business.user.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.business.home.HomeActivity;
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
        Activity login = App.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.username_edit_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.username_password)).setText("pass1234");
        login.findViewById(R.id.account_submmit).performClick();
        assertTrue(App.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        HomeActivity home = (HomeActivity) App.next(login);
        home.findViewById(R.id.home_btab_mine_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.waitFor(() -> App.texts(home).contains("小游")));
        home.findViewById(R.id.user_collect_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity collections = App.next(home);

        assertTrue(App.waitFor(() -> App.texts(collections).containsAll(java.util.Arrays.asList("导游王", "西湖夜游画舫", "乌镇的夜"))));

        RecyclerView guides = ((PullToRefreshRecyclerView) App.shown(collections, R.id.user_collect_ptpr_rv)).getRefreshableView();
        assertTrue(App.waitFor(() -> guides.getAdapter().getItemCount() == 1));
        guides.measure(0, 0);
        guides.layout(0, 0, 480, 800);
        guides.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity homepage = App.next(collections);
        assertTrue(homepage instanceof UserHomepageActivity);
        assertTrue(App.waitFor(() -> App.texts(homepage).contains("导游王")));
        homepage.findViewById(R.id.headview_title_colloct_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(App.waitFor(() -> App.texts(collections).contains("这里空空如也")));
        assertTrue(!guides.isShown());
        assertEquals(null, server.find("collections", "targetId", "g2001"));
        assertTrue(App.texts(collections).containsAll(java.util.Arrays.asList("西湖夜游画舫", "乌镇的夜")));
    }
}
