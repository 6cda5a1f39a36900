/*
 * Connects the name screen's header views and name input to the activity's fields. Either
 * constructor looks each id up in the source view and assigns it to the activity. The back image
 * and the right-hand title text each get a debouncing listener that calls onViewClicked. unbind
 * runs once: it nulls the fields and detaches both listeners.
 */
package com.valvaza.tgp.guide.business.user.editinfo;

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

public class EditNameActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set; unbind nulls it, so a second unbind can be detected.
   */
  private EditNameActivity target;

  /**
   * Kept to detach the back listener after the activity reference is gone.
   */
  private View headviewBackView;

  /**
   * Kept to detach the Save listener the same way.
   */
  private View headviewTitleRightView;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // The one-argument form searches the full window, so the ids must exist in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.headview_back_iv, "field 'headviewBackIv' and method 'onViewClicked'");
    target.headviewBackIv = Utils.castView(view, R.id.headview_back_iv, "field 'headviewBackIv'", ImageView.class);
    headviewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headviewTitleTv = Utils.findRequiredViewAsType(source, R.id.headview_title_tv, "field 'headviewTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headview_title_right_tv, "field 'headviewTitleRightTv' and method 'onViewClicked'");
    target.headviewTitleRightTv = Utils.castView(view, R.id.headview_title_right_tv, "field 'headviewTitleRightTv'", TextView.class);
    headviewTitleRightView = view;
    // Save taps go through the debouncer, so a double tap cannot send two name submissions from
    // one press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name input is assigned last; like the others, a missing id throws and names the field.
    target.editEtName = Utils.findRequiredViewAsType(source, R.id.edit_et_name, "field 'editEtName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameActivity target = this.target;
    // A repeat unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headviewBackIv = null;
    target.headviewTitleTv = null;
    target.headviewTitleRightTv = null;
    target.editEtName = null;

    // Detaching the listeners stops the views from calling into the released activity.
    headviewBackView.setOnClickListener(null);
    headviewBackView = null;
    headviewTitleRightView.setOnClickListener(null);
    headviewTitleRightView = null;
  }
}
