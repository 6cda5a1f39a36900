/*
 * Tests the traveller list that a logged-in tourist opens from the mine tab, seeded with the
 * traveller "张游". The add helper fills in and submits the edit screen. Each test then checks both
 * the visible list text and the server's travellers table, for adding, deleting, masking an ID
 * number and rejecting bad input. Deletion is exercised against a server row whose owner is
 * changed in place, so the same row can first be refused and then accepted.
 */
package com.valvaza.tgp.guide.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TouristManagerActivityTest {

    private StubServer server;
    private Activity travellers;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        travellers = App.open(MineTab.open("13800000001", "pass1234"), R.id.user_tourist_manage_ll);
        assertTrue(App.waitFor(() -> App.texts(travellers).contains("张游")));
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /**
     * Fills the editor with the given name and ID number, picks the first certificate type in the
     * chooser dialog and a fixed phone, then submits. It returns the editor so callers can check
     * whether it finished (accepted) or stayed open (refused).
     */
    private Activity add(String name, String idcard) {
        Activity edit = App.open(travellers, R.id.tourist_manager_add_travel_user);
        App.type(edit, R.id.user_tourist_edit_username_et, name);
        edit.findViewById(R.id.user_tourist_edit_certificatetype_ll).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        // The chooser only applies a choice after its commit button, so both clicks are needed
        // before the ID number is typed.
        choose.findViewById(R.id.choose_dialog_itemone_tv).performClick();
        choose.findViewById(R.id.choose_dialog_commit_tv).performClick();
        App.type(edit, R.id.user_tourist_edit_documentnum_et, idcard);
        App.type(edit, R.id.user_tourist_edit_userphone_et, "13900000009");
        edit.findViewById(R.id.include_title_commit_tv).performClick();
        // Running the main looper lets the submit's toast and the screen change happen before the
        // caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
        return edit;
    }

    @Test
    public void aTravellerIsAddedListedAndDeleted() {
        Activity edit = add("钱同行", "110101199003074477");
        assertTrue(App.waitFor(() -> App.texts(travellers).contains("钱同行")));
        assertTrue(edit.isFinishing());
        assertNotNull(server.find("travellers", "uname", "钱同行"));
        assertEquals("110101199003074477", server.find("travellers", "uname", "钱同行").get("idcardno").getAsString());

        ListView list = (ListView) travellers.findViewById(R.id.tourist_manager_lv);
        App.layOut(list, 480, 1600);
        // The first row is only a fallback; the loop replaces it with the row whose name label
        // reads "张游".
        View row = list.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tourist_manager_select_item_tv)).getText().toString().equals("张游")) {
                row = list.getChildAt(i);
            }
        }
        // a delete the server refuses keeps the row
        server.find("travellers", "uname", "张游").addProperty("uid", "1002");
        row.findViewById(R.id.item_tourist_manager_delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_price_dialog_commit_tv).performClick();
        assertTrue(App.waitFor(() -> "出行人不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(App.texts(travellers).contains("张游"));
        // With the owner set back to 1001, the same delete button now succeeds and removes both
        // the list row and the server row.
        server.find("travellers", "uname", "张游").addProperty("uid", "1001");
        row.findViewById(R.id.item_tourist_manager_delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_price_dialog_commit_tv).performClick();
        assertTrue(App.waitFor(() -> !App.texts(travellers).contains("张游")));
        assertEquals(null, server.find("travellers", "uname", "张游"));
        assertTrue(App.texts(travellers).contains("钱同行"));
    }

    @Test
    public void aSeededTravellersIdNumberIsShownMasked() {
        // The 18-character number shows only its first three and last three characters, "110" + 12
        // stars + "02X"; the loop then checks that no text on the screen holds the full number.
        assertTrue(App.texts(travellers).toString(), App.texts(travellers).contains("身份证号：110************02X"));
        for (String text : App.texts(travellers)) {
            assertTrue(text, !text.contains("11010519491231002X"));
        }
    }

    @Test
    public void anInvalidIdCardOrAShortNameIsNotSent() {
        int stored = server.table("travellers").size();
        // This number differs from the accepted one only in its last character, and the editor
        // rejects it and stays open.
        Activity edit = add("钱同行", "110101199003074478");
        assertEquals("身份证格式不对，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
        // The ID number here is valid, so only the one-character name causes the refusal.
        edit = add("李", "110101199003074477");
        assertEquals("姓名不能少于两个字", ShadowToast.getTextOfLatestToast());
        // The table size is unchanged after both attempts, so neither bad entry reached the
        // server.
        assertEquals(stored, server.table("travellers").size());
    }
}
