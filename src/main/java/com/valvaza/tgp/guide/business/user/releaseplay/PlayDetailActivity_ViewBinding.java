/*
 * Connects PlayDetailActivity to its layout: looks up each required view by id, stores it in the
 * activity's annotated fields, and attaches click listeners that forward to onViewClicked for the
 * four clickable views. It keeps those four views so unbind() can detach their listeners and clear
 * every field, after which the binding can't be used again.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class PlayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind is detected.
   */
  private PlayDetailActivity target;

  /**
   * The clickable views are kept only so unbind() can remove their listeners.
   */
  private View view2131690125;

  private View view2131689818;

  private View view2131690171;

  private View view2131690173;

  @UiThread
  public PlayDetailActivity_ViewBinding(PlayDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayDetailActivity_ViewBinding(final PlayDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.outting_iv_back, "field 'outtingIvBack' and method 'onViewClicked'");
    target.outtingIvBack = Utils.castView(view, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
    view2131690125 = view;
    // DebouncingOnClickListener suppresses extra clicks that arrive in quick succession. It
    // forwards the tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_submit_tv, "field 'feedbackSubmitTv' and method 'onViewClicked'");
    target.feedbackSubmitTv = Utils.castView(view, R.id.feedback_submit_tv, "field 'feedbackSubmitTv'", TextView.class);
    view2131689818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_detail_addpic, "field 'playDetailAddpic' and method 'onViewClicked'");
    target.playDetailAddpic = Utils.castView(view, R.id.play_detail_addpic, "field 'playDetailAddpic'", ImageView.class);
    view2131690171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.ivPlayDetail = Utils.findRequiredViewAsType(source, R.id.iv_play_detail, "field 'ivPlayDetail'", ImageView.class);
    target.tvPlayDetail = Utils.findRequiredViewAsType(source, R.id.tv_play_detail, "field 'tvPlayDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_play_detail_location, "field 'rlPlayDetailLocation' and method 'onViewClicked'");
    target.rlPlayDetailLocation = Utils.castView(view, R.id.rl_play_detail_location, "field 'rlPlayDetailLocation'", RelativeLayout.class);
    view2131690173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.playDetailDesc = Utils.findRequiredViewAsType(source, R.id.play_detail_desc, "field 'playDetailDesc'", EditText.class);
    target.addressIv = Utils.findRequiredViewAsType(source, R.id.address_iv, "field 'addressIv'", ImageView.class);
    target.tvPlayDetailAddpic = Utils.findRequiredViewAsType(source, R.id.tv_play_detail_addpic, "field 'tvPlayDetailAddpic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayDetailActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outtingIvBack = null;
    target.feedbackSubmitTv = null;
    target.playDetailAddpic = null;
    target.ivPlayDetail = null;
    target.tvPlayDetail = null;
    target.rlPlayDetailLocation = null;
    target.tvAddress = null;
    target.playDetailDesc = null;
    target.addressIv = null;
    target.tvPlayDetailAddpic = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // activity.
    view2131690125.setOnClickListener(null);
    view2131690125 = null;
    view2131689818.setOnClickListener(null);
    view2131689818 = null;
    view2131690171.setOnClickListener(null);
    view2131690171 = null;
    view2131690173.setOnClickListener(null);
    view2131690173 = null;
  }
}
