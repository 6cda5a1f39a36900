/*
 * Shows one play outing's detail page in a WebView and connects it to the app's sharing and
 * collect features. onCreate reads the intent extras in initData to build baseUrl, and initView
 * then configures the WebView and syncs cookies for that URL. webViewLoad loads the page, installs
 * the JavaScript bridge, and sets a client that routes links and switches between the page and an
 * error view. EventBus messages, registered in onCreate and dropped in onDestroy, let other code
 * open a share sheet or call a script in the page. Tapping the error view's refresh text reruns
 * webViewLoad.
 */
package com.valvaza.tgp.guide.business.playouting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.SystemUtils;
import com.valvaza.tgp.guide.JS.JsInterface;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayOuting;
import com.valvaza.tgp.guide.bean.ShareBean;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ShareHelper;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayViewDetailActivity extends BaseActivity {

    private String TAG = "PlayViewDetailActivity";
    @BindView(R.id.webview_error_refresh_tv)
    TextView webviewErrorRefreshTv;
    @BindView(R.id.notes_detail_webview)
    WebView mWebview;
    @BindView(R.id.notes_detail_error)
    View mErrorView;

    /**
     * Sent as the interior query parameter. It stays 2 when a PlayOuting object is passed;
     * otherwise initData picks 1 or 2.
     */
    private int interior = 2;

    private Context mContext;
    boolean isself = false;
    private PlayOuting playOuting;
    /**
     * The outing id is appended directly to this string, so it sits just before the interior
     * parameter.
     */
    private String url = Cans.url + "/view/detail/play_detail.jsp?playOutingId=";
    private String playoutingId;
    private String guideID;
    private String baseUrl;
    private int status;
    /**
     * onReceivedError clears it and onPageFinished reads it, so the error view stays up even
     * though onPageFinished also fires after a failure. webViewLoad resets it to true before each
     * load.
     */
    private boolean loadSucceeded = true;

    /**
     * Opens the page from a full PlayOuting, whose id and guide id initData reads; no isself extra
     * is sent.
     */
    public static void openActivity(Activity context, PlayOuting playOuting) {
        Intent intent = new Intent(context, PlayViewDetailActivity.class);
        intent.putExtra("playouting", playOuting);
        context.startActivity(intent);
    }

    /**
     * No isself extra is sent, so initData reads false.
     */
    public static void openActivity(Activity context, String guideId, String playoutingId) {
        Intent intent = new Intent(context, PlayViewDetailActivity.class);
        intent.putExtra("guideId", guideId);
        intent.putExtra("playouting_id", playoutingId);
        context.startActivity(intent);
    }

    /**
     * A null isself is sent as false.
     */
    public static void openActivity(Activity context, String guideId, String playoutingId, Boolean isself) {
        Intent intent = new Intent(context, PlayViewDetailActivity.class);
        intent.putExtra("guideId", guideId);
        intent.putExtra("playouting_id", playoutingId);
        intent.putExtra("isself", isself != null && isself);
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
        // A parcelable PlayOuting takes precedence; the string extras are read only when it is
        // absent.
        playOuting = getIntent().getParcelableExtra("playouting");
        if (playOuting != null) {
            playoutingId = playOuting.getId();
            guideID = playOuting.getGuideId();
        } else {
            playoutingId = getIntent().getStringExtra("playouting_id");
            guideID = getIntent().getStringExtra("guideId");
            if (guideID == null) {
                // A missing guide id becomes an empty string before it is passed to JsInterface.
                guideID = "";
            }
            isself = getIntent().getBooleanExtra("isself", false);
            // Example: a non-guide state with isself false gives interior 2. Either the guide
            // state or isself true gives 1, so the URL ends in "&interior=1".
            if (!SPUtils.isGuideState() && !isself) {
                interior = 2;
            } else {
                interior = 1;
            }
        }

        // This must run before initView, which syncs cookies for baseUrl.
        baseUrl = url + playoutingId + "&interior=" + interior;
    }

    private void initView() {
        mErrorView.setVisibility(View.GONE);
        // 把缓存模式设为不缓存
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setBlockNetworkImage(false);
        // Copies cookies for baseUrl into the WebView before webViewLoad makes the first request.
        SystemUtils.synCookies(this, baseUrl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusTypeObject event) {
        // Only the two message codes below are handled; any other code matches no case.
        if (event != null) {
            switch (event.getMsg()) {
                case Constants.EVENTBUS_WEBVIEW_SHARE: {
                    ShareBean shareBean = (ShareBean) event.getObject();
                    UMImage image = new UMImage(this, Cans.PICTURE + shareBean.getFsign());
                    String content = shareBean.getSummary();
                    // An empty summary is replaced with a single space; a null summary is passed
                    // on unchanged.
                    if (content != null && content.length() == 0) {
                        content = " ";
                    }
                    ShareHelper.goShare(this, Cans.url + shareBean.getUrl(), shareBean.getTitle(), content, image);
                    break;
                }
                case Constants.EVENTBUS_COLLECT_PLAYOUTING_LOAD: {
                    // Calls the page's own play_detail.isCollect function inside the loaded page.
                    mWebview.loadUrl("javascript:play_detail.isCollect()");
                    break;
                }
            }
        }
    }


    private void webViewLoad() {
        loadSucceeded = true;
        // Rebuilt on each call, so a refresh uses the current id and interior.
        baseUrl = url + playoutingId + "&interior=" + interior;
        mWebview.loadUrl(baseUrl);
        // Exposes JsInterface to page scripts under the name AndroidWebView, giving it this
        // activity, the guide id and the outing id.
        mWebview.addJavascriptInterface(new JsInterface(PlayViewDetailActivity.this, guideID, playoutingId), "AndroidWebView");
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the same host as Cans.url over http or https load in this WebView; all
                // others go to openExternally. Returning true means the WebView never navigates on
                // its own.
                if (isAppUrl(url)) {
                    view.loadUrl(url);
                } else {
                    openExternally(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The flag set by onReceivedError decides which view shows, since this callback
                // runs after failed loads as well.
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
                loadSucceeded = false;
                mWebview.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
            }
        });
    }


    private boolean isAppUrl(String target) {
        if (target == null) {
            return false;
        }
        Uri base = Uri.parse(Cans.url);
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return base.getHost() != null && host != null && base.getHost().equalsIgnoreCase(host)
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
    }

    private void openExternally(String target) {
        if (target == null) {
            return;
        }
        Uri uri = Uri.parse(target);
        // Links with no scheme, file links and javascript links are dropped rather than handed to
        // another app.
        if (uri.getScheme() == null || "file".equalsIgnoreCase(uri.getScheme())
                || "javascript".equalsIgnoreCase(uri.getScheme())) {
            return;
        }
        try {
            // Any other scheme, such as tel or mailto, goes to whatever app handles ACTION_VIEW.
            // If no app can handle it, the exception is caught and nothing happens.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // no application available to handle this link
        }
    }

    @OnClick(R.id.webview_error_refresh_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.webview_error_refresh_tv:
                // Retries the whole load, including resetting loadSucceeded and reinstalling the
                // client.
                webViewLoad();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and closes the activity only when no history is
        // left.
        if (mWebview.canGoBack())
            mWebview.goBack();
        else
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
}
