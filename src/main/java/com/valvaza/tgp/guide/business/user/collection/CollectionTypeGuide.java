/*
 * Loads the user's collected guides into a pull-to-refresh list. setView installs a
 * GuideListAdapter, and tapping an item opens that guide's user homepage. initObserver builds one
 * observer that every request reuses, and getColletData fetches a page on an IO thread and
 * delivers it on the main thread. Every response or error posts EVENT_BUS_STR so
 * CollectionActivity can end the refresh indicator.
 */
package com.valvaza.tgp.guide.business.user.collection;

import android.app.Activity;
import android.view.View;

import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.bean.Guide;
import com.valvaza.tgp.guide.bean.response.GuidePageListResponse;
import com.valvaza.tgp.guide.business.guide.GuideListAdapter;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.NoInfoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionTypeGuide implements CollectionType {
    public static final int EVENT_BUS_STR = 2034;




    /**
     * A first page with fewer items than this means there is nothing more to load.
     */
    private int pageDataNum = 10;

    /**
     * Set per request in getColletData and read when the response arrives. If requests overlap,
     * the flag from the latest call applies.
     */
    private boolean isLoadingMore;

    private PullToRefreshRecyclerView ptrRv;

    private NoInfoView noinfoview;

    private GuideListAdapter guideListAdapter;

    private BaseObserver guideObserver;

    private Activity activity;

    public CollectionTypeGuide(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setView(PullToRefreshRecyclerView rv, NoInfoView noInfoView) {
        this.ptrRv = rv;
        this.noinfoview = noInfoView;

        guideListAdapter = new GuideListAdapter(activity);
        guideListAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                //收藏行家详情
                Guide guide = (Guide) guideListAdapter.getList().get(position);
                UserHomepageActivity.openActivity(activity, guide.getUid(), guide.getGuideId());
            }
        });
        guideListAdapter.setShowBottom(false);
        ptrRv.getRefreshableView().setAdapter(guideListAdapter);
    }

    @Override
    public void initObserver() {

        guideObserver = new BaseObserver<GuidePageListResponse>() {

            @Override
            public void onErrorResponse(GuidePageListResponse guideListResponse) {
                // On failure the load-more flag is reset, so the next response is handled as a
                // first page, and the list leaves its loading state.
                updateView();
                isLoadingMore = false;
                ptrRv.setLoading(false);
                ToastUtils.showMsg(activity, "网络连接失败");
            }

            @Override
            public void onNextResponse(GuidePageListResponse guideListResponse) {
                updateView();
                ptrRv.setLoading(false);
                List<Guide> guideList = guideListResponse.getPageInfo().getList();
                // Load-more case: an empty or null page marks the list and adapter as fully loaded
                // and shows a toast. The page still goes to the two-argument setList either way.
                if (isLoadingMore) {
                    if (guideList == null || guideList.size() == 0) {
                        ToastUtils.showMsg(activity, "已加载全部数据");
                        ptrRv.setLoadOver(true);
                        //没有更多数据了
                        guideListAdapter.setLoadOver(true);

                    }
                    guideListAdapter.setList(guideList, true);
                    isLoadingMore = false;
                } else {
                    // First page: no items hides the list behind the empty-state view. Otherwise,
                    // 7 items against a pageDataNum of 10 gives 7 < 10 and marks loading over,
                    // while exactly 10 items leave further pages loadable.
                    if (guideList == null || guideList.size() == 0) {
                        noinfoview.setVisibility(View.VISIBLE);
                        ptrRv.setVisibility(View.GONE);
                    } else {
                        if (guideList.size() < pageDataNum) {
                            ptrRv.setLoadOver(true);
                            guideListAdapter.setLoadOver(true);
                        }
                        noinfoview.setVisibility(View.GONE);
                        ptrRv.setVisibility(View.VISIBLE);
                        guideListAdapter.setList(guideList);

                    }
                }

            }
        };
    }

    @Override
    public void getColletData(int pageNum, boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
        // Results arrive on the main thread because the observer changes views and adapter state.
        // initObserver must have run first, or there is no observer to subscribe.
        NetManager.getUserApi()
                .getCollectGuides(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(guideObserver);

    }

    private void updateView() {
        EventBus.getDefault().post(new EventBusTypeObject<String>(EVENT_BUS_STR, ""));

    }

    public void setPageDataNum(int pageDataNum) {
        this.pageDataNum = pageDataNum;
    }
}
