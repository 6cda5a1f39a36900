/*
 * Drives the edit screen of an unfinished travel note against a stub backend, then checks both the
 * screen and the rows the backend stored. Each test starts from the edit screen that setUp reaches
 * through the list's release button. It acts through child screens, confirmation dialogs or the
 * page's JavaScript bridge, then reads the note (outlineId n19) and its day entries back from the
 * server's "notes" and "travels" tables. Refusals by the server are provoked by rewriting the
 * note's createUid between two submits of the same screen.
 */
package com.valvaza.tgp.guide.business.travelnotes.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.JS.JsInterface;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.travelnotes.NotesDetailActivity;
import com.valvaza.tgp.guide.business.travelnotes.TravelNotesListActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NotesEditActivityTest {

    /**
     * Returned by Backend.fresh() in setUp, so each test reads its own server; rows are looked up
     * with find(table, field, value).
     */
    private StubServer server;
    /**
     * The edit screen every test starts from; it stays open under the child screens the tests open
     * from it.
     */
    private Activity edit;

    /** The author's unfinished note, opened by the release button of "my notes". */
    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        App.logIn("13800000002", "guide5678");
        Activity list = TravelNotesListActivityTest.myNotes(4);
        list.findViewById(R.id.travelnotes_notes_release_fab).performClick();
        // The release button's click starts the next activity asynchronously, so the test waits
        // for it before App.next takes it.
        assertTrue(App.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null));
        edit = App.next(list);
        // The title arrives after the screen opens, so it is awaited; the left tag is checked only
        // after that, once the note is shown.
        assertTrue(App.waitFor(() -> "画舫上的西湖".equals(App.text(edit, R.id.notes_edit_title_tv))));
        assertEquals("湖上泛舟", App.text(edit, R.id.notes_edit_tagleft_tv));
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    private static void click(Activity screen, int id) {
        // Runs what is queued on the main looper first, so work posted by an earlier click is done
        // before this click is made.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** Clicks the button with this text in the dialog shown last. */
    private static void confirm(String text) {
        // Searches the whole window of the latest dialog for the view carrying this text, so only
        // the dialog shown last can be confirmed.
        View button = App.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        button.performClick();
    }

    @Test
    public void theTitleCoverAndTagsChange() {
        click(edit, R.id.notes_edit_title_change_iv);
        Activity title = App.next(edit);
        // An empty title is rejected on the screen itself: the toast is read right after the
        // click, with no wait, and the screen stays open.
        App.type(title, R.id.edit_cover_et, "");
        title.findViewById(R.id.edit_cover_submit_tv).performClick();
        assertEquals("标题不能为空！", ShadowToast.getTextOfLatestToast());
        App.type(title, R.id.edit_cover_et, "雾中画舫");
        title.findViewById(R.id.edit_cover_submit_tv).performClick();
        // A valid title closes the title screen; then the edit page and the stored note both show
        // it.
        assertTrue(App.waitFor(title::isFinishing));
        assertTrue(App.waitFor(() -> "雾中画舫".equals(App.text(edit, R.id.notes_edit_title_tv))));
        assertEquals("雾中画舫", server.find("notes", "outlineId", "n19").get("title").getAsString());

        click(edit, R.id.notes_edit_changebg_tv);
        Activity cover = App.next(edit);
        GridView covers = (GridView) cover.findViewById(R.id.change_cover_gv_img);
        // The cover catalogue loads after the screen opens and must hold its three covers before
        // one is picked.
        assertTrue(App.waitFor(() -> covers.getAdapter().getCount() == 3));
        // Picks the third cover (position 2), which the backend later stores as the fsign ending
        // in "_c".
        covers.performItemClick(null, 2, 2);
        // a change the server refuses keeps the screen open with its message
        server.find("notes", "outlineId", "n19").addProperty("createUid", "1001");
        cover.findViewById(R.id.change_cover_tv_submit).performClick();
        assertTrue(App.waitFor(() -> "无权修改该足记".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(cover.isFinishing());
        // With createUid back at 1002 the same submit is accepted, closes the screen and stores
        // the picked cover.
        server.find("notes", "outlineId", "n19").addProperty("createUid", "1002");
        cover.findViewById(R.id.change_cover_tv_submit).performClick();
        assertTrue(App.waitFor(cover::isFinishing));
        assertEquals("note_n19_c.jpg", server.find("notes", "outlineId", "n19").get("fsign").getAsString());

        click(edit, R.id.notes_edit_changetag_tv);
        Activity labels = App.next(edit);
        RecyclerView labelRv = (RecyclerView) labels.findViewById(R.id.playouting_labels_rv);
        // The labels list must hold all eight rows before a row is clicked by its text.
        assertTrue(App.waitFor(() -> labelRv.getAdapter().getItemCount() == 8));
        App.clickRow(labelRv, "骑行");
        // The title bar's right button confirms the pick; giveBack then delivers the labels
        // screen's result to the edit page.
        click(labels, R.id.headview_title_right_tv);
        App.giveBack(edit, labels);
        assertTrue(App.waitFor(() -> "骑行".equals(App.text(edit, R.id.notes_edit_tagmiddle_tv))));
        JsonArray tags = server.find("notes", "outlineId", "n19").getAsJsonArray("tags");
        // The existing tag stays first and the new one is appended, giving two tags in this order.
        assertEquals("[\"湖上泛舟\",\"骑行\"]", tags.toString());
    }

    @Test
    public void anEntryIsAddedAndADayEdited() {
        click(edit, R.id.notes_edit_add_tv);
        Activity add = App.next(edit);
        // The add screen hides the title field, since the entry joins the note already open.
        assertEquals(View.GONE, add.findViewById(R.id.release_note_input_title_et).getVisibility());
        App.type(add, R.id.release_note_input_content_et, "回到码头已是深夜");
        click(add, R.id.release_note_submit_tv);
        assertTrue(App.waitFor(add::isFinishing));
        // The new entry is found by its text and must point to n19 through outlineid.
        assertEquals("n19", server.find("travels", "textsign", "回到码头已是深夜").get("outlineid").getAsString());

        // the edit page's button for the second day
        ((JsInterface) shadowOf((WebView) edit.findViewById(R.id.notes_edit_webview)).getJavascriptInterface("AndroidWebView")).clickEdit("t1902");
        Activity day = App.next(edit);
        EditText content = (EditText) day.findViewById(R.id.notes_day_zuji_content);
        // The day screen fetches the entry, so its text is awaited before it is overwritten.
        assertTrue(App.waitFor(() -> "三潭印月的灯亮了".equals(content.getText().toString())));
        content.setText("三潭印月的灯亮了，湖上起风");
        // an edit the server refuses keeps the screen open with its message
        server.find("notes", "outlineId", "n19").addProperty("createUid", "1001");
        day.findViewById(R.id.notes_day_zuji_notes_day).performClick();
        assertTrue(App.waitFor(() -> "无权修改该足记".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(day.isFinishing());
        // Restoring createUid to 1002 lets the same submit succeed, which closes the day screen.
        server.find("notes", "outlineId", "n19").addProperty("createUid", "1002");
        day.findViewById(R.id.notes_day_zuji_notes_day).performClick();
        assertTrue(App.waitFor(day::isFinishing));
        assertEquals("三潭印月的灯亮了，湖上起风", server.find("travels", "id", "t1902").get("textsign").getAsString());
        // Editing the text leaves the entry's picture ids as the checked value.
        assertEquals("note_n19_c.jpg", server.find("travels", "id", "t1902").get("fsigns").getAsString());
    }

    @Test
    public void finishingEndsTheNoteAndShowsIt() {
        click(edit, R.id.notes_edit_end_tv);
        // Ending the note asks first; confirming makes the edit page start the detail screen for
        // the same note.
        confirm("确定");

        assertTrue(App.waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null));
        Activity detail = App.next(edit);
        assertTrue(detail instanceof NotesDetailActivity);
        assertEquals("n19", detail.getIntent().getStringExtra("outlineId"));
        // The stored status of the note is now 2.
        assertEquals(2, server.find("notes", "outlineId", "n19").get("status").getAsInt());
    }

    @Test
    public void deletingRemovesTheNoteWithItsDays() {
        click(edit, R.id.notes_edit_del_iv);
        // Deleting also asks first; after confirming, the edit page finishes and shows the success
        // toast.
        confirm("确定");

        assertTrue(App.waitFor(edit::isFinishing));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // find returns null here: neither the note row nor any day row with outlineid n19 remains.
        assertNull(server.find("notes", "outlineId", "n19"));
        assertNull(server.find("travels", "outlineid", "n19"));
    }
}
