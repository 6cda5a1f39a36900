/*
 * Checks the security API's login against a fresh backend: the phone 13800000001 with password
 * pass1234 returns code 6006 with uid 1001, its nickname and its chat id, while a wrong password
 * returns 6007 with its error message.
 */
package com.valvaza.tgp.guide.net;

import static org.junit.Assert.assertEquals;

import com.valvaza.tgp.guide.Backend;
import com.valvaza.tgp.guide.bean.UserInfoResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurityApiTest {

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
    }

    @Test
    public void loginReturnsTheSeededUserOrTheRefusal() {
        // toBlocking().first() blocks until the first response arrives, so the asserts read the
        // real answer instead of racing the request.
        UserInfoResponse user = NetManager.getSecurityApi().login("13800000001", "pass1234", true).toBlocking().first();
        assertEquals("6006", user.getReturnCode());
        assertEquals("1001", user.getUid());
        assertEquals("小游", user.getNickname());
        assertEquals("im13800000001", user.getBaichuanId());

        UserInfoResponse refused = NetManager.getSecurityApi().login("13800000001", "wrong", true).toBlocking().first();
        assertEquals("6007", refused.getReturnCode());
        assertEquals("用户名或密码错误", refused.getMessage());
    }
}
