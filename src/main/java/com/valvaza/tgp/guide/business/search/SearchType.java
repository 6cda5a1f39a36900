package com.valvaza.tgp.guide.business.search;

import android.app.Activity;

import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.view.NoInfoView;

/**
 * Behaviour of one search category: hint, parameters, result adapter and response observer.
 * setSearchResultView and initResultObserver must run before getSearchResult, because it uses the
 * adapter and observer they create.
 */
public interface SearchType {

    /**
     * 获取intent传递的字符串
     * @return
     */
    String getIntentStr();

    /**
     * 获取输入框提示文字
     * @return
     */
    String getSearchHint();

    /**
     * 获取搜索历史传参
     * @return
     */
    String getHistoryPara();

    /**
     * 获取热门标签参数
     * @return
     */
    String getHotLabelPara();

    /**
     * 获取搜索类型字符串
     * @return
     */
    String getSearchTypeStr();

    /**
     * 初始化 搜索结果列表界面
     * @param ptrRv
     */
    void setSearchResultView(Activity activity, PullToRefreshRecyclerView ptrRv, NoInfoView noinfoview);

    /**
     * 初始化 搜索结果监听器
     * @param activity
     */
    void initResultObserver(Activity activity);

    /**
     * 执行搜索
     * @param pageNum
     * @param keywords
     * @param firstTgaId
     * @param secondTagIds
     * @param device
     * @param isLoadMore
     */
    void getSearchResult(int pageNum, String keywords, String firstTgaId, String secondTagIds, String device, boolean isLoadMore);

    /**
     * 刷新界面前，清空Adapter中的数据
     */
    void clearData();
}
