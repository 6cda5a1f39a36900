/*
 * Shows one travel note's detail page in a WebView, with toolbar buttons to go back, share,
 * collect and edit. onCreate reads the note's identity either from a parcelable TravelNote or from
 * separate extras. It then runs initView (edit button and collect icon), initWebView (settings and
 * cookies) and webViewLoad (page load, JavaScript bridge and link routing), in that order. The
 * field isHaveRelation, where 2 means collected, is flipped by the collect button and then
 * overwritten by the server reply. EventBus is registered in onCreate and unregistered in
 * onDestroy, and a note-delete event closes the screen.
 */
package com.valvaza.tgp.guide.business.travelnotes;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.ClickUtils;
import com.solvimex.baselib.utils.SystemUtils;
import com.valvaza.tgp.guide.JS.JsInterface;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.TravelNote;
import com.valvaza.tgp.guide.bean.response.CollectResponse;
import com.valvaza.tgp.guide.bean.response.NoteShareResponse;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.business.travelnotes.release.NotesEditActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ShareHelper;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 游记详情界面
 */

public class NotesDetailActivity extends BaseActivity {
    private String TAG = "NotesDetailActivity";

    @BindView(R.id.notes_detail_back_iv)
    ImageView notesDetailBackIv;
    @BindView(R.id.notes_detail_share_iv)
    ImageView notesDetailShareIv;
    @BindView(R.id.notes_detail_collect_iv)
    ImageView notesDetailCollectIv;
    @BindView(R.id.notes_detail_edit_iv)
    ImageView notesDetailEditIv;
    @BindView(R.id.notes_detail_webview)
    WebView mWebview;
    @BindView(R.id.notes_detail_error)
    View mErrorView;
    @BindView(R.id.webview_error_refresh_tv)
    TextView webviewErrorRefreshTv;

    private TravelNote travelNote;
    private Context mContext;

    /**
     * Compared with Constants.NOTE_STATUS_EIDT in initView to decide whether the edit button is
     * shown.
     */
    private int status;
    private String guideID;
    private String outlineId;
    /**
     * Starts as an empty string, and only the TravelNote launch path replaces it.
     */
    private String createUid = "";
    /**
     * Comes from the TravelNote, from the intent extra (default 1), or from the collect reply, and
     * is passed on to the edit screen.
     */
    private int isHaveRelation = 0;//2已收藏
    /**
     * Passed to JsInterface; the id-based openActivity always sets it to
     * Constants.REMOTE_USERTYPE_GUIDE.
     */
    private int usertype;

    /**
     * The outlineId is appended to this, so outlineId "17" gives Cans.url +
     * "/view/detail/detail.jsp?id=17", used for loading and for the cookie sync.
     */
    String url = Cans.url + "/view/detail/detail.jsp?id=";

    /**
     * Starts true; onReceivedError clears it, onPageFinished reads it to pick the web or error
     * view, and the refresh button resets it before reloading.
     */
    private boolean loadSucceeded = true;
    /**
     * Defaults to false when the launching intent carries no such extra.
     */
    private boolean isMineNote;

    /**
     * Launch with only a note: onCreate reads every field from it, and isMineNote stays false.
     */
    public static void openActivity(Activity context, TravelNote travelNote) {
        Intent intent = new Intent(context, NotesDetailActivity.class);
        intent.putExtra("travelnote", travelNote);
        context.startActivity(intent);
    }

    public static void openActivity(Activity context, TravelNote travelNote, boolean isMineNote) {
        Intent intent = new Intent(context, NotesDetailActivity.class);
        intent.putExtra("travelnote", travelNote);
        intent.putExtra("isMineNote", isMineNote);
        context.startActivity(intent);
    }


    /**
     * Launch by ids alone: no status extra is sent, so onCreate falls back to status 2.
     */
    public static void openActivity(Activity context, String guideId, String outlineId, int isHaveRelation) {
        Intent intent = new Intent(context, NotesDetailActivity.class);
        intent.putExtra("guideId", guideId);
        intent.putExtra("outlineId", outlineId);
        intent.putExtra("isHaveRelation", isHaveRelation);
        intent.putExtra("utype", Constants.REMOTE_USERTYPE_GUIDE);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;


        // There are two ways to launch this screen. When a TravelNote is passed, every field is
        // read from it. Otherwise they come from separate extras, with isHaveRelation defaulting
        // to 1 and status to 2.
        travelNote = (TravelNote) getIntent().getParcelableExtra("travelnote");
        isMineNote = getIntent().getBooleanExtra("isMineNote", false);

        if (travelNote != null) {
            guideID = travelNote.getGuideId();
            outlineId = travelNote.getOutlineId();
            status = travelNote.getStatus();
            createUid = travelNote.getCreateUid();
            isHaveRelation = travelNote.getIsHaveRelation();
            usertype = travelNote.getUtype();
        } else {
            guideID = getIntent().getStringExtra("guideId");
            outlineId = getIntent().getStringExtra("outlineId");
            isHaveRelation = getIntent().getIntExtra("isHaveRelation", 1);
            usertype = getIntent().getIntExtra("utype", 0);
            status = getIntent().getIntExtra("status", 2);
        }

        // Must run in this order: initView needs the fields read above, and initWebView syncs
        // cookies for the page URL before webViewLoad requests it.
        initView();
        initWebView();
        webViewLoad();

    }

    /**
     * Shows the edit button only when the note belongs to the stored user and its status is
     * NOTE_STATUS_EIDT. Notes without a guideID are matched on the stored "createUid"; the others
     * on the stored "guideId". When the ids differ, visibility is left as the layout sets it.
     */
    private void initView() {
        if (TextUtil.isEmpty(guideID)) {
            String userUid = (String) SPUtils.get("createUid", "");
            if (createUid.equals(userUid)) {
                if (status == Constants.NOTE_STATUS_EIDT) {
                    notesDetailEditIv.setVisibility(View.VISIBLE);
                } else {
                    notesDetailEditIv.setVisibility(View.GONE);
                }
            }
        } else {
            String userGuideId = (String) SPUtils.get("guideId", "");
            if (guideID.equals(userGuideId)) {
                if (status == Constants.NOTE_STATUS_EIDT) {
                    notesDetailEditIv.setVisibility(View.VISIBLE);
                } else {
                    notesDetailEditIv.setVisibility(View.GONE);
                }
            }
        }

        // Only 2 shows the collected icon; any other value, including 0 and 1, shows the plain
        // one.
        if (isHaveRelation == 2) {
            notesDetailCollectIv.setImageResource(R.drawable.shoucang_2);
        } else {
            notesDetailCollectIv.setImageResource(R.drawable.shoucang);
        }

    }

    private void initWebView() {
        // With no cache, every load, including each one from onResume, fetches the page from the
        // network.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        WebSettings webSettings = mWebview.getSettings();
        /**
         * 设置是否支持js。网页支持js，则project也必须支持js，才能调用js定义的方法
         **/
        webSettings.setJavaScriptEnabled(true);

        /**
         * 设置是否允许加载本地文件
         * 若不支持本地文件加载，app端可能会把  file://  当做javascript的协议头，对a标签跳转等uri做处理。
         * 这就导致web本地的html相互跳转出现问题。
         **/
        webSettings.setAllowFileAccess(true);

        /*开启DOM storage API 功能*/
        webSettings.setDomStorageEnabled(true);
        /*true表示阻滞加载网络图片*/
        webSettings.setBlockNetworkImage(false);

        // 同步url到cookie
        SystemUtils.synCookies(this, url + outlineId);
    }

    /**
     * Runs from onCreate and from the refresh button. It hides the error view and loads the page.
     * It then registers JsInterface under the name "AndroidWebView" for page scripts, and installs
     * a client that routes links and switches between the page and the error view.
     */
    private void webViewLoad() {
        mErrorView.setVisibility(View.GONE);
        mWebview.loadUrl(url + outlineId);

        mWebview.addJavascriptInterface(new JsInterface(this, guideID, outlineId, createUid, usertype), "AndroidWebView");
        //设置Web视图
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String url) {
                // Links on the same site stay inside the WebView; any other URL is handed to an
                // external app through ACTION_VIEW, and it is silently dropped when no app can
                // open it. Returning true stops the WebView from also loading the URL itself.
                if (isSiteUrl(url)) {
                    v.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // 无可处理该链接的应用
                    }
                }
                return true;
            }

            //页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                // This callback also fires after a failed load, so the flag set in onReceivedError
                // decides which view stays visible.
                if (loadSucceeded) {
                    mWebview.setVisibility(View.VISIBLE);
                    mErrorView.setVisibility(View.GONE);
                } else {
                    mWebview.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                }

            }

            //页面加载错误
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Clearing the flag here keeps the error view showing when onPageFinished runs
                // next.
                loadSucceeded = false;
                mWebview.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);

            }

        });
    }

    /**
     * Matches scheme and host case-insensitively and the port exactly, and a null target counts as
     * off-site. For example, if Cans.url has no explicit port, getPort gives -1, so a target that
     * spells out its port does not match.
     */
    private boolean isSiteUrl(String target) {
        if (target == null) {
            return false;
        }
        Uri base = Uri.parse(String.valueOf(Cans.url));
        Uri uri = Uri.parse(target);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getPort() == uri.getPort();
    }

    @OnClick({R.id.notes_detail_back_iv, R.id.notes_detail_share_iv, R.id.notes_detail_collect_iv, R.id.notes_detail_edit_iv, R.id.webview_error_refresh_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notes_detail_back_iv:
                // Steps back through WebView history before closing the screen, the same as
                // onBackPressed.
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    finish();
                }

                break;
            case R.id.notes_detail_share_iv:
                getShareData();

                break;
            case R.id.notes_detail_collect_iv:
                // The icon and isHaveRelation change before the request is sent, and a failed
                // request leaves them changed. Any value other than 2, including 0, takes the
                // first branch, and only the value 2 takes the second.
                if (SPUtils.getIsLogin()) {
                    if (isHaveRelation != 2) {
                        notesDetailCollectIv.setImageResource(R.drawable.shoucang_2);
                        isHaveRelation = 2;
                        setCollect(outlineId, "2");
                    } else {
                        isHaveRelation = 1;
                        notesDetailCollectIv.setImageResource(R.drawable.shoucang);
                        setCollect(outlineId, "2");
                    }
                } else {
                    LoginActivity.openActivity(this);
                }
                break;
            case R.id.notes_detail_edit_iv:
                if (SPUtils.getIsLogin()) {
                    // The double-click guard keeps a quick second tap from opening the edit screen
                    // twice.
                    if (!ClickUtils.isDoubleClick()) {
                        NotesEditActivity.openActivity(this, guideID, outlineId, isHaveRelation);
                    }
                } else {
                    LoginActivity.openActivity(this);
                }
                break;
            case R.id.webview_error_refresh_tv:
                // The flag must be reset before reloading, or onPageFinished would keep showing
                // the error view even after a good load.
                loadSucceeded = true;
                webViewLoad();
                break;
            default:
                break;
        }
    }

    /**
     * 获取分享数据
     */
    private void getShareData() {
        // Fetches share data for this outlineId on the IO thread and handles the reply on the main
        // thread. The image address is Cans.PICTURE plus the returned fsign, and the shared link
        // is Cans.url plus the returned relative url.
        BaseObserver<NoteShareResponse> shareDataObserver = new BaseObserver<NoteShareResponse>() {
            @Override
            public void onErrorResponse(NoteShareResponse shareResponse) {
                ToastUtils.showMsg(NotesDetailActivity.this, "网络连接失败");
            }

            @Override
            public void onNextResponse(NoteShareResponse shareResponse) {
                UMImage image = new UMImage(mContext, Cans.PICTURE + shareResponse.getShare().getFsign());
                ShareHelper.goShare(NotesDetailActivity.this, Cans.url + shareResponse.getShare().getUrl(), shareResponse.getShare().getTitle(), shareResponse.getShare().getSummary(), image);
            }

        };
        NetManager.getTravelNoteApi()
                .getShareData(outlineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shareDataObserver);
    }

    /**
     * 收藏
     *
     * @param id   游记id
     * @param type 类型
     */
    private void setCollect(String id, String type) {
        // Sends the collect request off the main thread and applies the reply on it. On failure it
        // only shows a toast, so the icon and isHaveRelation keep whatever the click set.
        BaseObserver<CollectResponse> collectObserver = new BaseObserver<CollectResponse>() {
            @Override
            public void onErrorResponse(CollectResponse listResponse) {
                ToastUtils.showMsg(NotesDetailActivity.this, "网络连接失败");
            }

            @Override
            public void onNextResponse(CollectResponse listResponse) {
                // Tells other EventBus subscribers to reload their collected-note data before the
                // local state is updated.
                EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_COLLECT_NOTE_LOAD, ""));

                // The icon and the local value are set again from the isHaveRelation the server
                // returns, where 2 means collected.
                isHaveRelation = listResponse.getIsHaveRelation();
                if (listResponse.getIsHaveRelation() == 2) {
                    notesDetailCollectIv.setImageResource(R.drawable.shoucang_2);
                    ToastUtils.showMsg(NotesDetailActivity.this, "已收藏");
                } else {
                    notesDetailCollectIv.setImageResource(R.drawable.shoucang);
                    ToastUtils.showMsg(NotesDetailActivity.this, "已取消收藏");
                }
            }

        };
        NetManager.getUserApi()
                .setCollect(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(collectObserver);

    }

    /**
     * Handled on the main thread with priority 1. Only EVENTBUS_NOTE_DELETE is acted on, closing
     * this screen; every other message is ignored.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusObject) {
        switch (eventBusObject.getMsg()) {
            case Constants.EVENTBUS_NOTE_DELETE:
                finish();
                break;
            default:
                break;

        }


    }

    @Override
    public void onBackPressed() {
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs right after onCreate and again each time the screen returns to the front, for
        // example after the edit screen closes, so the page shows fresh content.
        mWebview.loadUrl(url + outlineId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a finished screen no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
