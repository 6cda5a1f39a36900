/*
 * Connects AccountDetailActivity1's annotated fields and its back-arrow click to views in the
 * layout. The constructor looks up each required view by id and assigns it to the activity. unbind
 * later reverses this by clearing those fields and detaching the click listener.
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

public class AccountDetailActivity1_ViewBinding implements Unbinder {
  private AccountDetailActivity1 target;

  private View headviewBackView;

  @UiThread
  public AccountDetailActivity1_ViewBinding(AccountDetailActivity1 target) {
    // With no root given, views are searched from the activity window's decor view, so
    // setContentView must already have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailActivity1_ViewBinding(final AccountDetailActivity1 target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup fail with the quoted field name in its message. The
    // back-arrow view is kept in a field because unbind needs it to remove the click listener.
    view = Utils.findRequiredView(source, R.id.headview_back_iv, "field 'headviewBackIv' and method 'onViewClicked'");
    target.headviewBackIv = Utils.castView(view, R.id.headview_back_iv, "field 'headviewBackIv'", ImageView.class);
    headviewBackView = view;
    // The debouncing listener forwards the tap to the activity's onViewClicked, which closes the
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headviewTitleTv = Utils.findRequiredViewAsType(source, R.id.headview_title_tv, "field 'headviewTitleTv'", TextView.class);
    target.withdrawArrivaltimeyTv = Utils.findRequiredViewAsType(source, R.id.withdraw_arrivaltimey_tv, "field 'withdrawArrivaltimeyTv'", TextView.class);
    target.withdrawArrivaltimeyFl = Utils.findRequiredViewAsType(source, R.id.withdraw_arrivaltimey_fl, "field 'withdrawArrivaltimeyFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailActivity1 target = this.target;
    // Clearing target marks the binding as released, so a second call to unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headviewBackIv = null;
    target.headviewTitleTv = null;
    target.withdrawArrivaltimeyTv = null;
    target.withdrawArrivaltimeyFl = null;

    headviewBackView.setOnClickListener(null);
    headviewBackView = null;
  }
}
