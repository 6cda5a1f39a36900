/*
 * Hosts a WebView whose page is chosen by the "webView" intent extra. onCreate reads the extras
 * and forms baseUrl from the passed path plus an account-dependent interior flag. initView then
 * installs link, finish and error handling before setUrl loads the page. For the activity page, a
 * JavaScript bridge and a chrome client are attached, and this class answers that client's
 * progress and file-picker callbacks, completing each picker request in onActivityResult. EventBus
 * messages reload the page after login or share content posted by the page, and back navigation
 * walks web history until the first entry is reached.
 */
package com.valvaza.tgp.guide.business.other;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.SystemUtils;
import com.valvaza.tgp.guide.JS.JsInterface;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.ShareBean;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.PhoneHelper;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ShareHelper;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.view.MyWebChromeClient;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseActivity implements MyWebChromeClient.ClientCallBack {


    @BindView(R.id.my_webView_back)
    ImageView myWebViewBack;
    @BindView(R.id.my_webView_title)
    TextView myWebViewTitle;
    @BindView(R.id.webView_share_iv)
    ImageView webViewShareIv;
    @BindView(R.id.my_webview)
    WebView webView;
    @BindView(R.id.webview_error)
    View errorView;
    @BindView(R.id.webview_error_refresh_tv)
    TextView webviewErrorRefreshTv;
    @BindView(R.id.webview_progressbar)
    ProgressBar webviewProgressbar;

    private String TAG = "WebView";
    /**
     * Formed once in onCreate. The activity page, the login reload and the back=index shortcut all
     * load it, and isOwnHost compares link hosts against its host.
     */
    private String baseUrl = null;
    private CookieManager cookieManager;
    /**
     * Equal to "activity", it also lets onPageFinished show the share icon.
     */
    private String content_type = null;//查看web网页类型
    private String webPath = null;//内容网址
    private String webTitle = null;//内容标题
    private String shareContent = null;//要分享的内容
    private String shareTitle = null;//分享的标题
    private String shareFsign = null;//分享出去的图片
    /**
     * Cleared by onReceivedError and set again only by the refresh button. After a failure,
     * onPageFinished therefore leaves the error view up until the user retries.
     */
    private boolean loadSucceeded = true;//判断网络是否连接判断标志
    /**
     * Request codes for the two file-chooser paths. onActivityResult uses them to decide which
     * pending callback to answer.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    /**
     * Pending single-file callback, held until onActivityResult answers it and then cleared so it
     * is answered at most once.
     */
    private ValueCallback<Uri> mUploadMsgs;
    /**
     * Pending multi-file callback, answered with a Uri array and cleared after one answer.
     */
    private ValueCallback<Uri[]> mUploadMsgForAndroid5;

    /**
     * Set to 1 for a guide account and 2 otherwise in onCreate, and then appended to baseUrl as
     * the interior parameter.
     */
    private int interior = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so onEventMainThread receives events only while
        // this screen exists.
        EventBus.getDefault().register(this);
        //查看web网页类型
        content_type = getIntent().getStringExtra("webView");
        webTitle = getIntent().getStringExtra("NetTitle");
        webPath = getIntent().getStringExtra("NetPath");
        shareContent = getIntent().getStringExtra("shareContent");
        shareFsign = getIntent().getStringExtra("shareFsign");
        shareTitle = getIntent().getStringExtra("shareTitle");

        // Example: a guide account with webPath "p?id=7" gives baseUrl "p?id=7&interior=1". The
        // "&" join expects webPath to already hold a query string.
        if (SPUtils.getAccountState() == Constants.ACCOUNT_STATE_GUIDE) {
            interior = 1;
        } else {
            interior = 2;
        }
        baseUrl = webPath+"&interior="+interior;

        // Order matters: initView's client is in place before setUrl starts the first load, and
        // setUrl's regist case then replaces that client.
        initView();
        setUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The CookieManager instance is shared across the app's WebViews, so this clears session
        // cookies for all of them, not only this page's.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();//清除webView Cookie
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Installed for every page type, though setUrl's regist case swaps in a client of its own.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    PhoneHelper.callSomeOne(WebViewActivity.this, Uri.parse(url));
                } else if (isOwnHost(url)) {
                    view.loadUrl(url);
                } else {
                    // Outside sites open in the browser, away from this page's JavaScript bridge.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "shouldOverrideUrlLoading: " + e);
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Skipped after an error, so the error view set by onReceivedError stays visible
                // instead of being hidden by a later finish.
                if (loadSucceeded) {
                    webView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                }
                // Undoes the image deferral that setUrl applies to the activity page below SDK 19,
                // so text renders first and images follow once loading ends.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
                // The share icon shows only on the activity page, and only while its current URL
                // contains back=app; every other page hides it.
                if (webView.getUrl().contains("back=app") && content_type.equals("activity")) {
                    webViewShareIv.setVisibility(View.VISIBLE);
                } else {
                    webViewShareIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Read by onPageFinished, which then leaves the failed page hidden.
                loadSucceeded = false;
                webView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时取消加载
                handler.cancel();
            }
        });
    }


    /** True for a link to the host of the page this screen opened, or of the app's server. */
    private boolean isOwnHost(String target) {
        // The host match ignores letter case, and a URI with no host part, such as an opaque
        // scheme link, gives null and returns false.
        String host = Uri.parse(target).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(baseUrl).getHost()) || host.equalsIgnoreCase(Uri.parse(Cans.url).getHost()));
    }

    @OnClick({R.id.my_webView_back, R.id.webView_share_iv, R.id.webview_error_refresh_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_webView_back://返回键
                // Unlike onBackPressed, a current URL containing back=index jumps straight to
                // baseUrl instead of stepping back through history.
                if (webView.canGoBack()){
                    WebBackForwardList back = webView.copyBackForwardList();
                    String currentUrl = webView.getUrl();
                    if (currentUrl.contains("back=index")){
                        webView.loadUrl(baseUrl);
                        return;
                    }
                    // Item 0 is the oldest history entry. When the current page equals it, going
                    // back would leave no page, so the screen closes instead.
                    String fristUrl = back.getItemAtIndex(0).getUrl();
                    if (TextUtils.equals(fristUrl, currentUrl)) {
                        finish();
                    }else {
                        webView.goBack();
                    }
                }else {
                    finish();
                }
                break;
            case R.id.webView_share_iv://分享
                // If any share extra is empty the click does nothing. The shared link is the raw
                // webPath, without the interior parameter that baseUrl adds.
                if (TextUtil.isEmpty(shareContent) || TextUtil.isEmpty(shareFsign) || TextUtil.isEmpty(shareTitle)) {
                    return;
                }
                // The picture address is the Cans.PICTURE prefix joined directly with the
                // shareFsign value.
                UMImage image = new UMImage(this, Cans.PICTURE + shareFsign);
                ShareHelper.goShare(this, webPath, shareTitle, shareContent, image);
                break;
            case R.id.webview_error_refresh_tv:
                // Reset before reloading so that the next onPageFinished can show the page again.
                loadSucceeded = true;
                setUrl();
                errorView.setVisibility(View.GONE);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setUrl() {
        if (!content_type.isEmpty()) {
            switch (content_type) {
                case "regist"://注册协议
                    webView.loadUrl(Cans.WebUrl_Register);
                    webView.getSettings().setJavaScriptEnabled(true);
                    SystemUtils.synCookies(this, baseUrl);

                    // Replaces initView's client for this page. Every link then loads in place,
                    // and the tel, outside-link, error and SSL handling installed there no longer
                    // applies.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    });
                    myWebViewTitle.setText("注册协议");
                    break;
                case "refund"://退款协议
                    webView.loadUrl(Cans.WebUrl_RefundRule);
                    myWebViewTitle.setText("退款协议");
                    break;
                case "refund_notice"://退款须知
                    // Same address as the refund case; only the title differs.
                    webView.loadUrl(Cans.WebUrl_RefundRule);
                    myWebViewTitle.setText("退款须知");
                    break;
                case "aboutus"://关于
                    myWebViewTitle.setText("关于热度旅行");
                    webView.loadUrl(Cans.WebUrl_AboutUs);
                    break;
                case "invite"://奖励规则
                    webView.loadUrl(Cans.WebUrl_Rewards);
                    myWebViewTitle.setText("奖励规则");
                    break;
                case "activity"://活动页
                    WebSettings settings = webView.getSettings();
                    // On SDK 19 and later images load with the page; below that they wait until
                    // onPageFinished turns them on.
                    if (Build.VERSION.SDK_INT >= 19) {
                        settings.setLoadsImagesAutomatically(true);
                    } else {
                        settings.setLoadsImagesAutomatically(false);
                    }

                    settings.setDatabaseEnabled(true);
                    settings.setAppCacheEnabled(true);
                    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                    settings.setJavaScriptEnabled(true);
                    settings.setAllowFileAccess(true);
                    settings.setDomStorageEnabled(true);
                    settings.setBlockNetworkImage(false);//网页加载图片
                    settings.setUseWideViewPort(true);//使用宽视口


                    webView.loadUrl(baseUrl);

                    // Exposes JsInterface to page scripts as AndroidWebView. MyWebChromeClient
                    // receives this activity as its ClientCallBack, which routes progress and
                    // picker requests to the methods below.
                    webView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
                    webView.setWebChromeClient(new MyWebChromeClient(this));

                    myWebViewTitle.setText(webTitle);
                    SystemUtils.synCookies(this, baseUrl);//同步WebView cookie
                    break;
                case "guidehelp"://帮助中心(导游端)
                    webView.loadUrl(Cans.WebUrl_GuideHelp);
                    myWebViewTitle.setText("帮助中心");
                    break;
                case "touristhelp"://帮助中心(游客端)
                    webView.loadUrl(Cans.WebUrl_TouristHelp);
                    myWebViewTitle.setText("帮助中心");
                    break;
                case "kkcoin"://金币说明
                    webView.loadUrl(Cans.WebUrl_Coin);
                    myWebViewTitle.setText("金币说明");
                    break;
                case "ser"://服务守则
                    webView.loadUrl(Cans.WebUrl_Service);
                    myWebViewTitle.setText("服务守则");
                    break;
                case "guide_cost"://费用说明
                    webView.loadUrl(Cans.WebUrl_OrderExpense);
                    myWebViewTitle.setText("费用说明");
                    break;
                case "bargain"://服务合同
                    webView.loadUrl(Cans.WebUrl_Service_Bargain);
                    myWebViewTitle.setText("服务合同");
                    break;
                case "appointnotice"://预定须知
                    webView.loadUrl(Cans.WebUrl_ReserveNotice);
                    myWebViewTitle.setText("预定须知");
                    break;

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusTypeObject eventBusTypeObject) {
        if (eventBusTypeObject != null) {
            switch (eventBusTypeObject.getMsg()) {
                case Constants.EVENTBUS_USER_LOGIN:
                    SystemUtils.synCookies(this, baseUrl);//同步WebView的cookie
                    webView.loadUrl(baseUrl);
                    webView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
                    webView.setWebChromeClient(new MyWebChromeClient(this));
                    break;
                case Constants.EVENTBUS_WEBVIEW_SHARE:
                    if (SPUtils.getIsLogin()){
                        // The event's object is cast to ShareBean. Its url is appended to
                        // Cans.url, and its fsign is appended to Cans.PICTURE for the picture.
                        ShareBean shareBean = (ShareBean) eventBusTypeObject.getObject();
                        UMImage umImage = new UMImage(this, Cans.PICTURE+shareBean.getFsign());
                        ShareHelper.goShare(this,Cans.url+shareBean.getUrl(),shareBean.getTitle(),shareBean.getSummary(),umImage);
                    }else {
                        // Without a login, the share is dropped and the login screen opens
                        // instead; a later login event reloads the page but does not resend it.
                        LoginActivity.openActivity(this);
                    }
                    break;
            }
        }
    }

    @Override
    public void fileChooserCallBack(ValueCallback<Uri> filePathCallback) {
        this.mUploadMsgs = filePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        WebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    @Override
    public void fileChooserForAndroid5CallBack(ValueCallback<Uri[]> filePathCallback) {
        this.mUploadMsgForAndroid5 = filePathCallback;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    @Override
    public void progressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            webviewProgressbar.setVisibility(View.INVISIBLE);
        } else {
            if (View.INVISIBLE == webviewProgressbar.getVisibility()) {
                webviewProgressbar.setVisibility(View.VISIBLE);
            }
            webviewProgressbar.setProgress(newProgress);
        }
    }

    /**
     * A cancelled pick or missing data yields null for the single-file callback and an empty array
     * for the multi-file callback. A request whose callback was already cleared is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == this.mUploadMsgs) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMsgs.onReceiveValue(result);
            mUploadMsgs = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMsgForAndroid5) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // Example: one picked image gives a one-element array, and a cancelled pick gives a
            // zero-length array instead of null.
            if (result != null) {
                mUploadMsgForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMsgForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMsgForAndroid5 = null;
        }
    }


    @Override
    public void onBackPressed() {
        if (webView.canGoBack()){
            WebBackForwardList back = webView.copyBackForwardList();
            String currentUrl = webView.getUrl();
            String fristUrl = back.getItemAtIndex(0).getUrl();
            if (TextUtils.equals(fristUrl, currentUrl)) {
                finish();
            }else {
                webView.goBack();
            }
        }else {
            finish();
        }
    }
}
