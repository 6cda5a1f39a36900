/*
 * Binds TagtypesActivity's back icon, submit text and flow layout from a root view into its
 * fields, and routes back and submit clicks to onViewClicked. The two clickable views are also
 * kept here so unbind can remove their listeners after clearing the three activity fields.
 */
package com.valvaza.tgp.guide.business.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.InflateDatesFlowLayout;

/**
 * Binds TagtypesActivity's views to its fields; back and submit go to onViewClicked.
 */
public class TagtypesActivity_ViewBinding implements Unbinder {
  private TagtypesActivity target;

  private View outtingIvBackView;

  private View feedbackSubmitTvView;

  @UiThread
  public TagtypesActivity_ViewBinding(TagtypesActivity target) {
    // The decor view root needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagtypesActivity_ViewBinding(final TagtypesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.outting_iv_back, "field 'outtingIvBack' and method 'onViewClicked'");
    target.outtingIvBack = Utils.castView(view, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
    outtingIvBackView = view;
    // A click that arrives before the previous click's re-enable post has run is dropped, so a
    // double tap on submit calls onViewClicked once.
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
    // The flow layout is found under id idf_play_release and must be an InflateDatesFlowLayout, or
    // IllegalStateException is thrown.
    target.inflateDatesFlowLayout = Utils.findRequiredViewAsType(source, R.id.idf_play_release, "field 'inflateDatesFlowLayout'", InflateDatesFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagtypesActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outtingIvBack = null;
    target.feedbackSubmitTv = null;
    target.inflateDatesFlowLayout = null;

    // Detaching the listeners drops their captured reference to the activity.
    outtingIvBackView.setOnClickListener(null);
    outtingIvBackView = null;
    feedbackSubmitTvView.setOnClickListener(null);
    feedbackSubmitTvView = null;
  }
}
