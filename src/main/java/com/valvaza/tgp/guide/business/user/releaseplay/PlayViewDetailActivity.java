/*
 * Shows a play-outing detail page in a WebView. The page address is built from Cans.url, a fixed
 * path, the outing id and an "interior" flag. onCreate runs initData first because initView and
 * webViewLoad both use playoutingId and interior. initView sets the stored cookie for that exact
 * address before loading. webViewLoad exposes JsInterface to the page as "AndroidWebView", keeps
 * same-host http(s) links in the WebView and hands other links to an ACTION_VIEW intent. On a load
 * error it swaps in an error view whose refresh text reloads the page. While the activity lives it
 * is registered with EventBus, and message 1020 triggers a share.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.JS.JsInterface;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayOuting;
import com.valvaza.tgp.guide.bean.ShareBean;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ShareHelper;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayViewDetailActivity extends BaseActivity {
    @BindView(R.id.notes_detail_webview)
    WebView mWebview;
    @BindView(R.id.webview_error_refresh_tv)
    TextView webviewErrorRefreshTv;
    @BindView(R.id.notes_detail_error)
    View mErrorView;
    private String TAG = "PlayViewDetailActivity";
    private PlayOuting playOuting;
    private Context mContext;
    private String guideID;
    private String playoutingId;
    /**
     * This stays 2 when a PlayOuting object is passed; only the id-string entry sets it to 1 when
     * SPUtils.isGuideState() is true.
     */
    private int interior=2;
    /**
     * The base ends in "playOutingId=", so the id and "&interior=" are appended. For id "42" and
     * interior 2 the result is ...play_detail.jsp?playOutingId=42&interior=2.
     */
    String url = Cans.url + "/view/detail/play_detail.jsp?playOutingId=";
    private int status;

    /**
     * Entry point with a full Parcelable outing; initData reads the id and guide id from it.
     */
    public static void openActivity(Activity context, PlayOuting playOuting) {
        Intent intent = new Intent(context, PlayViewDetailActivity.class);
        intent.putExtra("playouting", playOuting);
        context.startActivity(intent);
    }

    /**
     * Entry point with id strings only; initData then also decides interior from the guide state.
     */
    public static void openActivity(Activity context, String guideID, String playoutingId) {
        Intent intent = new Intent(context, PlayViewDetailActivity.class);
        intent.putExtra("guideId", guideID);
        intent.putExtra("playouting_id", playoutingId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playouting_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        initData();
        initView();
        webViewLoad();
    }




    private void initData() {
        playOuting = (PlayOuting) getIntent().getParcelableExtra("playouting");
        if (playOuting != null) {
            playoutingId = playOuting.getId();
            guideID = playOuting.getGuideId();
        } else {
            playoutingId = getIntent().getStringExtra("playouting_id");
            guideID = getIntent().getStringExtra("guideId");
            // Only this path defaults the guide id to ""; the parcel path keeps whatever
            // getGuideId returns.
            if (guideID == null) guideID = "";
            interior=SPUtils.isGuideState()?1:2;
        }
    }

    private void initView() {
        mErrorView.setVisibility(View.GONE);
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebSettings set = mWebview.getSettings();
        set.setJavaScriptEnabled(true);// 支持js
        set.setAllowFileAccess(true); //设置允许访问文件数据
        set.setDomStorageEnabled(true);
        set.setBlockNetworkImage(false);
        // Session cookies are removed before the stored cookie is set, and sync is called
        // afterwards. The cookie is set for the same address that webViewLoad requests, including
        // the interior flag.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String cookie = SPUtils.getCookie();
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url+playoutingId+"&interior="+interior, cookie);
        CookieSyncManager.getInstance().sync();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusTypeObject eventBusTypeObject) {
        if (eventBusTypeObject != null) {
            switch (eventBusTypeObject.getMsg()) {
                // Message 1020 carries a ShareBean. The image address is Cans.PICTURE plus fsign,
                // and the link is Cans.url plus the bean's relative url.
                case 1020:
                    ShareBean shareBean = (ShareBean) eventBusTypeObject.getObject();
                    UMImage image = new UMImage(this, Cans.PICTURE + shareBean.getFsign());
                    ShareHelper.goShare(this, Cans.url + shareBean.getUrl(), shareBean.getTitle(), shareBean.getSummary(), image);
                    break;
            }
        }
    }

    /**
     * webViewLoad sets this to true for each load and onReceivedError clears it; onPageFinished
     * then reads it to choose between the page and the error view.
     */
    private boolean loadSucceeded = true;

    private void webViewLoad() {
        loadSucceeded = true;
        mWebview.loadUrl(url +playoutingId+"&interior="+interior);
        //将javascrip注入webview 对象，H5可以直接调用android代码
        mWebview.addJavascriptInterface(new JsInterface(this, guideID, playoutingId), "AndroidWebView");
        mWebview.setWebViewClient(new WebViewClient() {
            // 重写此方法: 表示, 本站的超链接都在WebView中加载, 其他链接交给默认的浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isAppPage(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        // If no app can open the link, the exception is printed and the link is
                        // ignored.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true stops the WebView from navigating on its own; same-host pages are
                // loaded explicitly above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadSucceeded) {
                    mWebview.setVisibility(View.VISIBLE);
                    mErrorView.setVisibility(View.GONE);
                } else {
                    mWebview.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A failed load still reaches onPageFinished, and the cleared flag there keeps the
                // error view visible instead of the blank page.
                loadSucceeded = false;
                mWebview.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
            }
        });
    }


    private boolean isAppPage(String target) {
        if (target == null) return false;
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String baseHost = Uri.parse(Cans.url).getHost();
        return host != null && baseHost != null && host.equalsIgnoreCase(baseHost)
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
    }

    @OnClick(R.id.webview_error_refresh_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.webview_error_refresh_tv:
                // Reloading goes through webViewLoad, which resets the success flag and installs
                // the interface and client again.
                webViewLoad();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and closes the screen only when there is none.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so events stop reaching this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
