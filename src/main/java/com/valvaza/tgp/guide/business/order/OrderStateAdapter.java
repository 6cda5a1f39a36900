/*
 * Renders each order in a list as a card for one of five order tabs, and wires the card's buttons
 * to the follow-up action for that tab; the tab is fixed by the type given at construction.
 * bindData sends every row to one tab-specific method. That method fills the common fields (cover,
 * type tag, order code, status, trip name, price, head count, contact, start date) and then shows
 * or hides the action row by order type and by the account identity read once from SPUtils. A
 * button tap either starts another activity or sends an order request through NetManager on an io
 * thread; the reply is handled on the main thread, and success posts an EventBus refresh and
 * sometimes finishes the host Activity. isEnabled and every bind method share the isAllItemEnable
 * flag, and the refund flow runs in a fixed order: countRefund shows a popup whose confirm button
 * calls payCannel.
 */
package com.valvaza.tgp.guide.business.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.solvimex.baselib.base.BaseResponse;
import com.solvimex.baselib.base.MyBaseAdapter;
import com.solvimex.baselib.base.ViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.EndOrderBean;
import com.valvaza.tgp.guide.bean.OrderListBean;
import com.valvaza.tgp.guide.bean.response.ChangePriceResponse;
import com.valvaza.tgp.guide.bean.response.CountRefundResponse;
import com.valvaza.tgp.guide.bean.response.PayResponse;
import com.valvaza.tgp.guide.business.other.WebViewActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.dialog.EditPriceDialog;
import com.valvaza.tgp.guide.dialog.PayDialog;
import com.valvaza.tgp.guide.dialog.click.EditPriceDialogClick;
import com.valvaza.tgp.guide.dialog.click.PayDialogClick;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.view.MyPopWindow;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The list given to the constructor is kept here as well as passed to the base adapter. Every bind
 * method and click listener reads orders from this field by position, so a caller that changes the
 * data must change this same list object and then call notifyDataSetChanged.
 */
public class OrderStateAdapter extends MyBaseAdapter<OrderListBean> {
    /**
     * 1:未支付
     * 2:待出行
     * 3:已出行
     * 4:完成
     * 5:待评价
     */
    private int mtype;
    /**
     * Refund summary popup, created by countRefund on each successful reply and replacing any
     * earlier one; the popup's cancel and confirm buttons dismiss it through this field rather
     * than through a local reference.
     */
    private PopupWindow popWindow;
    /**
     * Same list reference that was passed to the constructor. Click listeners capture only pos and
     * read the list when tapped, not when bound, so a list reordered before the tap changes which
     * order the tap acts on.
     */
    private List<OrderListBean> mOrderStatueList;
    //item是否可点击
    private boolean isAllItemEnable = true;
    /**
     * Kept as an Activity, not a plain Context, because startOrder and endOrder call finish() on
     * it and countRefund uses its layout inflater.
     */
    private Activity context;
    /**
     * Account identity read once in the constructor, with 0 when nothing is stored. Each branch
     * compares it with Constants.ACCOUNT_STATE_TOURIST: a tourist sees guide names and the pay,
     * refund and evaluate actions, while any other value sees user names and the price, pickup and
     * end actions. A later change in the stored identity does not reach an existing adapter.
     */
    private int userStatue;
    /**
     * Price-edit popup for type 1 and 2 orders in the unpaid tab. It is kept so the next tap on
     * any row's price button closes it instead of opening a second one.
     */
    private PopupWindow popupWindow;

    /**
     * type must agree with layoutId, because each bind method looks up view ids that belong to one
     * tab's row layout.
     */
    public OrderStateAdapter(List data, int layoutId, Activity pContext, int type) {
        super(data, layoutId, pContext);
        this.mOrderStatueList = data;
        this.context = pContext;
        mtype = type;
        userStatue = (int) SPUtils.get("account_identify", 0);
    }

    /**
     * Returns the one shared flag for every position, so while disableAllItemChoser is in effect
     * the list treats all rows as unclickable. The bind methods also disable each row's root
     * layout to match.
     */
    @Override
    public boolean isEnabled(int position) {
        return isAllItemEnable;
    }

    //设置所有item不能点击
    public void disableAllItemChoser() {
        // The flag changes only when a list is attached; with a null list the call does nothing.
        // notifyDataSetChanged makes the rows rebind so their root layouts pick up the new enabled
        // state.
        if (mOrderStatueList != null) {
            isAllItemEnable = false;
            notifyDataSetChanged();
        }
    }

    //设置item点击
    public void enableItemChoser() {
        // Counterpart of disableAllItemChoser, with the same no-op on a null list; call it after a
        // disable to make rows clickable again.
        if (mOrderStatueList != null) {
            isAllItemEnable = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Chooses one bind method per adapter, not per row: 1 NonPayment, 2 ToTravel, 3 InTheTravel, 4
     * HasFinishOrder, 5 NonEvaluate. Any other mtype leaves the row view untouched, so it keeps
     * whatever the inflated layout or an earlier bind put there.
     */
    @Override
    public void bindData(ViewHolder viewHolder, int position) {
        if (mtype == 1) {
            NonPayment(viewHolder, position);
        } else if (mtype == 2) {
            ToTravel(viewHolder, position);
        } else if (mtype == 3) {
            InTheTravel(viewHolder, position);
        } else if (mtype == 4) {
            HasFinishOrder(viewHolder, position);
        } else if (mtype == 5) {
            NonEvaluate(viewHolder, position);
        }
    }

    /**
     * 待评价
     *
     * @param viewHolder
     */
    private void NonEvaluate(ViewHolder viewHolder, final int pos) {
        // Evaluation-tab card: the common fields plus an evaluate button. Only tourists see the
        // button, and it opens OrderEditEvaluateActivity for the order.
        View orderManagerNoEvaluateView = viewHolder.findID(R.id.order_manager_noevaluate_evaluatenow_view);
        RelativeLayout orderManagerNoEvaluateRl = viewHolder.findID(R.id.order_manager_noevaluate_evaluatenow_rl);
        LinearLayout orderManagetNoEvaluateAll = viewHolder.findID(R.id.order_manager_noevaluate_all_ll);
        LinearLayout orderManagerNoEvaluatePaymentLl = viewHolder.findID(R.id.order_manager_noevaluate_payment_ll);
        TextView orderManagerNoEvaluateOrderCodeTv = viewHolder.findID(R.id.order_manager_noevaluate_order_code_tv);
        TextView orderManagerNoEvaluateStatueTv = viewHolder.findID(R.id.order_manager_noevaluate_statue_tv);
        TextView orderManagerNoEvaluateTravelNameTv = viewHolder.findID(R.id.order_manager_noevaluate_travel_name_tv);
        TextView orderManagerNoEvaluatePaymentTv = viewHolder.findID(R.id.order_manager_noevaluate_payment_tv);
        TextView orderManagerNoEvaluatePersonSumTv = viewHolder.findID(R.id.order_manager_noevaluate_person_sum_tv);
        TextView orderManagerNoEvaluateLinkmanContactsTv = viewHolder.findID(R.id.order_manager_noevaluate_linkman_contacts_tv);
        TextView orderManagerNoEvaluateTravelTimeTv = viewHolder.findID(R.id.order_manager_noevaluate_travel_time_tv);
        //评价
        TextView orderManagerNoEvaluateEvaluatenowTv = viewHolder.findID(R.id.order_manager_noevaluate_evaluatenow_tv);
        //标签
        TextView orderManagerNoEvaluateTagTv = viewHolder.findID(R.id.order_manager_noevaluate_tag_tv);
        //图片
        ImageView orderManagerNoEvaluateCoverIv = viewHolder.findID(R.id.order_manager_noevaluate_cover_iv);

        //不是定制单
        if (mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2) {
            // An order type other than 1 or 2 loads its cover through Glide from Cans.PICTURE
            // followed by getHeadFsign, and falls back to default_error_img if loading fails.
            // Types 1 and 2 always get the fixed carton_design image, so type 3 goes to Glide and
            // type 2 does not. The same two-way test picks the tag text and its blue or pink
            // background below.
            Glide.with(context).load(Cans.PICTURE + mOrderStatueList.get(pos).getHeadFsign()).error(R.drawable.default_error_img).into(orderManagerNoEvaluateCoverIv);
        } else {
            orderManagerNoEvaluateCoverIv.setImageResource(R.drawable.carton_design);
        }
        // In this tab tourists never see the type tag.
        orderManagerNoEvaluateTagTv.setVisibility(userStatue == Constants.ACCOUNT_STATE_TOURIST ? View.GONE : View.VISIBLE);
        //玩法单
        orderManagerNoEvaluateTagTv.setText(mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2 ? "玩法单" : "定制单");
        // Blue outline for orders tagged 玩法单, pink outline for those tagged 定制单, by the same
        // order-type test as the text.
        orderManagerNoEvaluateTagTv.setBackground(mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2 ? context.getResources().getDrawable(R.drawable.shap_stroke_blue_full) : context.getResources().getDrawable(R.drawable.shap_stroke_pink_full));
        // The order code appears wherever the order_manager_create_order_time resource puts its
        // format placeholder.
        orderManagerNoEvaluateOrderCodeTv.setText(String.format(context.getString(R.string.order_manager_create_order_time), mOrderStatueList.get(pos).getOrderCode()));
        // This tab shows getStatusName, while the other four tabs show getNowStatusName.
        orderManagerNoEvaluateStatueTv.setText(mOrderStatueList.get(pos).getStatusName());

        // The trip name falls back in three steps. A non-empty title wins; otherwise the scenic
        // list is joined with commas and no trailing comma; otherwise the name view is hidden. For
        // a list A, B, C the text becomes "A,B,C". setText runs after every item, so only the last
        // pass, holding the full join, stays on screen. getScenicList is read whenever the title
        // is empty, so it must be non-null then.
        if (!TextUtils.isEmpty(mOrderStatueList.get(pos).getTitle())) {
            orderManagerNoEvaluateTravelNameTv.setVisibility(View.VISIBLE);
            orderManagerNoEvaluateTravelNameTv.setText(mOrderStatueList.get(pos).getTitle());
        } else if (mOrderStatueList.get(pos).getScenicList().size() > 0) {
            orderManagerNoEvaluateTravelNameTv.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mOrderStatueList.get(pos).getScenicList().size(); i++) {
                if ((mOrderStatueList.get(pos).getScenicList().size() - 1) == i) {
                    sb.append(mOrderStatueList.get(pos).getScenicList().get(i).toString());
                } else {
                    sb.append(mOrderStatueList.get(pos).getScenicList().get(i).toString() + ",");
                }
                orderManagerNoEvaluateTravelNameTv.setText(sb.toString());
            }
        } else {
            orderManagerNoEvaluateTravelNameTv.setVisibility(View.GONE);
        }
        // The cast to int drops the fraction rather than rounding, so a total of 199.9 shows as
        // "￥199".
        orderManagerNoEvaluatePaymentTv.setText("￥" + (int) mOrderStatueList.get(pos).getTotalPrice());
        orderManagerNoEvaluatePersonSumTv.setText(String.format(context.getString(R.string.order_manager_person_sum), String.valueOf(mOrderStatueList.get(pos).getTotalPerson())));
        // A tourist's card names the guide and any other account's card names the user. An empty
        // or null name is formatted as an empty string, so the label text still shows.
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            if (TextUtils.isEmpty(mOrderStatueList.get(pos).getGuideName()))
                orderManagerNoEvaluateLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), ""));
            else
                orderManagerNoEvaluateLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), mOrderStatueList.get(pos).getGuideName()));
        } else {
            if (TextUtils.isEmpty(mOrderStatueList.get(pos).getUserName()))
                orderManagerNoEvaluateLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), ""));
            else
                orderManagerNoEvaluateLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), mOrderStatueList.get(pos).getUserName()));
        }
        orderManagerNoEvaluateTravelTimeTv.setText(String.format(context.getString(R.string.order_manager_travel_time), mOrderStatueList.get(pos).getStartDate()));

        // Set on every bind in both directions, so re-enabling items after a disable takes effect
        // when notifyDataSetChanged rebinds.
        if (!isAllItemEnable) {
            orderManagetNoEvaluateAll.setEnabled(false);
        } else {
            orderManagetNoEvaluateAll.setEnabled(true);
        }
        //游客(评价)
        orderManagerNoEvaluateView.setVisibility(userStatue == Constants.ACCOUNT_STATE_TOURIST ? View.VISIBLE : View.GONE);
        orderManagerNoEvaluateRl.setVisibility(userStatue == Constants.ACCOUNT_STATE_TOURIST ? View.VISIBLE : View.GONE);
        orderManagerNoEvaluateEvaluatenowTv.setVisibility(userStatue == Constants.ACCOUNT_STATE_TOURIST ? View.VISIBLE : View.GONE);
        orderManagerNoEvaluateEvaluatenowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is read at tap time, so the orderId comes from whichever order sits at that
                // position then.
                Intent mIntent = new Intent(context, OrderEditEvaluateActivity.class);
                mIntent.putExtra("orderId", mOrderStatueList.get(pos).getOrderId());
                context.startActivity(mIntent);
            }
        });

    }


    /**
     * 已完成
     *
     * @param viewHolder
     */
    private void HasFinishOrder(ViewHolder viewHolder, final int pos) {
        // Finished-tab card: the common fields only, with no action buttons.
        LinearLayout orderManagetFinishAll = viewHolder.findID(R.id.order_manager_finish_all_ll);
        LinearLayout orderManagerFinishPaymentLl = viewHolder.findID(R.id.order_manager_finish_payment_ll);
        TextView orderManagerFinishOrderCodeTv = viewHolder.findID(R.id.order_manager_finish_order_code_tv);
        TextView orderManagerFinishStatueTv = viewHolder.findID(R.id.order_manager_finish_statue_tv);
        TextView orderManagerFinishTravelNameTv = viewHolder.findID(R.id.order_manager_finish_travel_name_tv);
        TextView orderManagerFinishPaymentTv = viewHolder.findID(R.id.order_manager_finish_payment_tv);
        TextView orderManagerFinishPersonSumTv = viewHolder.findID(R.id.order_manager_finish_person_sum_tv);
        TextView orderManagerFinishLinkmanContactsTv = viewHolder.findID(R.id.order_manager_finish_linkman_contacts_tv);
        TextView orderManagerFinishTravelTimeTv = viewHolder.findID(R.id.order_manager_finish_travel_time_tv);
        TextView orderManagerFinishTagTv = viewHolder.findID(R.id.order_manager_finish_tag_tv);
        ImageView orderManagerFinishCoverIv = viewHolder.findID(R.id.order_manager_finish_cover_iv);
        //游客
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            // For tourists the payment row is hidden when getNowStatus is 100 and shown for any
            // other value. For other accounts this method never sets it, so it keeps the layout's
            // state.
            if (mOrderStatueList.get(pos).getNowStatus() == 100)
                orderManagerFinishPaymentLl.setVisibility(View.GONE);
            else
                orderManagerFinishPaymentLl.setVisibility(View.VISIBLE);
        }

        //不是定制单
        if (mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2) {
            Glide.with(context).load(Cans.PICTURE + mOrderStatueList.get(pos).getHeadFsign()).error(R.drawable.default_error_img).into(orderManagerFinishCoverIv);
        } else {
            orderManagerFinishCoverIv.setImageResource(R.drawable.carton_design);
        }
        // As in the evaluation tab, the type tag is hidden for tourists.
        orderManagerFinishTagTv.setVisibility(userStatue == Constants.ACCOUNT_STATE_TOURIST ? View.GONE : View.VISIBLE);
        //玩法单
        orderManagerFinishTagTv.setText(mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2 ? "玩法单" : "定制单");
        orderManagerFinishTagTv.setBackground(mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2 ? context.getResources().getDrawable(R.drawable.shap_stroke_blue_full) : context.getResources().getDrawable(R.drawable.shap_stroke_pink_full));
        orderManagerFinishOrderCodeTv.setText(String.format(context.getString(R.string.order_manager_create_order_time), mOrderStatueList.get(pos).getOrderCode()));
        // Unlike NonEvaluate, the status text here comes from getNowStatusName.
        orderManagerFinishStatueTv.setText(mOrderStatueList.get(pos).getNowStatusName());

        // Same three-step name fallback as in NonEvaluate: title, then the comma-joined scenic
        // list, then hidden.
        if (!TextUtils.isEmpty(mOrderStatueList.get(pos).getTitle())) {
            orderManagerFinishTravelNameTv.setVisibility(View.VISIBLE);
            orderManagerFinishTravelNameTv.setText(mOrderStatueList.get(pos).getTitle());
        } else if (mOrderStatueList.get(pos).getScenicList().size() > 0) {
            orderManagerFinishTravelNameTv.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mOrderStatueList.get(pos).getScenicList().size(); i++) {
                if ((mOrderStatueList.get(pos).getScenicList().size() - 1) == i) {
                    sb.append(mOrderStatueList.get(pos).getScenicList().get(i).toString());
                } else {
                    sb.append(mOrderStatueList.get(pos).getScenicList().get(i).toString() + ",");
                }
                orderManagerFinishTravelNameTv.setText(sb.toString());
            }
        } else {
            orderManagerFinishTravelNameTv.setVisibility(View.GONE);
        }
        // Price is cut to a whole number by the int cast, as in every tab.
        orderManagerFinishPaymentTv.setText("￥" + (int) mOrderStatueList.get(pos).getTotalPrice());
        orderManagerFinishPersonSumTv.setText(String.format(context.getString(R.string.order_manager_person_sum), String.valueOf(mOrderStatueList.get(pos).getTotalPerson())));
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            if (TextUtils.isEmpty(mOrderStatueList.get(pos).getGuideName()))
                orderManagerFinishLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), ""));
            else
                orderManagerFinishLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), mOrderStatueList.get(pos).getGuideName()));
        } else {
            if (TextUtils.isEmpty(mOrderStatueList.get(pos).getUserName()))
                orderManagerFinishLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), ""));
            else
                orderManagerFinishLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), mOrderStatueList.get(pos).getUserName()));
        }
        orderManagerFinishTravelTimeTv.setText(String.format(context.getString(R.string.order_manager_travel_time), mOrderStatueList.get(pos).getStartDate()));

        if (!isAllItemEnable) {
            orderManagetFinishAll.setEnabled(false);
        } else {
            orderManagetFinishAll.setEnabled(true);
        }
    }


    /**
     * 已出行
     *
     * @param viewHolder
     */

    private void InTheTravel(ViewHolder viewHolder, final int pos) {
        // Travelling-tab card: the common fields plus one action button. Its label and tap target
        // depend on whether the account is a tourist and on the order type.
        View orderManagerOuttingOperatorView = viewHolder.findID(R.id.order_manager_outting_operator_view);
        LinearLayout orderManagetOuttingAll = viewHolder.findID(R.id.order_manager_outting_all_ll);
        LinearLayout orderManagerOuttingPaymentLl = viewHolder.findID(R.id.order_manager_outting_payment_ll);
        RelativeLayout orderManagerOuttingOperatorLl = viewHolder.findID(R.id.order_manager_outting_operator_ll);
        TextView orderManagerOuttingOrderCodeTv = viewHolder.findID(R.id.order_manager_outting_order_code_tv);
        TextView orderManagerOuttingStatueTv = viewHolder.findID(R.id.order_manager_outting_statue_tv);
        TextView orderManagerOuttingTravelNameTv = viewHolder.findID(R.id.order_manager_outting_travel_name_tv);
        TextView orderManagerOuttingPaymentTv = viewHolder.findID(R.id.order_manager_outting_payment_tv);
        TextView orderManagerOuttingPersonSumTv = viewHolder.findID(R.id.order_manager_outting_person_sum_tv);
        TextView orderManagerOuttingLinkmanContactsTv = viewHolder.findID(R.id.order_manager_outting_linkman_contacts_tv);
        TextView orderManagerOuttingTravelTimeTv = viewHolder.findID(R.id.order_manager_outting_travel_time_tv);
        TextView orderManagerOuttingRefundTv = viewHolder.findID(R.id.order_manager_outting_refund_tv);
        //标签
        TextView orderManagerOuttingTagTv = viewHolder.findID(R.id.order_manager_outting_tag_tv);
        //图片
        ImageView orderManagerOuttingCoverIv = viewHolder.findID(R.id.order_manager_outting_cover_iv);

        //不是定制单
        if (mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2) {
            Glide.with(context).load(Cans.PICTURE + mOrderStatueList.get(pos).getHeadFsign()).error(R.drawable.default_error_img).into(orderManagerOuttingCoverIv);
        } else {
            orderManagerOuttingCoverIv.setImageResource(R.drawable.carton_design);
        }
        orderManagerOuttingOrderCodeTv.setText(String.format(context.getString(R.string.order_manager_create_order_time), mOrderStatueList.get(pos).getOrderCode()));
        orderManagerOuttingStatueTv.setText(mOrderStatueList.get(pos).getNowStatusName());

        if (!TextUtils.isEmpty(mOrderStatueList.get(pos).getTitle())) {
            orderManagerOuttingTravelNameTv.setVisibility(View.VISIBLE);
            orderManagerOuttingTravelNameTv.setText(mOrderStatueList.get(pos).getTitle());
        } else if (mOrderStatueList.get(pos).getScenicList().size() > 0) {
            orderManagerOuttingTravelNameTv.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mOrderStatueList.get(pos).getScenicList().size(); i++) {
                if ((mOrderStatueList.get(pos).getScenicList().size() - 1) == i) {
                    sb.append(mOrderStatueList.get(pos).getScenicList().get(i).toString());
                } else {
                    sb.append(mOrderStatueList.get(pos).getScenicList().get(i).toString() + ",");
                }
                orderManagerOuttingTravelNameTv.setText(sb.toString());
            }
        } else {
            orderManagerOuttingTravelNameTv.setVisibility(View.GONE);
        }

        orderManagerOuttingPaymentTv.setText("￥" + (int) mOrderStatueList.get(pos).getTotalPrice());
        orderManagerOuttingPersonSumTv.setText(String.format(context.getString(R.string.order_manager_person_sum), String.valueOf(mOrderStatueList.get(pos).getTotalPerson())));
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            if (TextUtils.isEmpty(mOrderStatueList.get(pos).getGuideName()))
                orderManagerOuttingLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), ""));
            else
                orderManagerOuttingLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), mOrderStatueList.get(pos).getGuideName()));
        } else {
            if (TextUtils.isEmpty(mOrderStatueList.get(pos).getUserName()))
                orderManagerOuttingLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), ""));
            else
                orderManagerOuttingLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), mOrderStatueList.get(pos).getUserName()));
        }
        orderManagerOuttingTravelTimeTv.setText(String.format(context.getString(R.string.order_manager_travel_time), mOrderStatueList.get(pos).getStartDate()));
        //游客
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            // Tourists get the action row only while getNowStatus equals 3, labelled 申请退款. Other
            // accounts get it only for types 1 and 2, labelled 结束. When the row is hidden, its
            // label is left unchanged.
            if (mOrderStatueList.get(pos).getNowStatus() == 3) {
                orderManagerOuttingOperatorLl.setVisibility(View.VISIBLE);
                orderManagerOuttingOperatorView.setVisibility(View.VISIBLE);
                orderManagerOuttingRefundTv.setText("申请退款");
            } else {
                orderManagerOuttingOperatorLl.setVisibility(View.GONE);
                orderManagerOuttingOperatorView.setVisibility(View.GONE);
            }
        } else {
            if (mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2) {
                orderManagerOuttingOperatorLl.setVisibility(View.GONE);
                orderManagerOuttingOperatorView.setVisibility(View.GONE);

            } else {
                orderManagerOuttingOperatorLl.setVisibility(View.VISIBLE);
                orderManagerOuttingOperatorView.setVisibility(View.VISIBLE);
                orderManagerOuttingRefundTv.setText("结束");
            }
        }
        // Root enabled state follows isAllItemEnable, as in the other tabs.
        if (!isAllItemEnable) {
            orderManagetOuttingAll.setEnabled(false);
        } else {
            orderManagetOuttingAll.setEnabled(true);
        }
        orderManagerOuttingTagTv.setVisibility(userStatue == Constants.ACCOUNT_STATE_TOURIST ? View.GONE : View.VISIBLE);
        //玩法单
        orderManagerOuttingTagTv.setText(mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2 ? "玩法单" : "定制单");
        orderManagerOuttingTagTv.setBackground(mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2 ? context.getResources().getDrawable(R.drawable.shap_stroke_blue_full) : context.getResources().getDrawable(R.drawable.shap_stroke_pink_full));

        // Three routes. A tourist with an order type other than 1 or 2 opens OrderCancelActivity.
        // A tourist with type 1 or 2 first asks the server for refund amounts through countRefund.
        // Any other account ends the trip through endOrder. The listener is set even when the row
        // is hidden, but a hidden button cannot be tapped.
        orderManagerOuttingRefundTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
                    if (mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2) {
                        Intent mIntent = new Intent(context, OrderCancelActivity.class);
                        mIntent.putExtra("orderId", mOrderStatueList.get(pos).getOrderId());
                        context.startActivity(mIntent);
                    } else {
                        countRefund(mOrderStatueList.get(pos).getOrderId());
                    }
                } else {
                    endOrder(mOrderStatueList.get(pos).getOrderId());
                }
            }
        });
    }


    /**
     * 待出行
     *
     * @param viewHolder
     */
    private void ToTravel(ViewHolder viewHolder, final int pos) {
        // Waiting-tab card: the common fields, a cancel button, and a second button that
        // non-tourists use to report picking up the tourist.
        View orderManagerWaitingOperatorView = viewHolder.findID(R.id.order_manager_waiting_operator_view);
        LinearLayout orderManagetWaitOutAll = viewHolder.findID(R.id.order_manager_waitout_all_ll);
        LinearLayout orderManagerWaitingPaymentLl = viewHolder.findID(R.id.order_manager_waiting_payment_ll);
        //操作
        RelativeLayout orderManagerWaitingOperatorRl = viewHolder.findID(R.id.order_manager_waiting_operator_rl);
        TextView orderManagerWaitingOrderCodeTv = viewHolder.findID(R.id.order_manager_waiting_order_code_tv);
        TextView orderManagerWaitingStatueTv = viewHolder.findID(R.id.order_manager_waiting_statue_tv);
        TextView orderManagerWaitingTravelNameTv = viewHolder.findID(R.id.order_manager_waiting_travel_name_tv);
        TextView orderManagerWaitingPaymentTv = viewHolder.findID(R.id.order_manager_waiting_payment_tv);
        TextView orderManagerWaitingPersonSumTv = viewHolder.findID(R.id.order_manager_waiting_person_sum_tv);
        TextView orderManagerWaitingLinkmanContactsTv = viewHolder.findID(R.id.order_manager_waiting_linkman_contacts_tv);
        TextView orderManagerWaitingTravelTimeTv = viewHolder.findID(R.id.order_manager_waiting_travel_time_tv);
        //退款
        TextView orderManagerWaitingRefundTv = viewHolder.findID(R.id.order_manager_waiting_refund_tv);
        //取消订单
        TextView orderManagerWaitingCancelTv = viewHolder.findID(R.id.order_manager_waiting_cancel_tv);
        //标签
        TextView orderManagerWaitingTagTv = viewHolder.findID(R.id.order_manager_waiting_tag_tv);
        //图片
        ImageView orderManagerWaitingCoverIv = viewHolder.findID(R.id.order_manager_waiting_cover_iv);
        //不是定制单
        if (mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2) {
            Glide.with(context).load(Cans.PICTURE + mOrderStatueList.get(pos).getHeadFsign()).error(R.drawable.default_error_img).into(orderManagerWaitingCoverIv);
        } else {
            orderManagerWaitingCoverIv.setImageResource(R.drawable.carton_design);
        }
        orderManagerWaitingOrderCodeTv.setText(String.format(context.getString(R.string.order_manager_create_order_time), mOrderStatueList.get(pos).getOrderCode()));
        orderManagerWaitingStatueTv.setText(mOrderStatueList.get(pos).getNowStatusName());
        if (!TextUtils.isEmpty(mOrderStatueList.get(pos).getTitle())) {
            orderManagerWaitingTravelNameTv.setVisibility(View.VISIBLE);
            orderManagerWaitingTravelNameTv.setText(mOrderStatueList.get(pos).getTitle());
        } else if (mOrderStatueList.get(pos).getScenicList().size() > 0) {
            orderManagerWaitingTravelNameTv.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mOrderStatueList.get(pos).getScenicList().size(); i++) {
                if ((mOrderStatueList.get(pos).getScenicList().size() - 1) == i) {
                    sb.append(mOrderStatueList.get(pos).getScenicList().get(i).toString());
                } else {
                    sb.append(mOrderStatueList.get(pos).getScenicList().get(i).toString() + ",");
                }
                orderManagerWaitingTravelNameTv.setText(sb.toString());
            }
        } else {
            orderManagerWaitingTravelNameTv.setVisibility(View.GONE);
        }

        orderManagerWaitingPaymentTv.setText("￥" + (int) mOrderStatueList.get(pos).getTotalPrice());
        orderManagerWaitingPersonSumTv.setText(String.format(context.getString(R.string.order_manager_person_sum), String.valueOf(mOrderStatueList.get(pos).getTotalPerson())));
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            if (TextUtils.isEmpty(mOrderStatueList.get(pos).getGuideName()))
                orderManagerWaitingLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), ""));
            else
                orderManagerWaitingLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), mOrderStatueList.get(pos).getGuideName()));

            // In this tab tourists never get the action row, whatever the order type.
            orderManagerWaitingOperatorRl.setVisibility(View.GONE);
            orderManagerWaitingOperatorView.setVisibility(View.GONE);

        } else {
            if (TextUtils.isEmpty(mOrderStatueList.get(pos).getUserName()))
                orderManagerWaitingLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), ""));
            else
                orderManagerWaitingLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), mOrderStatueList.get(pos).getUserName()));

            // Other accounts see the row only for types 1 and 2, labelled 接到游客; every other type
            // hides it.
            if (mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2) {
                orderManagerWaitingOperatorRl.setVisibility(View.GONE);
                orderManagerWaitingOperatorView.setVisibility(View.GONE);

            } else {
                orderManagerWaitingOperatorRl.setVisibility(View.VISIBLE);
                orderManagerWaitingOperatorView.setVisibility(View.VISIBLE);
                orderManagerWaitingRefundTv.setText("接到游客");
            }
        }

        orderManagerWaitingTravelTimeTv.setText(String.format(context.getString(R.string.order_manager_travel_time), mOrderStatueList.get(pos).getStartDate()));
        if (!isAllItemEnable) {
            orderManagetWaitOutAll.setEnabled(false);
        } else {
            orderManagetWaitOutAll.setEnabled(true);
        }
        // Here the tag is shown for every account, unlike the finished, travelling and evaluation
        // tabs.
        orderManagerWaitingTagTv.setVisibility(View.VISIBLE);
        //玩法单
        orderManagerWaitingTagTv.setText(mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2 ? "玩法单" : "定制单");
        orderManagerWaitingTagTv.setBackground(mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2 ? context.getResources().getDrawable(R.drawable.shap_stroke_blue_full) : context.getResources().getDrawable(R.drawable.shap_stroke_pink_full));
        // Opens OrderCancelActivity with the order id; the cancellation itself happens in that
        // activity.
        orderManagerWaitingCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, OrderCancelActivity.class);
                mIntent.putExtra("orderId", mOrderStatueList.get(pos).getOrderId());
                context.startActivity(mIntent);
            }
        });

        orderManagerWaitingRefundTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the pickup request; on success startOrder moves from this screen to the
                // travelling view.
                startOrder(mOrderStatueList.get(pos).getOrderId());
            }
        });
    }

    /**
     * 未支付
     *
     * @param viewHolder
     */
    private void NonPayment(ViewHolder viewHolder, final int pos) {
        // Unpaid-tab card: the common fields, a cancel button for type 1 and 2 orders, and one
        // button that pays for tourists and changes the price for others.
        View orderManagerNopayOperatorView = viewHolder.findID(R.id.order_manager_nopay_operator_view);
        LinearLayout orderManagetNoPayAll = viewHolder.findID(R.id.order_manager_nopay_all_ll);
        LinearLayout orderManagerNopayPaymentLl = viewHolder.findID(R.id.order_manager_nopay_payment_ll);
        //操作
        RelativeLayout orderManagerNopayOperatorLl = viewHolder.findID(R.id.order_manager_nopay_operator_ll);
        TextView orderManagerNopayOrderCodeTv = viewHolder.findID(R.id.order_manager_nopay_order_code_tv);
        TextView orderManagerNopayStatueTv = viewHolder.findID(R.id.order_manager_nopay_statue_tv);
        TextView orderManagerNopayTravelNameTv = viewHolder.findID(R.id.order_manager_nopay_travel_name_tv);
        TextView orderManagerNopayPaymentTv = viewHolder.findID(R.id.order_manager_nopay_payment_tv);
        TextView orderManagerNopayPersonSumTv = viewHolder.findID(R.id.order_manager_nopay_person_sum_tv);
        TextView orderManagerNopayLinkmanContactsTv = viewHolder.findID(R.id.order_manager_nopay_linkman_contacts_tv);
        TextView orderManagerNopayTravelTimeTv = viewHolder.findID(R.id.order_manager_nopay_travel_time_tv);
        //修改价格
        TextView orderManagerNopayRefundTv = viewHolder.findID(R.id.order_manager_nopay_refund_tv);
        //取消订单
        TextView orderManagerNopayCancelTv = viewHolder.findID(R.id.order_manager_nopay_cancel_tv);
        //标签
        TextView orderManagerNopayTagTv = viewHolder.findID(R.id.order_manager_nopay_tag_tv);
        //图片
        ImageView orderManagerNopayCoverIv = viewHolder.findID(R.id.order_manager_nopay_cover_iv);
        //不是定制单
        if (mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2) {
            // Cancel is offered only for types 1 and 2, and is set in the same branch as the cover
            // image.
            Glide.with(context).load(Cans.PICTURE + mOrderStatueList.get(pos).getHeadFsign()).error(R.drawable.default_error_img).into(orderManagerNopayCoverIv);
            orderManagerNopayCancelTv.setVisibility(View.GONE);
        } else {
            orderManagerNopayCoverIv.setImageResource(R.drawable.carton_design);
            orderManagerNopayCancelTv.setVisibility(View.VISIBLE);
        }
        orderManagerNopayOrderCodeTv.setText(String.format(context.getString(R.string.order_manager_create_order_time), mOrderStatueList.get(pos).getOrderCode()));
        orderManagerNopayStatueTv.setText(mOrderStatueList.get(pos).getNowStatusName());

        if (!TextUtils.isEmpty(mOrderStatueList.get(pos).getTitle())) {
            orderManagerNopayTravelNameTv.setVisibility(View.VISIBLE);
            orderManagerNopayTravelNameTv.setText(mOrderStatueList.get(pos).getTitle());
        } else if (mOrderStatueList.get(pos).getScenicList().size() > 0) {
            orderManagerNopayTravelNameTv.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mOrderStatueList.get(pos).getScenicList().size(); i++) {
                if ((mOrderStatueList.get(pos).getScenicList().size() - 1) == i) {
                    sb.append(mOrderStatueList.get(pos).getScenicList().get(i).toString());
                } else {
                    sb.append(mOrderStatueList.get(pos).getScenicList().get(i).toString() + ",");
                }
                orderManagerNopayTravelNameTv.setText(sb.toString());
            }
        } else {
            orderManagerNopayTravelNameTv.setVisibility(View.GONE);
        }
        orderManagerNopayPaymentTv.setText("￥" + (int) mOrderStatueList.get(pos).getTotalPrice());
        orderManagerNopayPersonSumTv.setText(String.format(context.getString(R.string.order_manager_person_sum), String.valueOf(mOrderStatueList.get(pos).getTotalPerson())));
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            if (TextUtils.isEmpty(mOrderStatueList.get(pos).getGuideName()))
                orderManagerNopayLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), ""));
            else
                orderManagerNopayLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), mOrderStatueList.get(pos).getGuideName()));
        } else {
            if (TextUtils.isEmpty(mOrderStatueList.get(pos).getUserName()))
                orderManagerNopayLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), ""));
            else
                orderManagerNopayLinkmanContactsTv.setText(String.format(context.getString(R.string.order_manager_linkman_contacts), mOrderStatueList.get(pos).getUserName()));
        }

        orderManagerNopayTravelTimeTv.setText(String.format(context.getString(R.string.order_manager_travel_time), mOrderStatueList.get(pos).getStartDate()));
        // The button reads 前往支付 for 游客, whose tap opens PayDialog, and 修改价格 for the other
        // side.
        orderManagerNopayRefundTv.setText(userStatue == Constants.ACCOUNT_STATE_TOURIST ? "前往支付" : "修改价格");
        // Shown for every account, as in the waiting tab.
        orderManagerNopayTagTv.setVisibility(View.VISIBLE);
        //玩法单
        orderManagerNopayTagTv.setText(mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2 ? "玩法单" : "定制单");
        orderManagerNopayTagTv.setBackground(mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2 ? context.getResources().getDrawable(R.drawable.shap_stroke_blue_full) : context.getResources().getDrawable(R.drawable.shap_stroke_pink_full));


        if (!isAllItemEnable) {
            orderManagetNoPayAll.setEnabled(false);
        } else {
            orderManagetNoPayAll.setEnabled(true);
        }
        orderManagerNopayRefundTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tourists get a PayDialog built with the order id and type. Both payment
                // callbacks are empty, so the adapter takes no action when a method is picked.
                if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
                    //前往支付
                    PayDialog mPayDialog = new PayDialog(context, new PayDialogClick() {
                        @Override
                        public void payWechatMethod() {
                        }

                        @Override
                        public void payAliPayMethod() {
                        }
                    }, mOrderStatueList.get(pos).getOrderId(), mOrderStatueList.get(pos).getOrderType());
                    mPayDialog.showDialog();
                } else {
                    // For non-tourists, an order type other than 1 or 2 gets EditPriceDialog,
                    // whose success callback sends the new price. Types 1 and 2 use the popup from
                    // MyPopWindow.editPrice instead.
                    if (mOrderStatueList.get(pos).getOrderType() != 1 && mOrderStatueList.get(pos).getOrderType() != 2) {
                        EditPriceDialog mEditPriceDialog = new EditPriceDialog(context, true, "", "输入价格", new EditPriceDialogClick() {
                            @Override
                            public void EditPriceSuccess(String inputNumber) {
                                // Passes the price TextView bound for this row, so setRefund can
                                // redraw it once the server accepts the change.
                                setRefund(mOrderStatueList.get(pos).getOrderId(), inputNumber, orderManagerNopayPaymentTv);
                            }

                            @Override
                            public void commitDelete() {

                            }

                            @Override
                            public void EditPriceFailed() {

                            }
                        });
                        mEditPriceDialog.showDialog();
                    } else {
                        // One popup field serves every row. A tap while the popup is showing only
                        // closes it, and the next tap opens a new one anchored to the tapped
                        // button.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        } else {
                            popupWindow = MyPopWindow.editPrice(context, v, R.layout.pop_editprice, mOrderStatueList.get(pos).getOrderId(), null);
                        }
                    }
                }
            }
        });

        orderManagerNopayCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, OrderCancelActivity.class);
                mIntent.putExtra("orderId", mOrderStatueList.get(pos).getOrderId());
                context.startActivity(mIntent);
            }
        });
    }

    //确认退款，取消订单
    private void payCannel(String orderId) {
        // Sends the cancel-with-refund request once the user confirms in the refund popup. On
        // SUCCESS it posts EVENTBUS_REFRESH_OUTTING so subscribers reload, with no toast. Any
        // other return code shows the server's message, and a transport error shows a generic
        // retry toast.
        Observer<PayResponse> payRefundObserver = new Observer<PayResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(PayResponse payResponse) {
                if (TextUtils.equals(payResponse.getReturnCode(), Constants.SUCCESS)) {
                    EventBus.getDefault().post(new EventBusTypeObject(Constants.EVENTBUS_REFRESH_OUTTING, ""));
                    return;
                }
                Toast.makeText(context, payResponse.getMessage(), Toast.LENGTH_SHORT).show();

            }
        };
        // Subscribing on Schedulers.io keeps the request off the UI thread, and observing on the
        // Android main thread lets the observer's Toast and EventBus calls run on the main thread;
        // every request method here follows the same pattern.
        NetManager.getOrderApi().payCancelOrder(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(payRefundObserver);

    }

    /**
     * Sends a new total for an unpaid order and, on SUCCESS, redraws the given price view with it.
     * Any other return code shows a fixed failure toast.
     */
    private void setRefund(String orderId, final String inputNumber, final TextView orderManagerNopayPaymentTv) {
        Observer changePriceResponseObserver = new Observer<ChangePriceResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network failure shows a retry toast, and the shown price stays as it was.
                Toast.makeText(context, "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(ChangePriceResponse changePriceResponse) {
                if (TextUtils.equals(changePriceResponse.getReturnCode(), Constants.SUCCESS)) {
                    //刷新价格
                    orderManagerNopayPaymentTv.setText("￥" + Integer.parseInt(inputNumber));
                    return;
                }
                Toast.makeText(context, "修改价格失败，请重新修改！", Toast.LENGTH_SHORT).show();
            }
        };

        // The body carries orderId, the new total exactly as typed, and an empty modifyMark. A
        // JSONException is only printed, and the request then goes out with whatever keys were
        // added before it.
        JSONObject postData = new JSONObject();
        try {
            postData.put("orderId", orderId);
            postData.put("orderNewTotal", inputNumber);
            postData.put("modifyMark", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // RequestBody.create with a media type that names no charset encodes the string as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), postData.toString());
        NetManager.getOrderApi().changePrice(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(changePriceResponseObserver);
    }


    //开始出行
    private void startOrder(String orderId) {
        // Reports that the tourist was picked up. On SUCCESS it toasts, posts
        // EVENTBUS_REFRESH_OUTTING, opens OrderListOuttingActivity for the same order id and
        // finishes the host activity. Other return codes show the server's message.
        Observer startOrder = new Observer<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (TextUtils.equals(baseResponse.getReturnCode(), Constants.SUCCESS)) {
                    Toast.makeText(context, "已成功接到游客", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusTypeObject(Constants.EVENTBUS_REFRESH_OUTTING, ""));
                    Intent intent = new Intent(context, OrderListOuttingActivity.class);
                    intent.putExtra("orderId", orderId);
                    context.startActivity(intent);
                    // Finishing after startActivity removes the list screen from the back stack,
                    // so pressing back does not return to it.
                    context.finish();
                    return;
                }
                Toast.makeText(context, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        NetManager.getOrderApi().startOrder(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(startOrder);
    }

    //结束订单状态
    private void endOrder(String orderId) {
        // Ends the trip of a travelling order. On SUCCESS it toasts, posts
        // EVENTBUS_ORDER_FINISH_REFRESH, opens the next screen and finishes the host. Other return
        // codes show the server's message.
        Observer endOrder = new Observer<EndOrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EndOrderBean endOrderBean) {
                if (TextUtils.equals(endOrderBean.getReturnCode(), Constants.SUCCESS)) {
                    Toast.makeText(context, "行程已结束", Toast.LENGTH_SHORT).show();
                    //返回上一级更新同时跳转到评价
                    EventBus.getDefault().post(new EventBusTypeObject(Constants.EVENTBUS_ORDER_FINISH_REFRESH, ""));
                    Intent intent;
                    // The target comes from the order type in the reply, not in the list: types 1
                    // and 2 go to OrderListEvaluateActivity, every other type to
                    // OrderDetailActvity. Both receive the original orderId.
                    if (endOrderBean.getOrderType() != 1 && endOrderBean.getOrderType() != 2) {
                        intent = new Intent(context, OrderDetailActvity.class);
                    } else {
                        intent = new Intent(context, OrderListEvaluateActivity.class);
                    }
                    intent.putExtra("orderId", orderId);
                    context.startActivity(intent);
                    context.finish();
                    return;
                }
                Toast.makeText(context, endOrderBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        NetManager.getOrderApi().endOrder(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(endOrder);
    }


    //计算出行退款金额
    private void countRefund(final String orderId) {
        // First step of a tourist refund for type 1 and 2 orders. It fetches the order total,
        // refund and deduction, and on SUCCESS shows them in a full-screen pop_refund popup whose
        // confirm button calls payCannel. Any other return code shows a retry toast and no popup.
        Observer countRefundResponseObserver = new Observer<CountRefundResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNext(final CountRefundResponse countRefundResponse) {
                if (TextUtils.equals(countRefundResponse.getReturnCode(), Constants.SUCCESS)) {
                    View view = context.getLayoutInflater().inflate(R.layout.pop_refund, null);
                    // The popup fills the screen in both directions and is created non-focusable.
                    popWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
                    //设置弹出的位置
                    popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    //点其他地方，popupwindow 也消失（false的时候，点其他地方没反应）
                    popWindow.setOutsideTouchable(true);
                    popWindow.setTouchable(true);
                    final TextView tv_allmoney = view.findViewById(R.id.pop_order_money);
                    final TextView tv_refund_money = view.findViewById(R.id.pop_refund_money);
                    final TextView tv_percent = view.findViewById(R.id.pop_decuat_money);
                    final TextView tv_cancel = view.findViewById(R.id.pop_refund_cancel);
                    final TextView tv_ok = view.findViewById(R.id.pop_refund_ok);
                    final TextView tv_webview = view.findViewById(R.id.pop_refund_webview);
                    // Each amount goes through String.valueOf and a regex that removes only a
                    // trailing ".0", so 300.0 shows as "300" while 299.5 stays "299.5".
                    tv_allmoney.setText(String.valueOf(countRefundResponse.getOrderTotal()).replaceAll("\\.0$", ""));
                    tv_refund_money.setText(String.valueOf(countRefundResponse.getRefundTotal()).replaceAll("\\.0$", ""));
                    tv_percent.setText(String.valueOf(countRefundResponse.getDeductTotal()).replaceAll("\\.0$", ""));
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popWindow.dismiss();
                        }
                    });
                    tv_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cancellation uses the order id carried in the refund reply, not
                            // the id passed to countRefund. The popup closes as soon as the
                            // request is sent, before its reply arrives.
                            payCannel(countRefundResponse.getOrderId());
                            popWindow.dismiss();
                        }
                    });
                    tv_webview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens WebViewActivity with the webView extra set to "refund"; the
                            // popup is not dismissed and stays open underneath.
                            Intent mIntent = new Intent(context, WebViewActivity.class);
                            mIntent.putExtra("webView", "refund");
                            context.startActivity(mIntent);
                        }
                    });
                    return;
                }
                // This text differs from the onError toast, so a rejected reply can be told apart
                // from a network error.
                Toast.makeText(context, "信号偏差,请重试", Toast.LENGTH_SHORT).show();
            }
        };

        NetManager.getOrderApi().countRefund(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(countRefundResponseObserver);
    }
}
