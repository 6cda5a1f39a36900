/*
 * Publishes new travel notes from the release screen as the tourist account against a stub
 * backend, then checks what the server stored. Helpers fill text fields, pick a tag through the
 * labels screen and a picture through the system picker, and read an uploaded picture back over
 * HTTP; pickPicture and served are static and visible to the package. A published note lands in
 * two tables: the note row in "notes" and its day in "travels", linked by the outlineId that the
 * detail screen receives. Validation is checked in the order the screen applies it.
 */
package com.valvaza.tgp.guide.business.travelnotes.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.TravelNote;
import com.valvaza.tgp.guide.business.travelnotes.NotesDetailActivity;
import com.valvaza.tgp.guide.business.travelnotes.TravelNotesListActivityTest;
import com.valvaza.tgp.guide.net.Cans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NotesReleaseActivityTest {

    /**
     * A server of its own for each test, from Backend.fresh() in setUp.
     */
    private StubServer server;
    private Activity release;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        App.logIn("13800000001", "pass1234");
        Activity list = TravelNotesListActivityTest.myNotes(8);
        list.findViewById(R.id.travelnotes_notes_release_fab).performClick();
        assertTrue(App.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null));
        release = App.next(list);
    }

    @After
    public void tearDown() {
        // lets the clicks' debouncer (ButterKnife) take clicks again
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the location property set while publishing, so it does not reach later tests.
        System.clearProperty("baidu.location");
        App.closeAll();
    }

    private void type(int id, String text) {
        ((EditText) release.findViewById(id)).setText(text);
    }

    /** Picks this tag on the labels screen. */
    private void pickTag(String tag) {
        release.findViewById(R.id.release_note_tag_tv).performClick();
        Activity labels = App.next(release);
        RecyclerView labelRv = (RecyclerView) labels.findViewById(R.id.playouting_labels_rv);
        // Waits for the eight labels to load before clicking one by its text.
        assertTrue(App.waitFor(() -> labelRv.getAdapter().getItemCount() == 8));
        App.clickRow(labelRv, tag);
        labels.findViewById(R.id.headview_title_right_tv).performClick();
        // giveBack returns the labels screen's result to the release screen; the idle that follows
        // lets it apply before the next click.
        App.giveBack(release, labels);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks one picture in the picture stand-in, through the system picker it asks. */
    static void pickPicture(Activity caller, RecyclerView grid, byte[] picture) {
        // Laying the grid out creates its children; the last child is the add tile, whose fiv view
        // opens the picker activity.
        App.layOut(grid, 1080, 400);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv).performClick();
        Activity picker = App.next(caller);
        Uri uri = Uri.parse("content://pictures/1");
        // Registers the bytes under the uri, so reading it through the content resolver returns
        // them.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        // Answers the picker's pending system intent with RESULT_OK and the uri, as a gallery
        // would.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The picture the backend serves back under this fsign. */
    static byte[] served(String fsign) throws Exception {
        // Fetches Cans.PICTURE followed by the fsign; try-with-resources closes the stream.
        try (InputStream in = new URL(Cans.PICTURE + fsign).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies one byte at a time until read returns -1 at the end of the stream.
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void aNoteWithAPhotoPlaceTimeAndTagIsPublished() throws Exception {
        type(R.id.release_note_input_title_et, "断桥看雪");
        type(R.id.release_note_input_content_et, "一早去的，人不多");
        byte[] picture = "a picture".getBytes(StandardCharsets.UTF_8);
        pickPicture(release, (RecyclerView) release.findViewById(R.id.release_note_uploadpic_rv), picture);

        // the place: a keyword picked on the map screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The map screen takes its location from this property; its first value, 30.2590, is what
        // the stored day's coory must equal below.
        System.setProperty("baidu.location", "30.2590,120.1500");
        release.findViewById(R.id.release_note_address_tv).performClick();
        Activity map = App.next(release);
        // The map screen searches the keyword, and its first result (position 0) becomes the
        // release screen's address text.
        App.type(map, R.id.search_content_et, "断桥残雪");
        ((android.widget.ListView) map.findViewById(R.id.search_address_list_view)).performItemClick(null, 0, 0);
        App.giveBack(release, map);
        assertEquals("断桥残雪", App.text(release, R.id.release_note_address_tv));

        release.findViewById(R.id.release_note_time_tv).performClick();
        // The time picker opens as a popup window; its ensure button accepts the preset time,
        // which is read from the screen before submitting.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ensure).performClick();
        String shownTime = App.text(release, R.id.release_note_time_tv);
        shadowOf(Looper.getMainLooper()).idle();

        pickTag("街头小吃");

        release.findViewById(R.id.release_note_submit_tv).performClick();

        // Publishing ends by starting the detail screen with a TravelNote parcel whose outlineId
        // keys both stored rows.
        assertTrue(App.waitFor(() -> shadowOf(release).peekNextStartedActivity() != null));
        Activity detail = App.next(release);
        assertTrue(detail instanceof NotesDetailActivity);
        String outlineId = detail.getIntent().<TravelNote>getParcelableExtra("travelnote").getOutlineId();
        JsonObject note = server.find("notes", "outlineId", outlineId);
        assertEquals("断桥看雪", note.get("title").getAsString());
        // The creator is the logged-in tourist, uid 1001.
        assertEquals("1001", note.get("createUid").getAsString());
        assertEquals("街头小吃", note.getAsJsonArray("tags").get(0).getAsString());
        JsonObject day = server.find("travels", "outlineid", outlineId);
        assertEquals("一早去的，人不多", day.get("textsign").getAsString());
        assertEquals("断桥残雪", day.get("address").getAsString());
        // Compared within 1e-6 because coory is a double.
        assertEquals(30.259, day.get("coory").getAsDouble(), 1e-6);
        // The screen shows the time with dashes where the server stores colons, so each dash is
        // replaced before comparing.
        assertEquals(shownTime.replace("-", ":"), day.get("showtime").getAsString());
        // the picture (compressed by the picker) was uploaded and is served back
        assertTrue(served(day.get("fsigns").getAsString()).length > 0);
    }

    @Test
    public void twoPicturesAreStoredAsIdsWithoutSpaces() throws Exception {
        type(R.id.release_note_input_title_et, "雷峰夕照");
        RecyclerView grid = (RecyclerView) release.findViewById(R.id.release_note_uploadpic_rv);
        pickPicture(release, grid, "first picture".getBytes(StandardCharsets.UTF_8));
        pickPicture(release, grid, "second picture".getBytes(StandardCharsets.UTF_8));
        pickTag("街头小吃");

        release.findViewById(R.id.release_note_submit_tv).performClick();

        assertTrue(App.waitFor(() -> shadowOf(release).peekNextStartedActivity() != null));
        String outlineId = App.next(release).getIntent().<TravelNote>getParcelableExtra("travelnote").getOutlineId();
        // fsigns holds the picture ids joined by commas; two pictures split into two ids.
        String[] fsigns = server.find("travels", "outlineid", outlineId).get("fsigns").getAsString().split(",");
        assertEquals(2, fsigns.length);
        for (String fsign : fsigns) {
            // Trimming must change nothing: no id carries a space beside a comma.
            assertEquals(fsign.trim(), fsign);
            assertTrue(served(fsign).length > 0);
        }
    }

    @Test
    public void anEmptyFieldShowsTheCodesMessage() {
        // Each submit stops at the first missing field: the title, then the content or a picture,
        // then the tag, and each toast is read at once.
        release.findViewById(R.id.release_note_submit_tv).performClick();
        assertEquals("请输入足记标题", ShadowToast.getTextOfLatestToast());
        // Idles between submits so the next click is taken.
        shadowOf(Looper.getMainLooper()).idle();

        type(R.id.release_note_input_title_et, "断桥看雪");
        release.findViewById(R.id.release_note_submit_tv).performClick();
        assertEquals("请输入足记详情或添加图片", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        type(R.id.release_note_input_content_et, "一早去的");
        release.findViewById(R.id.release_note_submit_tv).performClick();
        assertEquals("您未选择标签呢", ShadowToast.getTextOfLatestToast());
        // The notes table still holds 12 rows: none of the three submits created a note.
        assertEquals(12, server.table("notes").size());
    }
}
