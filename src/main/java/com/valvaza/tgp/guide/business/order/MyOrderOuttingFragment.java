/*
 * Shows a paged list of status 4 orders from the order API, with pull-to-refresh, load-more when
 * scrolling stops at the last row, and taps that open an order screen. getOrderOuttingList is the
 * single loader. It picks the tourist or guide endpoint from userStatue, and its observer appends
 * each non-empty page to mOrderOuttingList, the list the adapter is built on. The refresh listener
 * and the EventBus handler both clear that list and reset pageNo to 1 before loading. The scroll
 * listener raises pageNo and sets isLoadingMore until the observer clears it. userStatue is read
 * before the first load, as both loading and taps branch on it.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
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
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.view.ViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderOuttingFragment extends ViewPagerFragment {
    private ListView mOrderOuttingLv;
    private SwipeRefreshLayout mOrderOuttingRefreshSrl;
    private TextView mOrderNoBeanOuttingTv;
    /**
     * Status filter sent with every list request; PAY_STATUS is sent only on the guide request.
     */
    private static final int STATUS = 4;
    private static final int PAY_STATUS = 0;
    /**
     * Handed to OrderStateAdapter by reference, so pages are appended here and the adapter only
     * needs notifyDataSetChanged; a tap's position indexes straight into it.
     */
    private List<OrderListBean> mOrderOuttingList = new ArrayList<OrderListBean>();
    private OrderStateAdapter orderStateAdapter;
    /**
     * 1-based number of the page last requested; raised by load-more and stepped back when that
     * page fails or comes back empty.
     */
    private int pageNo = 1;
    /**
     * True from a load-more until its response or error arrives, so stopping at the bottom again
     * does not request another page meanwhile; refreshes and event reloads neither set nor check
     * it.
     */
    private boolean isLoadingMore;
    /**
     * Account type read once from SPUtils key account_identify, defaulting to 0; compared with
     * Constants.ACCOUNT_STATE_TOURIST to choose both the endpoint and the tap target.
     */
    private int userStatue;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so inflation, the first load and listener setup happen only
        // on the first call for this instance. Later calls return the same view. EventBus
        // registration runs on every call, as onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_myorder_outting, container, false);
            userStatue = (Integer) SPUtils.get("account_identify", 0);
            initView(view);
            getOrderOuttingList();
            setClickListener();
        }
        return view;
    }

    private void initView(View view) {
        mOrderNoBeanOuttingTv = (TextView) view.findViewById(R.id.myorder_no_bean_outting_tv);
        mOrderOuttingRefreshSrl = (SwipeRefreshLayout) view.findViewById(R.id.myorder_outting_refresh_srl);
        mOrderOuttingLv = (ListView) view.findViewById(R.id.myorder_outting_lv);
        mOrderOuttingRefreshSrl.setColorSchemeResources(R.color.app_theme);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call at the top of onCreateView; without it the next
        // onCreateView would register this subscriber a second time, which greenrobot EventBus
        // rejects.
        EventBus.getDefault().unregister(this);
    }

    private void setClickListener() {
        mOrderOuttingRefreshSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the adapter notified before the request, so the rows
                // shown match the now-empty list while page 1 loads.
                mOrderOuttingList.clear();
                pageNo = 1;
                if (orderStateAdapter != null) {
                    orderStateAdapter.notifyDataSetChanged();
                }
                // With a visible list and an adapter, item choosing is turned off, the request is
                // started, and choosing is turned back on right away, since the response arrives
                // later on the main thread.
                if (mOrderOuttingLv.getVisibility() == View.VISIBLE) {
                    if (orderStateAdapter == null) {
                        getOrderOuttingList();
                    } else {
                        orderStateAdapter.disableAllItemChoser();
                        getOrderOuttingList();
                        orderStateAdapter.enableItemChoser();
                    }
                } else {
                    getOrderOuttingList();
                }
            }
        });
        mOrderOuttingLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stops any refresh spinner before leaving for the order screen.
                mOrderOuttingRefreshSrl.setRefreshing(false);
                Intent mIntent = new Intent();
                // Tourists are routed by nowStatus: 2 opens the not-paid screen with orderStatue
                // 0, 1 or 3 the wait-out screen with 1, 6 the outting screen with 2, and any other
                // value the wait-out screen with 1. Order types other than 1 and 2 open
                // OrderDetailActvity instead.
                if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
                    if (mOrderOuttingList.get(position).getNowStatus() == 2) {
                        mIntent.setClass(getActivity(), (mOrderOuttingList.get(position).getOrderType() == 1
                                || mOrderOuttingList.get(position).getOrderType() == 2) ? OrderListNotpayActivity.class : OrderDetailActvity.class);
                        mIntent.putExtra("orderStatue", 0);
                    } else if (mOrderOuttingList.get(position).getNowStatus() == 1 || mOrderOuttingList.get(position).getNowStatus() == 3) {
                        mIntent.setClass(getActivity(), (mOrderOuttingList.get(position).getOrderType() == 1
                                || mOrderOuttingList.get(position).getOrderType() == 2) ? OrderListWaitOutActivity.class : OrderDetailActvity.class);
                        mIntent.putExtra("orderStatue", 1);
                    } else if (mOrderOuttingList.get(position).getNowStatus() == 6) {
                        mIntent.setClass(getActivity(), (mOrderOuttingList.get(position).getOrderType() == 1
                                || mOrderOuttingList.get(position).getOrderType() == 2) ? OrderListOuttingActivity.class : OrderDetailActvity.class);
                        mIntent.putExtra("orderStatue", 2);
                    } else {
                        mIntent.setClass(getActivity(), (mOrderOuttingList.get(position).getOrderType() == 1
                                || mOrderOuttingList.get(position).getOrderType() == 2) ? OrderListWaitOutActivity.class : OrderDetailActvity.class);
                        mIntent.putExtra("orderStatue", 1);
                    }
                    mIntent.putExtra("orderId", mOrderOuttingList.get(position).getOrderId());
                    startActivity(mIntent);
                } else {
                    // Non-tourist accounts always get orderStatue 2, opening the outting screen
                    // for order types 1 and 2 and OrderDetailActvity for any other type.
                    mIntent.setClass(getActivity(), (mOrderOuttingList.get(position).getOrderType() == 1
                            || mOrderOuttingList.get(position).getOrderType() == 2) ? OrderListOuttingActivity.class : OrderDetailActvity.class);
                    mIntent.putExtra("orderId", mOrderOuttingList.get(position).getOrderId());
                    mIntent.putExtra("orderStatue", 2);
                    startActivity(mIntent);
                }
            }
        });

        mOrderOuttingLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load-more fires when scrolling stops with the last row visible. Example: at
                // pageNo 1 this sets pageNo 2 and requests it; if page 2 comes back empty, the
                // observer steps back to 1, so the next stop at the bottom asks for page 2 again.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && !isLoadingMore) {
                    isLoadingMore = true;
                    pageNo++;
                    getOrderOuttingList();
                }
                // Pull-to-refresh is enabled only while the list sits at its very top; with no
                // child views it stays disabled.
                if (mOrderOuttingLv.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = mOrderOuttingLv.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = mOrderOuttingLv.getChildAt(0).getTop() >= mOrderOuttingLv.getPaddingTop();
                    // enabling or disabling the refresh layout
                    if (firstItemVisible && topOfFirstItemVisible) {
                        mOrderOuttingRefreshSrl.setEnabled(true);
                    } else {
                        mOrderOuttingRefreshSrl.setEnabled(false);
                    }
                } else {
                    mOrderOuttingRefreshSrl.setEnabled(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void getOrderOuttingList() {
        Observer<OrderListResponse> getOrderListObserver = new Observer<OrderListResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure the spinner stops, a toast is shown and UnNetWorkActivity opens. The
                // list is left as it is; a failed next page is stepped back so it is requested again.
                isLoadingMore = false;
                if (pageNo > 1) {
                    pageNo--;
                }
                if (getActivity() == null) {
                    return;
                }
                mOrderOuttingRefreshSrl.setRefreshing(false);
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
                // A non-success return code leaves the loaded rows untouched and shows the
                // server's message.
                if (TextUtils.equals(orderListResponse.getReturnCode(), Constants.SUCCESS)) {
                    // Three outcomes: a non-empty page is appended; an empty page after rows were
                    // loaded marks the end, so pageNo steps back; an empty result with nothing
                    // loaded hides the list and shows the no-orders text.
                    if (orderListResponse.getResult().size() > 0) {
                        mOrderOuttingLv.setVisibility(View.VISIBLE);
                        mOrderNoBeanOuttingTv.setVisibility(View.GONE);
                        // observeOn already delivers onNext on the main thread, so runOnUiThread
                        // runs this block at once.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mOrderOuttingList.addAll(orderListResponse.getResult());
                                // The adapter is created on the first non-empty page and keeps the
                                // same list reference from then on.
                                if (orderStateAdapter == null) {
                                    orderStateAdapter = new OrderStateAdapter(mOrderOuttingList, R.layout.item_myorder_settingout,
                                            getActivity(), Constants.OUTTING);
                                    mOrderOuttingLv.setAdapter(orderStateAdapter);
                                } else {
                                    orderStateAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } else if (mOrderOuttingList.size() > 0) {
                        Toast.makeText(getContext(), "已经是最后一条订单了", Toast.LENGTH_SHORT).show();
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    } else {
                        mOrderOuttingLv.setVisibility(View.GONE);
                        mOrderNoBeanOuttingTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(getActivity(), orderListResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Reached on each onNext path that passes the activity check, ending the
                // pull-to-refresh spinner.
                mOrderOuttingRefreshSrl.setRefreshing(false);
            }
        };
        // Tourists use the user endpoint without a pay status; every other account uses the guide
        // endpoint. The request runs on the IO scheduler and results come back on the main thread,
        // where the observer touches views.
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            NetManager.getOrderApi().getUserOrderList(STATUS, pageNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getOrderListObserver);
        } else {
            NetManager.getOrderApi().getGuideOrderList(STATUS, PAY_STATUS, pageNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getOrderListObserver);
        }
    }

    /**
     * Codes 2095, 2094, 2070, 2101, 2099 and 2100 empty the list and reload it from page 1. The
     * adapter is told at once, so the rows on screen are always those the taps read; other codes
     * leave the list as it is.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusTypeObject) {
        int msg = eventBusTypeObject.getMsg();
        if (msg == 2095 || msg == 2094 || msg == 2070 || msg == 2101 || msg == 2099 || msg == 2100) {
            mOrderOuttingList.clear();
            pageNo = 1;
            if (orderStateAdapter != null) {
                orderStateAdapter.notifyDataSetChanged();
            }
            getOrderOuttingList();
        }
    }
}
