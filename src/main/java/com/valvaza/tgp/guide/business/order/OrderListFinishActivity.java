/*
 * Shows the details of one finished order, choosing whose details to show by the account role
 * stored in SPUtils. onCreate reads the order id from the launching Intent and binds the views,
 * then requests the order. The order callback fills the views through setData and also wires the
 * call and chat buttons there. For some order statuses setData starts an RxJava request for the
 * order's evaluation. That request's Subscription is kept in a field so onDestroy can cancel it.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.YWIMKit;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CustomizationBean;
import com.valvaza.tgp.guide.bean.response.EvaluateOrderMsgResponse;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.PhoneHelper;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.CircleImageView;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 查看已结束订单界面
 */
public class OrderListFinishActivity extends BaseActivity {

    private ImageView iv_head;
    private LinearLayout ll_coment;
    private TextView tv_total, tv_sex, tv_status, tv_time, tv_scenic, tv_peoplenum, tv_orderno, tv_memo, tv_language, tv_city, tv_phone, tv_name, tv_insure_status, tv_insure_num, tv_user, tv_eva_time, tv_eva_score, tv_eva_summary, tv_eva_tag, tv_eva_phone;
    private RelativeLayout rl_insure;
    private ImageView iv_back, iv_call, iv_chat;// 拨打电话，聊天
    private String orderid;
    /**
     * Compared only against Constants.ACCOUNT_STATE_TOURIST: a tourist account sees the guide's
     * side of the order, and every other value sees the user's side.
     */
    private int userStatue;// 身份判断1用户0导游
    private ImageView iv_eva_grade;
    private CircleImageView iv_eva_head;
    /**
     * Set only when getOrderEvaluate runs, so it stays null for orders whose comment section is
     * hidden; onDestroy checks for that.
     */
    private Subscription evaluateSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_finish);

        // A missing extra leaves this null, and it is sent unchanged as the "id" request
        // parameter.
        orderid = getIntent().getStringExtra("orderId");
        // Falls back to 0 when no identity has been stored, and 0 is then handled like any
        // non-tourist value.
        userStatue = (int) SPUtils.get("account_identify", 0);

        // initView must run before getOrderInfo, because the response callbacks write straight
        // into the view fields it assigns.
        initView();
        getOrderInfo(orderid);
    }

    /**
     * 获取订单信息
     */
    private void getOrderInfo(final String orderid) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderid);

        // Tourists query GetOrderInfoForUser and all other roles query GetOrderInfo, with the same
        // single "id" parameter.
        NetUtils.Get(this, (userStatue == Constants.ACCOUNT_STATE_TOURIST) ? Cans.GetOrderInfoForUser : Cans.GetOrderInfo, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Skips binding when the response arrives after the activity has started
                // finishing, so no views are filled on a closing screen.
                if (result != null && !isFinishing()) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    final CustomizationBean customizationBean = gson.fromJson(result, CustomizationBean.class);
                    // Only the success code leads to setData; any other code shows the server's
                    // own message and leaves the views as laid out.
                    if (customizationBean.getReturnCode().equals(Constants.SUCCESS)) {
                        setData(customizationBean);
                    } else {
                        Toast.makeText(OrderListFinishActivity.this, customizationBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any request failure ends in this generic toast; the request is not retried.
                Toast.makeText(getApplicationContext(), "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 填充内容
     */
    private void setData(final CustomizationBean customizationBean) {
        // A tourist sees the guide's avatar, name and phone, and any other role sees the ordering
        // user's.
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            Glide.with(this).load(Cans.PICTURE + customizationBean.getOrder().getGuideFsign()).error(R.drawable.morentouxiang).into(iv_head);
            tv_name.setText(customizationBean.getOrder().getGuideName());
            // Masks the middle digits: "13812345678" becomes "138****5678". Digits past the
            // eleventh are dropped, and numbers shorter than 11 characters leave tv_phone as it
            // was.
            if (customizationBean.getOrder().getGuideMobile() != null && customizationBean.getOrder().getGuideMobile().length() >= 11) {
                tv_phone.setText(customizationBean.getOrder().getGuideMobile().substring(0, 3) + "****" + customizationBean.getOrder().getGuideMobile().substring(7, 11));
            }

        } else {
            Glide.with(this).load(Cans.PICTURE + customizationBean.getOrder().getUserFsign()).error(R.drawable.morentouxiang).into(iv_head);

            tv_name.setText(customizationBean.getOrder().getUserName());
            if (customizationBean.getOrder().getUserMobile() != null && customizationBean.getOrder().getUserMobile().length() >= 11) {
                tv_phone.setText(customizationBean.getOrder().getUserMobile().substring(0, 3) + "****" + customizationBean.getOrder().getUserMobile().substring(7, 11));
            }

        }
        // Orders in the comment, cancelled or refunded states hide the evaluation block. Every
        // other state shows it and is the only path that calls getOrderEvaluate.
        if (customizationBean.getOrder().getNowStatus() == Constants.NOWSTATUS_COMMENT
                || customizationBean.getOrder().getNowStatus() == Constants.NOWSTATUS_CANCEL
                || customizationBean.getOrder().getNowStatus() == Constants.NOWSTATUS_REFUNDED) {
            ll_coment.setVisibility(View.GONE);
        } else {
            ll_coment.setVisibility(View.VISIBLE);
            getOrderEvaluate(customizationBean.getOrder().getOrderId());
        }

        if (customizationBean.getOrder().getIsBuyInsurance() == 1) {
            // 未购买保险
            tv_insure_status.setText("未购买保险");
        } else {
            // 已购买保险
            tv_insure_status.setText("已购买保险");
            // The person count is shown in brackets, for example 3 gives "(3人)". It is set only on
            // this branch, so a value of 1 leaves tv_insure_num untouched.
            tv_insure_num.setText("(" + customizationBean.getOrder().getTotalPerson() + "人)");
        }

        tv_total.setText("¥" + customizationBean.getOrder().getTotalPrice());
        tv_city.setText(customizationBean.getOrder().getServiceDistrict());
        tv_sex.setText(customizationBean.getOrder().getSexName());
        tv_status.setText(customizationBean.getOrder().getNowStatusName());

        // The day count is the size of the date list, so three dates give "<start> 共3天"; a null
        // list leaves tv_time unchanged.
        if (customizationBean.getOrder().getDateList() != null)
            tv_time.setText(customizationBean.getOrder().getStartDate() + " 共" + customizationBean.getOrder().getDateList().size() + "天");

        String scenictext;
        // List.toString gives "[A, B]", and the substring strips the brackets to "A, B". A
        // non-empty otherScenic is appended after a comma, as in "A, B,X". With an empty list,
        // otherScenic is shown alone. A null scenic list leaves tv_scenic untouched even when
        // otherScenic is set.
        if (customizationBean.getOrder().getScenicList() != null) {
            scenictext = customizationBean.getOrder().getScenicList().toString().trim();

            if (customizationBean.getOrder().getOtherScenic() != null) {
                if (customizationBean.getOrder().getScenicList().size() > 0) {
                    if (customizationBean.getOrder().getOtherScenic().length() > 0)
                        tv_scenic.setText(scenictext.substring(1, scenictext.length() - 1) + "," + customizationBean.getOrder().getOtherScenic());
                    else {
                        tv_scenic.setText(scenictext.substring(1, scenictext.length() - 1));
                    }
                } else {
                    tv_scenic.setText(TextUtils.equals(customizationBean.getOrder().getOtherScenic(), "") ? "" : customizationBean.getOrder().getOtherScenic());
                }
            } else {
                if (customizationBean.getOrder().getScenicList().size() > 0)
                    tv_scenic.setText(scenictext.substring(1, scenictext.length() - 1));
                else tv_scenic.setText("");
            }
        }
        // Concatenating with "" makes a String, so the CharSequence overload of setText is used.
        tv_peoplenum.setText(customizationBean.getOrder().getTotalPerson() + "");
        tv_orderno.setText(customizationBean.getOrder().getOrderCode());
        tv_memo.setText(customizationBean.getOrder().getMemo());
        tv_language.setText(customizationBean.getOrder().getServiceLanguage());

        // 拨打电话
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "号码为空" toast shows when the number matching the viewer's role is null.
                // Otherwise that number is dialed.
                if (((userStatue == Constants.ACCOUNT_STATE_TOURIST) ? customizationBean.getOrder().getGuideMobile() : customizationBean.getOrder().getUserMobile()) == null) {
                    ToastUtils.showMsg(OrderListFinishActivity.this, "号码为空");
                } else {
                    // Dials the full, unmasked number of the same party whose details are
                    // displayed.
                    PhoneHelper.callSomeOne(OrderListFinishActivity.this, (userStatue == Constants.ACCOUNT_STATE_TOURIST) ? customizationBean.getOrder().getGuideMobile() : customizationBean.getOrder().getUserMobile());
                }
            }
        });
        // 对话
        iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the IM kit's chatting screen for the order's chat id, using the kit held
                // by LoginManager.
                YWIMKit mIMKit = LoginManager.getInstance().getmIMKit();
                Intent chattingActivityIntent = mIMKit.getChattingActivityIntent(customizationBean.getOrder().getChatId(), "YOUR_IM_APP_KEY");
                startActivity(chattingActivityIntent);
            }
        });
    }

    /**
     * 获取评价信息
     */
    private void getOrderEvaluate(final String orderId) {
        Observer<EvaluateOrderMsgResponse> getOrderEvaluate = new Observer<EvaluateOrderMsgResponse>() {
            @Override
            public void onCompleted() {

            }

            // Covers both request failures and errors while delivering the response; either way
            // only a toast is shown.
            @Override
            public void onError(Throwable e) {
                //错误
                Toast.makeText(OrderListFinishActivity.this, "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNext(EvaluateOrderMsgResponse evaluateOrderMsgResponse) {
                // TextUtils.equals also accepts a null return code, which then takes the
                // error-message branch.
                if (TextUtils.equals(evaluateOrderMsgResponse.getReturnCode(), Constants.SUCCESS)) {
                    tv_user.setText(evaluateOrderMsgResponse.getEvaluation().getEvaluatorName());
                    // The cast applies to the power result before the multiply by 10, so an
                    // evaluation level of 4 sets image level 40.
                    iv_eva_grade.setImageLevel((int) Math.pow(evaluateOrderMsgResponse.getEvaluation().getEvaLevel(), 1) * 10);
                    tv_eva_score.setText(String.valueOf(evaluateOrderMsgResponse.getEvaluation().getEvaLevel()));
                    tv_eva_time.setText(evaluateOrderMsgResponse.getEvaluation().getEvaTime());
                    tv_eva_summary.setText(evaluateOrderMsgResponse.getEvaluation().getEvaContent());
                    Glide.with(OrderListFinishActivity.this).load(Cans.PICTURE + evaluateOrderMsgResponse.getEvaluation().getEvaluatorFsign()).error(R.drawable.morentouxiang).into(iv_eva_head);
                    // A null or empty tag list leaves tv_eva_tag as laid out.
                    if (evaluateOrderMsgResponse.getEvaluation().getSignTagList() != null && evaluateOrderMsgResponse.getEvaluation().getSignTagList().size() > 0) {
                        for (int i = 0; i < evaluateOrderMsgResponse.getEvaluation().getSignTagList().size(); i++) {
                            // Strips the list's brackets and turns commas into bars: ["A", "B"]
                            // gives "A| B", with the space after each comma kept. Every pass
                            // writes the same text.
                            tv_eva_tag.setText(evaluateOrderMsgResponse.getEvaluation().getSignTagList().toString().substring(1, evaluateOrderMsgResponse.getEvaluation().getSignTagList().toString().length()-1).replaceAll(",", "|"));
                        }
                    }
                } else {
                    Toast.makeText(OrderListFinishActivity.this, evaluateOrderMsgResponse.getMessage(), Toast.LENGTH_SHORT).show();

                }

            }
        };
        // Tourists fetch through evaluateUserOrderMsg and other roles through
        // evaluateGuideOrderMsg. Both run the request on the io scheduler and deliver to the
        // observer on the main thread, where it updates views.
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST)
            evaluateSubscription = NetManager.getOrderApi().evaluateUserOrderMsg(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getOrderEvaluate);
        else
            evaluateSubscription = NetManager.getOrderApi().evaluateGuideOrderMsg(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getOrderEvaluate);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a pending evaluation response from reaching the observer after the
        // activity is destroyed.
        if (evaluateSubscription != null) {
            evaluateSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Must run after setContentView, because every lookup searches the layout set there.
     */
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.finish_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the previous one.
                finish();
            }
        });
        ll_coment = (LinearLayout) findViewById(R.id.finish_ll_comment);
        rl_insure = (RelativeLayout) findViewById(R.id.finish_rl_insure);
        tv_total = (TextView) findViewById(R.id.finish_tv_price_total);// 总费用
        tv_sex = (TextView) findViewById(R.id.finish_tv_order_sex);
        tv_status = (TextView) findViewById(R.id.finish_tv_order_status);// 订单状态
        tv_time = (TextView) findViewById(R.id.finish_tv_order_time);
        tv_scenic = (TextView) findViewById(R.id.finish_tv_order_scenic);
        tv_peoplenum = (TextView) findViewById(R.id.finish_tv_order_peoplenum);
        tv_orderno = (TextView) findViewById(R.id.finish_tv_order_no);
        tv_memo = (TextView) findViewById(R.id.finish_tv_order_memo);
        tv_language = (TextView) findViewById(R.id.finish_tv_order_language);
        tv_city = (TextView) findViewById(R.id.finish_tv_order_city);
        tv_phone = (TextView) findViewById(R.id.finish_tv_tourist_phonenum);
        tv_name = (TextView) findViewById(R.id.finish_tv_tourist_name);
        tv_insure_status = (TextView) findViewById(R.id.finish_tv_insure_status);// 是否购买保险
        tv_insure_num = (TextView) findViewById(R.id.finish_tv_insure_num);
        iv_call = (ImageView) findViewById(R.id.finish_iv_tourist_phone);
        iv_head = (ImageView) findViewById(R.id.finish_iv_tourist_head);
        iv_chat = (ImageView) findViewById(R.id.finish_iv_tourist_chat);

        // 评论布局
        iv_eva_grade = (ImageView) findViewById(R.id.olda_eva_iv_grade);// 星级等级
        tv_eva_time = (TextView) findViewById(R.id.olda_eva_time);
        tv_eva_score = (TextView) findViewById(R.id.olda_eva_tv_score);
        tv_eva_summary = (TextView) findViewById(R.id.olda_eva_tv_summary);
        tv_eva_tag = (TextView) findViewById(R.id.olda_eva_tv_tag);
        tv_user = (TextView) findViewById(R.id.olda_eva_tv_user);
        iv_eva_head = (CircleImageView) findViewById(R.id.olda_eva_iv_head);
        // Looks up the same view id as tv_user.
        tv_eva_phone = (TextView) findViewById(R.id.olda_eva_tv_user);
    }
}
