package com.valvaza.tgp.guide.custom;

import android.webkit.WebChromeClient;

/**
 * 旧版WebView页面的ChromeClient：使用默认处理（网页的alert/confirm等对话框由它弹出）
 */
public class MyWebChromeClient extends WebChromeClient {
}
