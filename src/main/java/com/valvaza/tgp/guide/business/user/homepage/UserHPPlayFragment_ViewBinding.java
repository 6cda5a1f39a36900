/*
 * Connects the pull-to-refresh list, the no-info view and the top block of the outings layout to
 * fields of UserHPPlayFragment, and sets them back to null on unbind. A missing id or a wrong view
 * type makes the lookup throw with the field's name. unbind clears the stored target first, so
 * calling it twice throws.
 */
package com.valvaza.tgp.guide.business.user.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.NoInfoView;

public class UserHPPlayFragment_ViewBinding implements Unbinder {
    private UserHPPlayFragment target;

    @UiThread
    public UserHPPlayFragment_ViewBinding(UserHPPlayFragment target, View source) {
        this.target = target;

        target.playPtrv = Utils.findRequiredViewAsType(source, R.id.user_homepage_play_ptrv, "field 'playPtrv'", PullToRefreshRecyclerView.class);
        target.noInfoView = Utils.findRequiredViewAsType(source, R.id.noinfoview, "field 'noInfoView'", NoInfoView.class);
        target.topLl = Utils.findRequiredViewAsType(source, R.id.user_homepage_playtop_ll, "field 'topLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the target reachable while its fields are cleared.
        UserHPPlayFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.playPtrv = null;
        target.noInfoView = null;
        target.topLl = null;
    }
}
