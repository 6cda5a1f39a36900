/*
 * Process-wide singleton behind the search and results screens. A SearchType strategy, set first
 * through setState, supplies the hint, the query parameters and the handling of results. This
 * class keeps the search screen's activity and list views from setSearchView and builds the
 * hot-label and history adapters on them. Hot labels and history come from Rx requests run on an
 * io thread and delivered on the main thread, clearing history goes through an xUtils GET, and the
 * result-screen methods forward to the strategy. Because all state lives in the singleton, the
 * latest setState and setSearchView calls govern every later request.
 */
package com.valvaza.tgp.guide.business.search;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.bean.PlayLabelTop;
import com.valvaza.tgp.guide.bean.SearchHistory;
import com.valvaza.tgp.guide.bean.response.PlayOutingLabelTopResponse;
import com.valvaza.tgp.guide.bean.response.SearchHistoryResponse;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.NoInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchManage {

    /**
     * Shared by all callers and replaced whenever a search screen is created, so a results screen
     * uses whichever strategy was set last.
     */
    private SearchType searchType;//搜索类型

    private SearchManage() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that happen once even across threads.
     */
    private static class SearchHoleder {
        private static final SearchManage instance = new SearchManage();
    }

    public static SearchManage getInstance() {
        return SearchHoleder.instance;
    }

    //需要先设置搜索状态
    public void setState(SearchType state) {
        this.searchType = state;
    }

    private Activity searchActivity;
    private EasyRecyclerView labelRv;
    private EasyRecyclerView historyRv;
    private LinearLayout historyLl;

    /**
     * 初始化搜索页面的视图和数据
     */
    public void setSearchView(Activity activity, EasyRecyclerView labelRv, EasyRecyclerView historyRv, LinearLayout historyLl) {
        this.searchActivity = activity;
        this.labelRv = labelRv;
        this.historyRv = historyRv;
        this.historyLl = historyLl;
    }

    public String getSearchHint() {
        return searchType.getSearchHint();
    }

    /**
     * Filled by the hot-label response. The label click handler indexes it by adapter position, so
     * it is the same list handed to the adapter.
     */
    private SearchPlayLabelsAdapter palylabelAdapter;
    private List<PlayLabelTop> playTopList;//热门标签

    /**
     * 设置热门标签
     */
    public void setHotLabelAdapter() {
        palylabelAdapter = new SearchPlayLabelsAdapter();
        palylabelAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                // Passes the tapped PlayLabelTop object itself, not its text, together with the
                // strategy's type string.
                SearchResultActivity.openActivity(searchActivity, searchType.getSearchTypeStr(), playTopList.get(position));
            }
        });
        labelRv.setAdapter(palylabelAdapter);
    }

    private BaseObserver labelObserver;

    /**
     * 获取标签
     */
    public void getHotLabelData() {
        // The observer is built once and reused by every later call. Its callbacks read the
        // palylabelAdapter field when a response arrives, so the adapter set most recently is the
        // one updated.
        if (labelObserver == null) {
            labelObserver = new BaseObserver<PlayOutingLabelTopResponse>() {
                @Override
                public void onErrorResponse(PlayOutingLabelTopResponse listResponse) {
                    ToastUtils.showMsg(MyApplication.getInstance().getBaseContext(), "网络连接失败");
                }

                @Override
                public void onNextResponse(PlayOutingLabelTopResponse listResponse) {

                    playTopList = listResponse.getResult();
                    // A null or empty result is not pushed to the adapter.
                    if (playTopList != null && playTopList.size() > 0) {
                        palylabelAdapter.setList(playTopList);
                    }
                }
            };
        }
        NetManager.getPlayOutingApi().getHotLabelV2(searchType.getHotLabelPara())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(labelObserver);
    }

    private SearchHistoryAdapter historyAdapter;
    /**
     * Starts empty so a click before the first response still has a list; each successful response
     * replaces it with the server's list.
     */
    private List<SearchHistory> historyList = new ArrayList<>();

    /**
     * 设置搜索历史adapter
     */
    public void setHistoryAdapter() {
        historyAdapter = new SearchHistoryAdapter();
        historyAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                // The position comes from the adapter, which shows at most ten rows, so only the
                // first ten entries can be opened.
                SearchResultActivity.openActivity(searchActivity, searchType.getIntentStr(), historyList.get(position).getContent());
            }
        });
        historyRv.setAdapter(historyAdapter);
    }

    /**
     * 获取历史记录
     */
    public void getHistoryData() {
        // A new observer is created on each call, unlike the cached label observer, and this
        // method runs on every resume.
        BaseObserver<SearchHistoryResponse> historyObserver = new BaseObserver<SearchHistoryResponse>() {
            @Override
            public void onErrorResponse(SearchHistoryResponse listResponse) {
                ToastUtils.showMsg(MyApplication.getInstance().getBaseContext(), "网络连接失败");
            }

            @Override
            public void onNextResponse(SearchHistoryResponse listResponse) {
                historyList = listResponse.getResult();
                // The history block is shown only when the server returns at least one entry; a
                // null or empty result hides it.
                if (historyList != null && historyList.size() > 0) {
                    historyLl.setVisibility(View.VISIBLE);
                    historyAdapter.setList(historyList);
                } else {
                    historyLl.setVisibility(View.GONE);
                }
            }
        };
        // The device id from NetUtils.getImei and the strategy's history parameter are sent with
        // the request.
        NetManager.getTravelNoteApi().getHistoryList(1, NetUtils.getImei(), searchType.getHistoryPara())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(historyObserver);
    }

    /**
     * 清除历史记录
     */
    public void clearHistoryData() {
        // Sends the same device id and module parameter used to fetch history, so the cleared set
        // matches what getHistoryData loads.
        Map<String, Object> map = new HashMap<>();
        map.put("device", NetUtils.getImei());//设备编号
        map.put("searchModular", searchType.getHistoryPara());
        NetUtils.Get(searchActivity, Cans.ClearHistory, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any non-null body hides the history block; the adapter and historyList keep
                // their data until the next getHistoryData call.
                if (result != null) {
                    historyLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(searchActivity, "网络连接失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private Activity resultAcitity;

    /**
     * 搜索结果相关接口
     */
    public void setSearchResultView(Activity activity, PullToRefreshRecyclerView ptrRv, NoInfoView noinfoview) {
        // The strategy receives the results screen's activity, list and empty-state view for
        // rendering results.
        this.resultAcitity = activity;
        searchType.setSearchResultView(resultAcitity, ptrRv, noinfoview);

    }

    public void initObserver(Activity activity) {
        searchType.initResultObserver(activity);

    }

    /**
     * 获取搜索结果
     */
    public void getSearchResult(int pageNum, String keywords, String firstTgaId, String secondTagIds, String device, boolean isLoadMore) {
        // All paging, filter and device arguments are handed unchanged to the current strategy.
        searchType.getSearchResult(pageNum, keywords, firstTgaId, secondTagIds, device, isLoadMore);
    }

    /**
     * 清除实例中的数据
     */
    public void clearData() {
        searchType.clearData();
    }
}
