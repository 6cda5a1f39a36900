/*
 * Connects the edit-introduction screen's views to the activity's fields and routes its clicks.
 * Either constructor finds each view by id in the source view and stores it on the activity. The
 * back image and the submit text view each get a click listener that calls the activity's
 * onViewClicked with the clicked view. The constructor must run before the activity reads those
 * fields. unbind reverses the work once: it nulls the fields and detaches both listeners.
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

public class EditIntroductionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private EditIntroductionActivity target;

  /**
   * Kept so unbind can detach the back button's listener after the activity's own field has been
   * cleared.
   */
  private View headviewBackView;

  private View selfIntroSubmmitBtnView;

  @UiThread
  public EditIntroductionActivity_ViewBinding(EditIntroductionActivity target) {
    // The one-argument form searches the activity's whole window, so every id below must exist
    // somewhere in its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditIntroductionActivity_ViewBinding(final EditIntroductionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted description goes into that
    // error so the missing field or method can be named.
    view = Utils.findRequiredView(source, R.id.headview_back_iv, "field 'headviewBackIv' and method 'onViewClicked'");
    target.headviewBackIv = Utils.castView(view, R.id.headview_back_iv, "field 'headviewBackIv'", ImageView.class);
    headviewBackView = view;
    // The debouncing listener ignores a rapid repeat tap, so one press reaches onViewClicked once;
    // both clickable views share that handler and pass themselves in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headviewTitleTv = Utils.findRequiredViewAsType(source, R.id.headview_title_tv, "field 'headviewTitleTv'", TextView.class);
    target.headviewTitleRightTv = Utils.findRequiredViewAsType(source, R.id.headview_title_right_tv, "field 'headviewTitleRightTv'", TextView.class);
    target.selfIntroEtInput = Utils.findRequiredViewAsType(source, R.id.self_intro_et_input, "field 'selfIntroEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.self_intro_submmit_btn, "field 'selfIntroSubmmitBtn' and method 'onViewClicked'");
    target.selfIntroSubmmitBtn = Utils.castView(view, R.id.self_intro_submmit_btn, "field 'selfIntroSubmmitBtn'", TextView.class);
    selfIntroSubmmitBtnView = view;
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
    EditIntroductionActivity target = this.target;
    // A second unbind fails loudly instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headviewBackIv = null;
    target.headviewTitleTv = null;
    target.headviewTitleRightTv = null;
    target.selfIntroEtInput = null;
    target.selfIntroSubmmitBtn = null;

    // The listeners are detached so the views stop holding callbacks that reach the released
    // activity.
    headviewBackView.setOnClickListener(null);
    headviewBackView = null;
    selfIntroSubmmitBtnView.setOnClickListener(null);
    selfIntroSubmmitBtnView = null;
  }
}
