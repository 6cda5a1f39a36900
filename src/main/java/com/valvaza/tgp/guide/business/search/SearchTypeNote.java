/*
 * Searches travel notes and shows them in a list; tapping an item opens the note's detail page.
 * The caller first sets the list view, then builds the observer, then calls getSearchResult. That
 * call passes the page, keywords and tag ids as arguments to getNotesListV2 and subscribes the
 * single shared observer. The observer fills the adapter, decides when load-more stops, and
 * switches between the list and the empty view. Each response, success or failure, also posts
 * EVENTBUS_SEARCH_RESULT so the hosting page can end its refresh animation.
 */
package com.valvaza.tgp.guide.business.search;

import android.app.Activity;
import android.view.View;

import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.bean.TravelNote;
import com.valvaza.tgp.guide.bean.response.NotesListResponse;
import com.valvaza.tgp.guide.business.travelnotes.NotesDetailActivity;
import com.valvaza.tgp.guide.business.user.homepage.TravelNoteAdapter;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.NoInfoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchTypeNote implements SearchType {

    /**
     * A single instance is built in initResultObserver and reused for every request. It must exist
     * before getSearchResult subscribes it.
     */
    private BaseObserver notesObserver;
    /**
     * Set by each getSearchResult call and read back when that response arrives. Overlapping
     * requests share this one flag.
     */
    private boolean isLoadMore;
    private PullToRefreshRecyclerView resultPtrRv;
    private NoInfoView resultNoinfoView;
    private TravelNoteAdapter travelNoteAdapter;
    /**
     * A first page shorter than this, for example 7 notes, disables further load-more.
     */
    private int pageDataNum = 10;

    @Override
    public String getIntentStr() {
        return "search_notes";
    }

    @Override
    public String getSearchHint() {
        return "搜索足记、标签、目的地、用户";
    }

    @Override
    public String getHistoryPara() {
        return "travel";
    }

    @Override
    public String getHotLabelPara() {
        return "travelOutline";
    }

    @Override
    public String getSearchTypeStr() {
        return "search_notes";
    }

    @Override
    public void setSearchResultView(final Activity activity, PullToRefreshRecyclerView resultPtrRv, NoInfoView noinfoview) {
        // Stores the views that the observer callbacks use, so this must run before any response
        // arrives.
        this.resultPtrRv = resultPtrRv;
        resultNoinfoView = noinfoview;
        travelNoteAdapter = new TravelNoteAdapter(activity);
        // Makes the adapter's avatar clicks active in search results.
        travelNoteAdapter.setAvatarClick(true);
        travelNoteAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                // The position indexes the adapter's current list, and the whole TravelNote object
                // is passed to the detail page.
                NotesDetailActivity.openActivity(activity, (TravelNote) travelNoteAdapter.getList().get(position));
            }
        });
        resultPtrRv.getRefreshableView().setAdapter(travelNoteAdapter);
    }

    @Override
    public void initResultObserver(final Activity activity) {
        notesObserver = new BaseObserver<NotesListResponse>() {
            @Override
            public void onErrorResponse(NotesListResponse notesListResponse) {
                // Clears isLoadMore so that the next plain search is not treated as a follow-on
                // page.
                updateView();
                isLoadMore = false;
                resultPtrRv.setLoading(false);
                ToastUtils.showMsg(activity, "网络连接失败");
            }

            @Override
            public void onNextResponse(NotesListResponse notesListResponse) {
                updateView();
                resultPtrRv.setLoading(false);
                List<TravelNote> travelNoteList = notesListResponse.getNote();
                // On a load-more page, only an empty result ends paging. A short page such as 4
                // notes keeps load-more enabled until a later page comes back empty.
                if (isLoadMore) {
                    if (travelNoteList == null || travelNoteList.size() == 0) {
                        travelNoteAdapter.setLoadOver(true);
                        resultPtrRv.setLoadOver(true);
                    }
                    // Passes true as the second argument, unlike the first-page call below.
                    travelNoteAdapter.setList(travelNoteList, true);
                    isLoadMore = false;
                } else {
                    // If the first page is empty, the empty view replaces the list.
                    if (travelNoteList == null || travelNoteList.size() == 0) {
                        ToastUtils.showMsg(activity, "抱歉，未能找到您搜索的相关足记");
                        resultNoinfoView.setVisibility(View.VISIBLE);
                        resultPtrRv.setVisibility(View.GONE);
                    } else {
                        if (travelNoteList.size() < pageDataNum) {
                            resultPtrRv.setLoadOver(true);
                            travelNoteAdapter.setLoadOver(true);
                        }
                        resultNoinfoView.setVisibility(View.GONE);
                        resultPtrRv.setVisibility(View.VISIBLE);
                        travelNoteAdapter.setList(travelNoteList);
                    }
                }
            }
        };
    }

    @Override
    public void getSearchResult(int pageNum, String keywords, String firstTgaId, String secondTagIds, String device, boolean isLoadMore) {
        // Recorded before the request so that the shared observer can tell a follow-on page from a
        // new search.
        this.isLoadMore = isLoadMore;
        // firstTgaId and secondTagIds are passed through unchanged, and the device value comes
        // from NetUtils.getImei().
        NetManager.getTravelNoteApi()
                .getNotesListV2(pageNum, keywords, firstTgaId, secondTagIds, 1, NetUtils.getImei())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notesObserver);
    }

    @Override
    public void clearData() {
        // Empties the adapter's list.
        travelNoteAdapter.clear();
    }

    private void updateView(){
        // Posts the event that the search result page uses to end its refresh animation.
        EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_SEARCH_RESULT, ""));
    }

}
