/*
 * Connects a PriceInstrumentActivity's fields to views found under a root view, and routes clicks
 * on the back image and the submit text to its onViewClicked. The constructor must run after the
 * activity's layout is set, because each lookup is required and fails when an id is absent or the
 * view has the wrong type. The binding keeps the target and both clickable views so unbind can
 * clear the activity fields and detach the listeners; calling unbind twice throws.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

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

public class PriceInstrumentActivity_ViewBinding implements Unbinder {
  private PriceInstrumentActivity target;

  private View outtingIvBackView;

  private View feedbackSubmitTvView;

  @UiThread
  public PriceInstrumentActivity_ViewBinding(PriceInstrumentActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceInstrumentActivity_ViewBinding(final PriceInstrumentActivity target, View source) {
    this.target = target;

    View view;
    target.inflateDatesFlowLayout = Utils.findRequiredViewAsType(source, R.id.idf_play_release, "field 'inflateDatesFlowLayout'", InflateDatesFlowLayout.class);
    target.playReleasePriceIncludes = Utils.findRequiredViewAsType(source, R.id.play_release_price_includes, "field 'playReleasePriceIncludes'", EditText.class);
    target.playReleasePriceUnincludes = Utils.findRequiredViewAsType(source, R.id.play_release_price_unincludes, "field 'playReleasePriceUnincludes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.outting_iv_back, "field 'outtingIvBack' and method 'onViewClicked'");
    target.outtingIvBack = Utils.castView(view, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
    // Kept so unbind can remove this listener later.
    outtingIvBackView = view;
    // The debouncing listener drops further clicks until the main thread has run its reset, so a
    // fast double tap yields a single onViewClicked call.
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
    target.priceExplain = Utils.findRequiredViewAsType(source, R.id.price_explain, "field 'priceExplain'", TextView.class);
    // Bound as a plain View, so no cast is done for this id.
    target.visiableview = Utils.findRequiredView(source, R.id.visiableview, "field 'visiableview'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceInstrumentActivity target = this.target;
    // The target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inflateDatesFlowLayout = null;
    target.playReleasePriceIncludes = null;
    target.playReleasePriceUnincludes = null;
    target.outtingIvBack = null;
    target.feedbackSubmitTv = null;
    target.priceExplain = null;
    target.visiableview = null;

    outtingIvBackView.setOnClickListener(null);
    outtingIvBackView = null;
    feedbackSubmitTvView.setOnClickListener(null);
    feedbackSubmitTvView = null;
  }
}
