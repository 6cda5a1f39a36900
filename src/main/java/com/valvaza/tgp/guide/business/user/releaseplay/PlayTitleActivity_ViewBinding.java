/*
 * Finds the activity's four views by id under a root view and stores them in its fields, failing
 * if any view is missing or has the wrong type. unbind clears them again. ButterKnife.bind in the
 * activity's onCreate creates this binding.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class PlayTitleActivity_ViewBinding implements Unbinder {
  private PlayTitleActivity target;

  @UiThread
  public PlayTitleActivity_ViewBinding(PlayTitleActivity target) {
    // Without an explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayTitleActivity_ViewBinding(PlayTitleActivity target, View source) {
    this.target = target;

    target.outtingIvBack = Utils.findRequiredViewAsType(source, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
    target.feedbackSubmitTv = Utils.findRequiredViewAsType(source, R.id.feedback_submit_tv, "field 'feedbackSubmitTv'", TextView.class);
    target.playReleaseEditview = Utils.findRequiredViewAsType(source, R.id.play_release_editview, "field 'playReleaseEditview'", EditText.class);
    target.playTitleNum = Utils.findRequiredViewAsType(source, R.id.play_title_num, "field 'playTitleNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayTitleActivity target = this.target;
    // Unbinding is allowed only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outtingIvBack = null;
    target.feedbackSubmitTv = null;
    target.playReleaseEditview = null;
    target.playTitleNum = null;
  }
}
