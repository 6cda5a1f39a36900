/*
 * Connects PlayOutingListActivity's view fields to views found by id in a source view and routes
 * clicks on five of them to the activity's onViewClicked. The single-argument constructor uses the
 * activity window's decor view as the source. unbind reverses both: it clears the fields and
 * detaches the click listeners, and may run only once.
 */
package com.valvaza.tgp.guide.business.playouting;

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
  private PlayOutingListActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View playBackIvView;
  private View playSearchIvView;
  private View playoutingDestinationTvView;
  private View playoutingSortTvView;
  private View playoutingClassifyTvView;

  @UiThread
  public PlayOutingListActivity_ViewBinding(PlayOutingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayOutingListActivity_ViewBinding(final PlayOutingListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and the method
    // it serves.
    view = Utils.findRequiredView(source, R.id.play_back_iv, "field 'playBackIv' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.playBackIv = Utils.castView(view, R.id.play_back_iv, "field 'playBackIv'", ImageView.class);
    playBackIvView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // cannot open two screens or popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_search_iv, "field 'playSearchIv' and method 'onViewClicked'");
    target.playSearchIv = Utils.castView(view, R.id.play_search_iv, "field 'playSearchIv'", ImageView.class);
    playSearchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playouting_destination_tv, "field 'playoutingDestinationTv' and method 'onViewClicked'");
    target.playoutingDestinationTv = Utils.castView(view, R.id.playouting_destination_tv, "field 'playoutingDestinationTv'", TextView.class);
    playoutingDestinationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Indicator views are stored as plain View, so no cast is needed.
    target.playoutingDestinationV = Utils.findRequiredView(source, R.id.playouting_destination_v, "field 'playoutingDestinationV'");
    view = Utils.findRequiredView(source, R.id.playouting_sort_tv, "field 'playoutingSortTv' and method 'onViewClicked'");
    target.playoutingSortTv = Utils.castView(view, R.id.playouting_sort_tv, "field 'playoutingSortTv'", TextView.class);
    playoutingSortTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playoutingSortV = Utils.findRequiredView(source, R.id.playouting_sort_v, "field 'playoutingSortV'");
    view = Utils.findRequiredView(source, R.id.playouting_classify_tv, "field 'playoutingClassifyTv' and method 'onViewClicked'");
    target.playoutingClassifyTv = Utils.castView(view, R.id.playouting_classify_tv, "field 'playoutingClassifyTv'", TextView.class);
    playoutingClassifyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playoutingClassifyV = Utils.findRequiredView(source, R.id.playouting_classify_v, "field 'playoutingClassifyV'");
    // Finds and casts in one step; these views get no click handling.
    target.playoutingFilterLl = Utils.findRequiredViewAsType(source, R.id.playouting_filter_ll, "field 'playoutingFilterLl'", LinearLayout.class);
    target.playoutingFilterToplineV = Utils.findRequiredView(source, R.id.playouting_filter_topline_v, "field 'playoutingFilterToplineV'");
    target.playoutingPtrv = Utils.findRequiredViewAsType(source, R.id.playouting_list_ptrv, "field 'playoutingPtrv'", PullToRefreshRecyclerView.class);
    target.noinfoview = Utils.findRequiredViewAsType(source, R.id.noinfoview, "field 'noinfoview'", NoInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayOutingListActivity target = this.target;
    // A second unbind throws instead of failing on already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding holds no reference to the activity
    // afterwards.
    this.target = null;

    target.playBackIv = null;
    target.playSearchIv = null;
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

    // Listeners are removed so the views no longer hold callbacks into the activity.
    playBackIvView.setOnClickListener(null);
    playBackIvView = null;
    playSearchIvView.setOnClickListener(null);
    playSearchIvView = null;
    playoutingDestinationTvView.setOnClickListener(null);
    playoutingDestinationTvView = null;
    playoutingSortTvView.setOnClickListener(null);
    playoutingSortTvView = null;
    playoutingClassifyTvView.setOnClickListener(null);
    playoutingClassifyTvView = null;
  }
}
