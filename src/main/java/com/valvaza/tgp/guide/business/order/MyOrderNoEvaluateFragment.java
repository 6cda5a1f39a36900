/*
 * Loads orders one page at a time into a ListView, with pull-to-refresh and paging when the list
 * reaches the bottom. onCreateView reads the stored account role once, and getEvaluateOrderList
 * uses it to call either getUserOrderList or getGuideOrderList. The request's observer adds each
 * non-empty page to mOrderNoEvaluateList, the one list the adapter is bound to. Pull-to-refresh,
 * the bottom-scroll listener and matching EventBus messages all lead back to getEvaluateOrderList
 * and share pageNo and isLoadingMore; refresh and events first clear the list and reset pageNo to
 * 1. A tapped row opens one of two activities, chosen by its order type.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * 待评价订单列表碎片
 */
public class MyOrderNoEvaluateFragment extends ViewPagerFragment {

    /**
     * Fixed first argument to both order-list calls, so this fragment always asks for the same
     * status whichever API is used.
     */
    private static final int STATUS = 8;

    /**
     * Passed only to getGuideOrderList; the tourist call takes no pay status.
     */
    private static final int PAY_STATUS = 0;

    private View view;

    private SwipeRefreshLayout mOrderNoEvaluteRefresh;

    private TextView mOrderNoEvaluateTv;

    private ListView mOrderNoEvaluateLv;

    private OrderStateAdapter orderStateAdapter;

    /**
     * Rows shown by the adapter. onCreateView creates it once and afterwards it is only cleared in
     * place, so the adapter built on it stays bound to the same object across refreshes.
     */
    private List<OrderListBean> mOrderNoEvaluateList;

    /**
     * Account role read once in onCreateView, with 0 given to SPUtils.get as the fallback;
     * getEvaluateOrderList uses it to pick the API.
     */
    private int userStatue;

    /**
     * One-based page to request next. A bottom scroll adds one, refresh and events reset it to 1,
     * and a failed or empty page steps it back, never below 1.
     */
    private int pageNo = 1;

    /**
     * Set only by the bottom-scroll trigger and cleared by onNext or onError, so a second bottom
     * scroll can't request another page while one is in flight; refresh requests don't set it.
     */
    private boolean isLoadingMore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and then reused whenever the fragment's view is recreated. The
        // list, role lookup, first load and listeners are set up only on that first pass; event
        // registration runs each time, as onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        if (view == null){
            view = inflater.inflate(R.layout.fragment_myorder_noevaluate,container,false);
            mOrderNoEvaluateList = new ArrayList<>();
            userStatue = (int) SPUtils.get("account_identify",0);
            initView(view);
            getEvaluateOrderList();
            setClickListener();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化控件
     * @param view
     */
    private void initView(View view) {
        mOrderNoEvaluateTv = (TextView) view.findViewById(R.id.myorder_no_bean_noevaluate_tv);
        mOrderNoEvaluateLv = (ListView) view.findViewById(R.id.myorder_noevaluate_lv);
        mOrderNoEvaluteRefresh = (SwipeRefreshLayout) view.findViewById(R.id.myorder_noevaluate_refresh_srl);
        mOrderNoEvaluteRefresh.setColorSchemeResources(R.color.app_theme);//设置下拉刷新小圈的颜色
    }

    /**
     * 设置点击监听
     */
    private void setClickListener() {
        mOrderNoEvaluteRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before the request removes the old rows from the screen
                // at once, so taps during the reload can't reach rows that are gone from the list.
                mOrderNoEvaluateList.clear();
                if (orderStateAdapter != null) {
                    orderStateAdapter.notifyDataSetChanged();
                }
                pageNo = 1;
                // Every branch issues the same request; only when the list is shown and has an
                // adapter is the item chooser disabled and re-enabled around it.
                // getEvaluateOrderList only subscribes and returns, so enableItemChoser runs right
                // after the request is sent, not when the page arrives.
                if (mOrderNoEvaluateLv.getVisibility() == View.VISIBLE) {
                    if (orderStateAdapter == null){
                        getEvaluateOrderList();
                    }else {
                        orderStateAdapter.disableAllItemChoser();
                        getEvaluateOrderList();
                        orderStateAdapter.enableItemChoser();
                    }
                }else {
                    getEvaluateOrderList();
                }
            }
        });

        //ListView的Item点击事件
        mOrderNoEvaluateLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            /**
             * Callback method to be invoked when an item in this AdapterView has
             * been clicked.
             * <p>
             * Implementers can call getItemAtPosition(position) if they need
             * to access the data associated with the selected item.
             *
             * @param parent   The AdapterView where the click happened.
             * @param view     The view within the AdapterView that was clicked (this
             *                 will be a view provided by the adapter)
             * @param position The position of the view in the adapter.
             * @param id       The row id of the item that was clicked.
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Order types 1 and 2 open OrderListEvaluateActivity and any other type opens
                // OrderDetailActvity; both get the order id and orderStatue 3. position indexes
                // mOrderNoEvaluateList directly because the adapter is built on that same list.
                Intent mIntent = new Intent(getContext(), mOrderNoEvaluateList.get(position).getOrderType() != 1
                        && mOrderNoEvaluateList.get(position).getOrderType() != 2 ? OrderDetailActvity.class : OrderListEvaluateActivity.class);
                mIntent.putExtra("orderId", mOrderNoEvaluateList.get(position).getOrderId());
                mIntent.putExtra("orderStatue", 3);
                startActivity(mIntent);
            }
        });

        //ListView的滚动监听
        mOrderNoEvaluateLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only once scrolling stops with the last row in view. Example: with 20 rows
                // loaded, getCount() is 20 and the last visible position must be 19; pageNo goes
                // from 1 to 2 and page 2 is requested.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && !isLoadingMore){ //没有滚动并且滚到了底部
                    isLoadingMore = true;
                    pageNo++;
                    getEvaluateOrderList();
                }
                //通过改变SwipeRefreshLayout的可用性,在滑动ListView时,不触发SwipeRefreshLayout
                if (mOrderNoEvaluateLv.getChildCount() > 0
                        && mOrderNoEvaluateLv.getFirstVisiblePosition() == 0 //getFirstVisiblePosition()=0，表示ListView滚动到了顶部
                        && mOrderNoEvaluateLv.getChildAt(0).getTop() >= mOrderNoEvaluateLv.getPaddingTop()) {
                     mOrderNoEvaluteRefresh.setEnabled(true);
                } else {
                    mOrderNoEvaluteRefresh.setEnabled(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 获取待评价订单列表
     */
    private void getEvaluateOrderList() {
        // A new observer is made per request; observeOn delivers its callbacks on the main thread,
        // where it updates the fragment's shared fields.
        Observer<OrderListResponse> getOrderListObserver = new Observer<OrderListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure stops the spinner, shows a toast and opens UnNetWorkActivity,
                // whatever the cause. A failed next page is stepped back so it is requested again.
                isLoadingMore = false;
                if (pageNo > 1) {
                    pageNo--;
                }
                mOrderNoEvaluteRefresh.setRefreshing(false);
                // The spinner and paging state are reset before this check, so they are correct
                // even when the fragment is detached; only the toast and the activity start need
                // an activity.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(),"服务器开了点小差，请稍后重试",Toast.LENGTH_SHORT).show();
                Intent mIntent = new Intent(getActivity(),UnNetWorkActivity.class);
                startActivity(mIntent);
            }

            @Override
            public void onNext(final OrderListResponse orderListResponse) {
                isLoadingMore = false;
                if (getActivity() == null) {
                    return;
                }
                // A non-success return code leaves the list and pageNo untouched and only shows
                // the server's message.
                if (TextUtils.equals(orderListResponse.getReturnCode(),Constants.SUCCESS)){
                    if (orderListResponse.getResult().size() > 0){
                        mOrderNoEvaluateLv.setVisibility(View.VISIBLE);
                        mOrderNoEvaluateTv.setVisibility(View.GONE);

                        // onNext already runs on the main thread, so runOnUiThread runs this block
                        // at once, before the spinner is stopped below.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mOrderNoEvaluateList.addAll(orderListResponse.getResult());
                                // The first non-empty page builds the adapter on
                                // mOrderNoEvaluateList; later pages only need a notify, as they
                                // are added to that same list.
                                if (orderStateAdapter == null){
                                    orderStateAdapter = new OrderStateAdapter(mOrderNoEvaluateList,R.layout.item_myorder_noevaluate,getActivity(),Constants.EVALUATE);
                                    mOrderNoEvaluateLv.setAdapter(orderStateAdapter);
                                }else{
                                    orderStateAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }else{

                        if (mOrderNoEvaluateList.size() > 0){   //服务器返回的当前请求的记录数为0，如果前面都返回了记录数那说明已经到了最后一条了，否则就是没记录
                            Toast.makeText(getContext(),"已经是最后一条订单了",Toast.LENGTH_SHORT).show();
                            // Example: page 3 comes back empty after earlier rows were loaded, so
                            // pageNo goes back to 2 and the next bottom scroll asks for page 3
                            // again.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                        }else {
                            mOrderNoEvaluateLv.setVisibility(View.GONE);
                            mOrderNoEvaluateTv.setVisibility(View.VISIBLE);
                        }

                    }
                }else {
                    Toast.makeText(getActivity(),orderListResponse.getMessage(),Toast.LENGTH_SHORT).show();
                }
                // Reached on every onNext path with an attached activity, including server errors
                // and empty pages.
                mOrderNoEvaluteRefresh.setRefreshing(false);
            }
        };

        // Tourist accounts use getUserOrderList without a pay status, and every other role uses
        // getGuideOrderList; both subscribe on the io scheduler and deliver on the main thread.
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            NetManager.getOrderApi().getUserOrderList(STATUS, pageNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getOrderListObserver);

        } else {
            NetManager.getOrderApi().getGuideOrderList(STATUS,PAY_STATUS, pageNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getOrderListObserver);
        }
    }

    /**
     * Codes 2080, 2094 and 2070 empty the list and reload it from page 1. The adapter is told at
     * once, so the rows on screen are always those the taps read; other codes leave the list as it
     * is.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusTypeObject) {
        int msg = eventBusTypeObject.getMsg();
        if (msg == 2080 || msg == 2094 || msg == 2070) {
            mOrderNoEvaluateList.clear();
            pageNo = 1;
            if (orderStateAdapter != null) {
                orderStateAdapter.notifyDataSetChanged();
            }
            getEvaluateOrderList();
        }
    }
}
