/*
 * Logs a guide in through the API, opens the mine tab on home and follows its evaluation entry. It
 * then checks that the evaluation list shows the comment, the score and the tourist's name.
 */
package com.valvaza.tgp.guide.business.evaluation;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyEvaluationActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    @Test
    public void theGuideReadsHisEvaluationsAndScoreFromTheMineTab() {
        App.logInByApi("13800000002", "guide5678", 2);
        HomeActivity home = App.start(HomeActivity.class, new Intent());
        home.findViewById(R.id.home_btab_mine_ll).performClick();
        // The test waits until the mine tab has stored guideId g2001 in SPUtils before tapping the
        // evaluation entry.
        assertTrue(App.waitFor(() -> "g2001".equals(SPUtils.get("guideId", ""))));
        App.shown(home, R.id.user_evaluate_ll).performClick();
        Activity evaluations = App.next(home);

        // The list fills after it opens, so the comment is polled before the score and the name
        // are read.
        assertTrue(App.waitFor(() -> App.texts(evaluations).contains("导游讲解很细致，行程安排合理")));
        assertTrue(App.texts(evaluations).contains("5.0"));
        assertTrue(App.texts(evaluations).contains("小游"));
    }
}
