/*
 * Builds and submits a tour order for one outing, then takes the user through payment and its
 * result. onCreate binds the views, registers for EventBus and starts an async load of the outing
 * by the "outlineId" extra; getPlayOuting fills the screen and sets the state the click handlers
 * read (mPlayOutingBean, mInsuranceBean, sumPerson, phoneNum, chatId). Travellers are picked in
 * TouristManagerActivity and come back as an EventBus event; setPriceDate recomputes the totals.
 * Pay-now calls submitOrderInfo, whose returned orderId drives getPayMessage (Alipay or WeChat)
 * and checkPay. checkPay runs after an Alipay result arrives on the handler, or when an EventBus
 * pay-status event arrives, and opens the success or fail screen.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.solvimex.baselib.utils.ClickUtils;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PayResult;
import com.valvaza.tgp.guide.bean.PayResults;
import com.valvaza.tgp.guide.bean.PlayOutingBean;
import com.valvaza.tgp.guide.bean.TravelUserBean;
import com.valvaza.tgp.guide.bean.response.PayMessageResponse;
import com.valvaza.tgp.guide.bean.response.PayResponse;
import com.valvaza.tgp.guide.bean.response.PlayOutingResponse;
import com.valvaza.tgp.guide.bean.response.WechatPayResponse;
import com.valvaza.tgp.guide.business.order.adapter.AddAndEditOrderInfoAdapter;
import com.valvaza.tgp.guide.business.other.WebViewActivity;
import com.valvaza.tgp.guide.business.payment.PayFailActivity;
import com.valvaza.tgp.guide.business.payment.PaySuccessActivity;
import com.valvaza.tgp.guide.business.user.TouristManagerActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.dialog.CancelOrderDialog;
import com.valvaza.tgp.guide.dialog.EditPriceDialog;
import com.valvaza.tgp.guide.dialog.PayDialog;
import com.valvaza.tgp.guide.dialog.click.CancelOrderDialogClick;
import com.valvaza.tgp.guide.dialog.click.EditPriceDialogClick;
import com.valvaza.tgp.guide.dialog.click.PayDialogClick;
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
import com.valvaza.tgp.guide.view.tagview.Tag;
import com.valvaza.tgp.guide.view.tagview.TagView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
 * Serves as its own title, pay, cancel and edit-price dialog listener. Most title callbacks are
 * empty, so the screen reacts only to back, pay-channel choice, cancel confirm and edit-price
 * success.
 */
public class AddAndEditOrderInfoActivity extends BaseActivity implements TitleListener,
                                                                                PayDialogClick, CancelOrderDialogClick,
                                                                                EditPriceDialogClick {
    //界面控件
    @BindView(R.id.user_orderinfo_guide_name_tv)
    TextView userOrderinfoGuideNameTv;
    @BindView(R.id.user_orderinfo_header_pic_iv)
    CircleImageView userOrderinfoHeaderPicIv;
    @BindView(R.id.user_orderinfo_background_pic_iv)
    ImageView userOrderinfoBackgroundPicIv;
    @BindView(R.id.user_orderinfo_declare_tv)
    TextView userOrderinfoDeclareTv;
    @BindView(R.id.user_orderinfo_personsum_tv)
    TextView userOrderinfoPersonsumTv;
    @BindView(R.id.user_orderinfo_reduce_tv)
    TextView userOrderinfoReduceTv;
    @BindView(R.id.user_orderinfo_add_tv)
    TextView userOrderinfoAddTv;
    @BindView(R.id.user_orderinfo_timescope_tv)
    TextView userOrderinfoTimescopeTv;
    @BindView(R.id.user_orderinfo_tag_tgv)
    TagView userOrderinfoTagTgv;
    @BindView(R.id.user_orderinfo_describe_tv)
    TextView userOrderinfoDescribeTv;
    @BindView(R.id.user_orderinfo_take_phone_ll)
    LinearLayout userOrderinfoTakePhoneLl;
    @BindView(R.id.userorderinfo_take_message_ll)
    LinearLayout userOrderinfoTakeMessageLl;
    @BindView(R.id.user_orderinfo_sv)
    ScrollView userOrderinfoSv;
    @BindView(R.id.user_orderinfo_insurance_ll)
    LinearLayout userOrderinfoInsuranceLl;
    @BindView(R.id.user_orderinfo_editprice_tv)
    TextView userOrderinfoEditpriceTv;
    @BindView(R.id.user_orderinfo_pay_now_tv)
    TextView userOrderinfoPayNowTv;
    @BindView(R.id.uesr_orderinfo_pricesum_ll)
    LinearLayout uesrOrderinfoPricesumLl;
    @BindView(R.id.include_title_commit_tv)
    TextView includeTitleCommitTv;
    @BindView(R.id.user_orderinfo_person_lv)
    MyListView userOrderinfoPersonLv;
    @BindView(R.id.user_orderinfo_activity_name_tv)
    TextView userOrderinfoActivityNameTv;
    @BindView(R.id.user_orderinfo_statue_ll)
    LinearLayout userOrderinfoStatueLl;
    @BindView(R.id.user_orderinfo_message_title_tv)
    TextView userOrderinfoMessageTitleTv;
    @BindView(R.id.user_orderinfo_message_address_tv)
    TextView userOrderinfoMessageAddressTv;
    @BindView(R.id.user_orderinfo_begintime_tv)
    TextView userOrderinfoBegintimeTv;
    @BindView(R.id.user_orderinfo_residue_tv)
    TextView userOrderinfoResidueTv;
    @BindView(R.id.user_orderinfo_select_person_ll)
    LinearLayout userOrderinfoSelectPersonLl;
    @BindView(R.id.user_orderinfo_describe_et)
    EditText userOrderinfoDescribeEt;
    @BindView(R.id.user_orderinfo_agreement_ll)
    LinearLayout userOrderinfoAgreementLl;
    @BindView(R.id.user_orderinfo_agreement_select_bargain_tv)
    TextView userOrderinfoAgreementSelectBargainTv;
    @BindView(R.id.user_orderinfo_agreement_select_cb)
    CheckBox userOrderinfoAgreementSelectCb;
    @BindView(R.id.user_orderinfo_agreement_select_ll)
    LinearLayout userOrderinfoAgreementSelectLl;
    @BindView(R.id.user_orderinfo_insurance_cb)
    CheckBox userOrderinfoInsuranceCb;
    @BindView(R.id.user_orderinfo_pricesum_tv)
    TextView userOrderinfoPricesumTv;
    @BindView(R.id.user_orderinfo_edit_star_tv)
    TextView userOrderinfoEditStarTv;
    @BindView(R.id.user_orderinfo_insurance_title_tv)
    TextView userOrderinfoInsuranceTitleTv;
    @BindView(R.id.user_orderinfo_insurance_tv)
    TextView userOrderinfoInsuranceTv;
    @BindView(R.id.user_orderinfo_price_bottom_tv)
    TextView userOrderinfoPriceBottomTv;
    @BindView(R.id.user_orderinfo_edit_star_iv)
    ImageView userOrderinfoEditStarIv;
    @BindView(R.id.user_orderinfo_hint_text_ll)
    LinearLayout userOrderinfoHintTextLl;
    @BindView(R.id.user_orderinfo_hint_text_tv)
    TextView userOrderinfoHintTextTv;
    @BindView(R.id.user_orderinfo_background_pic_ll)
    LinearLayout userOrderinfoBackgroundPicLl;
    @BindView(R.id.user_orderinfo_begintime_ll)
    LinearLayout userOrderinfoBegintimeLl;
    @BindView(R.id.user_orderinfo_begintime_title_tv)
    TextView userOrderinfoBegintimeTitleTv;
    @BindView(R.id.user_orderinfo_declare_ll)
    LinearLayout userOrderinfoDeclareLl;
    @BindView(R.id.user_orderinfo_declare_title_tv)
    TextView userOrderinfoDeclareTitleTv;
    @BindView(R.id.user_orderinfo_describe_time_tv)
    TextView userOrderinfoDescribeTimeTv;
    @BindView(R.id.user_orderinfo_detailmsg_ll)
    LinearLayout userOrderinfoDetailmsgLl;
    @BindView(R.id.user_orderinfo_evaluate_header_pic_iv)
    CircleImageView userOrderinfoEvaluateHeaderPicIv;
    @BindView(R.id.user_orderinfo_evaluate_ll)
    LinearLayout userOrderinfoEvaluateLl;
    @BindView(R.id.user_orderinfo_evaluate_star_iv)
    ImageView userOrderinfoEvaluateStarIv;
    @BindView(R.id.user_orderinfo_evaluate_tag_tgv)
    TagView userOrderinfoEvaluateTagTgv;
    @BindView(R.id.user_orderinfo_guidemsg_ll)
    LinearLayout userOrderinfoGuidemsgLl;
    @BindView(R.id.user_orderinfo_msg_ll)
    LinearLayout userOrderinfoMsgLl;
    @BindView(R.id.user_orderinfo_paytime_ll)
    LinearLayout userOrderinfoPaytimeLl;
    @BindView(R.id.user_orderinfo_person_ll)
    LinearLayout userOrderinfoPersonLl;
    @BindView(R.id.user_orderinfo_personsum_ll)
    LinearLayout userOrderinfoPersonsumLl;
    @BindView(R.id.user_orderinfo_personsum_title_tv)
    TextView userOrderinfoPersonsumTitleTv;
    @BindView(R.id.user_orderinfo_pricesum_title_tv)
    TextView userOrderinfoPricesumTitleTv;
    @BindView(R.id.user_orderinfo_statue_tv)
    TextView userOrderinfoStatueTv;

    /**
     * Built only once a non-empty traveller list is at hand; initDate builds none because mList
     * starts empty, so in practice it comes from the tourist-selection event.
     */
    private AddAndEditOrderInfoAdapter addAndEditOrderInfoAdapter;
    private List<String> mList;
    private ArrayList<String> mTagList = new ArrayList<>();
    /**
     * Starts as an empty list, not null, so the size checks in the pay-now and selection handlers
     * work before any traveller is chosen. The EventBus handler replaces it with the list from the
     * event.
     */
    private List<TravelUserBean> mTravelUserList=new ArrayList<>();
    private PayDialog mPayDialog;
    private CancelOrderDialog mCancelOrderDialog;
    private EditPriceDialog mEditPriceDialog;
    /**
     * Null until getPlayOuting succeeds; the reduce, add and insurance handlers return early while
     * it is null, because they read its price, stock and minimum count.
     */
    private PlayOutingBean mPlayOutingBean;
    /**
     * orderId is empty until submitOrderInfo succeeds, and both payment requests and checkPay send
     * it; phoneNum and chatId come from the outing load.
     */
    private String outlineId, phoneNum, orderId, priceSumForInsurance,chatId;
    /**
     * sumPerson is the ordered head count, starting at the outing's minimum. sumPersonForInsuance
     * is either 0 or sumPerson, set by the insurance toggle. insurancePrice is the insurance part
     * of the last total that setPriceDate computed.
     */
    private int sumPerson,insurancePrice,sumPersonForInsuance;
    /**
     * Holds the first insurance entry of the outing; it stays null when the outing has none, and
     * the insurance row is then hidden so it is never toggled.
     */
    private PlayOutingBean.PlayOutingInsuranceBean mInsuranceBean;
    /**
     * The what code with which the Alipay worker thread posts its result to handler; handleMessage
     * reacts only to this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit_orderinfo);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so tourist-selection and pay-status
        // events reach this screen only while it exists.
        EventBus.getDefault().register(this);
        // Must run after ButterKnife.bind, because initDate and setClickListener use the bound
        // views.
        initDate();
        setClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void titleBack() {
        finish();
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
    }

    //初始化界面
    public void initDate() {
        // The outing request is async; its views are filled later in the onNext of getPlayOuting,
        // not by the time this method returns.
        TitleUtils.initTitle(this, "提交订单", this);
        userOrderinfoSv.smoothScrollTo(0, 20);
        userOrderinfoSv.setFocusable(true);
        outlineId = getIntent().getStringExtra("outlineId");
        getPlayOuting(outlineId);               //获取信息
        // mList is new and empty, so the check below always takes the else branch and shows the
        // "no traveller" hint.
        mList = new ArrayList<>();
        userOrderinfoStatueLl.setVisibility(View.GONE);
        if (mList.size() > 0) {
            userOrderinfoPersonLv.setVisibility(View.VISIBLE);
            addAndEditOrderInfoAdapter = new AddAndEditOrderInfoAdapter(mList, R.layout.item_order_user_message, this);
            userOrderinfoPersonLv.setAdapter(addAndEditOrderInfoAdapter);
        }else{
            userOrderinfoHintTextLl.setVisibility(View.VISIBLE);
        }
    }

    //设置点击事件
    public void setClickListener() {
        // Opens the traveller picker with the current count text and, when travellers are already
        // chosen, the current selection. The picked list comes back through EventBus, not through
        // an activity result.
        userOrderinfoSelectPersonLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(getApplicationContext(), TouristManagerActivity.class);
                mIntent.putExtra("managerType",1);
                mIntent.putExtra("managerSelectNum",userOrderinfoPersonsumTv.getText().toString());
                if(mTravelUserList.size()>0){
                    Bundle mBundle=new Bundle();
                    mBundle.putSerializable("TravelSelect", (Serializable) mTravelUserList);
                    mIntent.putExtras(mBundle);
                }
                startActivity(mIntent);
            }
        });
        // Flips the insurance box and recomputes the total on its own, without setPriceDate;
        // setPriceDate later reads the same checkbox, so the choice holds when the head count
        // changes.
        userOrderinfoInsuranceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPlayOutingBean==null){
                    return;
                }
                if (userOrderinfoInsuranceCb.isChecked()) {
                    userOrderinfoInsuranceCb.setChecked(false);
                    sumPersonForInsuance=0;
                } else {
                    userOrderinfoInsuranceCb.setChecked(true);
                    sumPersonForInsuance=sumPerson;
                }
                // The local priceSumForInsurance shadows the field, so the field is not updated
                // here. Example: 2 people at 99.5 with insurance 5 gives 2*5 + 2*99.5 = 209.0,
                // shown as "209"; unchecked it gives 199.0, shown as "199".
                String priceSumForInsurance=String.valueOf(sumPersonForInsuance*mInsuranceBean.getPrice()+sumPerson*mPlayOutingBean.getPrice());
                // replaceAll removes the trailing ".0" of a whole-number double, so "312.0"
                // is shown as "312".
                userOrderinfoPricesumTv.setText(String.format(getString(R.string.order_payment_moneysum),priceSumForInsurance.replaceAll("\\.0$","")));
                userOrderinfoPriceBottomTv.setText(priceSumForInsurance.replaceAll("\\.0$",""));
            }
        });
        includeTitleCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCancelOrderDialog=new CancelOrderDialog(AddAndEditOrderInfoActivity.this,AddAndEditOrderInfoActivity.this);
                mCancelOrderDialog.showDialog();
            }
        });
        // Lowers the count by one unless it already shows the minimum.
        userOrderinfoReduceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPlayOutingBean==null){
                    return;
                }
                // Compares the shown text, not sumPerson, with the outing minimum. With a minimum
                // of 2, "3" becomes 2 and the price is recomputed; "2" only shows a toast.
                if(!TextUtils.equals(userOrderinfoPersonsumTv.getText().toString(),String.valueOf(mPlayOutingBean.getLeastNum()))){
                    userOrderinfoPersonsumTv.setText(String.valueOf(--sumPerson));
                    setPriceDate();
                }else{
                    Toast.makeText(AddAndEditOrderInfoActivity.this,"我们的起售数量是"+mPlayOutingBean.getLeastNum()+"个,不能在减少了",Toast.LENGTH_SHORT).show();
                }
            }
        });
        userOrderinfoAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPlayOutingBean==null){
                    return;
                }
                // Adds a person only while stock is above sumPerson. With stock 5, a count of 4
                // goes up to 5, and at 5 a toast reports that no seats are left.
                if(mPlayOutingBean.getStock()>sumPerson){
                    userOrderinfoPersonsumTv.setText(String.valueOf(++sumPerson));
                    setPriceDate();
                }else{
                    Toast.makeText(AddAndEditOrderInfoActivity.this,"现在只剩下"+mPlayOutingBean.getStock()+"个席位,不能在增加嘞~",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The dialog's result callback, EditPriceSuccess, only dismisses it; the entered value is
        // not used on this screen.
        userOrderinfoEditpriceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditPriceDialog=new EditPriceDialog(AddAndEditOrderInfoActivity.this,true,"","修改价格",AddAndEditOrderInfoActivity.this);
                mEditPriceDialog.showDialog();
            }
        });
        // Submits the order only when the number of chosen travellers equals sumPerson and the
        // agreement box is ticked; each failed check shows its own toast.
        userOrderinfoPayNowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole submit is skipped when ClickUtils.isDoubleClick() returns true, so a
                // quick second tap sends no second order.
                if(!ClickUtils.isDoubleClick()){
                    if(mTravelUserList.size()==sumPerson){
                        if(userOrderinfoAgreementSelectCb.isChecked()){
                            // Joins the traveller ids with a comma before each and one at the end:
                            // ids 7 and 9 give ",7,9,".
                            StringBuffer sb = new StringBuffer();
                            for(int i=0;i<mTravelUserList.size();i++){
                                sb.append(","+mTravelUserList.get(i).getId());
                            }
                            sb.append(",");
                            // An insurance id goes out only when the row is visible, which means
                            // the outing has insurance, and the box is ticked. It is the id of the
                            // first insurance entry, the same one cached in mInsuranceBean.
                            if(userOrderinfoInsuranceLl.getVisibility()==View.VISIBLE){
                                if(userOrderinfoInsuranceCb.isChecked()){
                                    submitOrderInfo(outlineId,mTravelUserList.size(),mPlayOutingBean.getPlayOutingInsurance().get(0).getId(),userOrderinfoDescribeEt.getText().toString(),sb.toString());
                                }else{
                                    submitOrderInfo(outlineId,mTravelUserList.size(),"",userOrderinfoDescribeEt.getText().toString(),sb.toString());
                                }
                            }else{
                                submitOrderInfo(outlineId,mTravelUserList.size(),"",userOrderinfoDescribeEt.getText().toString(),sb.toString());
                            }
                        }else{
                            Toast.makeText(AddAndEditOrderInfoActivity.this,"您还未阅读我们的服务合同呢~",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(AddAndEditOrderInfoActivity.this,"选择的人数与填写的出行人数不一致",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The whole row toggles the agreement checkbox, so tapping the label also ticks it.
        userOrderinfoAgreementSelectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userOrderinfoAgreementSelectCb.isChecked()) {
                    userOrderinfoAgreementSelectCb.setChecked(false);
                } else {
                    userOrderinfoAgreementSelectCb.setChecked(true);
                }
            }
        });
        // phoneNum stays null until the outing has loaded; a tap before then shows a toast instead
        // of dialing.
        userOrderinfoTakePhoneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phoneNum!=null){
                    PhoneHelper.callSomeOne(AddAndEditOrderInfoActivity.this,phoneNum);
                }else{
                    ToastUtils.showMsg(AddAndEditOrderInfoActivity.this,"号码为空");
                }
            }
        });
        // Opens the chat screen of the IM kit held by LoginManager for the chatId taken from the
        // outing.
        userOrderinfoTakeMessageLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YWIMKit ywimKit=LoginManager.getInstance().getmIMKit();
                Intent chattingActivityIntent = ywimKit.getChattingActivityIntent(chatId,"YOUR_IM_APP_KEY");
                startActivity(chattingActivityIntent);
            }
        });
        // Shows the service contract in WebViewActivity, choosing the page with the "webView"
        // extra value "bargain".
        userOrderinfoAgreementSelectBargainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(getApplicationContext(), WebViewActivity.class);
                mIntent.putExtra("webView","bargain");
                startActivity(mIntent);
            }
        });
    }

    //---------------------------------------------------------------//
    @Override
    public void payWechatMethod() {
        //微信支付
        getPayMessage(2);
    }

    /**
     * Channel 1 is the Alipay branch of getPayMessage; payWechatMethod above uses channel 2.
     */
    @Override
    public void payAliPayMethod() {
        //支付宝支付
        getPayMessage(1);
    }

    /**
     * Confirming the cancel dialog only closes it; no order request is sent from here.
     */
    @Override
    public void cancelOrderSure() {
        mCancelOrderDialog.dismiss();
    }

    @Override
    public void commitDelete() {

    }

    /**
     * The entered price is not used; success only closes the dialog.
     */
    @Override
    public void EditPriceSuccess(String inputNumber) {
        mEditPriceDialog.dismiss();
    }

    @Override
    public void EditPriceFailed() {
    }

    /**
     * Pairs with the register call in onCreate, so a destroyed screen gets no more events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    //订阅者事件处理方法
    @Subscribe(priority = 1,threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusTypeObject){
        // Two event kinds are handled: a traveller selection replaces the list and reprices, and a
        // pay-status event runs checkPay. Any other message code is ignored.
        if(eventBusTypeObject.getMsg()==Constants.EVENTBUS_ORDER_TOURIST_SELECT){
            // The event object is cast without a check; it must be a List of TravelUserBean for
            // later size checks and id reads to work.
            mTravelUserList=(List<TravelUserBean>) eventBusTypeObject.getObject();
            if(mTravelUserList.size()>0){
                userOrderinfoPersonLv.setVisibility(View.VISIBLE);
                userOrderinfoHintTextLl.setVisibility(View.GONE);
                // setPriceDate at the end rewrites this field from sumPerson, so the count shown
                // afterwards is sumPerson, not the list size.
                userOrderinfoPersonsumTv.setText(String.valueOf(mTravelUserList.size()));
                addAndEditOrderInfoAdapter = new AddAndEditOrderInfoAdapter((List) eventBusTypeObject.getObject(), R.layout.item_order_user_message, this);
                userOrderinfoPersonLv.setAdapter(addAndEditOrderInfoAdapter);
            }else{
                userOrderinfoHintTextLl.setVisibility(View.VISIBLE);
            }
            // Runs for an empty selection too, refreshing the totals for the current sumPerson.
            setPriceDate();
        }else if(eventBusTypeObject.getMsg()==Constants.EVENTBUS_CHECK_PAY_STATUE){
            checkPay();
        }
    }

    /**
     * 支付返回信息
     */
    Handler handler = new Handler() {
        // The handler is created with the activity on the main thread, so the Alipay result that a
        // worker thread posts is handled on the UI thread, where the toast and checkPay can touch
        // views.
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2. Only the status string "9000"
                    // leads to checkPay; any other status shows a payment-failed toast and the
                    // screen stays open.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    final String resultInfo = payResult.getResult();
                    final String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        checkPay();
                    } else {
                        Toast.makeText(getApplicationContext(),"支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    //---------------------------------网络请求方法--------------------------------------//
    //提交订单信息
    private void submitOrderInfo(String playOutingId, int totalPerson,String insuranceId,String summary,String partnerIdStrs) {
        // On success the server's order id is kept in orderId and stored under "orderIdSave" in
        // SPUtils. A PayDialog for that order then opens, and its channel callbacks lead to
        // getPayMessage.
        Observer<PayResponse> submitOrderInfoObserver = new Observer<PayResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getApplicationContext(), "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(PayResponse payResponse) {
                if (TextUtils.equals(payResponse.getReturnCode(), Constants.SUCCESS)) {
                    orderId=payResponse.getOrderId();
                    SPUtils.put("orderIdSave",orderId);
                    mPayDialog=new PayDialog(AddAndEditOrderInfoActivity.this,AddAndEditOrderInfoActivity.this,orderId,4);
                    mPayDialog.showDialog();
                } else {
                    Toast.makeText(getApplicationContext(), payResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // JSON body: playOutingId, totalPerson, summary and partnerIdStrs always go out, with
        // empty text sent as ""; insuranceId is left out when empty.
        JSONObject postData = new JSONObject();
        try {
            postData.put("playOutingId", playOutingId);
            postData.put("totalPerson", totalPerson);
            if(!TextUtils.isEmpty(insuranceId)){
                postData.put("insuranceId", insuranceId);
            }
            postData.put("summary",TextUtils.isEmpty(summary)?"":summary);
            postData.put("partnerIdStrs",TextUtils.isEmpty(partnerIdStrs)?"":partnerIdStrs);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and the observer on the main thread, so its
        // callbacks may update views and show toasts.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), postData.toString());
        NetManager.getOrderApi().orderPlay(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(submitOrderInfoObserver);
    }
    //获取出行活动信息
    private void getPlayOuting(String id) {
        Observer<PlayOutingResponse> getPlayOuting = new Observer<PlayOutingResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getApplicationContext(), "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(PlayOutingResponse playOutingResponse) {
                // On success this sets every field the click handlers rely on; on a failed return
                // code only the server message is shown, and mPlayOutingBean stays null, so the
                // count and insurance buttons keep doing nothing.
                if (TextUtils.equals(playOutingResponse.getReturnCode(), Constants.SUCCESS)) {
                    phoneNum=playOutingResponse.getPlayOuting().getMobile();
                    chatId= playOutingResponse.getPlayOuting().getChatId();
                    mPlayOutingBean=playOutingResponse.getPlayOuting();
                    // The order starts at the outing's minimum head count; the reduce button will
                    // not go below it.
                    sumPerson=playOutingResponse.getPlayOuting().getLeastNum();
                    userOrderinfoActivityNameTv.setText(String.format(getString(R.string.order_create_time),playOutingResponse.getPlayOuting().getCreaterTime()));
                    userOrderinfoTimescopeTv.setText(String.format(getString(R.string.order_create_price_for_once),String.valueOf(playOutingResponse.getPlayOuting().getPrice()).replaceAll("\\.0$","")));
                    userOrderinfoMessageTitleTv.setText(playOutingResponse.getPlayOuting().getTitle());
                    userOrderinfoPersonsumTv.setText(String.valueOf(playOutingResponse.getPlayOuting().getLeastNum()));
                    // Each second-level tag adds one chip by its name; the TagView is not cleared
                    // first, so a second load would append the tags again.
                    for(int i=0;i<playOutingResponse.getPlayOuting().getSecondTagIds().size();i++){
                        userOrderinfoTagTgv.addTag(new Tag(playOutingResponse.getPlayOuting().getSecondTagIds().get(i).getName()));
                    }
                    userOrderinfoMessageAddressTv.setText(playOutingResponse.getPlayOuting().getDistName());
                    userOrderinfoBegintimeTv.setText(playOutingResponse.getPlayOuting().getStartTime());
                    userOrderinfoResidueTv.setText(String.format(getString(R.string.order_surplus_location),String.valueOf(playOutingResponse.getPlayOuting().getStock())));
                    // The first total is leastNum times the unit price without insurance. Example:
                    // minimum 3 at 100.0 gives 300.0, shown as "300".
                    userOrderinfoPricesumTv.setText(String.format(getString(R.string.order_payment_moneysum),String.valueOf(playOutingResponse.getPlayOuting().getLeastNum()*playOutingResponse.getPlayOuting().getPrice()).replaceAll("\\.0$","")));
                    userOrderinfoPriceBottomTv.setText(String.valueOf(playOutingResponse.getPlayOuting().getLeastNum()*playOutingResponse.getPlayOuting().getPrice()).replaceAll("\\.0$",""));
                    // The rating is scaled by ten into an image level: 4.5 becomes 45 and 3.0
                    // becomes 30.
                    userOrderinfoEditStarIv.setImageLevel((int)(playOutingResponse.getPlayOuting().getEvaLevel()*10.0));
                    userOrderinfoEditStarTv.setText(String.valueOf(playOutingResponse.getPlayOuting().getEvaLevel()));
                    // Both images load from Cans.PICTURE plus the file sign and fall back to the
                    // same default drawable on error.
                    Glide.with(AddAndEditOrderInfoActivity.this)                                                                                                    //头像
                            .load(Cans.PICTURE+playOutingResponse.getPlayOuting().getCreaterHeadFsign())
                            .error(R.drawable.morentouxiang)
                            .into(userOrderinfoHeaderPicIv);
                    Glide.with(AddAndEditOrderInfoActivity.this)                                                                                                    //背景图
                            .load(Cans.PICTURE+playOutingResponse.getPlayOuting().getFsign())
                            .error(R.drawable.morentouxiang)
                            .into(userOrderinfoBackgroundPicIv);
                    userOrderinfoGuideNameTv.setText(playOutingResponse.getPlayOuting().getCreaterNickName());
                    // Only the first insurance entry is used. With none, the row is hidden, which
                    // also keeps insuranceId out of the submitted order.
                    if(playOutingResponse.getPlayOuting().getPlayOutingInsurance().size()!=0){
                        mInsuranceBean=playOutingResponse.getPlayOuting().getPlayOutingInsurance().get(0);
                        userOrderinfoInsuranceTitleTv.setText(mInsuranceBean.getInsuranceName());
                        userOrderinfoInsuranceTv.setText(String.format(getString(R.string.order_insurance_describe),String.valueOf(sumPerson),String.valueOf(sumPerson*mInsuranceBean.getPrice())));
                    }else{
                        userOrderinfoInsuranceLl.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), playOutingResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        NetManager.getOrderApi().getPlayOuting(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getPlayOuting);
    }
    //获取支付信息
    private void getPayMessage(int channel) {
        // Only channels 1 (Alipay) and 2 (WeChat) do anything; any other value sends no request.
        // Both send the current orderId, so a successful submit must come first.
        if (channel == 1) {
            Observer<PayMessageResponse> getAliPayMessageObserver = new Observer<PayMessageResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(getApplicationContext(), "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(PayMessageResponse payMessageResponse) {
                    if (TextUtils.equals(payMessageResponse.getReturnCode(), Constants.SUCCESS)) {
                        // PayTask.payV2 blocks until the user leaves the Alipay screen, so it runs
                        // on a new thread and hands its result map to handler under SDK_PAY_FLAG.
                        Runnable payRunnable = new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                PayTask alipay = new PayTask(AddAndEditOrderInfoActivity.this);
                                Map<String, String> result = alipay.payV2(payMessageResponse.getPayData(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        Toast.makeText(getApplicationContext(), payMessageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            NetManager.getOrderApi().getPayForAlipay(orderId, channel).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getAliPayMessageObserver);
        } else if (channel == 2) {
            // The WeChat request is only sent to the WeChat app here; no result is read in this
            // branch, and the status is checked once an EVENTBUS_CHECK_PAY_STATUE event reaches
            // onMessageEventMain.
            Observer<WechatPayResponse> getWechatPayMessageObserver = new Observer<WechatPayResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(getApplicationContext(), "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(WechatPayResponse wechatPayBean) {
                    if (TextUtils.equals(wechatPayBean.getReturnCode(), Constants.SUCCESS)) {
                        SPUtils.put("orderIdSave",orderId);
                        // The API is created with a null app id, and the app id from the server is
                        // registered before sending, so the request is made under the app id the
                        // server returned.
                        IWXAPI msgApi =WXAPIFactory.createWXAPI(AddAndEditOrderInfoActivity.this, null);
                        msgApi.registerApp(wechatPayBean.getPayData().getAppid());
                        PayReq request = new PayReq();
                        request.appId = wechatPayBean.getPayData().getAppid();
                        request.partnerId = wechatPayBean.getPayData().getPartnerid();
                        request.prepayId= wechatPayBean.getPayData().getPrepayid();
                        request.packageValue = wechatPayBean.getPayData().getPackageValue();
                        request.nonceStr = wechatPayBean.getPayData().getNoncestr();
                        request.timeStamp= wechatPayBean.getPayData().getTimestamp();
                        request.sign= wechatPayBean.getPayData().getSign();
                        msgApi.sendReq(request);
                    } else {
                        Toast.makeText(getApplicationContext(), wechatPayBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            NetManager.getOrderApi().getPayForWechat(orderId, channel).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getWechatPayMessageObserver);
        }
    }

    /**
     * Needs mPlayOutingBean to be loaded, and mInsuranceBean whenever the insurance box is ticked.
     * It updates insurancePrice, priceSumForInsurance, the insurance text, the count and both
     * total fields. Example: 4 people at 150.0 with insurance 5 ticked gives 20 + 600.0 = 620.0,
     * shown as "620".
     */
    private void setPriceDate(){
        insurancePrice=userOrderinfoInsuranceCb.isChecked()?sumPerson*mInsuranceBean.getPrice():0;
        priceSumForInsurance=String.valueOf(insurancePrice+sumPerson*mPlayOutingBean.getPrice());
        // The insurance text is rebuilt for the new head count only when the outing has insurance,
        // so mInsuranceBean is read here only then.
        if(mPlayOutingBean.getPlayOutingInsurance().size()!=0){
            userOrderinfoInsuranceTv.setText(String.format(getString(R.string.order_insurance_describe),String.valueOf(sumPerson),String.valueOf(sumPerson*mInsuranceBean.getPrice())));
        }
        userOrderinfoPersonsumTv.setText(String.valueOf(sumPerson));
        userOrderinfoPricesumTv.setText(String.format(getString(R.string.order_payment_moneysum),priceSumForInsurance.replaceAll("\\.0$","")));
        userOrderinfoPriceBottomTv.setText(priceSumForInsurance.replaceAll("\\.0$",""));
    }

    /**
     * Asks the server for the payment state of orderId and moves on to PaySuccessActivity or
     * PayFailActivity, finishing this screen, or shows a toast. It is called after an Alipay
     * "9000" result and on the pay-status event.
     */
    public void checkPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        NetUtils.Get(this, Cans.Payresult, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    // serializeNulls affects only serialization; here it parses the reply into
                    // PayResults by field names.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    PayResults payResults;
                    payResults = gson.fromJson(result, PayResults.class);
                    if (payResults.getReturnCode().equals(Constants.SUCCESS)) {
                        // Only a payStatus of "2" counts as paid: it posts the dialog-dismiss
                        // event, closes the pay dialog, opens the success screen for orderId and
                        // finishes. Any other status is shown raw in a toast, and the screen
                        // stays.
                        if (payResults.getPayStatus().equals("2")) {
                            EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_CHECK_PAY_DIALOG_DISMISS, ""));
                            mPayDialog.dismiss();
                            Intent intent = new Intent(AddAndEditOrderInfoActivity.this, PaySuccessActivity.class);
                            intent.putExtra("orderId", orderId);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showMsg(AddAndEditOrderInfoActivity.this, payResults.getPayStatus());
                        }
                    } else {
                        //返回的不是成功信息
                        try {
                            // The same reply is read again as plain JSON. Its returnCode still
                            // picks success or failure, and on failure the server "message" is
                            // shown before the fail screen opens. A parse error is only printed.
                            JSONObject jsonObject = new JSONObject(result);
                            if(jsonObject.getString("returnCode").equals(Constants.SUCCESS)){
                                Intent intent = new Intent(AddAndEditOrderInfoActivity.this, PaySuccessActivity.class);
                                intent.putExtra("orderId", orderId);
                                startActivity(intent);
                                finish();
                            }else {
                                ToastUtils.showMsg(AddAndEditOrderInfoActivity.this,jsonObject.getString("message"));
                                Intent intent = new Intent(AddAndEditOrderInfoActivity.this, PayFailActivity.class);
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
                // A network error only shows a toast; the order stays as it was, and checkPay can
                // run again on the next pay-status event.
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
}
