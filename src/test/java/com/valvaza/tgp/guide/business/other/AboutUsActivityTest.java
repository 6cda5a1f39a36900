/*
 * Tests the about-us screen reached from the mine tab: its version line, the three protocol pages
 * it opens in a web view, and the call to the service phone. showsPage checks one page: its title,
 * the URL its WebView loaded, and the heading the backend serves at that URL.
 */
package com.valvaza.tgp.guide.business.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.user.MineTab;
import com.valvaza.tgp.guide.net.Cans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    private Activity about;

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
        // The screen is opened by tapping user_aboutus_ll on the screen MineTab.open returns.
        about = App.open(MineTab.open("13800000001", "pass1234"), R.id.user_aboutus_ll);
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    /** Opens the page the view leads to and checks its title and the HTML the backend serves where it loads. */
    static void showsPage(Activity from, int id, String title, String url, String heading) throws Exception {
        Activity page = App.open(from, id);
        assertEquals(title, App.text(page, R.id.my_webView_title));
        // The WebView shadow's last loaded URL must be the constant, and App.get then fetches that
        // URL from the backend so the served HTML can be checked for the heading inside an h1.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.my_webview)).getLastLoadedUrl());
        assertTrue(App.get(url, null).contains("<h1>" + heading + "</h1>"));
    }

    @Test
    public void theVersionTheProtocolPagesAndTheServicePhone() throws Exception {
        assertTrue(App.text(about, R.id.aboutus_version_tv).startsWith("当前版本 V"));
        showsPage(about, R.id.register_protocol_tv, "注册协议", Cans.WebUrl_Register, "用户注册协议");
        showsPage(about, R.id.service_protocol_tv, "服务守则", Cans.WebUrl_Service, "行家服务守则");
        showsPage(about, R.id.refund_protocol_tv, "退款协议", Cans.WebUrl_RefundRule, "退款须知");

        // The permission is granted before the tap, so that confirming the dialog can start a call
        // intent.
        shadowOf(about.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MineTab.tap(about, R.id.aboutus_phone_ll);
        MineTab.clickInDialog("确定");
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call's data is tel: followed by the service_phone string resource.
        assertEquals("tel:" + about.getString(R.string.service_phone), call.getDataString());
    }
}
