/*
 * Strategy contract for one collection list, called in the order setView, initObserver, then
 * getColletData.
 */
package com.valvaza.tgp.guide.business.user.collection;

import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.view.NoInfoView;

public interface CollectionType {
    public void setView(PullToRefreshRecyclerView rv,NoInfoView noInfoView);
    public void initObserver();
    public void getColletData(int page, boolean isLoadingMore);
}
