/*
 * Looks up SearchResultActivity's views by id in a given root, stores them in the activity's
 * fields, and routes clicks on the back, clear and search views to the activity's single
 * onViewClicked. The three clickable views are also kept here so unbind can detach their
 * listeners. unbind then empties the activity's fields, after which this binding cannot be used
 * again.
 */
package com.valvaza.tgp.guide.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.NoInfoView;

/**
 * Binds SearchResultActivity's views to its fields; back, search and clear go to onViewClicked.
 */
public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View searchBackIvView;

  private View searchContentClearIvView;

  private View searchStartIvView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent;
    // castView does the same if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.search_back_iv, "field 'searchBackIv' and method 'onViewClicked'");
    target.searchBackIv = Utils.castView(view, R.id.search_back_iv, "field 'searchBackIv'", ImageView.class);
    searchBackIvView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's posted
    // re-enable has run, so a quick double tap reaches onViewClicked once. onViewClicked must tell
    // the three views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchContentEt = Utils.findRequiredViewAsType(source, R.id.search_content_et, "field 'searchContentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_content_clear_iv, "field 'searchContentClearIv' and method 'onViewClicked'");
    target.searchContentClearIv = Utils.castView(view, R.id.search_content_clear_iv, "field 'searchContentClearIv'", ImageView.class);
    searchContentClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_start_iv, "field 'searchStartIv' and method 'onViewClicked'");
    // The view with id search_start_iv is cast to TextView, not ImageView, so the layout must
    // declare a TextView or subclass there.
    target.searchStartIv = Utils.castView(view, R.id.search_start_iv, "field 'searchStartIv'", TextView.class);
    searchStartIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchResultPtrv = Utils.findRequiredViewAsType(source, R.id.search_result_ptrv, "field 'searchResultPtrv'", PullToRefreshRecyclerView.class);
    target.noinfoview = Utils.findRequiredViewAsType(source, R.id.noinfoview, "field 'noinfoview'", NoInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // target is nulled just below, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBackIv = null;
    target.searchContentEt = null;
    target.searchContentClearIv = null;
    target.searchStartIv = null;
    target.searchResultPtrv = null;
    target.noinfoview = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    searchBackIvView.setOnClickListener(null);
    searchBackIvView = null;
    searchContentClearIvView.setOnClickListener(null);
    searchContentClearIvView = null;
    searchStartIvView.setOnClickListener(null);
    searchStartIvView = null;
  }
}
