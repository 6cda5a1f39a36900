/*
 * Binds PlayOutingListActivity's annotated view fields to views found under a source view and
 * routes clicks on five of them to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as the source. unbind reverses all of it and may run only once per binding.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.NoInfoView;

public class PlayOutingListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PlayOutingListActivity target;

  /**
   * These five fields hold the clickable views so unbind can remove their listeners.
   */
  private View view2131690283;

  private View view2131690284;

  private View view2131691521;

  private View view2131691523;

  private View view2131691525;

  @UiThread
  public PlayOutingListActivity_ViewBinding(PlayOutingListActivity target) {
    // Passing the decor view means every lookup searches the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayOutingListActivity_ViewBinding(final PlayOutingListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, naming the field and method from
    // this string; castView then checks the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.play_back_iv, "field 'playBackIv' and method 'onViewClicked'");
    target.playBackIv = Utils.castView(view, R.id.play_back_iv, "field 'playBackIv'", ImageView.class);
    view2131690283 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap does not, e.g., open SearchActivity twice; onViewClicked then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_search_tv, "field 'playSearchTv' and method 'onViewClicked'");
    target.playSearchTv = Utils.castView(view, R.id.play_search_tv, "field 'playSearchTv'", TextView.class);
    view2131690284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playouting_destination_tv, "field 'playoutingDestinationTv' and method 'onViewClicked'");
    target.playoutingDestinationTv = Utils.castView(view, R.id.playouting_destination_tv, "field 'playoutingDestinationTv'", TextView.class);
    view2131691521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Indicator views have no click handler, so they are looked up without being kept for unbind.
    target.playoutingDestinationV = Utils.findRequiredView(source, R.id.playouting_destination_v, "field 'playoutingDestinationV'");
    view = Utils.findRequiredView(source, R.id.playouting_sort_tv, "field 'playoutingSortTv' and method 'onViewClicked'");
    target.playoutingSortTv = Utils.castView(view, R.id.playouting_sort_tv, "field 'playoutingSortTv'", TextView.class);
    view2131691523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playoutingSortV = Utils.findRequiredView(source, R.id.playouting_sort_v, "field 'playoutingSortV'");
    view = Utils.findRequiredView(source, R.id.playouting_classify_tv, "field 'playoutingClassifyTv' and method 'onViewClicked'");
    target.playoutingClassifyTv = Utils.castView(view, R.id.playouting_classify_tv, "field 'playoutingClassifyTv'", TextView.class);
    view2131691525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playoutingClassifyV = Utils.findRequiredView(source, R.id.playouting_classify_v, "field 'playoutingClassifyV'");
    // findRequiredViewAsType does the lookup and type check in one call for fields without click
    // handlers.
    target.playoutingFilterLl = Utils.findRequiredViewAsType(source, R.id.playouting_filter_ll, "field 'playoutingFilterLl'", LinearLayout.class);
    target.playoutingFilterToplineV = Utils.findRequiredView(source, R.id.playouting_filter_topline_v, "field 'playoutingFilterToplineV'");
    target.playoutingPtrv = Utils.findRequiredViewAsType(source, R.id.playouting_list_ptrv, "field 'playoutingPtrv'", PullToRefreshRecyclerView.class);
    target.noinfoview = Utils.findRequiredViewAsType(source, R.id.noinfoview, "field 'noinfoview'", NoInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayOutingListActivity target = this.target;
    // A second call throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.playBackIv = null;
    target.playSearchTv = null;
    target.playoutingDestinationTv = null;
    target.playoutingDestinationV = null;
    target.playoutingSortTv = null;
    target.playoutingSortV = null;
    target.playoutingClassifyTv = null;
    target.playoutingClassifyV = null;
    target.playoutingFilterLl = null;
    target.playoutingFilterToplineV = null;
    target.playoutingPtrv = null;
    target.noinfoview = null;

    // Each listener is removed so the views no longer call back into the activity after unbinding.
    view2131690283.setOnClickListener(null);
    view2131690283 = null;
    view2131690284.setOnClickListener(null);
    view2131690284 = null;
    view2131691521.setOnClickListener(null);
    view2131691521 = null;
    view2131691523.setOnClickListener(null);
    view2131691523 = null;
    view2131691525.setOnClickListener(null);
    view2131691525 = null;
  }
}
