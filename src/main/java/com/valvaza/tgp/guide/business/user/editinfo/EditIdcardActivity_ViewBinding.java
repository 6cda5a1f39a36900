/*
 * Butter Knife view binding for the ID card screen. It looks up the back icon, title, right title
 * text and ID input under a root view and assigns them to the activity. Clicks on the back icon
 * and the right title text go to onViewClicked through debouncing listeners. unbind releases the
 * fields and listeners and throws if called a second time.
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

public class EditIdcardActivity_ViewBinding implements Unbinder {
  private EditIdcardActivity target;

  /**
   * Stored so unbind can detach the back icon's click listener.
   */
  private View view2131691272;

  private View view2131691274;

  @UiThread
  public EditIdcardActivity_ViewBinding(EditIdcardActivity target) {
    // The decor view is the lookup root, so setContentView must run before binding, which onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditIdcardActivity_ViewBinding(final EditIdcardActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the layout lacks the id; the quoted text names the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.headview_back_iv, "field 'headviewBackIv' and method 'onViewClicked'");
    target.headviewBackIv = Utils.castView(view, R.id.headview_back_iv, "field 'headviewBackIv'", ImageView.class);
    view2131691272 = view;
    // The debouncing wrapper ignores repeated quick taps, which stops duplicate submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.headviewTitleTv = Utils.findRequiredViewAsType(source, R.id.headview_title_tv, "field 'headviewTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headview_title_right_tv, "field 'headviewTitleRightTv' and method 'onViewClicked'");
    target.headviewTitleRightTv = Utils.castView(view, R.id.headview_title_right_tv, "field 'headviewTitleRightTv'", TextView.class);
    view2131691274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editEtIdcard = Utils.findRequiredViewAsType(source, R.id.edit_et_idcard, "field 'editEtIdcard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditIdcardActivity target = this.target;
    // Clearing target first makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headviewBackIv = null;
    target.headviewTitleTv = null;
    target.headviewTitleRightTv = null;
    target.editEtIdcard = null;

    // Detaching the listeners drops their hold on the activity.
    view2131691272.setOnClickListener(null);
    view2131691272 = null;
    view2131691274.setOnClickListener(null);
    view2131691274 = null;
  }
}
