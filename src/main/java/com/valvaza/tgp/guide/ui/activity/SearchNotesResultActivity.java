/*
 * Shows travel notes matching a keyword search and an optional tag filter, with pull-to-refresh
 * and a bottom popup for picking filter labels. onCreate reads the "data" and "history" extras.
 * getNotesList sends keywords, tags, page number and device id to the notes-list endpoint and
 * replaces the shown list with the results. The filter popup loads its labels through getData and,
 * on submit, reruns getNotesList. The back arrow, the back key and onDestroy each close an open
 * popup first, because the popup is not focusable and never receives the back key itself.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.HomeRequestAdapter;
import com.valvaza.tgp.guide.adapter.NotesSearchLabelAdapter;
import com.valvaza.tgp.guide.bean.Notes;
import com.valvaza.tgp.guide.bean.NotesLabelBean;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtil;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SearchNotesResultActivity extends BaseActivity {

    private ListView lv;
    /**
     * Backing list shared with homeRequestAdapter; it is cleared before every request, so new
     * results replace what is shown rather than being appended.
     */
    private List<Notes.ResultBean> list = new ArrayList<>();
    private TextView tv_search;
    private Context mContext;
    private ImageView iv_search;
    /**
     * Search text sent as keywords. It is set from the "data" extra or the edit box, overwritten
     * by a non-empty history, and reset to "" after each successful response.
     */
    private String keywords;
    /**
     * Tag filter sent as byTags: the entries of label_list joined and wrapped in commas, e.g.
     * ["a","b"] gives ",a,b,". When label_list is empty it keeps its previous value, which is null
     * at start and "" after a keyboard search.
     */
    private String byTags;
    /**
     * Held per instance and dismissed in onDestroy. Every close path checks it for null and
     * isShowing before dismissing.
     */
    private PopupWindow mPopupWindow;
    private NotesSearchLabelAdapter adapter;
    /**
     * Static, so the tags it holds are shared by every instance and outlive this activity;
     * getNotesList only reads it.
     */
    public static List<String> label_list = new ArrayList<>();
    @ViewInject(R.id.search_notes_result_iv_back)
    ImageView iv_back;
    @ViewInject(R.id.searchnotes_result_et_search)
    ClearEditText et_search;
    /**
     * Text from the "history" extra; while non-empty it replaces keywords in the next request, and
     * it is cleared after a successful one.
     */
    private String history;
    private SwipeRefreshLayout refresh;
    /**
     * Page sent with each request; reset to 1 on refresh and on filter submit, and used to choose
     * between the no-results and last-page messages.
     */
    private int pageNo = 1;
    private String TAG = "SearchNotesResultActivity";
    /**
     * Filter labels from the dictionary endpoint, bound to the popup grid; cleared and fetched
     * again each time the popup opens.
     */
    private List<NotesLabelBean.ListBean> label_List = new ArrayList<>();
    private HomeRequestAdapter homeRequestAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_notes_result);
        x.view().inject(this);
        mContext = this;
        //获取搜索跳转页面传过来的key
        Intent intent = getIntent();
        keywords = intent.getStringExtra("data");
        history = intent.getStringExtra("history");
        initView();
        // Runs after initView because getNotesList notifies homeRequestAdapter, which initView
        // creates.
        getNotesList();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A showing popup takes priority: the first tap only closes it, and a later tap
                // leaves the screen.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    finish();
                }
            }
        });

        et_search.setText(history);
        lv = (ListView) findViewById(R.id.search_notes_result_lv);
        refresh = (SwipeRefreshLayout) findViewById(R.id.notes_refresh);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                list.clear();
                // Starting again from page 1 means an empty response reads as no results rather
                // than as the last page.
                pageNo = 1;
                lv.setItemsCanFocus(false);
                getNotesList();
            }
        });
        homeRequestAdapter = new HomeRequestAdapter(list, R.layout.item_travel_notes, this);
        lv.setAdapter(homeRequestAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, NotesDetailActivity.class);
                // position indexes list directly, which holds because list is the adapter's own
                // data.
                intent.putExtra("outlineId", list.get(position).getOutlineId());
                intent.putExtra("guideId", list.get(position).getGuideId());
                intent.putExtra("isHaveRelation", list.get(position).getIsHaveRelation());
                startActivity(intent);
            }
        });
        tv_search = (TextView) findViewById(R.id.search_notes_result_tv_submit);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit text toggles the filter popup instead of searching.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    showBottoPopupWindow(v);
                }
            }
        });

        //点击系统键盘上的搜素提交和敲击enter键是一样的事件
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //重新定义编辑框的回车事件
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Only key events for Enter are handled; a null event returns false and leaves the
                // action to default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    switch (event.getAction()) {
                        // 1 is KeyEvent.ACTION_UP, so the search runs once per press, while the
                        // down event is still consumed by returning true below.
                        case 1://按键释放时才处理

                            // A typed search drops any earlier tag string, though getNotesList
                            // rebuilds it when label_list has entries.
                            byTags = "";
                            keywords = et_search.getText().toString().trim();
                            list.clear();
                            homeRequestAdapter.notifyDataSetChanged();
                            getNotesList();
                            break;
                    }
                    result = true;
                }
                return result;
            }
        });
    }

    private void getNotesList() {
        // Clearing and notifying before the request empties the screen while the dialog shows.
        list.clear();
        homeRequestAdapter.notifyDataSetChanged();
        // The dialog is dismissed in onFinished, which xUtils calls after success, error or cancel
        // alike.
        final ProgressDialog dialog = NetUtil.loadData(mContext);
        StringBuffer sb = new StringBuffer();
        if (label_list.size() > 0) {
            sb.append(",");
            for (int i = 0; i < label_list.size(); i++) {
                sb.append(label_list.get(i) + ",");
            }
            byTags = sb.toString();
        }

        // A non-empty history wins over whatever keywords holds, including text just typed.
        if (history != null && !history.equals("")) {
            keywords = history;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("keywords", keywords);
        map.put("byTags", byTags);
        map.put("device", NetUtil.getImei());
        Log.e( TAG + "AA", "getNotesList: Tags"+ byTags);
        Log.e( TAG + "AA", "getNotesList: keywords"+ keywords);
        NetUtils.Get(Cans.NotesList, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
                // Both are cleared after every successful response, so a later pull-to-refresh
                // sends empty keywords unless the user types again.
                history = "";
                keywords = "";
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    Notes notes = gson.fromJson(result, Notes.class);
                    String returnCode = notes.getReturnCode();
                    // Any other return code shows the server's message through
                    // NetUtils.getMessage.
                    if (returnCode.equals(Constants.SUCCESS)) {
                        int resultCount = notes.getResultCount();
                        if (resultCount > 0) {
                            list.addAll(notes.getResult());
                            homeRequestAdapter.notifyDataSetChanged();
                        } else {
                            // With no results, pageNo decides the message: 1 means nothing
                            // matched, anything higher means the last page was passed.
                            if (pageNo == 1) {
                                ToastUtils.showMsg(mContext, "抱歉，未能找到您搜索的相关足记");
                            } else {
                                ToastUtils.showMsg(mContext, "已经是最后一页啦");
                            }
                        }
                    } else {
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
                ToastUtils.showMsg(mContext, "网络出现了点小错误~");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Stops the pull-to-refresh spinner whether or not the request succeeded.
                refresh.setRefreshing(false);
                dialog.dismiss();
            }
        });
    }

    /**
     * 底部弹出窗口
     */
    public void showBottoPopupWindow(View v) {

        View menuView = LayoutInflater.from(mContext).inflate(R.layout.show_bqpopup_window1, null);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        Rect frame = new Rect();
        v.getWindowVisibleDisplayFrame(frame);
        // The height fills the space below the anchor: e.g. visible frame bottom 1920, anchor top
        // 200 and anchor height 100 give 1920 - 200 - 100 = 1620 pixels.
        mPopupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, frame.bottom - location[1] - v.getHeight());
        mPopupWindow.setTouchable(true);
        // Not focusable, so key events, including back, keep going to the activity; this is why
        // the activity's back handlers check the popup.
        mPopupWindow.setFocusable(false);
        mPopupWindow.showAsDropDown(v);
        final Button pop_Submit = (Button) menuView.findViewById(R.id.label_classfiy_ok);
        Button pop_Cancel = (Button) menuView.findViewById(R.id.label_classfiy_cancel);
        final GridView pop_Gv = (GridView) menuView.findViewById(R.id.label_classfiy);
        pop_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPopupWindow is the window created earlier in this same call, so it is dismissed
                // without a null check.
                mPopupWindow.dismiss();
            }
        });

        pop_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Filtering starts again from page 1, and the popup closes after the request is
                // sent.
                pageNo = 1;
                getNotesList();
                mPopupWindow.dismiss();
            }
        });
        // A new adapter is built on each opening over the shared label_List, and getData fills
        // that list asynchronously.
        adapter = new NotesSearchLabelAdapter(label_List, R.layout.item_notesearch_label, mContext);
        adapter.setCheckItem(3);
        pop_Gv.setAdapter(adapter);
        getData();

    }

    /**
     * 筛选条件数据
     */
    private void getData() {
        // Cleared first so labels from an earlier opening are not duplicated when the response
        // adds them again.
        label_List.clear();
        NetUtils.Get(Cans.DictionaryNotes, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    NotesLabelBean notesLabelBean = gson.fromJson(result, NotesLabelBean.class);
                    String returnCode = notesLabelBean.getReturnCode();
                    if (returnCode.equals(Constants.SUCCESS)) {
                        label_List.addAll(notesLabelBean.getList());
                        // adapter is the one built by the latest showBottoPopupWindow call.
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
                ToastUtils.showMsg(mContext, "网络出现了点小错误~");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 重写 物体返回键
     */
    @Override
    public void onBackPressed() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the popup window from outliving the activity
        // that owns it.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroy();
    }
}
