/*
 * Connects PlayDetailActivity's bound fields and its onViewClicked handler to views found under a
 * source view. The constructor looks up each view by id and assigns the typed field. For the four
 * clickable views, it also sets a DebouncingOnClickListener that forwards to onViewClicked and
 * keeps the view so unbind can clear it. unbind nulls every field and listener and may run only
 * once.
 */
package com.valvaza.tgp.guide.business.playouting.release;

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
  private PlayDetailActivity target;

  private View view2131690134;

  private View view2131689832;

  private View view2131690207;

  private View view2131690187;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   * onCreate calls setContentView before ButterKnife.bind.
   */
  @UiThread
  public PlayDetailActivity_ViewBinding(PlayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayDetailActivity_ViewBinding(final PlayDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.outting_iv_back, "field 'outtingIvBack' and method 'onViewClicked'");
    target.outtingIvBack = Utils.castView(view, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
    view2131690134 = view;
    // DebouncingOnClickListener drops clicks that come too close together, before onViewClicked
    // applies its own double-click check to the picture area.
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
    // Views without a click handler are only looked up and cast to their field type.
    target.playDetailAddpic = Utils.findRequiredViewAsType(source, R.id.play_detail_addpic_iv, "field 'playDetailAddpic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.play_detail_addpic_rl, "field 'playDetailAddpicRl' and method 'onViewClicked'");
    target.playDetailAddpicRl = Utils.castView(view, R.id.play_detail_addpic_rl, "field 'playDetailAddpicRl'", RelativeLayout.class);
    view2131690207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPlayDetail = Utils.findRequiredViewAsType(source, R.id.iv_play_detail, "field 'ivPlayDetail'", ImageView.class);
    target.tvPlayDetail = Utils.findRequiredViewAsType(source, R.id.tv_play_detail, "field 'tvPlayDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_play_detail_location, "field 'rlPlayDetailLocation' and method 'onViewClicked'");
    target.rlPlayDetailLocation = Utils.castView(view, R.id.rl_play_detail_location, "field 'rlPlayDetailLocation'", RelativeLayout.class);
    view2131690187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.playDetailDesc = Utils.findRequiredViewAsType(source, R.id.play_detail_desc, "field 'playDetailDesc'", EditText.class);
    target.addressIv = Utils.findRequiredViewAsType(source, R.id.address_iv, "field 'addressIv'", ImageView.class);
    target.tvPlayDetailAddpic = Utils.findRequiredViewAsType(source, R.id.play_detail_addpic_tv, "field 'tvPlayDetailAddpic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayDetailActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outtingIvBack = null;
    target.feedbackSubmitTv = null;
    target.playDetailAddpic = null;
    target.playDetailAddpicRl = null;
    target.ivPlayDetail = null;
    target.tvPlayDetail = null;
    target.rlPlayDetailLocation = null;
    target.tvAddress = null;
    target.playDetailDesc = null;
    target.addressIv = null;
    target.tvPlayDetailAddpic = null;

    // Removing the listeners stops the kept views from forwarding clicks to the released activity.
    view2131690134.setOnClickListener(null);
    view2131690134 = null;
    view2131689832.setOnClickListener(null);
    view2131689832 = null;
    view2131690207.setOnClickListener(null);
    view2131690207 = null;
    view2131690187.setOnClickListener(null);
    view2131690187 = null;
  }
}
