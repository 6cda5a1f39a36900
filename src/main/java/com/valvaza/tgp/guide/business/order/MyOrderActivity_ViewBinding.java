/*
 * Connects MyOrderActivity's annotated fields to views from its layout and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, so the layout
 * must already be set. The two-argument constructor does the lookups field by field, and unbind
 * nulls the same sixteen fields and drops the target.
 */
package com.valvaza.tgp.guide.business.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it has already
   * run.
   */
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The decor view is the root of the activity's whole window, so every id below is looked up in
    // the content that setContentView installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // findRequiredView throws when an id is absent and names the quoted field in the message. A
    // layout missing any of these ids therefore fails at bind time, not later through a null
    // field. The AsType variants also cast the view to the given class.
    target.myorderViewNotpay = Utils.findRequiredView(source, R.id.myorder_view_notpay, "field 'myorderViewNotpay'");
    target.myorderRlNotpay = Utils.findRequiredViewAsType(source, R.id.myorder_rl_notpay, "field 'myorderRlNotpay'", RelativeLayout.class);
    target.myorderViewWaitout = Utils.findRequiredView(source, R.id.myorder_view_waitout, "field 'myorderViewWaitout'");
    target.myorderRlWaitout = Utils.findRequiredViewAsType(source, R.id.myorder_rl_waitout, "field 'myorderRlWaitout'", RelativeLayout.class);
    target.myorderViewOutting = Utils.findRequiredView(source, R.id.myorder_view_outting, "field 'myorderViewOutting'");
    target.myorderRlOutting = Utils.findRequiredViewAsType(source, R.id.myorder_rl_outting, "field 'myorderRlOutting'", RelativeLayout.class);
    target.myorderViewNoevaluate = Utils.findRequiredView(source, R.id.myorder_view_noevaluate, "field 'myorderViewNoevaluate'");
    target.myorderRlNoevaluate = Utils.findRequiredViewAsType(source, R.id.myorder_rl_noevaluate, "field 'myorderRlNoevaluate'", RelativeLayout.class);
    target.myorderViewFinish = Utils.findRequiredView(source, R.id.myorder_view_finish, "field 'myorderViewFinish'");
    target.myorderRlFinish = Utils.findRequiredViewAsType(source, R.id.myorder_rl_finish, "field 'myorderRlFinish'", RelativeLayout.class);
    target.myorderNotpayTv = Utils.findRequiredViewAsType(source, R.id.myorder_notpay_tv, "field 'myorderNotpayTv'", TextView.class);
    target.myorderWaitoutTv = Utils.findRequiredViewAsType(source, R.id.myorder_waitout_tv, "field 'myorderWaitoutTv'", TextView.class);
    target.myorderOuttingTv = Utils.findRequiredViewAsType(source, R.id.myorder_outting_tv, "field 'myorderOuttingTv'", TextView.class);
    target.myorderNoevaluateTv = Utils.findRequiredViewAsType(source, R.id.myorder_noevaluate_tv, "field 'myorderNoevaluateTv'", TextView.class);
    target.myorderFinishTv = Utils.findRequiredViewAsType(source, R.id.myorder_finish_tv, "field 'myorderFinishTv'", TextView.class);
    target.myorderIvBack = Utils.findRequiredViewAsType(source, R.id.myorder_iv_back, "field 'myorderIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops referencing the activity.
    this.target = null;

    // From here on the activity's bound fields are null; a listener that still reads them
    // afterwards would throw a NullPointerException.
    target.myorderViewNotpay = null;
    target.myorderRlNotpay = null;
    target.myorderViewWaitout = null;
    target.myorderRlWaitout = null;
    target.myorderViewOutting = null;
    target.myorderRlOutting = null;
    target.myorderViewNoevaluate = null;
    target.myorderRlNoevaluate = null;
    target.myorderViewFinish = null;
    target.myorderRlFinish = null;
    target.myorderNotpayTv = null;
    target.myorderWaitoutTv = null;
    target.myorderOuttingTv = null;
    target.myorderNoevaluateTv = null;
    target.myorderFinishTv = null;
    target.myorderIvBack = null;
  }
}
