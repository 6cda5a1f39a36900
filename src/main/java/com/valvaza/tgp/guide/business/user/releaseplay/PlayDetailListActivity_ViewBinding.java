/*
 * Connects the list screen's back icon, submit text and ListView to the activity's fields, and
 * routes clicks on the first two to onViewClicked. The one-argument constructor searches the whole
 * window decor view; the two-argument one searches the view it is given. unbind nulls the fields
 * and removes both listeners, and can run only once.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class PlayDetailListActivity_ViewBinding implements Unbinder {
  private PlayDetailListActivity target;

  /**
   * Kept so unbind can detach the click listener from the exact view it was set on.
   */
  private View outtingIvBackView;

  private View feedbackSubmitTvView;

  @UiThread
  public PlayDetailListActivity_ViewBinding(PlayDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayDetailListActivity_ViewBinding(final PlayDetailListActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so one reference serves both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.outting_iv_back, "field 'outtingIvBack' and method 'onViewClicked'");
    target.outtingIvBack = Utils.castView(view, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
    outtingIvBackView = view;
    // Clicks pass through ButterKnife's debouncing listener, which ignores rapid repeat clicks.
    // They then reach onViewClicked with the clicked view, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_submit_tv, "field 'feedbackSubmitTv' and method 'onViewClicked'");
    target.feedbackSubmitTv = Utils.castView(view, R.id.feedback_submit_tv, "field 'feedbackSubmitTv'", TextView.class);
    feedbackSubmitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playDetailListLv = Utils.findRequiredViewAsType(source, R.id.play_detail_list_lv, "field 'playDetailListLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayDetailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outtingIvBack = null;
    target.feedbackSubmitTv = null;
    target.playDetailListLv = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the cleared target.
    outtingIvBackView.setOnClickListener(null);
    outtingIvBackView = null;
    feedbackSubmitTvView.setOnClickListener(null);
    feedbackSubmitTvView = null;
  }
}
