/*
 * Runs a withdrawal request. It shows the balance and account id handed in by the starting Intent,
 * cleans up the typed amount as the user types, and validates it on submit. It then opens a bottom
 * dialog whose custom keyboard feeds a password field. When that field reports it is full, the
 * dialog closes and the amount, id and password are posted. On a success return code the app moves
 * to RealizeDetailActivity with the amount, account id and a local timestamp, and this screen
 * finishes.
 */
package com.valvaza.tgp.guide.business.realize;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.user.ResetWithdrawalPasswordActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.passwordedittext.CustomerKeyboard;
import com.valvaza.tgp.guide.view.passwordedittext.PasswordEditText;
import com.valvaza.tgp.guide.view.passwordedittext.dialog.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 提现申请
 */

public class RealizeActivity extends BaseActivity implements View.OnClickListener, CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener {
    private ImageView iv_back;
    private TextView tv_total;
    private EditText et_withdraw_money;
    private TextView btn_withdraw;
    private TextView tv_zfb_id;
    private TextView tv_all_withdraws;
    /**
     * Shown on screen and forwarded to the detail screen under the key id_zfb.
     */
    private String zfb_id;
    /**
     * Sent to the server as abcid inside the cashout object.
     */
    private String id;
    private String TAG = "WithDraw";
    /**
     * Defaults to 0 when the Intent has no money extra, and then every submit stops at the balance
     * check.
     */
    private double amount;//账户余额
    /**
     * Replaced on each dialogPassword call; passwordFull and the close button dismiss whichever
     * dialog is current.
     */
    private CommonDialog.Builder builder;
    CustomerKeyboard mCustomerKeyboard;
    PasswordEditText mPasswordEditText;
    private TextView tv_title;
    private TextView tv_forget;

    private SimpleDateFormat simpleDateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realize);
        // Shared by getNowTime: four-digit year, month and day, then 24-hour time to the second.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Intent intent = getIntent();
        zfb_id = intent.getStringExtra("zfb_id");
        id = intent.getStringExtra("id");
        amount = intent.getDoubleExtra("money", 0);
        init();
    }

    private void init() {
        tv_zfb_id = (TextView) findViewById(R.id.withdrawals_tv_zfb_id);
        tv_all_withdraws = (TextView) findViewById(R.id.all_withdraws_tv);
        tv_all_withdraws.setOnClickListener(this);
        tv_total = (TextView) findViewById(R.id.withdrawals_tv_rmb);
        et_withdraw_money = (EditText) findViewById(R.id.withdrawals_money_et);
        tv_total.setText("¥ " + amount);
        tv_zfb_id.setText(zfb_id);
        iv_back = (ImageView) findViewById(R.id.withdrawls_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_withdraw = (TextView) findViewById(R.id.withdraws_submit_tv);
        btn_withdraw.setOnClickListener(this);
        et_withdraw_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Counts the digits after the first dot. For 12.345 the length is 6 and the
                    // dot is at index 2, so 6-1-2 = 3 > 2, and the text is cut to its first 2+2+1
                    // = 5 characters, 12.34. s is reassigned so the later checks see the cut
                    // value.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + +2 + 1);
                        et_withdraw_money.setText(s);
                        et_withdraw_money.setSelection(s.length());
                    }
                }
                //如果第一个字符输入“.”，则默认补“0"
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_withdraw_money.setText(s);
                    et_withdraw_money.setSelection(2);
                }
                //如果前面输入“0“，在后面输入其他的数字，”0“默认没什么用，故把0删除
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_withdraw_money.setText(s.subSequence(0, 1));
                        et_withdraw_money.setSelection(1);
                        return;
                    }
                }
                //如果不是第一个字符输入“.”，且后面已经输入过“."则默认把后面输入的删除
                if (s.toString().indexOf(".") != -1) {
                    if (s.toString().lastIndexOf(".") != s.toString()
                            .indexOf(".")) {
                        et_withdraw_money.setText(s.toString().substring(
                                0, s.toString().length() - 1));
                        et_withdraw_money.setSelection(s.toString()
                                .length() - 1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_withdraws_tv://全部提现
                // Writes the balance as double text, e.g. 100.0, and the watcher then applies the
                // same cleanup to it.
                et_withdraw_money.setText(amount + "");
                break;
            case R.id.withdraws_submit_tv:
                // Checks run in order: empty text, then a parsed value of 0 or less, then a
                // balance of 0 or less. The password dialog opens only when all of them pass.
                if (et_withdraw_money.getText().toString().trim().length() < 1)
                    ToastUtils.showMsg(this, "请输入提现金额");
                else if (Double.valueOf(et_withdraw_money.getText().toString().trim()) <= 0)
                    ToastUtils.showMsg(this, "请输入大于0的金额");
                else if (amount <= 0)
                    ToastUtils.showMsg(this, "账户余额不足");
                else {
                    //弹出输入密码框
                    dialogPassword();

                }
                break;

        }

    }


    /**
     * 输入支付密码dialog
     */
    private void dialogPassword() {
        // A new builder per submit, so the keyboard, password field and text views are bound to
        // this dialog's views each time.
        builder = new CommonDialog.Builder(this)
                .fullWidth()
                .fromBottom()
                .setView(R.layout.dialog_customer_keyboard);
        builder.setOnClickListener(R.id.delete_dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.create().show();
        mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        mPasswordEditText = (PasswordEditText) builder.getView(R.id.password_edit_text);
        tv_title = (TextView) builder.getView(R.id.password_title);
        tv_title.setText("输入密码");
        tv_forget = (TextView) builder.getView(R.id.password_forget);
        tv_forget.setVisibility(View.VISIBLE);
        // Opens the password reset screen without dismissing the dialog.
        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RealizeActivity.this, ResetWithdrawalPasswordActivity.class));
            }
        });

        // Completes the chain: keyboard taps reach this field through click and delete, and the
        // field calls passwordFull once it is full.
        mPasswordEditText.setOnPasswordFullListener(this);
    }


    /**
     * 输入密码dialog 点击数字
     *
     * @param number
     */
    @Override
    public void click(String number) {
        // Works only after dialogPassword has set mPasswordEditText; the keyboard that calls this
        // exists only inside that dialog.
        mPasswordEditText.addPassword(number);
    }

    /**
     * 输入密码dialog 点击删除
     */
    @Override
    public void delete() {
        mPasswordEditText.deleteLastPassword();
    }

    /**
     * 完成输入
     */
    @Override
    public void passwordFull(String password) {
        // The dialog closes before the request is sent, so after a failure a new submit builds a
        // fresh dialog.
        builder.dismiss();
        withDraw(password);
    }


    /**
     * Posts a map holding the password and a cashout JSON object, which carries the id as abcid
     * and the trimmed amount text as price. The price is sent as text, not parsed.
     */
    private void withDraw(String password) {
        JSONObject js = new JSONObject();
        try {
            js.put("abcid", id);
            js.put("price", et_withdraw_money.getText().toString().trim());
        } catch (JSONException e) {
            // On failure the trace is printed, and the request is still sent with whatever fields
            // were added.
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cashout", js);
        map.put("password", password);
        NetUtils.Post1(this, Cans.WithDrawMoney, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null result shows nothing, and a body that is not JSON or lacks returnCode
                // only prints a trace.
                if (result != null) {
                    try {
                        JSONObject js = new JSONObject(result);
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            // The detail screen reads these extras under the same keys: money,
                            // id_zfb and time.
                            Intent intent = new Intent(RealizeActivity.this, RealizeDetailActivity.class);
                            // Read again from the field when the response arrives, not taken from
                            // the request body.
                            intent.putExtra("money", et_withdraw_money.getText().toString().trim());
                            intent.putExtra("id_zfb", zfb_id);
                            // The device clock when the success response arrives, formatted by
                            // simpleDateFormat.
                            intent.putExtra("time", getNowTime());

                            startActivity(intent);
                            // Finishing removes this form, so leaving the detail screen does not
                            // return to it.
                            finish();
                        } else {
                            // Any other return code shows the message that NetUtils extracts from
                            // the response.
                            ToastUtils.showMsg(RealizeActivity.this, NetUtils.getMessage(result));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A request or network error shows a fixed try-later message; the dialog is
                // already closed.
                ToastUtils.showMsg(RealizeActivity.this, "提现失败，请稍后重试");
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
     * Formats the current device time with the pattern set in onCreate.
     */
    public String getNowTime() {
        Date now = new Date();
        return simpleDateFormat.format(now);
    }
}
