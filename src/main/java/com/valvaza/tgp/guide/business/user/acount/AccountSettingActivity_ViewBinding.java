/*
 * Binds the account-settings screen. A back arrow and a password row both call
 * onViewClicked(View), while the title and phone TextViews only display text. A missing id or a
 * view of the wrong class throws while binding. unbind nulls the four fields, detaches the two
 * listeners and may run only once.
 */
package com.valvaza.tgp.guide.business.user.acount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

/**
 * Binds the views and click handlers of AccountSettingActivity by id (butterknife 8.8.1 style), and clears them in unbind.
 */
public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  private View headviewBackView;
  private View accountSettingPwdFlView;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // The field is named headviewBack but the id is R.id.headview_back_iv. Both names must stay in
    // step with the layout and with unbind.
    view = Utils.findRequiredView(source, R.id.headview_back_iv, "field 'headviewBack' and method 'onViewClicked'");
    target.headviewBack = Utils.castView(view, R.id.headview_back_iv, "field 'headviewBack'", ImageView.class);
    headviewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, which must branch on the id of the view it is
        // passed.
        target.onViewClicked(p0);
      }
    });
    target.headviewTitle = Utils.findRequiredViewAsType(source, R.id.headview_title_tv, "field 'headviewTitle'", TextView.class);
    // This TextView only displays text and gets no listener, so the binding stores no view for it.
    target.accountSettingPhoneTv = Utils.findRequiredViewAsType(source, R.id.account_setting_phone_tv, "field 'accountSettingPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_setting_pwd_fl, "field 'accountSettingPwdFl' and method 'onViewClicked'");
    target.accountSettingPwdFl = Utils.castView(view, R.id.account_setting_pwd_fl, "field 'accountSettingPwdFl'", FrameLayout.class);
    accountSettingPwdFlView = view;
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
    AccountSettingActivity target = this.target;
    // A second unbind is rejected here, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headviewBack = null;
    target.headviewTitle = null;
    target.accountSettingPhoneTv = null;
    target.accountSettingPwdFl = null;

    headviewBackView.setOnClickListener(null);
    headviewBackView = null;
    // Detaching the listener releases the activity reference it captured; then the binding drops
    // the view.
    accountSettingPwdFlView.setOnClickListener(null);
    accountSettingPwdFlView = null;
  }
}
