/*
 * Stand-in for Umeng share's WeChat module (not served here): the screen WeChat answers to. There is
 * no WeChat app here, so no answer ever arrives by itself; the screen closes once onResp has an answer.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXCallbackActivity extends Activity {

    public void onResp(BaseResp resp) {
        finish();
    }
}
