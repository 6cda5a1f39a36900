/*
 * Shows a paged list of push notifications, with pull-to-refresh and loading more on scroll, and
 * opens a target screen when a clickable item is tapped. getNotificationList requests the page
 * held in pageNum, and getPushDatasObserver appends the result to mList, the list the adapter also
 * reads. Tapping an order notification first requests the message's mark through getMessageMark,
 * whose observer calls readPushMsg2 to pick the order screen from the orderType and objectId saved
 * at tap time. Web notifications open WebViewActivity directly from the item's extendPara JSON.
 */
package com.valvaza.tgp.guide.business.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.MessageMarkBean;
import com.valvaza.tgp.guide.bean.PushNotification;
import com.valvaza.tgp.guide.bean.PushNotificationResponse;
import com.valvaza.tgp.guide.business.order.OrderDetailActvity;
import com.valvaza.tgp.guide.business.order.OrderListEvaluateActivity;
import com.valvaza.tgp.guide.business.order.OrderListFinishActivity;
import com.valvaza.tgp.guide.business.order.OrderListNotpayActivity;
import com.valvaza.tgp.guide.business.order.OrderListOuttingActivity;
import com.valvaza.tgp.guide.business.order.OrderListWaitOutActivity;
import com.valvaza.tgp.guide.business.order.TakeOrderWaitRabActivity;
import com.valvaza.tgp.guide.business.other.WebViewActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_title;
    private SwipeRefreshLayout refresh;
    /**
     * The adapter is built on this same list, so any add or clear followed by notifyDataSetChanged
     * is what the ListView shows.
     */
    private List<PushNotification> mList = new ArrayList<>();
    private NotificationAdapter notificationAdapter;
    private Observer<PushNotificationResponse> getPushDatasObserver;
    private Observer<MessageMarkBean> notificationObserver;
    private Subscription pushSubscription;
    private ListView lv;
    /**
     * Page numbers start at 1. The number is raised before a load-more request and lowered again
     * when that page comes back empty or fails, so the next scroll asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Set by onScroll while the last row is visible, and read when scrolling stops to decide
     * whether to load the next page.
     */
    private boolean add;
    /**
     * orderType and objectId are captured at tap time and read only later, when the mark response
     * reaches readPushMsg2. A second tap before that response overwrites them.
     */
    private int orderType;
    private String objectId;
    private String TAG = "NotificationActivity";
    private boolean isSkiped = true;
    /**
     * Only the first request shows the loading bar. Later loads rely on the swipe indicator or
     * show nothing.
     */
    private boolean isFirstLoad = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Must be created before initView, which attaches it to the ListView.
        notificationAdapter = new NotificationAdapter(mList,R.layout.item_notification,this);
        // Opening this screen posts the read-already event with an empty payload.
        EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_SYSYEM_NOTIFY_READALREADY,""));
        initView();
        getNotificationList();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.headview_back_iv);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.headview_title_tv);
        tv_title.setText("通知");
        refresh = (SwipeRefreshLayout) findViewById(R.id.notification_refresh);
        refresh.setColorSchemeResources(R.color.app_theme);
        lv = (ListView) findViewById(R.id.notification_lv);
        lv.setAdapter(notificationAdapter);
        //条目的点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only items with skip 1 react to taps, matching the rows on which the adapter
                // shows the look label.
                int skip = mList.get(position).getSkip();
                if(skip == 1) {
                    if(mList.get(position).getPushType() == 1) {
                        orderType = mList.get(position).getOrderType();
                        objectId = mList.get(position).getObjectId();
                        // pushType 1 is treated as an order notification. Navigation waits for the
                        // mark request and is keyed by the item's id.
                        getMessageMark(mList.get(position).getId());
                    } else if(mList.get(position).getSkipType()==12 && mList.get(position).getPushType() == 64) {
                        String extendPara = mList.get(position).getExtendPara();
                        if(!TextUtil.isEmpty(extendPara)) {
                            String title = "";
                            String url = "";
                            // If parsing fails or a key is missing, title and url keep whatever
                            // they held at that point, and WebViewActivity is still started.
                            try {
                                JSONObject dataJson = new JSONObject(extendPara);
                                title = dataJson.getString("title");
                                url = dataJson.getString("url");
                            } catch (JSONException e) {
                                System.out.println("Something wrong...");
                                e.printStackTrace();
                            }
                            Intent intent = new Intent(NotificationActivity.this, WebViewActivity.class);
                            intent.putExtra("webView", "activity");
                            intent.putExtra("NetPath",url);
                            intent.putExtra("NetTitle",title);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        //listview滚动事件
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // For example, with 20 rows, firstVisibleItem 12 and 8 visible rows, 12 + 8 == 20,
                // so add is true. When scrolling stops, pageNum goes from 1 to 2 and the next page
                // is requested.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && add) {
                    pageNum++;
                    getNotificationList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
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
                // Cancels any request still running, so a late page cannot append into the list
                // that is about to be cleared.
                if (pushSubscription != null) {
                    pushSubscription.unsubscribe();
                }
                pageNum = 1;
                mList.clear();
                notificationAdapter.notifyDataSetChanged();
                lv.setItemsCanFocus(false);
                getNotificationList();

            }
        });
        //消息列表的回调
        getPushDatasObserver = new BaseObserver<PushNotificationResponse>() {
            @Override
            public void onNextResponse(PushNotificationResponse pushNotificationResponse) {
                hideLoadindBar();
                refresh.setRefreshing(false);
                // For example, if page 3 comes back empty, pageNum returns to 2, so the next
                // scroll asks for page 3 again. An empty page 1 leaves pageNum at 1.
                if (pushNotificationResponse.getPageInfo().getList().isEmpty() && pageNum > 1) {
                    pageNum--;
                }
                // Results are appended, so after a refresh clears the list, page 1 fills it from
                // empty.
                mList.addAll(pushNotificationResponse.getPageInfo().getList());
                notificationAdapter.notifyDataSetChanged();
            }
            @Override
            public void onErrorResponse(PushNotificationResponse pushNotificationResponse) {
                // Rolls back the page that failed, then shows the server's message.
                if (pageNum > 1) {
                    pageNum--;
                }
                hideLoadindBar();
                refresh.setRefreshing(false);
                ToastUtils.showLongMsg(NotificationActivity.this, pushNotificationResponse.getMessage());
            }
        };
        //消息效验的回调
        notificationObserver = new BaseObserver<MessageMarkBean>() {
            @Override
            public void onNextResponse(MessageMarkBean messageMarkBean) {
                // Error responses are ignored, so a failed mark request leaves the tap with no
                // visible effect.
                readPushMsg2(messageMarkBean);
            }
            @Override
            public void onErrorResponse(MessageMarkBean messageMarkBean) {
            }
        };
    }

    //进入详情
    private void readPushMsg2(MessageMarkBean messageMarkBean) {
        Intent mIntent = new Intent();
        // For orderType 1 or 2 the matching order-list screen opens, and for any other type
        // OrderDetailActvity opens. orderStatue is 0 to 4 by status. For example, status 3 with
        // orderType 2 opens OrderListWaitOutActivity with orderStatue 1. Statuses 5, 40 and 100
        // share the finished branch, and any other status opens nothing.
        switch (messageMarkBean.getStatus()) {
            case 1// 有没被抢
                    :
                mIntent.setClass(this, TakeOrderWaitRabActivity.class);
                mIntent.putExtra("orderId", objectId);
                startActivity(mIntent);
                break;
            case 2// 待支付
                    :
                mIntent.setClass(getApplicationContext(),
                        (orderType == 1 || orderType == 2) ? OrderListNotpayActivity.class : OrderDetailActvity.class);
                mIntent.putExtra("orderId", objectId);
                mIntent.putExtra("orderStatue", 0);
                startActivity(mIntent);
                break;
            case 3// 待出游
                    :
                mIntent.setClass(getApplicationContext(),
                        (orderType == 1 || orderType == 2) ? OrderListWaitOutActivity.class : OrderDetailActvity.class);
                mIntent.putExtra("orderId", objectId);
                mIntent.putExtra("orderStatue", 1);
                startActivity(mIntent);
                break;
            case 5// 已完成
                    :
            case 40:
            case 100:
                mIntent.setClass(getApplicationContext(),
                        (orderType == 1 || orderType == 2) ? OrderListFinishActivity.class : OrderDetailActvity.class);
                mIntent.putExtra("orderId", objectId);
                mIntent.putExtra("orderStatue", 4);
                startActivity(mIntent);
                break;
            case 6:// 正在出游
                mIntent.setClass(getApplicationContext(), (orderType == 1 || orderType == 2) ? OrderListOuttingActivity.class
                        : OrderDetailActvity.class);

                mIntent.putExtra("orderId", objectId);
                mIntent.putExtra("orderStatue", 2);
                startActivity(mIntent);
                break;
            case 8// 待评价
                    :
                mIntent.setClass(getApplicationContext(),
                        (orderType == 1 || orderType == 2) ? OrderListEvaluateActivity.class : OrderDetailActvity.class);
                mIntent.putExtra("orderId", objectId);
                mIntent.putExtra("orderStatue", 3);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    //拿到消息列表
    private void getNotificationList() {
        if (isFirstLoad) {
            showLoadingBar();
            isFirstLoad = false;
        }
        // Sends 2 when SPUtils.isGuideState is true and 1 otherwise, together with the page
        // number.
        int state = SPUtils.isGuideState() ? 2 : 1;
        // The subscription is kept so a refresh can cancel it. The request runs on the io
        // scheduler and the callbacks on the main thread, because the observer updates views.
        pushSubscription = NetManager.getSpecialApi().getPushMessage(pageNum,state).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(getPushDatasObserver);
    }

    //消息详情
    private void getMessageMark(String objectId) {
        // Receives the notification item's id from the tap handler, not the objectId field.
        NetManager.getOrderApi().getMessageMark(objectId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(notificationObserver);
    }
}
