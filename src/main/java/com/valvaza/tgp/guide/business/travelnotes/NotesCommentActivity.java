/*
 * Shows the comments on one travel note, whose id comes from the intent extra "outlineId", and
 * lets a logged-in user post a top-level comment or a reply. The comment list is fetched page by
 * page through NetUtils.Get callbacks, and posting goes through an Rx call whose result reaches
 * insertCommentObserver. `list`, `pageNo`, `add`, `loading` and `parentId` are shared by the
 * scroll, refresh, click and network callbacks. In onCreate, initView must run before initData and
 * getCommentList, because their callbacks call notifyDataSetChanged on the adapter that initView
 * creates. A pull-to-refresh and a successful post both clear the list and reload page 1.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.NoteComment;
import com.valvaza.tgp.guide.bean.response.ReleaseNoteResponse;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotesCommentActivity extends BaseActivity {

    @BindView(R.id.note_comment_back_iv)
    ImageView backIv;
    @BindView(R.id.note_comment_lv)
    ListView commentLv;
    @BindView(R.id.note_comment_refresh)
    SwipeRefreshLayout noteCommentRefresh;
    @BindView(R.id.note_comment_content_et)
    EditText commentEt;
    @BindView(R.id.note_comment_submit_tv)
    TextView submitTv;

    private NotesCommentAdapter notesCommentAdapter;
    private String outlineId;
    /**
     * 1-based page number. It is raised before a next-page fetch and lowered again when that page
     * comes back empty or the request fails, but it never goes below 1.
     */
    private int pageNo = 1;
    /**
     * Set by onScroll while the last row is visible, and cleared when a page comes back empty.
     * Together with `loading`, it gates the next-page fetch.
     */
    private boolean add;
    /**
     * True while a comment list request is in flight. Paging waits until it is cleared.
     */
    private boolean loading;
    /**
     * The adapter holds this same instance, so an add or a clear here shows in the list only after
     * notifyDataSetChanged is called.
     */
    private List<NoteComment.ResultBean> list = new ArrayList<>();
    /**
     * An empty value means a top-level comment. A row click sets it to that row's id, and it stays
     * set until a refresh or a successful post.
     */
    private String parentId = "";  //被回复评论的ID

    /**
     * Created in initData and subscribed to in postComment, so initData has to run before any
     * submit.
     */
    private BaseObserver insertCommentObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travelnote_comment);
        ButterKnife.bind(this);
        outlineId = getIntent().getStringExtra("outlineId");
        initView();
        initData();
        getCommentList();
    }

    private void initView() {
        noteCommentRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging and the reply target, then fetches page 1 into the empty list.
                // Item focus stays off until onFinished turns it back on.
                pageNo = 1;
                list.clear();
                notesCommentAdapter.notifyDataSetChanged();
                parentId = "";
                commentEt.setHint("谈谈您对足记的看法");
                commentLv.setItemsCanFocus(false);
                getCommentList();
            }
        });
        // The adapter gets the list instance itself, not a copy.
        notesCommentAdapter = new NotesCommentAdapter(list, R.layout.item_note_comment, this);
        commentLv.setAdapter(notesCommentAdapter);
        commentLv.setOnScrollListener(new ListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滑动停止且已到底部时，加载下一页数据
                if (scrollState == SCROLL_STATE_IDLE && add && !loading) {
                    pageNo = pageNo + 1;
                    getCommentList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // 滑动到底部时允许加载下一页
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    add = true;
                } else {
                    add = false;
                }
            }
        });
        commentLv.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row opens the keyboard and makes the next submit a reply to that row,
                // with its creator shown as the hint.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                commentEt.requestFocus();
                inputManager.showSoftInput(commentEt, InputMethodManager.SHOW_FORCED);
                commentEt.setHint("@" + list.get(position).getCreator());
                parentId = list.get(position).getId();
            }
        });
    }

    /**
     * On failure, only the submit button is re-enabled. On success, page 1 is reloaded from empty,
     * the typed text and the reply target are dropped and the default hint comes back.
     */
    private void initData() {
        insertCommentObserver = new BaseObserver<ReleaseNoteResponse>() {
            @Override
            public void onErrorResponse(ReleaseNoteResponse response) {
                hideLoadindBar();
                submitTv.setEnabled(true);
                submitTv.setFocusable(true);
            }

            @Override
            public void onNextResponse(ReleaseNoteResponse response) {
                list.clear();
                hideLoadindBar();    //关闭加载框
                notesCommentAdapter.notifyDataSetChanged();
                pageNo = 1;
                parentId = "";
                commentEt.setText("");
                commentEt.setHint("谈谈您对足记的看法");
                getCommentList();
                submitTv.setEnabled(true);
                submitTv.setFocusable(true);
            }
        };
    }

    private void getCommentList() {
        Map<String, Object> map = new HashMap<>();
        // Set before the request starts and cleared only in onFinished, so the scroll listener
        // cannot start a second fetch in the meantime.
        loading = true;
        map.put("pageNo", "" + pageNo);
        map.put("outlineId", outlineId);
        NetUtils.Get(this, Cans.FootMarkComment, map, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // A null body changes nothing here. onFinished still clears the spinner and the
                // `loading` flag.
                if (result != null) {
                    Gson gson = new GsonBuilder()
                            .serializeNulls()
                            .create();
                    NoteComment comments = gson.fromJson(result, NoteComment.class);
                    if (comments.getReturnCode().equals(Constants.SUCCESS)) {
                        // Rows are appended, so earlier pages stay in place. An empty page ends
                        // paging: at pageNo 3 it rolls back to 2, and the next scroll to the
                        // bottom asks for page 3 again.
                        if (comments.getResultCount() > 0) {
                            list.addAll(comments.getResult());
                            notesCommentAdapter.notifyDataSetChanged();
                        } else {
                            add = false;
                            if (pageNo > 1) {
                                pageNo = pageNo - 1;
                            }
                        }
                    } else {
                        // A non-success code only shows the server message. pageNo is not rolled
                        // back on this path.
                        ToastUtils.showMsg(NotesCommentActivity.this, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed page request undoes the increment made by the scroll listener, so that
                // page is retried on the next scroll to the bottom.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }
                ToastUtils.showMsg(NotesCommentActivity.this, "网络连接失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after both success and error. It stops the refresh spinner, turns item
                // focus back on and allows the next page to load.
                noteCommentRefresh.setRefreshing(false);
                commentLv.setItemsCanFocus(true);
                loading = false;
            }

        });
    }

    /**
     * Sends the typed text with parentId id ("" for top-level). The text is read here and cleared
     * only when the post succeeds.
     */
    private void postComment(String id) {
        // 关闭键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentEt.getWindowToken(), 0);

        JSONObject postData = new JSONObject();
        try {
            // If a put throws, the stack trace is printed and the body is still sent with whatever
            // fields were put before the exception.
            postData.put("parentId", id);
            postData.put("outlineId", outlineId);
            postData.put("content", commentEt.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), postData.toString());
        // The request runs on the io scheduler and the observer runs on the main thread, so its
        // callbacks can touch the views.
        NetManager.getTravelNoteApi()
                .insertComment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(insertCommentObserver);
    }

    @OnClick({R.id.note_comment_back_iv, R.id.note_comment_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.note_comment_back_iv:
                finish();
                break;
            case R.id.note_comment_submit_tv:
                // A user who is not logged in is sent to the login screen, and the typed text
                // stays in the field.
                if (!SPUtils.getIsLogin()) {
                    LoginActivity.openActivity(this);
                } else {
                    // Text made only of whitespace is rejected, but the untrimmed text is what
                    // gets sent.
                    if (commentEt.getText().toString().trim().length() > 0) {
                        // The button stays disabled until insertCommentObserver re-enables it,
                        // which blocks duplicate posts of the same text.
                        submitTv.setEnabled(false);
                        submitTv.setFocusable(false);
                        postComment(parentId);
                    } else {
                        ToastUtils.showMsg(NotesCommentActivity.this, "评论不能为空");
                    }
                }
                break;
            default:
                break;
        }
    }

}
