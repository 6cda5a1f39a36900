/*
 * Tests the play release form of the guide account, opened from the mine tab through a label grid.
 * Opening the form already creates a backend play, whose id arrives as the "playId" extra. Each
 * row then opens a sub-screen or a popup, and App.giveBack hands a sub-screen's result back to the
 * form. The tests cover a full submission that ends in the manager's second tab, the validation
 * toasts, saving a draft on leaving, and adding and deleting a detail item. Taps go through idle()
 * and, where the app ignores quick taps, through later().
 */
package com.valvaza.tgp.guide.business.playouting.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.view.InflateDatesFlowLayout;
import com.valvaza.tgp.guide.view.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlayReleaseMainInfoActivityTest {

    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        App.logInByApi("13800000002", "guide5678", 2);
        // Granted up front for the picture choices below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = App.start(HomeActivity.class, new Intent());
        idle();
        // The mine tab is shown before each test, since openFormForFirstLabel and the manager
        // check both start from it.
        tap(home, R.id.home_btab_mine_ll);
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen lay out what its lists were given. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A second later, as a person taps (the app ignores a tap within a second of the last). */
    private static void later() throws InterruptedException {
        Thread.sleep(1100);
    }

    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searches the latest dialog's decor view for the button with this text.
        App.tapShown(dialog.getWindow().getDecorView(), text);
    }

    /** A tap on the view with this id (ButterKnife takes one tap per main-looper turn). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens a sub-screen from a row of the form. */
    private static Activity open(Activity form, int row) {
        // Taps the row and returns the activity the form started next; a null means the tap
        // started nothing.
        tap(form, row);
        Activity sub = App.next(form);
        assertNotNull(sub);
        return sub;
    }

    /** Picks a time one year from now on the wheel of the time popup the row opens. */
    private static void pickNextYear(Activity form, int row) {
        tap(form, row);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView year = (WheelView) popup.getContentView().findViewById(R.id.wheel_year);
        // Moves the year wheel one past its current item before confirming with tv_ensure.
        year.setCurrentItem(year.getCurrentItem() + 1);
        popup.getContentView().findViewById(R.id.tv_ensure).performClick();
        idle();
    }

    /** The number popup the row opens, confirmed at its first value. */
    private static void pickFirstNumber(Activity form, int row) {
        tap(form, row);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirms without moving the wheel, keeping its initial value.
        popup.getContentView().findViewById(R.id.wheelview_submit_tv).performClick();
        idle();
    }


    private PlayReleaseMainInfoActivity openFormForFirstLabel() throws InterruptedException {
        // later() keeps this tap a second clear of setUp's tap on the mine tab.
        later();
        App.shown(home, R.id.user_game_release_ll).performClick();
        Activity labels = App.next(home);
        RecyclerView grid = (RecyclerView) labels.findViewById(R.id.play_types_rl);
        // The label grid loads from the backend, so it is awaited before the first cell is tapped.
        assertTrue(App.waitFor(() -> grid.getAdapter().getItemCount() > 0));
        later();
        grid.getChildAt(0).performClick();
        // The form starts after the label is chosen, so its start is awaited with peek rather than
        // read at once.
        assertTrue(App.waitFor(() -> shadowOf(labels).peekNextStartedActivity() != null));
        return (PlayReleaseMainInfoActivity) App.next(labels);
    }

    @Test
    public void aPlayFilledInFromTheMineTabIsSubmittedForAudit() throws Exception {
        PlayReleaseMainInfoActivity form = openFormForFirstLabel();
        String playId = form.getIntent().getStringExtra("playId");
        // The backend play exists before any field is filled, tagged with the first label.
        assertEquals("L001-004", server.find("playOutings", "id", playId).get("firstTagId").getAsString());

        Activity title = open(form, R.id.rl_release_play_title);
        type(title, R.id.play_release_editview, "西湖边的小吃地图");
        tap(title, R.id.feedback_submit_tv);
        // Hands the title screen's result back to the form, as the other rows below also do.
        App.giveBack(form, title);

        Activity city = open(form, R.id.rl_release_play_location);
        RecyclerView hot = (RecyclerView) city.findViewById(R.id.city_hot_rv);
        assertTrue(App.waitFor(() -> hot.getAdapter().getItemCount() > 0));
        // One frame lets the hot-city list lay out before a visible 杭州 cell is tapped.
        frame();
        App.tapShown(hot, "杭州");
        App.giveBack(form, city);

        tap(form, R.id.rl_release_play_pic);
        App.choosePicture(form);

        Activity tags = open(form, R.id.rl_release_play_tags);
        InflateDatesFlowLayout<?> tagCloud = (InflateDatesFlowLayout<?>) tags.findViewById(R.id.idf_play_release);
        assertTrue(App.waitFor(() -> App.shownWithText(tagCloud, "街头小吃") != null));
        App.tapShown(tagCloud, "街头小吃");
        // The tag screen is not given back, yet the chosen tag reaches secondTagIds when the form
        // is submitted.
        tap(tags, R.id.feedback_submit_tv);

        Activity detail = open(form, R.id.rl_release_play_detail);
        type(detail, R.id.play_detail_desc, "从河坊街吃到南宋御街");
        tap(detail, R.id.feedback_submit_tv);
        // Submitting a detail item opens the list of details. The new text must appear there
        // before that list is submitted in turn.
        assertTrue(App.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Activity details = App.next(detail);
        assertTrue(App.waitFor(() -> App.shownWithText(details.getWindow().getDecorView(), "从河坊街吃到南宋御街") != null));
        later();
        tap(details, R.id.feedback_submit_tv);

        Activity price = open(form, R.id.rl_release_play_price);
        type(price, R.id.et_release_play_price, "120");
        tap(price, R.id.feedback_submit_tv);
        App.giveBack(form, price);

        Activity fees = open(form, R.id.rl_release_play_price_instrument);
        InflateDatesFlowLayout<?> feeCloud = (InflateDatesFlowLayout<?>) fees.findViewById(R.id.idf_play_release);
        assertTrue(App.waitFor(() -> App.shownWithText(feeCloud, "餐饮") != null));
        App.tapShown(feeCloud, "餐饮");
        type(fees, R.id.play_release_price_unincludes, "交通自理");
        tap(fees, R.id.feedback_submit_tv);
        App.giveBack(form, fees);

        Activity place = open(form, R.id.rl_release_play_meetingPlace);
        type(place, R.id.play_release_meetingplace_content, "河坊街牌坊下");
        tap(place, R.id.feedback_submit_tv);
        App.giveBack(form, place);

        Activity hint = open(form, R.id.rl_release_play_kind_note);
        type(hint, R.id.rt_play_release_kindmind, "空腹前来");
        tap(hint, R.id.feedback_submit_tv);
        App.giveBack(form, hint);

        // Each of the three time rows is set one year past its wheel's current year, and the two
        // number rows keep their first value.
        pickNextYear(form, R.id.rl_release_play_deadline_starttime);
        pickNextYear(form, R.id.rl_release_play_deadline_endttime);
        pickNextYear(form, R.id.rl_release_play_deadline_time);
        pickFirstNumber(form, R.id.rl_release_play_number_max);
        pickFirstNumber(form, R.id.rl_release_play_price_num_min);

        tap(form, R.id.feedback_submit_tv);
        // The submission asks for confirmation. The form then finishes and shows "添加成功" once the
        // backend has accepted it.
        clickInDialog("确定");
        assertTrue(App.waitFor(form::isFinishing));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        JsonObject play = server.find("playOutings", "id", playId);
        // The play ends at status 4 with each field from the sub-screens; secondTagIds and
        // includesDid are compared as JSON array text.
        assertEquals(4, play.get("status").getAsInt());
        assertEquals("西湖边的小吃地图", play.get("title").getAsString());
        assertEquals("杭州", play.get("distName").getAsString());
        assertEquals("[\"L002-008\"]", play.get("secondTagIds").toString());
        assertEquals("[\"3\"]", play.get("includesDid").toString());
        assertEquals("120", play.get("price").getAsString());
        assertEquals("河坊街牌坊下", play.get("meetAddress").getAsString());
        assertTrue(play.get("fsign").getAsString().length() > 0);
        // The detail item is a separate playOutingInfos row, tied to the play by playOutingId.
        assertEquals(playId, server.find("playOutingInfos", "content", "从河坊街吃到南宋御街").get("playOutingId").getAsString());

        App.shown(home, R.id.user_game_manage_ll).performClick();
        idle();
        Activity manager = App.next(home);
        ((ViewPager) manager.findViewById(R.id.vp_play_manager_listall)).setCurrentItem(1, false);
        // Page 1 of the manager is shown without smooth scrolling, and each poll lays out one
        // frame before searching.
        assertTrue(App.waitFor(() -> {
            frame();
            View row = App.shownWithText(manager.getWindow().getDecorView(), "西湖边的小吃地图");
            // Climbs from the title view to the list's direct child, so "待审核" is looked for only
            // within this play's row.
            while (row != null && !(row.getParent() instanceof ListView)) {
                row = (View) row.getParent();
            }
            return row != null && App.shownWithText(row, "待审核") != null;
        }));
    }

    @Test
    public void anEmptyFieldIsRefusedWithTheFormsMessage() throws Exception {
        PlayReleaseMainInfoActivity form = openFormForFirstLabel();

        tap(form, R.id.feedback_submit_tv);
        // An empty form is refused first for its missing title.
        assertEquals("哎呀，您忘了写标题了~", ShadowToast.getTextOfLatestToast());

        Activity title = open(form, R.id.rl_release_play_title);
        type(title, R.id.play_release_editview, "西湖");
        tap(title, R.id.feedback_submit_tv);
        // The title screen itself refuses a two-character title; four characters pass.
        assertEquals("标题字符个数不能小于四个", ShadowToast.getTextOfLatestToast());
        type(title, R.id.play_release_editview, "西湖夜跑");
        tap(title, R.id.feedback_submit_tv);
        App.giveBack(form, title);

        tap(form, R.id.feedback_submit_tv);
        // With a title set, the next missing field, the place, is reported.
        assertEquals("哎呀，您忘了选要去哪里玩了~", ShadowToast.getTextOfLatestToast());
        idle();
        // The refused form saved nothing: the backend play still has no title.
        assertEquals(false, server.find("playOutings", "id", form.getIntent().getStringExtra("playId")).has("title"));
    }

    @Test
    public void leavingAFilledFormSavesItAsADraft() throws Exception {
        PlayReleaseMainInfoActivity form = openFormForFirstLabel();
        String playId = form.getIntent().getStringExtra("playId");
        Activity title = open(form, R.id.rl_release_play_title);
        type(title, R.id.play_release_editview, "半天吃遍杭州");
        tap(title, R.id.feedback_submit_tv);
        App.giveBack(form, title);

        tap(form, R.id.outting_iv_back);
        // Leaving through the back button opens a dialog, and "我先存下来" keeps the form as a draft.
        clickInDialog("我先存下来");

        assertTrue(App.waitFor(form::isFinishing));
        JsonObject play = server.find("playOutings", "id", playId);
        // The draft is stored with status 1 and the title typed so far.
        assertEquals(1, play.get("status").getAsInt());
        assertEquals("半天吃遍杭州", play.get("title").getAsString());
    }

    @Test
    public void aDetailItemTakesAPhotoAndCanBeDeletedAgain() throws Exception {
        PlayReleaseMainInfoActivity form = openFormForFirstLabel();
        Activity detail = open(form, R.id.rl_release_play_detail);
        // Waits out the one-second gap since the detail screen opened.
        later();
        tap(detail, R.id.play_detail_addpic_rl);
        App.choosePicture(detail);
        type(detail, R.id.play_detail_desc, "第一站：鼓楼");
        // Location permissions are granted before the map is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The coordinates set in this property come back in the saved item: the address as
        // 30.259000,120.150000 and coorx as 30.259.
        System.setProperty("baidu.location", "30.2590,120.1500");
        tap(detail, R.id.rl_play_detail_location);
        Activity map = App.next(detail);
        ListView near = (ListView) map.findViewById(R.id.near_address_list);
        assertTrue(App.waitFor(() -> near.getAdapter().getCount() == 1));
        near.performItemClick(null, 0, 0);
        // Cleared right after the pick so that the property does not leak into later tests.
        System.clearProperty("baidu.location");
        App.giveBack(detail, map);
        later();
        tap(detail, R.id.feedback_submit_tv);
        // Waiting for the next started activity also lets the item reach the backend before it is
        // read.
        assertTrue(App.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        JsonObject item = server.find("playOutingInfos", "content", "第一站：鼓楼");
        assertEquals(form.getIntent().getStringExtra("playId"), item.get("playOutingId").getAsString());
        assertTrue(item.get("fsign").getAsString().length() > 0);
        assertEquals("30.259000,120.150000", item.get("address").getAsString());
        assertEquals(30.259, Double.parseDouble(item.get("coorx").getAsString()), 1e-9);

        Activity details = App.next(detail);
        assertTrue(App.waitFor(() -> App.shownWithText(details.getWindow().getDecorView(), "第一站：鼓楼") != null));
        frame();
        // Deleting asks for confirmation; afterwards both the backend row and the shown row are
        // gone.
        tap(details, R.id.play_detail_delete);
        clickInDialog("确定");
        assertTrue(App.waitFor(() -> server.find("playOutingInfos", "content", "第一站：鼓楼") == null));
        assertTrue(App.waitFor(() -> App.shownWithText(details.getWindow().getDecorView(), "第一站：鼓楼") == null));

        later();
        tap(details, R.id.feedback_submit_tv);
        // With no detail left, submitting the list is refused.
        assertEquals("还未填写任何玩法详情", ShadowToast.getTextOfLatestToast());
    }
}
