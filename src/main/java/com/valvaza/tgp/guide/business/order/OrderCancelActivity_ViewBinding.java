/*
 * Binds the four annotated view fields of OrderCancelActivity by looking them up by id in a root
 * view, and clears them again on unbind. Each lookup fails fast if the view is missing or has the
 * wrong type.
 */
package com.valvaza.tgp.guide.business.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class OrderCancelActivity_ViewBinding implements Unbinder {
    private OrderCancelActivity target;

    @UiThread
    public OrderCancelActivity_ViewBinding(OrderCancelActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCancelActivity_ViewBinding(OrderCancelActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // naming the field in the message.
        target.orderCancelLv = Utils.findRequiredViewAsType(source, R.id.order_cancel_lv, "field 'orderCancelLv'", ListView.class);
        target.orderCancelReasonLl = Utils.findRequiredViewAsType(source, R.id.order_cancel_reason_ll, "field 'orderCancelReasonLl'", LinearLayout.class);
        target.orderCancelCommitTv = Utils.findRequiredViewAsType(source, R.id.order_cancel_commit_tv, "field 'orderCancelCommitTv'", TextView.class);
        target.orderCancelInputEt = Utils.findRequiredViewAsType(source, R.id.order_cancel_input_et, "field 'orderCancelInputEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCancelActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference to the activity is dropped before the fields are nulled, so the binding no
        // longer holds the activity.
        this.target = null;

        target.orderCancelLv = null;
        target.orderCancelReasonLl = null;
        target.orderCancelCommitTv = null;
        target.orderCancelInputEt = null;
    }
}
