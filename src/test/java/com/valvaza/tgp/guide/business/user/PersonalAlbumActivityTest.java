package com.valvaza.tgp.guide.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalAlbumActivityTest {

    @After
    public void tearDown() {
        App.closeAll();
    }

    @Test
    public void theAlbumShowsAPhotoLargeAndDeletesIt() throws Exception {
        StubServer server = Backend.fresh();
        Activity hub = Mine.profileHub();
        Activity album = Mine.open(hub, R.id.userinfo_album_title_fl);
        assertTrue(album instanceof PersonalAlbumActivity);
        RecyclerView photos = (RecyclerView) album.findViewById(R.id.album_upload_img_rv);
        assertTrue(App.waitFor(() -> photos.getAdapter().getItemCount() == 2)); // the photo and the add tile
        photos.measure(0, 0);
        photos.layout(0, 0, 480, 800);

        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity pager = App.next(album);
        assertTrue(pager instanceof PhotoPagerActivity);
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.photo_pager_vp)).getAdapter().getCount());

        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_common_dialog_commit_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.waitFor(() -> server.table("guidePhotos").size() == 0 && photos.getAdapter().getItemCount() == 1));
    }
}
