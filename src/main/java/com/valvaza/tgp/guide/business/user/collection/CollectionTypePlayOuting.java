/*
 * Loads the user's collected one-day outings one page at a time into a pull-to-refresh list, and
 * switches between that list and an empty-state view. setView supplies the views and the adapter,
 * and initObserver builds the observer. initObserver must run before getColletData, because
 * getColletData subscribes that observer to the request. The isLoadingMore field is set for each
 * request and read in the callbacks to decide whether a page is appended or replaces the list.
 * Every response, success or error, posts an EventBus refresh event.
 */
package com.valvaza.tgp.guide.business.user.collection;

import android.app.Activity;
import android.view.View;

import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.bean.PlayOuting;
import com.valvaza.tgp.guide.bean.response.PlayOutingListResponse;
import com.valvaza.tgp.guide.business.discovery.PlayOutingSimpleAdapter;
import com.valvaza.tgp.guide.business.playouting.PlayViewDetailActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.NoInfoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一日游数据分发实现类
 */

public class CollectionTypePlayOuting implements CollectionType {
    private Activity activity;
    private PullToRefreshRecyclerView ptrRv;
    private NoInfoView noinfoview;
    /**
     * Page size used only to spot a short first page; with the default 10, a first page of 7 items
     * marks the list as fully loaded, while exactly 10 does not.
     */
    private int pageDataNum = 10;
    private PlayOutingSimpleAdapter playOutingAdapter;//数据适配器
    /**
     * Written by getColletData and read by the callbacks: true appends the page, false replaces
     * the list or shows the empty view.
     */
    private boolean isLoadingMore;//刷新加载更多状态
    private BaseObserver playOutingObserver;

    public CollectionTypePlayOuting(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param refreshableView RecyclerView视图
     * @param noInfoView      无数据提示
     */
    @Override
    public void setView(PullToRefreshRecyclerView refreshableView, NoInfoView noInfoView) {
        this.ptrRv = refreshableView;
        this.noinfoview = noInfoView;

        playOutingAdapter = new PlayOutingSimpleAdapter(activity);
        playOutingAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The click position indexes the adapter's current list, so it always maps to the
                // outing shown in that row.
                PlayViewDetailActivity.openActivity(activity, (PlayOuting) playOutingAdapter.getList().get(position));
            }
        });
        playOutingAdapter.setShowBottom(false);
        refreshableView.getRefreshableView().setAdapter(playOutingAdapter);

    }

    /**
     * 初始化观察者
     */
    @Override
    public void initObserver() {
        playOutingObserver = new BaseObserver<PlayOutingListResponse>() {
            @Override
            public void onErrorResponse(PlayOutingListResponse dataResponse) {
                // On error the mode flag and loading indicator are reset, but the list already
                // shown is left as it was.
                updateView();

                isLoadingMore = false;
                ptrRv.setLoading(false);
                ToastUtils.showMsg(activity, "网络连接失败");
            }

            @Override
            public void onNextResponse(PlayOutingListResponse dataResponse) {
                updateView();

                ptrRv.setLoading(false);
                List<PlayOuting> list = dataResponse.getResult();
                // When loading more, only an empty or null page marks the end; a short non-empty
                // page is appended without setting load-over.
                if (isLoadingMore) {
                    if (list == null || list.size() == 0) {//没有更多数据
                        ptrRv.setLoadOver(true);
                        playOutingAdapter.setLoadOver(true);
                    }

                    playOutingAdapter.setList(list, true);
                    isLoadingMore = false;
                } else {
                    // An empty first page shows the empty view and returns early, so the adapter
                    // keeps whatever list it held before.
                    if (list == null || list.size() == 0) {//界面一开始没数据，显示无数据界面
                        noinfoview.setVisibility(View.VISIBLE);
                        ptrRv.setVisibility(View.GONE);
                        return;
                    }

                    if (list.size() < pageDataNum) {
                        ptrRv.setLoadOver(true);
                        playOutingAdapter.setLoadOver(true);
                    }
                    noinfoview.setVisibility(View.GONE);
                    ptrRv.setVisibility(View.VISIBLE);
                    playOutingAdapter.setList(list);
                }
            }
        };
    }

    /**
     * 获取收藏数据
     */
    @Override
    public void getColletData(int page, boolean isLoadingMore) {
        // Stored before the request so the response callback can see it; a second call made before
        // the first response arrives overwrites the mode that response will read.
        this.isLoadingMore = isLoadingMore;
        // The request runs on the io scheduler and the callbacks on the main thread, so the view
        // changes in the observer happen on the UI thread.
        NetManager.getUserApi()
                .getCollectPlays(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playOutingObserver);

    }


    /**
     * 发送eventbus 通知更新视图
     */
    private void updateView() {
        // The payload is an empty string; listeners tell this event apart by its constant type.
        EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_COLLECT_PLAYOUTING_REFRESH, ""));
    }


    /**
     * 设置每页数据量
     */
    public void setPageDataNum(int pageDataNum) {
        // Changes the short-first-page threshold used in onNextResponse; call it before data loads
        // for it to apply.
        this.pageDataNum = pageDataNum;
    }
}
