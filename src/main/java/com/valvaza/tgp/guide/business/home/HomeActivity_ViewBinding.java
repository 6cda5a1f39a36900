/*
 * Binds the home activity's views to its fields and sends clicks on six bottom tab containers to
 * the activity's onViewClicked. Construction finds each view by id under a root view and casts it
 * to the field's type. The six clickable containers are also kept here so their listeners can be
 * removed later. The constructor must run on the UI thread after the layout exists, because a
 * missing id or a wrong view type throws. unbind must run at most once: it nulls the activity's
 * fields, detaches each listener, and throws if the bindings were already cleared.
 */
package com.valvaza.tgp.guide.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.viewlib.tablayout.MsgView;
import com.valvaza.tgp.guide.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null is the marker unbind checks to reject a second
   * call.
   */
  private HomeActivity target;

  /**
   * The clickable tab roots are kept here, apart from the activity's fields, so unbind can still
   * reach them to remove their listeners.
   */
  private View homeBtabHpLlView;

  private View homeBtabMsgRlView;

  private View homeBtabDiscoveryLlView;

  private View homeBtabOrderRlView;

  private View homeBtabMineLlView;

  private View homeBtabJourneyLlView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the window's top view, so lookups only succeed once the activity has set
    // its content view; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // The quoted text only labels the field in the exception thrown when the id is missing or the
    // view has the wrong type.
    target.mainContainerLl = Utils.findRequiredViewAsType(source, R.id.main_container_ll, "field 'mainContainerLl'", LinearLayout.class);
    target.homeBtabHpIv = Utils.findRequiredViewAsType(source, R.id.home_btab_hp_iv, "field 'homeBtabHpIv'", ImageView.class);
    target.homeBtabHpTv = Utils.findRequiredViewAsType(source, R.id.home_btab_hp_tv, "field 'homeBtabHpTv'", TextView.class);
    // The view is found once and then used twice: cast into the typed field, and given the click
    // handler. That is why it goes through the shared local 'view' instead of
    // findRequiredViewAsType.
    View view = Utils.findRequiredView(source, R.id.home_btab_hp_ll, "field 'homeBtabHpLl' and method 'onViewClicked'");
    target.homeBtabHpLl = Utils.castView(view, R.id.home_btab_hp_ll, "field 'homeBtabHpLl'", LinearLayout.class);
    homeBtabHpLlView = view;
    // All six tabs share one handler on the activity, which must tell them apart by the clicked
    // view (for example by its id). The debouncing listener keeps a fast repeat tap from invoking
    // it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeBtabMsgIv = Utils.findRequiredViewAsType(source, R.id.home_btab_msg_iv, "field 'homeBtabMsgIv'", ImageView.class);
    target.homeBtabMsgTv = Utils.findRequiredViewAsType(source, R.id.home_btab_msg_tv, "field 'homeBtabMsgTv'", TextView.class);
    // The badge views for messages and orders are bound for display only and get no click
    // listener.
    target.homeBtabMsgNumMsg = Utils.findRequiredViewAsType(source, R.id.home_btab_msg_num_msg, "field 'homeBtabMsgNumMsg'", MsgView.class);
    // The message and order tabs are RelativeLayouts, unlike the other tabs, so their casts use
    // that type. A layout change to another container type would make castView throw.
    view = Utils.findRequiredView(source, R.id.home_btab_msg_rl, "field 'homeBtabMsgRl' and method 'onViewClicked'");
    target.homeBtabMsgRl = Utils.castView(view, R.id.home_btab_msg_rl, "field 'homeBtabMsgRl'", RelativeLayout.class);
    homeBtabMsgRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeBtabDiscoveryIv = Utils.findRequiredViewAsType(source, R.id.home_btab_discovery_iv, "field 'homeBtabDiscoveryIv'", ImageView.class);
    target.homeBtabDiscoveryTv = Utils.findRequiredViewAsType(source, R.id.home_btab_discovery_tv, "field 'homeBtabDiscoveryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_btab_discovery_ll, "field 'homeBtabDiscoveryLl' and method 'onViewClicked'");
    target.homeBtabDiscoveryLl = Utils.castView(view, R.id.home_btab_discovery_ll, "field 'homeBtabDiscoveryLl'", LinearLayout.class);
    homeBtabDiscoveryLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeBtabOrderIv = Utils.findRequiredViewAsType(source, R.id.home_btab_order_iv, "field 'homeBtabOrderIv'", ImageView.class);
    target.homeBtabOrderTv = Utils.findRequiredViewAsType(source, R.id.home_btab_order_tv, "field 'homeBtabOrderTv'", TextView.class);
    target.homeBtabOrderNumMsg = Utils.findRequiredViewAsType(source, R.id.home_btab_order_num_msg, "field 'homeBtabOrderNumMsg'", MsgView.class);
    view = Utils.findRequiredView(source, R.id.home_btab_order_rl, "field 'homeBtabOrderRl' and method 'onViewClicked'");
    target.homeBtabOrderRl = Utils.castView(view, R.id.home_btab_order_rl, "field 'homeBtabOrderRl'", RelativeLayout.class);
    homeBtabOrderRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeBtabMineIv = Utils.findRequiredViewAsType(source, R.id.home_btab_mine_iv, "field 'homeBtabMineIv'", ImageView.class);
    target.homeBtabMineTv = Utils.findRequiredViewAsType(source, R.id.home_btab_mine_tv, "field 'homeBtabMineTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_btab_mine_ll, "field 'homeBtabMineLl' and method 'onViewClicked'");
    target.homeBtabMineLl = Utils.castView(view, R.id.home_btab_mine_ll, "field 'homeBtabMineLl'", LinearLayout.class);
    homeBtabMineLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeBtabJourneyIv = Utils.findRequiredViewAsType(source, R.id.home_btab_journey_iv, "field 'homeBtabJourneyIv'", ImageView.class);
    target.homeBtabJourneyTv = Utils.findRequiredViewAsType(source, R.id.home_btab_journey_tv, "field 'homeBtabJourneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_btab_journey_ll, "field 'homeBtabJourneyLl' and method 'onViewClicked'");
    target.homeBtabJourneyLl = Utils.castView(view, R.id.home_btab_journey_ll, "field 'homeBtabJourneyLl'", LinearLayout.class);
    homeBtabJourneyLlView = view;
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
    // The target is copied into a local first, so the fields can still be cleared after the
    // instance field is nulled.
    HomeActivity target = this.target;
    // A second unbind fails loudly here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes any later unbind hit the guard above.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. Code that reads
    // these fields after unbind gets null.
    target.mainContainerLl = null;
    target.homeBtabHpIv = null;
    target.homeBtabHpTv = null;
    target.homeBtabHpLl = null;
    target.homeBtabMsgIv = null;
    target.homeBtabMsgTv = null;
    target.homeBtabMsgNumMsg = null;
    target.homeBtabMsgRl = null;
    target.homeBtabDiscoveryIv = null;
    target.homeBtabDiscoveryTv = null;
    target.homeBtabDiscoveryLl = null;
    target.homeBtabOrderIv = null;
    target.homeBtabOrderTv = null;
    target.homeBtabOrderNumMsg = null;
    target.homeBtabOrderRl = null;
    target.homeBtabMineIv = null;
    target.homeBtabMineTv = null;
    target.homeBtabMineLl = null;
    target.homeBtabJourneyIv = null;
    target.homeBtabJourneyTv = null;
    target.homeBtabJourneyLl = null;

    // Each anonymous listener holds the activity. Removing it keeps a view from keeping the
    // activity reachable, and stops a late click from reaching an unbound activity.
    homeBtabHpLlView.setOnClickListener(null);
    homeBtabHpLlView = null;
    homeBtabMsgRlView.setOnClickListener(null);
    homeBtabMsgRlView = null;
    homeBtabDiscoveryLlView.setOnClickListener(null);
    homeBtabDiscoveryLlView = null;
    homeBtabOrderRlView.setOnClickListener(null);
    homeBtabOrderRlView = null;
    homeBtabMineLlView.setOnClickListener(null);
    homeBtabMineLlView = null;
    homeBtabJourneyLlView.setOnClickListener(null);
    homeBtabJourneyLlView = null;
  }
}
