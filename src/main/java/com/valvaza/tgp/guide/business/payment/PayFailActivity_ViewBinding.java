/*
 * Finds PayFailActivity's retry and back TextViews by id under a root view and assigns them to its
 * fields. unbind clears both fields once and throws if it is called again.
 */
package com.valvaza.tgp.guide.business.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class PayFailActivity_ViewBinding implements Unbinder {
  private PayFailActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public PayFailActivity_ViewBinding(PayFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFailActivity_ViewBinding(PayFailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.payFailAgain = Utils.findRequiredViewAsType(source, R.id.pay_fail_again, "field 'payFailAgain'", TextView.class);
    target.payFailBack = Utils.findRequiredViewAsType(source, R.id.pay_fail_back, "field 'payFailBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payFailAgain = null;
    target.payFailBack = null;
  }
}
