/*
 * Tests the play manager of the guide account, reached from the mine tab after an API login. Its
 * ViewPager pages are fragments whose "type" argument equals the page index. tab() shows a page
 * and polls its ListView until a given title appears, and row() finds that title among the visible
 * rows. tap() spaces row-button taps more than a second apart. Button effects are checked through
 * each play's status field in the stub server, where -1 means the row is gone.
 */
package com.valvaza.tgp.guide.business.playouting.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.response.PlayDetailRespense;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.playouting.PlayViewDetailActivity;
import com.valvaza.tgp.guide.business.playouting.release.PlayReleaseMainInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlayManagerActivityTest {

    /**
     * Page indices of the manager's ViewPager, also matched against each fragment's "type"
     * argument.
     */
    private static final int ALL = 0, TO_AUDIT = 1, PUBLISHED = 2, DRAFTS = 4;

    private StubServer server;
    private PlayManagerActivity manager;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        // Logs in through the API, so setUp needs no login screen. idle() after each step lets the
        // posted tab switch and clicks run before the next step.
        App.logInByApi("13800000002", "guide5678", 2);
        HomeActivity home = App.start(HomeActivity.class, new Intent());
        idle();
        home.findViewById(R.id.home_btab_mine_ll).performClick();
        idle();
        App.shown(home, R.id.user_game_manage_ll).performClick();
        idle();
        // The manager is the activity that the home screen started last.
        manager = (PlayManagerActivity) App.next(home);
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the tab, once it shows the play with this title. */
    private ListView tab(int index, String title) {
        ((ViewPager) manager.findViewById(R.id.vp_play_manager_listall)).setCurrentItem(index, false);
        idle();
        ListView list = null;
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            // Each fragment stores its page as "type". A later match overwrites an earlier one, so
            // the list of the last matching fragment is used.
            if (f.getArguments().getInt("type") == index) {
                list = (ListView) f.getView().findViewById(R.id.play_detail_list_lv);
            }
        }
        // Copied into an effectively final local so the polling lambda can use it.
        ListView shown = list;
        assertTrue(title, App.waitFor(() -> {
            // Each poll advances the main looper by 50 ms so the list can bind and lay out its
            // rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return row(shown, title) != null;
        }));
        return list;
    }

    /** The row showing the play with this title, or null. */
    private static View row(ListView list, String title) {
        // Only attached children are scanned, so a row scrolled out of view is reported as null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView desc = (TextView) list.getChildAt(i).findViewById(R.id.tv_play_manager_desc);
            if (desc != null && title.contentEquals(desc.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps a row's button a second after the last tap (the app ignores quicker ones). */
    private static void tap(View row, int button) throws InterruptedException {
        // Slept in real time, just over the one-second gap.
        Thread.sleep(1100);
        row.findViewById(button).performClick();
        idle();
    }

    private static void confirm() {
        App.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    private int status(String id) {
        JsonObject play = server.find("playOutings", "id", id);
        // -1 stands for a play no longer in the backend, as after a draft is deleted.
        return play == null ? -1 : play.get("status").getAsInt();
    }

    @Test
    public void theTabsListMyPlaysByStatus() {
        ListView drafts = tab(DRAFTS, "未写完的草稿");
        assertEquals(1, drafts.getAdapter().getCount());
        assertEquals("草稿", ((TextView) row(drafts, "未写完的草稿").findViewById(R.id.tv_play_manager_statusname)).getText().toString());

        // Two plays wait for audit, and one of them shows "审核失败".
        ListView toAudit = tab(TO_AUDIT, "河坊街夜市小吃");
        assertEquals("审核失败", ((TextView) row(toAudit, "灵隐寺祈福半日游").findViewById(R.id.tv_play_manager_statusname)).getText().toString());
        assertEquals(2, toAudit.getAdapter().getCount());

        ListView all = tab(ALL, "未写完的草稿");
        // The ALL page lists 10 plays, the draft among them.
        assertEquals(10, all.getAdapter().getCount());
    }

    @Test
    public void theRowActionsMoveThePlayAlong() throws Exception {
        ListView toAudit = tab(TO_AUDIT, "灵隐寺祈福半日游");
        // The right button on p31 moves it to status 4 without a dialog.
        tap(row(toAudit, "灵隐寺祈福半日游"), R.id.play_manager_btnright);
        assertTrue(App.waitFor(() -> status("p31") == 4));
        // tab() is called again to wait until 河坊街夜市小吃 is shown before its row is read from
        // toAudit.
        tab(TO_AUDIT, "河坊街夜市小吃");
        // Left buttons ask for confirmation, so each is followed by confirm().
        tap(row(toAudit, "河坊街夜市小吃"), R.id.play_manager_btnleft);
        confirm();
        assertTrue(App.waitFor(() -> status("p32") == 1));

        ListView published = tab(PUBLISHED, "湖畔民宿两日");
        tap(row(published, "湖畔民宿两日"), R.id.play_manager_btnleft);
        confirm();
        assertTrue(App.waitFor(() -> status("p19") == 60));

        ListView drafts = tab(DRAFTS, "未写完的草稿");
        tap(row(drafts, "未写完的草稿"), R.id.play_manager_btnleft);
        confirm();
        // Deleting the draft removes the backend row and then its list row.
        assertTrue(App.waitFor(() -> status("p21") == -1));
        assertTrue(App.waitFor(() -> row(drafts, "未写完的草稿") == null));
    }

    @Test
    public void copyAndContinueOpenTheFormWithThePlayAndARowOpensItsPage() throws Exception {
        ListView published = tab(PUBLISHED, "老茶馆里听评话");
        // Copying a published play opens the release form with a new play. The original keeps
        // status 16, and the copy, whose id comes in the itemDetail extra, has status 1.
        tap(row(published, "老茶馆里听评话"), R.id.play_manager_btnright);
        assertTrue(App.waitFor(() -> shadowOf(manager).peekNextStartedActivity() != null));
        Activity copy = App.next(manager);
        assertTrue(copy instanceof PlayReleaseMainInfoActivity);
        assertEquals("老茶馆里听评话", App.text(copy, R.id.tv_paly_release_title_desc));
        JsonObject copied = server.find("playOutings", "title", "老茶馆里听评话");
        assertEquals(16, copied.get("status").getAsInt());
        String copyId = ((PlayDetailRespense.PlayDetail) copy.getIntent().getSerializableExtra("itemDetail")).id;
        assertEquals(1, status(copyId));

        ListView drafts = tab(DRAFTS, "未写完的草稿");
        // The draft's right button reopens the form, filled with its saved title and location.
        tap(row(drafts, "未写完的草稿"), R.id.play_manager_btnright);
        assertTrue(App.waitFor(() -> shadowOf(manager).peekNextStartedActivity() != null));
        Activity draft = App.next(manager);
        assertEquals("未写完的草稿", App.text(draft, R.id.tv_paly_release_title_desc));
        assertEquals("杭州", App.text(draft, R.id.tv_paly_release_location_desc));

        // The row tap also falls under the one-second gap, so the test waits first.
        Thread.sleep(1100);
        tab(PUBLISHED, "老茶馆里听评话");
        row(published, "老茶馆里听评话").performClick();
        Intent view = shadowOf(manager).getNextStartedActivity();
        assertNotNull(view);
        assertEquals(PlayViewDetailActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("p18", view.getStringExtra("playouting_id"));
        // The row tap started exactly one activity.
        assertNull(shadowOf(manager).getNextStartedActivity());
    }
}
