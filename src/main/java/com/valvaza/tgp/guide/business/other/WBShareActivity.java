package com.valvaza.tgp.guide.business.other;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博调用回调
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
