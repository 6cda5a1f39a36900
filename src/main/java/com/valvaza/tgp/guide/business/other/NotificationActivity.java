/*
 * Shows a paged notification list with pull-to-refresh, and when a notification is tapped it marks
 * that notification read on the server and may open an order screen. getList fetches page pageNo
 * and appends the results to mList, which the adapter also holds. The scroll listener moves to the
 * next page once the list rests at its bottom, and the refresh listener starts again from page 1
 * with an empty list. Two flags keep requests from overlapping: loading covers page fetches and
 * isSkiped covers the read-and-open request.
 */
package com.valvaza.tgp.guide.business.other;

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
import com.valvaza.tgp.guide.bean.NotificationBean;
import com.valvaza.tgp.guide.business.notice.NotificationAdapter;
import com.valvaza.tgp.guide.business.order.OrderCancelSuccessActivity;
import com.valvaza.tgp.guide.business.order.OrderListFinishActivity;
import com.valvaza.tgp.guide.business.order.OrderListNotpayActivity;
import com.valvaza.tgp.guide.business.order.OrderListOuttingActivity;
import com.valvaza.tgp.guide.business.order.OrderListWaitOutActivity;
import com.valvaza.tgp.guide.business.order.TakeOrderWaitRabActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Description: 通知
 */
public class NotificationActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_title;
    private SwipeRefreshLayout refresh;
    /**
     * The adapter is built on this same list instance, so getList appending to it, or refresh
     * clearing it, shows up after notifyDataSetChanged.
     */
    private List<NotificationBean.PageInfoBean.ListBean> mList = new ArrayList();
    private ListView lv;
    private NotificationAdapter notificationAdapter;
    /**
     * 1-based page index. It is incremented when the user scrolls to the end, and stepped back in
     * getList when a later page comes back empty or the request fails.
     */
    private int pageNo = 1;
    /**
     * Set at the start of getList and cleared in onFinished, so a scroll-end cannot start a second
     * page fetch while one is running.
     */
    private boolean loading;
    private String TAG = "NotificationActivity";
    /**
     * Set on every onScroll to whether the last item is visible. It is only read when scrolling
     * becomes idle.
     */
    private boolean add;
    /**
     * False while a read request is in flight, so repeated taps cannot start several requests or
     * open several screens. It is reset in onFinished.
     */
    private boolean isSkiped = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Created before initView because initView attaches the adapter to the ListView.
        notificationAdapter = new NotificationAdapter(mList, com.valvaza.tgp.guide.R.layout.item_notification, this);
        initView();
        // Loads page 1 for the first display.
        getList();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.headview_back_iv);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.headview_title_tv);
        tv_title.setText("通知");
        refresh = (SwipeRefreshLayout) findViewById(R.id.notification_refresh);
        lv = (ListView) findViewById(R.id.notification_lv);
        lv.setAdapter(notificationAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (isSkiped){
                    isSkiped=false;
                    // Passes the notification id to mark it read, plus the skip flag and object id
                    // that decide whether and where to navigate afterwards.
                    readPushMsg(mList.get(i).getId(),mList.get(i).getSkip(),mList.get(i).getObjectId());
                }

            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loads the next page only when scrolling stops at the bottom with no fetch
                // running. For example, with 10 rows, first visible 3 and 7 visible, 3+7 equals
                // 10, so add is true and pageNo goes from 1 to 2.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && add && !loading) {
                    pageNo++;
                    getList();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // An empty list also satisfies this, since 0+0 equals 0.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    add = true;
                } else {
                    add = false;
                }
            }
        });

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the rows before fetching, so until the reply arrives the list is
                // empty. This path does not check the loading flag.
                pageNo = 1;
                mList.clear();
                notificationAdapter.notifyDataSetChanged();
                lv.setItemsCanFocus(false);
                getList();
            }

        });

    }

    private void readPushMsg(String id, final int skip, final String orderId) {
        // The notification id is appended directly to the read endpoint path.
        NetUtils.Get(NotificationActivity.this, Cans.ReadPush+id, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    if (s != null) {
                        JSONObject js = new JSONObject(s);
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            // Only skip 1 navigates. Any other value just marks the notification
                            // read.
                            if (skip==1){
                                Intent intent = new Intent();
                                // getInt throws JSONException if status is missing, which the
                                // catch below absorbs, so nothing opens.
                                int status = js.getInt("status");
                                if (status == Constants.NOWSTATUS_WAIT) {
                                    intent.setClass(NotificationActivity.this, TakeOrderWaitRabActivity.class);
                                    intent.putExtra("orderId", orderId);
                                } else if (status == Constants.NOWSTATUS_NOPAY) {
                                    intent.setClass(NotificationActivity.this, OrderListNotpayActivity.class);
                                    intent.putExtra("orderId", orderId);
                                } else if (status == Constants.NOWSTATUS_TRAVELING) {
                                    intent.setClass(NotificationActivity.this, OrderListOuttingActivity.class);
                                    intent.putExtra("orderId", orderId);
                                } else if (status == Constants.NOWSTATUS_TRAVELOVER) {
                                    intent.setClass(NotificationActivity.this, OrderListFinishActivity.class);
                                    intent.putExtra("orderId", orderId);
                                } else if (status == Constants.NOWSTATUS_CANCEL) {
                                    intent.setClass(NotificationActivity.this, OrderCancelSuccessActivity.class);
                                    intent.putExtra("orderId", orderId);
                                } else if (status == Constants.NOWSTATUS_PAYED) {
                                    intent.setClass(NotificationActivity.this, OrderListWaitOutActivity.class);
                                    intent.putExtra("orderId", orderId);
                                }
                                // A status matching none of the constants leaves the intent
                                // without a component, so nothing is started.
                                if (intent.getComponent() != null) {
                                    startActivity(intent);
                                }

                            }

                        }else {
                            // A non-success returnCode shows the server's message instead of
                            // navigating.
                            ToastUtils.showMsg(NotificationActivity.this, NetUtils.getMessage(s));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel alike, so taps are re-enabled
                // whatever the outcome.
                isSkiped=true;
            }
        });
    }

    private void getList() {
        loading = true;
        // The request URL is built from the current pageNo between the two list path constants.
        NetUtils.Get(this, Cans.PushList + pageNo + Cans.PushList0+2, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Stops the refresh spinner as soon as a reply arrives. onFinished stops it again
                // for the error and cancel paths.
                refresh.setRefreshing(false);

                if (s != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    NotificationBean notificationBean = gson.fromJson(s, NotificationBean.class);
                    if (notificationBean.getReturnCode().equals(Constants.SUCCESS)){
                        // An empty page beyond the first steps pageNo back, so the next scroll-end
                        // asks for the same page again. For example, if page 3 comes back empty,
                        // pageNo becomes 2, and the next scroll requests 3 again.
                        if (notificationBean.getPageInfo().getList().isEmpty() && pageNo > 1) {
                            pageNo--;
                        }
                        // Rows are appended with no duplicate check. Only the refresh path clears
                        // earlier pages.
                        mList.addAll(notificationBean.getPageInfo().getList());
                        notificationAdapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.showMsg(NotificationActivity.this, NetUtils.getMessage(s));
                    }

                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Undoes the increment from the scroll listener so the failed page is retried next
                // time. Page 1 is never stepped below 1.
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Clearing loading here, rather than in onSuccess, lets paging resume after errors
                // and cancellations too.
                loading = false;
                refresh.setRefreshing(false);
            }
        });

    }
}
