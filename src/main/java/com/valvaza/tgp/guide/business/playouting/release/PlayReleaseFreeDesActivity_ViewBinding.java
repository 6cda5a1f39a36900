/*
 * Connects PlayReleaseFreeDesActivity's annotated fields and click method to its layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * activity. It wraps the back and submit views in debouncing listeners that forward to
 * onViewClicked. It keeps the activity and both clickable views so that unbind can later null the
 * fields and detach the listeners, and unbind may run only once.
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
import com.valvaza.tgp.guide.view.InflateDatesFlowLayout;

public class PlayReleaseFreeDesActivity_ViewBinding implements Unbinder {
  private PlayReleaseFreeDesActivity target;

  private View view2131690134;

  private View view2131689832;

  @UiThread
  public PlayReleaseFreeDesActivity_ViewBinding(PlayReleaseFreeDesActivity target) {
    // With only the activity given, lookups start from its window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayReleaseFreeDesActivity_ViewBinding(final PlayReleaseFreeDesActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup names its field in the message, so a view that is missing from the
    // layout or has the wrong type reports which field failed.
    target.inflateDatesFlowLayout = Utils.findRequiredViewAsType(source, R.id.idf_play_release, "field 'inflateDatesFlowLayout'", InflateDatesFlowLayout.class);
    target.playReleasePriceIncludes = Utils.findRequiredViewAsType(source, R.id.play_release_price_includes, "field 'playReleasePriceIncludes'", EditText.class);
    target.playReleasePriceUnincludes = Utils.findRequiredViewAsType(source, R.id.play_release_price_unincludes, "field 'playReleasePriceUnincludes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.outting_iv_back, "field 'outtingIvBack' and method 'onViewClicked'");
    target.outtingIvBack = Utils.castView(view, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
    // Kept so unbind can remove this listener later.
    view2131690134 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the activity's
    // handler.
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
    target.priceExplain = Utils.findRequiredViewAsType(source, R.id.price_explain, "field 'priceExplain'", TextView.class);
    target.visiableview = Utils.findRequiredView(source, R.id.visiableview, "field 'visiableview'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayReleaseFreeDesActivity target = this.target;
    // Because target is cleared first, a second unbind fails with this exception instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inflateDatesFlowLayout = null;
    target.playReleasePriceIncludes = null;
    target.playReleasePriceUnincludes = null;
    target.outtingIvBack = null;
    target.feedbackSubmitTv = null;
    target.priceExplain = null;
    target.visiableview = null;

    // Detaching the listeners means the views no longer reach the activity through these anonymous
    // listeners.
    view2131690134.setOnClickListener(null);
    view2131690134 = null;
    view2131689832.setOnClickListener(null);
    view2131689832 = null;
  }
}
