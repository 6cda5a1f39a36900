/*
 * Tests the guide's profile editor ("hub"), reached in expert mode through his homepage's edit
 * button. Each field is edited in its own screen, saved, and then checked twice: as the hub's
 * label after the edit and as the value in the server's users row for uid 1002. List-based pickers
 * (city, languages, labels) are finished by handing their result back to the hub. A separate test
 * registers a new account over HTTP and opens the same hub from the settings screen.
 */
package com.valvaza.tgp.guide.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;
import com.valvaza.tgp.guide.net.Cans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private StubServer server;
    private Activity hub;

    /** The guide switches to expert mode on the mine tab, opens his homepage and its 编辑资料. */
    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        HomeActivity home = MineTab.open("13800000002", "guide5678");
        home.findViewById(R.id.user_change_user_identity_tv).performClick();
        // The mode switch needs two seconds of main-looper time, as on the mine tab, before the
        // homepage entry leads to the expert homepage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity homepage = App.open(home, R.id.user_baseinfo_rl);
        assertTrue(homepage instanceof UserHomepageActivity);
        assertTrue(App.waitFor(() -> App.texts(homepage).contains("导游王")));
        hub = App.open(homepage, R.id.user_homepage_edit_tv);
        assertTrue(hub instanceof UserInfoActivity);
        // Waiting for both the city and the nickname ensures the hub has loaded the profile, so
        // later label checks compare against server data.
        assertTrue(App.waitFor(() -> text(R.id.userinfo_city_tv).equals("杭州") && text(R.id.userinfo_nickname_tv).equals("导游王")));
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    private String text(int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }

    /**
     * Throws a NullPointerException when the row or field is absent, because Gson's JsonObject.get
     * returns null for a missing member.
     */
    private String stored(String field) {
        return server.find("users", "uid", "1002").get(field).getAsString();
    }

    /** Opens the field's editor from the hub, types the value and saves. */
    private Activity edit(int field, int input, String value, int save) {
        Activity editor = App.open(hub, field);
        ((EditText) editor.findViewById(input)).setText(value);
        editor.findViewById(save).performClick();
        // Idling after the save lets a refusal toast or the editor's finish take effect before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** Clicks the label of this name in the label picker's categories. */
    private static void clickLabel(Activity picker, String name) {
        RecyclerView tops = (RecyclerView) picker.findViewById(R.id.playouting_labels_rv);
        // The outer list is laid out very tall so that every category gets a view holder;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        App.layOut(tops, 480, 4000);
        for (int top = 0; top < tops.getAdapter().getItemCount(); top++) {
            RecyclerView seconds = (RecyclerView) tops.findViewHolderForAdapterPosition(top).itemView.findViewById(R.id.play_label_seconde_rv);
            App.layOut(seconds, 480, 800);
            for (int i = 0; i < seconds.getAdapter().getItemCount(); i++) {
                android.view.View row = seconds.findViewHolderForAdapterPosition(i).itemView;
                if (textsOf(row).contains(name)) {
                    row.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // Reached only when no row in any category contains the name, so a renamed label fails
        // loudly instead of silently doing nothing.
        throw new AssertionError("no label " + name);
    }

    /**
     * Joins all text under a view, adding '|' after each child's part; a TextView gives its own
     * text, and other non-group views give an empty string.
     */
    private static String textsOf(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(textsOf(((android.view.ViewGroup) view).getChildAt(i))).append('|');
            }
        }
        return all.toString();
    }

    @Test
    public void eachFieldIsSavedAndShownBack() throws Exception {
        assertEquals("Chinese English", text(R.id.userinfo_language_tv));

        // Choosing an avatar runs through camera and storage permission checks, which are granted
        // up front so the picker is not blocked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        hub.findViewById(R.id.userinfo_avatar_fl).performClick();
        App.choosePicture(hub);
        assertTrue(App.waitFor(() -> !stored("headfsign").isEmpty()));

        edit(R.id.userinfo_nickname_tv, R.id.edit_nickname, "王导游", R.id.headview_title_right_tv);
        assertTrue(App.waitFor(() -> text(R.id.userinfo_nickname_tv).equals("王导游")));
        edit(R.id.userinfo_sign_tv, R.id.edit_sign_content_et, "湖山有约", R.id.headview_title_right_tv);
        assertTrue(App.waitFor(() -> text(R.id.userinfo_sign_tv).equals("湖山有约")));
        edit(R.id.userinfo_name_fl, R.id.edit_et_name, "王小导", R.id.headview_title_right_tv);
        assertTrue(App.waitFor(() -> text(R.id.userinfo_name_tv).equals("王小导")));
        edit(R.id.userinfo_idcard_tv, R.id.edit_et_idcard, "11010519491231002X", R.id.headview_title_right_tv);
        // Only the start is checked because the label does not have to show the full number.
        assertTrue(App.waitFor(() -> text(R.id.userinfo_idcard_tv).startsWith("110105")));
        edit(R.id.userinfo_guideid_tv, R.id.edit_et_guideid, "D-3301-999999", R.id.headview_title_right_tv);
        assertTrue(App.waitFor(() -> text(R.id.userinfo_guideid_tv).equals("D-3301-999999")));
        edit(R.id.userinfo_introduction_ll, R.id.self_intro_et_input, "二十年西湖讲解经验，欢迎同游", R.id.self_intro_submmit_btn);
        assertTrue(App.waitFor(() -> text(R.id.userinfo_introduction_tv).equals("二十年西湖讲解经验，欢迎同游")));

        Activity sexEditor = App.open(hub, R.id.userinfo_sex_tv);
        ListView sexes = (ListView) sexEditor.findViewById(R.id.editsex_lv);
        // Position 0 in the sex list is saved as "1" and shown as "男", as the final asserts
        // confirm.
        sexes.performItemClick(null, 0, 0);
        sexEditor.findViewById(R.id.headview_title_right_tv).performClick();
        assertTrue(App.waitFor(() -> text(R.id.userinfo_sex_tv).equals("男")));

        Activity city = App.open(hub, R.id.userinfo_city_tv);
        App.type(city, R.id.city_search_et, "shanghai");
        RecyclerView cities = (RecyclerView) city.findViewById(R.id.city_content_rv);
        App.layOut(cities, 480, 800);
        cities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_city_name_tv).performClick();
        // The city screen returns its choice to the hub as a result; the first search hit for
        // "shanghai" is stored as distId 310100 and shown as "上海".
        App.giveBack(hub, city);
        assertTrue(App.waitFor(() -> "310100".equals(stored("distId"))));
        assertEquals("上海", text(R.id.userinfo_city_tv));

        Activity languages = App.open(hub, R.id.userinfo_language_fl);
        assertTrue(App.waitFor(() -> App.texts(languages).contains("日语")));
        RecyclerView languageList = (RecyclerView) languages.findViewById(R.id.language_rv);
        App.layOut(languageList, 480, 2400);
        // The hub started at "Chinese English"; selecting position 2 adds the third language, so
        // the stored value becomes ",1,2,3," and the label "中文 英语 日语".
        languageList.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        languages.findViewById(R.id.headview_title_right_tv).performClick();
        assertTrue(App.waitFor(() -> languages.isFinishing()));
        App.giveBack(hub, languages);
        assertEquals(",1,2,3,", stored("languages"));
        assertEquals("中文 英语 日语", text(R.id.userinfo_language_tv));

        Activity labels = App.open(hub, R.id.userinfo_label_fl);
        assertTrue(App.waitFor(() -> App.texts(labels).contains("湖上泛舟")));
        clickLabel(labels, "湖上泛舟"); // one of his two labels, taken off
        labels.findViewById(R.id.headview_title_right_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        App.giveBack(hub, labels);
        // Removing one of two labels leaves ",L002-003," on the server and only "茶文化" on the hub.
        assertTrue(App.waitFor(() -> ",L002-003,".equals(stored("tags"))));
        assertEquals("茶文化", text(R.id.userinfo_label_tv));

        assertEquals("王导游", stored("nickname"));
        assertEquals("湖山有约", stored("signature"));
        assertEquals("王小导", stored("realname"));
        assertEquals("11010519491231002X", stored("cardNo"));
        assertEquals("D-3301-999999", stored("guideNo"));
        assertEquals("二十年西湖讲解经验，欢迎同游", stored("summary"));
        assertEquals("1", stored("sex"));
    }

    @Test
    public void theEditorsRefuseWhatTheirRulesForbid() {
        // This number differs from the one accepted above only in its last character.
        Activity idcard = edit(R.id.userinfo_idcard_tv, R.id.edit_et_idcard, "110105194912310021", R.id.headview_title_right_tv);
        assertEquals("身份证格式不对，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(!idcard.isFinishing());
        Activity name = edit(R.id.userinfo_name_fl, R.id.edit_et_name, " ", R.id.headview_title_right_tv);
        assertEquals("名字不能少于两位", ShadowToast.getTextOfLatestToast());
        assertTrue(!name.isFinishing());
        Activity nickname = edit(R.id.userinfo_nickname_tv, R.id.edit_nickname, " a ", R.id.headview_title_right_tv);
        assertEquals("昵称长度不能小于2个字符", ShadowToast.getTextOfLatestToast());
        assertTrue(!nickname.isFinishing());

        // The seeded values are still stored, so none of the three refused inputs was sent.
        assertEquals("330102198001011234", stored("cardNo"));
        assertEquals("王导", stored("realname"));
        assertEquals("导游王", stored("nickname"));
    }

    @Test
    public void aNewUserWithNoSexOpensHisInfoFromTheSettings() throws Exception {
        // a phone signed up through the stand-in's registration route is stored with no sex
        String phone = "13900000031";
        App.get(Cans.url + "sms/authCode?phone=" + phone, null);
        // The account is created through the server's own routes: first request a code, then
        // register with the code the server recorded for that phone.
        App.get(Cans.url + "user/register?username=" + phone + "&code=" + server.smsCode(phone) + "&password=newpass1", null);
        App.closeAll(); // the guide's screens, so the log-in opens a new home screen
        // Clearing toasts makes the null check below prove that opening the hub showed no toast.
        ShadowToast.reset();

        HomeActivity home = MineTab.open(phone, "newpass1");
        hub = App.open(App.open(home, R.id.user_setting_fl), R.id.setting_info_rl);
        assertTrue(hub instanceof UserInfoActivity);
        // With no nickname set, the hub shows the phone number in the nickname field.
        assertTrue(App.waitFor(() -> text(R.id.userinfo_nickname_tv).equals(phone)));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
