/*
 * Binds a management page's ListView and its empty-state layout to the fragment's fields. The
 * search root is the fragment's own view, and a single allowed unbind nulls both fields again.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class PlayManagerFragment2_ViewBinding implements Unbinder {
  private PlayManagerFragment2 target;

  @UiThread
  public PlayManagerFragment2_ViewBinding(PlayManagerFragment2 target, View source) {
    this.target = target;

    target.playDetailListLv = Utils.findRequiredViewAsType(source, R.id.play_detail_list_lv, "field 'playDetailListLv'", ListView.class);
    // The empty-state view must be a LinearLayout in the layout, or the lookup throws.
    target.playManagerNodateFl = Utils.findRequiredViewAsType(source, R.id.play_manager_nodate_fl, "field 'playManagerNodateFl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayManagerFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playDetailListLv = null;
    target.playManagerNodateFl = null;
  }
}
