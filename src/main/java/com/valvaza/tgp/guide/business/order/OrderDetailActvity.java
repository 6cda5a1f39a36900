/*
 * Displays one order's details for whichever side of the account is signed in, the tourist or the
 * other party (shown by its ACCOUNT_STATE_GUIDE checks), and drives cancelling, paying, changing
 * the price, evaluating, calling and messaging for that order. onCreate binds the views and
 * registers for EventBus, and initDate reads the account identity and the intent's order id and
 * status before fetching the order. When the order arrives, setResultForDetail fills the views and
 * reshapes the layout around the server's current status code. A WeChat or Alipay payment hands
 * off to the payment SDK, and checkPay then asks the server whether the order is paid. Later
 * EventBus messages can refresh, cancel or re-check the order while the screen stays open;
 * userStatue, orderId, mOrderDetailBean, phoneNum, chatId and mPayDialog are the state these steps
 * share.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.YWIMKit;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.OrderDetailBean;
import com.valvaza.tgp.guide.bean.PayResult;
import com.valvaza.tgp.guide.bean.PayResults;
import com.valvaza.tgp.guide.bean.response.ChangePriceResponse;
import com.valvaza.tgp.guide.bean.response.EvaluateOrderMsgResponse;
import com.valvaza.tgp.guide.bean.response.OrderDetailResponse;
import com.valvaza.tgp.guide.bean.response.PayMessageResponse;
import com.valvaza.tgp.guide.bean.response.WechatPayResponse;
import com.valvaza.tgp.guide.business.order.adapter.OrderDetailAdapter;
import com.valvaza.tgp.guide.business.payment.PayFailActivity;
import com.valvaza.tgp.guide.business.payment.PaySuccessActivity;
import com.valvaza.tgp.guide.business.playouting.PlayViewDetailActivity;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.dialog.EditPriceDialog;
import com.valvaza.tgp.guide.dialog.PayDialog;
import com.valvaza.tgp.guide.dialog.click.EditPriceDialogClick;
import com.valvaza.tgp.guide.dialog.click.PayDialogClick;
import com.valvaza.tgp.guide.interfaces.PayCheckListener;
import com.valvaza.tgp.guide.interfaces.TitleListener;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.PhoneHelper;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.TitleUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.CircleImageView;
import com.valvaza.tgp.guide.view.MyListView;
import com.valvaza.tgp.guide.view.TimeDownView;
import com.valvaza.tgp.guide.view.tagview.Tag;
import com.valvaza.tgp.guide.view.tagview.TagView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity acts as the listener for four callback interfaces: title-bar clicks, the pay
 * dialog's WeChat and Alipay choices, the price dialog's result, and the pay-status check. Each of
 * these is handed `this` where the dialog or title is created.
 */
public class OrderDetailActvity extends BaseActivity implements TitleListener, PayDialogClick,EditPriceDialogClick,PayCheckListener {

    /**
     * Value of Message.what that marks an Alipay result posted from the payment thread, so that
     * the handler can tell it apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.include_title_share_ll)
    LinearLayout includeTitleShareLl;
    @BindView(R.id.include_title_commit_tv)
    TextView includeTitleCommitTv;
    @BindView(R.id.user_orderinfo_detail_ll)
    LinearLayout userOrderinfoDetailLl;

    @BindView(R.id.user_orderinfo_detail_pay_ll)
    LinearLayout userOrderinfoDetailPayLl;
    @BindView(R.id.user_orderinfo_detail_timedown_ll)
    LinearLayout userOrderinfoDetailTimeDownLl;
    @BindView(R.id.user_orderinfo_detail_timedown)
    TimeDownView userOrderinfoDetailTimedown;

    @BindView(R.id.uesr_orderinfo_detail_pricesum_ll)
    LinearLayout uesrOrderinfoDetailPricesumLl;
    @BindView(R.id.user_orderinfo_paytime_ll)
    LinearLayout userOrderinfoPaytimeLl;
    @BindView(R.id.user_orderinfo_detail_evaluate_ll)
    LinearLayout userOrderinfoDetailEvaluateLl;
    @BindView(R.id.user_orderinfo_detail_declare_title_tv)
    TextView userOrderinfoDetailDeclareTitleTv;
    @BindView(R.id.user_orderinfo_detail_orderno_tv)
    TextView userOrderinfoDetailOrdernoTv;
    @BindView(R.id.user_orderinfo_detail_declare_title_ll)
    LinearLayout userOrderinfoDetailDeclareTitleLl;
    @BindView(R.id.user_orderinfo_detail_describe_text_tv)
    TextView userOrderinfoDetailDescribeTextTv;
    @BindView(R.id.user_orderinfo_paytime_tv)
    TextView userOrderinfoPayTimeTv;
    @BindView(R.id.user_orderinfo_takeordertime_ll)
    LinearLayout userOrderinfoTakeOrderTimeLL;
    @BindView(R.id.user_orderinfo_ordertime_tv)
    TextView userOrderinfoOrdertimeTv;
    @BindView(R.id.user_orderinfo_pay_now_tv)
    TextView userOrderinfoPayNowTv;
    @BindView(R.id.user_orderinfo_editprice_tv)
    TextView userOrderinfoEditpriceTv;
    @BindView(R.id.user_orderinfo_detail_change_price_ll)
    LinearLayout userOrderDetailChangPriceLl;
    @BindView(R.id.user_orderinfo_detail_change_price_tv)
    TextView userOrderinfoDetailChangePriceTv;
    @BindView(R.id.user_orderinfo_detail_canel_order_tv)
    TextView userOrderinfoDetailCanelOrderTv;
    @BindView(R.id.user_orderinfo_to_evaluate_tv)
    TextView userOrderinfoToEvaluateTv;
    @BindView(R.id.user_orderinfo_detail_create_time_tv)
    TextView userOrderinfoDetailCreateTimeTv;
    @BindView(R.id.user_orderinfo_detail_guide_name_tv)
    TextView userOrderinfoDetailGuideNameTv;
    @BindView(R.id.user_orderinfo_detail_describe_tv)
    TextView userOrderinfoDetailDescribeTv;
    @BindView(R.id.user_orderinfo_describe_ll)
    LinearLayout userOrderinfoDescribeLl;
    @BindView(R.id.user_orderinfo_detail_insurance_tv)
    TextView userOrderinfoDetailInsuranceTv;
    @BindView(R.id.user_orderinfo_detail_take_message_ll)
    LinearLayout userOrderinfoDetailTakeMessageLl;
    @BindView(R.id.user_orderinfo_detail_take_phone_ll)
    LinearLayout userOrderinfoDetailTakePhoneLl;
    @BindView(R.id.user_orderinfo_detail_activity_name_tv)
    TextView userOrderinfoDetailActivityNameTv;
    @BindView(R.id.user_orderinfo_detail_tag_tgv)
    TagView userOrderinfoDetailTagTgv;
    @BindView(R.id.user_orderinfo_detail_timescope_tv)
    TextView userOrderinfoDetailTimescopeTv;


    @BindView(R.id.user_orderinfo_detail_pricesum_title)
    TextView userOrderinfoDetailPricesumTitle;
    @BindView(R.id.user_orderinfo_detail_pricesum_tv)
    TextView userOrderinfoDetailPricesumTv;
    @BindView(R.id.user_orderinfo_begintime_ll)
    LinearLayout userOrderinfoBegintimeLl;
    @BindView(R.id.user_orderinfo_detail_begintime_tv)
    TextView userOrderinfoDetailBegintimeTv;
    @BindView(R.id.user_orderinfo_detail_person_sum_tv)
    TextView userOrderinfoDetailPersonSumTv;
    @BindView(R.id.user_orderinfo_detail_statue_tv)
    TextView userOrderinfoDetailStatueTv;
    @BindView(R.id.user_orderinfo_detail_statue_ll)
    LinearLayout userOrderinfoDetailStatueLl;
    @BindView(R.id.user_orderinfo_detail_address_tv)
    TextView userOrderinfoDetailAddressTv;


    @BindView(R.id.user_orderinfo_detail_evaluate_name_tv)
    TextView userOrderinfoDetailEvaluateNameTv;
    @BindView(R.id.user_orderinfo_detail_evaluate_star_tv)
    TextView userOrderinfoDetailEvaluateStarTv;
    @BindView(R.id.user_orderinfo_detail_describe_time_tv)
    TextView userOrderinfoDetailDescribeTimeTv;
    @BindView(R.id.user_orderinfo_detail_evaluate_date_tv)
    TextView userOrderinfoDetailEvaluateDateTv;
    @BindView(R.id.user_orderinfo_detail_evaluate_text_tv)
    TextView userOrderinfoDetailEvaluateTextTv;

    @BindView(R.id.user_orderinfo_star_tv)
    TextView userOrderinfoStarTv;
    @BindView(R.id.user_orderinfo_detail_star_ll)
    LinearLayout userOrderinfoDetailStarLl;
    @BindView(R.id.user_orderinfo_detail_sv)
    ScrollView userOrderinfoDetailSv;
    @BindView(R.id.user_orderinfo_detail_take_msg_tv)
    TextView userOrderinfoDetailTakeMsgTv;
    @BindView(R.id.user_orderinfo_person_lv)
    MyListView userOrderinfoPersonLv;
    @BindView(R.id.user_orderinfo_person_ll)
    LinearLayout userOrderinfoPersonLl;
    @BindView(R.id.user_orderinfo_detail_msg_ll)
    LinearLayout userOrderinfoDetailMsgLl;
    @BindView(R.id.user_orderinfo_guidemsg_ll)
    LinearLayout userOrderinfoGuidemsgLl;
    @BindView(R.id.user_orderinfo_detail_header_pic_iv)
    CircleImageView userOrderinfoDetailHeaderPicIv;

    @BindView(R.id.user_orderinfo_detail_background_pic_ll)
    LinearLayout userOrderinfoDetailBackgroundPicLl;
    @BindView(R.id.user_orderinfo_detail_background_pic_iv)
    ImageView userOrderinfoDetailBackgroundPicIv;
    @BindView(R.id.user_orderinfo_detailmsg_ll)
    LinearLayout userOrderinfoDetailmsgLl;
    @BindView(R.id.user_orderinfo_contact_detail_guidemsg_ll)
    LinearLayout userOrderinfoContactDetailGuideMsgLl;
    @BindView(R.id.user_orderinfo_personsum_ll)
    LinearLayout userOrderinfoPersonsumLl;
    @BindView(R.id.user_orderinfo_insurance_ll)
    LinearLayout userOrderinfoInsuranceLl;

    @BindView(R.id.user_orderinfo_star_iv)
    ImageView userOrderinfoStarIv;
    @BindView(R.id.user_orderinfo_detail_price_sum_bottom_tv)
    TextView userOrderinfoDetailPriceSumBottomTv;
    @BindView(R.id.user_orderinfo_evaluate_header_pic_iv)
    CircleImageView userOrderinfoEvaluateHeaderPicIv;
    @BindView(R.id.user_orderinfo_evaluate_star_iv)
    ImageView userOrderinfoEvaluateStarIv;
    @BindView(R.id.user_orderinfo_evaluate_tag_tgv)
    TagView userOrderinfoEvaluateTagTgv;
    @BindView(R.id.user_orderinfo_evaluate_ll)
    LinearLayout userOrderinfoEvaluateLl;


    /**
     * Account identity read once in initDate. It chooses between the tourist and guide endpoints
     * and decides which party's name, avatar and controls are shown.
     */
    private int userStatue;
    private String orderId;
    private OrderDetailBean mOrderDetailBean;
    /**
     * List status passed in the intent, with -1 when the extra is absent. It is read only in
     * initDate. The layout set later follows the server's nowStatus, which uses a different set of
     * codes.
     */
    private int  orderStatue = -1;
    private OrderDetailAdapter mOrderDetailAdapter;
    /**
     * Stays null until a loaded order supplies a mobile number. The call button checks for that
     * null.
     */
    private String phoneNum;
    private String chatId;
    /**
     * Assigned only when a tourist taps pay. checkPay dismisses it once the server reports the
     * order as paid.
     */
    private PayDialog mPayDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initDate, because initDate and setClickListener touch
        // the bound views straight away. Registering with EventBus first also means refresh events
        // are caught from the moment loading starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_orderinfo_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initDate();
        setClickListener();

    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the register call in onCreate, so EventBus stops delivering
        // refresh and pay-check events to a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs once from onCreate. It fixes userStatue, orderId and the intent status, sets the title
     * and contact label, and then starts the detail request.
     */
    private void initDate() {

        // SPUtils.get returns an Object that is cast to int, with 0 as the fallback when no
        // identity is stored under "account_identify".
        userStatue = (int) SPUtils.get("account_identify", 0);
        Intent mIntent = getIntent();
        // A missing or empty "orderId" extra becomes "". orderId is therefore never null, although
        // the requests would then be sent with an empty id.
        orderId = TextUtils.isEmpty(mIntent.getStringExtra("orderId")) ? "" : mIntent.getStringExtra("orderId");
        orderStatue = mIntent.getIntExtra("orderStatue",-1);

        // Every branch sets the same title. The branches differ only in layout: statuses 1, 2, 4
        // and unknown values add 15 px of bottom padding (setPadding takes pixels), 0 adds none,
        // and 3 shows the evaluate entry only to a tourist.
        if (orderStatue == 0) {
            TitleUtils.initTitle(this, "订单详情", this);
        } else if (orderStatue == 1) {
            userOrderinfoDetailLl.setPadding(0,0,0,15);
            TitleUtils.initTitle(this, "订单详情", this);
        } else if (orderStatue == 2) {
            userOrderinfoDetailLl.setPadding(0,0,0,15);
            TitleUtils.initTitle(this, "订单详情", this);
        } else if (orderStatue == 3) {
            userOrderinfoDetailEvaluateLl.setVisibility(userStatue == Constants.ACCOUNT_STATE_TOURIST ? View.VISIBLE :View.GONE);
            TitleUtils.initTitle(this, "订单详情", this);
        }else if (orderStatue == 4){
            userOrderinfoDetailLl.setPadding(0,0,0,15);
            TitleUtils.initTitle(this, "订单详情", this);
        }else {
            userOrderinfoDetailLl.setPadding(0,0,0,15);
            TitleUtils.initTitle(this, "订单详情", this);
        }

        // The contact button's label depends on the viewer: a tourist contacts the expert, and the
        // other side contacts the tourist.
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            userOrderinfoDetailTakeMsgTv.setText("联系行家");
        } else {
            userOrderinfoDetailTakeMsgTv.setText("联系游客");
        }
        // The fetch comes last so that its response lands on views whose title and padding are
        // already set.
        getOrderDetail();
    }


    /**
     * Wires every button once. Most handlers read orderId, and a few read mOrderDetailBean,
     * phoneNum or chatId, which are only filled after a detail response.
     */
    private void setClickListener() {
        // The title's commit text, the cancel text and titleCommit all open OrderCancelActivity
        // with the same orderId extra.
        includeTitleCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getApplicationContext(), OrderCancelActivity.class);
                mIntent.putExtra("orderId", orderId);
                startActivity(mIntent);
            }
        });

        userOrderinfoDetailCanelOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getApplicationContext(), OrderCancelActivity.class);
                mIntent.putExtra("orderId", orderId);
                startActivity(mIntent);
            }
        });

        userOrderinfoPayNowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a tourist the pay button opens PayDialog, which reports back through
                // payWechatMethod or payAliPayMethod. For any other identity the same button opens
                // the price editor instead.
                if(userStatue==Constants.ACCOUNT_STATE_TOURIST){
                    mPayDialog = new PayDialog(OrderDetailActvity.this, OrderDetailActvity.this,orderId,4);
                    mPayDialog.showDialog();
                }
                else{
                    // The price editor reports through EditPriceSuccess, which sends the entered
                    // text on to setRefund.
                    EditPriceDialog mEditPriceDialog = new EditPriceDialog(OrderDetailActvity.this, true, "", "输入价格", OrderDetailActvity.this);
                    mEditPriceDialog.showDialog();
                }
            }
        });

        userOrderDetailChangPriceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The change-price row opens the same editor as the non-tourist pay button. The
                // row is made visible only for status 2 on the guide side.
                EditPriceDialog mEditPriceDialog = new EditPriceDialog(OrderDetailActvity.this, true, "", "输入价格", OrderDetailActvity.this);
                mEditPriceDialog.showDialog();
            }
        });

        userOrderinfoToEvaluateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getApplicationContext(), OrderEditEvaluateActivity.class);
                mIntent.putExtra("orderId", orderId);
                startActivity(mIntent);
                // finish() removes this screen from the back stack, so leaving the evaluation
                // screen does not come back to this detail.
                finish();
            }
        });

        userOrderinfoDetailTakePhoneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // phoneNum is null until setResultForDetail finds a mobile number, so a tap before
                // that only shows a toast.
                if (phoneNum != null) {
                    PhoneHelper.callSomeOne(OrderDetailActvity.this, phoneNum);
                } else {
                    ToastUtils.showMsg(OrderDetailActvity.this, "号码为空");
                }
            }
        });


        userOrderinfoDetailTakeMessageLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YWIMKit mIMKit = LoginManager.getInstance().getmIMKit();
                // chatId comes from the loaded order. Before a successful load it is still null
                // when the chatting intent is built.
                Intent chattingActivityIntent = mIMKit.getChattingActivityIntent(chatId, "YOUR_IM_APP_KEY");
                startActivity(chattingActivityIntent);
            }
        });

        userOrderinfoDetailBackgroundPicLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getApplicationContext(), PlayViewDetailActivity.class);
                // This listener reads mOrderDetailBean, so it relies on a detail response having
                // already succeeded.
                mIntent.putExtra("playouting_id",mOrderDetailBean.getRequirementsId());
                startActivity(mIntent);
            }
        });

        userOrderinfoContactDetailGuideMsgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tourist is taken to the counterparty's homepage, using the uid and guide
                // id from the loaded order. For other identities the tap does nothing.
                if(userStatue==Constants.ACCOUNT_STATE_TOURIST){
                    Intent mIntent = new Intent(getApplicationContext(), UserHomepageActivity.class);
                    mIntent.putExtra("createUid",mOrderDetailBean.getUid());
                    mIntent.putExtra("guideId",mOrderDetailBean.getGuideId());
                    startActivity(mIntent);
                }
            }
        });
    }

    @Override
    public void titleBack() {
        // Closes the screen without passing any result back.
        this.finish();
    }

    @Override
    public void titleLike() {

    }

    @Override
    public void titleShare() {

    }

    @Override
    public void titleEdit() {

    }

    @Override
    public void titleCommit() {
        Intent mIntent = new Intent(getApplicationContext(), OrderCancelActivity.class);
        mIntent.putExtra("orderId", orderId);
        startActivity(mIntent);
    }


    /**
     * Fetches the order from the user or guide endpoint, depending on userStatue. It runs from
     * initDate and again on EVENTBUS_ORDER_REFRESH. Both endpoints share one observer, which runs
     * on the main thread because of observeOn.
     */
    private void getOrderDetail() {
        Observer<OrderDetailResponse> guideDetailObserver = new Observer<OrderDetailResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network failure only shows a toast. Nothing retries, and the views keep
                // whatever they last showed.
                Toast.makeText(OrderDetailActvity.this, "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onNext(OrderDetailResponse orderDetailResponse) {
                if (TextUtils.equals(orderDetailResponse.getReturnCode(), Constants.SUCCESS)) {
                    // The bean is stored before rendering so that the click listeners reading it
                    // see the new order.
                    mOrderDetailBean = orderDetailResponse.getOrder();
                    setResultForDetail(orderDetailResponse);
                } else {
                    // A non-success return code shows the server's message and leaves earlier data
                    // in place.
                    Toast.makeText(OrderDetailActvity.this, orderDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            NetManager.getOrderApi().getUserOrderDetail(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(guideDetailObserver);
        } else {
            NetManager.getOrderApi().getGuideOrderDetail(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(guideDetailObserver);
        }
    }

    /**
     * 订单基本信息
     *
     * @param orderDetailResponse
     */
    private void setResultForDetail(OrderDetailResponse orderDetailResponse) {
        // Fills every detail view from the response and then reshapes the layout for the server's
        // nowStatus. A later call, such as after a refresh, overwrites the earlier values. Fields
        // guarded by an emptiness check keep their old values when the new ones are empty.
        if (orderDetailResponse != null) {
            // A non-null user mobile wins even when it is empty. The guide mobile is used only
            // when it is non-empty, and if neither applies phoneNum keeps its previous value.
            if (orderDetailResponse.getOrder().getUserMobile() != null) {
                phoneNum = orderDetailResponse.getOrder().getUserMobile();
            } else if (!TextUtils.isEmpty(orderDetailResponse.getOrder().getGuideMobile())) {
                phoneNum = orderDetailResponse.getOrder().getGuideMobile();
            }

            userOrderinfoDetailStatueTv.setText(orderDetailResponse.getOrder().getNowStatusName());
            // Saved for the message button, which opens the IM chat with this id.
            chatId = orderDetailResponse.getOrder().getChatId();
            userOrderinfoDetailCreateTimeTv.setText(String.format(getResources().getString(R.string.order_create_time), orderDetailResponse.getOrder().getPlayCreateTime()));
            if(userStatue==Constants.ACCOUNT_STATE_TOURIST){
                // The user side shows the sell price and the other side shows the play price.
                // A trailing ".0" is trimmed from a whole-number double: 199.0 prints as "199".
                userOrderinfoDetailTimescopeTv.setText(String.format(getResources().getString(R.string.order_create_price_for_once), String.valueOf(orderDetailResponse.getOrder().getPlaySellPrice()).replaceAll("\\.0$", "")));
            }
            else{
                // On the non-tourist side the play price is turned into text by concatenation,
                // which gives the same text as String.valueOf. The same trailing ".0" trim
                // applies.
                userOrderinfoDetailTimescopeTv.setText(String.format(getResources().getString(R.string.order_create_price_for_once), (orderDetailResponse.getOrder().getPlayPrice()+"").replaceAll("\\.0$", "")));
            }
            userOrderinfoDetailActivityNameTv.setText(orderDetailResponse.getOrder().getTitle());
            // A null tag list leaves the current tags untouched. Otherwise the view is cleared
            // before refilling, so a refresh does not duplicate tags.
            if (orderDetailResponse.getOrder().getTagList() != null) {
                if (userOrderinfoDetailTagTgv.getTags().size() > 0) {
                    userOrderinfoDetailTagTgv.removeAllTags();
                }
                if (orderDetailResponse.getOrder().getTagList().size() > 0) {
                    for (int i = 0; i < orderDetailResponse.getOrder().getTagList().size(); i++) {
                        userOrderinfoDetailTagTgv.addTag(new Tag(orderDetailResponse.getOrder().getTagList().get(i)));
                    }
                }
            }


            // An empty image sign uses a bundled drawable. Otherwise Glide loads the sign appended
            // to Cans.PICTURE and falls back to the default avatar if loading fails.
            if (TextUtils.isEmpty(orderDetailResponse.getOrder().getHeadFsign())) {
                userOrderinfoDetailBackgroundPicIv.setImageResource(R.drawable.carton_design);
            } else {
                Glide.with(this).load(Cans.PICTURE + orderDetailResponse.getOrder().getHeadFsign())
                        .error(R.drawable.morentouxiang)
                        .into(userOrderinfoDetailBackgroundPicIv);
            }

            // Each side sees the other party's avatar: a tourist sees the guide's picture, and the
            // other side sees the user's.
            if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
                Glide.with(this).load(Cans.PICTURE + orderDetailResponse.getOrder().getGuideFsign())
                        .error(R.drawable.morentouxiang)
                        .into(userOrderinfoDetailHeaderPicIv);
            } else {
                Glide.with(this).load(Cans.PICTURE + orderDetailResponse.getOrder().getUserFsign())
                        .error(R.drawable.morentouxiang)
                        .into(userOrderinfoDetailHeaderPicIv);
            }

            userOrderinfoDetailAddressTv.setText(orderDetailResponse.getOrder().getServiceDistrict());
            userOrderinfoDetailBegintimeTv.setText(orderDetailResponse.getOrder().getStartDate());

            // The total person count is converted to a string and put into the order_create string
            // resource's format.
            userOrderinfoDetailPersonSumTv.setText(String.format(getResources().getString(R.string.orderinfo_detail_person_sum), String.valueOf(orderDetailResponse.getOrder().getTotalPerson())));
            // An insurance flag of exactly 1 selects the first label, and any other value selects
            // the second.
            userOrderinfoDetailInsuranceTv.setText(orderDetailResponse.getOrder().getIsBuyInsurance() == 1 ? "未购买" : "已购买");
            userOrderinfoDetailInsuranceTv.setTextColor(getResources().getColor(R.color.text_tips));
            // Both price views show the same trimmed total. For example, 250.0 shows as "250",
            // while 250.5 keeps its decimals.
            userOrderinfoDetailPricesumTv.setText(String.format(getResources().getString(R.string.order_payment_moneysum), String.valueOf(orderDetailResponse.getOrder().getTotalPrice()).replaceAll("\\.0$", "")));
            userOrderinfoDetailPriceSumBottomTv.setText(String.valueOf(orderDetailResponse.getOrder().getTotalPrice()).replaceAll("\\.0$", ""));

            // A new adapter is built on every load, so the person list always reflects the latest
            // partner list.
            mOrderDetailAdapter = new OrderDetailAdapter(orderDetailResponse.getOrder().getPartnerList(), R.layout.item_order_user_message, this);

            userOrderinfoPersonLv.setAdapter(mOrderDetailAdapter);

            // An empty memo hides the whole declaration block. A non-empty one only sets the text
            // and does not make the block visible again.
            if (TextUtils.isEmpty(orderDetailResponse.getOrder().getMemo())) {
                userOrderinfoDetailDeclareTitleLl.setVisibility(View.GONE);
            } else {
                userOrderinfoDetailDescribeTextTv.setText(orderDetailResponse.getOrder().getMemo());
            }
            // The name view shows the counterparty, in the same way as the avatar above.
            if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
                userOrderinfoDetailGuideNameTv.setText(orderDetailResponse.getOrder().getGuideName());
            } else {
                userOrderinfoDetailGuideNameTv.setText(orderDetailResponse.getOrder().getUserName());
            }
            if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
                // The star image's level is the score times ten, truncated. A score of 4.5 gives
                // level 45, and 4.55 gives 45 as well.
                userOrderinfoStarIv.setImageLevel((int) (orderDetailResponse.getOrder().getScore() * 10));
            } else {
                userOrderinfoDetailStarLl.setVisibility(View.GONE);
            }
            userOrderinfoStarTv.setText(String.valueOf(orderDetailResponse.getOrder().getScore()));


            userOrderinfoDetailOrdernoTv.setText(orderDetailResponse.getOrder().getOrderCode());
            userOrderinfoOrdertimeTv.setText(orderDetailResponse.getOrder().getCreateTime());
            userOrderinfoPayTimeTv.setText(orderDetailResponse.getOrder().getPayOrderTime());

            // The reason text is replaced only when the server sends one, so an empty reason keeps
            // any earlier text.
            if (!TextUtils.isEmpty(orderDetailResponse.getOrder().getReason())) {
                userOrderinfoDetailDescribeTv.setText(orderDetailResponse.getOrder().getReason());
            }
        }



        // Server status codes pick the price label and the extra controls. An unlisted code keeps
        // the title and padding set in initDate.
        switch (orderDetailResponse.getOrder().getNowStatus()) {
            case 1:
                userOrderinfoDetailPricesumTitle.setText("实付款");
                break;

            case 2:
                TitleUtils.initTitle(this, "订单详情", this);
                userOrderinfoDetailPricesumTitle.setText("需付款");
                // The remaining pay time in milliseconds is split into minutes and seconds. For
                // example, 905000 gives 905000 / 60000 = 15 minutes, then (905000 − 900000) / 1000
                // = 5 seconds, so the countdown starts at {15, 5}.
                long timeToMinute = orderDetailResponse.getOrder().getPayTime() / (60 * 1000);
                long timeToSecond = (orderDetailResponse.getOrder().getPayTime() - timeToMinute * (60 * 1000)) / (1000);
                long[] times = {timeToMinute, timeToSecond};
                userOrderinfoDetailTimeDownLl.setVisibility(View.VISIBLE);
                // The times must be set before run() so that the countdown starts from this
                // order's remaining time.
                userOrderinfoDetailTimedown.setTimes(times);
                userOrderinfoDetailTimedown.run();

                // An unpaid order has no pay time, so that row is hidden.
                userOrderinfoPaytimeLl.setVisibility(View.GONE);
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) userOrderinfoTakeOrderTimeLL.getLayoutParams();

                // Only ACCOUNT_STATE_GUIDE gets the change-price row and the small x10 margin.
                // Every other identity falls through to the pay bar and the larger x76 margin.
                if (userStatue == Constants.ACCOUNT_STATE_GUIDE) {
                    userOrderDetailChangPriceLl.setVisibility(View.VISIBLE);
                    params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.x10));
                } else {
                    userOrderinfoDetailPayLl.setVisibility(View.VISIBLE);

                    params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.x76));
                }

                // The edited params are assigned back so the margin change takes effect.
                userOrderinfoTakeOrderTimeLL.setLayoutParams(params);

                break;
            // Status 40 shows the evaluation block and fetches its contents with a second request.
            case 40:
                TitleUtils.initTitle(this, "订单详情", this);
                userOrderinfoDetailPricesumTitle.setText("实付款");
                userOrderinfoEvaluateLl.setVisibility(View.VISIBLE);
                getOrderEvaluate();
                break;
            // Status 100 only changes the price label to the amount still to pay.
            case 100:
                TitleUtils.initTitle(this, "订单详情", this);
                userOrderinfoDetailPricesumTitle.setText("需付款");
                break;
            // Status 8 gives a tourist the evaluate entry and an x76 bottom margin under the
            // pay-time row. The other side keeps the default layout.
            case 8:
                TitleUtils.initTitle(this, "订单详情", this);
                userOrderinfoDetailPricesumTitle.setText("实付款");

                if(userStatue==Constants.ACCOUNT_STATE_TOURIST){
                    LinearLayout.LayoutParams params5 =
                            (LinearLayout.LayoutParams) userOrderinfoPaytimeLl.getLayoutParams();
                    params5.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.x76));
                    userOrderinfoPaytimeLl.setLayoutParams(params5);
                    userOrderinfoDetailEvaluateLl.setVisibility(View.VISIBLE);
                }
                break;
            // Status 3 is the only case that calls the four-argument initTitle, passing the extra
            // "退款" label along with the title. The tourist check that follows has no body.
            case 3:
                TitleUtils.initTitle(this, "订单详情", "退款", this);
                userOrderinfoDetailPricesumTitle.setText("实付款");
                if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
                }
                break;
            case 6:
                TitleUtils.initTitle(this, "订单详情", this);
                userOrderinfoDetailPricesumTitle.setText("实付款");
                break;
            // Unlisted statuses leave the layout exactly as initDate and the fields above left it.
            default:
                break;

        }
    }


    /**
     * Loads the evaluation for status-40 orders from the user or guide endpoint. It fills the
     * evaluator's name, stars, date, text, avatar and tags.
     */
    private void getOrderEvaluate() {
        Observer<EvaluateOrderMsgResponse> getOrderEvaluate = new Observer<EvaluateOrderMsgResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(OrderDetailActvity.this, "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onNext(EvaluateOrderMsgResponse evaluateOrderMsgResponse) {
                if (TextUtils.equals(evaluateOrderMsgResponse.getReturnCode(), Constants.SUCCESS)) {

                    userOrderinfoDetailEvaluateNameTv.setText(evaluateOrderMsgResponse.getEvaluation().getEvaluatorName());
                    // The cast applies to the result of Math.pow before the multiplication. A
                    // level of 4 gives image level 40, and 4.5 is cut to 4 first and also gives
                    // 40.
                    userOrderinfoEvaluateStarIv.setImageLevel((int) Math.pow(evaluateOrderMsgResponse.getEvaluation().getEvaLevel(), 1) * 10);
                    userOrderinfoDetailEvaluateStarTv.setText(String.valueOf(evaluateOrderMsgResponse.getEvaluation().getEvaLevel()));
                    userOrderinfoDetailEvaluateDateTv.setText(evaluateOrderMsgResponse.getEvaluation().getEvaTime());
                    userOrderinfoDetailEvaluateTextTv.setText(evaluateOrderMsgResponse.getEvaluation().getEvaContent());

                    Glide.with(OrderDetailActvity.this).load(Cans.PICTURE + evaluateOrderMsgResponse.getEvaluation().getEvaluatorFsign())
                            .error(R.drawable.morentouxiang)
                            .into(userOrderinfoEvaluateHeaderPicIv);

                    // The tags are cleared and refilled in the same way as the order tags, and a
                    // null list leaves them unchanged.
                    if (evaluateOrderMsgResponse.getEvaluation().getSignTagList() != null) {
                        if (userOrderinfoEvaluateTagTgv.getTags().size() > 0) {
                            userOrderinfoEvaluateTagTgv.removeAllTags();
                        }
                        if (evaluateOrderMsgResponse.getEvaluation().getSignTagList().size() > 0) {
                            for (int i = 0; i < evaluateOrderMsgResponse.getEvaluation().getSignTagList().size(); i++) {
                                userOrderinfoEvaluateTagTgv.addTag(new Tag(evaluateOrderMsgResponse.getEvaluation().getSignTagList().get(i)));
                            }
                        }
                    }
                } else {
                    Toast.makeText(OrderDetailActvity.this, evaluateOrderMsgResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The evaluation endpoint follows the same tourist/guide split as getOrderDetail.
        if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
            NetManager.getOrderApi().evaluateUserOrderMsg(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getOrderEvaluate);
        } else {
            NetManager.getOrderApi().evaluateGuideOrderMsg(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getOrderEvaluate);
        }
    }



    @Override
    public void payWechatMethod() {
        Observer<WechatPayResponse> getWechatPayMessageObserver = new Observer<WechatPayResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(OrderDetailActvity.this, "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(WechatPayResponse wechatPayBean) {
                if (TextUtils.equals(wechatPayBean.getReturnCode(), Constants.SUCCESS)) {
                    // The order id is persisted before the handoff, because the payment outcome is
                    // not reported back to this observer.
                    SPUtils.put("orderIdSave",orderId);
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(OrderDetailActvity.this, null);
                    // The app is registered with the appid returned by the server before any
                    // request is sent through the API.
                    msgApi.registerApp(wechatPayBean.getPayData().getAppid());
                    PayReq request = new PayReq();
                    request.appId = wechatPayBean.getPayData().getAppid();
                    request.partnerId = wechatPayBean.getPayData().getPartnerid();
                    request.prepayId = wechatPayBean.getPayData().getPrepayid();
                    request.packageValue = wechatPayBean.getPayData().getPackageValue();
                    request.nonceStr = wechatPayBean.getPayData().getNoncestr();
                    request.timeStamp = wechatPayBean.getPayData().getTimestamp();
                    // Every PayReq field is copied unchanged from the server's payData, including
                    // the signature, so nothing here recomputes it.
                    request.sign = wechatPayBean.getPayData().getSign();
                    msgApi.sendReq(request);
                } else {
                    Toast.makeText(OrderDetailActvity.this, wechatPayBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The second argument is 2 here and 1 in the Alipay request.
        NetManager.getOrderApi().getPayForWechat(orderId,2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getWechatPayMessageObserver);
    }

    @Override
    public void payAliPayMethod() {
        Observer<PayMessageResponse> getAliPayMessageObserver = new Observer<PayMessageResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(OrderDetailActvity.this, "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(PayMessageResponse payMessageResponse) {
                // payV2 blocks until the Alipay flow ends, so it runs on its own thread rather
                // than the main thread that onNext uses.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(OrderDetailActvity.this);
                        // The true argument asks the SDK to show its loading indicator. The
                        // returned map holds the result fields that PayResult reads.
                        Map<String, String> result = alipay.payV2(payMessageResponse.getPayData(), true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // The result goes to the handler so that toasts and checkPay run on the
                        // main thread.
                        handler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

        };
        // Unlike the other observers, this one does not check the return code before using
        // getPayData.
        NetManager.getOrderApi().getPayForAlipay(orderId,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getAliPayMessageObserver);

    }

    @Override
    public void commitDelete() {

    }

    @Override
    public void EditPriceSuccess(String inputNumber) {
        setRefund(orderId,inputNumber);
    }

    @Override
    public void EditPriceFailed() {

    }

    /**
     * Created as a field during construction on the main thread, so the no-argument Handler is
     * bound to the main looper and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the Map put there by the payment thread, which is the reason for
                    // the unchecked-cast suppression above.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A local success code is followed by a server query, and only the
                        // server's answer opens the success screen.
                        checkPay(); //支付宝主动查询
                        Toast.makeText(OrderDetailActvity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OrderDetailActvity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Asks the server for the order's payment result. It runs after an Alipay success, on
     * EVENTBUS_CHECK_PAY_STATUE, and from checkPayStatue.
     */
    public void checkPay(){
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        NetUtils.Get(this, Cans.Payresult,map, new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {
                if(result != null){
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    PayResults payResults = gson.fromJson(result, PayResults.class);
                    // Calling equals on the parsed return code assumes the field is present in the
                    // response.
                    if(payResults.getReturnCode().equals(Constants.SUCCESS)){
                        // Only a payStatus of "2" counts as paid here. Any other status is shown
                        // as a raw toast, and the screen stays open.
                        if(payResults.getPayStatus().equals("2")){
                            // The dismiss event is posted first, then the dialog is closed and the
                            // success screen replaces this one.
                            EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_CHECK_PAY_DIALOG_DISMISS, ""));
                            mPayDialog.dismiss();
                            Intent intent = new Intent(OrderDetailActvity.this, PaySuccessActivity.class);
                            intent.putExtra("orderId", orderId);
                            startActivity(intent);
                            finish();
                        }else{
                            ToastUtils.showMsg(OrderDetailActvity.this,payResults.getPayStatus());
                        }
                    }else{
                        try {
                            // When Gson's parse does not report success, the raw JSON is read
                            // again. A success code there still opens PaySuccessActivity, and
                            // anything else shows the message and opens PayFailActivity.
                            JSONObject jsonObject = new JSONObject(result);
                            if(jsonObject.getString("returnCode").equals(Constants.SUCCESS)){
                                Intent intent = new Intent(OrderDetailActvity.this, PaySuccessActivity.class);
                                intent.putExtra("orderId", orderId);
                                startActivity(intent);
                                finish();
                            }else{
                                ToastUtils.showMsg(OrderDetailActvity.this, jsonObject.getString("message"));
                                Intent intent = new Intent(OrderDetailActvity.this, PayFailActivity.class);
                                intent.putExtra("orderId", orderId);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(OrderDetailActvity.this, "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }



    /**
     * Despite its name, this method sends the price change. It posts the order id, the new total
     * and an empty modifyMark as JSON, then updates the price views in place.
     */
    private void setRefund(String orderId,String inputNumber) {
        Observer<ChangePriceResponse> changePriceResponseObserver = new Observer<ChangePriceResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(OrderDetailActvity.this, "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(ChangePriceResponse changePriceResponse) {
                if (TextUtils.equals(changePriceResponse.getReturnCode(), Constants.SUCCESS)) {
                    // The new price is shown exactly as entered, so the ".0" trimming used in
                    // setResultForDetail does not apply here.
                    userOrderinfoDetailPricesumTv.setText(String.format(getResources().getString(R.string.order_payment_moneysum), inputNumber));
                    userOrderinfoDetailPriceSumBottomTv.setText(inputNumber);
                    // Other subscribers are told that the price changed. This activity's own
                    // subscriber has no branch for EVENTBUS_ORDER_CHANGE_PRICE, so it ignores the
                    // event.
                    EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_ORDER_CHANGE_PRICE, ""));
                }else {
                    Toast.makeText(OrderDetailActvity.this, "修改价格失败，请重新修改！", Toast.LENGTH_SHORT).show();
                }
            }
        };

        JSONObject  postData = new JSONObject();
        try {
            postData.put("orderId",orderId);
            postData.put("orderNewTotal",inputNumber);
            postData.put("modifyMark","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as an application/json body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), postData.toString());

        NetManager.getOrderApi().changePrice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(changePriceResponseObserver);
    }

    /**
     * Runs on the main thread and reacts to only three messages; every other message is ignored.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusTypeObject) {
        // A cancel updates the views locally without refetching: the countdown and pay bar are
        // hidden and the status text is set to cancelled.
        if (eventBusTypeObject.getMsg() == Constants.EVENTBUS_ORDER_REFRESH_CANCEL) {
            userOrderinfoDetailTimeDownLl.setVisibility(View.GONE);
            userOrderinfoDetailPayLl.setVisibility(View.GONE);
            userOrderinfoDetailStatueTv.setText("已取消");
            userOrderinfoDetailTimedown.setVisibility(View.GONE);
        } else if (eventBusTypeObject.getMsg() == Constants.EVENTBUS_ORDER_REFRESH) {
            // The order is refetched, and the cancel title, countdown and pay bar are hidden at
            // once. setResultForDetail shows them again only if the new status calls for it.
            getOrderDetail();
            includeTitleCommitTv.setVisibility(View.GONE);
            userOrderinfoDetailTimedown.setVisibility(View.GONE);
            userOrderinfoDetailPayLl.setVisibility(View.GONE);
            userOrderinfoDetailTimeDownLl.setVisibility(View.GONE);
        }else if (eventBusTypeObject.getMsg() == Constants.EVENTBUS_CHECK_PAY_STATUE) {
            // The same server check as after an Alipay success.
            checkPay();
        }

    }



    @Override
    public void checkPayStatue() {
        checkPay();
    }
}
