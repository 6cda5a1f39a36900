/*
 * Connects PlayViewDetailActivity's three ButterKnife fields to their views and sends taps on the
 * error refresh text to onViewClicked. unbind undoes all of this. The one-argument constructor
 * uses the window's decor view as the root for the lookups.
 */
package com.valvaza.tgp.guide.business.playouting;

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

    private View webviewErrorRefreshTvView;

    @UiThread
    public PlayViewDetailActivity_ViewBinding(PlayViewDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayViewDetailActivity_ViewBinding(final PlayViewDetailActivity target, View source) {
        this.target = target;

        View view;
        // This is a required lookup: a missing id fails at bind time, and the message names both
        // the field and the method.
        view = Utils.findRequiredView(source, R.id.webview_error_refresh_tv, "field 'webviewErrorRefreshTv' and method 'onViewClicked'");
        target.webviewErrorRefreshTv = Utils.castView(view, R.id.webview_error_refresh_tv, "field 'webviewErrorRefreshTv'", TextView.class);
        // Kept so unbind can remove the click listener later.
        webviewErrorRefreshTvView = view;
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
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webviewErrorRefreshTv = null;
        target.mWebview = null;
        target.mErrorView = null;

        // The listener is removed from the stored view because the activity's field has already
        // been cleared above.
        webviewErrorRefreshTvView.setOnClickListener(null);
        webviewErrorRefreshTvView = null;

    }
}
