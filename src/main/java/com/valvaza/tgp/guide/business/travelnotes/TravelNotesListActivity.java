/*
 * Shows a paged, pull-to-refresh list of travel notes in one of three modes chosen by the
 * "notetype" intent extra: the public feed with sort and category filters, the user's own notes
 * with a button to start a new note, or another user's notes identified by "createUid". onCreate
 * builds the response observers first, then the views, then requests page one. Every list request,
 * whatever triggers it, goes through getNotesList into the one shared notesObserver. The
 * isLoadMore flag is set before a pager request and cleared after its response, and it decides
 * whether a response is appended or replaces the list. Category labels fetched from the server
 * feed a popup whose choices set the tag filters and reload page one, and release or delete events
 * from EventBus also reload page one.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelTop;
import com.valvaza.tgp.guide.bean.TravelNote;
import com.valvaza.tgp.guide.bean.response.NotesListResponse;
import com.valvaza.tgp.guide.bean.response.PlayOutingLabelTopResponse;
import com.valvaza.tgp.guide.bean.response.ReleaseNoteResponse;
import com.valvaza.tgp.guide.business.discovery.PopPlayOutingCategory;
import com.valvaza.tgp.guide.business.search.SearchActivity;
import com.valvaza.tgp.guide.business.travelnotes.release.NotesEditActivity;
import com.valvaza.tgp.guide.business.travelnotes.release.NotesReleaseActivity;
import com.valvaza.tgp.guide.business.user.homepage.TravelNoteAdapter;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.NoInfoView;
import com.valvaza.tgp.guide.view.PtrRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc:猿圈
 */

public class TravelNotesListActivity extends BaseActivity {
    private String TAG = "TravelNotesListActivity";
    @BindView(R.id.notes_search_iv)
    ImageView notesSearchIv;
    @BindView(R.id.noinfoview)
    NoInfoView noinfoview;
    @BindView(R.id.travelnotes_notes_ptrv)
    PullToRefreshRecyclerView notesPtrv;
    @BindView(R.id.notes_title_dividerline_v)
    View notesDividerLineV;
    @BindView(R.id.travelnote_filter_hote_tv)
    TextView travelnoteFilterHoteTv;
    @BindView(R.id.travelnote_hot_v)
    View travelnoteHotV;
    @BindView(R.id.travelnote_filter_new_tv)
    TextView travelnoteFilterNewTv;
    @BindView(R.id.travelnote_new_v)
    View travelnoteNewV;
    @BindView(R.id.travelnote_classify_tv)
    TextView travelnoteClassifyTv;
    @BindView(R.id.travelnote_classify_v)
    View travelnoteClassifyV;
    @BindView(R.id.travelnotes_notes_release_fab)
    FloatingActionButton floatingButton;
    @BindView(R.id.note_back_iv)
    ImageView noteBackIv;
    @BindView(R.id.note_title_tv)
    TextView notesTitleTv;
    @BindView(R.id.discovery_notes_top_view)
    View discoveryNoteTopView;
    @BindView(R.id.travelnote_filter_top_ll)
    LinearLayout travelnoteFilterTopLl;

    private PtrRecyclerView ptrRecyclerView;//下拉刷新
    private TravelNoteAdapter travelNoteAdapter;
    private boolean isLoadMore;//是否正在加载更多
    /**
     * Shared by all three list endpoints and created in initData, so initData must run before any
     * getNotesList call.
     */
    private BaseObserver notesObserver;
    private BaseObserver topLabelObserver;
    private BaseObserver secondeLabelObserver;
    private BaseObserver isHaveFinishObserver;
    /**
     * Never changed in the shown code, so calls that pass it always request page 1; the pager
     * keeps its own page count and passes it to getNotesList for later pages.
     */
    private int pageNum = 1;
    /**
     * Page size given to the pager and used to detect the last page: a first page with fewer than
     * 10 notes marks the list as fully loaded.
     */
    private int pageDataNum = 10;
    private PopPlayOutingCategory popPlayOutingCategory;
    private List<PlayLabelTop> topLabelList;

    private String labels = "";

    /**
     * Top and second-level tag ids sent with the public feed; they are reset to empty strings when
     * the popup's "all" entry is picked.
     */
    private String firstTgaId = "";
    private String secondTagIds = "";
    /**
     * Sent as the search keyword with the public feed; nothing in this class changes it from the
     * empty string.
     */
    private String keywords = "";
    /**
     * Starts at 1 and changes only when a sort tab is tapped.
     */
    private int sort = 1;//2表示热门，4表示最新

    //猿友动态获取
    private String uid;
    /**
     * Mode read from the notetype extra, defaulting to 0 when the extra is absent; it picks the
     * layout in initView and the endpoint in getNotesList.
     */
    private int contentType;
    private String selectTopLabelId;
    private String labelStr;

    /**
     * Opens the list without a createUid extra, so uid stays null in the new activity.
     */
    public static void openActivity(Activity context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, TravelNotesListActivity.class);
        intent.putExtra("notetype", type);
        context.startActivity(intent);
    }

    /**
     * 打开动态页面
     *
     * @param context
     * @param type
     * @param uid
     */
    public static void openActivity(Activity context, int type, String uid) {
        Intent intent = new Intent();
        intent.setClass(context, TravelNotesListActivity.class);
        intent.putExtra("notetype", type);
        // Read back as uid in onCreate and sent only by the other-user mode's request.
        intent.putExtra("createUid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travelnotes_list);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so release and delete events reach the
        // list only while the activity exists.
        EventBus.getDefault().register(this);
        uid = getIntent().getStringExtra("createUid");
        contentType = getIntent().getIntExtra("notetype",0);
        // Order matters: initData creates the observers that initView (through getPlayLabelTop)
        // and loadData subscribe, and initView creates the adapter and pager that getNotesList
        // touches.
        initData();
        initView();
        loadData();
    }

    protected void initView() {
        travelNoteAdapter = new TravelNoteAdapter(this);
        travelNoteAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                // Only the own-notes mode opens the detail page as the user's own note.
                boolean isMineNote = false;
                if (contentType == Constants.NOTE_TYPE_MY) {
                    isMineNote = true;
                }
                NotesDetailActivity.openActivity(TravelNotesListActivity.this, (TravelNote) travelNoteAdapter.getList().get(position), isMineNote);
            }
        });
        ptrRecyclerView = new PtrRecyclerView(this, notesPtrv);
        // The pager calls back with its page number and whether this is a load-more; the flag is
        // stored before the request so onNextResponse knows to append.
        ptrRecyclerView.setLoadData(new PtrRecyclerView.OnLoadData() {
            @Override
            public void loadData(int pageNum, boolean isLoadMore) {
                TravelNotesListActivity.this.isLoadMore = isLoadMore;
                getNotesList(pageNum);
            }
        });
        ptrRecyclerView.setPageDatasNum(pageDataNum);
        notesPtrv.getRefreshableView().setAdapter(travelNoteAdapter);

        // Each mode sets its own empty-state text and decides which of search, filter bar, divider
        // and release button are shown.
        switch (contentType){
            case Constants.NOTE_TYPE_NORMAL://猿圈
                travelNoteAdapter.setAvatarClick(true);
                noinfoview.setTitle("这里空空如也");
                notesSearchIv.setVisibility(View.VISIBLE);
                travelnoteFilterTopLl.setVisibility(View.VISIBLE);
                floatingButton.setVisibility(View.GONE);
                notesDividerLineV.setVisibility(View.GONE);
                //初始化选择分类
                initPopCategory();
                break;
            case Constants.NOTE_TYPE_MY://我的动态
                noinfoview.setTitle("您还未发布过任何足记，精彩足记会为您带来更多关注");
                notesSearchIv.setVisibility(View.GONE);
                travelnoteFilterTopLl.setVisibility(View.GONE);
                notesDividerLineV.setVisibility(View.VISIBLE);
                notesTitleTv.setText("我的足记");
                floatingButton.setVisibility(View.VISIBLE);
                floatingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is disabled before the request so repeated taps can't start
                        // several checks; isHaveFinishObserver enables it again on both success
                        // and error.
                        floatingButton.setEnabled(false);
                        floatingButton.setFocusable(false);
                        JudgeHaveFinishedNote();
                    }
                });
                travelNoteAdapter.setShowBottom(false);
                break;
            case Constants.NOTE_TYPE_HIS://他人动态
                noinfoview.setTitle("这里空空如也");
                notesSearchIv.setVisibility(View.GONE);
                travelnoteFilterTopLl.setVisibility(View.GONE);
                notesDividerLineV.setVisibility(View.VISIBLE);
                floatingButton.setVisibility(View.GONE);
                break;
        }
        // Requested in every mode, but the result reaches a popup only in the public feed mode,
        // the one mode that creates it here.
        getPlayLabelTop();
    }

    private void initPopCategory() {
        popPlayOutingCategory = new PopPlayOutingCategory(this);
        popPlayOutingCategory.setOnClickEvent(new PopPlayOutingCategory.OnClickEvent() {
            @Override
            public void OnClickTopLabel(String topLabelId) {
                // An empty top label id means all categories: both tag filters are cleared, the
                // second-level list is emptied, page 1 reloads and the popup closes.
                if (topLabelId.equals("")) {
                    firstTgaId = "";
                    secondTagIds = "";
                    List<PlayLabelTop> secondLabelList = new ArrayList<>();
                    popPlayOutingCategory.setLabelSecondsList(secondLabelList);
                    getNotesList(1);
                    popPlayOutingCategory.dismiss();

                    travelnoteClassifyTv.setText("全部分类");
                } else {
                    // Any other top label only loads its second-level labels; the notes are not
                    // reloaded until a second-level choice is made.
                    selectTopLabelId = topLabelId;
                    getPlaySecondLabel(selectTopLabelId);
                }
            }

            @Override
            public void OnClickSecondeLabel(String labelStr, String topLabelId, String secondId) {
                // Filters by both tag ids and shows the chosen label as the tab text; requesting
                // page 1 also resets paging.
                firstTgaId = topLabelId;
                secondTagIds = secondId;

                travelnoteClassifyTv.setText(labelStr);
                getNotesList(1);
            }

            @Override
            public void OnClickSecondeLabelAll(String labelStr, String topLabelId) {
                firstTgaId = topLabelId;
                secondTagIds = "";
                // The popup's generic "全部" label is shown as "全部分类" on the tab so the tab reads as
                // all categories.
                if(labelStr.equals("全部")){
                    labelStr = "全部分类";
                }

                travelnoteClassifyTv.setText(labelStr);
                getNotesList(1);
            }
        });
    }

    @OnClick({R.id.note_back_iv, R.id.notes_search_iv, R.id.travelnote_filter_hote_tv, R.id.travelnote_filter_new_tv, R.id.travelnote_classify_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.note_back_iv:
                finish();
                break;
            case R.id.notes_search_iv:
                SearchActivity.openActivity(this, "search_notes");
                break;
            case R.id.travelnote_filter_hote_tv:
                // Hot and new tabs set sort and move the underline; pageNum is 1 here, so the list
                // restarts from page one.
                travelnoteHotV.setVisibility(View.VISIBLE);
                travelnoteNewV.setVisibility(View.INVISIBLE);
                travelnoteClassifyV.setVisibility(View.INVISIBLE);
                sort = 2;
                getNotesList(pageNum);
                break;
            case R.id.travelnote_filter_new_tv:
                travelnoteHotV.setVisibility(View.INVISIBLE);
                travelnoteNewV.setVisibility(View.VISIBLE);
                travelnoteClassifyV.setVisibility(View.INVISIBLE);
                sort = 4;
                getNotesList(pageNum);
                break;
            case R.id.travelnote_classify_tv:
                // The category tab only opens the popup; the list reloads when a label is chosen
                // in it.
                travelnoteHotV.setVisibility(View.INVISIBLE);
                travelnoteNewV.setVisibility(View.INVISIBLE);
                travelnoteClassifyV.setVisibility(View.VISIBLE);
                showCategoryPop();
                break;
        }
    }

    private void initData() {
        notesObserver = new BaseObserver<NotesListResponse>() {
            @Override
            public void onErrorResponse(NotesListResponse notesListResponse) {
                // Errors stop both the refresh and load-more indicators and clear isLoadMore, so
                // the next response replaces the list.
                notesPtrv.onRefreshComplete();
                isLoadMore = false;
                notesPtrv.setLoading(false);
                ToastUtils.showMsg(TravelNotesListActivity.this, "网络连接失败");
            }

            @Override
            public void onNextResponse(NotesListResponse notesListResponse) {
                notesPtrv.onRefreshComplete();
                notesPtrv.setLoading(false);
                List<TravelNote> travelNoteList = notesListResponse.getNote();
                if (isLoadMore) {
                    //加载更多
                    if (travelNoteList == null || travelNoteList.size() == 0) {
                        // An empty load-more page marks the end on both the view and the adapter.
                        notesPtrv.setLoadOver(true);
                        travelNoteAdapter.setLoadOver(true);
                    }
                    // The two-argument setList is used only for load-more pages, the one-argument
                    // form only for first pages.
                    travelNoteAdapter.setList(travelNoteList, true);
                    isLoadMore = false;
                } else {
                    //首次加载
                    if (travelNoteList == null || travelNoteList.size() == 0) {
                        // An empty first page hides the list and shows the empty-state view with
                        // the text set for this mode in initView.
                        noinfoview.setVisibility(View.VISIBLE);
                        notesPtrv.setVisibility(View.GONE);
                    } else {
                        // Example: 7 notes against a page size of 10 means no further page, so
                        // loading more is turned off at once; exactly 10 leaves it on.
                        if (travelNoteList.size() < pageDataNum) {
                            notesPtrv.setLoadOver(true);
                            travelNoteAdapter.setLoadOver(true);
                        }
                        noinfoview.setVisibility(View.GONE);
                        notesPtrv.setVisibility(View.VISIBLE);
                        travelNoteAdapter.setList(travelNoteList);
                    }
                }
            }
        };
        topLabelObserver = new BaseObserver<PlayOutingLabelTopResponse>() {
            @Override
            public void onErrorResponse(PlayOutingLabelTopResponse listResponse) {
                ToastUtils.showMsg(TravelNotesListActivity.this, "网络连接失败");
            }

            @Override
            public void onNextResponse(PlayOutingLabelTopResponse listResponse) {
                // Kept and handed to the popup only when it exists, which in initView is only the
                // public feed mode.
                topLabelList = listResponse.getResult();
                if (topLabelList != null && topLabelList.size() == 0) {
                }
                // 分类弹窗只在猿圈页面创建
                if (popPlayOutingCategory != null) {
                    popPlayOutingCategory.setLabelTopList(topLabelList);
                }
            }
        };
        secondeLabelObserver = new BaseObserver<PlayOutingLabelTopResponse>() {
            @Override
            public void onErrorResponse(PlayOutingLabelTopResponse listResponse) {
                ToastUtils.showMsg(TravelNotesListActivity.this, "网络连接失败");
            }

            @Override
            public void onNextResponse(PlayOutingLabelTopResponse listResponse) {
                List<PlayLabelTop> secondLabelList = listResponse.getResult();
                if (secondLabelList != null && secondLabelList.size() == 0) {
                }
                // Only reached after a top label click inside the popup, so the popup exists here.
                popPlayOutingCategory.setLabelSecondsList(secondLabelList);
            }
        };
        isHaveFinishObserver = new BaseObserver<ReleaseNoteResponse>() {
            @Override
            public void onErrorResponse(ReleaseNoteResponse response) {
                floatingButton.setEnabled(true);
                floatingButton.setFocusable(true);
            }

            @Override
            public void onNextResponse(ReleaseNoteResponse response) {
                floatingButton.setEnabled(true);
                floatingButton.setFocusable(true);
                // An empty outline id opens a new release; otherwise the returned outline id is
                // opened for editing, and both pass ACTIVITY_CODE_NOTE_LIST.
                if (response.getOutlineId().equals("")) {
                    NotesReleaseActivity.openActivity(TravelNotesListActivity.this, Constants.ACTIVITY_CODE_NOTE_LIST);
                } else {
                    NotesEditActivity.openActivity(TravelNotesListActivity.this, response.getOutlineId(), Constants.ACTIVITY_CODE_NOTE_LIST);
                }
            }
        };
    }

    private void loadData() {
        getNotesList(pageNum);
    }

    /**
     * 获取足记列表
     *
     * @param pageNum
     */
    private void getNotesList(int pageNum) {
        // A first page (sort, category, refresh) starts the pager's count and load-over flag again.
        if (pageNum == 1) {
            ptrRecyclerView.setPageNum(1);
            notesPtrv.setLoadOver(false);
            travelNoteAdapter.setLoadOver(false);
        }
        // Each mode calls its own endpoint: only the public feed sends keywords, tag ids, sort and
        // the device IMEI, and only the other-user mode sends uid; all three deliver to
        // notesObserver on the main thread.
        switch (contentType){
            case Constants.NOTE_TYPE_NORMAL://猿圈
                NetManager.getTravelNoteApi().getNotesListV2(pageNum, keywords, firstTgaId, secondTagIds, sort, NetUtils.getImei())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(notesObserver);
                break;
            case Constants.NOTE_TYPE_MY://我的动态
                NetManager.getTravelNoteApi().getMyNotesListV2(pageNum)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(notesObserver);
                break;
            case Constants.NOTE_TYPE_HIS://其他人的动态
                NetManager.getTravelNoteApi().getHisNotesListV2(pageNum,uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(notesObserver);
                break;
        }
    }

    /**
     * 判断是否还有未完成
     */
    private void JudgeHaveFinishedNote() {
        NetManager.getTravelNoteApi().isHaveUnfinished()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isHaveFinishObserver);
    }

    /**
     * 获取随拍起始标签
     */
    private void getPlayLabelTop() {
        // Runs on an IO thread and delivers to topLabelObserver on the main thread.
        NetManager.getPlayOutingApi().getLabelTop("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topLabelObserver);
    }

    /**
     * 获取随拍二级标签
     *
     * @param parentId
     */
    private void getPlaySecondLabel(String parentId) {
        // The parent id is the top label picked in the popup; results go to secondeLabelObserver,
        // which fills the popup's second-level list.
        NetManager.getPlayOutingApi().getPlayLabelSecond("2", parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(secondeLabelObserver);
    }

    /**
     * 显示分类弹窗
     */
    public void showCategoryPop() {
        // Falls back to creating the popup when initPopCategory has not run, so the tab can still
        // open it.
        if (popPlayOutingCategory == null) {
            popPlayOutingCategory = new PopPlayOutingCategory(this);
        }
        popPlayOutingCategory.showPopupWindow(discoveryNoteTopView);
        travelnoteClassifyV.setVisibility(View.VISIBLE);
        // Hides the category underline again when the popup closes by any means.
        popPlayOutingCategory.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                travelnoteClassifyV.setVisibility(View.INVISIBLE);
            }
        });
    }

    /* -----------------------------消息中心-------------------------------*/
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusObject) {
        // Release and delete both reload page one with isLoadMore cleared, so the refreshed list
        // replaces the old one.
        switch (eventBusObject.getMsg()) {
            case Constants.EVENTBUS_NOTE_RELEASE:
            case Constants.EVENTBUS_NOTE_DELETE:
                isLoadMore = false;
                getNotesList(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so this activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
