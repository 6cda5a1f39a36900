/*
 * Ties FindPwActivity's eight view fields to the layout and forwards clicks from the five
 * interactive views to one onViewClicked handler, which tells them apart by the view it receives.
 * The three EditTexts are stored but get no listeners. Each clickable view is also kept privately
 * so that unbind can strip its listener. unbind nulls every activity field as well, so the
 * activity must not touch them afterwards. A second unbind throws.
 */
package com.valvaza.tgp.guide.business.entrance;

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

/**
 * Binds FindPwActivity's fields and sends clicks on its five buttons to onViewClicked.
 */
public class FindPwActivity_ViewBinding implements Unbinder {
  private FindPwActivity target;

  /**
   * Kept only so unbind can remove its click listener; the activity holds its own typed reference.
   */
  private View view_findpw_back_iv;

  private View view_findpw_password_visible_iv;

  private View view_findpw_phone_cancel_iv;

  private View view_findpw_verifycode_tv;

  private View view_findpw_submmit_tv;

  @UiThread
  public FindPwActivity_ViewBinding(FindPwActivity target) {
    // Binding starts from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwActivity_ViewBinding(final FindPwActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the member and the method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.findpw_back_iv, "field 'registBackIv' and method 'onViewClicked'");
    target.registBackIv = Utils.castView(view, R.id.findpw_back_iv, "field 'registBackIv'", ImageView.class);
    view_findpw_back_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password field is bound without a listener; only its reference is stored.
    target.registSetPasswordEt = Utils.findRequiredViewAsType(source, R.id.findpw_set_password_et, "field 'registSetPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.findpw_password_visible_iv, "field 'registPasswordVisibleIv' and method 'onViewClicked'");
    // A clickable view that is also a field is looked up once, cast to its type and then given a
    // listener, so the cast fails if the layout uses a different view type.
    target.registPasswordVisibleIv = Utils.castView(view, R.id.findpw_password_visible_iv, "field 'registPasswordVisibleIv'", ImageView.class);
    view_findpw_password_visible_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone input is stored for reading only.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.findpw_phone_et, "field 'mPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.findpw_phone_cancel_iv, "field 'mPhoneCancelIv' and method 'onViewClicked'");
    target.mPhoneCancelIv = Utils.castView(view, R.id.findpw_phone_cancel_iv, "field 'mPhoneCancelIv'", ImageView.class);
    view_findpw_phone_cancel_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The verification-code input, like the other EditTexts, gets no click handler.
    target.registVerifycodEt = Utils.findRequiredViewAsType(source, R.id.findpw_verifycod_et, "field 'registVerifycodEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.findpw_verifycode_tv, "field 'mVerifycodeTv' and method 'onViewClicked'");
    // The code button is a TextView, not a Button, so castView checks against TextView.
    target.mVerifycodeTv = Utils.castView(view, R.id.findpw_verifycode_tv, "field 'mVerifycodeTv'", TextView.class);
    view_findpw_verifycode_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view is the last binding; every click handler above calls the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.findpw_submmit_tv, "field 'mSubmmitTv' and method 'onViewClicked'");
    target.mSubmmitTv = Utils.castView(view, R.id.findpw_submmit_tv, "field 'mSubmmitTv'", TextView.class);
    view_findpw_submmit_tv = view;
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
    FindPwActivity target = this.target;
    // Reading target into a local and clearing the field first makes a second unbind fail here
    // rather than partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity is null, so code running after unbind must not
    // use them.
    target.registBackIv = null;
    target.registSetPasswordEt = null;
    target.registPasswordVisibleIv = null;
    target.mPhoneEt = null;
    target.mPhoneCancelIv = null;
    target.registVerifycodEt = null;
    target.mVerifycodeTv = null;
    target.mSubmmitTv = null;

    // Each stored view loses its listener before its reference is dropped, so the views no longer
    // keep the activity reachable.
    view_findpw_back_iv.setOnClickListener(null);
    view_findpw_back_iv = null;
    view_findpw_password_visible_iv.setOnClickListener(null);
    view_findpw_password_visible_iv = null;
    view_findpw_phone_cancel_iv.setOnClickListener(null);
    view_findpw_phone_cancel_iv = null;
    view_findpw_verifycode_tv.setOnClickListener(null);
    view_findpw_verifycode_tv = null;
    view_findpw_submmit_tv.setOnClickListener(null);
    view_findpw_submmit_tv = null;
  }
}
