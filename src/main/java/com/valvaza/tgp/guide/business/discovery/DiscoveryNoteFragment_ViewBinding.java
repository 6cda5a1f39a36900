/*
 * Connects DiscoveryNoteFragment's annotated fields to the views of its layout and sends clicks on
 * four of those views to its onViewClicked method. The constructor looks up each view by id in
 * source, failing if a required one is absent. It keeps the four clickable views so unbind can
 * later remove their listeners and drop every reference.
 */
package com.valvaza.tgp.guide.business.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.NoInfoView;

public class DiscoveryNoteFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the bindings as cleared.
   */
  private DiscoveryNoteFragment target;

  /**
   * This field and the three below keep the clickable views, so unbind can detach their listeners
   * even after the fragment's own fields are set to null.
   */
  private View view2131691585;

  private View view2131691587;

  private View view2131691589;

  private View view2131691162;

  @UiThread
  public DiscoveryNoteFragment_ViewBinding(final DiscoveryNoteFragment target, View source) {
    this.target = target;

    View view;
    // The view is both stored in a fragment field and given a listener, so one lookup serves both
    // the field and the method binding.
    view = Utils.findRequiredView(source, R.id.travelnote_filter_hote_tv, "field 'travelnoteFilterHoteTv' and method 'onViewClicked'");
    target.travelnoteFilterHoteTv = Utils.castView(view, R.id.travelnote_filter_hote_tv, "field 'travelnoteFilterHoteTv'", TextView.class);
    view2131691585 = view;
    // DebouncingOnClickListener drops a click that comes right after another one, then passes the
    // clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.travelnoteHotV = Utils.findRequiredView(source, R.id.travelnote_hot_v, "field 'travelnoteHotV'");
    view = Utils.findRequiredView(source, R.id.travelnote_filter_new_tv, "field 'travelnoteFilterNewTv' and method 'onViewClicked'");
    target.travelnoteFilterNewTv = Utils.castView(view, R.id.travelnote_filter_new_tv, "field 'travelnoteFilterNewTv'", TextView.class);
    view2131691587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.travelnoteNewV = Utils.findRequiredView(source, R.id.travelnote_new_v, "field 'travelnoteNewV'");
    view = Utils.findRequiredView(source, R.id.travelnote_classify_tv, "field 'travelnoteClassifyTv' and method 'onViewClicked'");
    target.travelnoteClassifyTv = Utils.castView(view, R.id.travelnote_classify_tv, "field 'travelnoteClassifyTv'", TextView.class);
    view2131691589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.travelnoteClassifyV = Utils.findRequiredView(source, R.id.travelnote_classify_v, "field 'travelnoteClassifyV'");
    // These views are only assigned to fields and get no click handling here.
    target.discoveryNotesPtrv = Utils.findRequiredViewAsType(source, R.id.discovery_notes_ptrv, "field 'discoveryNotesPtrv'", PullToRefreshRecyclerView.class);
    target.noinfoview = Utils.findRequiredViewAsType(source, R.id.noinfoview, "field 'noinfoview'", NoInfoView.class);
    target.discoveryNoteTopView = Utils.findRequiredView(source, R.id.discovery_notes_top_view, "field 'discoveryNoteTopView'");
    view = Utils.findRequiredView(source, R.id.discovery_notes_release_fab, "field 'discoveryReleaseFab' and method 'onViewClicked'");
    target.discoveryReleaseFab = Utils.castView(view, R.id.discovery_notes_release_fab, "field 'discoveryReleaseFab'", FloatingActionButton.class);
    view2131691162 = view;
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
    DiscoveryNoteFragment target = this.target;
    // A second call fails fast instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared after the target is detached, so the fragment holds no views once its
    // view is destroyed.
    target.travelnoteFilterHoteTv = null;
    target.travelnoteHotV = null;
    target.travelnoteFilterNewTv = null;
    target.travelnoteNewV = null;
    target.travelnoteClassifyTv = null;
    target.travelnoteClassifyV = null;
    target.discoveryNotesPtrv = null;
    target.noinfoview = null;
    target.discoveryNoteTopView = null;
    target.discoveryReleaseFab = null;

    // Listeners are removed so the views no longer refer back to the fragment through
    // onViewClicked.
    view2131691585.setOnClickListener(null);
    view2131691585 = null;
    view2131691587.setOnClickListener(null);
    view2131691587 = null;
    view2131691589.setOnClickListener(null);
    view2131691589 = null;
    view2131691162.setOnClickListener(null);
    view2131691162 = null;
  }
}
