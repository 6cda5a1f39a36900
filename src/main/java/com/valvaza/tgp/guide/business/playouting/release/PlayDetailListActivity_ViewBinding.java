/*
 * Connects PlayDetailListActivity to its layout: it finds the back arrow, the submit text and the
 * list view by id, stores them in the activity, and routes taps on the first two to onViewClicked.
 * unbind clears those fields and listeners, and may run only once.
 */
package com.valvaza.tgp.guide.business.playouting.release;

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

  private View view2131690134;

  private View view2131689832;

  @UiThread
  public PlayDetailListActivity_ViewBinding(PlayDetailListActivity target) {
    // With no root given, lookups search the whole window through its decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayDetailListActivity_ViewBinding(final PlayDetailListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.outting_iv_back, "field 'outtingIvBack' and method 'onViewClicked'");
    target.outtingIvBack = Utils.castView(view, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
    // The view is kept so that unbind can remove its listener later.
    view2131690134 = view;
    // DebouncingOnClickListener drops taps that arrive right after one it has passed on, before
    // the activity's own double-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_submit_tv, "field 'feedbackSubmitTv' and method 'onViewClicked'");
    target.feedbackSubmitTv = Utils.castView(view, R.id.feedback_submit_tv, "field 'feedbackSubmitTv'", TextView.class);
    view2131689832 = view;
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

    // Removing the listeners drops the inner classes that hold the activity, so the views no
    // longer reach it.
    view2131690134.setOnClickListener(null);
    view2131690134 = null;
    view2131689832.setOnClickListener(null);
    view2131689832 = null;
  }
}
