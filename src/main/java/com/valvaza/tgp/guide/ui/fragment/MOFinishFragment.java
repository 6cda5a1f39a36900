/*
 * Shows a paged list of orders, fetched with fixed status and pay-status filters, with each page
 * appended to mList behind OrderStateAdapter. getOrderlist is called from three places:
 * onCreateView, a full reload from pull-to-refresh or onResume, and a next-page load when
 * scrolling stops at the bottom. Each request captures requestGen, and a reload bumps it, so
 * answers from before a reset are dropped. loadingMore and noMore stop overlapping or useless
 * next-page loads.
 */
package com.valvaza.tgp.guide.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.OrderStateAdapter;
import com.valvaza.tgp.guide.bean.OrderState;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.activity.OrderListFinishActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MOFinishFragment extends Fragment {

    //个人订单已完成页面
    private ListView lv;
    private OrderStateAdapter orderStateAdapter;
    private List<OrderState.PageInfoBean.ListBean> mList = new ArrayList<>();
    private SwipeRefreshLayout refresh;
    /**
     * Both filters are sent unchanged with every request.
     */
    private static final int PAY_STATUS = 2;
    private static final int STATUS = 3;
    /**
     * The last page number that returned rows. Next-page loads ask for pageNo + 1.
     */
    private int pageNo = 1;
    // Bumped on every reload so answers to older requests are dropped.
    private int requestGen = 0;
    /**
     * loadingMore is true while a next-page request is in flight. noMore becomes true once a page
     * comes back empty.
     */
    private boolean loadingMore = false;
    private boolean noMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myorder_finish,container,false);
        // The adapter is created before initView because initView attaches it to lv.
        orderStateAdapter = new OrderStateAdapter(mList,R.layout.item_myorder_finish,getActivity(),Constants.FINISH);
        initView(view);
        getOrderlist(pageNo);
        return view;
    }

    private void getOrderlist(final int pagen) {
            // Captured now so the callbacks can tell whether a reload has happened since this
            // request was sent.
            final int gen = requestGen;
            Map<String,Object> map = new HashMap<>();
            map.put("status",STATUS);
            map.put("payStatus",PAY_STATUS);
            map.put("pageNum",pagen);
            NetUtils.Get(Cans.OrderList,map,new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (gen != requestGen) {
                        return;
                    }
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    OrderState orderState = gson.fromJson(result, OrderState.class);
                    if(orderState != null && Constants.SUCCESS.equals(orderState.getReturnCode())){
                        List<OrderState.PageInfoBean.ListBean> page = orderState.getPageInfo().getList();
                        // pageNo moves forward only on a non-empty page. For example, with pageNo
                        // 2, rows for page 3 set pageNo to 3, so the next load asks for 4. An
                        // empty page stops paging until the next reset.
                        if (page.isEmpty()) {
                            noMore = true;
                        } else {
                            pageNo = pagen;
                        }
                        mList.addAll(page);
                        orderStateAdapter.notifyDataSetChanged();
                    }else if (result != null) {
                        JSONObject js = null;
                        try {
                            js = new JSONObject(result);
                            ToastUtils.showMsg(getActivity(),js.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // pageNo stays the same after an error, and onFinished clears loadingMore, so
                    // the next scroll to the bottom asks for the same page again.
                    ToastUtils.showMsg(getActivity(),"网络出现了点小错误~");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // A stale request must not clear the flags or the spinner, because they now
                    // belong to the newer request.
                    if (gen != requestGen) {
                        return;
                    }
                    loadingMore = false;
                    refresh.setRefreshing(false);
                    // Item focus was turned off during a pull-to-refresh and is turned back on
                    // here.
                    lv.setItemsCanFocus(true);
                }
            });
    }

    private void initView(View view) {
        lv = (ListView) view.findViewById(R.id.fr_myorder_finish_lv);
        refresh = (SwipeRefreshLayout) view.findViewById(R.id.mofinish_refresh);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mList.clear();
                orderStateAdapter.notifyDataSetChanged();
                pageNo = 1;
                // Bumping requestGen before the new request makes any answer still in flight from
                // the old list get ignored.
                requestGen++;
                loadingMore = false;
                noMore = false;
                lv.setItemsCanFocus(false);
                getOrderlist(pageNo);
            }
        });
        lv.setAdapter(orderStateAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OrderListFinishActivity.class);
                // position indexes mList, the same list the adapter shows.
                intent.putExtra("orderId",mList.get(position).getOrderId());
                startActivity(intent);
            }
        });

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set when the last row becomes visible and used up when the scroll goes idle, so a
            // load fires only after scrolling stops at the bottom.
            private boolean add = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && add) {
                    add = false;
                    if (!loadingMore && !noMore) {
                        loadingMore = true;
                        getOrderlist(pageNo + 1);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, with 10 rows, first visible 4 and 6 visible, 4 + 6 == 10, so the
                // last row is on screen.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    add = true;
                }
            }
        });
    }

    /**
     * On first display this runs right after onCreateView. requestGen goes from 0 to 1 and page 1
     * is requested again, so the answer to the onCreateView request is dropped.
     */
    @Override
    public void onResume() {
        super.onResume();
        mList.clear();
        pageNo = 1;
        requestGen++;
        loadingMore = false;
        noMore = false;
        orderStateAdapter.notifyDataSetChanged();
        getOrderlist(pageNo);
    }
}
