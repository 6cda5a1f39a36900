/*
 * Looks up every view the order-info activity screen uses and stores each one in a field of the
 * given activity, then later nulls those same fields so the activity stops holding its views. The
 * one-argument constructor takes the window's root view and hands off to the two-argument
 * constructor, which does all lookups in one pass; unbind() reverses that pass, once only. The
 * target activity is the only shared state: it is set during construction and cleared at the start
 * of unbind(), and that cleared state is how a second unbind() call is detected. The layout
 * holding these ids must already be set on the activity before construction.
 */
package com.valvaza.tgp.guide.business.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.view.CircleImageView;
import com.valvaza.tgp.guide.view.MyListView;
import com.valvaza.tgp.guide.view.tagview.TagView;

/**
 * Ties one activity instance to its views; an instance binds once, when constructed, and can
 * unbind once, after which it keeps no reference to the activity.
 */
public class AddAndEditOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and null afterwards; unbind() treats null as its
   * already-cleared marker.
   */
  private AddAndEditOrderInfoActivity target;

  /**
   * Must run on the main thread, as all view access does.
   */
  @UiThread
  public AddAndEditOrderInfoActivity_ViewBinding(AddAndEditOrderInfoActivity target) {
    // The decor view is the root of the whole window, so every id below is searched for across the
    // full screen. Calling this before the activity's content view is set leaves the ids unfound,
    // so the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller pass a narrower root than the window; each id below must then exist under that
   * view.
   */
  @UiThread
  public AddAndEditOrderInfoActivity_ViewBinding(AddAndEditOrderInfoActivity target, View source) {
    // Stored before any lookup so that unbind() can later reach the same activity whose fields are
    // filled here.
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the given class;
    // in ButterKnife this throws if the id is absent or the view has another type, and the quoted
    // string names the field in that error. A failure partway leaves earlier fields set and later
    // ones untouched.
    target.includeTitleCommitTv = Utils.findRequiredViewAsType(source, R.id.include_title_commit_tv, "field 'includeTitleCommitTv'", TextView.class);
    target.userOrderinfoStatueTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_statue_tv, "field 'userOrderinfoStatueTv'", TextView.class);
    target.userOrderinfoDescribeTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_describe_tv, "field 'userOrderinfoDescribeTv'", TextView.class);
    target.userOrderinfoDescribeTimeTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_describe_time_tv, "field 'userOrderinfoDescribeTimeTv'", TextView.class);
    target.userOrderinfoStatueLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_statue_ll, "field 'userOrderinfoStatueLl'", LinearLayout.class);
    target.userOrderinfoActivityNameTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_activity_name_tv, "field 'userOrderinfoActivityNameTv'", TextView.class);
    target.userOrderinfoTimescopeTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_timescope_tv, "field 'userOrderinfoTimescopeTv'", TextView.class);
    target.userOrderinfoMsgLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_msg_ll, "field 'userOrderinfoMsgLl'", LinearLayout.class);
    target.userOrderinfoBackgroundPicIv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_background_pic_iv, "field 'userOrderinfoBackgroundPicIv'", ImageView.class);
    // TagView is a project view type, so the layout element with this id must be that class or a
    // subclass, or the cast fails.
    target.userOrderinfoTagTgv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_tag_tgv, "field 'userOrderinfoTagTgv'", TagView.class);
    target.userOrderinfoBackgroundPicLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_background_pic_ll, "field 'userOrderinfoBackgroundPicLl'", LinearLayout.class);
    target.userOrderinfoBegintimeTitleTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_begintime_title_tv, "field 'userOrderinfoBegintimeTitleTv'", TextView.class);
    target.userOrderinfoBegintimeTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_begintime_tv, "field 'userOrderinfoBegintimeTv'", TextView.class);
    target.userOrderinfoBegintimeLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_begintime_ll, "field 'userOrderinfoBegintimeLl'", LinearLayout.class);
    target.userOrderinfoPersonsumTitleTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_personsum_title_tv, "field 'userOrderinfoPersonsumTitleTv'", TextView.class);
    // This binding attaches no click listeners to any view, including these adjustment controls;
    // it only assigns fields.
    target.userOrderinfoReduceTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_reduce_tv, "field 'userOrderinfoReduceTv'", TextView.class);
    target.userOrderinfoPersonsumTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_personsum_tv, "field 'userOrderinfoPersonsumTv'", TextView.class);
    target.userOrderinfoAddTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_add_tv, "field 'userOrderinfoAddTv'", TextView.class);
    target.userOrderinfoPersonsumLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_personsum_ll, "field 'userOrderinfoPersonsumLl'", LinearLayout.class);
    target.userOrderinfoInsuranceTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_insurance_tv, "field 'userOrderinfoInsuranceTv'", TextView.class);
    // The layout must declare a CheckBox, or a subclass of it, under this id; any other view type
    // fails the cast.
    target.userOrderinfoInsuranceCb = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_insurance_cb, "field 'userOrderinfoInsuranceCb'", CheckBox.class);
    target.userOrderinfoInsuranceLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_insurance_ll, "field 'userOrderinfoInsuranceLl'", LinearLayout.class);
    target.userOrderinfoPricesumTitleTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_pricesum_title_tv, "field 'userOrderinfoPricesumTitleTv'", TextView.class);
    target.userOrderinfoPricesumTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_pricesum_tv, "field 'userOrderinfoPricesumTv'", TextView.class);
    target.userOrderinfoEditpriceTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_editprice_tv, "field 'userOrderinfoEditpriceTv'", TextView.class);
    // The field and id use this spelling as they stand; renaming either means changing the layout,
    // the activity field and this line together.
    target.uesrOrderinfoPricesumLl = Utils.findRequiredViewAsType(source, R.id.uesr_orderinfo_pricesum_ll, "field 'uesrOrderinfoPricesumLl'", LinearLayout.class);
    // MyListView is a project list type, and the element with this id must be of that type.
    target.userOrderinfoPersonLv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_person_lv, "field 'userOrderinfoPersonLv'", MyListView.class);
    target.userOrderinfoPersonLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_person_ll, "field 'userOrderinfoPersonLl'", LinearLayout.class);
    target.userOrderinfoDeclareTitleTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_declare_title_tv, "field 'userOrderinfoDeclareTitleTv'", TextView.class);
    target.userOrderinfoDeclareTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_declare_tv, "field 'userOrderinfoDeclareTv'", TextView.class);
    target.userOrderinfoDeclareLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_declare_ll, "field 'userOrderinfoDeclareLl'", LinearLayout.class);
    // CircleImageView is a project type, so the layout must use it here rather than a plain
    // ImageView, or the cast fails.
    target.userOrderinfoHeaderPicIv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_header_pic_iv, "field 'userOrderinfoHeaderPicIv'", CircleImageView.class);
    target.userOrderinfoEditStarIv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_edit_star_iv, "field 'userOrderinfoEditStarIv'", ImageView.class);
    target.userOrderinfoEditStarTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_edit_star_tv, "field 'userOrderinfoEditStarTv'", TextView.class);
    target.userOrderinfoGuidemsgLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_guidemsg_ll, "field 'userOrderinfoGuidemsgLl'", LinearLayout.class);
    target.userOrderinfoDetailmsgLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_detailmsg_ll, "field 'userOrderinfoDetailmsgLl'", LinearLayout.class);
    target.userOrderinfoPaytimeLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_paytime_ll, "field 'userOrderinfoPaytimeLl'", LinearLayout.class);
    target.userOrderinfoEvaluateHeaderPicIv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_evaluate_header_pic_iv, "field 'userOrderinfoEvaluateHeaderPicIv'", CircleImageView.class);
    target.userOrderinfoEvaluateStarIv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_evaluate_star_iv, "field 'userOrderinfoEvaluateStarIv'", ImageView.class);
    target.userOrderinfoEvaluateTagTgv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_evaluate_tag_tgv, "field 'userOrderinfoEvaluateTagTgv'", TagView.class);
    target.userOrderinfoEvaluateLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_evaluate_ll, "field 'userOrderinfoEvaluateLl'", LinearLayout.class);
    target.userOrderinfoAgreementLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_agreement_ll, "field 'userOrderinfoAgreementLl'", LinearLayout.class);
    // The scroll container itself is bound as well, so the activity can act on the whole scrolling
    // region and not only on its children.
    target.userOrderinfoSv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_sv, "field 'userOrderinfoSv'", ScrollView.class);
    target.userOrderinfoPayNowTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_pay_now_tv, "field 'userOrderinfoPayNowTv'", TextView.class);
    target.userOrderinfoSelectPersonLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_select_person_ll, "field 'userOrderinfoSelectPersonLl'", LinearLayout.class);
    target.userOrderinfoHintTextTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_hint_text_tv, "field 'userOrderinfoHintTextTv'", TextView.class);
    target.userOrderinfoHintTextLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_hint_text_ll, "field 'userOrderinfoHintTextLl'", LinearLayout.class);
    target.userOrderinfoInsuranceTitleTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_insurance_title_tv, "field 'userOrderinfoInsuranceTitleTv'", TextView.class);
    target.userOrderinfoMessageTitleTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_message_title_tv, "field 'userOrderinfoMessageTitleTv'", TextView.class);
    target.userOrderinfoMessageAddressTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_message_address_tv, "field 'userOrderinfoMessageAddressTv'", TextView.class);
    target.userOrderinfoResidueTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_residue_tv, "field 'userOrderinfoResidueTv'", TextView.class);
    target.userOrderinfoPriceBottomTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_price_bottom_tv, "field 'userOrderinfoPriceBottomTv'", TextView.class);
    // The only EditText in this binding, and so the only bound field that takes typed input.
    target.userOrderinfoDescribeEt = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_describe_et, "field 'userOrderinfoDescribeEt'", EditText.class);
    target.userOrderinfoAgreementSelectLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_agreement_select_ll, "field 'userOrderinfoAgreementSelectLl'", LinearLayout.class);
    target.userOrderinfoAgreementSelectCb = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_agreement_select_cb, "field 'userOrderinfoAgreementSelectCb'", CheckBox.class);
    target.userOrderinfoTakePhoneLl = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_take_phone_ll, "field 'userOrderinfoTakePhoneLl'", LinearLayout.class);
    // The id spelling differs from the field name; only the id has to match the layout, and the
    // quoted string is just the field name used in error text.
    target.userOrderinfoTakeMessageLl = Utils.findRequiredViewAsType(source, R.id.userorderinfo_take_message_ll, "field 'userOrderinfoTakeMessageLl'", LinearLayout.class);
    target.userOrderinfoGuideNameTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_guide_name_tv, "field 'userOrderinfoGuideNameTv'", TextView.class);
    // Last lookup; once it returns without throwing, every field this constructor assigns holds a
    // live view.
    target.userOrderinfoAgreementSelectBargainTv = Utils.findRequiredViewAsType(source, R.id.user_orderinfo_agreement_select_bargain_tv, "field 'userOrderinfoAgreementSelectBargainTv'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are reset.
    AddAndEditOrderInfoActivity target = this.target;
    // A second call finds the target already null and throws rather than silently doing nothing,
    // so each binding supports exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding drops its own reference to the activity before the field
    // resets below run.
    this.target = null;

    // Each field set in the constructor is nulled here, in the same order, so the activity stops
    // referencing views of a layout it no longer shows; any field added to the constructor needs a
    // matching reset in this list.
    target.includeTitleCommitTv = null;
    target.userOrderinfoStatueTv = null;
    target.userOrderinfoDescribeTv = null;
    target.userOrderinfoDescribeTimeTv = null;
    target.userOrderinfoStatueLl = null;
    target.userOrderinfoActivityNameTv = null;
    target.userOrderinfoTimescopeTv = null;
    target.userOrderinfoMsgLl = null;
    target.userOrderinfoBackgroundPicIv = null;
    target.userOrderinfoTagTgv = null;
    target.userOrderinfoBackgroundPicLl = null;
    target.userOrderinfoBegintimeTitleTv = null;
    target.userOrderinfoBegintimeTv = null;
    target.userOrderinfoBegintimeLl = null;
    target.userOrderinfoPersonsumTitleTv = null;
    target.userOrderinfoReduceTv = null;
    target.userOrderinfoPersonsumTv = null;
    target.userOrderinfoAddTv = null;
    target.userOrderinfoPersonsumLl = null;
    target.userOrderinfoInsuranceTv = null;
    target.userOrderinfoInsuranceCb = null;
    target.userOrderinfoInsuranceLl = null;
    target.userOrderinfoPricesumTitleTv = null;
    target.userOrderinfoPricesumTv = null;
    target.userOrderinfoEditpriceTv = null;
    target.uesrOrderinfoPricesumLl = null;
    target.userOrderinfoPersonLv = null;
    target.userOrderinfoPersonLl = null;
    target.userOrderinfoDeclareTitleTv = null;
    target.userOrderinfoDeclareTv = null;
    target.userOrderinfoDeclareLl = null;
    target.userOrderinfoHeaderPicIv = null;
    target.userOrderinfoEditStarIv = null;
    target.userOrderinfoEditStarTv = null;
    target.userOrderinfoGuidemsgLl = null;
    target.userOrderinfoDetailmsgLl = null;
    target.userOrderinfoPaytimeLl = null;
    target.userOrderinfoEvaluateHeaderPicIv = null;
    target.userOrderinfoEvaluateStarIv = null;
    target.userOrderinfoEvaluateTagTgv = null;
    target.userOrderinfoEvaluateLl = null;
    target.userOrderinfoAgreementLl = null;
    target.userOrderinfoSv = null;
    target.userOrderinfoPayNowTv = null;
    target.userOrderinfoSelectPersonLl = null;
    target.userOrderinfoHintTextTv = null;
    target.userOrderinfoHintTextLl = null;
    target.userOrderinfoInsuranceTitleTv = null;
    target.userOrderinfoMessageTitleTv = null;
    target.userOrderinfoMessageAddressTv = null;
    target.userOrderinfoResidueTv = null;
    target.userOrderinfoPriceBottomTv = null;
    target.userOrderinfoDescribeEt = null;
    target.userOrderinfoAgreementSelectLl = null;
    target.userOrderinfoAgreementSelectCb = null;
    target.userOrderinfoTakePhoneLl = null;
    target.userOrderinfoTakeMessageLl = null;
    target.userOrderinfoGuideNameTv = null;
    // After this line the activity holds none of the views bound above, so code that reads these
    // fields after unbind() will see null.
    target.userOrderinfoAgreementSelectBargainTv = null;
  }
}
