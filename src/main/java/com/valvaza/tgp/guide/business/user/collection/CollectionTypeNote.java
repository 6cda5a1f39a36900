/*
 * Loads the user's collected travel notes into a pull-to-refresh list in the same way as the guide
 * strategy. setView installs a TravelNoteAdapter, and tapping an item opens that note's detail
 * screen. initObserver builds the single observer that all requests share, and getColletData
 * requests a page on an IO thread with results handed back on the main thread. Each response and
 * each error posts EVENT_BUS_STR so CollectionActivity can stop the refresh indicator.
 */
package com.valvaza.tgp.guide.business.user.collection;

import android.app.Activity;
import android.view.View;

import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.bean.TravelNote;
import com.valvaza.tgp.guide.bean.response.NotePageListResponse;
import com.valvaza.tgp.guide.business.travelnotes.NotesDetailActivity;
import com.valvaza.tgp.guide.business.user.homepage.TravelNoteAdapter;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.NoInfoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionTypeNote implements CollectionType {
    public static final int EVENT_BUS_STR = 2036;



    /**
     * Page-size threshold: a first page with fewer notes than this turns off further loading.
     */
    private int pageDataNum = 10;

    /**
     * Written by getColletData and read in the observer. It tells each response whether it answers
     * a first-page or a load-more request.
     */
    private boolean isLoadingMore;

    private PullToRefreshRecyclerView ptrRv;
    private NoInfoView noinfoview;
    private TravelNoteAdapter travelNoteAdapter;

    private BaseObserver notesObserver;
    private Activity activity;

    public CollectionTypeNote(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setView(PullToRefreshRecyclerView rv, NoInfoView noInfoView) {
        this.ptrRv = rv;
        this.noinfoview = noInfoView;
        travelNoteAdapter = new TravelNoteAdapter(activity);
        travelNoteAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                //足记行程
                NotesDetailActivity.openActivity(activity, (TravelNote) travelNoteAdapter.getList().get(position));
            }
        });
        travelNoteAdapter.setShowBottom(false);
        ptrRv.getRefreshableView().setAdapter(travelNoteAdapter);

    }

    @Override
    public void initObserver() {
        notesObserver = new BaseObserver<NotePageListResponse>() {

            @Override
            public void onErrorResponse(NotePageListResponse notesListResponse) {
                // Clearing the flag here means a later response is handled as a first page unless
                // a new load-more request sets it again.
                updateView();
                isLoadingMore = false;
                ptrRv.setLoading(false);
                ToastUtils.showMsg(activity, "网络连接失败");
            }

            @Override
            public void onNextResponse(NotePageListResponse notesListResponse) {
                updateView();
                ptrRv.setLoading(false);
                List<TravelNote> travelNoteList = notesListResponse.getPageInfo().getList();
                // For load-more, an empty or null page sets load-over on both the list and the
                // adapter and shows a toast. The page is still passed to setList with true.
                if (isLoadingMore) {
                    if (travelNoteList == null || travelNoteList.size() == 0) {
                        ToastUtils.showMsg(activity, "已加载全部数据");
                        ptrRv.setLoadOver(true);
                        //没有更多数据了
                        travelNoteAdapter.setLoadOver(true);
                    }
                    travelNoteAdapter.setList(travelNoteList, true);
                    isLoadingMore = false;
                } else {
                    // For a first page, an empty result shows the empty-state view in place of the
                    // list. A non-empty page of 4 notes against a size of 10 also stops further
                    // loading, whereas 10 notes leave it open.
                    if (travelNoteList == null || travelNoteList.size() == 0) {
                        noinfoview.setVisibility(View.VISIBLE);
                        ptrRv.setVisibility(View.GONE);
                    } else {
                        if (travelNoteList.size() < pageDataNum) {
                            ptrRv.setLoadOver(true);
                            travelNoteAdapter.setLoadOver(true);
                        }
                        noinfoview.setVisibility(View.GONE);
                        ptrRv.setVisibility(View.VISIBLE);
                        travelNoteAdapter.setList(travelNoteList);
                    }
                }
            }
        };
    }

    @Override
    public void getColletData(int pageNum, boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
        //足迹
        NetManager.getUserApi()
                .getCollectNotesV2(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notesObserver);

    }

    private void updateView() {

        // Posted with the raw EventBusTypeObject type; the activity only switches on its message
        // code.
        EventBus.getDefault().post(new EventBusTypeObject(EVENT_BUS_STR, ""));

    }

    public void setPageDataNum(int pageDataNum) {
        this.pageDataNum = pageDataNum;
    }
}
