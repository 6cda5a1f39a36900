/*
 * Connects MyEvaluationActivity's annotated fields to views found by id and routes taps on the
 * back image to onViewClicked. The constructor must run before those fields are used. unbind
 * reverses both steps and may be called only once.
 */
package com.valvaza.tgp.guide.business.evaluation;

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

public class MyEvaluationActivity_ViewBinding implements Unbinder {
  private MyEvaluationActivity target;

  /**
   * Holds the back view so that unbind can remove its click listener.
   */
  private View view2131689949;

  @UiThread
  public MyEvaluationActivity_ViewBinding(MyEvaluationActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEvaluationActivity_ViewBinding(final MyEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field's name in the message when the id is missing or
    // the view has another type.
    target.mEvaluateIv = Utils.findRequiredViewAsType(source, R.id.user_homepage_evaluate_iv, "field 'mEvaluateIv'", ImageView.class);
    target.mEvaluateTotalpointTv = Utils.findRequiredViewAsType(source, R.id.user_homepage_evaluate_totalpoint_tv, "field 'mEvaluateTotalpointTv'", TextView.class);
    target.mEvaluateTotalpointLl = Utils.findRequiredViewAsType(source, R.id.user_homepage_evaluate_total_ll, "field 'mEvaluateTotalpointLl'", LinearLayout.class);
    target.evaluatePtrv = Utils.findRequiredViewAsType(source, R.id.user_homepage_evaluate_ptrv, "field 'evaluatePtrv'", PullToRefreshRecyclerView.class);
    target.noInfoView = Utils.findRequiredViewAsType(source, R.id.noinfoview, "field 'noInfoView'", NoInfoView.class);
    view = Utils.findRequiredView(source, R.id.myeva_iv_back, "field 'myevaIvBack' and method 'onViewClicked'");
    target.myevaIvBack = Utils.castView(view, R.id.myeva_iv_back, "field 'myevaIvBack'", ImageView.class);
    view2131689949 = view;
    // A debouncing listener makes a burst of quick taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaluationActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEvaluateIv = null;
    target.mEvaluateTotalpointTv = null;
    target.mEvaluateTotalpointLl = null;
    target.evaluatePtrv = null;
    target.noInfoView = null;
    target.myevaIvBack = null;

    // Removing the listener stops the view from calling back into the released activity.
    view2131689949.setOnClickListener(null);
    view2131689949 = null;
  }
}
