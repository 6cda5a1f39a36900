/*
 * Shows a paged list of guide orders with status 2 and pay status 2, with pull-to-refresh,
 * load-more when scrolling stops at the last row, and taps that open the wait-out or detail
 * screen. getOrderWaitingList is the only loader; its observer appends each non-empty page to
 * mOrderWaitingList, which the adapter reads by reference. Refresh and the EventBus handler clear
 * the list and reset pageNo to 1 first. Load-more raises pageNo and sets isLoadingMore until a
 * response or error clears it. No account type is read: every request goes to the guide endpoint.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.OrderListBean;
import com.valvaza.tgp.guide.bean.response.OrderListResponse;
import com.valvaza.tgp.guide.business.other.UnNetWorkActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderWaitSetOutFragment extends Fragment {
    private ListView mOrderWaitSetOutLv;
    private TextView mOrderNoBeanTv;
    private SwipeRefreshLayout mOrderWaitingRefreshSrl;
    /**
     * Both filters are sent with every request; pageNo is the only value that changes between
     * calls.
     */
    private static final int STATUS = 2;
    private static final int PAY_STATUS = 2;
    /**
     * Shared with OrderStateAdapter by reference; taps index into it by list position, so it has
     * to stay in step with what the adapter shows.
     */
    private List<OrderListBean> mOrderWaitingList = new ArrayList<OrderListBean>();
    private OrderStateAdapter orderStateAdapter;
    /**
     * 1-based number of the page last asked for. Example: two successful load-mores leave it at 3;
     * a failed or empty third page steps it back to 2.
     */
    private int pageNo = 1;
    /**
     * Set when a load-more starts and cleared in both onNext and onError; refreshes and event
     * reloads ignore it.
     */
    private boolean isLoadingMore;
    private View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once per instance. The first load and listener setup happen
        // only on that call; EventBus registration runs each time, as onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        if(view==null){
            view = inflater.inflate(R.layout.fragment_myorder_wait_setout, container, false);
            initView(view);
            getOrderWaitingList();
            setClickListener();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register at the top of onCreateView, which runs on every view creation
        // because the view is reused.
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        mOrderNoBeanTv = (TextView) view.findViewById(R.id.myorder_no_bean_waitout_tv);
        mOrderWaitingRefreshSrl = (SwipeRefreshLayout) view.findViewById(R.id.myorder_wait_refresh_srl);
        mOrderWaitSetOutLv = (ListView) view.findViewById(R.id.myorder_wait_setout_lv);
        mOrderWaitingRefreshSrl.setColorSchemeResources(R.color.app_theme);
    }

    private void setClickListener() {
        mOrderWaitingRefreshSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the adapter told before the request, so no stale row can
                // be tapped while page 1 loads.
                mOrderWaitingList.clear();
                pageNo = 1;
                if (orderStateAdapter != null) {
                    orderStateAdapter.notifyDataSetChanged();
                }
                // With a visible list and an adapter, item choosing is disabled, the request is
                // started, and choosing is enabled again straight after, since the response
                // returns later on the main thread.
                if (mOrderWaitSetOutLv.getVisibility() == View.VISIBLE) {
                    if (orderStateAdapter == null) {
                        getOrderWaitingList();
                    } else {
                        orderStateAdapter.disableAllItemChoser();
                        getOrderWaitingList();
                        orderStateAdapter.enableItemChoser();
                    }
                } else {
                    getOrderWaitingList();
                }
            }
        });
        mOrderWaitSetOutLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens with orderStatue 1; order types 1 and 2 go to
                // OrderListWaitOutActivity, and any other type goes to OrderDetailActvity.
                mOrderWaitingRefreshSrl.setRefreshing(false);
                Intent mIntent = new Intent(getActivity(), (mOrderWaitingList.get(position).getOrderType() == 1
                        || mOrderWaitingList.get(position).getOrderType() == 2) ? OrderListWaitOutActivity.class : OrderDetailActvity.class);
                mIntent.putExtra("orderId", mOrderWaitingList.get(position).getOrderId());
                mIntent.putExtra("orderStatue", 1);
                startActivity(mIntent);
            }
        });
        mOrderWaitSetOutLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Stopping at the last row loads the next page. An empty page steps pageNo back
                // and shows a toast.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && !isLoadingMore) {
                    isLoadingMore = true;
                    pageNo++;
                    getOrderWaitingList();
                }
                // Refresh is allowed only while the top of the first row is in view; with no child
                // views it stays disabled.
                if (mOrderWaitSetOutLv.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = mOrderWaitSetOutLv.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = mOrderWaitSetOutLv.getChildAt(0).getTop() >= mOrderWaitSetOutLv.getPaddingTop();
                    // enabling or disabling the refresh layout
                    if (firstItemVisible && topOfFirstItemVisible) {
                        mOrderWaitingRefreshSrl.setEnabled(true);
                    } else {
                        mOrderWaitingRefreshSrl.setEnabled(false);
                    }
                } else {
                    mOrderWaitingRefreshSrl.setEnabled(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Called on each scroll step, so any scroll ends a showing refresh spinner.
                mOrderWaitingRefreshSrl.setRefreshing(false);
            }
        });
    }

    private void getOrderWaitingList() {
        Observer<OrderListResponse> getOrderListObserver = new Observer<OrderListResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Stops the spinner, shows a toast and opens UnNetWorkActivity. Loaded rows stay as
                // they are; a failed next page is stepped back so it is requested again.
                isLoadingMore = false;
                if (pageNo > 1) {
                    pageNo--;
                }
                // The spinner is stopped before the activity check, so it also stops when the
                // fragment has no activity.
                mOrderWaitingRefreshSrl.setRefreshing(false);
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
                Intent mIntent = new Intent(getActivity(), UnNetWorkActivity.class);
                startActivity(mIntent);
            }

            @Override
            public void onNext(final OrderListResponse orderListResponse) {
                isLoadingMore = false;
                if (getActivity() == null) {
                    return;
                }
                // A failure code keeps the rows and shows the server's message. Success with rows
                // appends them. Success with none either marks the end, when rows are already
                // loaded, or shows the no-orders text, when the list is empty.
                if (TextUtils.equals(orderListResponse.getReturnCode(), Constants.SUCCESS)) {
                    if (orderListResponse.getResult().size() > 0) {
                        mOrderWaitSetOutLv.setVisibility(View.VISIBLE);
                        mOrderNoBeanTv.setVisibility(View.GONE);
                        // onNext already runs on the main thread through observeOn, so this block
                        // runs at once.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mOrderWaitingList.addAll(orderListResponse.getResult());
                                if (orderStateAdapter == null) {
                                    orderStateAdapter = new OrderStateAdapter(mOrderWaitingList, R.layout.item_myorder_wait_setout,
                                            getActivity(), Constants.WAIT);
                                    mOrderWaitSetOutLv.setAdapter(orderStateAdapter);
                                } else {
                                    orderStateAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } else if (mOrderWaitingList.size() > 0) {
                        // At the end of data the page number goes back, so a later stop at the
                        // bottom asks for the same page again.
                        Toast.makeText(getContext(), "已经是最后一条订单了", Toast.LENGTH_SHORT).show();
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    } else {
                        mOrderWaitSetOutLv.setVisibility(View.GONE);
                        mOrderNoBeanTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(getActivity(), orderListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
                mOrderWaitingRefreshSrl.setRefreshing(false);
            }
        };
        // Subscribed on the IO scheduler and observed on the main thread, because the observer
        // updates views.
        NetManager.getOrderApi().getGuideOrderList(STATUS, PAY_STATUS, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getOrderListObserver);
    }

    /**
     * Code 2070 empties the list and reloads it from page 1. The adapter is told at once, so the
     * rows on screen are always those the taps read; other codes leave the list as it is.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusTypeObject) {
        int msg = eventBusTypeObject.getMsg();
        if (msg == 2070) {
            mOrderWaitingList.clear();
            pageNo = 1;
            if (orderStateAdapter != null) {
                orderStateAdapter.notifyDataSetChanged();
            }
            getOrderWaitingList();
        }
    }
}
