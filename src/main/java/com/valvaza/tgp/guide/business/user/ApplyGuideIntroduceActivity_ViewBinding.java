/*
 * Binds ApplyGuideIntroduceActivity's introduction text to a field and routes its clicks, and
 * those of a back icon, to onViewClicked. The back icon has no field in the activity; it is kept
 * only here so unbind can remove its listener.
 */
package com.valvaza.tgp.guide.business.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

/**
 * Binds the views and click handlers of ApplyGuideIntroduceActivity by id (butterknife 8.8.1 style), and clears them in unbind.
 */
public class ApplyGuideIntroduceActivity_ViewBinding implements Unbinder {
  private ApplyGuideIntroduceActivity target;

  private View applyGuideIntroduceTvView;
  private View applyGuideIntroduceBackIvView;

  @UiThread
  public ApplyGuideIntroduceActivity_ViewBinding(ApplyGuideIntroduceActivity target) {
    // Uses the decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyGuideIntroduceActivity_ViewBinding(final ApplyGuideIntroduceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.apply_guide_introduce_tv, "field 'applyGuideIntroduceTv' and method 'onViewClicked'");
    target.applyGuideIntroduceTv = Utils.castView(view, R.id.apply_guide_introduce_tv, "field 'applyGuideIntroduceTv'", TextView.class);
    applyGuideIntroduceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, because no field receives this view; a missing id
    // still throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.apply_guide_introduce_back_iv, "method 'onViewClicked'");
    applyGuideIntroduceBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyGuideIntroduceActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only one activity field needs clearing; the back icon is handled below through the kept
    // view.
    target.applyGuideIntroduceTv = null;

    applyGuideIntroduceTvView.setOnClickListener(null);
    applyGuideIntroduceTvView = null;
    applyGuideIntroduceBackIvView.setOnClickListener(null);
    applyGuideIntroduceBackIvView = null;
  }
}
