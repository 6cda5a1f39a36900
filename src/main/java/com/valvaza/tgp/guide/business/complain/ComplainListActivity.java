/*
 * Screen that lists the user's complaints. onCreate binds the back button, the empty-state text
 * and the list view to the shared mList, then requests page 1 once. On success the JSON is parsed
 * with Gson, mList is refilled in place and either the list or the empty text is shown. A
 * non-success return code shows the server's message instead, and a network error shows a fixed
 * failure toast.
 */
package com.valvaza.tgp.guide.business.complain;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.ComplainList;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 我的投诉列表
 */
public class ComplainListActivity extends BaseActivity {
    private ComplainListAdapter complainListAdapter;
    /**
     * The same list object is handed to the adapter, so it is only ever cleared and refilled,
     * never replaced.
     */
    private List<ComplainList.PageInfoBean.ListBean> mList = new ArrayList<ComplainList.PageInfoBean.ListBean>();
    private TextView tv_empty;
    private ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_list);
        ImageView iv_back = (ImageView) findViewById(R.id.complain_list_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_empty = (TextView) findViewById(R.id.complain_list_empty_tv);
        lv = (ListView) findViewById(R.id.complain_list_lv);
        // The adapter receives mList itself; rows change only after mList is updated and
        // notifyDataSetChanged is called.
        complainListAdapter = new ComplainListAdapter(mList, R.layout.item_complain_list, this);
        lv.setAdapter(complainListAdapter);
        getComplainList();
    }

    private void getComplainList() {
        Map<String, Object> map = new HashMap<>();
        // Only the first page is requested; no further pages are loaded here.
        map.put("pageNum", 1);
        NetUtils.Get(this, Cans.ComplainList, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body is silently ignored and leaves the current list and visibility
                // unchanged.
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    ComplainList complainList = gson.fromJson(result, ComplainList.class);
                    // Calling equals on the constant keeps a missing return code from throwing; it
                    // just counts as failure.
                    if (Constants.SUCCESS.equals(complainList.getReturnCode())) {
                        mList.clear();
                        // Either a missing pageInfo or a missing list leaves mList empty, which
                        // then shows the empty-state text.
                        if (complainList.getPageInfo() != null && complainList.getPageInfo().getList() != null) {
                            mList.addAll(complainList.getPageInfo().getList());
                        }
                        complainListAdapter.notifyDataSetChanged();
                        // The two views are toggled as a pair, so exactly one of them is visible
                        // after each successful load.
                        tv_empty.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                        lv.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);
                    } else {
                        ToastUtils.showMsg(ComplainListActivity.this, complainList.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(ComplainListActivity.this, "网络连接失败");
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
