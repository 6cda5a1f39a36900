/*
 * Shows a paged list of play outings in one of three modes chosen by the launch intent's
 * "playtype" extra: a normal list filtered by city, sort order and category tags, the user's own
 * list, or another guide's list. Every list fetch goes through getPlayOtingDatas, which records
 * whether the call is a load-more, stamps it with a sequence number and sends the result to the
 * shared playOutingObserver; only the newest request's response reaches that observer. The sort
 * popup, the category popup and the city screen update the shared filter fields and then reload
 * page 1. In normal mode the top-level tags are fetched once at start, and picking a top tag
 * fetches its second-level tags into the category popup.
 */
package com.valvaza.tgp.guide.business.playouting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.valvaza.tgp.guide.bean.PlayOuting;
import com.valvaza.tgp.guide.bean.response.PlayOutingLabelTopResponse;
import com.valvaza.tgp.guide.bean.response.PlayOutingListResponse;
import com.valvaza.tgp.guide.business.city.CityActivity;
import com.valvaza.tgp.guide.business.discovery.PlayOutingAdapter;
import com.valvaza.tgp.guide.business.discovery.PopPlayOutingCategory;
import com.valvaza.tgp.guide.business.discovery.PopPlayOutingSort;
import com.valvaza.tgp.guide.business.search.SearchActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.NoInfoView;
import com.valvaza.tgp.guide.view.PtrRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * View fields are filled by ButterKnife.bind in onCreate, so they are null before that call.
 */
public class PlayOutingListActivity extends BaseActivity {

    @BindView(R.id.play_back_iv)
    ImageView playBackIv;
    @BindView(R.id.play_search_iv)
    ImageView playSearchIv;

    @BindView(R.id.playouting_destination_tv)
    TextView playoutingDestinationTv;
    @BindView(R.id.playouting_destination_v)
    View playoutingDestinationV;

    @BindView(R.id.playouting_sort_tv)
    TextView playoutingSortTv;
    @BindView(R.id.playouting_sort_v)
    View playoutingSortV;

    @BindView(R.id.playouting_classify_tv)
    TextView playoutingClassifyTv;
    @BindView(R.id.playouting_classify_v)
    View playoutingClassifyV;

    @BindView(R.id.playouting_filter_ll)
    LinearLayout playoutingFilterLl;
    @BindView(R.id.playouting_filter_topline_v)
    View playoutingFilterToplineV;

    @BindView(R.id.playouting_list_ptrv)
    PullToRefreshRecyclerView playoutingPtrv;

    @BindView(R.id.noinfoview)
    NoInfoView noinfoview;

    private String TAG = "PlayOutingListActivity";
    private PlayOutingAdapter playOutingAdapter;
    private PtrRecyclerView ptrRecyclerView;
    /**
     * The three observers are built once in initData and reused for every request, so initData
     * must run before the first fetch subscribes to them.
     */
    private BaseObserver playOutingObserver;
    private BaseObserver topLabelObserver;
    private BaseObserver secondeLabelObserver;

    private String guideId;

    /**
     * Sort codes sent as the sort argument of the normal list request; the sort field stays 0
     * until the user picks an option, so the first normal request sends 0.
     */
    private final int SORT_DEFAULT = 1;
    private final int SORT_PRICE = 2;
    private final int SORT_EVALUATE = 4;

    /**
     * Only the first load uses this field; later page numbers come from the PtrRecyclerView
     * callback.
     */
    private int pageNum = 1;
    /**
     * Page size, used both by PtrRecyclerView and to detect the last page: a first page with fewer
     * items than this marks loading as over.
     */
    private int pageDataNum = 10;

    private int sort;

    private int contentType;
    private PlayLabelTop labelTop;
    /**
     * Sent as the city filter; onActivityResult stores the picked id as a decimal string, e.g. 25
     * becomes "25".
     */
    private String cityId = "0";

    /**
     * Empty string is what the all-categories choice stores, and it is sent as the top tag
     * argument.
     */
    private String firstTgaId = "";

    private String secondTagIds = "";

    /**
     * Set by each fetch and read by playOutingObserver to choose the load-more path or the
     * first-page path; cleared after a load-more response or any error.
     */
    private boolean isLoadMore;

    /**
     * Incremented for each list request; a response whose captured number no longer matches is
     * filtered out before the observer.
     */
    private int requestSeq;


    private PopPlayOutingSort popPlayOutingSort;

    private PopPlayOutingCategory popPlayOutingCategory;
    private String labelStr;
    private List<PlayLabelTop> topLabelList;
    private String selectTopLabelId;

    /**
     * Lets the launch label be preselected in the category popup only on the first top-label
     * response.
     */
    private boolean isFirstLoad = true;

    /**
     * Leaves guideId unset, so getIntent().getStringExtra("guideId") returns null in onCreate.
     */
    public static void openActivity(Activity context, int contentType) {
        Intent intent = new Intent();
        intent.setClass(context, PlayOutingListActivity.class);
        intent.putExtra("playtype", contentType);
        context.startActivity(intent);
    }

    /**
     * guideId is passed to getHisList when contentType is PLAY_TYPE_HIS.
     */
    public static void openActivity(Activity context, int contentType, String guideId) {
        Intent intent = new Intent();
        intent.setClass(context, PlayOutingListActivity.class);
        intent.putExtra("guideId", guideId);
        intent.putExtra("playtype", contentType);
        context.startActivity(intent);
    }

    /**
     * The label goes in as a Parcelable extra; onCreate reads it back with getParcelableExtra and
     * uses its id as the starting top tag filter.
     */
    public static void openActivity(Activity context, int contentType, PlayLabelTop label) {
        Intent intent = new Intent();
        intent.setClass(context, PlayOutingListActivity.class);
        intent.putExtra("playtype", contentType);
        intent.putExtra("playtype_firstTagId", label);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playouting_list);
        ButterKnife.bind(this);

        // Extras are read before initView because initView branches on contentType and labelTop.
        guideId = getIntent().getStringExtra("guideId");
        contentType = getIntent().getIntExtra("playtype", 0);

        labelTop = getIntent().getParcelableExtra("playtype_firstTagId");
        if (labelTop != null) {
            firstTgaId = labelTop.getId();
        }

        initView();
        // initData must precede the first fetch so playOutingObserver exists when the request
        // subscribes.
        initData();
        getPlayOtingDatas(pageNum, false);

        // Only normal mode has a filter bar, so only it fetches top-level tags.
        switch (contentType) {
            case Constants.PLAY_TYPE_NORMAL:
                getPlayLabelTop();
                break;
            case Constants.PLAY_TYPE_MY:
                break;
            case Constants.PLAY_TYPE_HIS:
                break;
        }
    }

    protected void initView() {
        playOutingAdapter = new PlayOutingAdapter(PlayOutingListActivity.this);
        // The position indexes the adapter's current list, cast to PlayOuting for the detail
        // screen.
        playOutingAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                PlayViewDetailActivity.openActivity(PlayOutingListActivity.this, (PlayOuting) playOutingAdapter.getList().get(position));
            }
        });

        ptrRecyclerView = new PtrRecyclerView(PlayOutingListActivity.this, playoutingPtrv);
        ptrRecyclerView.setPageDatasNum(pageDataNum);
        ptrRecyclerView.getRecyclerView().setAdapter(playOutingAdapter);

        // Pull-to-refresh and load-more both arrive here with the page number PtrRecyclerView
        // computes and go through the same fetch path.
        ptrRecyclerView.setLoadData(new PtrRecyclerView.OnLoadData() {
            @Override
            public void loadData(int pageNum, boolean isLoadmore) {
                getPlayOtingDatas(pageNum, isLoadmore);
            }
        });

        switch (contentType) {
            case Constants.PLAY_TYPE_NORMAL:
                playoutingFilterLl.setVisibility(View.VISIBLE);
                playSearchIv.setVisibility(View.VISIBLE);
                // A label passed at launch becomes the category title before any tags load.
                if (labelTop != null) {
                    playoutingClassifyTv.setText(labelTop.getName());
                }
                break;
            case Constants.PLAY_TYPE_MY:
            case Constants.PLAY_TYPE_HIS:
                playoutingFilterLl.setVisibility(View.GONE);
                playSearchIv.setVisibility(View.GONE);
                break;

        }

        // Created here in every mode so topLabelObserver and secondeLabelObserver always have a
        // popup to fill.
        popPlayOutingCategory = new PopPlayOutingCategory(PlayOutingListActivity.this);
        popPlayOutingCategory.setOnClickEvent(new PopPlayOutingCategory.OnClickEvent() {
            @Override
            public void OnClickTopLabel(String toplabelId) {
                // An empty id is the popup's all entry: it clears both tag ids and the
                // second-level list, reloads page 1 and closes the popup. Any other id only
                // remembers the choice and fetches its second-level tags; the list is not reloaded
                // until a second-level choice arrives.
                if (toplabelId.equals("")) {
                    firstTgaId = "";
                    secondTagIds = "";
                    List<PlayLabelTop> playLabelSecondList = new ArrayList<>();
                    //清空二级列表
                    popPlayOutingCategory.setLabelSecondsList(playLabelSecondList);

                    //刷新当前页面的
                    getPlayOtingDatas(1, false);
                    popPlayOutingCategory.dismiss();
                    playoutingClassifyTv.setText("全部分类");
                } else {
                    selectTopLabelId = toplabelId;

                    //请求二级标签
                    getPlaySecondLabel(selectTopLabelId);
                }
            }

            @Override
            public void OnClickSecondeLabel(String secondeLabelStr, String selectTopLabel, String secondeLabelId) {

                // Both tag ids come from the popup, so the chosen top tag only takes effect here,
                // together with its second-level tag.
                firstTgaId = selectTopLabel;
                secondTagIds = secondeLabelId;

                playoutingClassifyTv.setText(secondeLabelStr);
                getPlayOtingDatas(1, false);
            }

            @Override
            public void OnClickSecondeLabelAll(String secondeLabelStr, String selectTopLabel) {
                firstTgaId = selectTopLabel;
                secondTagIds = "";
                // The popup's short all label is replaced with the title used by the top-level all
                // choice, so the bar reads the same either way.
                if (secondeLabelStr.equals("全部")) {
                    secondeLabelStr = "全部分类";
                }
                playoutingClassifyTv.setText(secondeLabelStr);
                getPlayOtingDatas(1, false);
            }
        });
    }

    private void initData() {

        playOutingObserver = new BaseObserver<PlayOutingListResponse>() {
            @Override
            public void onErrorResponse(PlayOutingListResponse value) {
                // On failure the spinner and loading state are stopped and isLoadMore is cleared
                // so the next response is not treated as an appended page.
                playoutingPtrv.onRefreshComplete();
                isLoadMore = false;
                playoutingPtrv.setLoading(false);
                ToastUtils.showMsg(PlayOutingListActivity.this, "网络连接失败");
            }


            @Override
            public void onNextResponse(PlayOutingListResponse value) {
                playoutingPtrv.onRefreshComplete();
                playoutingPtrv.setLoading(false);

                List<PlayOuting> mdatas = value.getResult();

                // Load-more path: an empty page marks the end on both the view and the adapter, so
                // no further pages are requested.
                if (isLoadMore) {
                    if (mdatas == null || mdatas.size() == 0) {
                        playoutingPtrv.setLoadOver(true);
                        playOutingAdapter.setLoadOver(true);
                    }
                    playOutingAdapter.setList(mdatas, true);
                    isLoadMore = false;
                } else {
                    // First-page path with no results: the no-info view replaces the list view,
                    // while the adapter's previous items are left in place but hidden.
                    if (mdatas == null || mdatas.size() == 0) {
                        ToastUtils.showMsg(PlayOutingListActivity.this, "抱歉，未能找到您搜索的相关玩法");
                        noinfoview.setVisibility(View.VISIBLE);
                        playoutingPtrv.setVisibility(View.GONE);
                    } else {
                        // E.g. 7 items with page size 10 gives loadOver true; exactly 10 gives
                        // false, so one more page is requested and, if empty, the load-more path
                        // marks the end.
                        boolean loadOver = mdatas.size() < pageDataNum;
                        playoutingPtrv.setLoadOver(loadOver);
                        playOutingAdapter.setLoadOver(loadOver);

                        noinfoview.setVisibility(View.GONE);
                        playoutingPtrv.setVisibility(View.VISIBLE);
                        playOutingAdapter.setList(mdatas);
                    }
                }
            }
        };

        topLabelObserver = new BaseObserver<PlayOutingLabelTopResponse>() {
            @Override
            public void onErrorResponse(PlayOutingLabelTopResponse value) {
                ToastUtils.showMsg(PlayOutingListActivity.this, "网络连接失败");
            }

            @Override
            public void onNextResponse(PlayOutingLabelTopResponse value) {
                // A null or empty result leaves the popup unchanged.
                topLabelList = value.getResult();

                if (topLabelList != null && topLabelList.size() != 0) {
                    // Only the first response in normal mode with a launch label: isFirstLoad is
                    // cleared before searching, the label is matched by id, its index is passed to
                    // the popup as preselected and its second-level tags are fetched. If no id
                    // matches, the plain list is set.
                    if (isFirstLoad && contentType == Constants.PLAY_TYPE_NORMAL && labelTop != null) {
                        isFirstLoad = false;
                        for (int i = 0; i < topLabelList.size(); i++) {
                            if (topLabelList.get(i).getId().equals(labelTop.getId())) {
                                popPlayOutingCategory.setLabelTopList(topLabelList, i, true);

                                getPlaySecondLabel(labelTop.getId());
                                return;
                            }
                        }
                        popPlayOutingCategory.setLabelTopList(topLabelList);
                    }else {
                        popPlayOutingCategory.setLabelTopList(topLabelList);
                    }
                }
            }
        };

        secondeLabelObserver = new BaseObserver<PlayOutingLabelTopResponse>() {
            @Override
            public void onErrorResponse(PlayOutingLabelTopResponse value) {
                ToastUtils.showMsg(PlayOutingListActivity.this, "网络连接失败");
            }


            @Override
            public void onNextResponse(PlayOutingLabelTopResponse value) {
                List<PlayLabelTop> labelTopList = value.getResult();

                if (labelTopList != null && labelTopList.size() == 0) {
                    //二级没有内容需要诶求一下当前的内容,何时处理
                }

                // The result is passed on even when null or empty, replacing whatever second-level
                // list the popup held.
                popPlayOutingCategory.setLabelSecondsList(labelTopList);
            }
        };
    }

    public void getPlayOtingDatas(int pageNum, boolean isLoadMore) {
        // The mode is recorded before the request so the shared observer can tell a load-more
        // response from a first page.
        this.isLoadMore = isLoadMore;
        final int seq = ++requestSeq;
        // Runs after observeOn, so the comparison uses requestSeq at delivery time: if requests 3
        // and 4 are both in flight, the response to 3 is dropped and only 4 reaches
        // playOutingObserver.
        Func1<Object, Boolean> latest = new Func1<Object, Boolean>() {
            @Override
            public Boolean call(Object response) {
                return seq == requestSeq;
            }
        };
        switch (contentType) {
            case Constants.PLAY_TYPE_NORMAL:
                // Avatar clicks are enabled only in normal mode.
                playOutingAdapter.setAvatarClick(true);
                // City, sort and tag filters are read from the fields at call time, so callers set
                // them before calling with page 1.
                NetManager.getPlayOutingApi().getNormalList(pageNum, cityId, sort, firstTgaId, secondTagIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(latest)
                        .subscribe(playOutingObserver);
                break;
            case Constants.PLAY_TYPE_MY:
                NetManager.getPlayOutingApi().getMyList(pageNum, "all")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(latest)
                        .subscribe(playOutingObserver);
                break;
            case Constants.PLAY_TYPE_HIS:
                // guideId is whatever the launching intent carried, possibly null.
                NetManager.getPlayOutingApi().getHisList(pageNum, guideId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(latest)
                        .subscribe(playOutingObserver);
                break;

        }
    }


    /**
     * Each click is dispatched by view id; only the sort and category views open popups.
     */
    @OnClick({R.id.play_back_iv, R.id.play_search_iv, R.id.playouting_destination_tv, R.id.playouting_sort_tv, R.id.playouting_classify_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_back_iv:
                finish();
                break;
            case R.id.play_search_iv:
                SearchActivity.openActivity(this, "search_playouting");
                break;
            case R.id.playouting_destination_tv:
                // A city picked there is handled in onActivityResult under
                // Constants.ACTIVITY_CODE_CITY.
                CityActivity.openActivity(this);
                break;
            case R.id.playouting_sort_tv:
                showSortPop();
                break;
            case R.id.playouting_classify_tv:
                showCategoryPop();
                break;

        }
    }

    public void showSortPop() {

        // The sort popup and its listener are created once, on the first tap.
        if (popPlayOutingSort == null) {
            popPlayOutingSort = new PopPlayOutingSort(PlayOutingListActivity.this);
            popPlayOutingSort.setOnClickEvent(new PopPlayOutingSort.OnClickEvent() {

                @Override
                public void OnSelectSort(String selectSort) {
                    playoutingSortTv.setText(selectSort);

                    // The selected text is mapped to a sort code; any text not matched falls back
                    // to 1, the same as the default option.
                    switch (selectSort) {
                        case "默认排序":
                            sort = SORT_DEFAULT;
                            break;
                        case "价格最低":
                            sort = SORT_PRICE;
                            break;
                        case "评价最高":
                            sort = SORT_EVALUATE;
                            break;
                        default:
                            sort = 1;

                    }

                    getPlayOtingDatas(1, false);
                }
            });
        }

        // Shown below the filter bar's top line; the indicator view stays visible until the
        // dismiss listener, attached on each show, hides it again.
        popPlayOutingSort.showPopupWindow(playoutingFilterToplineV);
        playoutingSortV.setVisibility(View.VISIBLE);
        //设置popupwindow消失时重置more箭头
        popPlayOutingSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                playoutingSortV.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void showCategoryPop() {
        if (popPlayOutingCategory == null) {
            popPlayOutingCategory = new PopPlayOutingCategory(PlayOutingListActivity.this);
        }
        // The popup already exists from initView, so it keeps its loaded tags and selection
        // between openings.
        popPlayOutingCategory.showPopupWindow(playoutingFilterToplineV);
        playoutingClassifyV.setVisibility(View.VISIBLE);
        //设置popupwindow消失时重置more箭头
        popPlayOutingCategory.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                playoutingClassifyV.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Same effect as a city result from onActivityResult, but takes the city id as a string
     * directly.
     */
    public void setCityStr(String cityStr, String cityId) {
        playoutingDestinationTv.setText(cityStr);

        this.cityId = cityId;
        getPlayOtingDatas(1, false);
    }

    /* 接收label标签*/
    public void setLabel(String labelStr, String labelId) {
        // Before views are bound the label is only stored, so the next fetch uses it without
        // reloading now.
        if (playoutingClassifyTv != null) {
            playoutingClassifyTv.setText(labelStr);
            this.firstTgaId = labelId;
            this.labelStr = labelStr;

            getPlayOtingDatas(1, false);
        } else {
            this.firstTgaId = labelId;
            this.labelStr = labelStr;
        }
    }

    /**
     * Label requests carry no sequence filter, so every response reaches its observer in arrival
     * order.
     */
    private void getPlayLabelTop() {
        NetManager.getPlayOutingApi().getLabelTop("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topLabelObserver);
    }


    private void getPlaySecondLabel(String id) {
        NetManager.getPlayOutingApi().getPlayLabelSecond("2", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(secondeLabelObserver);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with a non-empty city name changes the filter; a missing cityId
        // extra becomes -1 and is sent as "-1".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.ACTIVITY_CODE_CITY:
                    if (data != null) {

                        int cityId;
                        String cityStr;
                        cityStr = data.getStringExtra("cityName");
                        cityId = data.getIntExtra("cityId", -1);

                        if (cityStr != null && !cityStr.equals("")) {

                            playoutingDestinationTv.setText(cityStr);

                            this.cityId = "" + cityId;
                            getPlayOtingDatas(1, false);
                        }
                    }
                    break;
            }
        }
    }
}
