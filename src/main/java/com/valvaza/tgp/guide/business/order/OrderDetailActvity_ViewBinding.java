/*
 * Looks up every view that the order-detail screen needs by resource id and stores it in a field
 * of an OrderDetailActvity, then later clears those fields again. The constructor does all the
 * lookups at once, using ButterKnife's Utils helper, which fails with an IllegalStateException if
 * a view is missing or has the wrong type. unbind() undoes the work by nulling the same fields.
 * The only state is the target reference, which links one constructor call to one unbind() call.
 * Fields must be set before the activity reads them, and unbind() must not run twice.
 */
package com.valvaza.tgp.guide.business.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.CircleImageView;
import com.valvaza.tgp.guide.view.MyListView;
import com.valvaza.tgp.guide.view.TimeDownView;
import com.valvaza.tgp.guide.view.tagview.TagView;

/**
 * Implements ButterKnife's Unbinder so the owning activity can hold this object and call unbind()
 * when its views should be released.
 */
public class OrderDetailActvity_ViewBinding implements Unbinder {
  /**
   * Points at the activity whose fields were filled in. It is non-null from construction until
   * unbind() runs, and null afterwards. unbind() uses that null as its "already done" marker.
   */
  private OrderDetailActvity target;

  /**
   * The annotation marks this for the main thread only, because it reads the activity's window and
   * touches its views.
   */
  @UiThread
  public OrderDetailActvity_ViewBinding(OrderDetailActvity target) {
    // Uses the activity's decor view, the root of its whole window hierarchy, as the place to
    // search. So setContentView must already have run on the activity. Otherwise none of the
    // required ids can be found and the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets the caller pick the root view to search, so the same bindings can come from any hierarchy
   * that contains these ids, not only the activity window.
   */
  @UiThread
  public OrderDetailActvity_ViewBinding(OrderDetailActvity target, View source) {
    // The target is stored before any lookup. If a later lookup throws, the constructor fails part
    // way through: fields assigned earlier stay set on the activity and later ones stay null.
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the given class.
    // If the id is absent or the view is of another type, it throws IllegalStateException, and the
    // quoted description names the field in the message. Assigning straight into target fields
    // means those fields cannot be private.
    target.includeTitleShareLl = Utils.findRequiredViewAsType(source, R.id.include_title_share_ll, "field 'includeTitleShareLl'", LinearLayout.class);
    target.includeTitleCommitTv = Utils.findRequiredViewAsType(source, R.id.include_title_commit_tv, "field 'includeTitleCommitTv'", TextView.class);
    target.userOrderinfoDetailStatueTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_statue_tv, "field 'userOrderinfoDetailStatueTv'", TextView.class);
    // TimeDownView is a custom view type. The view declared in the layout under this id must be
    // that class or a subclass, or the cast check fails.
    target.userOrderinfoDetailTimedown = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_timedown, "field 'userOrderinfoDetailTimedown'", TimeDownView.class);
    target.userOrderinfoDetailDescribeTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_describe_tv, "field 'userOrderinfoDetailDescribeTv'", TextView.class);
    target.userOrderinfoDetailDescribeTimeTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_describe_time_tv, "field 'userOrderinfoDetailDescribeTimeTv'", TextView.class);
    target.userOrderinfoDescribeLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_describe_ll, "field 'userOrderinfoDescribeLl'", LinearLayout.class);
    target.userOrderinfoDetailStatueLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_statue_ll, "field 'userOrderinfoDetailStatueLl'", LinearLayout.class);
    target.userOrderinfoDetailCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_create_time_tv, "field 'userOrderinfoDetailCreateTimeTv'", TextView.class);
    target.userOrderinfoDetailTimescopeTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_timescope_tv, "field 'userOrderinfoDetailTimescopeTv'", TextView.class);
    target.userOrderinfoDetailMsgLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_msg_ll, "field 'userOrderinfoDetailMsgLl'", LinearLayout.class);
    target.userOrderinfoDetailBackgroundPicIv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_background_pic_iv, "field 'userOrderinfoDetailBackgroundPicIv'", ImageView.class);
    target.userOrderinfoDetailActivityNameTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_activity_name_tv, "field 'userOrderinfoDetailActivityNameTv'", TextView.class);
    // TagView is a custom type. This is one of two TagView bindings, with the evaluation tag view
    // further down, and each has its own id.
    target.userOrderinfoDetailTagTgv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_tag_tgv, "field 'userOrderinfoDetailTagTgv'", TagView.class);
    target.userOrderinfoDetailAddressTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_address_tv, "field 'userOrderinfoDetailAddressTv'", TextView.class);
    target.userOrderinfoDetailBackgroundPicLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_background_pic_ll, "field 'userOrderinfoDetailBackgroundPicLl'", LinearLayout.class);
    target.userOrderinfoDetailBegintimeTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_begintime_tv, "field 'userOrderinfoDetailBegintimeTv'", TextView.class);
    target.userOrderinfoBegintimeLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_begintime_ll, "field 'userOrderinfoBegintimeLl'", LinearLayout.class);
    target.userOrderinfoDetailPersonSumTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_person_sum_tv, "field 'userOrderinfoDetailPersonSumTv'", TextView.class);
    target.userOrderinfoPersonsumLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_personsum_ll, "field 'userOrderinfoPersonsumLl'", LinearLayout.class);
    target.userOrderinfoDetailInsuranceTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_insurance_tv, "field 'userOrderinfoDetailInsuranceTv'", TextView.class);
    target.userOrderinfoInsuranceLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_insurance_ll, "field 'userOrderinfoInsuranceLl'", LinearLayout.class);
    target.userOrderinfoDetailPricesumTitle = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_pricesum_title, "field 'userOrderinfoDetailPricesumTitle'", TextView.class);
    target.userOrderinfoDetailPricesumTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_pricesum_tv, "field 'userOrderinfoDetailPricesumTv'", TextView.class);
    target.userOrderinfoEditpriceTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_editprice_tv, "field 'userOrderinfoEditpriceTv'", TextView.class);
    // The field name, the resource id and the quoted description all share the same spelling.
    // Renaming any one of them means changing the others to match, or compilation or the error
    // message breaks.
    target.uesrOrderinfoDetailPricesumLl = Utils.findRequiredViewAsType(source, R.id.uesr_orderinfo_detail_pricesum_ll, "field 'uesrOrderinfoDetailPricesumLl'", LinearLayout.class);
    // MyListView is a custom list type. If the layout declares a plain ListView under this id,
    // binding fails with a type error rather than a missing-view error.
    target.userOrderinfoPersonLv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_person_lv, "field 'userOrderinfoPersonLv'", MyListView.class);
    target.userOrderinfoPersonLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_person_ll, "field 'userOrderinfoPersonLl'", LinearLayout.class);
    target.userOrderinfoDetailDeclareTitleTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_declare_title_tv, "field 'userOrderinfoDetailDeclareTitleTv'", TextView.class);
    // CircleImageView is a custom image type. If the layout uses a plain ImageView for this id,
    // the required-type check throws even though the id exists.
    target.userOrderinfoDetailHeaderPicIv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_header_pic_iv, "field 'userOrderinfoDetailHeaderPicIv'", CircleImageView.class);
    target.userOrderinfoStarIv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_star_iv, "field 'userOrderinfoStarIv'", ImageView.class);
    target.userOrderinfoGuidemsgLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_guidemsg_ll, "field 'userOrderinfoGuidemsgLl'", LinearLayout.class);
    target.userOrderinfoDetailmsgLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detailmsg_ll, "field 'userOrderinfoDetailmsgLl'", LinearLayout.class);
    target.userOrderinfoPaytimeLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_paytime_ll, "field 'userOrderinfoPaytimeLl'", LinearLayout.class);
    // The evaluation block has its own header image, star image and tag view, separate from the
    // guide block bound above. Code that fills one block does not touch the other's views.
    target.userOrderinfoEvaluateHeaderPicIv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_evaluate_header_pic_iv, "field 'userOrderinfoEvaluateHeaderPicIv'", CircleImageView.class);
    target.userOrderinfoEvaluateStarIv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_evaluate_star_iv, "field 'userOrderinfoEvaluateStarIv'", ImageView.class);
    target.userOrderinfoEvaluateTagTgv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_evaluate_tag_tgv, "field 'userOrderinfoEvaluateTagTgv'", TagView.class);
    target.userOrderinfoEvaluateLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_evaluate_ll, "field 'userOrderinfoEvaluateLl'", LinearLayout.class);
    // The whole scrolling content is bound as a ScrollView. The layout's element under this id
    // must therefore be a ScrollView or a subclass.
    target.userOrderinfoDetailSv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_sv, "field 'userOrderinfoDetailSv'", ScrollView.class);
    target.userOrderinfoDetailCanelOrderTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_canel_order_tv, "field 'userOrderinfoDetailCanelOrderTv'", TextView.class);
    target.userOrderinfoPayNowTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_pay_now_tv, "field 'userOrderinfoPayNowTv'", TextView.class);
    target.userOrderinfoDetailPayLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_pay_ll, "field 'userOrderinfoDetailPayLl'", LinearLayout.class);
    target.userOrderinfoToEvaluateTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_to_evaluate_tv, "field 'userOrderinfoToEvaluateTv'", TextView.class);
    target.userOrderinfoDetailEvaluateLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_evaluate_ll, "field 'userOrderinfoDetailEvaluateLl'", LinearLayout.class);
    target.userOrderinfoDetailLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_ll, "field 'userOrderinfoDetailLl'", LinearLayout.class);
    target.userOrderinfoDetailTimeDownLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_timedown_ll, "field 'userOrderinfoDetailTimeDownLl'", LinearLayout.class);
    target.userOrderinfoDetailDescribeTextTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_describe_text_tv, "field 'userOrderinfoDetailDescribeTextTv'", TextView.class);
    target.userOrderinfoDetailGuideNameTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_guide_name_tv, "field 'userOrderinfoDetailGuideNameTv'", TextView.class);
    target.userOrderinfoStarTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_star_tv, "field 'userOrderinfoStarTv'", TextView.class);
    target.userOrderinfoDetailOrdernoTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_orderno_tv, "field 'userOrderinfoDetailOrdernoTv'", TextView.class);
    target.userOrderinfoOrdertimeTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_ordertime_tv, "field 'userOrderinfoOrdertimeTv'", TextView.class);
    // The field name here does not follow the id spelling word for word. The id is
    // user_orderinfo_paytime_tv and the field is userOrderinfoPayTimeTv. The description string
    // always carries the field name, not the id.
    target.userOrderinfoPayTimeTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_paytime_tv, "field 'userOrderinfoPayTimeTv'", TextView.class);
    target.userOrderinfoDetailEvaluateNameTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_evaluate_name_tv, "field 'userOrderinfoDetailEvaluateNameTv'", TextView.class);
    target.userOrderinfoDetailEvaluateStarTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_evaluate_star_tv, "field 'userOrderinfoDetailEvaluateStarTv'", TextView.class);
    target.userOrderinfoDetailEvaluateDateTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_evaluate_date_tv, "field 'userOrderinfoDetailEvaluateDateTv'", TextView.class);
    target.userOrderinfoDetailEvaluateTextTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_evaluate_text_tv, "field 'userOrderinfoDetailEvaluateTextTv'", TextView.class);
    target.userOrderinfoDetailPriceSumBottomTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_price_sum_bottom_tv, "field 'userOrderinfoDetailPriceSumBottomTv'", TextView.class);
    target.userOrderinfoDetailTakePhoneLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_take_phone_ll, "field 'userOrderinfoDetailTakePhoneLl'", LinearLayout.class);
    target.userOrderinfoDetailTakeMessageLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_take_message_ll, "field 'userOrderinfoDetailTakeMessageLl'", LinearLayout.class);
    target.userOrderinfoDetailTakeMsgTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_take_msg_tv, "field 'userOrderinfoDetailTakeMsgTv'", TextView.class);
    // The field uses an upper-case LL suffix while the id is user_orderinfo_takeordertime_ll. Code
    // on the activity must use this exact field name.
    target.userOrderinfoTakeOrderTimeLL = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_takeordertime_ll, "field 'userOrderinfoTakeOrderTimeLL'", LinearLayout.class);
    target.userOrderinfoDetailDeclareTitleLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_declare_title_ll, "field 'userOrderinfoDetailDeclareTitleLl'", LinearLayout.class);
    target.userOrderinfoContactDetailGuideMsgLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_contact_detail_guidemsg_ll, "field 'userOrderinfoContactDetailGuideMsgLl'", LinearLayout.class);
    target.userOrderinfoDetailStarLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_star_ll, "field 'userOrderinfoDetailStarLl'", LinearLayout.class);
    // The field name userOrderDetailChangPriceLl differs from its id,
    // user_orderinfo_detail_change_price_ll. When searching for where this view is used, search
    // for the field name and the id separately.
    target.userOrderDetailChangPriceLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_change_price_ll, "field 'userOrderDetailChangPriceLl'", LinearLayout.class);
    // This is the last binding. A view added to the layout and the activity needs a line here and
    // a matching null assignment in unbind(), or it stays unset or is never cleared.
    target.userOrderinfoDetailChangePriceTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detail_change_price_tv, "field 'userOrderinfoDetailChangePriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local variable so the code below can null the field and still write to
    // the activity through the local reference.
    OrderDetailActvity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of running
    // silently. Callers must therefore unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the view fields. After this point the binding no longer
    // holds the activity, even if a later assignment were to fail.
    this.target = null;

    // Nulling each field drops the activity's references to its views, so after unbinding any
    // access to these fields throws NullPointerException. The list is meant to mirror the
    // constructor's assignments in the same order. A field left out here keeps its view reachable
    // from the activity.
    target.includeTitleShareLl = null;
    target.includeTitleCommitTv = null;
    target.userOrderinfoDetailStatueTv = null;
    target.userOrderinfoDetailTimedown = null;
    target.userOrderinfoDetailDescribeTv = null;
    target.userOrderinfoDetailDescribeTimeTv = null;
    target.userOrderinfoDescribeLl = null;
    target.userOrderinfoDetailStatueLl = null;
    target.userOrderinfoDetailCreateTimeTv = null;
    target.userOrderinfoDetailTimescopeTv = null;
    target.userOrderinfoDetailMsgLl = null;
    target.userOrderinfoDetailBackgroundPicIv = null;
    target.userOrderinfoDetailActivityNameTv = null;
    target.userOrderinfoDetailTagTgv = null;
    target.userOrderinfoDetailAddressTv = null;
    target.userOrderinfoDetailBackgroundPicLl = null;
    target.userOrderinfoDetailBegintimeTv = null;
    target.userOrderinfoBegintimeLl = null;
    target.userOrderinfoDetailPersonSumTv = null;
    target.userOrderinfoPersonsumLl = null;
    target.userOrderinfoDetailInsuranceTv = null;
    target.userOrderinfoInsuranceLl = null;
    target.userOrderinfoDetailPricesumTitle = null;
    target.userOrderinfoDetailPricesumTv = null;
    target.userOrderinfoEditpriceTv = null;
    target.uesrOrderinfoDetailPricesumLl = null;
    target.userOrderinfoPersonLv = null;
    target.userOrderinfoPersonLl = null;
    target.userOrderinfoDetailDeclareTitleTv = null;
    target.userOrderinfoDetailHeaderPicIv = null;
    target.userOrderinfoStarIv = null;
    target.userOrderinfoGuidemsgLl = null;
    target.userOrderinfoDetailmsgLl = null;
    target.userOrderinfoPaytimeLl = null;
    target.userOrderinfoEvaluateHeaderPicIv = null;
    target.userOrderinfoEvaluateStarIv = null;
    target.userOrderinfoEvaluateTagTgv = null;
    target.userOrderinfoEvaluateLl = null;
    target.userOrderinfoDetailSv = null;
    target.userOrderinfoDetailCanelOrderTv = null;
    target.userOrderinfoPayNowTv = null;
    target.userOrderinfoDetailPayLl = null;
    target.userOrderinfoToEvaluateTv = null;
    target.userOrderinfoDetailEvaluateLl = null;
    target.userOrderinfoDetailLl = null;
    target.userOrderinfoDetailTimeDownLl = null;
    target.userOrderinfoDetailDescribeTextTv = null;
    target.userOrderinfoDetailGuideNameTv = null;
    target.userOrderinfoStarTv = null;
    target.userOrderinfoDetailOrdernoTv = null;
    target.userOrderinfoOrdertimeTv = null;
    target.userOrderinfoPayTimeTv = null;
    target.userOrderinfoDetailEvaluateNameTv = null;
    target.userOrderinfoDetailEvaluateStarTv = null;
    target.userOrderinfoDetailEvaluateDateTv = null;
    target.userOrderinfoDetailEvaluateTextTv = null;
    target.userOrderinfoDetailPriceSumBottomTv = null;
    target.userOrderinfoDetailTakePhoneLl = null;
    target.userOrderinfoDetailTakeMessageLl = null;
    target.userOrderinfoDetailTakeMsgTv = null;
    target.userOrderinfoTakeOrderTimeLL = null;
    target.userOrderinfoDetailDeclareTitleLl = null;
    target.userOrderinfoContactDetailGuideMsgLl = null;
    target.userOrderinfoDetailStarLl = null;
    target.userOrderDetailChangPriceLl = null;
    // This mirrors the constructor's final binding. Once this line runs, the binding has cleared
    // all of its own fields and holds no reference to the activity.
    target.userOrderinfoDetailChangePriceTv = null;
  }
}
