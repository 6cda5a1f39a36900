/*
 * Shows a paged list of travel notes, either the signed-in user's own or another user's picked by
 * uid, in a pull-to-refresh recycler. createView reads the fragment arguments, and initView builds
 * the adapter, wires the PtrRecyclerView paging callback, creates the shared observer through
 * initData and then asks for page 1. getNotesList chooses the API by isMineHomepage and subscribes
 * the one notesObserver, on the io scheduler with results delivered on the main thread. The
 * isLoadMore flag tells that observer whether a response appends to the list or replaces it.
 * initData has to run before any request, because the observer stays null until then.
 */
package com.valvaza.tgp.guide.business.user.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solvimex.baselib.base.BaseFragment;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.TravelNote;
import com.valvaza.tgp.guide.bean.response.NotesListResponse;
import com.valvaza.tgp.guide.business.travelnotes.NotesDetailActivity;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.NoInfoView;
import com.valvaza.tgp.guide.view.PtrRecyclerView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function:向导游记
 */
public class UserHPTravelnotesFragment extends BaseFragment {
    private final String TAG = "UserFragment ";

    /**
     * Views below are filled in by UserHPTravelnotesFragment_ViewBinding from the fragment's
     * layout.
     */
    @BindView(R.id.travelnotes_notes_ptrv)
    PullToRefreshRecyclerView notesPtrv;      //游记
    @BindView(R.id.noinfoview)
    NoInfoView                noinfoview;
    @BindView(R.id.user_homepage_notetop_ll)
    LinearLayout              totalLl;

    private TravelNoteAdapter           travelNoteAdapter;
    /**
     * One observer is reused for every page request, so it reads isLoadMore at delivery time
     * rather than per call.
     */
    private BaseObserver<NotesListResponse> notesObserver;
    private int                       pageNo = 1;
    private int                       pageNum = 1;
    /**
     * Page size is given to PtrRecyclerView and also used as a threshold: a first page of, say, 7
     * notes is below 10, so no further pages are offered.
     */
    private int pageDataNum = 10;
    /**
     * True means the next response is appended; the observer resets it after an append and on
     * error.
     */
    private boolean                     isLoadMore;
    private PtrRecyclerView             ptrRecyclerView;
    /**
     * uid is used only when isMineHomepage is false; if it is empty, no request is sent.
     */
    private String uid, guideId;
    private boolean isMineHomepage;
    private int accountState;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_userhomepage_travelnotes;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // Arguments must be set before the fragment is created; a null bundle would throw here.
        Bundle bundle = getArguments();
        uid = bundle.getString("createUid");
        guideId = bundle.getString("guideId");
        accountState = bundle.getInt("accountstate");
        isMineHomepage = bundle.getBoolean("isMineHomepage");
    }

    @Override
    protected void initView() {
        travelNoteAdapter = new TravelNoteAdapter(getActivity());
        travelNoteAdapter.setShowBottom(false);
        travelNoteAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                //点击查看游记详情
                NotesDetailActivity.openActivity(getActivity(), (TravelNote) travelNoteAdapter.getList().get(position));

            }
        });

        ptrRecyclerView = new PtrRecyclerView(getActivity(), notesPtrv);
        // With nested scrolling off, the inner RecyclerView does not take part in nested scrolling
        // with an enclosing scrolling parent.
        notesPtrv.getRefreshableView().setNestedScrollingEnabled(false);
        ptrRecyclerView.setLoadData(new PtrRecyclerView.OnLoadData() {
            @Override
            public void loadData(int pageNum, boolean isLoadMore) {
                // The flag is stored before the request so the shared observer knows how to treat
                // the reply.
                UserHPTravelnotesFragment.this.isLoadMore = isLoadMore;
                getNotesList(pageNum);
            }
        });
        ptrRecyclerView.setPageDatasNum(pageDataNum);

        notesPtrv.getRefreshableView().setAdapter(travelNoteAdapter);

        // Order matters: getNotesList subscribes notesObserver, which initData creates.
        initData();
        getNotesList(1);
    }

    private void initData() {
        notesObserver = new BaseObserver<NotesListResponse>() {
            @Override
            public void onErrorResponse(NotesListResponse notesListResponse) {
                // On failure the refresh and loading indicators are closed and isLoadMore is
                // cleared, so the next reply is treated as a fresh first page.
                notesPtrv.onRefreshComplete();
                isLoadMore = false;
                notesPtrv.setLoading(false);
                ToastUtils.showMsg(getActivity(), "网络连接失败");
            }

            @Override
            public void onNextResponse(NotesListResponse notesListResponse) {
                notesPtrv.onRefreshComplete();
                notesPtrv.setLoading(false);
                // The top block is shown only once a successful reply has arrived.
                totalLl.setVisibility(View.VISIBLE);
                //处理游记数据
                List<TravelNote> travelNoteList = notesListResponse.getNote();
                if (isLoadMore) {
                    // An empty extra page marks the list as finished, but setList is still called
                    // with the append flag.
                    if (travelNoteList == null || travelNoteList.size() == 0) {
                        notesPtrv.setLoadOver(true);
                        travelNoteAdapter.setLoadOver(true);
                    }
                    travelNoteAdapter.setList(travelNoteList, true);
                    isLoadMore = false;
                } else {
                    // On a first-page load the view jumps to the top before the list is replaced.
                    notesPtrv.getRefreshableView().scrollToPosition(0);
                    if (travelNoteList == null || travelNoteList.size() == 0) {
                        // No notes at all: the empty-state view replaces the list.
                        noinfoview.setVisibility(View.VISIBLE);
                        notesPtrv.setVisibility(View.GONE);
                    } else {
                        if (travelNoteList.size() < pageDataNum) {
                            notesPtrv.setLoadOver(true);
                            travelNoteAdapter.setLoadOver(true);
                        }
                        noinfoview.setVisibility(View.GONE);
                        notesPtrv.setVisibility(View.VISIBLE);
                        // The one-argument setList is the replace path, as opposed to the append
                        // call above.
                        travelNoteAdapter.setList(travelNoteList);
                    }
                }
            }
        };
    }

    /**
     * Left empty, since the first load is started from initView instead.
     */
    @Override
    protected void loadData() {
    }

    /**
     * 加载游记列表
     *
     * @param pageNum
     */
    private void getNotesList(int pageNum) {
        // The own-homepage API takes only the page number, while the other-user API also needs
        // uid.
        if (isMineHomepage) {
            NetManager.getTravelNoteApi()
                    .getMyNotesListV2(pageNum)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(notesObserver);
        } else {
            if (!TextUtil.isEmpty(uid)) {
                NetManager.getTravelNoteApi()
                        .getHisNotesListV2(pageNum, uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(notesObserver);
            }
        }
    }

    /**
     * Lets a host mark the next reply as an append.
     */
    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    /**
     * Swaps in a new uid and reloads from page 1, sending the request only if the new uid is
     * non-empty.
     */
    public void updateUid(String createUid) {
        uid = createUid;
        getNotesList(1);
    }
}
