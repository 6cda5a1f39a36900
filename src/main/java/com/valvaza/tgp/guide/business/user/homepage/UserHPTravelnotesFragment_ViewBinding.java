/*
 * Links the fragment's three view fields to views found by id under the given root, and clears
 * them again on unbind. findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.valvaza.tgp.guide.business.user.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.NoInfoView;

public class UserHPTravelnotesFragment_ViewBinding implements Unbinder {
  private UserHPTravelnotesFragment target;

  @UiThread
  public UserHPTravelnotesFragment_ViewBinding(UserHPTravelnotesFragment target, View source) {
    this.target = target;

    target.notesPtrv = Utils.findRequiredViewAsType(source, R.id.travelnotes_notes_ptrv, "field 'notesPtrv'", PullToRefreshRecyclerView.class);
    target.noinfoview = Utils.findRequiredViewAsType(source, R.id.noinfoview, "field 'noinfoview'", NoInfoView.class);
    target.totalLl = Utils.findRequiredViewAsType(source, R.id.user_homepage_notetop_ll, "field 'totalLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHPTravelnotesFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the guard above also holds if clearing stops
    // partway.
    this.target = null;

    target.notesPtrv = null;
    target.noinfoview = null;
    target.totalLl = null;
  }
}
