/*
 * Connects the score views, the pull-to-refresh list and the no-info view of the evaluation layout
 * to fields of UserHPEvaluateFragment, and sets those fields back to null on unbind. Each lookup
 * fails with an exception naming the field if the layout lacks the id or holds another view type.
 * unbind works only once per instance: it clears the stored target first, so a second call throws.
 */
package com.valvaza.tgp.guide.business.user.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvimex.viewlib.pulltorefresh.PullToRefreshRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.NoInfoView;

public class UserHPEvaluateFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    private UserHPEvaluateFragment target;

    @UiThread
    public UserHPEvaluateFragment_ViewBinding(UserHPEvaluateFragment target, View source) {
        this.target = target;

        target.mEvaluateIv = Utils.findRequiredViewAsType(source, R.id.user_homepage_evaluate_iv, "field 'mEvaluateIv'", ImageView.class);
        target.mEvaluateTotalpointTv = Utils.findRequiredViewAsType(source, R.id.user_homepage_evaluate_totalpoint_tv, "field 'mEvaluateTotalpointTv'", TextView.class);
        target.mEvaluateTotalpointLl = Utils.findRequiredViewAsType(source, R.id.user_homepage_evaluate_total_ll, "field 'mEvaluateTotalpointLl'", LinearLayout.class);
        target.mEvaluateTopScoreLl = Utils.findRequiredViewAsType(source, R.id.user_homepage_evaluate_topscore_ll, "field 'mEvaluateTopScoreLl'", LinearLayout.class);
        target.evaluatePtrv = Utils.findRequiredViewAsType(source, R.id.user_homepage_evaluate_ptrv, "field 'evaluatePtrv'", PullToRefreshRecyclerView.class);
        target.noInfoView = Utils.findRequiredViewAsType(source, R.id.noinfoview, "field 'noInfoView'", NoInfoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHPEvaluateFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field bound in the constructor is nulled here; a new bound field needs a matching
        // line in both places.
        target.mEvaluateIv = null;
        target.mEvaluateTotalpointTv = null;
        target.mEvaluateTotalpointLl = null;
        target.mEvaluateTopScoreLl = null;
        target.evaluatePtrv = null;
        target.noInfoView = null;
    }
}
