/*
 * Looks up the four views that PlayReleaseTitleActivity uses and assigns them to its fields.
 * Unlike the other two bindings, it sets no click listeners, because the activity registers its
 * own. unbind nulls the fields and throws if it is called a second time.
 */
package com.valvaza.tgp.guide.business.playouting.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class PlayReleaseTitleActivity_ViewBinding implements Unbinder {
  private PlayReleaseTitleActivity target;

  @UiThread
  public PlayReleaseTitleActivity_ViewBinding(PlayReleaseTitleActivity target) {
    // Lookups search the whole window through the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayReleaseTitleActivity_ViewBinding(PlayReleaseTitleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
    target.outtingIvBack = Utils.findRequiredViewAsType(source, R.id.outting_iv_back, "field 'outtingIvBack'", ImageView.class);
    target.feedbackSubmitTv = Utils.findRequiredViewAsType(source, R.id.feedback_submit_tv, "field 'feedbackSubmitTv'", TextView.class);
    target.playReleaseEditview = Utils.findRequiredViewAsType(source, R.id.play_release_editview, "field 'playReleaseEditview'", EditText.class);
    target.playTitleNum = Utils.findRequiredViewAsType(source, R.id.play_title_num, "field 'playTitleNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayReleaseTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outtingIvBack = null;
    target.feedbackSubmitTv = null;
    target.playReleaseEditview = null;
    target.playTitleNum = null;
  }
}
