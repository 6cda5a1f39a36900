/*
 * Fills the apply-for-guide form as the tourist account, through its city, language and label
 * screens, and checks the user row the stub backend stores. setUp reaches the form from the mine
 * tab through the introduction screen. pickLabels walks the label catalogue's nested lists and
 * clicks items in order, across categories, until a given count is reached. One test submits a
 * full form and waits for isPass to become 2; the other checks that an empty name and a fourth
 * label are refused while isPass stays 0.
 */
package com.valvaza.tgp.guide.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApplyGuideActivityTest {

    private StubServer server;
    private Activity form;

    /** The tourist taps 申请成为行家 on the mine tab, then the introduction's button. */
    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        Activity introduce = App.open(MineTab.open("13800000001", "pass1234"), R.id.user_change_user_identity_tv);
        assertTrue(introduce instanceof ApplyGuideIntroduceActivity);
        form = App.open(introduce, R.id.apply_guide_introduce_tv);
        assertTrue(form instanceof ApplyGuideActivity);
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    private static RecyclerView laidOut(Activity activity, int id) {
        // Gives the list a size (480 by 2400) so its view holders exist and can be found by
        // adapter position.
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        App.layOut(list, 480, 2400);
        return list;
    }

    private static void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idles after the click so the adapter's update is applied before the next row is taken.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The label picker with its catalogue loaded; clicks the first labels, category after category. */
    private Activity pickLabels(int count) {
        Activity labels = App.open(form, R.id.applyfor_guide_label_tv);
        // Waits until the catalogue shows a known label, meaning it has loaded.
        assertTrue(App.waitFor(() -> App.texts(labels).contains("湖上泛舟")));
        RecyclerView tops = laidOut(labels, R.id.playouting_labels_rv);
        // count falls by one per click; the inner loop stops at a category's last item or at zero,
        // and the outer loop moves on to the next top row. With count 2 and a first category of at
        // least two labels, only that category is used.
        for (int top = 0; count > 0; top++) {
            // Each top row holds its own nested list of labels, which needs its own layout before
            // its rows can be clicked.
            RecyclerView seconds = (RecyclerView) tops.findViewHolderForAdapterPosition(top).itemView.findViewById(R.id.play_label_seconde_rv);
            App.layOut(seconds, 480, 800);
            for (int i = 0; i < seconds.getAdapter().getItemCount() && count > 0; i++, count--) {
                click(seconds, i);
            }
        }
        return labels;
    }

    @Test
    public void theFilledFormIsStoredForReview() {
        App.type(form, R.id.applyfor_guide_name_tv, "张小游");
        form.findViewById(R.id.applyfor_guide_sex_woman_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity city = App.open(form, R.id.applyfor_guide_city_tv);
        App.type(city, R.id.city_search_et, "hangzhou");
        // Clicks the name of the first city found by the search.
        laidOut(city, R.id.city_content_rv).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_city_name_tv).performClick();
        App.giveBack(form, city);

        Activity languages = App.open(form, R.id.applyfor_guide_languge_tv);
        assertTrue(App.waitFor(() -> App.texts(languages).contains("英语")));
        // Picks the language in row 1, which the stored row shows as ",2,".
        click(laidOut(languages, R.id.language_rv), 1);
        languages.findViewById(R.id.headview_title_right_tv).performClick();
        App.giveBack(form, languages);

        Activity labels = pickLabels(2);
        labels.findViewById(R.id.headview_title_right_tv).performClick();
        App.giveBack(form, labels);

        App.type(form, R.id.applyfor_guide_introduce_et, "杭州土生土长，熟悉西湖每一处景点");
        form.findViewById(R.id.applyfor_guide_submit_tv).performClick();

        JsonObject user = server.find("users", "uid", "1001");
        // Submitting is asynchronous, so the stored row is awaited until isPass reads 2.
        assertTrue(App.waitFor(() -> user.get("isPass").getAsInt() == 2));
        assertEquals("张小游", user.get("realname").getAsString());
        assertEquals("2", user.get("sex").getAsString());
        assertEquals("330100", user.get("distId").getAsString());
        assertEquals(",2,", user.get("languages").getAsString());
        // A value such as ",a,b," splits into "", "a" and "b", with the trailing empty string
        // dropped, so the length minus one counts two labels.
        assertEquals(2, user.get("tags").getAsString().split(",").length - 1);
        assertEquals("杭州土生土长，熟悉西湖每一处景点", user.get("summary").getAsString());
    }

    @Test
    public void anEmptyNameOrAFourthLabelIsRefused() {
        form.findViewById(R.id.applyfor_guide_submit_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting with no name is stopped with this toast.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());

        pickLabels(4);
        // The fourth click is refused with this toast; since nothing was submitted, isPass is
        // still 0.
        assertEquals("最多只可选择三种标签", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.find("users", "uid", "1001").get("isPass").getAsInt());
    }
}
