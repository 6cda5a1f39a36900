package com.valvaza.tgp.guide.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信——分享接口
 */
public class WXEntryActivity extends WXCallbackActivity {
}
