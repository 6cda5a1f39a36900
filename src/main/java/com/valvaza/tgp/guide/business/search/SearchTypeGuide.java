/*
 * Searches guides and shows them in a list; tapping an item opens that guide's homepage. The
 * caller first sets the list view, then builds the observer, then calls getSearchResult. That call
 * posts a JSON body to the guide-list API and subscribes the single shared observer. The observer
 * fills the adapter, decides when load-more stops, and switches between the list and the empty
 * view. Each response, success or failure, also posts EVENTBUS_SEARCH_RESULT so the hosting page
 * can end its refresh animation.
 */
package com.valvaza.tgp.guide.business.search;

import android.app.Activity;
import android.view.View;

import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.bean.Guide;
import com.valvaza.tgp.guide.bean.response.GuidePageListResponse;
import com.valvaza.tgp.guide.business.guide.GuideListAdapter;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.NoInfoView;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Searches guides by nickname or, when tag ids are given, by tags. Results come in pages of 10.
 */
public class SearchTypeGuide implements SearchType {

    /**
     * A single instance is reused for every request. It is null until initResultObserver runs, so
     * that call has to come before getSearchResult.
     */
    private BaseObserver guideObserver;
    /**
     * Set by each getSearchResult call and read back when that response arrives. Overlapping
     * requests share this one flag.
     */
    private boolean isLoadMore;
    private GuideListAdapter guideAdapter;
    private PullToRefreshRecyclerView resultPtrRv;
    private NoInfoView resultNoinfoView;
    /**
     * If the first page has fewer items than this, for example 7 guides, further load-more is
     * disabled.
     */
    private int pageDataNum = 10;

    @Override
    public String getIntentStr() {
        return "search_guide";
    }

    @Override
    public String getSearchHint() {
        return "请输入行家昵称";
    }

    @Override
    public String getHistoryPara() {
        return "guide";
    }

    @Override
    public String getHotLabelPara() {
        return "guide";
    }

    @Override
    public String getSearchTypeStr() {
        return "search_guide";
    }

    @Override
    public void setSearchResultView(final Activity activity, PullToRefreshRecyclerView ptrRv, NoInfoView noinfoview) {
        resultPtrRv = ptrRv;
        resultNoinfoView = noinfoview;
        guideAdapter = new GuideListAdapter(activity);
        guideAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                // The position indexes the adapter's current list. The homepage is opened with
                // both the user id and the guide id.
                Guide guide = (Guide) guideAdapter.getList().get(position);
                UserHomepageActivity.openActivity(activity, guide.getUid(), guide.getGuideId());
            }
        });
        resultPtrRv.getRefreshableView().setAdapter(guideAdapter);
    }

    @Override
    public void initResultObserver(final Activity activity) {
        // 列表数据
        guideObserver = new BaseObserver<GuidePageListResponse>() {
            @Override
            public void onErrorResponse(GuidePageListResponse listResponse) {
                updateView();
                isLoadMore = false;
                resultPtrRv.setLoading(false);
                ToastUtils.showMsg(activity, "网络连接失败");
            }

            @Override
            public void onNextResponse(GuidePageListResponse listResponse) {
                updateView();
                resultPtrRv.setLoading(false);
                List<Guide> guideList = listResponse.getPageInfo().getList();
                // On a load-more page, only an empty result ends paging. A page of 3 leaves
                // load-more on, and the next empty page switches it off.
                if (isLoadMore) {
                    if (guideList == null || guideList.size() == 0) {
                        resultPtrRv.setLoadOver(true);
                        guideAdapter.setLoadOver(true);
                    }
                    // Passes true as the second argument, unlike the first-page call below.
                    guideAdapter.setList(guideList, true);
                    isLoadMore = false;
                } else {
                    // If the first page is empty, the empty view replaces the list.
                    if (guideList == null || guideList.size() == 0) {
                        ToastUtils.showMsg(activity, "抱歉，未能找到您搜索的相关行家");
                        resultNoinfoView.setVisibility(View.VISIBLE);
                        resultPtrRv.setVisibility(View.GONE);
                    } else {
                        if (guideList.size() < pageDataNum) {
                            resultPtrRv.setLoadOver(true);
                            guideAdapter.setLoadOver(true);
                        }
                        resultNoinfoView.setVisibility(View.GONE);
                        resultPtrRv.setVisibility(View.VISIBLE);
                        guideAdapter.setList(guideList);
                    }
                }
            }
        };
    }

    @Override
    public void getSearchResult(int pageNum, String keywords, String firstTgaId, String secondTagIds, String device, boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        // The same fixed filter values go with every request. Only pageNum, the query field and
        // device vary.
        JSONObject postData = new JSONObject();
        try {
            postData.put("pageNum", pageNum);
            postData.put("serviceYearType", 0);
            postData.put("sex", 0);
            postData.put("distId", -1);
            postData.put("orderBy", 0);
            // The query uses either tags or nickname, never both. With secondTagIds "" the
            // keywords go out as nickname; with a label id, only tags is sent.
            if(secondTagIds == null || secondTagIds.equals("")) {
                postData.put("nickname", keywords);
            }else {
                postData.put("tags", secondTagIds);
            }
            postData.put("device", NetUtils.getImei());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request runs on the IO scheduler and the observer receives the result on the main
        // thread, where it touches views.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), postData.toString());
        NetManager.getGuideApi().getGuideList(body).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(guideObserver);
    }

    @Override
    public void clearData() {
        guideAdapter.clear();
    }

    private void updateView(){
        // Posts the event that the search result page uses to end its refresh animation.
        EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_SEARCH_RESULT, ""));
    }
}
