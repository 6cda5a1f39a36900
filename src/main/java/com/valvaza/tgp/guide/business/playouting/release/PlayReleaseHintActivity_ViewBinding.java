/*
 * Connects PlayReleaseHintActivity's annotated fields and click method to its layout. The
 * constructor finds each required view by id, casts it and stores it on the activity. It gives the
 * back and submit views debouncing listeners that call onViewClicked. The activity and both
 * clickable views are kept so that unbind can null the fields and detach the listeners.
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

public class PlayReleaseHintActivity_ViewBinding implements Unbinder {
  private PlayReleaseHintActivity target;

  private View view2131690134;

  private View view2131689832;

  @UiThread
  public PlayReleaseHintActivity_ViewBinding(PlayReleaseHintActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayReleaseHintActivity_ViewBinding(final PlayReleaseHintActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.outting_iv_back, "field 'outtingIvBack' and method 'onViewClicked'");
    target.outtingIvBack = Utils.castView(view, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
    view2131690134 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on submit
    // calls onViewClicked once.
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
    target.rtPlayReleaseKindmind = Utils.findRequiredViewAsType(source, R.id.rt_play_release_kindmind, "field 'rtPlayReleaseKindmind'", EditText.class);
    target.playTitleNum = Utils.findRequiredViewAsType(source, R.id.play_title_num, "field 'playTitleNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayReleaseHintActivity target = this.target;
    // Clearing target first makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outtingIvBack = null;
    target.feedbackSubmitTv = null;
    target.rtPlayReleaseKindmind = null;
    target.playTitleNum = null;

    // The listeners are removed so these views stop referring to the activity.
    view2131690134.setOnClickListener(null);
    view2131690134 = null;
    view2131689832.setOnClickListener(null);
    view2131689832 = null;
  }
}
