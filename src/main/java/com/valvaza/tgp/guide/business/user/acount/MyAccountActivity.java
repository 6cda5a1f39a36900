/*
 * Shows the account screen: one request fills the balance, withdrawable amount and avatar, and
 * another loads the list of bound payout accounts, and both are refetched on every resume. Tapping
 * the bind row opens a bottom dialog with a custom keyboard, where a withdrawal password is
 * entered twice; matching entries are posted and, on success, the bind screen opens. The fields
 * show, password and pwd hold that two-step entry state and are reset on dismiss, close, back and
 * resume. Withdrawal opens only when at least one account is bound, and it passes the stored
 * amount, id and displayed account.
 */
package com.valvaza.tgp.guide.business.user.acount;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.BaseTextUtil;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.BindAccountList;
import com.valvaza.tgp.guide.bean.response.MyAccountResponse;
import com.valvaza.tgp.guide.business.bindzfb.BindZfbActivity;
import com.valvaza.tgp.guide.business.bindzfb.CancelBindZfbActivity;
import com.valvaza.tgp.guide.business.realize.RealizeActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.CircleImageView;
import com.valvaza.tgp.guide.view.passwordedittext.CustomerKeyboard;
import com.valvaza.tgp.guide.view.passwordedittext.PasswordEditText;
import com.valvaza.tgp.guide.view.passwordedittext.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyAccountActivity extends BaseActivity implements CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener {
    @BindView(R.id.account_back_iv)
    ImageView accountBackIv;
    @BindView(R.id.account_detail_tv)
    TextView accountDetailTv;
    @BindView(R.id.account_balance_tv)
    TextView accountBalanceTv;
    @BindView(R.id.account_realize_tv)
    TextView accountRealizeTv;
    @BindView(R.id.account_avatar_civ)
    CircleImageView accountAvatarCiv;

    @BindView(R.id.account_bindzfb_ll)
    LinearLayout accountBindzfbLl;
    @BindView(R.id.account_hasbind_tv)
    TextView accountHasbindTv;
    @BindView(R.id.account_cancel_bind_tv)
    TextView accountCancelBindTv;
    @BindView(R.id.myaccount_realize_tv)
    TextView myaccountRealizeTv;
    CustomerKeyboard mCustomerKeyboard;
    PasswordEditText mPasswordEditText;
    private CommonDialog.Builder builder;
    @BindView(R.id.acount_hasbind_zfb_rl)
    LinearLayout acountHasbindZfbLl;

    /**
     * False while the first entry is awaited; true once the first entry is stored in password and
     * the confirmation entry is expected.
     */
    private boolean show=false;
    /**
     * First complete entry, kept until the second entry is compared against it.
     */
    private String password;
    private String pwd;
    private TextView tv_title;
    private String TAG = "MyAccountActivity";
    /**
     * Refilled by getBindList; its size picks which row is visible and whether withdrawal is
     * allowed, and only element 0 is ever shown or used.
     */
    private List<BindAccountList.AccoutListBean> account_list=new ArrayList<>();  //已有支付宝账号数组
    /**
     * Id of the first bound account; it is assigned only when the list is non-empty, so an empty
     * reload leaves the previous value in place.
     */
    private String id;
   /**
    * Withdrawable amount from the last setData call, forwarded as the "money" extra.
    */
   private double amount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
    }

    //获取绑定账号列表
    private void getBindList() {
        NetUtils.Get(this, Cans.AccountBindList, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The list is cleared before parsing so that each resume replaces the old entries
                // rather than appending to them.
                account_list.clear();
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    BindAccountList bindAccountList = gson.fromJson(result, BindAccountList.class);
                    // Only a returnCode equal to Constants.SUCCESS updates the rows; any other
                    // code shows the server's message in a toast and leaves the rows as they were.
                    if (bindAccountList.getReturnCode().equals(Constants.SUCCESS)) {
                        account_list.addAll(bindAccountList.getAccoutList());
                        // With at least one account, the bound row shows element 0 and the bind
                        // row is hidden; with none, the bind row is shown instead.
                        if (account_list.size()>0){
                            acountHasbindZfbLl.setVisibility(View.VISIBLE);
                            accountBindzfbLl.setVisibility(View.GONE);
                            accountHasbindTv.setText(account_list.get(0).getTPayAccount());
                            id=account_list.get(0).getId();
                        }else {
                            accountBindzfbLl.setVisibility(View.VISIBLE);
                            acountHasbindZfbLl.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.showMsg(MyAccountActivity.this,NetUtils.getMessage(result));
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //获取账户信息
    private void getData() {
        BaseObserver<MyAccountResponse> accountObserver = new BaseObserver<MyAccountResponse>() {
            @Override
            public void onNextResponse(MyAccountResponse myAccountResponse) {
                setData(myAccountResponse);
            }

            @Override
            public void onErrorResponse(MyAccountResponse myAccountResponse) {


            }

        };
        // The request runs on the io scheduler, and the result is delivered on the main thread so
        // setData can touch views.
        NetManager.getSpecialApi().getAccount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(accountObserver);
    }

    //设置账户信息
    private void setData(MyAccountResponse myAccountResponse) {
        // Total fills the balance text and amount the withdrawable text; both are formatted by
        // BaseTextUtil.showPrice.
        double total = myAccountResponse.getTotal();
      amount = myAccountResponse.getAmount();

        // The avatar loads only when a sign value exists, from Cans.PICTURE plus that value,
        // falling back to the default drawable if loading fails.
        if (myAccountResponse.getHeadFsign() != null) {
            Glide.with(this)
                    .load(Cans.PICTURE + myAccountResponse.getHeadFsign())
                    .error(R.drawable.morentouxiang)
                    .into(accountAvatarCiv);
        }
        accountBalanceTv.setText(BaseTextUtil.showPrice(total));
        accountRealizeTv.setText(BaseTextUtil.showPrice(amount));
    }


    //单击监听
    @OnClick({R.id.account_back_iv, R.id.account_detail_tv, R.id.myaccount_realize_tv,R.id.account_bindzfb_ll,R.id.account_cancel_bind_tv})
    public void onViewClicked(View view) {
        // One intent serves every branch; only the navigating branches set its target class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.account_back_iv:
                this.finish();
                break;
            case R.id.account_detail_tv:
                intent.setClass(this, AccountListActivity.class);
                startActivity(intent);
                break;
            case R.id.account_bindzfb_ll:   //绑定支付宝账号
                dialogPassword();
                break;
            case R.id.account_cancel_bind_tv:   //解绑支付宝账号
                intent.setClass(this, CancelBindZfbActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("account",accountHasbindTv.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.myaccount_realize_tv:   //跳转到提现界面
                // Relies on the last getBindList result; if that request has not returned yet, the
                // list is still empty and the toast is shown.
                if (account_list.size()>0){
                    intent.setClass(this,RealizeActivity.class);
                    intent.putExtra("money",amount);
                    intent.putExtra("id",id);
                    intent.putExtra("zfb_id",accountHasbindTv.getText().toString().trim());
                    startActivity(intent);
                }else{
                    ToastUtils.showMsg(this,"请先绑定你的支付宝账户");
                }

                break;
            default:
                break;
        }
    }

    //提现密码弹出框
    private void dialogPassword() {
        // The builder is kept in a field because the close button, passwordFull and setPassword
        // all dismiss it later.
        builder = new CommonDialog.Builder(this)
                .fullWidth()
                .fromBottom()
                .setView(R.layout.dialog_customer_keyboard);
        builder.setOnClickListener(R.id.delete_dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                show = false;
                password = null;
                pwd = null;
            }
        });
        // Resetting on dismiss means any way of closing the dialog makes the next opening start
        // again from the first entry.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                show = false;
                password = null;
                pwd = null;
            }
        });
        // After showing, the keyboard, field and title are taken from the dialog; keys then arrive
        // through click and delete, and full entries through passwordFull.
        builder.create().show();
        mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        mPasswordEditText = (PasswordEditText) builder.getView(R.id.password_edit_text);
        tv_title = (TextView) builder.getView(R.id.password_title);

        mPasswordEditText.setOnPasswordFullListener(this);
    }

    @Override
    public void click(String number) {
        // Each key is appended to the field, which reports a complete entry to passwordFull
        // through the listener set in dialogPassword.
        mPasswordEditText.addPassword(number);

    }

    @Override
    public void delete() {
        mPasswordEditText.deleteLastPassword();
    }

    //第一次输入保存密码，第二次输入须与之一致
    @Override
    public void passwordFull(String pwd) {
        // Trace: the first full entry "123456" retitles the dialog, stores password, clears the
        // field and sets show; a second "123456" calls setPassword, while a second "654321" shows
        // a toast and closes the dialog.
        if (show) {
            this.pwd = pwd;
            if (!pwd.equals(password)) {
                ToastUtils.showMsg(this,"两次密码输入不一致!");
                // Dismissing also fires the dismiss listener, which clears pwd as well.
                builder.dismiss();
                show = false;
                password = null;
            } else {
                // Both arguments are equal here, so the server receives the same value as password
                // and repassword.
                setPassword(pwd, password);
            }
        } else {
            tv_title.setText("再次输入密码");
            password = pwd;
            mPasswordEditText.clearPassword();
            show = true;
        }
    }

    private void setPassword(String newPassword, String rePassword) {
        Map<String, Object> map = new HashMap<>();
        map.put("password", newPassword);
        map.put("repassword", rePassword);
        // On a success returnCode the bind screen opens, on any other code the server message is
        // shown, and a parse failure is only printed.
        NetUtils.Post1(this, Cans.SetWithDrawPass,map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result!=null){
                    try {
                        JSONObject jsonObject=new JSONObject(result);
                        if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)){
                            Intent intent = new Intent(MyAccountActivity.this, BindZfbActivity.class);
                            startActivity(intent);
                        }else {
                            ToastUtils.showMsg(MyAccountActivity.this,NetUtils.getMessage(result));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // The dialog closes once the request ends, whether or not the password was
                // accepted.
                builder.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        show = false;
        password = null;
        pwd = null;
    }

    @Override
    protected void onResume() {
        // Resetting the entry state and refetching here means that coming back from the bind,
        // unbind or withdrawal screens shows current data.
        super.onResume();
        show = false;
        password = null;
        pwd = null;
        getData();
        getBindList();
    }
}
