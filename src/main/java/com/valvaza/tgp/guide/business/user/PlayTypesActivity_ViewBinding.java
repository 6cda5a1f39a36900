/*
 * Binds PlayTypesActivity's fields to views found in its content, sends the back icon's clicks to
 * onViewClicked, and undoes all of this in unbind.
 */
package com.valvaza.tgp.guide.business.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class PlayTypesActivity_ViewBinding implements Unbinder {
  private PlayTypesActivity target;

  /**
   * Kept so unbind can remove the click listener set here.
   */
  private View view2131689817;

  @UiThread
  public PlayTypesActivity_ViewBinding(PlayTypesActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayTypesActivity_ViewBinding(final PlayTypesActivity target, View source) {
    this.target = target;

    View view;
    target.playTypesRl = Utils.findRequiredViewAsType(source, R.id.play_types_rl, "field 'playTypesRl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.feedback_back_iv, "field 'feedbackBackIv' and method 'onViewClicked'");
    target.feedbackBackIv = Utils.castView(view, R.id.feedback_back_iv, "field 'feedbackBackIv'", ImageView.class);
    view2131689817 = view;
    // DebouncingOnClickListener passes clicks on to onViewClicked while filtering out repeated
    // rapid clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayTypesActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the bound views.
    target.playTypesRl = null;
    target.feedbackBackIv = null;

    view2131689817.setOnClickListener(null);
    view2131689817 = null;
  }
}
