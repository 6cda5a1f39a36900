/*
 * Finds the refresh text, WebView and error view under a root view and stores them in the
 * activity's fields. It routes clicks on the refresh text to onViewClicked through a debouncing
 * listener. unbind clears the fields and detaches that listener.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class PlayViewDetailActivity_ViewBinding implements Unbinder {
  private PlayViewDetailActivity target;

  /**
   * The refresh view is kept here because unbind needs it to remove the click listener after the
   * target's fields are nulled.
   */
  private View webviewErrorRefreshTvView;

  @UiThread
  public PlayViewDetailActivity_ViewBinding(PlayViewDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayViewDetailActivity_ViewBinding(final PlayViewDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.webview_error_refresh_tv, "field 'webviewErrorRefreshTv' and method 'onViewClicked'");
    target.webviewErrorRefreshTv = Utils.castView(view, R.id.webview_error_refresh_tv, "field 'webviewErrorRefreshTv'", TextView.class);
    webviewErrorRefreshTvView = view;
    // The debouncing listener drops further clicks until it re-enables itself after the current
    // one, so a fast double tap starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.notes_detail_webview, "field 'mWebview'", WebView.class);
    target.mErrorView = Utils.findRequiredView(source, R.id.notes_detail_error, "field 'mErrorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayViewDetailActivity target = this.target;
    // Unbinding is allowed only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewErrorRefreshTv = null;
    target.mWebview = null;
    target.mErrorView = null;

    webviewErrorRefreshTvView.setOnClickListener(null);
    webviewErrorRefreshTvView = null;
  }
}
