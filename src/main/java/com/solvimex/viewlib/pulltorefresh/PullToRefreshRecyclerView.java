/*
 * Supplies an EasyRecyclerView as the refreshable view and tells the pull-to-refresh base whether
 * the list sits at its top or bottom edge.
 */
package com.solvimex.viewlib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;

/**
 * 可下拉刷新、上拉加载的EasyRecyclerView
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<EasyRecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected EasyRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // The XML attributes (id, size) belong to this container, not to the inner list.
        return new EasyRecyclerView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // True when the list cannot scroll up: it is at the top, or too short to scroll.
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Likewise true at the bottom edge, and for a list shorter than the view.
        return !getRefreshableView().canScrollVertically(1);
    }
}
