/*
 * Wraps a PullToRefreshRecyclerView: it sets up the inner EasyRecyclerView with a vertical
 * LinearLayoutManager, a y20 divider, a pull mode and custom header and footer. Pulling down
 * resets pageNum to 1 and calls loadData(1, false). Scrolling down near the end of a full page
 * increments pageNum, marks ptr as loading, and calls loadData(pageNum, true). While ptr reports
 * loading or load-over, scroll paging is skipped; only the pull-up handler here clears those
 * flags, so the caller has to clear them through the PullToRefreshRecyclerView after a page
 * arrives.
 */
package com.valvaza.tgp.guide.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.alibaba.mobileim.YWChannel;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.EasyDividerItemDecoration;
import com.solvimex.viewlib.pulltorefresh.LoadingLayoutBase;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshBase;
import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;

public class PtrRecyclerView {

    /**
     * Mapped to PullToRefreshBase.Mode in the constructor and in setMode; any other value falls
     * back to BOTH.
     */
    public static final int MODE_BOTTOM = 1;
    public static final int MODE_TOP = 2;
    public static final int MODE_BOTH = 3;
    private EasyDividerItemDecoration dataDecoration;
    private PullToRefreshRecyclerView ptrRecyclerView;
    private int firstVisibleItem;
    private int totalItemCount;
    private int visibleItemCount;
    /**
     * Always MODE_BOTH while the constructor runs; use setMode afterwards to change the pull mode.
     */
    private int mode = MODE_BOTH;

    /**
     * Expected page size: scroll paging starts only once the adapter holds at least this many
     * items.
     */
    private int pageDatasNum = 20;
    /**
     * Last page requested through loadData.
     */
    private int pageNum = 1;

    public PtrRecyclerView(Activity context, PullToRefreshRecyclerView ptr) {
        ptrRecyclerView = ptr;
        ptrRecyclerView.setHasPullUpFriction(true);
        recyclerView=ptrRecyclerView.getRefreshableView();
        recyclerView.setPadding(0,0,0,0);
        // Divider drawable with a height of y20, resolved through YWChannel.getResources() rather
        // than context.
        dataDecoration = new EasyDividerItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.decoration_block_y20, (int) YWChannel.getResources().getDimension(R.dimen.y20));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.addItemDecoration(dataDecoration);
        recyclerView.setLayoutManager(mLayoutManager);
        // mode still holds its initial MODE_BOTH here, so this always selects BOTH.
        switch (mode) {
            case MODE_BOTH:
                ptr.setMode(PullToRefreshBase.Mode.BOTH);
                break;
            case MODE_TOP:
                ptr.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                break;
            case MODE_BOTTOM:
                ptr.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                break;
            default:
                ptr.setMode(PullToRefreshBase.Mode.BOTH);
                break;
        }
        ptr.setHeaderLayout(new PtorHeaderLayout(context));
        ptr.setFooterLayout(new PtorFooterLayout(context));
        ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<EasyRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<EasyRecyclerView> refreshView) {
                // pageNum is reset only when a loader is set.
                if (onLoadData != null) {
                    pageNum = 1;
                    onLoadData.loadData(pageNum, false);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<EasyRecyclerView> refreshView) {
                // The pull-up gesture loads nothing itself: it ends the refresh animation and
                // clears the loading and load-over flags so scroll paging can fire again.
                ptr.onRefreshComplete();
                ptr.setLoadOver(false);
                ptr.setLoading(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("hqt ", "isLoading:" + ptr.isLoading() + " isLoadOver:" + ptr.isLoadOver()
                        + " pageDatasNum:" + pageDatasNum);
                // These guards stop duplicate requests while a page is loading or after the last
                // page.
                if (ptr.isLoading())
                    return;
                if (ptr.isLoadOver()) {
                    return;
                }
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                totalItemCount = mLayoutManager.getItemCount();
                visibleItemCount = recyclerView.getChildCount();
                Log.e("hqt ", "totalItemCount:" + totalItemCount + " firstVisibleItem:"
                        + firstVisibleItem + " pageNum:" + pageNum + " visibleItemCount:" + visibleItemCount + " final" + (totalItemCount - visibleItemCount));
                // Example with pageDatasNum 20: 20 items, 6 on screen and first visible at 14 give
                // 20-6=14<=14, so scrolling down (dy>0) requests page 2; a list under 20 items
                // never pages.
                if (totalItemCount >= pageDatasNum
                        && (totalItemCount - visibleItemCount) <= firstVisibleItem
                        && dy > 0) {
                    // pageNum advances even without a loader; a later pull-down resets it to 1.
                    pageNum++;
                    if (onLoadData != null) {
                        // Set before the call so that scroll events during the request return
                        // early.
                        ptr.setLoading(true);
                        onLoadData.loadData(pageNum, true);
                    }
                }
            }
        });

    }
    /**
     * Assigned in the constructor from ptr.getRefreshableView().
     */
    private EasyRecyclerView recyclerView;

    /**
     * Replaces the PtorHeaderLayout set in the constructor.
     */
    public void setHeaderLayout(LoadingLayoutBase loadingLayoutBase) {
        ptrRecyclerView.setHeaderLayout(loadingLayoutBase);
    }

    public interface OnLoadData {
        void loadData(int pageNum, boolean isLoadMore);
    }

    private OnLoadData onLoadData;

    public void setLoadData(OnLoadData onLoadData) {
        this.onLoadData = onLoadData;
    }

    public void setPageDatasNum(int pageDatasNum) {
        this.pageDatasNum = pageDatasNum;
    }

    /**
     * Lets the caller realign the page counter, for example after reloading from outside.
     */
    public void setPageNum(int num) {
        pageNum = num;
    }

    /**
     * Stores the mode and applies it to the view at once, using the same mapping as the
     * constructor.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (ptrRecyclerView != null) {
            switch (mode) {
                case MODE_BOTH:
                    ptrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                    break;
                case MODE_TOP:
                    ptrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    break;
                case MODE_BOTTOM:
                    ptrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    break;
                default:
                    ptrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                    break;
            }
        }
    }
    /**
     * Removes the current divider and adds the given one.
     */
    public void setDecoration(EasyDividerItemDecoration decoration) {
        // Removes the previous divider first so dividers do not stack; after construction
        // dataDecoration is always set.
        if(dataDecoration!=null){
            recyclerView.removeItemDecoration(dataDecoration);
        }
        recyclerView.addItemDecoration(decoration);
        dataDecoration = decoration;
    }

    public EasyRecyclerView getRecyclerView() {
        return recyclerView;
    }

}
