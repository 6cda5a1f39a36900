/*
 * Connects DiscoveryPlayFragment's annotated fields to views found under a given root view and
 * routes clicks on the three filter tabs to its onViewClicked. The constructor does all the
 * lookups and listener wiring, and unbind undoes it. The stored view fields exist only so that
 * unbind can remove those listeners.
 */
package com.valvaza.tgp.guide.business.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.NoInfoView;

public class DiscoveryPlayFragment_ViewBinding implements Unbinder {
  private DiscoveryPlayFragment target;

  private View view2131691573;

  private View view2131691575;

  private View view2131691577;

  @UiThread
  public DiscoveryPlayFragment_ViewBinding(final DiscoveryPlayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if the id is missing from the layout.
    // A layout change that drops one of these ids therefore fails as soon as the fragment's view
    // is bound.
    target.playoutingTopLineV = Utils.findRequiredView(source, R.id.playouting_filter_topline_v, "field 'playoutingTopLineV'");
    view = Utils.findRequiredView(source, R.id.playouting_destination_tv, "field 'discoveryPlayDestinationTv' and method 'onViewClicked'");
    // castView also checks that the found view is a TextView before assigning it.
    target.discoveryPlayDestinationTv = Utils.castView(view, R.id.playouting_destination_tv, "field 'discoveryPlayDestinationTv'", TextView.class);
    view2131691573 = view;
    // The debouncing listener drops a second click that arrives before the main thread has handled
    // the first, so a double tap opens only one popup or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playouting_sort_tv, "field 'discoveryPlaySortTv' and method 'onViewClicked'");
    target.discoveryPlaySortTv = Utils.castView(view, R.id.playouting_sort_tv, "field 'discoveryPlaySortTv'", TextView.class);
    view2131691575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playouting_classify_tv, "field 'discoveryPlayClassifyTv' and method 'onViewClicked'");
    target.discoveryPlayClassifyTv = Utils.castView(view, R.id.playouting_classify_tv, "field 'discoveryPlayClassifyTv'", TextView.class);
    view2131691577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.discoveryPlayDestinationV = Utils.findRequiredView(source, R.id.playouting_destination_v, "field 'discoveryPlayDestinationV'");
    target.discoveryPlaySortV = Utils.findRequiredView(source, R.id.playouting_sort_v, "field 'discoveryPlaySortV'");
    target.discoveryPlayCategoryV = Utils.findRequiredView(source, R.id.playouting_classify_v, "field 'discoveryPlayCategoryV'");
    target.discoveryPlayPtrv = Utils.findRequiredViewAsType(source, R.id.discovery_play_ptrv, "field 'discoveryPlayPtrv'", PullToRefreshRecyclerView.class);
    target.noinfoview = Utils.findRequiredViewAsType(source, R.id.noinfoview, "field 'noinfoview'", NoInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryPlayFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call clears
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no references to views once its view is gone.
    target.playoutingTopLineV = null;
    target.discoveryPlayDestinationTv = null;
    target.discoveryPlaySortTv = null;
    target.discoveryPlayClassifyTv = null;
    target.discoveryPlayDestinationV = null;
    target.discoveryPlaySortV = null;
    target.discoveryPlayCategoryV = null;
    target.discoveryPlayPtrv = null;
    target.noinfoview = null;

    // Listeners are removed from the stored views, because each anonymous listener captures target
    // and would otherwise keep the fragment reachable through the views.
    view2131691573.setOnClickListener(null);
    view2131691573 = null;
    view2131691575.setOnClickListener(null);
    view2131691575 = null;
    view2131691577.setOnClickListener(null);
    view2131691577 = null;
  }
}
