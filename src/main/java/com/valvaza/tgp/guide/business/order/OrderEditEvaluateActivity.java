/*
 * Builds the screen where a user rates a finished order and then submits the rating. onCreate
 * binds the views and starts two requests. The first fills the order header. The second stores the
 * tag groups in mMarkBean. Each rating change then picks good or bad tags from that stored data
 * and refills the flow layout, and barType records the choice. On submit, barType decides how the
 * selected tags are read. The rating, text and tag ids are sent as JSON, and on success the screen
 * moves on to a follow-up screen chosen by order type.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.MarkBean;
import com.valvaza.tgp.guide.bean.OrderEditEvaluate;
import com.valvaza.tgp.guide.bean.OrderForValuationBean;
import com.valvaza.tgp.guide.bean.response.EvaluateOrderFinishResponse;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.interfaces.TitleListener;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.TitleUtils;
import com.valvaza.tgp.guide.view.InflateDatesFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderEditEvaluateActivity extends BaseActivity implements TitleListener {


    /**
     * Views filled in by ButterKnife.bind in onCreate; they are null until then.
     */
    @BindView(R.id.room_ratingbar)
    RatingBar roomRatingbar;
    @BindView(R.id.order_edit_evaluate_input_et)
    EditText orderEditEvaluateInputEt;
    @BindView(R.id.order_edit_evaluate_commit_tv)
    TextView orderEditEvaluateCommitTv;
    @BindView(R.id.order_edit_evaluate_idfl)
    InflateDatesFlowLayout orderEditEvaluateIdfl;
    @BindView(R.id.order_edit_evaluate_title_pic_iv)
    ImageView orderEditEvaluateTitlePicIv;
    @BindView(R.id.order_edit_evaluate_title_tv)
    TextView orderEditEvaluateTitleTv;
    @BindView(R.id.order_edit_evaluate_createtime_tv)
    TextView orderEditEvaluateCreateTimeTv;
    @BindView(R.id.order_edit_evaluate_ordernum_tv)
    TextView orderEditEvaluateOrderNumTv;
    @BindView(R.id.order_edit_evaluate_input_tv)
    TextView orderEditEvaluateInputTv;
    /**
     * Empty string when the launching intent has no "orderId" extra or an empty one; sent with
     * both the lookup request and the submitted evaluation.
     */
    private String orderId;
    /**
     * Read from SPUtils under "account_identify", defaulting to 0 when nothing is stored.
     */
    private int userStatue;
    /**
     * Raw list that holds either MarkBean.GoodListBean or MarkBean.BadListBean items, depending on
     * the last rating; rebuilt by the rating listener.
     */
    private ArrayList tags = new ArrayList();
    /**
     * Null until the tag request succeeds; the rating listener shows no tags while it is null.
     */
    private MarkBean mMarkBean;
    /**
     * Whole-star rating from the last rating change (0 before any change); 4 and above means good
     * tags, 1 to 3 bad ones.
     */
    private int barType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_edit_evaluate);
        // Binding must happen before initDate and setClickListener, since both touch the bound
        // views.
        ButterKnife.bind(this);
        initDate();
        setClickListener();

    }

    private void initDate() {
        TitleUtils.initTitle(this, "我的评价", this);
        Intent mIntent = getIntent();
        // getStringExtra is called twice, once for the check and once for the value.
        orderId = TextUtils.isEmpty(mIntent.getStringExtra("orderId")) ? "" : mIntent.getStringExtra("orderId");
        userStatue = (int) SPUtils.get("account_identify", 0);
        // Both requests run at the same time and finish in any order; the header and the tag data
        // do not depend on each other.
        getOrderForValuation();
        getStarMark();
        orderEditEvaluateIdfl.setTagInflatelistener(new InflateDatesFlowLayout.TagInflatelistener() {
            @Override
            public void handledate(Object date, TextView tv, LinearLayout linearLayout, int position) {
                // Casts by the current barType, which matches how the rating listener filled tags
                // before inflating, so good tags are read as GoodListBean and the rest as
                // BadListBean.
                if (barType>=4) {
                    tv.setText(((MarkBean.GoodListBean) date).getName());
                }else{
                    tv.setText(((MarkBean.BadListBean) date).getName());
                }
            }
            @Override
            public void oneTagSelected(Object date, int position) {

            }
        });
        orderEditEvaluateIdfl.setMaxNum(4);
    }

    private void setClickListener() {
        orderEditEvaluateCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the submit in order. A rating of 0 blocks it. Empty text submits at once.
                // Text of 1 to 7 characters is blocked, and 8 or more submits. For example, "abc"
                // (length 3) shows the minimum-length toast, while an 8-character text is sent.
                if ((int) roomRatingbar.getRating() == 0) {
                    Toast.makeText(OrderEditEvaluateActivity.this, "请选择星级评价", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(orderEditEvaluateInputEt.getText().toString())) {
                        evaluateOrder();
                    } else {
                        if (orderEditEvaluateInputEt.getText().toString().length()>0&&orderEditEvaluateInputEt.getText().toString().length()<8) {
                            Toast.makeText(OrderEditEvaluateActivity.this, "评价至少输入8个字", Toast.LENGTH_SHORT).show();
                        }else{
                            evaluateOrder();
                        }
                    }
                }
            }
        });
        roomRatingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                barType = (int) rating;
                // Tags are rebuilt on every change. At rating 0, or before the tags have loaded,
                // the list stays empty and the layout is hidden.
                tags.clear();
                // 4 stars and up show the good tags, lower ratings the bad ones
                if ((int) rating >= 4 && mMarkBean != null) {
                    orderEditEvaluateIdfl.setVisibility(View.VISIBLE);
                    tags.addAll(mMarkBean.getGoodList());
                } else if (rating < 4 && rating > 0 && mMarkBean != null) {
                    orderEditEvaluateIdfl.setVisibility(View.VISIBLE);
                    tags.addAll(mMarkBean.getBadList());
                } else {
                    orderEditEvaluateIdfl.setVisibility(View.GONE);
                }
                // Old selections are dropped before inflating. This keeps entries of the other tag
                // type out of selectdates, whose values evaluateOrder casts by barType.
                orderEditEvaluateIdfl.selectdates.clear();
                orderEditEvaluateIdfl.rls.clear();
                orderEditEvaluateIdfl.setVisibility(orderEditEvaluateIdfl.getVisibility() == View.VISIBLE ? View.VISIBLE : View.VISIBLE);
                // The three sizes are read from dimension resources and converted to int pixels.
                orderEditEvaluateIdfl.inflateDates(tags, (int) getResources().getDimension(R.dimen.x170), (int) getResources().getDimension(R.dimen.x60), (int) getResources().getDimension(R.dimen.x5), false);
            }
        });
        orderEditEvaluateInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void titleBack() {
        // The back action in the title bar closes the screen without submitting.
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


    /**
     * Sends the evaluation. The tag ids are joined from selectdates, the rest is read from the
     * rating bar and the text field, and the result is posted as a JSON body on the io scheduler,
     * with the result handled on the main thread.
     */
    private void evaluateOrder() {
        Observer<EvaluateOrderFinishResponse> evaluateOrder = new Observer<EvaluateOrderFinishResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing failures only show a toast; the screen stays open so the user
                // can submit again.
                Toast.makeText(OrderEditEvaluateActivity.this, "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EvaluateOrderFinishResponse evaluateOrderFinishResponse) {
                if (TextUtils.equals(evaluateOrderFinishResponse.getReturnCode(), Constants.SUCCESS)) {
                    // Tells EventBus subscribers which order was just evaluated before this screen
                    // leaves.
                    EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_NO_EVALUATE_REFRESH, orderId));
                    Intent mIntent = new Intent();
                    // Order types 1 and 2 go to OrderListFinishActivity and all other types go to
                    // OrderDetailActvity, each given the same orderId.
                    if (evaluateOrderFinishResponse.getOrderType() == 1 || evaluateOrderFinishResponse.getOrderType() == 2) {
                        mIntent.setClass(getApplicationContext(), OrderListFinishActivity.class);
                    } else {
                        mIntent.setClass(getApplicationContext(), OrderDetailActvity.class);
                    }
                    mIntent.putExtra("orderId", orderId);
                    startActivity(mIntent);
                    finish();
                } else {
                    Toast.makeText(OrderEditEvaluateActivity.this, evaluateOrderFinishResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The label string starts and ends with a comma. For example, selected tags with ids 3 and
        // 7 give ",3,7,". With no selection, selcetString stays null and an empty label is sent.
        StringBuffer sb = new StringBuffer();
        String selcetString = null;
        if (orderEditEvaluateIdfl.selectdates.size() > 0) {
            sb.append(",");
            Iterator iter = orderEditEvaluateIdfl.selectdates.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                // Uses barType to choose the cast for every entry. This matches the list shown,
                // because each rating change clears selectdates.
                if (barType >= 4) {
                    MarkBean.GoodListBean good = (MarkBean.GoodListBean) entry.getValue();
                    sb.append(good.getId() + ",");
                } else {
                    MarkBean.BadListBean bad = (MarkBean.BadListBean) entry.getValue();
                    sb.append(bad.getId() + ",");
                }

            }
            selcetString = sb.toString();
        }
        OrderEditEvaluate orderEditEvaluate = new OrderEditEvaluate();
        orderEditEvaluate.setOrderId(orderId);
        // The rating is cut to whole stars, so 3.5 is sent as 3.
        orderEditEvaluate.setEvaLevel((int) roomRatingbar.getRating());
        orderEditEvaluate.setEvaContent(orderEditEvaluateInputEt.getText().toString());
        orderEditEvaluate.setTgLabel(TextUtils.isEmpty(selcetString) ? "" : selcetString);
        Gson gson = new Gson();
        String route = gson.toJson(orderEditEvaluate);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        NetManager.getOrderApi().evaluateOrder(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(evaluateOrder);
    }


    /**
     * Loads the order summary for the header.
     */
    private void getOrderForValuation() {
        Observer<OrderForValuationBean> orderForValuationBeanObserver = new Observer<OrderForValuationBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(OrderEditEvaluateActivity.this, "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(OrderForValuationBean orderForValuationBean) {
                if (TextUtils.equals(orderForValuationBean.getReturnCode(), Constants.SUCCESS)) {
                    StringBuffer sb = new StringBuffer();
                    // Order types 1 and 2 show a fixed drawable and a title of scenic names joined
                    // by commas. otherScenic is appended with no separator, so a list [A, B] with
                    // other scenic C gives "A,BC". Other types load a head picture instead, with a
                    // default drawable on error, and show the order title.
                    if (orderForValuationBean.getOrder().getOrderType() == 1 || orderForValuationBean.getOrder().getOrderType() == 2) {
                        orderEditEvaluateTitlePicIv.setImageResource(R.drawable.carton_design);
                        if (orderForValuationBean.getOrder().getScenicList() != null) {
                            for (int i = 0; i < orderForValuationBean.getOrder().getScenicList().size(); i++) {
                                if (i == orderForValuationBean.getOrder().getScenicList().size() - 1) {
                                    sb.append(orderForValuationBean.getOrder().getScenicList().get(i).toString());
                                } else {
                                    sb.append(orderForValuationBean.getOrder().getScenicList().get(i).toString() + ",");
                                }
                            }
                        }
                        if (orderForValuationBean.getOrder().getOtherScenic() != null) {
                            sb.append(orderForValuationBean.getOrder().getOtherScenic());
                        }
                        orderEditEvaluateTitleTv.setText(sb.toString());
                    } else {
                        Glide.with(getApplicationContext()).load(Cans.PICTURE + orderForValuationBean.getOrder().getHeadFsign()).error(R.drawable.morentouxiang).into(orderEditEvaluateTitlePicIv);
                        orderEditEvaluateTitleTv.setText(orderForValuationBean.getOrder().getTitle());
                    }
                    orderEditEvaluateCreateTimeTv.setText(String.format(getString(R.string.order_place_order_time), orderForValuationBean.getOrder().getCreateTime()));
                    orderEditEvaluateOrderNumTv.setText(String.format(getString(R.string.order_for_number), orderForValuationBean.getOrder().getOrderCode()));
                    // The "8" shown in the hint matches the 8-character minimum enforced by the
                    // submit handler.
                    orderEditEvaluateInputTv.setText(String.format(getString(R.string.order_for_hint_input), "8"));
                } else {
                    Toast.makeText(OrderEditEvaluateActivity.this, orderForValuationBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        NetManager.getOrderApi().orderForValuation(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(orderForValuationBeanObserver);
    }

    /**
     * Fetches the good and bad tag groups and keeps them in mMarkBean for the rating listener. A
     * failed response leaves mMarkBean null, so no tags appear.
     */
    private void getStarMark() {
        Observer<MarkBean> markBeanObserver = new Observer<MarkBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(OrderEditEvaluateActivity.this, "服务器开了点小差，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(MarkBean markBean) {
                if (TextUtils.equals(markBean.getReturnCode(), Constants.SUCCESS)) {
                    mMarkBean = markBean;
                } else {
                    Toast.makeText(OrderEditEvaluateActivity.this, markBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // This runs from initDate before any rating change, so barType still holds its default 0
        // when passed here.
        NetManager.getOrderApi().signTagListGroup(barType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(markBeanObserver);
    }
}
