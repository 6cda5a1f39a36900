/*
 * Connects a PlayManagerListAdapter.ViewHolder to the views of one inflated list row, and later
 * lets go of them. The constructor looks up twelve child views of the source view by resource id
 * and assigns them to the holder's fields. unbind sets the same twelve fields back to null.
 * Between the two calls the binding keeps the holder in its own field, and that field also records
 * whether unbind has already run.
 */
package com.valvaza.tgp.guide.business.playouting.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.InflateDatesFlowLayout;

public class PlayManagerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a second unbind call
   * is detected.
   */
  private PlayManagerListAdapter.ViewHolder target;

  @UiThread
  public PlayManagerListAdapter$ViewHolder_ViewBinding(PlayManagerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. Utils.findRequiredViewAsType fails with an exception naming the
    // field if the id is missing from source or the view is not of the given class, so the row
    // layout must contain all twelve ids with matching view types.
    target.tvPlayManagerCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_play_manager_createtime, "field 'tvPlayManagerCreatetime'", TextView.class);
    target.tvPlayManagerStatusname = Utils.findRequiredViewAsType(source, R.id.tv_play_manager_statusname, "field 'tvPlayManagerStatusname'", TextView.class);
    target.playManagerHeader = Utils.findRequiredViewAsType(source, R.id.play_manager_header, "field 'playManagerHeader'", RelativeLayout.class);
    target.playManagerPic = Utils.findRequiredViewAsType(source, R.id.play_manager_pic, "field 'playManagerPic'", ImageView.class);
    target.tvPlayManagerDesc = Utils.findRequiredViewAsType(source, R.id.tv_play_manager_desc, "field 'tvPlayManagerDesc'", TextView.class);
    target.idfPlayManager = Utils.findRequiredViewAsType(source, R.id.idf_play_manager, "field 'idfPlayManager'", InflateDatesFlowLayout.class);
    target.tvPlayDetaillocation = Utils.findRequiredViewAsType(source, R.id.tv_play_detail_location, "field 'tvPlayDetaillocation'", TextView.class);
    target.rlPlayDetailLocation = Utils.findRequiredViewAsType(source, R.id.rl_play_detail_location, "field 'rlPlayDetailLocation'", LinearLayout.class);
    target.tvMangerDetailprice = Utils.findRequiredViewAsType(source, R.id.tv_manger_detail_price, "field 'tvMangerDetailprice'", TextView.class);
    target.playManagerBtnleft = Utils.findRequiredViewAsType(source, R.id.play_manager_btnleft, "field 'playManagerBtnleft'", TextView.class);
    target.playManagerBtnright = Utils.findRequiredViewAsType(source, R.id.play_manager_btnright, "field 'playManagerBtnright'", TextView.class);
    target.playDetailListAddLl = Utils.findRequiredViewAsType(source, R.id.play_detail_list_add_ll, "field 'playDetailListAddLl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayManagerListAdapter.ViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder either way.
    this.target = null;

    target.tvPlayManagerCreatetime = null;
    target.tvPlayManagerStatusname = null;
    target.playManagerHeader = null;
    target.playManagerPic = null;
    target.tvPlayManagerDesc = null;
    target.idfPlayManager = null;
    target.tvPlayDetaillocation = null;
    target.rlPlayDetailLocation = null;
    target.tvMangerDetailprice = null;
    target.playManagerBtnleft = null;
    target.playManagerBtnright = null;
    target.playDetailListAddLl = null;
  }
}
