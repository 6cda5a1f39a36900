/*
 * Binds NotesDetailActivity's views from a root view into the activity's fields. Clicks on the
 * back, share, collect and edit icons and on the error-page refresh text go to onViewClicked. A
 * single debouncing listener instance is shared by all five clickable views, so onViewClicked
 * receives the clicked view and must branch on it. unbind nulls the seven fields and removes the
 * five listeners, and it may be called only once.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

/**
 * Binds NotesDetailActivity's views to its fields; the four top icons and the refresh text go to
 * onViewClicked.
 */
public class NotesDetailActivity_ViewBinding implements Unbinder {
  private NotesDetailActivity target;

  private View notesDetailBackIvView;

  private View notesDetailShareIvView;

  private View notesDetailCollectIvView;

  private View notesDetailEditIvView;

  private View webviewErrorRefreshTvView;

  @UiThread
  public NotesDetailActivity_ViewBinding(NotesDetailActivity target) {
    // The decor view root requires setContentView to have run first, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesDetailActivity_ViewBinding(final NotesDetailActivity target, View source) {
    this.target = target;

    View view;
    // One listener serves five views; its doClick reads target, which is why the constructor
    // parameter is final.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Each required lookup throws IllegalStateException carrying its description if the id is
    // missing, and castView throws the same way on a type mismatch.
    view = Utils.findRequiredView(source, R.id.notes_detail_back_iv, "field 'notesDetailBackIv' and method 'onViewClicked'");
    target.notesDetailBackIv = Utils.castView(view, R.id.notes_detail_back_iv, "field 'notesDetailBackIv'", ImageView.class);
    notesDetailBackIvView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.notes_detail_share_iv, "field 'notesDetailShareIv' and method 'onViewClicked'");
    target.notesDetailShareIv = Utils.castView(view, R.id.notes_detail_share_iv, "field 'notesDetailShareIv'", ImageView.class);
    notesDetailShareIvView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.notes_detail_collect_iv, "field 'notesDetailCollectIv' and method 'onViewClicked'");
    target.notesDetailCollectIv = Utils.castView(view, R.id.notes_detail_collect_iv, "field 'notesDetailCollectIv'", ImageView.class);
    notesDetailCollectIvView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.notes_detail_edit_iv, "field 'notesDetailEditIv' and method 'onViewClicked'");
    target.notesDetailEditIv = Utils.castView(view, R.id.notes_detail_edit_iv, "field 'notesDetailEditIv'", ImageView.class);
    notesDetailEditIvView = view;
    view.setOnClickListener(click);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.notes_detail_webview, "field 'mWebview'", WebView.class);
    // mErrorView is found as a plain View, with no cast and no click handler; of the error views
    // only the refresh text is clickable.
    target.mErrorView = Utils.findRequiredView(source, R.id.notes_detail_error, "field 'mErrorView'");
    view = Utils.findRequiredView(source, R.id.webview_error_refresh_tv, "field 'webviewErrorRefreshTv' and method 'onViewClicked'");
    target.webviewErrorRefreshTv = Utils.castView(view, R.id.webview_error_refresh_tv, "field 'webviewErrorRefreshTv'", TextView.class);
    webviewErrorRefreshTvView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesDetailActivity target = this.target;
    // target is cleared before the fields, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notesDetailBackIv = null;
    target.notesDetailShareIv = null;
    target.notesDetailCollectIv = null;
    target.notesDetailEditIv = null;
    target.mWebview = null;
    target.mErrorView = null;
    target.webviewErrorRefreshTv = null;

    // Removing the listener from each kept view drops the shared listener's reference to the
    // activity.
    notesDetailBackIvView.setOnClickListener(null);
    notesDetailBackIvView = null;
    notesDetailShareIvView.setOnClickListener(null);
    notesDetailShareIvView = null;
    notesDetailCollectIvView.setOnClickListener(null);
    notesDetailCollectIvView = null;
    notesDetailEditIvView.setOnClickListener(null);
    notesDetailEditIvView = null;
    webviewErrorRefreshTvView.setOnClickListener(null);
    webviewErrorRefreshTvView = null;
  }
}
