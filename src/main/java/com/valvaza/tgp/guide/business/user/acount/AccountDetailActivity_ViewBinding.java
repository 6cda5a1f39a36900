/*
 * Binds the account-detail screen's back arrow and title into the activity, and sends taps on the
 * back arrow to the activity's no-argument onViewClicked(). unbind clears both fields and the
 * listener, and throws if it is called a second time.
 */
package com.valvaza.tgp.guide.business.user.acount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

/**
 * Binds the views and click handlers of AccountDetailActivity by id (butterknife 8.8.1 style), and clears them in unbind.
 */
public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  private View headviewBackIvView;

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    // The decor view is the search root, so this must run after the activity has set its content
    // view, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.headview_back_iv, "field 'headviewBackIv' and method 'onViewClicked'");
    target.headviewBackIv = Utils.castView(view, R.id.headview_back_iv, "field 'headviewBackIv'", ImageView.class);
    headviewBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other screens, this handler does not receive the tapped view, so it cannot
        // tell views apart and fits only a single clickable view.
        target.onViewClicked();
      }
    });
    target.headviewTitleTv = Utils.findRequiredViewAsType(source, R.id.headview_title_tv, "field 'headviewTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailActivity target = this.target;
    // A second unbind throws here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields releases the views; the activity must not read them after this.
    target.headviewBackIv = null;
    target.headviewTitleTv = null;

    headviewBackIvView.setOnClickListener(null);
    headviewBackIvView = null;
  }
}
