/*
 * Binds WebViewActivity's views from a root view into its fields using ButterKnife helpers, and
 * wires the back button, share icon and error-refresh text to the activity's one onViewClicked
 * method. The constructor must run after the layout is set, because each lookup fails when its id
 * is absent. unbind undoes this once: it clears the activity's fields and detaches the three click
 * listeners.
 */
package com.valvaza.tgp.guide.business.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept only so that unbind can remove its click listener; the next two fields do the same for
   * the share icon and the refresh text.
   */
  private View viewMyWebViewBack;

  private View viewWebViewShareIv;

  private View viewWebviewErrorRefreshTv;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content layout
   * can be found.
   */
  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.my_webView_back, "field 'myWebViewBack' and method 'onViewClicked'");
    target.myWebViewBack = Utils.castView(view, R.id.my_webView_back, "field 'myWebViewBack'", ImageView.class);
    viewMyWebViewBack = view;
    // DebouncingOnClickListener ignores further taps until it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myWebViewTitle = Utils.findRequiredViewAsType(source, R.id.my_webView_title, "field 'myWebViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.webView_share_iv, "field 'webViewShareIv' and method 'onViewClicked'");
    target.webViewShareIv = Utils.castView(view, R.id.webView_share_iv, "field 'webViewShareIv'", ImageView.class);
    viewWebViewShareIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.webview_error_refresh_tv, "field 'webviewErrorRefreshTv' and method 'onViewClicked'");
    target.webviewErrorRefreshTv = Utils.castView(view, R.id.webview_error_refresh_tv, "field 'webviewErrorRefreshTv'", TextView.class);
    viewWebviewErrorRefreshTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'webView'", WebView.class);
    target.webviewProgressbar = Utils.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'webviewProgressbar'", ProgressBar.class);
    // errorView is declared as a plain View, so no type check is made.
    target.errorView = Utils.findRequiredView(source, R.id.webview_error, "field 'errorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // target is cleared before anything else, so a second call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebViewBack = null;
    target.myWebViewTitle = null;
    target.webViewShareIv = null;
    target.webviewErrorRefreshTv = null;
    target.webView = null;
    target.webviewProgressbar = null;
    target.errorView = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    viewMyWebViewBack.setOnClickListener(null);
    viewMyWebViewBack = null;
    viewWebViewShareIv.setOnClickListener(null);
    viewWebViewShareIv = null;
    viewWebviewErrorRefreshTv.setOnClickListener(null);
    viewWebviewErrorRefreshTv = null;
  }
}
