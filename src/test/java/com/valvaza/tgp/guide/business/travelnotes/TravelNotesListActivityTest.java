/*
 * Robolectric tests of the travel notes list in two forms: the community list opened from the home
 * page, and the user's own notes opened from the mine tab. myNotes and notes are shared with
 * NotesDetailActivityTest. The community test walks through paging, the hot sort, the two-level
 * category popup, the reset to all categories and the search button. The own-notes test checks the
 * title, that a note the user did not write is absent, and that the release button opens
 * NotesReleaseActivity.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.TravelNote;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.search.SearchActivity;
import com.valvaza.tgp.guide.business.travelnotes.release.NotesReleaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TravelNotesListActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /** My notes, opened from the mine tab, once the first page has come. */
    public static Activity myNotes(int count) {
        HomeActivity home = App.start(HomeActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.home_btab_mine_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        App.shown(home, R.id.user_footmark_ll).performClick();
        Activity list = App.next(home);
        // count is the number of rows expected on the first load, e.g. 8 for one user and 4 for
        // another. Waiting on it returns the list only after the server's answer is shown.
        assertTrue(App.waitFor(() -> notes(list).getAdapter().getItemCount() == count));
        return list;
    }

    /**
     * The pull-to-refresh wrapper is unwrapped to its inner RecyclerView, which holds the adapter.
     */
    public static RecyclerView notes(Activity list) {
        return ((PullToRefreshRecyclerView) list.findViewById(R.id.travelnotes_notes_ptrv)).getRefreshableView();
    }

    @Test
    public void theCommunityListFromHomeSortsFiltersAndPages() {
        HomeActivity home = App.start(HomeActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.home_note_more_tv).performClick();
        Activity list = App.next(home);
        RecyclerView rv = notes(list);

        // newest first, a page of ten of the twelve notes
        assertTrue(App.waitFor(() -> rv.getAdapter().getItemCount() == 10));
        assertTrue(App.texts(list).contains("画舫上的西湖"));
        // A large scroll reaches the end and loads the remaining two notes.
        rv.scrollBy(0, 100000);
        assertTrue(App.waitFor(() -> rv.getAdapter().getItemCount() == 12));

        // The hot sort reloads from page one, so the count drops back to ten.
        list.findViewById(R.id.travelnote_filter_hote_tv).performClick();
        assertTrue(App.waitFor(() -> rv.getAdapter().getItemCount() == 10));
        App.clickRow(rv, "平江路吃吃吃");
        // The detail screen receives the tapped note as a parcelable, and its outline id shows
        // which row was opened.
        assertEquals("n14", ((NotesDetailActivity) App.next(list)).getIntent().<TravelNote>getParcelableExtra("travelnote").getOutlineId());

        list.findViewById(R.id.travelnote_classify_tv).performClick();
        // The category picker is a popup window, found through Robolectric's record of the latest
        // one. Its first list holds top categories, and the second list fills in after one is
        // picked.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        App.clickRow((RecyclerView) pop.getContentView().findViewById(R.id.pop_playouting_toplabel_rv), "美食品鉴");
        RecyclerView seconds = (RecyclerView) pop.getContentView().findViewById(R.id.pop_playouting_secondelabel_rv);
        assertTrue(App.waitFor(() -> seconds.getAdapter().getItemCount() == 2));
        App.clickRow(seconds, "街头小吃");
        // Picking a second-level category filters the list to one note and shows the category's
        // name on the button.
        assertTrue(App.waitFor(() -> rv.getAdapter().getItemCount() == 1));
        assertTrue(App.texts(list).contains("平江路吃吃吃"));
        assertEquals("街头小吃", App.text(list, R.id.travelnote_classify_tv));

        // after the short list, all categories page again
        list.findViewById(R.id.travelnote_classify_tv).performClick();
        // The same popup object is reused, and choosing the all entry clears the filter.
        App.clickRow((RecyclerView) pop.getContentView().findViewById(R.id.pop_playouting_toplabel_rv), "全部");
        assertTrue(App.waitFor(() -> rv.getAdapter().getItemCount() == 10));
        rv.scrollBy(0, 100000);
        // Reaching twelve shows that the one-item filtered list did not leave paging finished.
        assertTrue(App.waitFor(() -> rv.getAdapter().getItemCount() == 12));

        list.findViewById(R.id.notes_search_iv).performClick();
        // Only the class of the started intent is checked; the search screen itself is not opened.
        assertEquals(SearchActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myNotesFromTheMineTabAndTheReleaseButtonWithNoNoteUnfinished() {
        App.logIn("13800000001", "pass1234");
        // This user has eight notes, and none of them is the community note checked below.
        Activity list = myNotes(8);

        assertTrue(App.texts(list).contains("我的足记"));
        assertFalse(App.texts(list).contains("画舫上的西湖"));

        // With none of this user's notes unfinished, the release button leads to
        // NotesReleaseActivity.
        list.findViewById(R.id.travelnotes_notes_release_fab).performClick();
        assertTrue(App.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null));
        assertTrue(App.next(list) instanceof NotesReleaseActivity);
    }
}
