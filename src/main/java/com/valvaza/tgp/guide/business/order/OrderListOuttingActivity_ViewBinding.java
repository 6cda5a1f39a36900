/*
 * Binds and releases the one ButterKnife field of OrderListOuttingActivity. A constructor finds
 * the head-title TextView by id under a root view and assigns it to the activity. unbind clears
 * that field and the binding's own reference, and it may run only once.
 */
package com.valvaza.tgp.guide.business.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class OrderListOuttingActivity_ViewBinding implements Unbinder {
    private OrderListOuttingActivity target;

    @UiThread
    public OrderListOuttingActivity_ViewBinding(OrderListOuttingActivity target) {
        // The window's decor view is the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderListOuttingActivity_ViewBinding(OrderListOuttingActivity target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing or the view is not a TextView.
        target.userOrderInfoTouristHeadTitle = Utils.findRequiredViewAsType(source, R.id.outting_tv_tourist_head_title, "field 'userOrderInfoTouristHeadTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListOuttingActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userOrderInfoTouristHeadTitle = null;
    }
}
