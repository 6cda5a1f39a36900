/*
 * Shows a paged, filterable list of travel notes in a pull-to-refresh list, and lets the user pick
 * categories or start writing a note. initView wires up the adapter, the pull-to-refresh wrapper
 * and the category popup. initData then builds the observers that receive network results; each
 * request method queries on an IO thread and hands the result to its observer on the main thread.
 * The filter fields firstTgaId, secondTagIds and sort are shared state: tab clicks and popup
 * callbacks change them and then ask for page 1 again. notesObserver uses isLoadMore to tell a
 * refresh from a further page.
 */
package com.valvaza.tgp.guide.business.discovery;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseV4Fragment;
import com.solvimex.baselib.utils.ClickUtils;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelTop;
import com.valvaza.tgp.guide.bean.TravelNote;
import com.valvaza.tgp.guide.bean.response.NotesListResponse;
import com.valvaza.tgp.guide.bean.response.PlayOutingLabelTopResponse;
import com.valvaza.tgp.guide.bean.response.ReleaseNoteResponse;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.business.travelnotes.NotesDetailActivity;
import com.valvaza.tgp.guide.business.travelnotes.release.NotesEditActivity;
import com.valvaza.tgp.guide.business.travelnotes.release.NotesReleaseActivity;
import com.valvaza.tgp.guide.business.user.homepage.TravelNoteAdapter;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.NoInfoView;
import com.valvaza.tgp.guide.view.PtrRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发现模块----游记
 */
public class DiscoveryNoteFragment extends BaseV4Fragment {
    private String TAG = "DiscoveryFragment";
    private PtrRecyclerView ptrRecyclerView;
    private TravelNoteAdapter travelNoteAdapter;

    /**
     * Never reassigned in this class, so calls that pass this field always ask for page 1; the
     * pull-to-refresh loader passes its own page number instead.
     */
    private int pageNum = 1;
    /**
     * Page size, given to the pull-to-refresh wrapper. A refresh that returns fewer items than
     * this is treated as the last page.
     */
    private int pageDataNum = 10;
    /**
     * Set by the loader callback before each request and read by notesObserver to choose between
     * the next-page branch and the refresh branch; both result paths reset it to false.
     */
    private boolean isLoadMore;
    private String keyword = "";

    /**
     * Sort code sent with every list request: 1 until a tab is tapped, then 2 for the hot tab and
     * 4 for the new tab.
     */
    private int sort = 1;

    private String firstTgaId = "";//查询一级标签, 传空表示全部分类

    private String secondTagIds = "";//查询二级标签, 传空表示二级标签全部

    private String selectTopLabelId;
    private String labelStr;

    private PopPlayOutingCategory popPlayOutingCategory;

    /**
     * 订阅的数据Subscriber
     */
    private BaseObserver notesObserver;
    private BaseObserver topLabelObserver;
    private BaseObserver isHaveFinishObserver;

    @BindView(R.id.discovery_notes_ptrv)
    public PullToRefreshRecyclerView discoveryNotesPtrv;
    @BindView(R.id.noinfoview)
    NoInfoView noinfoview;
    @BindView(R.id.discovery_notes_top_view)
    View discoveryNoteTopView;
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
    @BindView(R.id.discovery_notes_release_fab)
    FloatingActionButton discoveryReleaseFab;
    private BaseObserver secondeLabelObserver;

    /**
     * Last top-level label result, kept as received, including null.
     */
    private List<PlayLabelTop> topLabelList;

    /**
     * Holds the shared fragment; the JVM creates it on first access to this nested class, so
     * getInstance returns the same object on every call.
     */
    public static class DiscoveryNoteLoader {
        private static final DiscoveryNoteFragment instance = new DiscoveryNoteFragment();
    }

    public static DiscoveryNoteFragment getInstance() {
        return DiscoveryNoteLoader.instance;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_discovery_travelnotes;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        noinfoview.setBackgroundColor(getResources().getColor(R.color.white));
        travelNoteAdapter = new TravelNoteAdapter(getActivity());
        //支持头像的点击事件
        travelNoteAdapter.setAvatarClick(true);

        // The position indexes the adapter's current list, so a click always opens the note that
        // is shown at that row.
        travelNoteAdapter.setOnItemClickListener((convertView, position) -> NotesDetailActivity.openActivity(getActivity(), (TravelNote) travelNoteAdapter.getList().get(position)));
        ptrRecyclerView = new PtrRecyclerView(getActivity(), discoveryNotesPtrv);

        // The wrapper calls back with the page it wants and whether it is a next-page load; the
        // flag must be stored before the request so the observer can read it.
        ptrRecyclerView.setLoadData((pageNum, isLoadMore) -> {
            this.isLoadMore = isLoadMore;
            getNotesList(pageNum);
        });

        ptrRecyclerView.setPageDatasNum(pageDataNum);
        discoveryNotesPtrv.getRefreshableView().setAdapter(travelNoteAdapter);

        popPlayOutingCategory = new PopPlayOutingCategory(getActivity());
        popPlayOutingCategory.setOnClickEvent(new PopPlayOutingCategory.OnClickEvent() {
            @Override
            public void OnClickTopLabel(String topLabelId) {
                // An empty id means "all categories": both tag filters are cleared, the
                // second-level list in the popup is emptied and page 1 is reloaded at once.
                if (topLabelId.equals("")) {
                    firstTgaId = "";
                    secondTagIds = "";
                    List<PlayLabelTop> strings = new ArrayList<>();
                    popPlayOutingCategory.setLabelSecondsList(strings);
                    getNotesList(1);
                    popPlayOutingCategory.dismiss();
                    travelnoteClassifyTv.setText("全部分类");
                } else {
                    // Picking a real top label only loads its second-level labels; the note list
                    // is not reloaded until a second-level choice arrives.
                    selectTopLabelId = topLabelId;

                    getPlaySecondLabel(selectTopLabelId);
                }

            }

            @Override
            public void OnClickSecondeLabel(String labelStr, String topLabelId, String secondId) {
                firstTgaId = topLabelId;
                secondTagIds = secondId;
                travelnoteClassifyTv.setText(labelStr);
                getNotesList(1);
            }

            @Override
            public void OnClickSecondeLabelAll(String labelStr, String topLabelId) {
                firstTgaId = topLabelId;
                secondTagIds = "";

                // The popup's "全部" text is shown on the tab as "全部分类", the same text the
                // all-categories branch uses.
                travelnoteClassifyTv.setText(labelStr.equals("全部") ? "全部分类" : labelStr);
                getNotesList(1);
            }
        });
        // The request methods subscribe the observers built in initData, so initData has to run
        // before the first request.
        initData();
        getPlayLabelTop();
    }

    private void initData() {
        /**
         * 获取发现游记列表的数据
         */
        notesObserver = new BaseObserver<NotesListResponse>() {
            @Override
            public void onErrorResponse(NotesListResponse notesListResponse) {
                discoveryNotesPtrv.onRefreshComplete();
                isLoadMore = false;
                discoveryNotesPtrv.setLoading(false);
                ToastUtils.showMsg(getActivity(), "网络连接失败");
            }

            @Override
            public void onNextResponse(NotesListResponse notesListResponse) {
                discoveryNotesPtrv.onRefreshComplete();
                discoveryNotesPtrv.setLoading(false);
                List<TravelNote> travelNoteList = notesListResponse.getNote();
                // Next-page branch: an empty or null page marks the list as finished on both the
                // view and the adapter, and the page then goes to setList with a true flag, unlike
                // the one-argument call a refresh makes.
                if (isLoadMore) {
                    if (travelNoteList == null || travelNoteList.size() == 0) {
                        discoveryNotesPtrv.setLoadOver(true);
                        travelNoteAdapter.setLoadOver(true);
                    }
                    travelNoteAdapter.setList(travelNoteList, true);
                    isLoadMore = false;
                } else {

                    // On an empty refresh the early return skips setList, so the adapter keeps its
                    // old items while the no-info view replaces the hidden list.
                    if (travelNoteList == null || travelNoteList.size() == 0) {
                        ToastUtils.showMsg(getActivity(), "抱歉，未能找到相关足记");
                        noinfoview.setVisibility(View.VISIBLE);
                        discoveryNotesPtrv.setVisibility(View.GONE);
                        return;

                    }

                    // For example, 7 items against a page size of 10 marks loading as over, while
                    // exactly 10 items leaves further pages enabled.
                    if (travelNoteList.size() < pageDataNum) {
                        discoveryNotesPtrv.setLoadOver(true);
                        travelNoteAdapter.setLoadOver(true);
                    } else {
                        discoveryNotesPtrv.setLoadOver(false);
                        travelNoteAdapter.setLoadOver(false);
                    }
                    noinfoview.setVisibility(View.GONE);
                    discoveryNotesPtrv.setVisibility(View.VISIBLE);
                    travelNoteAdapter.setList(travelNoteList);
                }
            }
        };

        /**
         * 获取发现玩乐一级标签的数据
         */
        topLabelObserver = new BaseObserver<PlayOutingLabelTopResponse>() {
            @Override
            public void onErrorResponse(PlayOutingLabelTopResponse listResponse) {
                ToastUtils.showMsg(getActivity(), "网络连接失败");
            }

            @Override
            public void onNextResponse(PlayOutingLabelTopResponse listResponse) {
                // A null result is not checked and reaches the popup as is.
                topLabelList = listResponse.getResult();
                if (topLabelList != null && topLabelList.size() == 0) {
                }
                popPlayOutingCategory.setLabelTopList(topLabelList);
            }
        };
        /**
         * 获取发现玩乐二级标签的数据
         */
        secondeLabelObserver = new BaseObserver<PlayOutingLabelTopResponse>() {
            @Override
            public void onErrorResponse(PlayOutingLabelTopResponse listResponse) {
                ToastUtils.showMsg(getActivity(), "网络连接失败");
            }

            @Override
            public void onNextResponse(PlayOutingLabelTopResponse listResponse) {
                List<PlayLabelTop> secondLabelList = listResponse.getResult();

                if (secondLabelList != null && secondLabelList.size() == 0) {
                }

                popPlayOutingCategory.setLabelSecondsList(secondLabelList);

            }
        };
        /**
         * 判断用户是否有未完成的足记
         */
        isHaveFinishObserver = new BaseObserver<ReleaseNoteResponse>() {
            // A failed check does nothing, so the release button has no visible effect when the
            // request fails.
            @Override
            public void onErrorResponse(ReleaseNoteResponse response) {

            }

            @Override
            public void onNextResponse(ReleaseNoteResponse response) {
                String noteId = response.getOutlineId();
                // With no unfinished outline id a new note is started; otherwise the edit screen
                // opens with that id, and both screens get the home activity code.
                if (TextUtil.isEmpty(noteId)) {
                    NotesReleaseActivity.openActivity(getActivity(), Constants.ACTIVITY_CODE_HOME);
                } else {
                    NotesEditActivity.openActivity(getActivity(), response.getOutlineId(), Constants.ACTIVITY_CODE_HOME);
                }

            }
        };

    }

    @OnClick({R.id.travelnote_filter_hote_tv, R.id.travelnote_filter_new_tv, R.id.travelnote_classify_tv, R.id.discovery_notes_release_fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.travelnote_filter_hote_tv:
                // Only the underline of the tapped tab is made visible; the other two are hidden.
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
                travelnoteHotV.setVisibility(View.INVISIBLE);
                travelnoteNewV.setVisibility(View.INVISIBLE);
                travelnoteClassifyV.setVisibility(View.VISIBLE);
                showCategoryPop();
                break;
            case R.id.discovery_notes_release_fab:
                // Users who are not logged in go to the login screen instead. A double click is
                // ignored, so only one unfinished-note check starts per tap.
                if (SPUtils.getIsLogin()) {
                    if (!ClickUtils.isDoubleClick()) {
                        JudgeHaveFinishedNote();
                    }
                } else {
                    LoginActivity.openActivity(getActivity());
                }

                break;
        }
    }

    @Override
    protected void loadData() {
        // Asks again for the top labels and for page 1 of the notes with the current filters.
        getPlayLabelTop();
        /**
         * 获取发现游记列表的数据
         */
        getNotesList(pageNum);
    }

    private void getNotesList(int pageNum) {
        // The page parameter shadows the field; keyword stays empty, since nothing in this class
        // changes it.
        NetManager.getTravelNoteApi()
                .getNotesListV2(pageNum, keyword, firstTgaId, secondTagIds, sort, NetUtils.getImei())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notesObserver);
    }

    //获取发现玩乐一级分类
    private void getPlayLabelTop() {
        //1代表是一级分类
        NetManager.getPlayOutingApi().getLabelTop("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topLabelObserver);
    }

    //获取发现玩乐二级分类
    private void getPlaySecondLabel(String parentId) {
        //type 为2时查询二级分类
        //parentId 父分类Id
        NetManager.getPlayOutingApi().getPlayLabelSecond("2", parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(secondeLabelObserver);
    }

    /**
     * 判断我是否有未完成的游记
     */
    private void JudgeHaveFinishedNote() {
        NetManager.getTravelNoteApi().isHaveUnfinished()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isHaveFinishObserver);
    }

    /**
     * 显示分类窗口
     */
    public void showCategoryPop() {
        // A popup created here has no click handler from initView, so label picks in it would not
        // change the list filters.
        if (popPlayOutingCategory == null) {
            popPlayOutingCategory = new PopPlayOutingCategory(getActivity());
        }
        popPlayOutingCategory.showPopupWindow(discoveryNoteTopView);
        travelnoteClassifyV.setVisibility(View.VISIBLE);
        // The listener is registered again on every show and hides the category underline whenever
        // the popup closes.
        popPlayOutingCategory.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                travelnoteClassifyV.setVisibility(View.INVISIBLE);
            }
        });
    }
}
