/*
 * Unbinds an account after the user types a password on a bottom-sheet keypad dialog. The screen
 * receives an "account" extra for display and an "id" extra that the request sends. Tapping cancel
 * opens the dialog, and the keypad's click and delete callbacks edit the password field. When the
 * field reports itself full, the password is posted with the id to the unbind endpoint. On success
 * the account is forwarded as "account1" to the confirmation screen and this screen closes;
 * otherwise the server's message or a retry toast is shown.
 */
package com.valvaza.tgp.guide.business.bindzfb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelBindZfbActivity extends BaseActivity implements CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener {

    private String TAG = "CancelBindZfbActivity";
    private ImageView iv_back;
    private TextView btn_cancel, tv_zfb_id;
    /**
     * Assigned only in dialogPassword, so click and delete rely on the dialog having been opened
     * first. Each new dialog replaces these references.
     */
    CustomerKeyboard mCustomerKeyboard;
    PasswordEditText mPasswordEditText;
    private String account, id;
    /**
     * Kept as a field so the close button listener and passwordFull can dismiss the dialog that is
     * currently open.
     */
    private CommonDialog.Builder builder;
    private TextView tv_title, tv_forget;
    @BindView(R.id.headview_back_iv)
    ImageView headviewBackIv;
    @BindView(R.id.headview_title_tv)
    TextView headviewTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_bind_zfb);
        // The bind must run before init, because init sets the title on the bound headviewTitleTv.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        account = intent.getStringExtra("account");
        // The request identifies the binding by id. The account string is used only for display
        // and for the confirmation screen.
        id = intent.getStringExtra("id");

        init();
    }

    private void init() {
        btn_cancel = findViewById(R.id.cancel_bind_btn_cancel);

        tv_zfb_id = findViewById(R.id.zfb_unbind_id);
        tv_zfb_id.setText(account);
        headviewTitleTv.setText("解除绑定");
    }

    private void dialogPassword() {
        // Builds a new full-width dialog that slides up from the bottom each time the cancel
        // button is tapped.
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

        // The keypad, password field and labels are looked up from the builder after the dialog
        // has been created and shown.
        mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        mPasswordEditText = (PasswordEditText) builder.getView(R.id.password_edit_text);
        tv_title = (TextView) builder.getView(R.id.password_title);
        tv_title.setText("输入密码");
        tv_forget = (TextView) builder.getView(R.id.password_forget);

        tv_forget.setVisibility(View.VISIBLE);
        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password reset screen without dismissing the dialog, so the dialog is
                // still present when the user returns.
                startActivity(new Intent(CancelBindZfbActivity.this, ResetWithdrawalPasswordActivity.class));
            }
        });
        // Registering this activity means passwordFull fires when the field reports all digits
        // entered, which starts the request.
        mPasswordEditText.setOnPasswordFullListener(this);
    }

    @Override
    public void click(String number) {
        mPasswordEditText.addPassword(number);
    }

    @Override
    public void delete() {
        mPasswordEditText.deleteLastPassword();
    }

    @Override
    public void passwordFull(String password) {
        // The full password goes straight into the request before the dialog is dismissed. No
        // separate confirm step follows.
        unBindAccount(password);
        builder.dismiss();
    }

    private void unBindAccount(String password) {
        Map<String, Object> map = new HashMap<String, Object>();
        // If the "id" extra was missing, null is placed in the map as the id.
        map.put("id", id);
        map.put("password", password);
        NetUtils.Post1(this, Cans.UnBindAccount, map, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                            Intent intent = new Intent(CancelBindZfbActivity.this, CancelBindSuccessActivity.class);
                            intent.putExtra("account1", account);
                            startActivity(intent);
                            finish();
                        } else {
                            // Non-success replies show text that NetUtils.getMessage derives from
                            // the raw response.
                            ToastUtils.showMsg(CancelBindZfbActivity.this, NetUtils.getMessage(result));
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged and shows no toast.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport error shows a retry prompt, and the user can tap cancel again to
                // reopen the keypad.
                ToastUtils.showMsg(CancelBindZfbActivity.this, "解除绑定失败，请重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @OnClick({R.id.cancel_bind_btn_cancel, R.id.headview_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_bind_btn_cancel:
                // Each tap opens a fresh password dialog.
                dialogPassword();
                break;
            case R.id.headview_back_iv:
                finish();
                break;
        }
    }
}
