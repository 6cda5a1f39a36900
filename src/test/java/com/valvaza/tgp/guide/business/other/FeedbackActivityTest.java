/*
 * Drives the feedback screen, reached from a logged-in user's settings, and checks both what it
 * shows and what the stub server stores. A valid submission needs a chosen type and text. The
 * refusal test walks the validation toasts in order and confirms that no row was stored.
 */
package com.valvaza.tgp.guide.business.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.user.MineTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Returned by Backend.fresh(); rows are read back from its "feedbacks" table by uid.
     */
    private StubServer server;
    private Activity feedback;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        Activity settings = App.open(MineTab.open("13800000001", "pass1234"), R.id.user_setting_fl);
        feedback = App.open(settings, R.id.setting_feedback_rl);
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    private void submit(String content) {
        App.type(feedback, R.id.feedback_input_et, content);
        MineTab.tap(feedback, R.id.feedback_submit_tv);
    }

    @Test
    public void feedbackIsStored() {
        // The type is picked before submitting, and the stored row's type is then expected as "2".
        MineTab.tap(feedback, R.id.feedback_exception_tv);
        submit("点评页面打不开了");

        assertTrue(App.waitFor(feedback::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = server.find("feedbacks", "uid", "1001");
        assertEquals("点评页面打不开了", row.get("content").getAsString());
        assertEquals("2", row.get("type").getAsString());
    }

    @Test
    public void anEmptyOrShortTextOrNoTypeIsNotSent() {
        // No type is ever tapped in this test, so the order of the toasts shows the order of the
        // checks: empty text first, then 太慢 with two characters under the six required, then the
        // missing type for an eight-character text.
        submit("");
        assertEquals("请输入您的反馈内容", ShadowToast.getTextOfLatestToast());
        submit("太慢");
        assertEquals("最少6个字才能提交哦", ShadowToast.getTextOfLatestToast());
        submit("希望增加更多城市");
        assertEquals("请选择反馈问题类型", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("feedbacks", "uid", "1001"));
    }
}
