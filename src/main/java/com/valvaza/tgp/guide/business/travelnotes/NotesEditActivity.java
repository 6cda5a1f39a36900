/*
 * Hosts a screen for editing one travel-note outline, identified by the outlineId extra. A
 * server-rendered edit page runs in a WebView, with native header controls around it: cover image,
 * title, up to three tag labels, and delete, add and end actions. Every onResume reloads the page
 * and fetches the outline detail, so changes made in the cover or title screens show up on return.
 * The page calls back through a JsInterface that holds the handler, and its messages drive page
 * functions. Tag edits go through a popup grid, whose submit posts the selection and then fetches
 * the detail again.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.viewlib.iosaleart.AlertView;
import com.solvimex.viewlib.iosaleart.OnItemClickListener;
import com.valvaza.tgp.guide.JS.JsInterface;
import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.NotesDetailBean;
import com.valvaza.tgp.guide.bean.NotesLabel;
import com.valvaza.tgp.guide.bean.response.NotesLabelResponse;
import com.valvaza.tgp.guide.business.search.SearchLabelAdapterOld;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.wheel.ScreenInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class NotesEditActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = NotesEditActivity.class.getSimpleName();

    private Context mContext;

    /**
     * Identifies the outline in every request and in the page URL; it is read once from the intent
     * and never changed.
     */
    private String outlineId;
    /**
     * guideId and is_haveRelation start from the intent and are replaced by the values in each
     * detail response; finishFootmark passes them to NotesDetailActivity.
     */
    private String guideId;
    private int is_haveRelation;

    /**
     * Tags from the last detail response; cleared before each fetch and handed to the adapter so
     * the popup grid shows them as checked.
     */
    private List<NotesDetailBean.TagsBean> tag_list = new ArrayList<>();
    //标签列表数据
    private List<NotesLabel> label_List = new ArrayList<>();
    /**
     * Created once in onCreate over label_List and reused by every popup, so selection state kept
     * in the adapter outlives a dismissed popup.
     */
    private SearchLabelAdapterOld adapter;

    private WebView notes_Edit_WebView;
    private ImageView notes_Edit_Back;
    private ImageView notes_Edit_Del;
    private TextView notes_Edit_XiuGai;
    private TextView notes_Edit_Title;
    private TextView notes_Edit_BianJi;
    private ImageView notes_Edit_HImg;
    private TextView notes_Edit_Bq1;
    private TextView notes_Edit_Bq2;
    private TextView notes_Edit_Bq3;
    private TextView notes_Edit_Add;
    private TextView notes_Edit_End;
    //标签弹出框
    private PopupWindow mPopupWindow;

    /**
     * The outlineId is appended at load time, and the same string is the URL the session cookie is
     * set for.
     */
    String url = Cans.url + "/view/detail/detailEdit.jsp?id=";

    //上传的标签
    public static List<String> label_list = new ArrayList<>();

    /**
     * Created on the UI thread, so page callbacks arriving through JsInterface touch the WebView
     * on that thread. 0 and 1 call the page's delteJoury with that number, 2 reloads the page, and
     * any other value is ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0){
                notes_Edit_WebView.loadUrl("javascript:delteJoury(0)");
            }else if(msg.what == 1){
                notes_Edit_WebView.loadUrl("javascript:delteJoury(1)");
            }else if(msg.what == 2){
                notes_Edit_WebView.reload();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_edit);
        mContext = this;
        Intent intent = getIntent();
        outlineId = intent.getStringExtra("outlineId");
        guideId = intent.getStringExtra("guideId");
        // Falls back to 1 when the caller passes no isHaveRelation extra.
        is_haveRelation = intent.getIntExtra("isHaveRelation",1);
        adapter = new SearchLabelAdapterOld(label_List, R.layout.item_notesearch_label, this);
        // Must run before initView and before any popup, since the popup grid and setData both use
        // this adapter.
        adapter.setCheckItem(4);
        initView();

    }

    private void initView() {
        notes_Edit_Back = findViewById(R.id.notes_edit_back);
        notes_Edit_Del = findViewById(R.id.notes_edit_del);
        notes_Edit_XiuGai = findViewById(R.id.notes_edit_xiugai);
        notes_Edit_Title = findViewById(R.id.notes_edit_title);
        notes_Edit_BianJi = findViewById(R.id.notes_edit_bianji);
        notes_Edit_HImg = findViewById(R.id.notes_edit_himg);
        notes_Edit_Bq1 = findViewById(R.id.notes_edit_bq1);
        notes_Edit_Bq2 = findViewById(R.id.notes_edit_bq2);
        notes_Edit_Bq3 = findViewById(R.id.notes_edit_bq3);
        notes_Edit_Add = findViewById(R.id.notes_edit_add);
        notes_Edit_End = findViewById(R.id.notes_edit_end);

        //同步cookie
        CookieSyncManager.createInstance(mContext);
        // The cookie is stored before loadUrl, so the first page request already carries the
        // session saved in SPUtils.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, SPUtils.getCookie());
        CookieSyncManager.getInstance().sync();


        notes_Edit_WebView = findViewById(R.id.notes_edit_webview);
        // For outlineId "42" the page requested is url + "42".
        notes_Edit_WebView.loadUrl(url+outlineId);
        notes_Edit_WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebSettings settings = notes_Edit_WebView.getSettings();
        //如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        //设置允许访问文件
        settings.setAllowFileAccess(true);
        //设置是否开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //设置是否从网络上加载图片,不能设置为true
        settings.setBlockNetworkImage(false);
        //设置js接口
        //参数2：该常量是安卓和js交互的桥梁
        notes_Edit_WebView.addJavascriptInterface(new JsInterface(this,handler), "AndroidWebView");

       // Returns true in both branches, so the WebView never navigates by itself. Links to this
       // server load in place, and other links go to an external app. When no app can handle a
       // link, the exception is printed and nothing opens.
       notes_Edit_WebView.setWebViewClient(new WebViewClient() {
           @Override
           public boolean shouldOverrideUrlLoading(WebView view, String url) {
               if (isOwnPage(url)) {
                   view.loadUrl(url);
               } else {
                   try {
                       startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                   } catch (ActivityNotFoundException e) {
                       e.printStackTrace();
                   }
               }
               return true;
           }
       });

        notes_Edit_Back.setOnClickListener(this);
        notes_Edit_Del.setOnClickListener(this);
        notes_Edit_XiuGai.setOnClickListener(this);
        notes_Edit_BianJi.setOnClickListener(this);
        notes_Edit_Title.setOnClickListener(this);
        notes_Edit_End.setOnClickListener(this);
    }

    /**
     * Matches scheme and host ignoring case, and the port exactly. Uri.getPort returns -1 when no
     * port is written, so a target with an explicit port 8080, or even 80, differs from a base
     * with none and opens outside. A null target counts as foreign.
     */
    private boolean isOwnPage(String target) {
        if (target == null) {
            return false;
        }
        Uri base = Uri.parse(Cans.url);
        Uri uri = Uri.parse(target);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getPort() == uri.getPort();
    }

    /**
     * Clears tag_list before the request, so until the response arrives the adapter's checked list
     * is empty. A successful response goes to setData, and a failed returnCode shows the server
     * message. Network errors are silent. It is called from onResume and after a tag change
     * succeeds.
     */
    private void getFootMarkDetail() {
        tag_list.clear();
        NetUtils.Get(this, Cans.NotesDetail + outlineId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The request can finish after finish(), so the views are left alone once the
                // activity is finishing.
                if(result != null && !isFinishing()){
                    Gson gs = new GsonBuilder()
                            .serializeNulls()
                            .create();
                    NotesDetailBean notesDetailBean = gs.fromJson(result, NotesDetailBean.class);
                    if(notesDetailBean.getReturnCode().equals(Constants.SUCCESS)){
                        setData(notesDetailBean);
                    } else{
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fills the header from a successful detail response and refreshes guideId and is_haveRelation
     * for finishFootmark.
     */
    private void setData(NotesDetailBean notesDetailBean) {
        // 得到数据关联列表标识
        guideId = notesDetailBean.getGuideId();
        is_haveRelation = notesDetailBean.getIsHaveRelation();
        tag_list.clear();
        tag_list.addAll(notesDetailBean.getTags());
        // 设置标签列表的回显问题
        adapter.setCheckItemList(tag_list);
        // Shows the first tags in order and hides the unused labels. With 2 tags, Bq1 and Bq2 are
        // visible and Bq3 is gone. With 5 tags only the first three show. With 0 tags all three
        // are hidden.
        if (tag_list.size() > 0 && tag_list.size() < 2) {
            notes_Edit_Bq1.setVisibility(View.VISIBLE);
            notes_Edit_Bq1.setText(notesDetailBean.getTags().get(0).getValue());
            notes_Edit_Bq2.setVisibility(View.GONE);
            notes_Edit_Bq3.setVisibility(View.GONE);
        } else if (tag_list.size() >= 2 && tag_list.size() < 3) {
            notes_Edit_Bq2.setVisibility(View.VISIBLE);
            notes_Edit_Bq1.setVisibility(View.VISIBLE);
            notes_Edit_Bq1.setText(notesDetailBean.getTags().get(0).getValue());
            notes_Edit_Bq2.setText(notesDetailBean.getTags().get(1).getValue());
            notes_Edit_Bq3.setVisibility(View.GONE);
        } else if (tag_list.size() >= 3) {
            notes_Edit_Bq2.setVisibility(View.VISIBLE);
            notes_Edit_Bq1.setVisibility(View.VISIBLE);
            notes_Edit_Bq3.setVisibility(View.VISIBLE);
            notes_Edit_Bq1.setText(notesDetailBean.getTags().get(0).getValue());
            notes_Edit_Bq2.setText(notesDetailBean.getTags().get(1).getValue());
            notes_Edit_Bq3.setText(notesDetailBean.getTags().get(2).getValue());
        } else {
            notes_Edit_Bq1.setVisibility(View.GONE);
            notes_Edit_Bq2.setVisibility(View.GONE);
            notes_Edit_Bq3.setVisibility(View.GONE);
        }
        // The cover URL is Cans.PICTURE plus the result's fsign, and the default drawable shows if
        // loading fails.
        Glide.with(mContext)
                .load(Cans.PICTURE + notesDetailBean.getResult().getFsign())
                .error(R.drawable.morentu_xhdpi2)
                .into(notes_Edit_HImg);
        notes_Edit_Title.setText(notesDetailBean.getResult().getTitle());

        // Add gets its click listener only here, so it does nothing until a response with status 1
        // arrives. Any other status hides both Add and End, although End already has a listener
        // from initView.
        if(notesDetailBean.getResult().getStatus() == 1){
            notes_Edit_Add.setOnClickListener(this);
            notes_Edit_End.setOnClickListener(this);
        }else{
            notes_Edit_Add.setVisibility(View.GONE);
            notes_Edit_End.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches header clicks by view id; the intent is built on every click but only the
     * navigation cases fill and start it.
     */
    @Override
    public void onClick(View v) {

        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.notes_edit_back:
                // Steps back through the page's own history before leaving the screen.
                if(notes_Edit_WebView.canGoBack()){
                    notes_Edit_WebView.goBack();
                }else{
                    finish();
                }
                break;

            case R.id.notes_edit_del:

                //删除所有该足记
                new AlertView("删除足记", "确定删除该足记？", "取消", new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int pos) {
                        if(pos == 0){
                            deleteAllNote();
                        }
                    }
                }).show();

                break;

            case R.id.notes_edit_xiugai:
                // The cover screen edits the image, and the new image appears when onResume
                // fetches the detail again.
                intent.setClass(this, TravelNotesCoverActivity.class);
                intent.putExtra("outlineId", outlineId);
                startActivity(intent);
                break;

            case R.id.notes_edit_title:
                intent.setClass(this, NotesEditTitleActivity.class);
                // Passes the title currently shown, which is the last value from setData.
                intent.putExtra("title", notes_Edit_Title.getText().toString());
                intent.putExtra("outlineId", outlineId);
                startActivity(intent);
                break;

            case R.id.notes_edit_bianji:
                showBottoPopupWindow(v);
                break;

            // Finishes after starting the release screen, so this screen is not left in the back
            // stack.
            case R.id.notes_edit_add:
                intent.setClass(mContext, NotesReleaseActivity.class);
                intent.putExtra("outlineId", outlineId);
                startActivity(intent);
                finish();
                break;

            case R.id.notes_edit_end:

                //结束足记
                new AlertView("结束足记", "结束足记后无法修改足记中内容，是否确认结束？", "取消", new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int pos) {
                        if(pos == 0){
                            finishFootmark();
                        }
                    }
                }).show();

                break;
        }
    }

    /**
     * Posts to FinishFootMark plus the outlineId with no body. On SUCCESS it opens
     * NotesDetailActivity with the refreshed guideId and is_haveRelation, then finishes. Any other
     * returnCode and any network error show the same failure message. A malformed body is only
     * printed.
     */
    private void finishFootmark() {

        NetUtils.Post(this, Cans.FinishFootMark + outlineId, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(result != null){
                    try {
                        JSONObject js = new JSONObject(result);
                        String returnCode = js.getString("returnCode");
                        if(returnCode.equals(Constants.SUCCESS)){
                            ToastUtils.showMsg(mContext, "结束成功");
                            NotesDetailActivity.openActivity(NotesEditActivity.this, guideId, outlineId, is_haveRelation);
                            finish();
                        }else{
                            ToastUtils.showMsg(mContext, "结束失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(mContext, "结束失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Posts to RemoveAll plus the outlineId. On SUCCESS it sends what=99 to the handler held by
     * MyApplication before finishing. Otherwise it shows the server's message.
     */
    private void deleteAllNote() {

        NetUtils.Post(this, Cans.RemoveAll + outlineId, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject js = new JSONObject(result);
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(mContext, "删除成功");
                            MyApplication myApplication = (MyApplication) getApplication();
                            // Sent before finish(), so the message is queued while this activity
                            // is still alive.
                            myApplication.getHandler().sendEmptyMessage(99);
                            finish();
                        } else {
                            ToastUtils.showMsg(mContext, js.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(mContext, "网络连接失败");
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Starts the label request and shows the popup without waiting for it. The grid fills when
     * getLabelData's response calls notifyDataSetChanged. Each call builds a new PopupWindow and
     * replaces mPopupWindow.
     */
    public void showBottoPopupWindow(View v) {
        // 标签列表获取
        getLabelData();
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = manager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        // The popup is as wide as the screen in pixels and as tall as its parent, centered in the
        // window that holds v.
        int width = outMetrics.widthPixels;
        View menuView = LayoutInflater.from(this).inflate(R.layout.show_bqpopup_window, null);

        mPopupWindow = new PopupWindow(menuView, width, LinearLayout.LayoutParams.MATCH_PARENT);
        new ScreenInfo(this);
        // 设置其他相关属性
        mPopupWindow.setTouchable(true);
        // A focusable popup takes touch and key input away from the page below while it shows.
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

        Button pop_Submit = menuView.findViewById(R.id.bqpop_submit);
        ImageView pop_GuanBi = menuView.findViewById(R.id.bqpop_guanbi);
        GridView pop_Gv = menuView.findViewById(R.id.bqpop_gv);

        pop_GuanBi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mPopupWindow.dismiss();

            }
        });
        pop_Submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Accepts 1 to 3 labels; otherwise it shows a toast and leaves the popup open.
                if(label_list.size() > 3){
                    ToastUtils.showMsg(mContext, "标签最多选三个");
                } else if(label_list.size() <= 0){
                    ToastUtils.showMsg(mContext, "标签最少选择一个");
                } else {

                    // Wraps each label in commas. For "a" and "b" the tags value is ",a,b,".
                    StringBuffer sb = new StringBuffer();
                    sb.append(",");
                    for (int i = 0; i < label_list.size(); i++) {
                        sb.append(label_list.get(i)+",");
                    }
                    Map<String, String> mPostMap = new HashMap<>();
                    mPostMap.put("outlineId", outlineId);
                    mPostMap.put("tags", sb.toString());

                    NetUtils.Post(NotesEditActivity.this, Cans.ChangeTags, mPostMap, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (result != null) {
                                try {
                                    JSONObject js = new JSONObject(result);
                                    if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                                        // Fetching the detail again redraws the three header
                                        // labels and the adapter's checked list from the server's
                                        // stored tags.
                                        getFootMarkDetail();
                                    } else {
                                        ToastUtils.showMsg(mContext, js.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ToastUtils.showMsg(mContext, "网络连接失败");
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {
                        }

                        @Override
                        public void onFinished() {
                        }
                    });

                    // Dismissed as soon as the request is sent, so a later failure shows only as a
                    // toast.
                    mPopupWindow.dismiss();
                }
            }
        });

        // Four columns over the shared adapter, which reads label_List as getLabelData fills it.
        pop_Gv.setNumColumns(4);
        pop_Gv.setAdapter(adapter);

    }

    /**
     * Clears the static selection and the label dictionary, so every popup opening starts with no
     * picked labels and an empty grid until the response arrives. A failed returnCode shows the
     * server message, and a network error shows a connection toast.
     */
    private void getLabelData() {
        label_list.clear();
        label_List.clear();
        NetUtils.Get(this, Cans.DictionaryNotes, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                if (result != null) {
                    Gson gson = new GsonBuilder()
                            .serializeNulls()
                            .create();
                    NotesLabelResponse notesLabelResponse = gson.fromJson(result, NotesLabelResponse.class);
                    if (notesLabelResponse.getReturnCode().equals(Constants.SUCCESS)) {
                        label_List.addAll(notesLabelResponse.getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(mContext, "网络连接失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Closes an open popup first. Unlike the header back button, it never steps back through
        // the page's history.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(notes_Edit_WebView != null){
            // Pauses the page's processing while the activity is in the background.
            notes_Edit_WebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(notes_Edit_WebView != null){
            notes_Edit_WebView.onResume();
        }
        // Runs on every resume, including the first one after onCreate, so the page loaded in
        // initView is requested again and the first detail fetch starts here.
        notes_Edit_WebView.setFocusable(false);
        //重新加载页面
        notes_Edit_WebView.reload();
        getFootMarkDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(notes_Edit_WebView != null){
            // Clears the cache including disk files, then destroys the WebView; it must not be
            // used after this.
            notes_Edit_WebView.clearCache(true);
            notes_Edit_WebView.removeAllViews();
            notes_Edit_WebView.destroy();
        }
    }
}
