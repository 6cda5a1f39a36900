/*
 * Binds the eight view fields of a list row's ViewHolder to views found by id in the row layout,
 * and clears them again on unbind. The constructor must run before any field is read. unbind drops
 * the target reference first, so a second unbind fails instead of quietly nulling an already
 * released holder.
 */
package com.valvaza.tgp.guide.business.playouting.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class PlayDetailListActivity$PlayDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayDetailListActivity.PlayDetailListAdapter.ViewHolder target;

  @UiThread
  public PlayDetailListActivity$PlayDetailListAdapter$ViewHolder_ViewBinding(
      PlayDetailListActivity.PlayDetailListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once when the id is missing from source or names a view of another
    // type; the quoted text names the field in that failure message.
    target.playDetailAddpic = Utils.findRequiredViewAsType(source, R.id.play_detail_addpic_iv, "field 'playDetailAddpic'", ImageView.class);
    target.playDetailDesc = Utils.findRequiredViewAsType(source, R.id.play_detail_desc, "field 'playDetailDesc'", TextView.class);
    target.ivPlayDetail = Utils.findRequiredViewAsType(source, R.id.iv_play_detail, "field 'ivPlayDetail'", ImageView.class);
    target.tvPlayDetail = Utils.findRequiredViewAsType(source, R.id.tv_play_detail, "field 'tvPlayDetail'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.addressIv = Utils.findRequiredViewAsType(source, R.id.address_iv, "field 'addressIv'", ImageView.class);
    target.rlPlayDetailLocation = Utils.findRequiredViewAsType(source, R.id.rl_play_detail_location, "field 'rlPlayDetailLocation'", RelativeLayout.class);
    target.playDetailDelete = Utils.findRequiredViewAsType(source, R.id.play_detail_delete, "field 'playDetailDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayDetailListActivity.PlayDetailListAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind: the target is cleared before its fields, so the check
    // trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playDetailAddpic = null;
    target.playDetailDesc = null;
    target.ivPlayDetail = null;
    target.tvPlayDetail = null;
    target.tvAddress = null;
    target.addressIv = null;
    target.rlPlayDetailLocation = null;
    target.playDetailDelete = null;
  }
}
