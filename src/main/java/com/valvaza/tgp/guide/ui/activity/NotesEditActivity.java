/*
 * Shows an editing screen for one note, identified by the outlineId extra. A WebView loads the
 * edit page for that id, and a detail request fills in the title, cover image and up to three tag
 * labels. The detail is fetched again on every onResume, so changes made in the cover, title and
 * release screens opened from here show up when the user returns. The tag popup first loads the
 * label dictionary into a shared adapter, then posts the chosen tags and, on success, fetches the
 * detail again. The other buttons post delete-all or finish requests keyed by the same outlineId.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.JS.JsInterface;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.NotesSearchLabelAdapter;
import com.valvaza.tgp.guide.bean.NotesDetailBean;
import com.valvaza.tgp.guide.bean.NotesLabelBean;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.custom.MyWebView;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.wheel.ScreenInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class NotesEditActivity extends BaseActivity implements View.OnClickListener {
    private ImageView notes_Edit_Back;
    private ImageView notes_Edit_Del;
    private TextView notes_Edit_XiuGai;
    private TextView notes_Edit_Title;
    private TextView notes_Edit_BianJi;
    private ImageView notes_Edit_HImg;
    private TextView notes_Edit_Bq1;
    private TextView notes_Edit_Bq2;
    private TextView notes_Edit_Bq3;
    private Button notes_Edit_Add;
    private Button notes_Edit_End;
    private MyWebView notes_Edit_WebView;//轨迹的webView
    private Context mContext;
    private String outlineId;
    private String TAG = "NotesEditActivity";
    private PopupWindow mPopupWindow;
    /**
     * Tags of the current note as last returned by the detail request; it is cleared before each
     * fetch and handed to the adapter as its checked items.
     */
    private List<NotesDetailBean.TagsBean> tag_list = new ArrayList<>();
    private String guideId;
    /**
     * Starts from the intent extra, defaulting to 1, and is overwritten by each detail response;
     * finishFootmark forwards it to the detail screen.
     */
    private int is_haveRelation;
    /**
     * Dictionary labels shown in the popup grid; getData fills it, and it is the data list of the
     * adapter built in onCreate.
     */
    private List<NotesLabelBean.ListBean> label_List = new ArrayList<>();
    /**
     * Static list that the popup's submit handler joins into the tags parameter; getData clears it
     * each time the popup opens.
     */
    public static List<String> label_list = new ArrayList<>();
    private NotesSearchLabelAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_edit);
        mContext = this;
        Intent intent = getIntent();
        outlineId = intent.getStringExtra("outlineId");
        guideId = intent.getStringExtra("guideId");
        is_haveRelation = intent.getIntExtra("isHaveRelation", 1);
        // The adapter is created once and reused by every popup, so label_List has to be changed
        // in place rather than replaced for the grid to follow it.
        adapter = new NotesSearchLabelAdapter(label_List, R.layout.item_notesearch_label, this);
        adapter.setCheckItem(4);
        initView();
    }


    private void initView() {
        notes_Edit_Back = (ImageView) findViewById(R.id.notes_edit_back);
        notes_Edit_Del = (ImageView) findViewById(R.id.notes_edit_del);
        notes_Edit_XiuGai = (TextView) findViewById(R.id.notes_edit_xiugai);
        notes_Edit_Title = (TextView) findViewById(R.id.notes_edit_title);
        notes_Edit_BianJi = (TextView) findViewById(R.id.notes_edit_bianji);
        notes_Edit_HImg = (ImageView) findViewById(R.id.notes_edit_himg);
        notes_Edit_Bq1 = (TextView) findViewById(R.id.notes_edit_bq1);
        notes_Edit_Bq2 = (TextView) findViewById(R.id.notes_edit_bq2);
        notes_Edit_Bq3 = (TextView) findViewById(R.id.notes_edit_bq3);
        notes_Edit_Add = (Button) findViewById(R.id.notes_edit_add);
        notes_Edit_End = (Button) findViewById(R.id.notes_edit_end);
        notes_Edit_WebView = (MyWebView) findViewById(R.id.notes_edit_webview);
        // url is an instance field set when the object is constructed, so it already holds its
        // value here even though it is declared below this method.
        notes_Edit_WebView.loadUrl(url + outlineId);
        //轨迹Webview
        WebSettings webSettings = notes_Edit_WebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // Exposes a JsInterface to the page's scripts under the name AndroidWebView.
        notes_Edit_WebView.addJavascriptInterface(new JsInterface(mContext), "AndroidWebView");
        notes_Edit_WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        notes_Edit_WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isDetailPage(url)) {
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
        notes_Edit_Back.setOnClickListener(this);
        notes_Edit_Del.setOnClickListener(this);
        notes_Edit_XiuGai.setOnClickListener(this);
        notes_Edit_BianJi.setOnClickListener(this);
        notes_Edit_Title.setOnClickListener(this);
        notes_Edit_End.setOnClickListener(this);

    }
    String url = "http://203.0.113.8:8080/app/view/detail/detailEdit.jsp?id=";

    /**
     * Matches only when scheme, host and port all equal those of url, and the path is ignored;
     * scheme and host are compared without regard to case. Uri.getPort returns -1 when no port is
     * written, so a link to the same host without an explicit 8080 compares -1 against 8080 and is
     * treated as external.
     */
    private boolean isDetailPage(String target) {
        if (target == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri page = Uri.parse(target);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    private void getFootMarkDetail() {
        // Clearing first leaves the tag list empty while the request is in flight.
        tag_list.clear();
        NetUtils.Get(Cans.NotesDetail + outlineId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                if (result != null) {
                    Log.e(TAG, "onSuccess:aaa " + result);
                    Gson gs = new GsonBuilder().serializeNulls().create();
                    NotesDetailBean notesDetailBean = gs.fromJson(result, NotesDetailBean.class);
                    // A non-success code shows the server's message and leaves the screen showing
                    // the previous data.
                    if (notesDetailBean.getReturnCode().equals(Constants.SUCCESS)) {
                        setData(notesDetailBean);
                    } else {
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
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
     * Fills the header from a successful detail response and also refreshes guideId and
     * is_haveRelation, which finishFootmark later forwards.
     */
    private void setData(NotesDetailBean notesDetailBean) {
        guideId = notesDetailBean.getGuideId();
        is_haveRelation = notesDetailBean.getIsHaveRelation();
        tag_list.clear();
        tag_list.addAll(notesDetailBean.getTags());
        Log.e(TAG, "setData: " + tag_list.size());
        adapter.setCheckItemList(tag_list);
        // Only the first three tags are shown. Two tags set Bq1 and Bq2 and hide Bq3, and five
        // tags show tags 0 to 2. With no tags, Bq1 stays visible with empty text and the other two
        // are hidden. Bq2 and Bq3 are made visible again in the larger cases because an earlier
        // response may have hidden them.
        if (tag_list.size() > 0 && tag_list.size() < 2) {
            notes_Edit_Bq1.setText(notesDetailBean.getTags().get(0).getValue());
            notes_Edit_Bq2.setVisibility(View.GONE);
            notes_Edit_Bq3.setVisibility(View.GONE);
        } else if (tag_list.size() >= 2 && tag_list.size() < 3) {
            notes_Edit_Bq2.setVisibility(View.VISIBLE);
            notes_Edit_Bq1.setText(notesDetailBean.getTags().get(0).getValue());
            notes_Edit_Bq2.setText(notesDetailBean.getTags().get(1).getValue());
            notes_Edit_Bq3.setVisibility(View.GONE);
        } else if (tag_list.size() >= 3) {
            notes_Edit_Bq3.setVisibility(View.VISIBLE);
            notes_Edit_Bq1.setText(notesDetailBean.getTags().get(0).getValue());
            notes_Edit_Bq2.setText(notesDetailBean.getTags().get(1).getValue());
            notes_Edit_Bq3.setText(notesDetailBean.getTags().get(2).getValue());
        } else {
            notes_Edit_Bq1.setText("");
            notes_Edit_Bq2.setVisibility(View.GONE);
            notes_Edit_Bq3.setVisibility(View.GONE);
        }
        // The cover URL is built by appending the result's fsign to a fixed image path; if loading
        // fails, the default avatar drawable is shown.
        Glide.with(mContext).load("http://files.example/app/file/img/view/" + notesDetailBean.getResult().getFsign())
                .error(R.mipmap.morentouxiang)
                .into(notes_Edit_HImg);
        Log.e(TAG, "setData: " + notesDetailBean.getResult().getTitle());
        notes_Edit_Title.setText(notesDetailBean.getResult().getTitle());
        //点击添加／结束的时候判断状态
        if (notesDetailBean.getResult().getStatus() == 1) {
            notes_Edit_Add.setOnClickListener(this);
            notes_Edit_End.setOnClickListener(this);
        } else {
            notes_Edit_Add.setVisibility(View.GONE);
            notes_Edit_End.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.notes_edit_back:
                // The back icon steps through the WebView's history before it leaves the screen.
                if (notes_Edit_WebView.canGoBack()) {
                    notes_Edit_WebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.notes_edit_del:
                deleteAll();
                break;
            case R.id.notes_edit_xiugai:
                // The cover, title and release screens change the note on the server; onResume
                // fetches the detail again when the user comes back.
                intent.setClass(this, ChangeCoverActivity.class);
                intent.putExtra("outlineId", outlineId);
                startActivity(intent);
                break;
            case R.id.notes_edit_title:
                intent.setClass(this, NotesEditTitleActivity.class);
                intent.putExtra("title", notes_Edit_Title.getText().toString());
                intent.putExtra("outlineId", outlineId);
                startActivity(intent);
                break;
            case R.id.notes_edit_bianji:
                showBottoPopupWindow(v);
                break;
            case R.id.notes_edit_add:
                intent.setClass(mContext, ReleaseZujiActivity.class);
                intent.putExtra("outlineId", outlineId);
                startActivity(intent);
                break;
            case R.id.notes_edit_end:
                finishFootmark();
                break;

        }
    }

    //完结游记
    private void finishFootmark() {
        NetUtils.Post(Cans.FinishFootMark + outlineId, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject js = new JSONObject(result);
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(mContext, "结束成功");
                            Intent intent = new Intent(mContext, NotesDetailActivity.class);
                            intent.putExtra("guideId", guideId);
                            intent.putExtra("outlineId", outlineId);
                            intent.putExtra("isHaveRelation", is_haveRelation);
                            startActivity(intent);
                        } else {
                            ToastUtils.showMsg(mContext, "结束失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: Finish" + ex);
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

    //清空所有
    private void deleteAll() {
        NetUtils.Post(Cans.RemoveAll + outlineId, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: deleteAll" + result);
                if (result != null) {
                    try {
                        JSONObject js = new JSONObject(result);
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(mContext, "删除成功");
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
     * Each call starts a new dictionary load, builds a new full-width popup centred over the
     * anchor view, and dims the activity window to 0.6 alpha until the popup is dismissed. The
     * grid is bound to the shared adapter, which refreshes when getData's response arrives.
     */
    public void showBottoPopupWindow(View v) {
        getData();

        //获取屏幕宽度
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = manager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        // The width comes from the default display's metrics, so the popup spans the whole screen
        // width.
        int width = outMetrics.widthPixels;

        View menuView = LayoutInflater.from(this).inflate(R.layout.show_bqpopup_window, null);
        mPopupWindow = new PopupWindow(menuView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        new ScreenInfo(this);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

        // Restores full alpha however the popup closes, including a tap outside it or
        // onBackPressed.
        mPopupWindow.setOnDismissListener(new poponDismissListener());
        backgroundAlpha(0.6f);

        //设置条目的点击事件
        Button pop_Submit = (Button) menuView.findViewById(R.id.bqpop_submit);
        ImageView pop_GuanBi = (ImageView) menuView.findViewById(R.id.bqpop_guanbi);
        GridView pop_Gv = (GridView) menuView.findViewById(R.id.bqpop_gv);
        pop_GuanBi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });
        pop_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // More than three selections only shows a warning and sends nothing; the popup
                // still closes below, so the user has to reopen it.
                if (label_list.size() > 3) {
                    ToastUtils.showMsg(mContext, "标签最多选三个");
                } else {
                    // Values are joined with a leading comma and a comma after each one, so "a"
                    // and "b" give ",a,b,", and an empty selection posts ",".
                    StringBuffer sb = new StringBuffer();
                    sb.append(",");
                    for (int i = 0; i < label_list.size(); i++) {
                        sb.append(label_list.get(i) + ",");

                    }
                    Map<String, String> mPostMap = new HashMap<>();
                    mPostMap.put("outlineId", outlineId);
                    mPostMap.put("tags", sb.toString());
                    Log.e(TAG, "onClick: " + sb.toString());
                    NetUtils.Post(Cans.ChangeTags, mPostMap, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (result != null) {
                                try {
                                    JSONObject js = new JSONObject(result);
                                    if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                                        // Fetching the detail again updates the three tag labels
                                        // and the adapter's checked items.
                                        getFootMarkDetail();//获取足迹信息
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
                            Log.e(TAG, "onError: ChangeTags" + ex);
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
                // Runs whether or not a request was sent, so any post completes after the popup is
                // already gone.
                mPopupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });
        pop_Gv.setNumColumns(4);
        pop_Gv.setAdapter(adapter);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);
        }

    }

    /**
     * Sets the alpha of the whole activity window, from 0.0 (transparent) to 1.0 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //标签数据
    private void getData() {
        // Both lists are cleared at once, so the grid stays empty until the response appends the
        // dictionary and notifies the adapter, and any previous selection in label_list is
        // discarded.
        label_list.clear();
        label_List.clear();
        NetUtils.Get(Cans.DictionaryNotes, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    NotesLabelBean notesLabelBean = gson.fromJson(result, NotesLabelBean.class);
                    if (notesLabelBean.getReturnCode().equals(Constants.SUCCESS)) {
                        label_List.addAll(notesLabelBean.getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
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
        // A popup that is showing is closed first, and its dismiss listener restores the window
        // alpha. Otherwise the activity finishes without using the WebView history, unlike the
        // back icon.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        notes_Edit_WebView.setFocusable(false);
        // Fetches the detail on first display and again on each return from the screens opened
        // here.
        getFootMarkDetail();
    }
}
