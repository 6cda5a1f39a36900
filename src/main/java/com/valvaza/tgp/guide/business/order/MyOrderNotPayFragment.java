/*
 * Loads orders from getGuideOrderList into a ListView one page at a time, with pull-to-refresh and
 * paging when the list reaches the bottom. getOrderList raises mIsLoading and subscribes, and its
 * observer adds each non-empty page to mOrderNotPayList, which the adapter holds, then lowers the
 * flag. Pull-to-refresh and matching EventBus messages clear that list and reset pageNo to 1
 * before calling getOrderList, while the bottom-scroll listener only advances pageNo. A tapped row
 * opens one of two activities, chosen by its order type.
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
 * 待付款订单列表碎片
 */
public class MyOrderNotPayFragment extends ViewPagerFragment {

    /**
     * Fixed first argument to getGuideOrderList, the only list call this fragment makes;
     * PAY_STATUS goes with it.
     */
    private static final int STATUS = 2;

    private static final int PAY_STATUS = 1;

    private View view;

    private TextView mOrderNoBeanTv;

    private SwipeRefreshLayout mOrderNoPaySrl;

    private ListView mOrderNotPayLv;

    private OrderStateAdapter orderStateAdapter;

    /**
     * Created with the field and only cleared in place, so the adapter built on it keeps reading
     * the same object across refreshes.
     */
    private List<OrderListBean> mOrderNotPayList = new ArrayList<>();

    /**
     * One-based page to request next. It is advanced by a bottom scroll, reset by refresh and
     * events, and stepped back on a failure or an empty page, never below 1.
     */
    private int pageNo = 1;

    /**
     * Raised by every getOrderList call and lowered in onNext or onError; only the bottom-scroll
     * trigger checks it.
     */
    private boolean mIsLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // The view is inflated once and then reused when the fragment's view is recreated. The
         // first load and the listeners are set up only then; event registration runs each time,
         // as onDestroyView unregisters it.
         EventBus.getDefault().register(this);
         if (view == null){
             view = inflater.inflate(R.layout.fragment_myorder_notpay,container,false);
             initView(view);
             getOrderList();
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
        mOrderNoBeanTv = (TextView) view.findViewById(R.id.myorder_no_bean_nopay_tv);
        mOrderNoPaySrl = (SwipeRefreshLayout) view.findViewById(R.id.myorder_notpay_refresh_srl);
        mOrderNotPayLv = (ListView) view.findViewById(R.id.myorder_notpay_lv);
        mOrderNoPaySrl.setColorSchemeResources(R.color.app_theme); //设置下拉刷新小圈的颜色
    }

    /**
     * 设置点击监听
     */
    private void setClickListener(){
         //下拉刷新监听
         mOrderNoPaySrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
             @Override
             public void onRefresh() {
                 mOrderNotPayList.clear();  //每次刷新都用新的结果覆盖原来的集合
                 if (orderStateAdapter != null) {
                     orderStateAdapter.notifyDataSetChanged();
                 }
                 pageNo = 1; //刷新后要重新回到第一页
                // All three branches request the same page. The item chooser is disabled around
                // the call only when the list is shown and has an adapter, and it is re-enabled as
                // soon as getOrderList has subscribed.
                if (mOrderNotPayLv.getVisibility() == View.VISIBLE){
                    if (orderStateAdapter == null) {
                        getOrderList();
                    } else {
                        orderStateAdapter.disableAllItemChoser();
                        getOrderList(); //重新获取订单列表
                        orderStateAdapter.enableItemChoser();
                    }
                }else{
                    getOrderList();
                }
             }
         });


        mOrderNotPayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stops any refresh spinner before this screen is left for the order screen.
                mOrderNoPaySrl.setRefreshing(false);
                // Order types 1 and 2 open OrderListNotpayActivity and any other type opens
                // OrderDetailActvity; both get the order id and orderStatue 0, read by position
                // from the list the adapter is built on.
                Intent mIntent = new Intent(getActivity(), mOrderNotPayList.get(position).getOrderType() != 1
                        && mOrderNotPayList.get(position).getOrderType() != 2 ? OrderDetailActvity.class : OrderListNotpayActivity.class);
                mIntent.putExtra("orderId", mOrderNotPayList.get(position).getOrderId());
                mIntent.putExtra("orderStatue", 0);
                startActivity(mIntent);
            }
        });

        //ListView的滚动监听
        mOrderNotPayLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Unlike a refresh, this path keeps the loaded rows. Example: after two pages,
                // pageNo becomes 3; if page 3 is empty, onNext shows a toast and sets pageNo back
                // to 2.
                if (!mIsLoading && scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1){ //没有滚动并且滚到了底部
                    pageNo++;
                    getOrderList();
                }
                //通过改变SwipeRefreshLayout的可用性,在滑动ListView时,不触发SwipeRefreshLayout
                if (mOrderNotPayLv.getChildCount() > 0
                        && mOrderNotPayLv.getFirstVisiblePosition() == 0 //getFirstVisiblePosition()=0，表示ListView滚动到了顶部
                        && mOrderNotPayLv.getChildAt(0).getTop() >= mOrderNotPayLv.getPaddingTop()) {
                    mOrderNoPaySrl.setEnabled(true);
                } else {
                    mOrderNoPaySrl.setEnabled(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mOrderNoPaySrl.setRefreshing(false); //滚动ListView时取消刷新状态
            }
        });


    }

    /**
     * 获取待付款列表
     */
    private void getOrderList() {

        // A new observer is made per request, and observeOn runs its callbacks on the main thread.
        Observer<OrderListResponse> getOrderListObserver = new Observer<OrderListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure stops the spinner, shows a toast and opens UnNetWorkActivity. A
                // failed next page is stepped back so it is requested again.
                mIsLoading = false;
                if (pageNo > 1) {
                    pageNo--;
                }
                mOrderNoPaySrl.setRefreshing(false);
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(),"服务器开了点小差，请稍后重试",Toast.LENGTH_SHORT).show();
                Intent mIntent = new Intent(getActivity(),UnNetWorkActivity.class);
                startActivity(mIntent);
            }

            @Override
            public void onNext(final OrderListResponse orderListResponse) {
                mIsLoading = false;
                // With no activity the update is skipped, but the spinner is still stopped, since
                // mOrderNoPaySrl belongs to the retained view.
                if (getActivity() == null) {
                    mOrderNoPaySrl.setRefreshing(false);
                    return;
                }
                if (TextUtils.equals(orderListResponse.getReturnCode(),Constants.SUCCESS)){
                    if (orderListResponse.getResult().size() > 0){
                        mOrderNotPayLv.setVisibility(View.VISIBLE);
                        mOrderNoBeanTv.setVisibility(View.GONE);

                        // onNext is already on the main thread, so runOnUiThread runs this block
                        // at once; rows are added before the spinner stops.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mOrderNotPayList.addAll(orderListResponse.getResult());
                                // The first non-empty page builds the adapter on mOrderNotPayList;
                                // later pages rely on notifyDataSetChanged because they are added
                                // to that same list.
                                if (orderStateAdapter == null){
                                    orderStateAdapter = new OrderStateAdapter(mOrderNotPayList,R.layout.item_myorder_notpay,getActivity(),Constants.NOT_PAY);
                                    mOrderNotPayLv.setAdapter(orderStateAdapter);
                                }else{
                                    orderStateAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }else{

                        if (mOrderNotPayList.size() > 0){   //服务器返回的当前请求的记录数为0，如果前面都返回了记录数那说明已经到了最后一条了，否则就是没记录
                            Toast.makeText(getContext(),"已经是最后一条订单了",Toast.LENGTH_SHORT).show();
                            if (pageNo > 1) {
                                pageNo--;
                            }
                        }else {
                            mOrderNotPayLv.setVisibility(View.GONE);
                            mOrderNoBeanTv.setVisibility(View.VISIBLE);
                        }

                    }
                }else {
                  // A failed return code changes neither the list nor pageNo.
                  Toast.makeText(getActivity(),orderListResponse.getMessage(),Toast.LENGTH_SHORT).show();
                }

                // Every onNext path with an activity ends here, so the spinner stops on success,
                // on an empty page and on a server error alike.
                mOrderNoPaySrl.setRefreshing(false);
            }
        };

        // Raised before subscribing, so a bottom scroll during this request doesn't advance pageNo
        // again.
        mIsLoading = true;
        NetManager.getOrderApi().getGuideOrderList(STATUS,PAY_STATUS, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getOrderListObserver);
    }

    /**
     * Codes 2024, 2026, 2091, 2099, 2027, 2070 and 2095 empty the list and reload it from page 1.
     * The adapter is told at once, so the rows on screen are always those the taps read; other
     * codes leave the list as it is.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusTypeObject) {
        int msg = eventBusTypeObject.getMsg();
        if (msg == 2024 || msg == 2026 || msg == 2091 || msg == 2099 || msg == 2027 || msg == 2070 || msg == 2095) {
            mOrderNotPayList.clear();
            pageNo = 1;
            if (orderStateAdapter != null) {
                orderStateAdapter.notifyDataSetChanged();
            }
            getOrderList();
        }
    }
}
