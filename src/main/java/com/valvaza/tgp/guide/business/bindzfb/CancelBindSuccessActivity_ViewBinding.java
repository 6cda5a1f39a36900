/*
 * Connects a CancelBindSuccessActivity to its layout. The constructor finds the OK button, the
 * header back image and the header title, stores the image and the title on the activity, and
 * sends clicks on both clickable views to the activity's onViewClicked. The clicked views are kept
 * in fields so that unbind can detach their listeners and drop every reference when the screen is
 * torn down. unbind works only once.
 */
package com.valvaza.tgp.guide.business.bindzfb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class CancelBindSuccessActivity_ViewBinding implements Unbinder {
  private CancelBindSuccessActivity target;

  private View view_cancel_bind_success_btn_ok;

  private View view_headview_back_iv;

  @UiThread
  public CancelBindSuccessActivity_ViewBinding(CancelBindSuccessActivity target) {
    // Searches from the window's decor view, so the binding must be created after setContentView
    // has installed the layout, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelBindSuccessActivity_ViewBinding(final CancelBindSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The OK button is wired for clicks only and is not stored on the activity. findRequiredView
    // throws if the id is missing from the layout, and the description string names the member in
    // that error.
    view = Utils.findRequiredView(source, R.id.cancel_bind_success_btn_ok, "method 'onViewClicked'");
    view_cancel_bind_success_btn_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headview_back_iv, "field 'headviewBackIv' and method 'onViewClicked'");
    // The same view is both cast into the activity's field and given a listener, so a layout that
    // uses a view type other than ImageView for this id fails here.
    target.headviewBackIv = Utils.castView(view, R.id.headview_back_iv, "field 'headviewBackIv'", ImageView.class);
    view_headview_back_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headviewTitleTv = Utils.findRequiredViewAsType(source, R.id.headview_title_tv, "field 'headviewTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelBindSuccessActivity target = this.target;
    // A second call fails here with a clear message instead of a NullPointerException on the view
    // fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headviewBackIv = null;
    target.headviewTitleTv = null;

    // Listeners are detached so the clicked views no longer point back through the anonymous
    // listeners to the activity.
    view_cancel_bind_success_btn_ok.setOnClickListener(null);
    view_cancel_bind_success_btn_ok = null;
    view_headview_back_iv.setOnClickListener(null);
    view_headview_back_iv = null;
  }
}
