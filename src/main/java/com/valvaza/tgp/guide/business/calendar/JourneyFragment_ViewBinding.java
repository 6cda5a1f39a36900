/*
 * Connects JourneyFragment's annotated fields to views found under the given root view, and routes
 * clicks on both arrow frames to onViewClicked. unbind reverses this exactly once: it nulls the
 * fields and detaches the two click listeners held in view2131691177 and view2131691179.
 */
package com.valvaza.tgp.guide.business.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.NoInfoView;

public class JourneyFragment_ViewBinding implements Unbinder {
  private JourneyFragment target;

  /**
   * Kept only so that unbind can remove the left arrow's listener.
   */
  private View view2131691177;

  /**
   * Kept only so that unbind can remove the right arrow's listener.
   */
  private View view2131691179;

  @UiThread
  public JourneyFragment_ViewBinding(final JourneyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout must
    // contain every one of these views.
    target.journeyTodayRv = Utils.findRequiredViewAsType(source, R.id.home_journey_today_rv, "field 'journeyTodayRv'", EasyRecyclerView.class);
    target.journeyDateRv = Utils.findRequiredViewAsType(source, R.id.home_journey_date_rv, "field 'journeyDateRv'", EasyRecyclerView.class);
    target.journeyTodayTv = Utils.findRequiredViewAsType(source, R.id.home_journey_today_tv, "field 'journeyTodayTv'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.home_journey_arrowleft_fl, "field 'homeJourneyArrowleftFl' and method 'onViewClicked'");
    target.homeJourneyArrowleftFl = Utils.castView(view, R.id.home_journey_arrowleft_fl, "field 'homeJourneyArrowleftFl'", FrameLayout.class);
    view2131691177 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, so a quick double tap does not move two months.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_journey_arrowright_fl, "field 'homeJourneyArrowrightFl' and method 'onViewClicked'");
    target.homeJourneyArrowrightFl = Utils.castView(view, R.id.home_journey_arrowright_fl, "field 'homeJourneyArrowrightFl'", FrameLayout.class);
    view2131691179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noinfoview = Utils.findRequiredViewAsType(source, R.id.noinfoview, "field 'noinfoview'", NoInfoView.class);
    target.homeJourneyTitleTv = Utils.findRequiredViewAsType(source, R.id.home_journey_title_tv, "field 'homeJourneyTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JourneyFragment target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.journeyTodayRv = null;
    target.journeyDateRv = null;
    target.journeyTodayTv = null;
    target.homeJourneyArrowleftFl = null;
    target.homeJourneyArrowrightFl = null;
    target.noinfoview = null;
    target.homeJourneyTitleTv = null;

    // Removing the listeners drops their references to the fragment.
    view2131691177.setOnClickListener(null);
    view2131691177 = null;
    view2131691179.setOnClickListener(null);
    view2131691179 = null;
  }
}
