/*
 * Shows a paged comment list for the item given by the "outlineId" intent extra and lets the user
 * post a comment or a reply. getCommentList fetches page pageNo and appends the results to the
 * list that the adapter shares, so every change is followed by notifyDataSetChanged.
 * Pull-to-refresh and a successful post both reset to page 1, clear the list and the reply target,
 * then refetch; reaching the bottom while idle fetches the next page. Tapping a row stores that
 * row's id in parentId, so the next post is sent as a reply to it. The add and loading flags gate
 * scroll paging so that it waits while a list request is in flight.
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.FootmarkComment;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FootmarkCommentActivity extends BaseActivity {

    private Context mContext;

    private ImageView back;
    private TextView tv_submit;
    private EditText et_comment;
    private SwipeRefreshLayout refresh;
    private ListView lv;
    private FootmarkCommentAdapter footmarkCommentAdapter;
    /**
     * One-based page number sent to the server; stepped back after an empty or failed page so the
     * next scroll asks for the same page again.
     */
    private int pageNo=1;
    /**
     * The same instance is handed to the adapter, so clearing or appending here changes what the
     * list view shows once it is notified.
     */
    private List<FootmarkComment.ResultBean> list=new ArrayList<>();
    private String outlineId;
    /**
     * True while the last row is visible, as set by onScroll; also cleared when the server returns
     * an empty page.
     */
    private boolean add;
    /**
     * True while a comment list request is in flight. Paging waits until it is cleared.
     */
    private boolean loading;
    /**
     * An empty string posts a top-level comment; the id of a tapped row makes the post a reply.
     */
    private String parentId="";
    private int position1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        setContentView(R.layout.activity_footmark_comment);
        // Read before the first request, because both the list and the post requests send it.
        outlineId=getIntent().getStringExtra("outlineId");
        // Views must exist before the first request, because its onFinished callback uses refresh
        // and lv.
        initView();
        getCommentList();
    }

    private void initView() {
        footmarkCommentAdapter=new FootmarkCommentAdapter(list,R.layout.item_footmark_comment,this);

        back= (ImageView) findViewById(R.id.footmark_comment_iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FootmarkCommentActivity.this.finish();
            }
        });
        tv_submit= (TextView) findViewById(R.id.footmark_comment_tv_submit);
        et_comment= (EditText) findViewById(R.id.footmark_comment_et_content);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(et_comment.getText().toString().trim().length()>0){
                    // The button is disabled before the request so that repeated taps cannot send
                    // the same text twice; onError and onFinished enable it again.
                    tv_submit.setEnabled(false);
                    tv_submit.setFocusable(false);
                    postComment(parentId);
                    // Safe to clear here, because postComment has already copied the text into its
                    // request and into content, which failure paths put back.
                    et_comment.setText("");
                }else {
                    ToastUtils.showMsg(mContext,"评论不能为空");
                }

            }
        });
        refresh= (SwipeRefreshLayout) findViewById(R.id.footmark_comment_refresh);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from page 1 and also drops any pending reply target and
                // its "@" hint.
                pageNo=1;
                list.clear();
                footmarkCommentAdapter.notifyDataSetChanged();
                parentId="";
                et_comment.setHint("谈谈您对足记的看法");
                // Item focus is switched back on by onFinished once the reload completes.
                lv.setItemsCanFocus(false);
                getCommentList();
            }
        });
        lv= (ListView) findViewById(R.id.footmark_comment_lv);
        lv.setAdapter(footmarkCommentAdapter);
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // 如果滚动到底部
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Loads the next page only when scrolling stops with the last row visible and
                    // no request running, for example 20 rows loaded with the last one on screen
                    // moves pageNo from 1 to 2.
                    if (add && !loading) {
                        pageNo++;
                        getCommentList();
                    }
                }
            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, rows 12 to 19 visible gives 12 + 8 == 20 == totalItemCount, so the
                // bottom has been reached.
                if (firstVisibleItem + visibleItemCount == totalItemCount) { // 最后一项可见，说明到底了
                    add = true;
                } else {
                    add = false;
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //弹出键盘
                InputMethodManager inputMethodManager= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                et_comment.requestFocus();
                inputMethodManager.showSoftInput(et_comment,inputMethodManager.SHOW_FORCED);
                // The hint shows who is being answered, and parentId takes that row's id so the
                // next submit is a reply.
                et_comment.setHint("@"+list.get(position).getCreator());
                position1=position;
                parentId=list.get(position).getId();

            }
        });
    }
    //设置评论列表
    private void getCommentList() {
        Map<String , Object> map=new HashMap<>();
        // Set before the request is sent and cleared only in onFinished, which blocks scroll
        // paging until this request ends.
        loading=true;
        map.put("pageNo",pageNo+"");
        map.put("outlineId",outlineId);
        NetUtils.Get(this, Cans.FootMarkComment, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (s != null){
                    Gson gson=new GsonBuilder().serializeNulls().create();
                    FootmarkComment comments=gson.fromJson(s,FootmarkComment.class);
                    if(comments.getReturnCode().equals(Constants.SUCCESS)){
                        // A page with results is appended; an empty page ends paging and steps the
                        // page back, for example an empty page 3 leaves pageNo at 2, so the next
                        // scroll asks for page 3 again.
                        if(comments.getResultCount()>0){
                            list.addAll(comments.getResult());
                            footmarkCommentAdapter.notifyDataSetChanged();
                        }else {
                            add=false;
                            if (pageNo > 1) {
                                pageNo--;
                            }
                        }
                    }else {
                        // A return code other than success shows the server's message and leaves
                        // the list unchanged.
                        ToastUtils.showMsg(mContext,NetUtils.getMessage(s));
                    }

                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Same step-back as for an empty page; page 1 is never decremented, so pageNo
                // stays at least 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                ToastUtils.showMsg(mContext,"网络连接失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after either success or error, so the refresh spinner, item focus and
                // loading flag are always restored.
                refresh.setRefreshing(false);
                lv.setItemsCanFocus(true);
                loading=false;
            }
        });
    }
    //设置评论提交
    private void postComment(String id) {
        Map<String,Object> map=new HashMap<>();
        map.put("parentId",id);
        map.put("outlineId",outlineId);
        // Captured as a final local so the callbacks can restore the text after the field has been
        // cleared.
        final String content=et_comment.getText().toString();
        map.put("content",content);
        NetUtils.Post1(this, Cans.PostComment, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Any code other than 6006 shows the server message and puts the typed text back.
                if (!Constants.SUCCESS.equals(new Gson().fromJson(s, BaseResponse.class).getReturnCode())) {
                    et_comment.setText(content);
                    ToastUtils.showMsg(mContext, NetUtils.getMessage(s));
                    return;
                }
                // On success the list reloads from page 1 so the new comment appears, and the
                // reply target and hint return to the top-level default.
                list.clear();
                footmarkCommentAdapter.notifyDataSetChanged();
                pageNo=1;
                parentId="";
                et_comment.setHint("谈谈您对足记的看法");
                getCommentList();
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // On a network failure the button comes back and the unsent text is restored into
                // the input field.
                tv_submit.setEnabled(true);
                tv_submit.setFocusable(true);
                et_comment.setText(content);
                ToastUtils.showMsg(mContext, "网络连接失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                tv_submit.setEnabled(true);
                tv_submit.setFocusable(true);
            }
        });
    }
}
