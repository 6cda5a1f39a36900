/*
 * Robolectric test of the contact screen that a logged-in user opens from the mine tab. The first
 * tap must start ChattingActivity aimed at the service account. Once CALL_PHONE is granted, the
 * phone tap plus the dialog's "确定" must start an intent whose data is tel: followed by the
 * service_phone resource.
 */
package com.valvaza.tgp.guide.business.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.alibaba.mobileim.ChattingActivity;
import com.valvaza.tgp.guide.App;
import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.user.MineTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
    }

    @After
    public void tearDown() {
        App.closeAll();
    }

    @Test
    public void chatWithTheServiceOrCallIt() {
        Activity contact = App.open(MineTab.open("13800000001", "pass1234"), R.id.user_service_ll);

        MineTab.tap(contact, R.id.connectus_phone_rl);
        // getNextStartedActivity takes the oldest recorded intent, so the chat intent is read
        // before the call tap records another one.
        Intent chat = shadowOf(contact).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("可可易游小可", chat.getStringExtra(ChattingActivity.EXTRA_TARGET));

        // Granted on the shadow application before the phone tap, so the call branch runs with the
        // permission already held.
        shadowOf(contact.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MineTab.tap(contact, R.id.connectus_tv_phone);
        MineTab.clickInDialog("确定");
        assertEquals("tel:" + contact.getString(R.string.service_phone), shadowOf(contact).getNextStartedActivity().getDataString());
    }
}
