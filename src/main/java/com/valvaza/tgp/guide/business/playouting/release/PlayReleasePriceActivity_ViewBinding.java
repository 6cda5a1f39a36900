/*
 * Connects PlayReleasePriceActivity's fields to its layout and sends taps on the back icon and the
 * submit text to its onViewClicked. Five views are looked up under the source view, and two of
 * them get click listeners. unbind nulls all five fields, detaches those two listeners and may run
 * only once.
 */
package com.valvaza.tgp.guide.business.playouting.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class PlayReleasePriceActivity_ViewBinding implements Unbinder {
  private PlayReleasePriceActivity target;

  private View outtingIvBackView;
  private View feedbackSubmitTvView;

  @UiThread
  public PlayReleasePriceActivity_ViewBinding(PlayReleasePriceActivity target) {
    // Lookups search the whole window through its decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayReleasePriceActivity_ViewBinding(final PlayReleasePriceActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws, and the error message carries this field and method description.
    view = Utils.findRequiredView(source, R.id.outting_iv_back, "field 'outtingIvBack' and method 'onViewClicked'");
    target.outtingIvBack = Utils.castView(view, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
    outtingIvBackView = view;
    // The listener is debounced, so rapid repeat taps on back or submit do not run the handler
    // twice in a row.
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
    // The two EditTexts and this TextView have no click handler, so no View reference is stored
    // for them.
    target.etReleasePlayPrice = Utils.findRequiredViewAsType(source, R.id.et_release_play_price, "field 'etReleasePlayPrice'", EditText.class);
    target.tvReleasePlayPrice = Utils.findRequiredViewAsType(source, R.id.tv_release_play_price, "field 'tvReleasePlayPrice'", TextView.class);
    target.playReleasePrice = Utils.findRequiredViewAsType(source, R.id.play_release_price, "field 'playReleasePrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayReleasePriceActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outtingIvBack = null;
    target.feedbackSubmitTv = null;
    target.etReleasePlayPrice = null;
    target.tvReleasePlayPrice = null;
    target.playReleasePrice = null;

    // Only the two views that were given listeners need them removed here.
    outtingIvBackView.setOnClickListener(null);
    outtingIvBackView = null;
    feedbackSubmitTvView.setOnClickListener(null);
    feedbackSubmitTvView = null;
  }
}
