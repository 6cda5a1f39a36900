/*
 * Shows a web page chosen by the "webView" type extra and sets the title bar to match. onCreate
 * reads that type plus the NetTitle and NetPath extras, initView binds the views and a
 * MyWebChromeClient, and setUrl then loads the page. Only the "activity" type loads NetPath; the
 * other handled types load fixed Cans addresses.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.custom.MyWebChromeClient;
import com.valvaza.tgp.guide.ui.BaseActivity;

/**
 * 注册协议、退款协议、邀请、帮助中心
 */
public class WebViewActivity extends BaseActivity {

    //页面类型
    private final String reg = "reg";
    private final String ref = "ref";
    private final String pay = "pay";
    private final String invite = "invite";
    private final String aboutkk = "aboutkk";
    private final String help = "help";
    private String testUrl = "http://203.0.113.10:8080/app/view/detail/detail.html";

    private WebView webView;
    private ImageView iv_back;
    private TextView tv_title;
    String webViewType = null;

    /**
     * Page address passed in by the caller; setUrl loads it only for the "activity" type.
     */
    String netPath = null;
    String netTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        webViewType = intent.getStringExtra("webView");
        netTitle = intent.getStringExtra("NetTitle");
        netPath = intent.getStringExtra("NetPath");
        initView();
        // setUrl must follow initView because it uses webView and tv_title, which are null until
        // bound.
        setUrl();
    }

    //根据代码加载url
    private void setUrl() {
        // An empty type, or one matching no branch, loads nothing and leaves the title unset.
        if (!webViewType.isEmpty()) {
            if (webViewType.equals(reg)) {
                webView.loadUrl(Cans.RegisterPro);
                // JavaScript is turned on only for the registration page; the other pages load
                // with the WebView defaults.
                webView.getSettings().setJavaScriptEnabled(true);
                // Loading each clicked link in this same WebView and returning true keeps
                // navigation inside the screen instead of passing the link to another app.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                tv_title.setText("注册协议");
            } else if (webViewType.equals(ref)) {
                webView.loadUrl(Cans.RefundRule);
                tv_title.setText("退款协议");
            } else if (webViewType.equals(aboutkk)) {
                webView.loadUrl(Cans.AboutUs);
                tv_title.setText("关于示例旅行");
            } else if (webViewType.equals(invite)) {
                webView.loadUrl(Cans.RewardRule);
                tv_title.setText("奖励规则");
            } else if (webViewType.equals("activity")) {
                // Loads whatever NetPath the caller supplied, with the fixed title "活动".
                webView.loadUrl(netPath);
                tv_title.setText("活动");
            }else if (webViewType.equals(help)) {
                webView.loadUrl(Cans.HelpCenter);
                tv_title.setText("帮助中心");
            }
        }
    }

    /**
     * Binds the views and sets the Chrome client before any page loads, and makes the back icon
     * close the screen.
     */
    private void initView() {
        webView = (WebView) findViewById(R.id.my_webview);
        MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(myWebChromeClient);
        iv_back = (ImageView) findViewById(R.id.my_webView_back);
        tv_title = (TextView) findViewById(R.id.my_webView_title);
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
