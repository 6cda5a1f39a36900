/*
 * Wires GuideFragment's image and button fields to views looked up by id in the given source view,
 * and nulls them again on unbind. findRequiredViewAsType throws if a view is absent or of the
 * wrong type, so the fragment's layout must contain both ids.
 */
package com.valvaza.tgp.guide.business.entrance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.guideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'guideIv'", ImageView.class);
    target.guideNextTv = Utils.findRequiredViewAsType(source, R.id.guide_next_tv, "field 'guideNextTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // target is nulled below, so a second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideIv = null;
    target.guideNextTv = null;
  }
}
