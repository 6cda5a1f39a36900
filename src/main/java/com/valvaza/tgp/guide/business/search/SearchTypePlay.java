/*
 * Adapts play-outing search to the shared SearchType contract, supplying fixed keys and hint text
 * and driving the result list. setSearchResultView must run first, because it stores the list
 * view, the empty-state view and the adapter that the response observer later updates.
 * initResultObserver must then run, because getSearchResult subscribes the observer it creates.
 * Each request sets the shared isLoadMore flag, runs on the io scheduler and delivers to the
 * observer on the main thread. The observer then appends a page or replaces the list, switches
 * between the list and the empty view, and posts a search-result EventBus event.
 */
package com.valvaza.tgp.guide.business.search;

import android.app.Activity;
import android.view.View;

import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.bean.PlayOuting;
import com.valvaza.tgp.guide.bean.response.PlayOutingListResponse;
import com.valvaza.tgp.guide.business.discovery.PlayOutingAdapter;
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
 * 搜索类型---玩法
 */

public class SearchTypePlay implements SearchType {

    /**
     * Page size. A response with fewer items than this is treated as the last page, and further
     * pull-up loading is switched off.
     */
    private int pageDataNum = 10;// 默认每次请求10条数据
    private BaseObserver playOutingObserver;
    private PlayOutingAdapter playOutingAdapter;
    private PullToRefreshRecyclerView resultPtrRv;
    private NoInfoView resultNoinfoView;
    /**
     * Set by getSearchResult for every request and read by the observer to choose between
     * appending and replacing. Because there is one field, only the most recent request's mode is
     * seen when a response arrives. It is reset to false after a load-more response or any error.
     */
    private boolean isLoadMore;

    /**
     * The history and hot-label parameters share one value, and so do the intent and search-type
     * strings.
     */
    @Override
    public String getHistoryPara() {
        return "playOuting";
    }

    @Override
    public String getIntentStr() {
        return "search_playouting";
    }

    @Override
    public String getHotLabelPara() {
        return "playOuting";
    }

    @Override
    public String getSearchHint() {
        return "搜索玩法、标签、目的地、用户";
    }

    @Override
    public String getSearchTypeStr() {
        return "search_playouting";
    }

    @Override
    public void setSearchResultView(Activity activity, PullToRefreshRecyclerView ptrRv, NoInfoView noinfoview) {
        // These references are kept for the observer callbacks, so this method must be called
        // before any response is delivered.
        resultPtrRv = ptrRv;
        resultNoinfoView = noinfoview;

        // ================================== 玩法adapter===================
        playOutingAdapter = new PlayOutingAdapter(activity);
        playOutingAdapter.setAvatarClick(true);
        playOutingAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                // The click position indexes straight into the adapter's current list, whose items
                // are cast to PlayOuting.
                PlayViewDetailActivity.openActivity(activity, (PlayOuting) playOutingAdapter.getList().get(position));
            }
        });
        resultPtrRv.getRefreshableView().setAdapter(playOutingAdapter);
        // Turns off nested scroll dispatch from the inner RecyclerView.
        resultPtrRv.getRefreshableView().setNestedScrollingEnabled(false);

    }

    @Override
    public void initResultObserver(final Activity activity) {
        // ================================== 玩法===================
        playOutingObserver = new BaseObserver<PlayOutingListResponse>() {
            @Override
            public void onErrorResponse(PlayOutingListResponse listResponse) {
                // On error, the event is posted and the load-more and loading states are cleared.
                // The list is left unchanged and only a toast is shown.
                updateView();
                isLoadMore = false;
                resultPtrRv.setLoading(false);
                ToastUtils.showMsg(activity, "网络连接失败");
            }

            @Override
            public void onNextResponse(PlayOutingListResponse listResponse) {
                updateView();
                resultPtrRv.setLoading(false);
                List<PlayOuting> playOutingList = listResponse.getResult();
                if (isLoadMore) {
                    // Paging stops on a null list, on a short page (for example 7 items when 10
                    // are expected) or on resultType 2. The header is also hidden in that case.
                    if (playOutingList == null || playOutingList.size() < pageDataNum || listResponse.getResultType() == 2) {
                        resultPtrRv.setLoadOver(true);
                        playOutingAdapter.setLoadOver(true);
                        playOutingAdapter.setShowHeaderView(false);
                    }
                    // The true argument marks this as the load-more call, unlike the first-page
                    // setList at the end of the else branch.
                    playOutingAdapter.setList(playOutingList, true);
                    isLoadMore = false;
                } else {
                    // An empty first page hides the list and shows the no-info view instead.
                    if (playOutingList == null || playOutingList.size() == 0) {
                        ToastUtils.showMsg(activity, "抱歉，未能找到您搜索的相关玩法");
                        resultNoinfoView.setVisibility(View.VISIBLE);
                        resultPtrRv.setVisibility(View.GONE);
                        playOutingAdapter.setShowHeaderView(false);
                    } else {
                        // For example, 4 results on the first page is fewer than 10, so load-over
                        // is set and no request for page 2 is triggered.
                        if (playOutingList.size() < pageDataNum) {
                            resultPtrRv.setLoadOver(true);
                            playOutingAdapter.setLoadOver(true);
                        }
                        // 如果返回的结果是推荐的结果，则展示列表及头部
                        if (listResponse.getResultType() == 2) {
                            resultPtrRv.setVisibility(View.VISIBLE);
                            playOutingAdapter.setShowHeaderView(true);
                        } else {
                            // For a normal result, the header is hidden, the no-info view is
                            // hidden and the list is shown.
                            playOutingAdapter.setShowHeaderView(false);
                            resultNoinfoView.setVisibility(View.GONE);
                            resultPtrRv.setVisibility(View.VISIBLE);
                        }

                        // The first page replaces the adapter's contents rather than appending to
                        // them.
                        playOutingAdapter.setList(playOutingList);
                    }
                }
            }
        };

    }

    @Override
    public void getSearchResult(int pageNum, String keywords, String firstTgaId, String secondTagIds, String device, boolean isLoadMore) {
        // The flag is stored before subscribing, because the observer reads it on the main thread
        // when the response arrives.
        this.isLoadMore = isLoadMore;
        // The API takes its arguments in the order page, device, second tag ids, keywords, which
        // differs from this method's parameter order.
        NetManager.getPlayOutingApi()
                .getSearchResult(pageNum, device, secondTagIds, keywords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playOutingObserver);
    }

    @Override
    public void clearData() {
        playOutingAdapter.clear();
    }

    /**
     * Runs on every response and every error, so subscribers learn that a search round finished.
     * The payload is an empty string.
     */
    private void updateView() {
        EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_SEARCH_RESULT, ""));
    }
}
