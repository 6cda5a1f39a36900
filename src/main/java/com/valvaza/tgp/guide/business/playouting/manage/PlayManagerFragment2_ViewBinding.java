/*
 * Binds PlayManagerFragment2's empty-state layout, list and swipe layout by id from the given root
 * view, with no click handlers. unbind sets the three fields to null and throws if called a second
 * time.
 */
package com.valvaza.tgp.guide.business.playouting.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

        // Each required lookup fails at bind time if the id is absent or the view has a different
        // type, and the error message names the field.
        target.playManagerNodateFl = Utils.findRequiredViewAsType(source, R.id.play_manager_nodate_fl, "field 'playManagerNodateFl'", LinearLayout.class);
        target.playDetailListLv = Utils.findRequiredViewAsType(source, R.id.play_detail_list_lv, "field 'playDetailListLv'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.play_manager_swipe, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayManagerFragment2 target = this.target;
        // The first unbind sets target to null, so any later call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playManagerNodateFl = null;
        target.playDetailListLv = null;
        target.refreshLayout = null;

    }
}
