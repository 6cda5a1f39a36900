/*
 * Connects SearchActivity's annotated fields to views looked up by id in a given root view, and
 * sends clicks on the back, search, clear-history and clear-text views to its onViewClicked. The
 * one-argument constructor uses the activity window's decor view as that root. References to the
 * four clickable views are kept so that unbind can detach their listeners. unbind also nulls every
 * bound field on the activity and may be called only once.
 */
package com.valvaza.tgp.guide.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.valvaza.tgp.guide.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchBackIvView;
  private View searchStartIvView;
  private View searchHistoryClearTvView;
  private View searchContentClearIvView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, putting the description text
    // in the message, and castView then checks the type. A layout mismatch therefore fails at bind
    // time rather than on first use.
    view = Utils.findRequiredView(source, R.id.search_back_iv, "field 'searchBackIv' and method 'onViewClicked'");
    target.searchBackIv = Utils.castView(view, R.id.search_back_iv, "field 'searchBackIv'", ImageView.class);
    searchBackIvView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // being dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call and are not kept in this
    // object, since unbind has no listener to remove from them.
    target.searchContentEt = Utils.findRequiredViewAsType(source, R.id.search_content_et, "field 'searchContentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_start_iv, "field 'searchStartIv' and method 'onViewClicked'");
    target.searchStartIv = Utils.castView(view, R.id.search_start_iv, "field 'searchStartIv'", TextView.class);
    searchStartIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchHotlabelLl = Utils.findRequiredViewAsType(source, R.id.search_hotlabel_ll, "field 'searchHotlabelLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_history_clear_tv, "field 'searchHistoryClearTv' and method 'onViewClicked'");
    target.searchHistoryClearTv = Utils.castView(view, R.id.search_history_clear_tv, "field 'searchHistoryClearTv'", TextView.class);
    searchHistoryClearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchHistoryLl = Utils.findRequiredViewAsType(source, R.id.search_history_ll, "field 'searchHistoryLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_content_clear_iv, "field 'searchContentClearIv' and method 'onViewClicked'");
    target.searchContentClearIv = Utils.castView(view, R.id.search_content_clear_iv, "field 'searchContentClearIv'", ImageView.class);
    searchContentClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchHotlabelRv = Utils.findRequiredViewAsType(source, R.id.search_hotlabel_rv, "field 'searchHotlabelRv'", EasyRecyclerView.class);
    target.searchHistoryRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'searchHistoryRv'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBackIv = null;
    target.searchContentEt = null;
    target.searchStartIv = null;
    target.searchHotlabelLl = null;
    target.searchHistoryClearTv = null;
    target.searchHistoryLl = null;
    target.searchContentClearIv = null;
    target.searchHotlabelRv = null;
    target.searchHistoryRv = null;

    // Removing each listener drops the view's link back to the activity through the captured
    // target.
    searchBackIvView.setOnClickListener(null);
    searchBackIvView = null;
    searchStartIvView.setOnClickListener(null);
    searchStartIvView = null;
    searchHistoryClearTvView.setOnClickListener(null);
    searchHistoryClearTvView = null;
    searchContentClearIvView.setOnClickListener(null);
    searchContentClearIvView = null;
  }
}
