/*
 * Lists orders of status 16 in a paged ListView under a SwipeRefreshLayout, and shows an
 * empty-state text when there are none. getOrderFinishList requests the current pageNo from the
 * user or guide endpoint, chosen by the account type, and appends each non-empty page to
 * mOrderFinishList, which backs the adapter. Scrolling to the bottom asks for the next page. A
 * swipe refresh or EventBus message 2070 clears the list and starts again at page 1. pageNo and
 * isLoadingMore are the state these paths share.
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

public class MyOrderFinishFragment extends ViewPagerFragment {
    /**
     * Sent unchanged with every request; the user endpoint takes only STATUS, the guide endpoint
     * takes both.
     */
    private static final int STATUS=16,PAY_STATUS=0;
    private SwipeRefreshLayout mOrderFinishRefresh;
    private TextView mOrderNoBeanFinishTv;
    private ListView mOrderFinishLv;
    /**
     * Rows shown by the adapter, which is built from this list. Every change here is followed by
     * notifyDataSetChanged, and item clicks index this list by position.
     */
    private List<OrderListBean> mOrderFinishList = new ArrayList<>();
    /**
     * The 1-based page to request. It is raised before a load-more request, stepped back when that
     * page fails or comes back empty, and reset to 1 by a refresh and by message 2070.
     */
    private int pageNo = 1;
    private OrderStateAdapter orderStateAdapter;
    private int userStatue;
    private View view;
    /**
     * Set when a load-more starts and cleared in both onNext and onError, so another bottom scroll
     * during the request does not raise pageNo twice. Refresh and message 2070 do not check it.
     */
    private boolean isLoadingMore;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls. Inflation, the first load and the
        // listeners therefore run once per fragment instance; EventBus registration runs each time
        // the view is (re)created, as onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        if(view==null){
            view=inflater.inflate(R.layout.fragment_myorder_finish,container,false);
            // Read only when the view is first inflated; getOrderFinishList picks its endpoint
            // from this value.
            userStatue = (int) SPUtils.get("account_identify", 0);
            initView(view);
            getOrderFinishList();
            setClickListener();
        }
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    private void initView(View view){
        mOrderNoBeanFinishTv = (TextView) view.findViewById(R.id.myorder_no_bean_finish_tv);
        mOrderFinishLv = (ListView) view.findViewById(R.id.myorder_finish_lv);
        mOrderFinishRefresh = (SwipeRefreshLayout) view.findViewById(R.id.myorder_finish_refresh_srl);
        mOrderFinishRefresh.setColorSchemeResources(R.color.app_theme);
    }
    private void setClickListener(){
        mOrderFinishRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the adapter notified before the new request, so the rows
                // on screen match the list while the reply is pending.
                mOrderFinishList.clear();
                if (orderStateAdapter != null) {
                    orderStateAdapter.notifyDataSetChanged();
                }
                pageNo=1;
                if (mOrderFinishLv.getVisibility()==ListView.VISIBLE){
                    if (orderStateAdapter==null){
                        getOrderFinishList();
                    }else {
                        // getOrderFinishList only subscribes and returns, and the reply arrives
                        // later on the main thread. enableItemChoser therefore runs right after
                        // the request is issued, before any new rows exist.
                        orderStateAdapter.disableAllItemChoser();
                        getOrderFinishList();
                        orderStateAdapter.enableItemChoser();
                    }
                }else {
                    getOrderFinishList();
                }
            }
        });
        mOrderFinishLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mOrderFinishRefresh.setRefreshing(false);
                Class classIntent=OrderDetailActvity.class;
                // Order types 1 and 2 open OrderListFinishActivity and every other type opens
                // OrderDetailActvity; both receive the order id and a fixed orderStatue of 4.
                if (mOrderFinishList.get(position).getOrderType()==1||mOrderFinishList.get(position).getOrderType()==2){
                    classIntent=OrderListFinishActivity.class;
                }
                Intent mIntent = new Intent(getActivity(),classIntent);
                mIntent.putExtra("orderId", mOrderFinishList.get(position).getOrderId());
                mIntent.putExtra("orderStatue",4);
                startActivity(mIntent);
            }
        });
        mOrderFinishLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scroll state 0 is SCROLL_STATE_IDLE, so a page is requested only when scrolling
                // stops with the last row visible. For example, with 10 rows the last visible
                // position 9 equals count minus 1, so pageNo goes from 1 to 2 and page 2 is
                // fetched.
                if (scrollState == 0 && view.getLastVisiblePosition() == view
                        .getCount() - 1 && !isLoadingMore) {
                    isLoadingMore = true;
                    pageNo++;
                    getOrderFinishList();
                }
                // 判断是否滚到顶部
                if (mOrderFinishLv.getChildCount() > 0 && mOrderFinishLv.getFirstVisiblePosition() == 0 && mOrderFinishLv.getChildAt(0).getTop() >= mOrderFinishLv.getPaddingTop()) {
                    // Pull-to-refresh is enabled only while the first row sits fully at the top,
                    // so a downward swipe mid-list scrolls the list instead of refreshing. This is
                    // re-checked only when the scroll state changes.
                    mOrderFinishRefresh.setEnabled(true);
                } else {
                    mOrderFinishRefresh.setEnabled(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Any scroll stops a running refresh spinner.
                mOrderFinishRefresh.setRefreshing(false);
            }
        });
    }

    private void getOrderFinishList(){

        Observer<OrderListResponse> getOrderListObserver=new Observer<OrderListResponse>() {
            @Override
            public void onCompleted() {

            }

            // Any failure stops the spinner, shows a toast and opens UnNetWorkActivity. A failed
            // next page is stepped back so it is requested again.
            @Override
            public void onError(Throwable e) {
                isLoadingMore = false;
                if (pageNo > 1) {
                    pageNo--;
                }
                mOrderFinishRefresh.setRefreshing(false);
                // pageNo and the spinner are settled before this check, so they stay consistent
                // even when the fragment is detached and nothing is shown.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(),"服务器开了点小差，请稍后重试",Toast.LENGTH_SHORT).show();
                Intent mIntent1 = new Intent(getActivity(),
                        UnNetWorkActivity.class);
                startActivity(mIntent1);
            }

            @Override
            public void onNext(final OrderListResponse orderListResponse) {
                isLoadingMore = false;
                // A reply can arrive after the fragment is detached; then no view is touched,
                // although isLoadingMore has already been cleared above.
                if (getActivity() == null) {
                    return;
                }
                if (TextUtils.equals(orderListResponse.getReturnCode(),Constants.SUCCESS)) {
                    if (orderListResponse.getResult().size()>0){
                        mOrderFinishLv.setVisibility(View.VISIBLE);
                        mOrderNoBeanFinishTv.setVisibility(View.GONE);
                        // observeOn already delivers onNext on the main thread, so runOnUiThread
                        // runs this block at once instead of posting it.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mOrderFinishList.addAll(orderListResponse.getResult());
                                if (orderStateAdapter==null){
                                    // The first non-empty page creates the adapter from
                                    // mOrderFinishList. Later pages only notify it, because their
                                    // rows were just appended to the list it was built from.
                                    orderStateAdapter=new OrderStateAdapter(mOrderFinishList,R.layout.item_myorder_finish,getActivity(),Constants.FINISH);
                                    mOrderFinishLv.setAdapter(orderStateAdapter);
                                }else {
                                    orderStateAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }else {
                        // An empty page after earlier rows means the end has been passed, so
                        // pageNo steps back and the next bottom scroll asks for the same page
                        // again. Example: pages 1 and 2 are loaded, a scroll raises pageNo to 3,
                        // page 3 is empty, and pageNo returns to 2. An empty first page shows the
                        // empty-state text instead.
                        if (mOrderFinishList.size()>0){
                            Toast.makeText(getContext(),"已经是最后一条订单了",Toast.LENGTH_SHORT).show();
                            if (pageNo > 1) {
                                pageNo--;
                            }
                        }else {
                            mOrderFinishLv.setVisibility(View.GONE);
                            mOrderNoBeanFinishTv.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    // A non-success code only shows the server message; the list, visibility and
                    // pageNo are left as they are.
                    Toast.makeText(getActivity(),orderListResponse.getMessage(),Toast.LENGTH_SHORT).show();
                }
                mOrderFinishRefresh.setRefreshing(false);
            }

        };
        // Tourists use the user endpoint; any other account type uses the guide endpoint with
        // PAY_STATUS. Both run on the io scheduler and deliver to the same observer on the main
        // thread.
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            NetManager.getOrderApi().getUserOrderList(STATUS,pageNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getOrderListObserver);
        } else {
            NetManager.getOrderApi().getGuideOrderList(STATUS,PAY_STATUS,pageNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getOrderListObserver);
        }
    }
    /**
     * Code 2070 empties the list and reloads it from page 1. The adapter is told at once, so the
     * rows on screen are always those the taps read; other codes leave the list as it is.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusTypeObject) {
        int msg = eventBusTypeObject.getMsg();
        if (msg == 2070) {
            mOrderFinishList.clear();
            pageNo = 1;
            if (orderStateAdapter != null) {
                orderStateAdapter.notifyDataSetChanged();
            }
            getOrderFinishList();
        }
    }
}
