/*
 * Walks a guide's personal album from the profile hub: a photo opened large, two gallery pictures
 * added, the album saved, then reopened with one photo deleted. At each step it checks adapter
 * counts and the stub backend's "guidePhotos" table. The list holds the photos plus one add tile,
 * so its count runs one above the photo count: 2 at first, 4 after two picks, 4 again on
 * reopening, and 3 after the deletion.
 */
package com.valvaza.tgp.guide.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.other.PhotoPagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalAlbumActivityTest {

    @After
    public void tearDown() {
        App.closeAll();
    }

    @Test
    public void theAlbumShowsAPhotoLargeUploadsTwoAndDeletesOne() throws Exception {
        StubServer server = Backend.fresh();
        Activity hub = MineTab.profileHub();
        Activity album = App.open(hub, R.id.userinfo_album_title_fl);
        assertTrue(album instanceof PersonalAlbumActivity);
        RecyclerView photos = (RecyclerView) album.findViewById(R.id.album_upload_img_rv);
        assertTrue(App.waitFor(() -> photos.getAdapter().getItemCount() == 2)); // the photo and the add tile
        App.layOut(photos, 480, 800);

        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity pager = App.next(album);
        assertTrue(pager instanceof PhotoPagerActivity);
        // The pager holds one page, the one photo already in the album.
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.photo_pager_vp)).getAdapter().getCount());

        // two pictures from the gallery, one pick after the other, each shown, uploaded and saved once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each pick registers a real 40 by 30 JPEG under its own uri, so the picked picture can be
        // decoded.
        for (int pick = 1; pick <= 2; pick++) {
            Uri picked = Uri.parse("content://media/external/images/media/" + pick);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            shadowOf(album.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
            // Laid out again each time, because the count grew and the add tile moved.
            App.layOut(photos, 480, 800);
            // The add tile sits at position pick: 1 on the first pick, after the one photo, and 2
            // on the second.
            photos.findViewHolderForAdapterPosition(pick).itemView.findViewById(R.id.fiv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Choosing the album option opens a selector, which starts the gallery for a result;
            // that result is answered with the picked uri.
            App.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选取");
            Activity selector = App.next(album);
            Intent gallery = shadowOf(selector).getNextStartedActivityForResult().intent;
            shadowOf(selector).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, photos.getAdapter().getItemCount());
        album.findViewById(R.id.album_save_tv).performClick();
        // Saving stores three rows and closes the screen; both are awaited together.
        assertTrue(App.waitFor(() -> server.table("guidePhotos").size() == 3 && album.isFinishing()));

        // the saved album opens again with the three photos, and one is deleted there
        Activity again = App.open(hub, R.id.userinfo_album_title_fl);
        RecyclerView saved = (RecyclerView) again.findViewById(R.id.album_upload_img_rv);
        assertTrue(App.waitFor(() -> saved.getAdapter().getItemCount() == 4));
        App.layOut(saved, 480, 800);
        // Deletes the photo at position 0 through its delete view and the dialog's commit button;
        // row gp1 disappears and the list drops to three items.
        saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_common_dialog_commit_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.waitFor(() -> server.find("guidePhotos", "id", "gp1") == null && saved.getAdapter().getItemCount() == 3));
    }
}
