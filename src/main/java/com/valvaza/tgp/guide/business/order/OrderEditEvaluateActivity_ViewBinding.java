/*
 * Connects each of the activity's annotated view fields to the view with the matching id, and
 * clears those fields again on unbind. Lookups go through findRequiredViewAsType, which fails when
 * a view is absent or of the wrong type. unbind can run only once.
 */
package com.valvaza.tgp.guide.business.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.InflateDatesFlowLayout;

public class OrderEditEvaluateActivity_ViewBinding implements Unbinder {
    private com.valvaza.tgp.guide.business.order.OrderEditEvaluateActivity target;

    @UiThread
    public OrderEditEvaluateActivity_ViewBinding(com.valvaza.tgp.guide.business.order.OrderEditEvaluateActivity target) {
        // Searches the activity's window decor view, so the content view must be set before
        // binding, as onCreate does by calling setContentView first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderEditEvaluateActivity_ViewBinding(com.valvaza.tgp.guide.business.order.OrderEditEvaluateActivity target, View source) {
        this.target = target;
        // Each field gets the view with that id, checked against the expected class; the quoted
        // field name appears in the error if the lookup fails.
        target.roomRatingbar = Utils.findRequiredViewAsType(source, R.id.room_ratingbar, "field 'roomRatingbar'", RatingBar.class);
        target.orderEditEvaluateInputEt = Utils.findRequiredViewAsType(source, R.id.order_edit_evaluate_input_et, "field 'orderEditEvaluateInputEt'", EditText.class);
        target.orderEditEvaluateCommitTv = Utils.findRequiredViewAsType(source, R.id.order_edit_evaluate_commit_tv, "field 'orderEditEvaluateCommitTv'", TextView.class);
        target.orderEditEvaluateIdfl = Utils.findRequiredViewAsType(source, R.id.order_edit_evaluate_idfl, "field 'orderEditEvaluateIdfl'", InflateDatesFlowLayout.class);
        target.orderEditEvaluateTitlePicIv = Utils.findRequiredViewAsType(source, R.id.order_edit_evaluate_title_pic_iv, "field 'orderEditEvaluateTitlePicIv'", ImageView.class);
        target.orderEditEvaluateTitleTv = Utils.findRequiredViewAsType(source, R.id.order_edit_evaluate_title_tv, "field 'orderEditEvaluateTitleTv'", TextView.class);
        target.orderEditEvaluateCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.order_edit_evaluate_createtime_tv, "field 'orderEditEvaluateCreateTimeTv'", TextView.class);
        target.orderEditEvaluateOrderNumTv = Utils.findRequiredViewAsType(source, R.id.order_edit_evaluate_ordernum_tv, "field 'orderEditEvaluateOrderNumTv'", TextView.class);
        target.orderEditEvaluateInputTv = Utils.findRequiredViewAsType(source, R.id.order_edit_evaluate_input_tv, "field 'orderEditEvaluateInputTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.valvaza.tgp.guide.business.order.OrderEditEvaluateActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the activity holds no view references after unbinding.
        target.roomRatingbar = null;
        target.orderEditEvaluateInputEt = null;
        target.orderEditEvaluateCommitTv = null;
        target.orderEditEvaluateIdfl = null;
        target.orderEditEvaluateTitlePicIv = null;
        target.orderEditEvaluateTitleTv = null;
        target.orderEditEvaluateCreateTimeTv = null;
        target.orderEditEvaluateOrderNumTv = null;
        target.orderEditEvaluateInputTv = null;
    }
}
