/*
 * Shows a paged list of play outings that can be filtered by destination city, sort order and a
 * two-level category. The current filter values live in fields (cityId, sort, firstTgaId,
 * secondTagIds), and getPlayOutingList reads them on every request, so any change to a filter
 * reloads page 1. Requests run on the io scheduler and report to observers that initData builds
 * once, on the main thread. Because of that, initData must run before any fetch. Before each page
 * request the pull-to-refresh wrapper sets isLoadMore, and the list observer uses that flag to
 * decide whether to append the page or replace the list.
 */
package com.valvaza.tgp.guide.business.discovery;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseV4Fragment;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelTop;
import com.valvaza.tgp.guide.bean.PlayOuting;
import com.valvaza.tgp.guide.bean.response.PlayOutingLabelTopResponse;
import com.valvaza.tgp.guide.bean.response.PlayOutingListResponse;
import com.valvaza.tgp.guide.business.city.CityActivity;
import com.valvaza.tgp.guide.business.playouting.PlayViewDetailActivity;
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
 * @Title: DiscoveryPlayFragment
 * @Description: 发现页，玩在出发
 */
public class DiscoveryPlayFragment  extends BaseV4Fragment {
    @BindView(R.id.playouting_filter_topline_v) View playoutingTopLineV;
    @BindView(R.id.playouting_destination_tv) TextView discoveryPlayDestinationTv;
    @BindView(R.id.playouting_sort_tv) TextView discoveryPlaySortTv;
    @BindView(R.id.playouting_classify_tv) TextView discoveryPlayClassifyTv;
    @BindView(R.id.playouting_destination_v) View discoveryPlayDestinationV;
    @BindView(R.id.playouting_sort_v) View discoveryPlaySortV;
    @BindView(R.id.playouting_classify_v) View discoveryPlayCategoryV;
    @BindView(R.id.discovery_play_ptrv) public PullToRefreshRecyclerView discoveryPlayPtrv;
    @BindView(R.id.noinfoview) NoInfoView noinfoview;

    /**
     * Sent unchanged with every list request and replaced through setCityStr.
     */
    private String cityId="0";//目的地城市ID
    /**
     * Holds one of the SORT_ constants after the sort popup has made a choice. Until then it keeps
     * the int default 0, which is sent as is.
     */
    private int sort;//排序字段:1.默认排序;2:最低价,4:评论从高到底
    private final int SORT_DEFAULT=1;
    private final int SORT_PRICE=2;
    private final int SORT_EVALUATE=4;
    /**
     * Both tag ids go out with each list request. An empty string removes filtering at that level,
     * which is how the "全部" handlers reset them.
     */
    private String firstTgaId="";//标签一级ID
    private String secondTagIds="";//二级标签ID(多选)
    private PlayOutingAdapter playOutingAdapter;
    private PtrRecyclerView ptrRecyclerView;
    /**
     * This is the page size given to the refresh wrapper. The list observer also uses it as a
     * threshold: a refresh that returns fewer rows than this marks the end of the data.
     */
    private int pageDataNum=10;
    private BaseObserver playOutingObserver;
    private BaseObserver topLabelObserver;
    private BaseObserver secondeLabelObserver;
    /**
     * True only between a load-more trigger and its response. The loadData callback sets it, and
     * either observer callback clears it.
     */
    private boolean isLoadMore;
    private List<PlayLabelTop> topLabelList;
    /**
     * Top-level label id whose second-level labels were requested most recently.
     */
    private String selectTopLabelId;
    private PopPlayOutingSort popPlayOutingSort;
    private PopPlayOutingCategory popPlayOutingCategory;

    /**
     * 静态内部类初始化
     */
    public static class PlayFragmentLoader{private static final DiscoveryPlayFragment instance=new DiscoveryPlayFragment();}
    /**
     * Returns the same fragment on every call. The holder class creates it the first time
     * getInstance touches that class, relying on lazy class initialisation in the JVM.
     */
    public static DiscoveryPlayFragment getInstance(){return PlayFragmentLoader.instance;}

    /**
     * Kept so that a label passed to setLabel before the views exist can still be shown when
     * initView runs.
     */
    private String labelStr;//外部传入的一级分类标签

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_discovery_play;
    }

    @Override
    protected void createView(Bundle savedInstanceState){
    }

    @Override
    protected void initView() {
        noinfoview.setBackgroundColor(getResources().getColor(R.color.white));
        // Shows a label stored by an earlier setLabel call that was made before the views were
        // bound.
        if (labelStr!=null){ discoveryPlayClassifyTv.setText(labelStr);}

        playOutingAdapter=new PlayOutingAdapter(getActivity());
        playOutingAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {//进入玩法
                // position indexes the adapter's current list, so the cast item is the one drawn
                // in the clicked row.
                PlayViewDetailActivity.openActivity(getActivity(), (PlayOuting) playOutingAdapter.getList().get(position));
            }
        });
        playOutingAdapter.setAvatarClick(true);//头像外露

        ptrRecyclerView=new PtrRecyclerView(getActivity(),discoveryPlayPtrv);
        // The wrapper passes the page number and whether this is a load-more. Storing the flag
        // first lets playOutingObserver choose between appending and replacing when the page
        // arrives.
        ptrRecyclerView.setLoadData(new PtrRecyclerView.OnLoadData() {
            @Override
            public void loadData(int pageNum, boolean isLoadMore) {
                DiscoveryPlayFragment.this.isLoadMore=isLoadMore;
                getPlayOutingList(pageNum);
            }
        });
        ptrRecyclerView.setPageDatasNum(pageDataNum);//每页载入数据数量
        ptrRecyclerView.setMode(PtrRecyclerView.MODE_BOTH);
        discoveryPlayPtrv.getRefreshableView().setAdapter(playOutingAdapter);

        // Built here, before getPlayLabelTop runs, because topLabelObserver writes the top-level
        // labels directly into this popup.
        popPlayOutingCategory=new PopPlayOutingCategory(getActivity());
        //分类导航条的点击事件
        popPlayOutingCategory.setOnClickEvent(new PopPlayOutingCategory.OnClickEvent() {
            @Override
            public void OnClickTopLabel(String topLabelId) {
                // An empty id stands for the "all" entry: both tag filters are cleared, the
                // second-level list is emptied, page 1 is reloaded and the popup closes. Any other
                // id only fetches its second-level labels; the outing list is not reloaded until a
                // second-level choice is made.
                if (topLabelId.equals("")){//点击全部
                    firstTgaId="";
                    secondTagIds="";
                    List<PlayLabelTop> secondLabelList=new ArrayList<>();
                    popPlayOutingCategory.setLabelSecondsList(secondLabelList);//清零二级标签
                    getPlayOutingList(1);
                    popPlayOutingCategory.dismiss();
                    discoveryPlayClassifyTv.setText("全部分类");
                }else {
                    selectTopLabelId=topLabelId;
                    getPlaySecondLabel(selectTopLabelId);
                }
            }

            @Override
            public void OnClickSecondeLabel(String labelStr, String topLabelId, String secondId) {
                // Picking one second-level label filters by both the parent id and that child id.
                firstTgaId=topLabelId;
                secondTagIds=secondId;
                discoveryPlayClassifyTv.setText(labelStr);//设置选项卡
                getPlayOutingList(1);
            }

            @Override
            public void OnClickSecondeLabelAll(String labelStr, String topLabelId) {
                firstTgaId=topLabelId;
                secondTagIds="";
                // Only the parent id stays as a filter. A label of "全部" is shown on the tab as
                // "全部分类", the same text used after the top-level all entry.
                String categoryLabel=labelStr.equals("全部")?"全部分类":labelStr;
                discoveryPlayClassifyTv.setText(categoryLabel);//设置选项卡
                getPlayOutingList(1);
            }
        });
        // Order matters: the observers must exist before the first fetch subscribes to them, and
        // the category popup must already exist for the top-label response.
        initData();
        getPlayOutingList(1);
        getPlayLabelTop();
    }
    @OnClick({R.id.playouting_destination_tv, R.id.playouting_sort_tv, R.id.playouting_classify_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.playouting_destination_tv:
                // Only opens the city screen. The filter itself changes when setCityStr is called.
                CityActivity.openActivity(getActivity());
                break;
            case R.id.playouting_sort_tv:
                showSortPop();
                break;
            case R.id.playouting_classify_tv:
                showCategoryPop();//显示筛选弹窗
                break;
        }
    }
    /**
     * Creates the three observers once. Each is reused for every request of its kind, so responses
     * from overlapping requests all reach the same handlers and shared fields.
     */
    private void initData(){
        playOutingObserver=new BaseObserver<PlayOutingListResponse>(){
            @Override
            public void onErrorResponse(PlayOutingListResponse listResponse) {
                // On failure the refresh and loading indicators stop and isLoadMore is reset, so
                // the next response counts as a refresh unless a new load-more sets the flag
                // again.
                discoveryPlayPtrv.onRefreshComplete();
                isLoadMore=false;
                discoveryPlayPtrv.setLoading(false);
                ToastUtils.showMsg(getActivity(),"网络连接失败");
            }
            @Override
            public void onNextResponse(PlayOutingListResponse outingListResponse) {
                discoveryPlayPtrv.onRefreshComplete();
                discoveryPlayPtrv.setLoading(false);
                List<PlayOuting> playOutingList=outingListResponse.getResult();
                if (isLoadMore){//加载更多
                    // An empty load-more page ends paging in both the view and the adapter. The
                    // page is still passed to setList with the append flag, which adds nothing.
                    if (playOutingList==null||playOutingList.size()==0){
                        discoveryPlayPtrv.setLoadOver(true);//停止加载更多
                        playOutingAdapter.setLoadOver(true);
                    }
                    playOutingAdapter.setList(playOutingList,true);
                    isLoadMore=false;
                }else {//刷新
                    // On a refresh, an empty result swaps the list for the no-info view. Otherwise
                    // the new rows replace the old ones, and the page size decides whether paging
                    // continues.
                    if (playOutingList==null||playOutingList.size()==0){
                        ToastUtils.showMsg(getActivity(),"抱歉，未能找到相关玩法");
                        noinfoview.setVisibility(View.VISIBLE);
                        discoveryPlayPtrv.setVisibility(View.GONE);
                    }else {
                        // With pageDataNum 10, a first page of 7 rows means there are no more
                        // pages, so load-more is switched off. A full page of 10 switches it back
                        // on, clearing an end-of-data state left by an earlier filter.
                        if (playOutingList.size()<pageDataNum){
                            discoveryPlayPtrv.setLoadOver(true);//停止加载更多
                            playOutingAdapter.setLoadOver(true);
                        }else {
                            discoveryPlayPtrv.setLoadOver(false);
                            playOutingAdapter.setLoadOver(false);
                        }
                        // Brings the list back in case an earlier empty result hid it.
                        noinfoview.setVisibility(View.GONE);
                        discoveryPlayPtrv.setVisibility(View.VISIBLE);
                        playOutingAdapter.setList(playOutingList);
                    }
                }
            }
        };
        topLabelObserver=new BaseObserver<PlayOutingLabelTopResponse>() {
            @Override
            public void onErrorResponse(PlayOutingLabelTopResponse listResponse) {
                ToastUtils.showMsg(getActivity(), "网络连接失败");
            }

            @Override
            public void onNextResponse(PlayOutingLabelTopResponse listResponse) {
                // Whatever list the response holds is passed to the category popup as is.
                topLabelList=listResponse.getResult();
                if (topLabelList!=null&&topLabelList.size()==0){
                }
                popPlayOutingCategory.setLabelTopList(topLabelList);
            }
        };
        secondeLabelObserver=new BaseObserver<PlayOutingLabelTopResponse>() {
            @Override
            public void onErrorResponse(PlayOutingLabelTopResponse listResponse) {
                ToastUtils.showMsg(getActivity(), "网络连接失败");
            }

            @Override
            public void onNextResponse(PlayOutingLabelTopResponse listResponse) {
                // The second-level labels for the most recently clicked top-level id replace those
                // shown in the popup.
                List<PlayLabelTop> secondLabelList=listResponse.getResult();
                if (secondLabelList!=null&&secondLabelList.size()==0){
                }
                popPlayOutingCategory.setLabelSecondsList(secondLabelList);
            }
        };
    }
    private void getPlayOutingList(int pageNum){
        // Every request reads the current filter fields. Callers therefore change a field first
        // and then call this with page 1 to apply it.
        NetManager.getPlayOutingApi().getNormalList(pageNum,cityId,sort,firstTgaId,secondTagIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(playOutingObserver);
    }
    private void getPlayLabelTop(){
        NetManager.getPlayOutingApi().getLabelTop("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topLabelObserver);
    }
    private void getPlaySecondLabel(String parentId){
        // parentId is the top-level id clicked in the category popup.
        NetManager.getPlayOutingApi().getPlayLabelSecond("2",parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(secondeLabelObserver);
    }
    @Override
    protected void loadData() {}

    //显示排序选择弹窗
    public void showSortPop() {
        // The popup is created and wired only once. Later calls just show it again, and the
        // sort-choice callback is kept across shows.
        if (popPlayOutingSort == null) {
            popPlayOutingSort = new PopPlayOutingSort(getActivity());
            popPlayOutingSort.setOnClickEvent(new PopPlayOutingSort.OnClickEvent() {
                @Override
                public void OnSelectSort(String selectSort) {
                    discoveryPlaySortTv.setText(selectSort);
                    // Maps the display text back to the sort code. Any other text falls back to
                    // the default sort.
                    switch (selectSort){
                        case "默认排序": sort=SORT_DEFAULT;break;
                        case "价格最低": sort=SORT_PRICE;break;
                        case "评价最高": sort=SORT_EVALUATE;break;
                        default: sort=SORT_DEFAULT;break;
                    }
                    getPlayOutingList(1);
                }
            });
        }
        popPlayOutingSort.showPopupWindow(playoutingTopLineV);
        // The indicator under the tab is shown while the popup is open. On dismiss it is set to
        // INVISIBLE rather than GONE, so it keeps its space in the header.
        discoveryPlaySortV.setVisibility(View.VISIBLE);
        popPlayOutingSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                discoveryPlaySortV.setVisibility(View.INVISIBLE);
            }
        });
    }
    //判断排序弹出框是否可视
    public boolean isShowSortPop(){
        // False if the popup was never created.
        return popPlayOutingSort!=null&&popPlayOutingSort.isShowing();
    }
    //关闭排序弹窗
    public void dismissSortPop(){
        if (popPlayOutingSort!=null&&popPlayOutingSort.isShowing()){
            popPlayOutingSort.dismiss();
        }
    }
    // 显示分类选择弹窗
    public void showCategoryPop() {
        if (popPlayOutingCategory == null) {
            popPlayOutingCategory = new PopPlayOutingCategory(getActivity());
        }
        // Anchored under the same top line view that the sort popup uses.
        popPlayOutingCategory.showPopupWindow(playoutingTopLineV);
        discoveryPlayCategoryV.setVisibility(View.VISIBLE);
        popPlayOutingCategory.setOnDismissListener(new PopupWindow.OnDismissListener() {//弹窗的取消回调
            @Override
            public void onDismiss() {
                discoveryPlayCategoryV.setVisibility(View.INVISIBLE);
            }
        });
    }
    //选择目的地城市后的相应代码读入
    /**
     * @param  cityStr 城市名显示字符串
     * @param cityId 目的地ID
     */
    public void setCityStr(String cityStr,String cityId) {
        discoveryPlayDestinationTv.setText(cityStr);
        // The new city is applied with the other filters left unchanged, and page 1 reloads.
        this.cityId=cityId;
        getPlayOutingList(1);
    }
    //设置分类标签
    public void setLabel(String labelStr,String labelId) {
        // The text view stays null until the views are bound. In that case only the label and id
        // are stored; initView later shows the label, and its first fetch uses the id. When the
        // views exist, the tab updates and page 1 reloads immediately. In both cases secondTagIds
        // is left as it is.
        if (discoveryPlayClassifyTv!=null){
            discoveryPlayClassifyTv.setText(labelStr);
            firstTgaId=labelId;
            this.labelStr = labelStr;
            getPlayOutingList(1);
        }else {
            firstTgaId=labelId;
            this.labelStr = labelStr;
        }
    }

}
