/*
 * Connects PlayReleaseLabelActivity to its layout: the constructor finds the playTypesRv list and
 * the feedbackBackIv image and stores them in the activity's fields. It also sends clicks on the
 * image to the activity's onViewClicked. unbind undoes all of this, and afterwards the activity's
 * view fields are null.
 */
package com.valvaza.tgp.guide.business.playouting.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.valvaza.tgp.guide.R;

public class PlayReleaseLabelActivity_ViewBinding implements Unbinder {
  private PlayReleaseLabelActivity target;

  /**
   * Holds the clickable image separately so unbind can still detach its listener after the
   * activity's feedbackBackIv field has been cleared.
   */
  private View view2131297233;

  @UiThread
  public PlayReleaseLabelActivity_ViewBinding(PlayReleaseLabelActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set; if
    // it is not, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayReleaseLabelActivity_ViewBinding(final PlayReleaseLabelActivity target, View source) {
    this.target = target;

    View view;
    target.playTypesRv = Utils.findRequiredViewAsType(source, R.id.play_types_rl, "field 'playTypesRv'", 
        EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.feedback_back_iv, "field 'feedbackBackIv' and method 'onViewClicked'");
    target.feedbackBackIv = Utils.castView(view, R.id.feedback_back_iv, "field 'feedbackBackIv'", ImageView.class);
    view2131297233 = view;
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
    PlayReleaseLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playTypesRv = null;
    target.feedbackBackIv = null;

    view2131297233.setOnClickListener(null);
    view2131297233 = null;
  }
}
