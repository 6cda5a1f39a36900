/*
 * Shows one note's detail page in a WebView, loaded from a base URL plus outlineId, with back,
 * share and edit buttons. onCreate reads the guideId cookie and the guideId and outlineId extras,
 * and initView shows the edit button only when the two ids match. initView also starts a request
 * for the note's isHaveRelation flag, then sets up the WebView and decides which links stay inside
 * it. The flag is kept in a field and passed to the edit screen from onClick. Back steps through
 * web history first and leaves the screen only when there is none.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.JS.JsInterface;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.SGCookie;
import com.valvaza.tgp.guide.utils.ShareHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 类名：足迹详情页
 */
public class NotesDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView notes_Detail_Edit, notes_Detail_Back, notes_Detail_Share;
    private WebView notes_Detail_WebView;
    private int count = 2;
    private String outlineId = null;//获取从上一个页面传过来的outlineId
    private String guideId = null;
    /**
     * guideID comes from the launching intent and guideId from the stored cookie; only whether
     * they are equal matters here.
     */
    private String guideID = null;
    private Context mContext;
    private int HaveRelation = 1;
    /**
     * Holds 0 until the request in initView succeeds, so tapping edit before then passes 0 to the
     * edit screen.
     */
    private int is_haveRelation;
    /**
     * Base address. Appending outlineId gives both the page that is loaded and the link that is
     * shared, and its scheme, host and port decide which links stay inside the WebView.
     */
    String url = "http://203.0.113.8:8080/valvaza/view/detail/detail.jsp?id=";
    private String TAG = "NotesDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_detail);
        mContext = this;
        guideId = new SGCookie(this).getCookie("guideId");
        Intent intent = getIntent();
        guideID = intent.getStringExtra("guideId");
        outlineId = intent.getStringExtra("outlineId");
        initView();
    }

    /**
     * setOnScrollChangeListener, used below, exists from API level 23, which this annotation
     * declares for the method.
     */
    @TargetApi(23)
    private void initView() {

        notes_Detail_Edit = (ImageView) findViewById(R.id.notes_detail_edit);
        notes_Detail_Back = (ImageView) findViewById(R.id.notes_detail_back);
        notes_Detail_Share = (ImageView) findViewById(R.id.notes_detail_share);

        notes_Detail_WebView = (WebView) findViewById(R.id.notes_detail_webview);


        notes_Detail_WebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });

        // The edit button is made visible only when the id from the intent equals the id in the
        // cookie.
        if(guideID.equals(guideId)){
            notes_Detail_Edit.setVisibility(View.VISIBLE);
            notes_Detail_Edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NotesEditActivity.class);
                    intent.putExtra("outlineId",outlineId);
                    startActivity(intent);
                }
            });
        }
        //获取是否有关联
        NetUtils.Get(Cans.NotesDetail + outlineId, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    is_haveRelation = object.getInt("isHaveRelation");
                } catch (JSONException e) {
                    e.printStackTrace();
                    is_haveRelation = 1; // the edit screen's own default when the value is unknown
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


        notes_Detail_WebView.loadUrl(url + outlineId);

        WebSettings webSetting = notes_Detail_WebView.getSettings();
        webSetting.setJavaScriptEnabled(true);//设置支持js
        notes_Detail_WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不加载缓存内容
        webSetting.setAllowFileAccess(true);
        webSetting.setDomStorageEnabled(true);//启用DOM存储
        webSetting.setBlockNetworkImage(false);
        webSetting.setBlockNetworkLoads(false);
        // Page scripts reach this object under the name AndroidWebView; it is given guideID and
        // outlineId and relies on the JavaScript support enabled above.
        notes_Detail_WebView.addJavascriptInterface(new JsInterface(mContext, guideID, outlineId), "AndroidWebView");

        notes_Detail_WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means the WebView never navigates on its own.
                // Same-origin links are loaded here, and any other link goes to another app
                // through ACTION_VIEW; if no app can handle it, the error is logged and nothing
                // opens.
                if (isDetailOrigin(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "shouldOverrideUrlLoading: " + e);
                    }
                }
                return true;

            }
        });

        notes_Detail_Back.setOnClickListener(this);
        // This replaces the anonymous edit listener set above, so edit taps go through onClick,
        // which also passes guideId and isHaveRelation.
        notes_Detail_Edit.setOnClickListener(this);
        notes_Detail_Share.setOnClickListener(this);
        Log.e(TAG, "initView: NotesDetailActivity" + notes_Detail_WebView.getUrl());
    }

    /**
     * Example: a link on the same host and port 8080 matches; the same host with no port gives
     * getPort() of -1 and does not match. A null target returns false.
     */
    private boolean isDetailOrigin(String target) {
        if (target == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri uri = Uri.parse(target);
        return base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getPort() == uri.getPort();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.notes_detail_edit:

                intent.setClass(this, NotesEditActivity.class);
                intent.putExtra("guideId",guideID);
                intent.putExtra("outlineId", outlineId);
                intent.putExtra("isHaveRelation", is_haveRelation);
                startActivity(intent);
                break;
            case R.id.notes_detail_back:

                // Same rule as onBackPressed: go back in web history while there is any, otherwise
                // close the screen.
                if (notes_Detail_WebView.canGoBack()) {
                    notes_Detail_WebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.notes_detail_share:
                // Shares the URL built at load time, not the page the WebView may have navigated
                // to since.
                ShareHelper.goShare(this,url + outlineId, "可可易游","生活不止眼前的苟且还有代码和远方");
                break;
            default:
                break;
        }

    }


    @Override
    public void onBackPressed() {
        if (notes_Detail_WebView.canGoBack()) {
            notes_Detail_WebView.goBack();
        } else {
            finish();
        }
    }
}
