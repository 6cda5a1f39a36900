/*
 * Robolectric test of picking a place for a travel note and showing it on a map. Location
 * permissions are granted and the device position is supplied through a system property. The test
 * goes from the notes list to the release screen, opens the map picker and taps its single nearby
 * address. It then checks the coordinates returned and written into the address field. The same
 * result extras then start IMLocationActivity, whose map must be centred on them; tearDown drains
 * the looper, clears the property and closes the activities.
 */
package com.valvaza.tgp.guide.business.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.travelnotes.TravelNotesListActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
        // Fine and coarse location are both granted before any screen starts, so the picker can
        // read the position without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the device's location, in place of its locating service
        System.setProperty("baidu.location", "30.2590,120.1500");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("baidu.location");
        App.closeAll();
    }

    @Test
    public void aPlaceNearTheDeviceIsPickedForANoteAndShownOnTheMap() {
        App.logIn("13800000001", "pass1234");
        // myNotes comes from the notes-list test; its argument is passed as that test expects.
        Activity list = TravelNotesListActivityTest.myNotes(8);
        list.findViewById(R.id.travelnotes_notes_release_fab).performClick();
        // App.next is only called once a started intent has been recorded on the list activity.
        assertTrue(App.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null));
        Activity release = App.next(list);
        shadowOf(Looper.getMainLooper()).idle();
        release.findViewById(R.id.release_note_address_tv).performClick();
        Activity map = App.next(release);

        ListView near = (ListView) map.findViewById(R.id.near_address_list);
        // Exactly one nearby address is expected for the supplied position.
        assertTrue(App.waitFor(() -> near.getAdapter().getCount() == 1));
        near.performItemClick(null, 0, 0);
        assertTrue(map.isFinishing());
        Intent picked = shadowOf(map).getResultIntent();
        // The picked place comes back under the extra keys Iat and Ing, spelled as the code uses
        // them, and is compared to within 1e-9.
        assertEquals(30.259, picked.getDoubleExtra("Iat", 0), 1e-9);
        assertEquals(120.15, picked.getDoubleExtra("Ing", 0), 1e-9);
        App.giveBack(release, map);
        // Once the result is handed back, the address field shows latitude and longitude with six
        // decimals, separated by a comma: 30.259 and 120.15 become 30.259000,120.150000.
        assertEquals("30.259000,120.150000", App.text(release, R.id.release_note_address_tv));

        // the place shown on its own (as a location message does)
        Activity shown = App.start(IMLocationActivity.class, new Intent().putExtras(picked));
        MapStatus status = ((MapView) shown.findViewById(R.id.imlocation_mapview)).getMap().getMapStatus();
        assertEquals(30.259, status.target.latitude, 1e-9);
        assertEquals(120.15, status.target.longitude, 1e-9);
    }
}
