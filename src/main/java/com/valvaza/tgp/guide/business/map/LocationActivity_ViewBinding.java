/*
 * Binds the location screen's views to the fields of a LocationActivity and sends clicks on four
 * of them to its single onViewClicked method, then undoes both in unbind. The one-argument
 * constructor passes the window's decor view as the search root. The two-argument constructor
 * looks up each id under that root and assigns it to the target's field. The four clickable views
 * are also kept in fields of this binding, so unbind can still detach their listeners after the
 * target's fields are nulled. unbind works once; a second call throws.
 */
package com.valvaza.tgp.guide.business.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.valvaza.tgp.guide.R;

public class LocationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private LocationActivity target;

  /**
   * Kept apart from the target's field so unbind can reach the view after the target's references
   * are cleared; the same holds for the three fields below.
   */
  private View locationBackIvView;

  private View searchContentClearIvView;

  private View searchStartTvView;

  private View locationIvView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // The decor view is the root of the whole window, so an id anywhere in the activity's content
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if the id is absent or the view is not a
    // MapView, so a layout mismatch shows up when binding, not later as a null field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // Clickable views are found first and cast in a second step, because the uncast view is also
    // needed to attach the listener and to remember it for unbind.
    view = Utils.findRequiredView(source, R.id.location_back_iv, "field 'locationBackIv' and method 'onViewClicked'");
    target.locationBackIv = Utils.castView(view, R.id.location_back_iv, "field 'locationBackIv'", ImageView.class);
    locationBackIvView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked, so the activity must tell the views
        // apart by the id of the view it receives.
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
    view = Utils.findRequiredView(source, R.id.search_start_tv, "field 'searchStartTv' and method 'onViewClicked'");
    target.searchStartTv = Utils.castView(view, R.id.search_start_tv, "field 'searchStartTv'", TextView.class);
    searchStartTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onViewClicked'");
    target.locationIv = Utils.castView(view, R.id.location_iv, "field 'locationIv'", ImageView.class);
    locationIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nearAddressList = Utils.findRequiredViewAsType(source, R.id.near_address_list, "field 'nearAddressList'", ListView.class);
    target.nearListEmptyLl = Utils.findRequiredViewAsType(source, R.id.near_list_empty_ll, "field 'nearListEmptyLl'", LinearLayout.class);
    target.nearAddressLl = Utils.findRequiredViewAsType(source, R.id.near_address_ll, "field 'nearAddressLl'", LinearLayout.class);
    // The divider is bound as a plain View with no cast, so any view type with this id is
    // accepted.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.searchAddressListView = Utils.findRequiredViewAsType(source, R.id.search_address_list_view, "field 'searchAddressListView'", ListView.class);
    target.searchEmptyTv = Utils.findRequiredViewAsType(source, R.id.search_empty_tv, "field 'searchEmptyTv'", TextView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // The null check makes a second unbind fail loudly instead of nulling fields on an activity it
    // no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.locationBackIv = null;
    target.searchContentEt = null;
    target.searchContentClearIv = null;
    target.searchStartTv = null;
    target.locationIv = null;
    target.nearAddressList = null;
    target.nearListEmptyLl = null;
    target.nearAddressLl = null;
    target.dividerLine = null;
    target.searchAddressListView = null;
    target.searchEmptyTv = null;
    target.searchLl = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    locationBackIvView.setOnClickListener(null);
    locationBackIvView = null;
    searchContentClearIvView.setOnClickListener(null);
    searchContentClearIvView = null;
    searchStartTvView.setOnClickListener(null);
    searchStartTvView = null;
    locationIvView.setOnClickListener(null);
    locationIvView = null;
  }
}
