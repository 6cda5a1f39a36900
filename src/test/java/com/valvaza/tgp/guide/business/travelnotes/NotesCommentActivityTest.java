/*
 * Robolectric tests of the note comment screen. Setup logs in as a reader, opens a note from the
 * community list, calls the page's JavaScript comment hook directly, and waits for the three
 * stored comments to load. One test posts a reply to a comment and checks the server's comments
 * and notes tables as well as the new row; the other checks that an empty comment is refused.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.JS.JsInterface;
import com.valvaza.tgp.guide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NotesCommentActivityTest {

    private StubServer server;
    private Activity comments;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        App.logIn("13800000001", "pass1234");
        // Reuses NotesDetailActivityTest's helper to reach the note through the home page and its
        // community list.
        Activity detail = NotesDetailActivityTest.openFromCommunity("画舫上的西湖");
        // the page's comment button
        ((JsInterface) shadowOf((WebView) detail.findViewById(R.id.notes_detail_webview)).getJavascriptInterface("AndroidWebView")).clickComment();
        comments = App.next(detail);
        list = (ListView) comments.findViewById(R.id.note_comment_lv);
        assertTrue(App.waitFor(() -> list.getAdapter().getCount() == 3));
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /**
     * Builds the row view for a position from the adapter and reads its comment text, which checks
     * what would be drawn without scrolling the list.
     */
    private String shownComment(int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.item_comment_tv_view)).getText().toString();
    }

    @Test
    public void aReplyIsStoredAndShownWithTheOthers() {
        // A reply shows the replied-to user's nickname after an @, ahead of its text.
        assertEquals("@小游谢谢，傍晚去最好", shownComment(1));

        // Clicking row 2 picks that comment as the parent, so the reply gets its id and an @
        // prefix.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        App.type(comments, R.id.note_comment_content_et, "一百二十元");
        comments.findViewById(R.id.note_comment_submit_tv).performClick();

        assertTrue(App.waitFor(() -> list.getAdapter().getCount() == 4));
        JsonObject stored = server.find("comments", "content", "一百二十元");
        // The reply is stored under the logged-in reader's uid 1001, with the clicked comment's id
        // as its parent.
        assertEquals("1001", stored.get("uid").getAsString());
        assertEquals("c1903", stored.get("parentId").getAsString());
        assertEquals("@小游一百二十元", shownComment(3));
        // The note's comment count follows the new total of four.
        assertEquals(4, server.find("notes", "outlineId", "n19").get("commentNum").getAsInt());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        int stored = server.table("comments").size();
        // Submits with the content field left untouched.
        comments.findViewById(R.id.note_comment_submit_tv).performClick();

        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, server.table("comments").size());
    }
}
