/*
 * Shows a paged list of play outings for a user homepage, either the signed-in user's own or
 * another user's. createView reads the uid, guide id, account state and own-homepage flag from the
 * arguments. initView builds the adapter and the pull-to-refresh wrapper, then calls initData to
 * create the one shared observer. loadData, the wrapper's callback and updateUid all go through
 * getPlayOuting, which stores the load-more flag and subscribes the observer. The observer then
 * adds a page or replaces the list depending on that flag.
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
import com.valvaza.tgp.guide.bean.PlayOuting;
import com.valvaza.tgp.guide.bean.response.PlayOutingListResponse;
import com.valvaza.tgp.guide.business.discovery.PlayOutingSimpleAdapter;
import com.valvaza.tgp.guide.business.playouting.PlayViewDetailActivity;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.NoInfoView;
import com.valvaza.tgp.guide.view.PtrRecyclerView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserHPPlayFragment extends BaseFragment {
    private final String TAG = "UserHPPlayFragment ";
    @BindView(R.id.user_homepage_playtop_ll)
    LinearLayout topLl;
    @BindView(R.id.user_homepage_play_ptrv)
    PullToRefreshRecyclerView playPtrv;
    @BindView(R.id.noinfoview)
    NoInfoView noInfoView;

    private PtrRecyclerView ptrRecyclerView;
    private int pageDataNum = 10;

    private PlayOutingSimpleAdapter playOutingAdapter;
    /**
     * Single observer for all outing requests; it exists only after initView has run initData.
     */
    private BaseObserver playOutingObserver;


    private String uid;
    private String guideId;
    private int accountState;

    /**
     * Written by each getPlayOuting call and read by the observer; reset to false after a page is
     * added or on error.
     */
    private boolean isLoadMore;

    private boolean isMineHomepage;//是否为个人主页 true 是

    /**
     * Android re-creates fragments through a public no-argument constructor, so the data comes
     * from arguments instead.
     */
    public UserHPPlayFragment() {

    }
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_userhomepage_playouting;
    }


    @Override
    protected void createView(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        uid = bundle.getString("createUid");
        guideId = bundle.getString("guideId");
        accountState = bundle.getInt("accountstate");
        // A missing flag reads as false, which means another user's homepage.
        isMineHomepage = bundle.getBoolean("isMineHomepage");

    }

    private void initData() {
        playOutingObserver = new BaseObserver<PlayOutingListResponse>(){

            @Override
            public void onErrorResponse(PlayOutingListResponse listResponse) {
                // Ends the refresh and loading states and clears the load-more flag, so a later
                // pull starts clean.
                playPtrv.onRefreshComplete();
                isLoadMore = false;
                playPtrv.setLoading(false);
                ToastUtils.showMsg(getActivity(), "网络连接失败");
            }

            @Override
            public void onNextResponse(PlayOutingListResponse listResponse) {
                playPtrv.onRefreshComplete();
                playPtrv.setLoading(false);
                // The header block becomes visible on every successful response, even an empty
                // one.
                topLl.setVisibility(View.VISIBLE);

                List<PlayOuting> list = listResponse.getResult();
                // A later page that comes back empty ends loading. A first page that is empty
                // shows the no-info view, and one with fewer than 10 items also ends loading.
                if (isLoadMore) {
                    if (list == null || list.size() == 0) {
                        playPtrv.setLoadOver(true);
                        playOutingAdapter.setLoadOver(true);
                    }
                    playOutingAdapter.setList(list,true);
                    isLoadMore = false;
                } else {
                    playPtrv.getRefreshableView().scrollToPosition(0);
                    if (list == null || list.size() == 0) {
                        noInfoView.setVisibility(View.VISIBLE);
                        playPtrv.setVisibility(View.GONE);
                    } else {
                        if( list.size() <  pageDataNum){
                            playPtrv.setLoadOver(true);
                            playOutingAdapter.setLoadOver(true);
                        }
                        noInfoView.setVisibility(View.GONE);
                        playPtrv.setVisibility(View.VISIBLE);
                        playOutingAdapter.setList(list);
                    }
                }
            }
        };

    }

    @Override
    protected void initView() {

        playOutingAdapter = new PlayOutingSimpleAdapter(getActivity());
        playOutingAdapter.setShowBottom(false);
        playOutingAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int position) {
                // The clicked item is taken by position from the adapter's current list.
                PlayViewDetailActivity.openActivity(getActivity(),(PlayOuting) playOutingAdapter.getList().get(position));
            }
        });
        ptrRecyclerView = new PtrRecyclerView(getActivity(),playPtrv);
        playPtrv.getRefreshableView().setNestedScrollingEnabled(false); // 解决与上下滚动滑动矛盾响应
        ptrRecyclerView.setLoadData(new PtrRecyclerView.OnLoadData() {
            @Override
            public void loadData(int nextPageNum, boolean isLoadmore) {
                getPlayOuting(nextPageNum, isLoadmore);

            }
        });
        ptrRecyclerView.setPageDatasNum(pageDataNum);
        playPtrv.getRefreshableView().setAdapter(playOutingAdapter);
        // Creating the observer last still places it before any request, as long as loadData runs
        // after initView.
        initData();
    }

    @Override
    protected void loadData() {
        getPlayOuting(1,false);
    }



    private void getPlayOuting(final int nextPageNum, final boolean isLoadmore) {
        isLoadMore = isLoadmore;

        if( isMineHomepage){//我的个人主页
            // On the owner's homepage the uid is read again from stored preferences on every
            // request, defaulting to an empty string, and it overwrites the field; this path has
            // no emptiness check.
            uid = (String) SPUtils.get("uid", "");
            NetManager.getPlayOutingApi().getHisList(nextPageNum,uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(playOutingObserver);

        }else{//别人的个人主页
            // Another user's homepage needs a non-empty uid; otherwise no request is sent.
            if (!TextUtil.isEmpty(uid)) {
                NetManager.getPlayOutingApi().getHisList(nextPageNum,uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(playOutingObserver);

            }
        }
    }

    /**
     * Reloads page 1 as a fresh list. On the owner's homepage the given uid is replaced by the
     * stored one when the request is built.
     */
    public void updateUid(String uid) {
        this.uid = uid;
        getPlayOuting(1,false);
    }
}
