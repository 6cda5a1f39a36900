/*
 * Connects PlayReleaseMeetingPlaceActivity's fields to the views in its layout and sends taps on
 * three of them to its onViewClicked. The constructor looks up each id under the source view,
 * casts the view to the field's type and stores it on the activity. unbind reverses this: it nulls
 * the fields and removes the listeners. The binding holds the activity from construction until
 * unbind, and unbind may run only once.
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

public class PlayReleaseMeetingPlaceActivity_ViewBinding implements Unbinder {
  private PlayReleaseMeetingPlaceActivity target;

  private View outtingIvBackView;
  private View feedbackSubmitTvView;
  private View playReleaseMeetingplaceContentView;

  @UiThread
  public PlayReleaseMeetingPlaceActivity_ViewBinding(PlayReleaseMeetingPlaceActivity target) {
    // With no explicit root, lookups search the activity's whole window through its decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayReleaseMeetingPlaceActivity_ViewBinding(final PlayReleaseMeetingPlaceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.outting_iv_back, "field 'outtingIvBack' and method 'onViewClicked'");
    target.outtingIvBack = Utils.castView(view, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
    // Kept so that unbind can later detach the listener from this same view.
    outtingIvBackView = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, so a quick
    // double tap runs onViewClicked only once.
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
    view = Utils.findRequiredView(source, R.id.play_release_meetingplace_content, "field 'playReleaseMeetingplaceContent' and method 'onViewClicked'");
    target.playReleaseMeetingplaceContent = Utils.castView(view, R.id.play_release_meetingplace_content, "field 'playReleaseMeetingplaceContent'", EditText.class);
    playReleaseMeetingplaceContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener, so only the field is assigned and no View reference is
    // kept for unbind.
    target.playTitleNum = Utils.findRequiredViewAsType(source, R.id.play_title_num, "field 'playTitleNum'", TextView.class);
    target.tvTitleNum123 = Utils.findRequiredViewAsType(source, R.id.tv_title_num_123, "field 'tvTitleNum123'", TextView.class);
    target.reportWordCount = Utils.findRequiredViewAsType(source, R.id.report_word_count, "field 'reportWordCount'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayReleaseMeetingPlaceActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outtingIvBack = null;
    target.feedbackSubmitTv = null;
    target.playReleaseMeetingplaceContent = null;
    target.playTitleNum = null;
    target.tvTitleNum123 = null;
    target.reportWordCount = null;

    // Removing the listeners ends the hold that the anonymous listener classes keep on the
    // activity.
    outtingIvBackView.setOnClickListener(null);
    outtingIvBackView = null;
    feedbackSubmitTvView.setOnClickListener(null);
    feedbackSubmitTvView = null;
    playReleaseMeetingplaceContentView.setOnClickListener(null);
    playReleaseMeetingplaceContentView = null;
  }
}
