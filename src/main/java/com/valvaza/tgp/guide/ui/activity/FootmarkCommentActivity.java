/*
 * Shows the comments for one outline, identified by the "outlineId" intent extra, as a paged list
 * and lets the user post a comment or reply to one. getCommentList requests page pageNo and
 * appends the results to list, which the adapter shares. The scroll listener moves to the next
 * page. Pull-to-refresh and a successful post reset pageNo to 1 and clear list before fetching
 * again. Tapping a row sets parentId, which postComment then sends so the new comment becomes a
 * reply to that row.
 */
package com.valvaza.tgp.guide.ui.activity;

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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.FootmarkCommentAdapter;
import com.valvaza.tgp.guide.bean.FootmarkComment;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FootmarkCommentActivity extends BaseActivity {
    private ImageView back;
    private TextView tv_submit;
    private EditText et_comment;
    private SwipeRefreshLayout refresh;
    private ListView lv;
    /**
     * Set by onScroll whenever the last row is on screen. It is read when scrolling goes idle to
     * decide whether to request another page, and cleared when a page comes back empty.
     */
    private boolean add;
    /**
     * 1-based page index sent to the server. It is raised before each next-page fetch and lowered
     * again when that page turns out empty.
     */
    private int pageNo = 1;
    private FootmarkCommentAdapter footmarkCommentAdapter;
    /**
     * Backing data shared with the adapter. Fetches only append to it, so every reload from page 1
     * must clear it first.
     */
    private List<FootmarkComment.ResultBean> list = new ArrayList<>();
    private String outlineId;
    private Context mContext;
    private int position1;
    /**
     * Id of the comment being replied to, sent as parentId. An empty string posts a top-level
     * comment. Tapping a row sets it; a refresh or a successful post resets it.
     */
    private String parentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_footmark_comment);
        // Sent with every fetch and post, so each request targets the same outline.
        outlineId = getIntent().getStringExtra("outlineId");
        initView();
        getCommentList();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.footmark_comment_iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_submit = (TextView) findViewById(R.id.footmark_comment_tv_submit);
        et_comment = (EditText) findViewById(R.id.footmark_comment_et_content);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects blank or whitespace-only input, but postComment sends the untrimmed
                // text.
                if (!et_comment.getText().toString().trim().equals("")) {
                    postComment(parentId);
                } else {
                    ToastUtils.showMsg(mContext, "评论不能为空");
                }
            }
        });
        refresh = (SwipeRefreshLayout) findViewById(R.id.footmark_comment_refresh);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging, data and reply target so the reload starts from page 1. Row focus
                // stays off until the fetch's onFinished turns it back on.
                pageNo = 1;
                list.clear();
                footmarkCommentAdapter.notifyDataSetChanged();
                parentId = "";
                lv.setItemsCanFocus(false);
                getCommentList();
            }
        });
        lv = (ListView) findViewById(R.id.footmark_comment_lv);
        footmarkCommentAdapter = new FootmarkCommentAdapter(list,
                R.layout.item_footmark_comment, this);
        lv.setAdapter(footmarkCommentAdapter);

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load the next page once scrolling stops at the bottom of the list
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (add) {
                        pageNo++;
                        getCommentList();
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True only when the last row is visible. For example, with rows 10 to 19 shown
                // out of 20, 10 + 10 == 20 sets add.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    add = true;
                } else {
                    add = false;
                }
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                et_comment.requestFocus();
                imm.showSoftInput(et_comment,InputMethodManager.SHOW_FORCED);
                // The hint shows who is being answered. The tapped row's id becomes parentId for
                // the next submit.
                et_comment.setHint("@" + list.get(position).getCreator());
                position1 = position;
                parentId = list.get(position).getId();
            }
        });
    }

    /**
     * Requests page pageNo for outlineId and appends the returned comments. A null body changes
     * nothing, and a non-success code shows the server's message.
     */
    private void getCommentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", "" + pageNo);
        map.put("outlineId", outlineId);
        NetUtils.Get(Cans.FootMarkComment, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    FootmarkComment comments = gson.fromJson(result, FootmarkComment.class);
                    if (comments.getReturnCode().equals(Constants.SUCCESS)) {
                        if (comments.getResultCount() > 0) {
                            list.addAll(comments.getResult());
                            footmarkCommentAdapter.notifyDataSetChanged();
                        } else {
                            add = false;
                            // Undoes the increment made before this fetch. For example, at page 3
                            // an empty answer drops pageNo back to 2, so the next idle scroll at
                            // the bottom asks for page 3 again instead of 4.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                        }
                    } else {
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(mContext, "网络出现了点小错误~");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the refresh spinner stops and rows become
                // focusable again either way.
                refresh.setRefreshing(false);
                lv.setItemsCanFocus(true);
            }

        });
    }

    /**
     * Posts the current text for outlineId, with id as the parent. The click handler passes
     * parentId, which is empty for a top-level comment.
     */
    private void postComment(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("parentId", id);
        map.put("outlineId", outlineId);
        map.put("content", et_comment.getText().toString());
        NetUtils.Post(Cans.PostComment, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any code other than 6006 shows the server message and keeps the comment and its
                // reply target.
                if (!Constants.SUCCESS.equals(new Gson().fromJson(result, BaseResponse.class).getReturnCode())) {
                    ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    return;
                }
                // Clears the reply target, input and hint only after the server accepts the post.
                parentId = "";
                et_comment.setText("");
                et_comment.setHint("谈谈您对足记的看法");
                // Reloads from the first page, clearing the list first because the fetch appends.
                pageNo = 1;
                list.clear();
                footmarkCommentAdapter.notifyDataSetChanged();
                getCommentList();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
}
