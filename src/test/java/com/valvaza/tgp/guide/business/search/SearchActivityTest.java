/*
 * Robolectric tests of search from the discovery tab and from the guide list, run against a stub
 * server. Each test starts on the discovery tab. openSearch taps the search icon and returns the
 * search screen. search types words and taps the start icon on either a search or a result screen.
 * found reads the result adapter back as guide nicknames, or for plays and notes as titles through
 * DiscoveryFragmentTest.titles. Tests cover a new search resetting paging, kept history and hot
 * labels, the no-result view and toast, and the notes and guides variants.
 */
package com.valvaza.tgp.guide.business.search;

import static com.valvaza.tgp.guide.business.discovery.DiscoveryFragmentTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Guide;
import com.valvaza.tgp.guide.business.guide.GuideListActivity;
import com.valvaza.tgp.guide.business.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        home = App.start(HomeActivity.class, new Intent());
        home.findViewById(R.id.home_btab_discovery_ll).performClick();
        // Idling the main looper runs the work posted by the tab switch before the search icon is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /** The search screen the discovery tab's search icon opens (plays on the plays page, notes on the notes page). */
    private Activity openSearch() {
        home.findViewById(R.id.discovery_search_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // App.next returns the screen the click started, and the check fails the test if anything
        // other than SearchActivity opened.
        Activity search = App.next(home);
        assertTrue(search instanceof SearchActivity);
        return search;
    }

    /**
     * Returns the same screen. Wrapped in App.next, it yields the result screen the search starts;
     * used alone on a result screen, it searches again in place.
     */
    private static Activity search(Activity screen, String words) {
        App.type(screen, R.id.search_content_et, words);
        screen.findViewById(R.id.search_start_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static RecyclerView results(Activity result) {
        return ((PullToRefreshRecyclerView) result.findViewById(R.id.search_result_ptrv)).getRefreshableView();
    }

    private static List<String> found(Activity result) {
        EasyRecyclerViewAdapter adapter = (EasyRecyclerViewAdapter) results(result).getAdapter();
        // An empty list yields an empty list on either path. Otherwise the first item's type
        // decides how every item is read, e.g. a Guide first means each item is cast to Guide and
        // read by nickname.
        if (adapter.getList().isEmpty() || adapter.getList().get(0) instanceof Guide) {
            List<String> names = new ArrayList<>();
            for (Object guide : adapter.getList()) {
                names.add(((Guide) guide).getNickname());
            }
            return names;
        }
        return titles(adapter);
    }

    @Test
    public void wordsFindPlaysAndANewSearchStartsFromPageOne() {
        // Three plays match these words, and they are expected in this order.
        Activity result = App.next(search(openSearch(), "西湖"));
        assertTrue(result instanceof SearchResultActivity);
        assertTrue(App.waitFor(() -> found(result).equals(Arrays.asList("环西湖骑行半日", "西湖夜游画舫", "西湖边的杭帮菜寻味之旅"))));

        search(result, "火星");
        // With nothing found, the no-info view is shown and a toast names plays as the kind
        // searched.
        assertTrue(App.waitFor(() -> App.shown(result, R.id.noinfoview) != null));
        assertEquals("抱歉，未能找到您搜索的相关玩法", ShadowToast.getTextOfLatestToast());

        // every play is by 导游王: ten, then the two left, then no more
        search(result, "导游王");
        // The first page holds ten items, and the list itself must be shown again after the empty
        // result.
        assertTrue(App.waitFor(() -> found(result).size() == 10 && App.shown(result, R.id.search_result_ptrv) != null));
        // Scrolling far past the end loads the next page. The last two items arrive and isLoadOver
        // reports there are no more pages.
        results(result).scrollBy(0, 100000);
        assertTrue(App.waitFor(() -> found(result).size() == 12));
        assertTrue(((PullToRefreshRecyclerView) result.findViewById(R.id.search_result_ptrv)).isLoadOver());

        // Repeating the same words after the list is exhausted must start again from page one. The
        // list drops back to ten, and after scrolling to the top and down again the second page
        // loads once more.
        search(result, "导游王");
        assertTrue(App.waitFor(() -> found(result).size() == 10));
        results(result).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        results(result).scrollBy(0, 100000);
        assertTrue(App.waitFor(() -> found(result).size() == 12));
    }

    @Test
    public void searchesAreKeptAsHistoryAndHotLabelsSearchToo() {
        Activity search = openSearch();
        assertTrue(App.waitFor(() -> App.withText(search.findViewById(R.id.search_hotlabel_rv), "湖上泛舟") != null));
        // With no search made yet, the history block is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.search_history_ll).getVisibility());
        // each search's answer comes before the next search (all result screens hear each answer)
        Activity lake = App.next(search(search, "西湖"));
        assertTrue(App.waitFor(() -> found(lake).size() == 3));
        Activity town = App.next(search(search, "乌镇"));
        assertTrue(App.waitFor(() -> found(town).size() == 1));
        // Waiting for the stored history row keeps the reopened screen from loading history before
        // the second search has been saved.
        assertTrue(App.waitFor(() -> server.find("searchHistory", "content", "乌镇") != null));

        Activity again = openSearch();
        assertTrue(App.waitFor(() -> again.findViewById(R.id.search_history_ll).getVisibility() == View.VISIBLE));
        assertTrue(App.waitFor(() -> App.withText(again.findViewById(R.id.search_history_rv), "西湖") != null));
        // Tapping a history entry searches with its words and opens a new result screen.
        App.tap(again.findViewById(R.id.search_history_rv), "乌镇");
        Activity result = App.next(again);
        assertTrue(App.waitFor(() -> found(result).equals(Arrays.asList("乌镇一日慢游"))));

        assertTrue(App.waitFor(() -> App.withText(again.findViewById(R.id.search_hotlabel_rv), "湖上泛舟") != null));
        // A hot label runs a search of its own, and only one play matches it.
        App.tap(again.findViewById(R.id.search_hotlabel_rv), "湖上泛舟");
        Activity labelled = App.next(again);
        assertTrue(App.waitFor(() -> found(labelled).equals(Arrays.asList("西湖夜游画舫"))));

        // Clearing hides the history block and empties the server's searchHistory table.
        again.findViewById(R.id.search_history_clear_tv).performClick();
        assertTrue(App.waitFor(() -> again.findViewById(R.id.search_history_ll).getVisibility() == View.GONE));
        assertEquals(0, server.table("searchHistory").size());
    }

    @Test
    public void notesAndGuidesAreFoundToo() {
        // Switching the discovery title tab to notes makes the same search icon search notes.
        App.tap(home.findViewById(R.id.discovery_title_ctb), "足记");
        // the hot labels are those of finished notes
        Activity noteSearch = openSearch();
        assertTrue(App.waitFor(() -> App.withText(noteSearch.findViewById(R.id.search_hotlabel_rv), "骑行") != null));
        // Three notes match, in this order.
        Activity notes = App.next(search(noteSearch, "西湖"));
        assertTrue(App.waitFor(() -> found(notes).equals(Arrays.asList("画舫上的西湖", "骑车绕西湖一圈", "三天两夜玩转西湖"))));

        // Guide search is reached from the home page: the home tab, the more link under
        // recommended guides, then the guide list's search field.
        home.findViewById(R.id.home_btab_hp_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.home_recommend_guides_more_ll).performClick();
        Activity guides = App.next(home);
        assertTrue(guides instanceof GuideListActivity);
        guides.findViewById(R.id.guidelist_search_tv).performClick();
        Activity guideSearch = App.next(guides);
        Activity found = App.next(search(guideSearch, "导游王"));
        // Guide results are read by nickname, because the adapter holds Guide objects.
        assertTrue(App.waitFor(() -> found(found).equals(Arrays.asList("导游王"))));
        search(found, "小游");
        // For guides the no-match toast names guides instead of plays, and the no-info view shows.
        assertTrue(App.waitFor(() -> "抱歉，未能找到您搜索的相关行家".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(App.shown(found, R.id.noinfoview) != null);
    }
}
