/*
 * Binds UnNetWorkActivity's back icon, title text and retry text to its fields, and sends clicks
 * on the back icon and the retry text to its onViewClicked. The constructor looks up each view by
 * id under the given root and fails, naming the field, if a view is missing or has the wrong type.
 * unbind clears the fields and detaches the listeners, and it may run only once.
 */
package com.valvaza.tgp.guide.business.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class UnNetWorkActivity_ViewBinding implements Unbinder {
  private UnNetWorkActivity target;

  /**
   * These views are kept so unbind can still detach their listeners after it has nulled the
   * target's fields.
   */
  private View view_headview_back_iv;

  private View view_unnetwork_retry_tv;

  @UiThread
  public UnNetWorkActivity_ViewBinding(UnNetWorkActivity target) {
    // The window's decor view is the root here, so this form only finds the views after the
    // activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnNetWorkActivity_ViewBinding(final UnNetWorkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.headview_back_iv, "field 'headviewBackIv' and method 'onViewClicked'");
    target.headviewBackIv = Utils.castView(view, R.id.headview_back_iv, "field 'headviewBackIv'", ImageView.class);
    view_headview_back_iv = view;
    // Both views call the same onViewClicked, which must tell them apart by the view it is passed.
    // The debouncing listener drops further clicks until the main thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headviewTitleTv = Utils.findRequiredViewAsType(source, R.id.headview_title_tv, "field 'headviewTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unnetwork_retry_tv, "field 'unnetworkRetryTv' and method 'onViewClicked'");
    target.unnetworkRetryTv = Utils.castView(view, R.id.unnetwork_retry_tv, "field 'unnetworkRetryTv'", TextView.class);
    view_unnetwork_retry_tv = view;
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
    UnNetWorkActivity target = this.target;
    // A second call to unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headviewBackIv = null;
    target.headviewTitleTv = null;
    target.unnetworkRetryTv = null;

    // The listeners are removed so these views stop calling into the released activity.
    view_headview_back_iv.setOnClickListener(null);
    view_headview_back_iv = null;
    view_unnetwork_retry_tv.setOnClickListener(null);
    view_unnetwork_retry_tv = null;
  }
}
