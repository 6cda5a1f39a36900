/*
 * Connects DiscoveryFragment's @BindView fields and @OnClick method to the inflated layout. The
 * constructor finds each required view in source, casts it and stores it in the fragment's fields.
 * It sets debounced click listeners on the back and search icons that call onViewClicked. unbind
 * reverses this by nulling the fields and detaching the listeners, and it may run only once.
 */
package com.valvaza.tgp.guide.business.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.viewlib.tablayout.CommonTabLayout;
import com.valvaza.tgp.guide.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View discoveryBackIvView;

  private View discoverySearchIvView;

  @UiThread
  public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.discovery_back_iv, "field 'discoveryBackIv' and method 'onViewClicked'");
    target.discoveryBackIv = Utils.castView(view, R.id.discovery_back_iv, "field 'discoveryBackIv'", ImageView.class);
    discoveryBackIvView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, and passes the others to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.discoveryTitleCtb = Utils.findRequiredViewAsType(source, R.id.discovery_title_ctb, "field 'discoveryTitleCtb'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.discovery_search_iv, "field 'discoverySearchIv' and method 'onViewClicked'");
    target.discoverySearchIv = Utils.castView(view, R.id.discovery_search_iv, "field 'discoverySearchIv'", ImageView.class);
    discoverySearchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.discoveryTopVp = Utils.findRequiredViewAsType(source, R.id.discovery_top_vp, "field 'discoveryTopVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    // Clearing target before the work makes a second unbind throw here instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discoveryBackIv = null;
    target.discoveryTitleCtb = null;
    target.discoverySearchIv = null;
    target.discoveryTopVp = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer hold it.
    discoveryBackIvView.setOnClickListener(null);
    discoveryBackIvView = null;
    discoverySearchIvView.setOnClickListener(null);
    discoverySearchIvView = null;
  }
}
