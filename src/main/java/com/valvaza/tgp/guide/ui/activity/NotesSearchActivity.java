/*
 * Search screen for notes: it shows this device's past searches in a list and sends a typed or
 * tapped query on to SearchNotesResultActivity. onCreate binds the views, builds the history
 * adapter over history_List and wires listeners, then fetches the first page of history from the
 * server. Server responses change history_List in place and then notify the adapter, because the
 * adapter and the activity share that list. The clear button asks the server to drop the history
 * and then empties the list and hides its header.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.NotesSearchHistoryAdapter;
import com.valvaza.tgp.guide.bean.NotesHistoryBean;
import com.valvaza.tgp.guide.bean.NotesLabelBean;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.custom.MyGridView;
import com.valvaza.tgp.guide.custom.MyListView;
import com.valvaza.tgp.guide.net.NetUtil;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.ClearEditText;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotesSearchActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.notesearch_tv_search)
    TextView tv_search;
    @InjectView(R.id.notesearch_et_text)
    ClearEditText et_text;
    @InjectView(R.id.notesearch_history_lv)
    MyListView lv_history;
    @InjectView(R.id.notesearch_label_gv)
    MyGridView gv_label;
    @InjectView(R.id.notesearch_iv_back)
    ImageView iv_back;
    @InjectView(R.id.notes_search_tv_history)
    TextView tv_history;
    @InjectView(R.id.notes_search_tv_clear)
    TextView tv_clear;
    /**
     * Set in onCreate and used as the Context for dialogs, toasts and intents, including inside
     * the network callbacks.
     */
    private Context mContext;
    private List<NotesLabelBean.ListBean> label_List = new ArrayList<>();
    /**
     * Owned by the activity and shared with notesSearchHistoryAdapter, so it must be changed in
     * place (addAll, clear) and never replaced, or the adapter would keep showing the old list.
     */
    private List<NotesHistoryBean.ResultBean> history_List = new ArrayList<>();
    private NotesSearchHistoryAdapter notesSearchHistoryAdapter;
    private String TAG = "NotesSearchActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_search);
        // The @InjectView fields stay null until this call, so it has to come before initView and
        // getData touch them.
        ButterKnife.inject(this);
        mContext = this;
        // Built before initView because initView attaches it to lv_history.
        notesSearchHistoryAdapter = new NotesSearchHistoryAdapter(history_List, R.layout.item_notesearch_history, this);
        initView();
        getData();
    }

    /**
     * Requests page 1 of the search history for this device's IMEI while a progress dialog is
     * showing. On a success code the entries are appended to history_List; if the list is still
     * empty afterwards, the history label and clear button are hidden.
     */
    private void getData() {
        final ProgressDialog dialog = NetUtil.loadData(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", 1);
        map.put("device", NetUtil.getImei());
        NetUtils.Get(Cans.HistorySearch, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    // serializeNulls only affects writing JSON, so for this fromJson call it has
                    // no effect on parsing.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    NotesHistoryBean notesHistoryBean = gson.fromJson(result, NotesHistoryBean.class);
                    if (notesHistoryBean.getReturnCode().equals(Constants.SUCCESS)) {
                        history_List.addAll(notesHistoryBean.getResult());
                        // Checked after addAll, so it reflects the whole list; with an empty
                        // server result and an empty list, both header views are hidden.
                        if (history_List.size() <= 0) {
                            tv_history.setVisibility(View.GONE);
                            tv_clear.setVisibility(View.GONE);
                        }
                        notesSearchHistoryAdapter.notifyDataSetChanged();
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

            // xUtils calls onFinished after success, error or cancel, so the dialog is dismissed
            // in every case.
            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the server to drop this device's history. Any non-null reply hides the header views,
     * empties history_List and shows the server's message, without looking at a return code.
     */
    private void clearData() {
        Map<String, Object> map = new HashMap<>();
        map.put("device", NetUtil.getImei());
        NetUtils.Get(Cans.ClearHistory, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    tv_history.setVisibility(View.GONE);
                    tv_clear.setVisibility(View.GONE);
                    history_List.clear();
                    notesSearchHistoryAdapter.notifyDataSetChanged();
                    ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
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

    private void initView() {
        lv_history.setAdapter(notesSearchHistoryAdapter);
        tv_search.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        // A tap opens the results screen with that entry's content under the "history" extra;
        // position indexes history_List directly because the adapter is backed by the same list.
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtils.showMsg(mContext, position + "跳转到下一页");
                Intent intent = new Intent(mContext, SearchNotesResultActivity.class);
                intent.putExtra("history", history_List.get(position).getContent());
                startActivity(intent);
                // Closing this screen means Back from the results screen does not come back to the
                // search page.
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notesearch_iv_back:
                finish();
                break;
            case R.id.notesearch_tv_search:
                // Whitespace is trimmed first, so input made only of spaces counts as empty and
                // shows the Snackbar instead of searching.
                String str = et_text.getText().toString().trim();
                if (!str.equals("")) {
                    Intent intent = new Intent(mContext, SearchNotesResultActivity.class);
                    // A typed query goes under the "data" extra, while a history tap uses
                    // "history", so the results screen tells the two apart by key.
                    intent.putExtra("data", str);
                    startActivity(intent);
                    finish();
                } else {
                    Snackbar.make(v, "搜索内容为空，请输入", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.notes_search_tv_clear:
                clearData();
                break;

        }
    }
}
