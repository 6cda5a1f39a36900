/*
 * Exercises the discovery tab of the home screen on its two pages, plays and notes. Each page is
 * read through its fragment's getInstance() adapter and driven through the popups its tabs open.
 * The tests cover paging by scrolling, sorting, a two-level category pick, a city picked on
 * another screen and handed back, and the note release button that needs a login first. Every
 * assertion on loaded data waits through App.waitFor, because lists fill only after their requests
 * answer.
 */
package com.valvaza.tgp.guide.business.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import android.support.v7.widget.RecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayOuting;
import com.valvaza.tgp.guide.bean.TravelNote;
import com.valvaza.tgp.guide.business.city.CityActivity;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.business.travelnotes.release.NotesReleaseActivity;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.business.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
        home = App.start(HomeActivity.class, new Intent());
        home.findViewById(R.id.home_btab_discovery_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    public static View popup() {
        // Idles first so a popup the last click posted is showing, then returns the content of the
        // newest popup window the application has seen.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    public static List<String> titles(EasyRecyclerViewAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (Object row : adapter.getList()) {
            // Any row that is not a PlayOuting is cast to TravelNote, so a row of a third type
            // would throw ClassCastException.
            titles.add(row instanceof PlayOuting ? ((PlayOuting) row).getTitle() : ((TravelNote) row).getTitle());
        }
        return titles;
    }

    /** Opens a tab's category popup and picks street food, shown once its parent, food tasting, is tapped. */
    private void pickStreetFood(int classify) {
        home.findViewById(classify).performClick();
        View category = popup();
        App.tap(category, "美食品鉴");
        // The child option appears only after its parent is tapped, so the test waits for it
        // rather than tapping at once.
        assertTrue(App.waitFor(() -> App.withText(category, "街头小吃") != null));
        App.tap(category, "街头小吃");
    }

    private List<String> plays() {
        // The adapter is read fresh on each call, so the latest list content is seen after every
        // reload.
        return titles((PlayOutingAdapter) DiscoveryPlayFragment.getInstance().discoveryPlayPtrv.getRefreshableView().getAdapter());
    }

    private List<String> notes() {
        return titles((EasyRecyclerViewAdapter) DiscoveryNoteFragment.getInstance().discoveryNotesPtrv.getRefreshableView().getAdapter());
    }

    @Test
    public void thePlaysPageFiltersByCitySortAndCategoryAndPages() {
        // the newest ten published plays, then the two left, then no more pages
        assertTrue(App.waitFor(() -> plays().size() == 10));
        assertEquals("湖畔民宿两日", plays().get(0));
        RecyclerView list = DiscoveryPlayFragment.getInstance().discoveryPlayPtrv.getRefreshableView();
        // Scrolling far past the end asks for the next page: the first 10 rows plus the remaining
        // 2 make 12.
        list.scrollBy(0, 100000);
        assertTrue(App.waitFor(() -> plays().size() == 12));
        assertEquals("西湖边的杭帮菜寻味之旅", plays().get(11));
        // A further scroll brings nothing new; the list reports its loading over and the count
        // stays at 12.
        list.scrollBy(0, 100000);
        assertTrue(App.waitFor(() -> DiscoveryPlayFragment.getInstance().discoveryPlayPtrv.isLoadOver()));
        assertEquals(12, plays().size());

        // A new sort reloads from the first page, so the count falls back to 10 with the cheapest
        // play first.
        home.findViewById(R.id.playouting_sort_tv).performClick();
        App.tap(popup(), "价格最低");
        assertTrue(App.waitFor(() -> plays().size() == 10 && "老茶馆里听评话".equals(plays().get(0))));

        pickStreetFood(R.id.playouting_classify_tv);
        assertTrue(App.waitFor(() -> plays().equals(Arrays.asList("苏州平江路小吃地图"))));
        // The category tab takes the picked child's name as its label.
        assertEquals("街头小吃", App.text(home, R.id.playouting_classify_tv));

        // the city picked comes back to the page: no street food in Shanghai
        home.findViewById(R.id.playouting_destination_tv).performClick();
        Activity city = App.next(home);
        assertTrue(city instanceof CityActivity);
        assertTrue(App.waitFor(() -> App.withText(city.findViewById(R.id.city_hot_rv), "上海") != null));
        App.tap(city.findViewById(R.id.city_hot_rv), "上海");
        App.giveBack(home, city);
        assertEquals("上海", App.text(home, R.id.playouting_destination_tv));
        assertTrue(App.waitFor(() -> App.shown(home, R.id.noinfoview) != null));
        assertEquals("抱歉，未能找到相关玩法", ShadowToast.getTextOfLatestToast());

        // Resetting the category to all keeps the Shanghai city: the empty view goes away and
        // exactly one play from that city is listed.
        home.findViewById(R.id.playouting_classify_tv).performClick();
        App.tap(popup(), "全部");
        assertTrue(App.waitFor(() -> App.shown(home, R.id.noinfoview) == null && plays().equals(Arrays.asList("上海城隍庙夜市"))));
    }

    @Test
    public void aFullPageOfNotesAfterAShortFilteredOneStillLoadsTheNextPage() {
        App.tap(home.findViewById(R.id.discovery_title_ctb), "足记");
        // A street-food filter cuts the notes down to one row, a page shorter than the 10-row page
        // size.
        assertTrue(App.waitFor(() -> notes().size() == 10));
        pickStreetFood(R.id.travelnote_classify_tv);
        assertTrue(App.waitFor(() -> notes().equals(Arrays.asList("平江路吃吃吃"))));

        // back to every category: a full first page, and scrolling down brings the last two
        home.findViewById(R.id.travelnote_classify_tv).performClick();
        App.tap(popup(), "全部");
        // After the one-row filtered page, a full first page must still let a scroll fetch page
        // two, ending with 12 notes.
        assertTrue(App.waitFor(() -> notes().size() == 10));
        DiscoveryNoteFragment.getInstance().discoveryNotesPtrv.getRefreshableView().scrollBy(0, 100000);
        assertTrue(App.waitFor(() -> notes().size() == 12));
        assertEquals("三天两夜玩转西湖", notes().get(11));
    }

    @Test
    public void theNotesPageSortsAndItsReleaseButtonStartsANoteAfterLogIn() {
        App.tap(home.findViewById(R.id.discovery_title_ctb), "足记");
        assertTrue(App.waitFor(() -> notes().size() == 10));
        assertEquals("画舫上的西湖", notes().get(0));

        // The hot and new filters reorder the notes; each wait is on the first title, which
        // differs between the two orders.
        home.findViewById(R.id.travelnote_filter_hote_tv).performClick();
        assertTrue(App.waitFor(() -> "平江路吃吃吃".equals(notes().get(0))));
        home.findViewById(R.id.travelnote_filter_new_tv).performClick();
        assertTrue(App.waitFor(() -> "画舫上的西湖".equals(notes().get(0))));

        // Logged out, the release button opens the login screen instead of a note editor.
        home.findViewById(R.id.discovery_notes_release_fab).performClick();
        Activity login = App.next(home);
        assertTrue(login instanceof LoginActivity);
        App.submitLogIn(login, "13800000001", "pass1234");
        // The login is polled through SPUtils::getIsLogin before the button is tapped again.
        assertTrue(App.waitFor(SPUtils::getIsLogin));

        // the user has no note left unfinished: a new one is started
        home.findViewById(R.id.discovery_notes_release_fab).performClick();
        // peekNextStartedActivity waits without taking the intent; getNextStartedActivity then
        // takes it to check its class.
        assertTrue(App.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        assertEquals(NotesReleaseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
