/*
 * Robolectric test of the home tab's feed against a freshly reset backend. It waits until the
 * themes, the recommended guide, plays, notes and banner pages have rendered, then checks their
 * order and which entries are absent. Next it taps the activity dialog's buttons, the first banner
 * page, the first row of each list and the "more" links. opened() drains the looper and removes
 * the next started intent from the activity shadow, checking its target class. Each tap must
 * therefore be followed by exactly one opened call, in the same order.
 */
package com.valvaza.tgp.guide.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelTop;
import com.valvaza.tgp.guide.bean.TravelNote;
import com.valvaza.tgp.guide.business.guide.GuideListActivity;
import com.valvaza.tgp.guide.business.other.WebViewActivity;
import com.valvaza.tgp.guide.business.playouting.PlayOutingListActivity;
import com.valvaza.tgp.guide.business.playouting.PlayViewDetailActivity;
import com.valvaza.tgp.guide.business.travelnotes.NotesDetailActivity;
import com.valvaza.tgp.guide.business.travelnotes.TravelNotesListActivity;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
        // Unlike the tab test, this setup does not idle the looper; the feed test instead polls
        // with App.waitFor until the loaded texts appear.
        home = App.start(HomeActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /** The screen the last tap opened (then the next tap counts: taps close together count once). */
    private Intent opened(Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns. A second call for the same tap
        // would read the following tap's intent, or null, which then fails at getComponent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
     * already on screen can be tapped; every call here uses row 0.
     */
    private void tapRow(int list, int position) {
        ((RecyclerView) home.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void theFeedShowsWhatTheBackendRecommendsAndEachEntryOpensItsScreen() {
        // Besides the texts, the banner's first child must have children, so that the banner pages
        // exist before the banner tap below uses them.
        assertTrue(App.waitFor(() -> App.texts(home).containsAll(Arrays.asList("三天两夜玩转西湖", "跟着导游王吃遍河坊街", "美食品鉴", "购物血拼",
                "导游王", "十年西湖讲解经验，带你走遍湖山", "九溪十八涧徒步", "西湖边的杭帮菜寻味之旅"))
                && ((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0)).getChildCount() > 0));
        // The ordering checks below compare indexOf positions in this one snapshot of texts. A
        // missing text gives -1, which would make a "before" check pass wrongly, so presence is
        // asserted first.
        List<String> texts = App.texts(home);
        // Themes by their order, the recommended guide, recommended plays newest first, home notes most liked first.
        assertEquals(Arrays.asList("美食品鉴", "户外运动", "购物血拼"), texts.subList(texts.indexOf("美食品鉴"), texts.indexOf("美食品鉴") + 3));
        assertTrue(texts.containsAll(Arrays.asList("导游王", "十年西湖讲解经验，带你走遍湖山")));
        assertTrue(texts.indexOf("九溪十八涧徒步") < texts.indexOf("西湖边的杭帮菜寻味之旅"));
        assertTrue(texts.indexOf("跟着导游王吃遍河坊街") < texts.indexOf("三天两夜玩转西湖"));
        // Neither of these two titles may appear anywhere in the feed.
        assertFalse(texts.contains("龙井村采茶体验") || texts.contains("雨天的灵隐寺"));

        // The activity card of today, of the type whose goods button applies.
        Dialog card = ShadowDialog.getLatestDialog();
        // The activity card is taken as the latest dialog. It must be the last dialog shown,
        // otherwise a later one would be examined instead.
        assertTrue(card instanceof DialogActivitiesCard && card.isShowing());
        assertTrue(card.findViewById(R.id.dialog_activities_detail_tv).isShown());
        card.findViewById(R.id.dialog_activities_getgoods_tv).performClick();
        // Each card button passes its page in the NetPath extra; the goods button and the detail
        // button must lead to different pages.
        assertEquals("https://www.example.com/activity/apply.html", opened(WebViewActivity.class).getStringExtra("NetPath"));
        card.findViewById(R.id.dialog_activities_detail_tv).performClick();
        assertEquals("https://www.example.com/activity/welcome.html", opened(WebViewActivity.class).getStringExtra("NetPath"));

        ViewGroup banner = (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        // For the banner page, the NetTitle extra is compared rather than the path.
        assertEquals("西湖春游季", opened(WebViewActivity.class).getStringExtra("NetTitle"));

        tapRow(R.id.home_recommend_theme_rv, 0);
        // The theme row hands over a Parcelable PlayLabelTop, and its name shows that the first
        // theme in sort order was the one tapped.
        assertEquals("美食品鉴", ((PlayLabelTop) opened(PlayOutingListActivity.class).getParcelableExtra("playtype_firstTagId")).getName());
        ((ViewPager) home.findViewById(R.id.home_recommend_guides_vp)).getChildAt(0).performClick();
        // The guide pager's first page opens that guide's user homepage, with the user id 1002 as
        // createUid.
        assertEquals("1002", opened(UserHomepageActivity.class).getStringExtra("createUid"));
        tapRow(R.id.home_plays_rv, 0);
        // Row 0 of the plays is p2, the newest, and row 0 of the notes is n2, the most liked,
        // matching the order checked above.
        assertEquals("p2", opened(PlayViewDetailActivity.class).getStringExtra("playouting_id"));
        tapRow(R.id.home_notes_rv, 0);
        assertEquals("n2", ((TravelNote) opened(NotesDetailActivity.class).getParcelableExtra("travelnote")).getOutlineId());

        home.findViewById(R.id.home_play_more_tv).performClick();
        // The three "more" links only need to open the right screen, so the returned intents are
        // not examined.
        opened(PlayOutingListActivity.class);
        home.findViewById(R.id.home_note_more_tv).performClick();
        opened(TravelNotesListActivity.class);
        home.findViewById(R.id.home_consult_ll).performClick();
        opened(GuideListActivity.class);
    }
}
