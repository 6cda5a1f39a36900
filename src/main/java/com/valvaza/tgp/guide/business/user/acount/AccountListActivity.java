/*
 * Lists the account's entries page by page and opens a detail screen for a tapped entry. getData
 * requests the current pageNo and appends the returned entries to aList, which the adapter built
 * in initview shares and displays. Stopping a scroll at the bottom raises pageNo and requests the
 * next page, while pull-to-refresh clears the list and starts again from page 1. initview must run
 * before getData, because the callbacks use the adapter, the list and the refresh views it
 * assigns.
 */
package com.valvaza.tgp.guide.business.user.acount;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.AccountList;
import com.valvaza.tgp.guide.business.user.AccountListAdapter;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.xutils.common.Callback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountListActivity extends BaseActivity {
    private List<AccountList.AccountListBean> aList = new ArrayList<>();
    private ListView lv;
    private ImageView iv_back;
    private TextView tv_nodata;//无数据的提示
    private AccountListAdapter accountListAdapter;
    private SwipeRefreshLayout refresh;
    /**
     * The page to request next; it starts at 1 and is stepped back when a later page fails or
     * comes back empty.
     */
    private int pageNo = 1;
    /**
     * Set by onScroll while the last row is on screen, and read when scrolling stops to decide
     * whether to load another page.
     */
    private boolean add = false;
    private String TAG = "AccountListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list);
        initview();
        getData();
    }

    private void getData() {

        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // Captured so that a late reply can tell whether pageNo has moved since the request. A
        // refresh, for instance, resets pageNo to 1, and a stale page-3 reply must not then lower
        // it.
        final int requestedPage = pageNo;

        NetUtils.Get(this, Cans.AccountList, map, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    AccountList accountList = gson.fromJson(result, AccountList.class);
                    // Only a success return code touches the list; otherwise the server's message
                    // is shown and the list stays as it is.
                    if (accountList.getReturnCode().equals(Constants.SUCCESS)) {
                        if (accountList.getResultCount() > 0) {
                            // Each page is appended after those already loaded, so rows from
                            // earlier pages keep their positions.
                            aList.addAll(accountList.getAccountList());
                            accountListAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page with nothing loaded means there is no data, so the
                            // list is hidden. An empty page after earlier pages only marks the
                            // end: the list stays visible and pageNo steps back.
                            if (aList.size() == 0) {
                                tv_nodata.setVisibility(View.VISIBLE);
                                lv.setVisibility(View.GONE);
                                refresh.setVisibility(View.GONE);
                            } else {
                                tv_nodata.setVisibility(View.GONE);
                                lv.setVisibility(View.VISIBLE);
                                refresh.setVisibility(View.VISIBLE);
                                // Stepping back lets the next scroll to the bottom ask for the
                                // same page again: on page 3 with an empty reply, pageNo goes from
                                // 3 to 2, and the next load requests 3.
                                if (pageNo == requestedPage && pageNo > 1) {
                                    pageNo--;
                                }
                            }
                        }
                    } else {
                        ToastUtils.showMsg(AccountListActivity.this, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed later page is rolled back the same way so that it is retried; the
                // pageNo > 1 check keeps page 1 from dropping lower.
                if (pageNo == requestedPage && pageNo > 1) {
                    pageNo--;
                }
                ToastUtils.showMsg(AccountListActivity.this, "网络连接失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs once the request has ended, so the pull-to-refresh spinner stops after
                // success and after error alike.
                refresh.setRefreshing(false);
            }
        });
    }

    /**
     * 控件、适配器及监听设置
     */
    public void initview() {
        tv_nodata = (TextView) findViewById(R.id.account_list_nodata);
        accountListAdapter = new AccountListAdapter(aList, R.layout.item_account_list, this);
        refresh = (SwipeRefreshLayout) findViewById(R.id.account_list_refresh);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the adapter notified before pageNo resets, so the old
                // rows vanish at once and the reply for page 1 lands in an empty list.
                aList.clear();
                accountListAdapter.notifyDataSetChanged();
                pageNo = 1;
                getData();
            }
        });
        refresh.setColorSchemeResources(R.color.app_theme);
        lv = (ListView) findViewById(R.id.account_list_lv);
        lv.setAdapter(accountListAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Entries with action "add" open AccountDetailActivity only when their item is
                // "order". Other entries open the withdrawal screen for "cashout" or the account
                // screen for "order", and any other item does nothing. The entry goes in as a
                // Serializable extra under "object", the key both detail screens read.
                if (aList.get(position).getAction().equals("add")) {
                    if (aList.get(position).getItem().equals("order")) {//正常的订单的明细
                        intent.setClass(AccountListActivity.this, AccountDetailActivity.class);
                        intent.putExtra("object", (Serializable) aList.get(position));
                        startActivity(intent);
                    }

                } else {
                    if (aList.get(position).getItem().equals("cashout")) {//提现明细
                        intent.setClass(AccountListActivity.this, AccountDetailActivity1.class);
                        intent.putExtra("object", (Serializable) aList.get(position));
                        startActivity(intent);
                    } else if (aList.get(position).getItem().equals("order")) {//正常的订单
                        intent.setClass(AccountListActivity.this, AccountDetailActivity.class);
                        intent.putExtra("object", (Serializable) aList.get(position));
                        startActivity(intent);
                    }
                }

            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State 0 is the idle state, so each time scrolling stops with the bottom row
                // visible, another page is requested.
                if (scrollState == 0 && add) {
                    pageNo++;
                    getData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last visible row is the last row of the list: a first visible row
                // of 5 plus 10 visible rows equals a total of 15.
                if ((visibleItemCount + firstVisibleItem) == totalItemCount) {
                    add = true;
                } else {
                    add = false;
                }
            }
        });
        iv_back = (ImageView) findViewById(R.id.account_list_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
