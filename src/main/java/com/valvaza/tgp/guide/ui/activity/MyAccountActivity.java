/*
 * Shows the guide's account balances and avatar, and opens the binding, unbinding, statement and
 * withdrawal screens. onCreate starts the account request in getData, then init looks up the views
 * and registers this activity as the click listener for four text views. When the response reports
 * success, setData writes the four amounts and loads the avatar. Otherwise a toast shows the
 * server's message or a network error notice.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.MyAccount;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.xutils.common.Callback;

/**
 * A single onClick serves the four navigation views; the back button has its own listener.
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "MyAccountActivity";
    private ImageView iv_back;
    private TextView tv_bindZfb;
    private TextView tv_account_detail;
    private TextView tv_withdraw;
    private TextView tv_cancelBind;
    private TextView tv_zhye;
    private TextView tv_ktqxj;
    private TextView tv_total;
    private TextView tv_ljtq;
    private ImageView iv_head;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);

        // setData writes into views that init assigns, so the response must not be handled before
        // init has run.
        getData();
        init();
    }

    /**
     * 初始化控件及点击事件
     */
    private void init() {
        iv_back = (ImageView) findViewById(R.id.myaccount_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_head = (ImageView) findViewById(R.id.account_user_img);

        tv_zhye = (TextView) findViewById(R.id.zhye_rmb);
        tv_ktqxj = (TextView) findViewById(R.id.ktqxj_rmb);
        tv_total = (TextView) findViewById(R.id.account_tv_total);
        tv_ljtq = (TextView) findViewById(R.id.account_tv_ljtq);

        //账户流水明细
        tv_account_detail = (TextView) findViewById(R.id.account_tv_account_detail);
        tv_withdraw = (TextView) findViewById(R.id.myaccount_tv_withdraw);
        // These views are routed to onClick, which picks the target screen by view id.
        tv_account_detail.setOnClickListener(this);
        tv_withdraw.setOnClickListener(this);


        //跳转到绑定支付页面
        tv_bindZfb = (TextView) findViewById(R.id.myaccount_tv_bind_zfb);
        tv_bindZfb.setOnClickListener(this);

        //跳转到解绑页面
        tv_cancelBind = (TextView) findViewById(R.id.myaccount_tv_cancel_bind);
        tv_cancelBind.setOnClickListener(this);

    }

    /**
     * 获取数据
     */
    private void getData() {
        NetUtils.Get(Cans.MYACCOUNT, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // A null result is skipped and only logged.
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    MyAccount myAccount = gson.fromJson(result, MyAccount.class);
                    // On success the views are filled. Otherwise the toast shows the message that
                    // NetUtils extracts from the raw response.
                    if (myAccount.getReturnCode().equals(Constants.SUCCESS)) {
                        setData(myAccount);
                    } else {
                        ToastUtils.showMsg(MyAccountActivity.this, NetUtils.getMessage(result));
                    }
                }

                Log.e(TAG, "onSuccess: " + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
                ToastUtils.showMsg(MyAccountActivity.this, "网络出现了点小错误~");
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
     * 设置值
     */
    private void setData(MyAccount myAccount) {
        // The first two amounts get two tabs and "¥" in front, the last two only "¥". The values
        // are shown exactly as returned, with no number formatting.
        tv_zhye.setText("\t\t¥" + myAccount.getTotal());
        tv_ktqxj.setText("\t\t¥" + myAccount.getAmount());
        tv_total.setText("¥" + myAccount.getTotalIncome());
        tv_ljtq.setText("¥" + myAccount.getAllWithdrawals());

        // The avatar loads only when a sign is present, by appending it to a fixed base address. A
        // failed load shows the default image; with no sign, the layout's own image stays.
        if (myAccount.getHeadFsign() != null) {
            Glide.with(this).load("http://app.example/file/img/view/" + myAccount.getHeadFsign())
                    .error(R.mipmap.morentouxiang)
                    .into(iv_head);
        }
    }

    @Override
    public void onClick(View v) {
        // Each click creates one intent. The switch sets the target class for the four registered
        // views, and the intent is started after it.
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.myaccount_tv_bind_zfb:
                intent.setClass(this, BindZfbActivity.class);
                break;
            case R.id.account_tv_account_detail:
                intent.setClass(this, AccountListActivity.class);
                break;

            case R.id.myaccount_tv_cancel_bind:
                intent.setClass(this, CancelBindZfbActivity.class);
                break;
            case R.id.myaccount_tv_withdraw:
                intent.setClass(this, WithdrawalsActivity.class);
                break;

        }
        startActivity(intent);
    }
}
