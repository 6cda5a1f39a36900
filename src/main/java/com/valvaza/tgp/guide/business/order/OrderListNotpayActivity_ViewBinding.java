/*
 * Binds four views of OrderListNotpayActivity into its fields and clears them again on unbind.
 * Construction fills the fields from the given view tree. unbind nulls the target and each field.
 */
package com.valvaza.tgp.guide.business.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;

public class OrderListNotpayActivity_ViewBinding implements Unbinder {
  private OrderListNotpayActivity target;

  @UiThread
  public OrderListNotpayActivity_ViewBinding(OrderListNotpayActivity target) {
    // Falls back to the activity window's decor view as the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListNotpayActivity_ViewBinding(OrderListNotpayActivity target, View source) {
    this.target = target;

    // Each lookup is required, and the field description is the text used if the view is absent or
    // of another type.
    target.userOrderinfoAgreementSelectBargainTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_agreement_select_bargain_tv, "field 'userOrderinfoAgreementSelectBargainTv'", TextView.class);
    target.userOrderinfoAgreementSelectLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_agreement_select_ll, "field 'userOrderinfoAgreementSelectLl'", LinearLayout.class);
    target.userOrderinfoAgreementSelectCb = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_agreement_select_cb, "field 'userOrderinfoAgreementSelectCb'", CheckBox.class);
    target.userOrderInfoNotPayTvTouristHeadTitle = Utils.findRequiredViewAsType(source, R.id.nopay_iv_tourist_head_title, "field 'userOrderInfoNotPayTvTouristHeadTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListNotpayActivity target = this.target;
    // A second unbind throws, because the first one has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userOrderinfoAgreementSelectBargainTv = null;
    target.userOrderinfoAgreementSelectLl = null;
    target.userOrderinfoAgreementSelectCb = null;
    target.userOrderInfoNotPayTvTouristHeadTitle = null;
  }
}
