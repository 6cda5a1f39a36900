/*
 * Shows a paged, pull-to-refresh list of play outings in one of three modes read from the
 * launching Intent: a filterable general list, the current user's own list, or another guide's
 * list. onCreate binds views, builds the adapter and popup listeners in initView, creates the
 * response observers in initData, then requests page 1. Only the general mode also fetches
 * first-level labels for the category popup. Every list request goes through getPlayOtingDatas,
 * which reads the shared filter fields cityId, sort, firstTgaId and secondTagIds, so each filter
 * change sets those fields first and then reloads from page 1. The isLoadMore field, set just
 * before a request, tells the shared list observer whether to append or replace.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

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
import rx.schedulers.Schedulers;

/**
 * 导游主页 游玩列表（已发布）
 * 首页发现组件（普通列表）
 * 分类组件（列表）
 */
public class PlayOutingListActivity extends BaseActivity {
    private String TAG = PlayOutingListActivity.class.getSimpleName();
    @BindView(R.id.play_back_iv)
    ImageView playBackIv;
    @BindView(R.id.play_search_tv)
    TextView playSearchTv;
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
    private PlayOutingAdapter playOutingAdapter;
    private BaseObserver playOutingObserver;
    private BaseObserver topLabelObserver;
    private BaseObserver secondeLabelObserver;
    /**
     * Values stored in sort and sent to getNormalList; showSortPop maps the sort popup's label
     * text to one of these, with SORT_DEFAULT for any unmatched text.
     */
    private final int SORT_DEFAULT = 1;  //1、 默认排序，2、价格最低，3、评价最高
    private final int SORT_PRICE = 2;
    private final int SORT_EVALUATE = 3;
    private PopPlayOutingSort popPlayOutingSort;
    private PopPlayOutingCategory popPlayOutingCategory;
    /**
     * Only used for the request in onCreate; later page numbers come from the loadData callback of
     * PtrRecyclerView.
     */
    private int pageNum = 1;
    /**
     * Page size given to PtrRecyclerView and checked in onNextResponse: a first page with fewer
     * items marks the list as fully loaded, e.g. 7 results against 10.
     */
    private int pageDataNum = 10;
    /**
     * Written by getPlayOtingDatas and read and reset to false by playOutingObserver; the three
     * list modes share one observer, so it holds the flag of the most recently started request.
     */
    private boolean isLoadMore; //判断是否加载更多

    private PtrRecyclerView ptrRecyclerView;
    private PlayLabelTop labelTop;//首页游玩
    private List<PlayLabelTop> topLabelList;//标签第一类标签
    private String selectTopLabelId;

    /**
     * City filter for the general list; it keeps this start value until a city comes back in
     * onActivityResult or through setCityStr.
     */
    private String cityId = "0";
    /**
     * Tag filters sent with every general-list request; they change through the launching Intent,
     * the category popup or setLabel.
     */
    private String firstTgaId = "";
    private String secondTagIds = "";

    private String labelStr;
    /**
     * Read once from the "playtype" extra with a default of 0; it picks the endpoint in
     * getPlayOtingDatas and whether the filter bar and search entry are shown.
     */
    private int contentType; //内容类型 0代表首页组件 1代表我发布的游玩 2 其他导游搜藏的游玩
    /**
     * Starts at 0 and is sent as is until an option is picked in the sort popup.
     */
    private int sort; //排序方式 1、 默认排序，2、价格最低，3、评价最高

    /**
     * Only read for PLAY_TYPE_HIS, where it is passed to getHisList.
     */
    private String guideId;//他导游的id

    /**
     * Starts the list with only a mode; guideId and the first label stay null, so the tag filters
     * start empty.
     */
    public static void openActivity(Activity context,int type){
        Intent intent = new Intent();
        intent.setClass(context, PlayOutingListActivity.class);
        intent.putExtra("playtype",type);
        context.startActivity(intent);
    }

    /**
     * Variant for another guide's list; the id travels in the "guideId" extra.
     */
    public static void openActivity(Activity context,int type,String guideId){
        Intent intent = new Intent();
        intent.setClass(context, PlayOutingListActivity.class);
        intent.putExtra("guideId",guideId);
        intent.putExtra("playtype",type);
        context.startActivity(intent);
    }

    /**
     * Variant that preselects a first-level label: onCreate copies its id into firstTgaId before
     * the first request, and initView shows its name on the classify tab.
     */
    public static void openActivity(Activity context,int type,PlayLabelTop firstlabel){
        Intent intent = new Intent();
        intent.setClass(context, PlayOutingListActivity.class);
        intent.putExtra("playtype",type);
        intent.putExtra("playtype_firstTagId",firstlabel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playouting_list);
        ButterKnife.bind(this);
        // Extras are read before initView, which depends on contentType and labelTop to set up the
        // filter bar and tab text.
        guideId = getIntent().getStringExtra("guideId");
        contentType = getIntent().getIntExtra("playtype",0);
        labelTop = getIntent().getParcelableExtra("playtype_firstTagId");
        if(labelTop != null){
            firstTgaId = labelTop.getId();
        }

        initView();
        initData();
        getPlayOtingDatas(pageNum, false);//获取游玩列表数据
        //标题栏分类/目的地/筛选等数据
        switch (contentType){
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
        playOutingAdapter = new PlayOutingAdapter(this);
        // Tapping a row opens the detail page for the item at that position in the adapter's
        // current list.
        playOutingAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                PlayViewDetailActivity.openActivity(PlayOutingListActivity.this, (PlayOuting) playOutingAdapter.getList().get(position));
            }
        });
        ptrRecyclerView = new PtrRecyclerView(this, playoutingPtrv);
        ptrRecyclerView.setPageDatasNum(pageDataNum);
        ptrRecyclerView.getRecyclerView().setAdapter(playOutingAdapter);
        // Pull-to-refresh and load-more both come back through this callback with a page number
        // and flag, and go through the same request path as every filter change.
        ptrRecyclerView.setLoadData(new PtrRecyclerView.OnLoadData() {
            @Override
            public void loadData(int pageNum, boolean isLoadmore) {
                getPlayOtingDatas(pageNum, isLoadmore);
            }
        });
        switch (contentType){
            case Constants.PLAY_TYPE_NORMAL:
                playoutingFilterLl.setVisibility(View.VISIBLE);
                playSearchTv.setVisibility(View.VISIBLE);
                if(labelTop != null){
                    playoutingClassifyTv.setText(labelTop.getName());
                }
                break;
            case Constants.PLAY_TYPE_MY:
            case Constants.PLAY_TYPE_HIS:
                playoutingFilterLl.setVisibility(View.GONE);
                playSearchTv.setVisibility(View.GONE);
                break;
        }

        // Created here rather than on first show because topLabelObserver and secondeLabelObserver
        // push label lists into this popup as soon as their responses arrive.
        popPlayOutingCategory = new PopPlayOutingCategory(this);
        popPlayOutingCategory.setOnClickEvent(new PopPlayOutingCategory.OnClickEvent() {
            @Override
            public void OnClickTopLabel(String topLabelId) {
                // An empty id is the first level's "all" item. The list reloads from page 1 with
                // firstTgaId and secondTagIds cleared, and the second level is emptied.
                if(topLabelId.equals("")){//选择一级标签的全部
                    firstTgaId = "";
                    secondTagIds = "";
                    getPlayOtingDatas(1,false);
                    List<PlayLabelTop> secondLabelList = new ArrayList<>();
                    popPlayOutingCategory.setLabelSecondsList(secondLabelList);
                }else {
                    // A specific first-level label only fetches its second-level labels; the list
                    // reloads once a second-level choice is made.
                    selectTopLabelId = topLabelId;
                    getPlaySecondLabel(selectTopLabelId);
                }

            }

            @Override
            public void OnClickSecondeLabel(String labelStr, String topLabelId,String secondId) {
                // A second-level choice sets both tag filters and the tab text, then reloads from
                // page 1.
                firstTgaId = topLabelId;
                secondTagIds = secondId;
                playoutingClassifyTv.setText(labelStr);
                getPlayOtingDatas(1,false);
            }

            @Override
            public void OnClickSecondeLabelAll(String labelStr, String topLabelId) {
                // The second level's "all" item keeps the first-level filter but clears
                // secondTagIds; the plain "全部" label is widened to "全部分类" for the tab.
                firstTgaId = topLabelId;
                secondTagIds = "";
                if(labelStr.equals("全部")){
                    labelStr = "全部分类";
                }
                playoutingClassifyTv.setText(labelStr);
                getPlayOtingDatas(1,false);
            }
        });
    }

    private void initData() {
        // Both callbacks first end the refresh and loading indicators so the list can be pulled or
        // scrolled for more again.
        playOutingObserver = new BaseObserver<PlayOutingListResponse>() {
            @Override
            public void onErrorResponse(PlayOutingListResponse playOutingListResponse) {
                playoutingPtrv.onRefreshComplete();
                isLoadMore = false;
                playoutingPtrv.setLoading(false);
                ToastUtils.showMsg(PlayOutingListActivity.this, "网络连接失败");
            }

            @Override
            public void onNextResponse(PlayOutingListResponse playOutingListResponse) {
                playoutingPtrv.onRefreshComplete();
                playoutingPtrv.setLoading(false);
                List<PlayOuting> playOutingList = playOutingListResponse.getResult();
                // A load-more page is appended via setList(list, true); an empty one marks the
                // end. Returning here means an empty extra page never swaps the list for the
                // no-info view.
                if (isLoadMore) {
                    if (playOutingList == null || playOutingList.size() == 0) {
                        playoutingPtrv.setLoadOver(true);
                        playOutingAdapter.setLoadOver(true);
                    }
                    playOutingAdapter.setList(playOutingList, true);
                    isLoadMore = false;
                    return;
                }
                // First page or refresh: a non-empty result replaces the list and reveals it;
                // fewer items than pageDataNum means no later page exists, e.g. 4 of 10.
                if (playOutingList != null && playOutingList.size() != 0) {
                    if(playOutingList.size() < pageDataNum){
                        playoutingPtrv.setLoadOver(true);
                        playOutingAdapter.setLoadOver(true);
                    }
                    noinfoview.setVisibility(View.GONE);
                    playoutingPtrv.setVisibility(View.VISIBLE);
                    playOutingAdapter.setList(playOutingList);
                } else {
                    // A null or empty first page hides the list and shows the no-info view along
                    // with a toast.
                    ToastUtils.showMsg(PlayOutingListActivity.this, "抱歉，未能找到您搜索的相关玩法");
                    noinfoview.setVisibility(View.VISIBLE);
                    playoutingPtrv.setVisibility(View.GONE);
                }
            }
        };

        topLabelObserver = new BaseObserver<PlayOutingLabelTopResponse>() {//第一类型标签
            @Override
            public void onErrorResponse(PlayOutingLabelTopResponse playOutingListResponse) {
                ToastUtils.showMsg(PlayOutingListActivity.this, "网络连接失败");
            }

            @Override
            public void onNextResponse(PlayOutingLabelTopResponse playOutingListResponse) {
                // The result, which may be null, is kept in topLabelList and handed to the
                // category popup as its first level.
                topLabelList = playOutingListResponse.getResult();
                if (topLabelList != null && topLabelList.size() == 0) {

                }
                popPlayOutingCategory.setLabelTopList(topLabelList);

            }
        };

        secondeLabelObserver = new BaseObserver<PlayOutingLabelTopResponse>() {//第二类型标签
            @Override
            public void onErrorResponse(PlayOutingLabelTopResponse playOutingListResponse) {

                ToastUtils.showMsg(PlayOutingListActivity.this, "网络连接失败");
            }

            @Override
            public void onNextResponse(PlayOutingLabelTopResponse playOutingListResponse) {
                // Labels for the tapped first-level label replace the popup's second level.
                List<PlayLabelTop> secondLabelList = playOutingListResponse.getResult();

                if (secondLabelList != null && secondLabelList.size() == 0) {

                }

                popPlayOutingCategory.setLabelSecondsList(secondLabelList);

            }
        };
    }

    /**
     * 请求接口，获取控制对应数据
     */
    public void getPlayOtingDatas(int pageNum, boolean isLoadMore) {
        // The flag is stored before subscribing because the shared observer reads this field, not
        // a parameter. Each request runs on the IO scheduler and delivers on the main thread,
        // where the observer updates views.
        this.isLoadMore = isLoadMore;
        switch (contentType){
            case Constants.PLAY_TYPE_NORMAL:
                // Only this mode sends the city, sort and tag filters.
                NetManager.getPlayOutingApi().getNormalList(pageNum,cityId,sort,firstTgaId,secondTagIds)//游玩列表（普通展示列表）
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(playOutingObserver);
                break;
            case Constants.PLAY_TYPE_MY:
                // The user's own list uses none of the filter fields and always passes "all".
                NetManager.getPlayOutingApi().getMyList(pageNum,"all")//我的游玩列表
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(playOutingObserver);
                break;
            case Constants.PLAY_TYPE_HIS:
                // guideId comes from the "guideId" extra set by the three-argument openActivity.
                NetManager.getPlayOutingApi().getHisList(pageNum,guideId)//TA的游玩列表
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(playOutingObserver);
                break;
        }

    }

    /**
     * 目的地、排序、分类 点击事件
     */
    @OnClick({R.id.playouting_destination_tv, R.id.playouting_sort_tv, R.id.playouting_classify_tv,R.id.play_back_iv,R.id.play_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_back_iv:
                finish();
                break;
            case R.id.play_search_tv://搜索结果页面
                SearchActivity.openActivity(this,"search_playouting");
                break;
            case R.id.playouting_destination_tv://进入城市选择页面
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

    /**
     * 排序
     */
    public void showSortPop() {
        // Built on first use and then reused; its listener sets the tab text, maps the text to a
        // sort code and reloads page 1.
        if (popPlayOutingSort == null) {
            popPlayOutingSort = new PopPlayOutingSort(this);
            popPlayOutingSort.setOnClickEvent(new PopPlayOutingSort.OnClickEvent() {
                @Override
                public void OnSelectSort(String selectSort) {
                    playoutingSortTv.setText(selectSort);
                    switch (selectSort){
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
                            sort = SORT_DEFAULT;
                            break;
                    }

                    getPlayOtingDatas(1,false);
                }
            });
        }
        // The popup anchors below the filter bar's top line, and the indicator under the sort tab
        // stays visible until dismissal; the dismiss listener is set again on every show.
        popPlayOutingSort.showPopupWindow(playoutingFilterToplineV);
        playoutingSortV.setVisibility(View.VISIBLE);
        popPlayOutingSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                playoutingSortV.setVisibility(View.GONE);
            }
        });
    }

    public void showCategoryPop() {
        // initView normally creates this popup with its label listeners, so this branch only
        // guards the show call.
        if (popPlayOutingCategory == null) {
            popPlayOutingCategory = new PopPlayOutingCategory(this);
        }
        popPlayOutingCategory.showPopupWindow(playoutingFilterToplineV);
        playoutingClassifyV.setVisibility(View.VISIBLE);
        popPlayOutingCategory.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                playoutingClassifyV.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Changes the city from outside: updates the tab text and cityId, then reloads from page 1.
     */
    public void setCityStr(String cityStr,String cityId) {
        playoutingDestinationTv.setText(cityStr);
        this.cityId = cityId;
        getPlayOtingDatas(1,false);
    }
    public void setLabel(String labelStr,String labelId) {

        // With views bound, the label is shown and the list reloaded; before binding, only the
        // fields are stored, so the first request in onCreate picks up firstTgaId.
        if(playoutingClassifyTv != null){
            playoutingClassifyTv.setText(labelStr);
            firstTgaId = labelId;
            this.labelStr = labelStr;
            getPlayOtingDatas(1,false);

        }else {
            firstTgaId = labelId;
            this.labelStr = labelStr;
        }

    }

    /**
     * 一级分类
     */
    private void getPlayLabelTop(){
        // The response goes to topLabelObserver, which fills the category popup's first level.
        NetManager.getPlayOutingApi().getLabelTop("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topLabelObserver);
    }

    /**
     * 二级分类
     */
    private void getPlaySecondLabel(String parentId){
        // parentId is the first-level label tapped in the category popup; the response goes to
        // secondeLabelObserver.
        NetManager.getPlayOutingApi().getPlayLabelSecond("2",parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(secondeLabelObserver);
    }

    /**
     * 处理返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only a successful result with a non-empty city name changes the city filter and reloads
        // page 1; anything else leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.ACTIVITY_CODE_CITY://选择城市
                    if (data != null) {
                        String cityStr = data.getStringExtra("cityName");
                        // The int extra becomes a string; a missing "cityId" gives -1 + "" = "-1".
                        String cityIdStr = data.getIntExtra("cityId",-1)+"";
                        if (cityStr != null && !cityStr.equals("")) {
                            playoutingDestinationTv.setText(cityStr);
                            cityId = cityIdStr;
                            getPlayOtingDatas(1,false);
                        }
                    }

                    break;



            }
        }
    }
}
