package com.valvaza.tgp.guide;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博分享回调的activity，继承WBShareCallBackActivity来处理分享后的回调。
 */

public class WBShareActivity extends WBShareCallBackActivity {}
