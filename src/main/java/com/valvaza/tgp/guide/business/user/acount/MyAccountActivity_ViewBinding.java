/*
 * Binds the activity's annotated view fields and its click handler to views found under a source
 * view, and releases them again. The constructor looks up each required id and casts it to the
 * field's type; for the five clickable views it also stores the view and sets a debouncing
 * listener that forwards to onViewClicked. unbind nulls the activity's fields, clears its own
 * target and removes those listeners.
 */
package com.valvaza.tgp.guide.business.user.acount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.CircleImageView;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  /**
   * These clickable views are kept here only so that unbind can remove their listeners.
   */
  private View accountBackIvView;
  private View accountDetailTvView;
  private View accountBindzfbLlView;
  private View accountCancelBindTvView;
  private View myaccountRealizeTvView;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set for the
    // ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.account_back_iv, "field 'accountBackIv' and method 'onViewClicked'");
    target.accountBackIv = Utils.castView(view, R.id.account_back_iv, "field 'accountBackIv'", ImageView.class);
    accountBackIvView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_detail_tv, "field 'accountDetailTv' and method 'onViewClicked'");
    target.accountDetailTv = Utils.castView(view, R.id.account_detail_tv, "field 'accountDetailTv'", TextView.class);
    accountDetailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no view reference is kept
    // for them.
    target.accountBalanceTv = Utils.findRequiredViewAsType(source, R.id.account_balance_tv, "field 'accountBalanceTv'", TextView.class);
    target.accountRealizeTv = Utils.findRequiredViewAsType(source, R.id.account_realize_tv, "field 'accountRealizeTv'", TextView.class);
    target.accountAvatarCiv = Utils.findRequiredViewAsType(source, R.id.account_avatar_civ, "field 'accountAvatarCiv'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.account_bindzfb_ll, "field 'accountBindzfbLl' and method 'onViewClicked'");
    target.accountBindzfbLl = Utils.castView(view, R.id.account_bindzfb_ll, "field 'accountBindzfbLl'", LinearLayout.class);
    accountBindzfbLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.accountHasbindTv = Utils.findRequiredViewAsType(source, R.id.account_hasbind_tv, "field 'accountHasbindTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_cancel_bind_tv, "field 'accountCancelBindTv' and method 'onViewClicked'");
    target.accountCancelBindTv = Utils.castView(view, R.id.account_cancel_bind_tv, "field 'accountCancelBindTv'", TextView.class);
    accountCancelBindTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field acountHasbindZfbLl is bound to the id acount_hasbind_zfb_rl.
    target.acountHasbindZfbLl = Utils.findRequiredViewAsType(source, R.id.acount_hasbind_zfb_rl, "field 'acountHasbindZfbLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.myaccount_realize_tv, "field 'myaccountRealizeTv' and method 'onViewClicked'");
    target.myaccountRealizeTv = Utils.castView(view, R.id.myaccount_realize_tv, "field 'myaccountRealizeTv'", TextView.class);
    myaccountRealizeTvView = view;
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
    MyAccountActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountBackIv = null;
    target.accountDetailTv = null;
    target.accountBalanceTv = null;
    target.accountRealizeTv = null;
    target.accountAvatarCiv = null;
    target.accountBindzfbLl = null;
    target.accountHasbindTv = null;
    target.accountCancelBindTv = null;
    target.acountHasbindZfbLl = null;
    target.myaccountRealizeTv = null;

    // Removing the listeners ends the views' references to the activity through the forwarding
    // callbacks.
    accountBackIvView.setOnClickListener(null);
    accountBackIvView = null;
    accountDetailTvView.setOnClickListener(null);
    accountDetailTvView = null;
    accountBindzfbLlView.setOnClickListener(null);
    accountBindzfbLlView = null;
    accountCancelBindTvView.setOnClickListener(null);
    accountCancelBindTvView = null;
    myaccountRealizeTvView.setOnClickListener(null);
    myaccountRealizeTvView = null;
  }
}
