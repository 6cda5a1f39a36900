/*
 * Lists one status group of play outings, loaded page by page from the ReleasedPlayList endpoint
 * into PlayManagerListAdapter. The type argument chooses the searchStatus value. Page 1 loads when
 * the view is created, and the next page loads when an idle scroll stops on the last row. A swipe
 * or the adapter's refresh callback clears the list and restarts at page 1. loadGeneration is
 * bumped on each restart and captured by every request, so replies sent before a restart are
 * ignored. pageNum is shared by the scroll listener, both refresh paths and the error callback.
 */
package com.valvaza.tgp.guide.business.playouting.manage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.solvimex.baselib.base.BaseV4Fragment;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.response.PlayListRespense;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class PlayManagerFragment2 extends BaseV4Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private PlayManagerListAdapter playManagerListAdapter;
    /**
     * Indexed by type, which is the tab position from 0 to 4.
     */
    private String[] requestPara = {"all", "toAudit", "publish", "finish", "draft"};
    @BindView(R.id.play_manager_nodate_fl)
    LinearLayout playManagerNodateFl;
    @BindView(R.id.play_detail_list_lv)
    ListView playDetailListLv;
    @BindView(R.id.play_manager_swipe)
    SwipeRefreshLayout refreshLayout;

    private ArrayList<PlayListRespense.RealeasdPlay> resultdate = new ArrayList<>();
    private int type;
    private int pageNum = 1;
    /**
     * Counts restarts. A request applies its result only while this still equals the value it
     * captured.
     */
    private int loadGeneration;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_paly_manager_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        playManagerListAdapter = new PlayManagerListAdapter(getActivity(), resultdate);
        playManagerListAdapter.setRefreshListner(new PlayManagerListAdapter.OnRefreshListner() {
            @Override
            public void OnRefresh() {
                // Same reset sequence as onRefresh.
                pageNum = 1;
                loadGeneration++;
                playManagerListAdapter.details.clear();
                playManagerListAdapter.notifyDataSetChanged();
                loadPlayData(type, pageNum);
            }
        });
        loadPlayData(type, pageNum);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.app_theme);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        playDetailListLv.setAdapter(playManagerListAdapter);
        playDetailListLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // With an empty list both positions are -1, so an idle scroll there also
                    // requests the next page.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // The field moves forward before the request is sent; onError steps it
                        // back if that page fails.
                        pageNum += 1;
                        loadPlayData(type, pageNum);
                    }
                }

                // 当滚动到第一个元素的时候, 可以刷新
                boolean flag = playDetailListLv.getChildCount() > 0 && playDetailListLv.getFirstVisiblePosition() == 0 && playDetailListLv.getChildAt(0).getTop() >= playDetailListLv.getPaddingTop();
                // The child count is tested first, so getChildAt(0) is never read on an empty
                // list. The swipe layout is enabled or disabled again on every scroll state
                // change.
                if (flag) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void loadPlayData(int type, int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("searchStatus", requestPara[type]);
        map.put("pageNum", pageNum);
        // Captured here so the callbacks can tell whether a restart happened after this request
        // was sent.
        final int generation = loadGeneration;
        NetUtils.Get(getActivity(), Cans.ReleasedPlayList, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Inside these callbacks, pageNum is the requested page parameter, not the field;
                // the field is written only through PlayManagerFragment2.this.
                if (result != null && generation == loadGeneration) {
                    PlayListRespense playmanagerresponse = new Gson().fromJson(result, PlayListRespense.class);
                    if (playmanagerresponse.returnCode.equals(Constants.SUCCESS)) {
                        // Rows are appended only when the server echoes the requested page. For
                        // example, asking for page 3 and getting pageNum "3" appends the rows,
                        // while an empty result or "2" adds nothing.
                        if (playmanagerresponse.result.size() > 0 && pageNum == Integer.valueOf(playmanagerresponse.pageNum)) {
                            playManagerListAdapter.details.addAll(playmanagerresponse.result);
                            playManagerListAdapter.notifyDataSetChanged();
                        }
                        // The empty-state view depends on the adapter's total row count, not on
                        // this page's count.
                        if (playManagerListAdapter.details.size() <= 0) {
                            playManagerNodateFl.setVisibility(View.VISIBLE);
                        } else {
                            playManagerNodateFl.setVisibility(View.GONE);
                        }
                    } else {
                        playManagerNodateFl.setVisibility(View.VISIBLE);
                        ToastUtils.showMsg(getActivity(), playmanagerresponse.message);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Rolls back only when the failed request is current, is past page 1, and no later
                // scroll has moved the field on. For example, the field is 3 and page 3 fails, so
                // the field becomes 2 and the next scroll requests page 3 again.
                if (generation == loadGeneration && pageNum > 1 && pageNum == PlayManagerFragment2.this.pageNum) {
                    PlayManagerFragment2.this.pageNum = pageNum - 1;
                }
                // The empty-state view and the toast appear for every failure, including stale
                // ones.
                playManagerNodateFl.setVisibility(View.VISIBLE);
                ToastUtils.showMsg(getActivity(), "获取列表失败请重新加载列表");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                playManagerNodateFl.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFinished() {
                // Stops the refresh spinner whatever the outcome.
                refreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // Bumping the generation before clearing makes any reply still in flight for the old list
        // get discarded.
        loadGeneration++;
        playManagerListAdapter.details.clear();
        playManagerListAdapter.notifyDataSetChanged();
        loadPlayData(type, pageNum);
    }

}
