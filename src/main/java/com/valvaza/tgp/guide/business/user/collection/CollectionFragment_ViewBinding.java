/*
 * ButterKnife binding for CollectionFragment. The constructor looks up the pull-to-refresh list
 * and the empty-state view by id and assigns them to the fragment's fields, and unbind clears
 * those fields again.
 */
package com.valvaza.tgp.guide.business.user.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.NoInfoView;

public class CollectionFragment_ViewBinding implements Unbinder {
  private CollectionFragment target;

  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type.
    target.userCollectPtprRv = Utils.findRequiredViewAsType(source, R.id.user_collect_ptpr_rv, "field 'userCollectPtprRv'", PullToRefreshRecyclerView.class);
    target.noinfoview = Utils.findRequiredViewAsType(source, R.id.noinfoview, "field 'noinfoview'", NoInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCollectPtprRv = null;
    target.noinfoview = null;
  }
}
