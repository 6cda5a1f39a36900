/*
 * Robolectric tests of the note detail screen against a stub server. openFromCommunity, which
 * NotesCommentActivityTest also uses, reaches a note through the home page's community list.
 * pageOf fetches the URL the web view last loaded, so the page body can be checked as text. Tests
 * cover a reader seeing the page, sharing it and toggling the collection; a visitor who is not
 * logged in being sent to log in; and the author of a note being written getting the edit button.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.travelnotes.release.NotesEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NotesDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /** The note with this title, opened from the community list on the home page. */
    public static Activity openFromCommunity(String title) {
        HomeActivity home = App.start(HomeActivity.class, new Intent());
        // Idling lets the home screen's startup work run before the more link is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.home_note_more_tv).performClick();
        Activity list = App.next(home);
        RecyclerView rv = TravelNotesListActivityTest.notes(list);
        // The title is clicked only once at least one row has arrived.
        assertTrue(App.waitFor(() -> rv.getAdapter().getItemCount() > 0));
        App.clickRow(rv, title);
        return App.next(list);
    }

    /**
     * The web view's content is not read directly. Instead, the last URL it loaded is fetched
     * again through App.get and the text is returned.
     */
    static String pageOf(Activity screen, int webViewId) throws Exception {
        return App.get(shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadedUrl(), null);
    }

    @Test
    public void aReaderSeesThePageSharesAndCollects() throws Exception {
        App.logIn("13800000001", "pass1234");
        Activity detail = openFromCommunity("画舫上的西湖");

        assertTrue(pageOf(detail, R.id.notes_detail_webview).contains("三潭印月的灯亮了"));
        // The edit button stays hidden for a reader who is not the author.
        assertEquals(View.GONE, detail.findViewById(R.id.notes_detail_edit_iv).getVisibility());

        detail.findViewById(R.id.notes_detail_share_iv).performClick();
        assertTrue(App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // Item 0 of the share dialog starts an intent carrying text, which must contain the title
        // and the detail link with the note's id n19.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        String shared = shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains("画舫上的西湖"));
        assertTrue(shared.contains("view/detail/detail.jsp?id=n19"));

        // The collect button toggles. The first click stores a row for uid 1001 and shows a toast;
        // the second click removes the row.
        detail.findViewById(R.id.notes_detail_collect_iv).performClick();
        assertTrue(App.waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1001", server.find("collections", "targetId", "n19").get("uid").getAsString());
        detail.findViewById(R.id.notes_detail_collect_iv).performClick();
        assertTrue(App.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(server.find("collections", "targetId", "n19"));
    }

    @Test
    public void collectingWithoutLogInOpensLogIn() {
        Activity detail = openFromCommunity("画舫上的西湖");

        // Without a login, the click opens LoginActivity and nothing is stored.
        detail.findViewById(R.id.notes_detail_collect_iv).performClick();

        assertTrue(App.next(detail) instanceof LoginActivity);
        assertNull(server.find("collections", "targetId", "n19"));
    }

    @Test
    public void theAuthorOfANoteBeingWrittenCanEditIt() {
        App.logIn("13800000002", "guide5678");
        // The author's own list holds four notes, including this one.
        Activity list = TravelNotesListActivityTest.myNotes(4);
        RecyclerView rv = TravelNotesListActivityTest.notes(list);
        App.clickRow(rv, "画舫上的西湖");
        Activity detail = App.next(list);

        assertEquals(View.VISIBLE, detail.findViewById(R.id.notes_detail_edit_iv).getVisibility());
        detail.findViewById(R.id.notes_detail_edit_iv).performClick();
        Activity edit = App.next(detail);
        assertTrue(edit instanceof NotesEditActivity);
        // The edit screen receives the note's outline id as an extra.
        assertEquals("n19", edit.getIntent().getStringExtra("outlineId"));
    }
}
