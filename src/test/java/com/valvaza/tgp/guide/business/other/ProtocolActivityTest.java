/*
 * Starts the protocol list directly and checks, row by row through AboutUsActivityTest.showsPage,
 * that each of its three rows opens a page with the expected label, Cans web URL and title.
 */
package com.valvaza.tgp.guide.business.other;

import android.app.Activity;
import android.content.Intent;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.net.Cans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** No screen opens the protocol list (the about screen links the same pages); it is started as it stands. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    @Test
    public void eachProtocolOpensItsPage() throws Exception {
        // Started with an empty Intent that carries no extras.
        Activity protocols = App.start(ProtocolActivity.class, new Intent());

        // The rows are checked in turn on the one activity instance started above.
        AboutUsActivityTest.showsPage(protocols, R.id.sprotocol_register, "注册协议", Cans.WebUrl_Register, "用户注册协议");
        AboutUsActivityTest.showsPage(protocols, R.id.sprotocol_service, "服务守则", Cans.WebUrl_Service, "行家服务守则");
        AboutUsActivityTest.showsPage(protocols, R.id.sprotocol_refund, "退款协议", Cans.WebUrl_RefundRule, "退款须知");
    }
}
