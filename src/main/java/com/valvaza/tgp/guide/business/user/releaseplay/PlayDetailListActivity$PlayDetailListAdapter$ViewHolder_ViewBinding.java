/*
 * Binds the eight widgets of one play-detail list row to the adapter ViewHolder's fields, and
 * clears them again. The constructor looks up each view by id inside the inflated row and casts it
 * to the widget type the field declares. unbind nulls those same fields and can run only once.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class PlayDetailListActivity$PlayDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields. It is nulled on the first unbind, which is what makes a
   * second call throw.
   */
  private PlayDetailListActivity.PlayDetailListAdapter.ViewHolder target;

  @UiThread
  public PlayDetailListActivity$PlayDetailListAdapter$ViewHolder_ViewBinding(
      PlayDetailListActivity.PlayDetailListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view is of
    // another type. The row layout must therefore keep all eight ids with matching widget types.
    target.playDetailAddpic = Utils.findRequiredViewAsType(source, R.id.play_detail_addpic, "field 'playDetailAddpic'", ImageView.class);
    target.playDetailDesc = Utils.findRequiredViewAsType(source, R.id.play_detail_desc, "field 'playDetailDesc'", EditText.class);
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
