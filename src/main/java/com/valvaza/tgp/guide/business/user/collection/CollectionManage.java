/*
 * Holds the chosen CollectionType and forwards each call to it. setState must come first, because
 * the other methods use the stored strategy directly.
 */
package com.valvaza.tgp.guide.business.user.collection;

import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.view.NoInfoView;

public class CollectionManage {
    CollectionType collectionType;

    public void setState(CollectionType collectionType) {
        this.collectionType = collectionType;

    }

    public void setView(PullToRefreshRecyclerView rv, NoInfoView noInfoView) {
        this.collectionType.setView(rv, noInfoView);
    }

    public void initObserver() {
        collectionType.initObserver();
    }

    public void getColletData(int page, boolean isLoadingMore) {
        collectionType.getColletData(page, isLoadingMore);
    }
}
