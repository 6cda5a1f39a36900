/*
 * Covers the play list screen reached from the home feed. One path opens it from a recommended
 * theme and checks its titles. It then narrows them by a city returned as an activity result, and
 * opens a play's detail and the search screen. The other path opens the list through the home
 * "more" link and scrolls until paging stops. Titles are read from the list's adapter through
 * DiscoveryFragmentTest.titles, and every wait polls App.waitFor.
 */
package com.valvaza.tgp.guide.business.playouting;

import static com.valvaza.tgp.guide.business.discovery.DiscoveryFragmentTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayOuting;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayOutingListActivityTest {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
        home = App.start(HomeActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /**
     * The RecyclerView inside the pull-to-refresh wrapper; reading titles and scrolling both act
     * on it.
     */
    private static RecyclerView list(Activity plays) {
        return ((PullToRefreshRecyclerView) plays.findViewById(R.id.playouting_list_ptrv)).getRefreshableView();
    }

    private static List<String> plays(Activity plays) {
        return titles((EasyRecyclerViewAdapter) list(plays).getAdapter());
    }

    @Test
    public void aThemeOpensItsPlaysWhichFilterByCityAndOpenThePlay() {
        assertTrue(App.waitFor(() -> App.withText(home.findViewById(R.id.home_recommend_theme_rv), "美食品鉴") != null));
        App.tap(home.findViewById(R.id.home_recommend_theme_rv), "美食品鉴");
        Activity plays = App.next(home);
        assertTrue(plays instanceof PlayOutingListActivity);
        assertEquals("美食品鉴", App.text(plays, R.id.playouting_classify_tv));
        // The exact titles, in order, that the backend gives for this theme before any city
        // filter.
        assertTrue(App.waitFor(() -> plays(plays).equals(Arrays.asList("苏州平江路小吃地图", "西湖边的杭帮菜寻味之旅"))));

        // the city picked (苏州, 320500) comes back as the screen's result
        plays.findViewById(R.id.playouting_destination_tv).performClick();
        // Idling runs the posted click work so that the picker's start is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(plays).getNextStartedActivityForResult().intent;
        // Feeds back what the city picker would return; the list then reloads with 苏州平江路小吃地图
        // alone.
        shadowOf(plays).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("cityName", "苏州").putExtra("cityId", 320500));
        assertTrue(App.waitFor(() -> plays(plays).equals(Arrays.asList("苏州平江路小吃地图"))));
        assertEquals("苏州", App.text(plays, R.id.playouting_destination_tv));

        App.tap(list(plays), "苏州平江路小吃地图");
        Intent detail = shadowOf(plays).getNextStartedActivity();
        assertEquals(PlayViewDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row's PlayOuting is passed as a parcelable, and its id p15 ties the row to
        // the backend data.
        assertEquals("p15", ((PlayOuting) detail.getParcelableExtra("playouting")).getId());

        plays.findViewById(R.id.play_search_iv).performClick();
        Intent search = shadowOf(plays).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("search_playouting", search.getStringExtra("searchType"));
    }

    @Test
    public void allPlaysPageUntilNoneIsLeft() {
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.home_play_more_tv).performClick();
        Activity plays = App.next(home);
        assertTrue(App.waitFor(() -> plays(plays).size() == 10));
        // Scrolling far past the end triggers the next page: the first load holds 10 plays and the
        // second brings the total to 12.
        list(plays).scrollBy(0, 100000);
        assertTrue(App.waitFor(() -> plays(plays).size() == 12));
        list(plays).scrollBy(0, 100000);
        // The second scroll finds nothing more, so the view reports its load as over and the count
        // stays at 12.
        assertTrue(App.waitFor(() -> ((PullToRefreshRecyclerView) plays.findViewById(R.id.playouting_list_ptrv)).isLoadOver()));
        assertEquals(12, plays(plays).size());
    }
}
