/*
 * Shows the details of an order after it has been cancelled. The screen binds its views, reads the
 * account type saved in preferences, and fetches the order by the id passed in the launching
 * intent. The network callback parses the JSON into a CustomizationBean and hands it to setData,
 * which fills the text fields, the cancellation reason and an optional tourist panel with call and
 * chat actions. Views must be bound before the request starts, because setData writes into them
 * from the callback.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CustomizationBean;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.PhoneHelper;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

public class OrderCancelSuccessActivity extends BaseActivity {


    private ImageView iv_back,iv_call,iv_chat;
    private TextView tv_sex,tv_status,tv_time,tv_scenic,tv_peoplenum,tv_orderno,tv_memo,tv_language,tv_city,tv_total,tv_phone,tv_name,tv_insure_status,tv_insure_num;
    private RelativeLayout rl;
    private TextView tv_reason;
    /**
     * Account type read from preferences under "account_identify", defaulting to 0; it only
     * chooses which order-detail endpoint is called.
     */
    public int userStatue;
    private ImageView iv_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order_success);
        String orderId = getIntent().getStringExtra("orderId");
        userStatue = (int)SPUtils.get("account_identify", 0);
        // initView must run before getOrderInfo so every view field is set by the time the
        // callback reaches setData.
        initView();
        getOrderInfo(orderId);
    }

    /**
     * Sends the order id as the "id" parameter and renders the reply on success. A failed request
     * or an unsuccessful return code ends in a toast.
     */
    private void getOrderInfo(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id",orderId);
        // Tourist accounts query GetOrderInfoForUser; every other account type queries
        // GetOrderInfo.
        NetUtils.Get(OrderCancelSuccessActivity.this, userStatue==Constants.ACCOUNT_STATE_TOURIST?Cans.GetOrderInfoForUser:Cans.GetOrderInfo, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body is ignored silently, so the screen keeps its layout defaults.
                if (result != null){
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CustomizationBean customizationBean = gson.fromJson(result,CustomizationBean.class);
                    // Only a return code equal to Constants.SUCCESS renders the order. Any other
                    // code shows the message NetUtils extracts from the same raw body.
                    if (customizationBean.getReturnCode().equals(Constants.SUCCESS)){
                        setData(customizationBean);
                    }else {
                        ToastUtils.showMsg(OrderCancelSuccessActivity.this,NetUtils.getMessage(result));
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures show a fixed network-error toast; cancellation and completion
                // need no handling here.
                ToastUtils.showMsg(OrderCancelSuccessActivity.this,"网络连接失败");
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
     * Copies fields from the bean's order into the views. The tourist panel and its click handlers
     * are wired only when a user name is present.
     */
    private void setData(final CustomizationBean customizationBean) {
        // A flag of exactly 1 selects the first label with no head count. Any other value shows
        // the second label followed by the total person count in parentheses, e.g. "(3人)".
        if (customizationBean.getOrder().getIsBuyInsurance() == 1){
            tv_insure_status.setText("未购");
        }else {
            tv_insure_status.setText("已购");
            tv_insure_num.setText("("+customizationBean.getOrder().getTotalPerson()+"人)");
        }

        // The free-text reason is appended after a comma only when it is non-empty, e.g. reason
        // "A" with other "B" gives "取消原因:A,B".
        if (customizationBean.getOrder().getOtherReason()!=null&&customizationBean.getOrder().getOtherReason().length()>0){
            tv_reason.setText("取消原因:"+customizationBean.getOrder().getReason()+","+customizationBean.getOrder().getOtherReason());
        }else {
            tv_reason.setText("取消原因:"+customizationBean.getOrder().getReason());
        }

        // A null user name hides the whole tourist panel, so the call and chat icons get no
        // listeners in that case.
        if (customizationBean.getOrder().getUserName() != null){
            rl.setVisibility(View.VISIBLE);
            // mask the middle digits of the mobile number
            String mobile = customizationBean.getOrder().getUserMobile();
            // Numbers of at least 11 characters keep the first three and characters 7–10, e.g.
            // "13812345678" becomes "138****5678". Shorter or null values are shown as they are.
            tv_phone.setText(mobile != null && mobile.length() >= 11 ? mobile.substring(0,3)+"****"+mobile.substring(7,11) : mobile);
            Glide.with(this)
                    .load(Cans.PICTURE+customizationBean.getOrder().getUserFsign())
                    .error(R.drawable.morentouxiang)
                    .into(iv_head);
            tv_name.setText(customizationBean.getOrder().getUserName());
            iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customizationBean.getOrder().getUserMobile() != null){
                        PhoneHelper.callSomeOne(OrderCancelSuccessActivity.this,customizationBean.getOrder().getUserMobile());
                    }else {
                        ToastUtils.showMsg(OrderCancelSuccessActivity.this,"号码为空");
                    }
                }
            });
            iv_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the chat screen from the shared IM kit held by LoginManager,
                    // addressed to the order's chat id.
                    YWIMKit kit = LoginManager.getInstance().getmIMKit();
                    Intent mIntent = null;
                    mIntent = kit.getChattingActivityIntent(customizationBean.getOrder().getChatId(), "YOUR_IM_APP_KEY");
                    startActivity(mIntent);

                }
            });
        }else {
            rl.setVisibility(View.GONE);
        }
        tv_total.setText("¥"+customizationBean.getOrder().getTotalPrice());
        tv_city.setText(customizationBean.getOrder().getServiceDistrict());
        tv_sex.setText(customizationBean.getOrder().getSexName());
        tv_status.setText(customizationBean.getOrder().getNowStatusName());
        // The date text is set only when both the date list and the start date are present, e.g. a
        // three-entry list gives "<start> 共3天". Otherwise the view keeps its layout text.
        if (customizationBean.getOrder().getDateList() != null && !TextUtils.isEmpty(customizationBean.getOrder().getStartDate())){
            tv_time.setText(customizationBean.getOrder().getStartDate()+" "+"共"+customizationBean.getOrder().getDateList().size()+"天");

        }
        // A null scenic list leaves the view untouched, even when other scenic text exists.
        if (customizationBean.getOrder().getScenicList()!=null){
            // A List's toString wraps the items in brackets, so substring(1, length-1) strips
            // them: "[A, B]" becomes "A, B".
            String str = customizationBean.getOrder().getScenicList().toString().trim();
            // When the extra scenic text is present and non-empty, it is appended to the list text
            // after a comma.
            if (customizationBean.getOrder().getOtherScenic()!=null){
                if (customizationBean.getOrder().getScenicList().size()>0){
                    if (customizationBean.getOrder().getOtherScenic().length()>0){
                        tv_scenic.setText(str.substring(1,str.length()-1)+","+customizationBean.getOrder().getOtherScenic());
                    }else {
                        tv_scenic.setText(str.substring(1,str.length()-1));
                    }
                }else {
                    // With an empty list, only the extra scenic text is shown, even if that text
                    // is empty.
                    tv_scenic.setText(customizationBean.getOrder().getOtherScenic());
                }

            }else {
                // With no extra text, an empty list clears the view instead of showing "[]".
                if (customizationBean.getOrder().getScenicList().size()>0){
                    tv_scenic.setText(str.substring(1,str.length()-1));
                }else {
                    tv_scenic.setText("");
                }
            }

        }
        // The integer count is concatenated with an empty string to get text. Passing the int
        // itself to setText would look it up as a string resource id.
        tv_peoplenum.setText(customizationBean.getOrder().getTotalPerson()+"");
        tv_orderno.setText(customizationBean.getOrder().getOrderCode());
        tv_memo.setText(customizationBean.getOrder().getMemo());
        tv_language.setText(customizationBean.getOrder().getServiceLanguage());
    }



    /**
     * Binds every view by id from activity_cancel_order_success, and makes the back icon close
     * this screen.
     */
    private void initView() {
        iv_back = (ImageView)findViewById(R.id.cancel_order_suc_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl = (RelativeLayout)findViewById(R.id.cancelss_rl);
        tv_total = (TextView)findViewById(R.id.cancelss_tv_price_total);
        tv_sex = (TextView)findViewById(R.id.cancelss_tv_order_sex);
        tv_status = (TextView)findViewById(R.id.cancelss_tv_order_status);
        tv_time = (TextView)findViewById(R.id.cancelss_tv_order_time);
        tv_scenic = (TextView)findViewById(R.id.cancelss_tv_order_scenic);
        tv_peoplenum = (TextView)findViewById(R.id.cancelss_tv_order_peoplenum);
        tv_orderno = (TextView) findViewById(R.id.cancelss_tv_order_no);
        tv_memo = (TextView) findViewById(R.id.cancelss_tv_order_memo);
        tv_language = (TextView) findViewById(R.id.cancelss_tv_order_language);
        tv_city = (TextView) findViewById(R.id.cancelss_tv_order_city);
        tv_phone = (TextView)findViewById(R.id.cancelss_tv_tourist_phonenum);
        tv_name = (TextView)findViewById(R.id.cancelss_tv_tourist_name);
        tv_insure_status = (TextView)findViewById(R.id.cancelss_tv_insure_status);
        tv_insure_num = (TextView)findViewById(R.id.cancelss_tv_insure_num);
        iv_call = (ImageView)findViewById(R.id.cancelss_iv_tourist_phone);
        iv_head = (ImageView)findViewById(R.id.cancelss_iv_tourist_head);
        iv_chat = (ImageView)findViewById(R.id.cancelss_iv_tourist_chat);
        tv_reason = (TextView)findViewById(R.id.cancelsuccess_tv_reason);

    }

}
