/*
 * Binds the nine view fields of TouristManagerActivity to their layout ids and sets them back to
 * null on unbind. Each lookup uses findRequiredViewAsType, which throws when an id is missing or
 * its view has a different type.
 */
package com.valvaza.tgp.guide.business.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class TouristManagerActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null marks the bindings as cleared.
   */
  private TouristManagerActivity target;

  @UiThread
  public TouristManagerActivity_ViewBinding(TouristManagerActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run, as it does
    // before ButterKnife.bind in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouristManagerActivity_ViewBinding(TouristManagerActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in the error message raised when a lookup fails.
    target.touristManagerEmptyTv = Utils.findRequiredViewAsType(source, R.id.tourist_manager_empty_tv, "field 'touristManagerEmptyTv'", TextView.class);
    target.touristManagerEmptyLl = Utils.findRequiredViewAsType(source, R.id.tourist_manager_empty_ll, "field 'touristManagerEmptyLl'", LinearLayout.class);
    target.touristManagerSelectSumTv = Utils.findRequiredViewAsType(source, R.id.tourist_manager_select_sum_tv, "field 'touristManagerSelectSumTv'", TextView.class);
    target.touristManagerLv = Utils.findRequiredViewAsType(source, R.id.tourist_manager_lv, "field 'touristManagerLv'", ListView.class);
    target.touristManagerTitleLl = Utils.findRequiredViewAsType(source, R.id.tourist_manager_title_ll, "field 'touristManagerTitleLl'", LinearLayout.class);
    target.touristManagerAddTravelUser = Utils.findRequiredViewAsType(source, R.id.tourist_manager_add_travel_user, "field 'touristManagerAddTravelUser'", TextView.class);
    target.includeTitleCommitTv = Utils.findRequiredViewAsType(source, R.id.include_title_commit_tv, "field 'includeTitleCommitTv'", TextView.class);
    target.touristManagerSelectSumLl = Utils.findRequiredViewAsType(source, R.id.tourist_manager_select_sum_ll, "field 'touristManagerSelectSumLl'", LinearLayout.class);
    target.touristManagerAddTravelUserLl = Utils.findRequiredViewAsType(source, R.id.tourist_manager_add_travel_user_ll, "field 'touristManagerAddTravelUserLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouristManagerActivity target = this.target;
    // A second unbind throws instead of quietly clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding drops its reference to the activity even
    // though the fields are nulled through the local copy.
    this.target = null;

    target.touristManagerEmptyTv = null;
    target.touristManagerEmptyLl = null;
    target.touristManagerSelectSumTv = null;
    target.touristManagerLv = null;
    target.touristManagerTitleLl = null;
    target.touristManagerAddTravelUser = null;
    target.includeTitleCommitTv = null;
    target.touristManagerSelectSumLl = null;
    target.touristManagerAddTravelUserLl = null;
  }
}
