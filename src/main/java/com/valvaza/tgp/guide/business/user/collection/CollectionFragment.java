/*
 * One tab of the collection screen. It reads a collection flag from its arguments, picks the
 * matching CollectionType strategy inside a CollectionManage, and hands loading to that strategy
 * through a pull-to-refresh wrapper. Page 1 is fetched as soon as the view is set up, and later
 * pages come from the wrapper's load callback.
 */
package com.valvaza.tgp.guide.business.user.collection;

import android.os.Bundle;

import butterknife.BindView;

import com.solvimex.baselib.base.BaseFragment;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.NoInfoView;
import com.valvaza.tgp.guide.view.PtrRecyclerView;

/**
 * 我的收藏
 */
public class CollectionFragment extends BaseFragment {

    private static final String TAG = "CollectionFragment";

    /**
     * Flag values that CollectionActivity.PagerAdapter puts in the arguments and initData switches
     * on.
     */
    public static final String COLLECTFLAGGUIDE = "1";  //行家
    public static final String COLLECTFLAGPALYOUTING = "4"; //玩法
    public static final String COLLECTFLAGNOTE = "2"; //足记

    /**
     * Codes the activity answers by calling loadCollectData on the guide, play-outing or note
     * fragment.
     */
    public static final int COLLECT_FIRST_PAGE_MESSAGE_GUID = 2037;
    public static final int COLLECT_FIRST_PAGE_MESSAGE_PALYOUTING = 2038;
    public static final int COLLECT_FIRST_PAGE_MESSAGE_NOTE = 2039;
    public static final String COLLECT_FLAG = "collectFlag";

    /**
     * Overwritten in initData from the arguments.
     */
    private String collectFlag = COLLECTFLAGNOTE;

    @BindView(R.id.user_collect_ptpr_rv)
    PullToRefreshRecyclerView userCollectPtprRv;

    @BindView(R.id.noinfoview)
    NoInfoView noinfoview;


    private CollectionManage collectionManage;
    private PtrRecyclerView ptrRecyclerView;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        initData();
    }

    /**
     * initView uses the strategy chosen here, so this must run first. An unmatched flag falls back
     * to the guide strategy.
     */
    private void initData() {
        Bundle bundle = getArguments();
        collectFlag = bundle.getString(COLLECT_FLAG);
        collectionManage = new CollectionManage();
        switch (collectFlag) {
            case COLLECTFLAGGUIDE:
                //行家
                collectionManage.setState(new CollectionTypeGuide(getActivity()));
                break;
            case COLLECTFLAGPALYOUTING:
                //玩法
                collectionManage.setState(new CollectionTypePlayOuting(getActivity()));
                break;
            case COLLECTFLAGNOTE:
                //足迹
                collectionManage.setState(new CollectionTypeNote(getActivity()));
                break;
            default:
                //行家
                collectionManage.setState(new CollectionTypeGuide(getActivity()));
                break;
        }

    }

    @Override
    protected void initView() {
        // The wrapper passes a page number and a load-more flag. A page size of 10 matches the
        // strategies' own default threshold for a short last page.
        ptrRecyclerView = new PtrRecyclerView(getActivity(), userCollectPtprRv);
        ptrRecyclerView.setLoadData(new PtrRecyclerView.OnLoadData() {

            @Override
            public void loadData(int pageNum, boolean isLoadMore) {
                collectionManage.getColletData(pageNum, isLoadMore);
            }
        });

        ptrRecyclerView.setPageDatasNum(10);
        // Order matters: setView gives the strategy its views and adapter, initObserver builds the
        // observer that uses them, and only then can a request be subscribed.
        collectionManage.setView(userCollectPtprRv, noinfoview);
        collectionManage.initObserver();
        collectionManage.getColletData(1, false);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Requests page 1 as a fresh list rather than a load-more.
     */
    public void loadCollectData() {
        collectionManage.getColletData(1, false);
    }


}
