/*
 * Drives the guide list reached from home's more-guides entry. Rows are read by laying the window
 * out at phone size and collecting the texts of shown views with a given id. The list is found by
 * climbing from a row's name view, and its refresh wrapper is found the same way. Drop-down tabs
 * are driven through the first shown ListView under the menu. The test pages to the end, sorts by
 * price, filters to seven guides and opens a guide's homepage from a row.
 */
package com.valvaza.tgp.guide.business.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solvimex.viewlib.pulltorefresh.PullToRefreshBase;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;
import com.valvaza.tgp.guide.view.DropDownMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideListActivityTest {

    private Activity guides;

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
        HomeActivity home = App.start(HomeActivity.class, new Intent());
        // The list is opened from home rather than started directly, so it runs with whatever
        // intent home gives it.
        home.findViewById(R.id.home_recommend_guides_more_ll).performClick();
        guides = App.next(home);
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /** Lays the screen out on a phone-sized window, so the list holds its rows. */
    private void layOut() {
        View root = guides.getWindow().getDecorView();
        // Exact specs fix the size at 1080x1920 whatever the test device's screen is, so the list
        // binds rows to fill it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** What the rows show (name or price), top down. */
    private List<String> rows(int id) {
        // Lays out on every call, so rows bound after a scroll or a reload are counted.
        layOut();
        List<String> texts = new ArrayList<>();
        collect(guides.getWindow().getDecorView(), id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        // Depth-first in child order, so texts come out top down; a shown view with the id is
        // collected without searching below it, and isShown needs every ancestor to be visible.
        if (view.getId() == id && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    private RecyclerView list() {
        // Climbs four parents up from the first name view to the RecyclerView, so this depends on
        // how deeply the row layout nests its name view.
        return (RecyclerView) ((View) guides.findViewById(R.id.guide_name_tv).getParent().getParent().getParent()).getParent();
    }

    private PullToRefreshBase<?> refreshable() {
        View view = list();
        // Walks up until a PullToRefreshBase ancestor, which reports the load-over and loading
        // states.
        while (!(view instanceof PullToRefreshBase)) {
            view = (View) view.getParent();
        }
        return (PullToRefreshBase<?>) view;
    }

    /** Opens the drop-down tab and picks the option. */
    private void choose(int tab, int option) {
        ViewGroup tabs = (ViewGroup) ((DropDownMenu) guides.findViewById(R.id.guidelist_dropdownmenu)).getTabMenuView();
        // The tab index counts the children of the menu's tab view.
        tabs.getChildAt(tab).performClick();
        ListView options = shownList(guides.findViewById(R.id.guidelist_dropdownmenu));
        // A fresh view from the adapter stands in for the tapped row, with both position and id
        // equal to option.
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
    }

    private static ListView shownList(View view) {
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        // The loop condition stops at views that are not groups, so a leaf that is not a shown
        // ListView returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = shownList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theGuidesPageSortAndFilterAndARowOpensTheGuidesHomepage() {
        assertTrue(guides instanceof GuideListActivity);
        assertTrue(App.waitFor(() -> !rows(R.id.guide_name_tv).isEmpty()));
        assertEquals("京城老炮", rows(R.id.guide_name_tv).get(0));

        list().scrollBy(0, 10000);
        // The first scroll loads page 2, taking the count from 10 to 12.
        assertTrue(App.waitFor(() -> list().getAdapter().getItemCount() == 12));
        list().scrollBy(0, 10000);
        // The second scroll asks for page 3; its empty answer ends the paging before the sort reloads.
        assertTrue(App.waitFor(() -> refreshable().isLoadOver() && !refreshable().isLoading()));
        List<String> shown = rows(R.id.guide_name_tv);
        assertEquals(Arrays.asList("茶园阿梅", "小语英文导游"), shown.subList(shown.size() - 2, shown.size()));

        // Tab 1 option 2 is the price sort: ten rows reload, and the list is scrolled to the top
        // before the cheapest guide and its price label are read.
        choose(1, 2);
        assertTrue(App.waitFor(() -> list().getAdapter().getItemCount() == 10));
        list().scrollToPosition(0);
        assertTrue(App.waitFor(() -> !rows(R.id.guide_name_tv).isEmpty() && "骑行达人周".equals(rows(R.id.guide_name_tv).get(0))));
        assertEquals("¥150/天", rows(R.id.guide_price_tv).get(0));
        assertTrue(App.texts(guides).contains("价格最低"));

        // Tab 2 option 2 narrows the list to seven guides, compared in full and in order.
        choose(2, 2);
        List<String> women = Arrays.asList("运河船娘", "茶园阿梅", "美食家吴", "熊猫基地小邓", "导游王", "故宫讲解员", "小语英文导游");
        assertTrue(App.waitFor(() -> list().getAdapter().getItemCount() == 7 && women.equals(rows(R.id.guide_name_tv))));

        // A row click starts the homepage with createUid and guideId as extras; the first filtered
        // row gives 1108 and g2108.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent homepage = shadowOf(guides).getNextStartedActivity();
        assertEquals(UserHomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals("1108", homepage.getStringExtra("createUid"));
        assertEquals("g2108", homepage.getStringExtra("guideId"));
    }
}
