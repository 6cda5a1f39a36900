/*
 * Password-change screen that reads three masked fields on submit and validates them locally. Only
 * when the check passes does it post the old and new password to the change-password endpoint. A
 * success reply logs the user out everywhere locally and sends them to the login screen. A
 * wrong-password code or any other reply only shows a toast.
 */
package com.valvaza.tgp.guide.business.user;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.ActivityUtils;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 描述:修改密码
 */

public class PassWordChangeActivity extends BaseActivity {
    private EditText et_old, et_new, et_ensure;
    private ImageView iv_back;
    private String old_pwd, new_pwd, new_pwd_sure;
    private TextView submitTv;
    private String err = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, because initView looks up its views by id.
        setContentView(R.layout.activity_change_mm);
        initView();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.password_change_back_iv);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_old = (EditText) findViewById(R.id.password_change_current_et);
        et_new = (EditText) findViewById(R.id.password_change_new_et);
        et_ensure = (EditText) findViewById(R.id.password_change_ensure_tv);
        // Masks all three inputs, so typed characters show as dots.
        et_old.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_new.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_ensure.setTransformationMethod(PasswordTransformationMethod.getInstance());
        submitTv = (TextView)findViewById(R.id.password_change_submit_tv);
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so leading or trailing spaces never reach the check or the
                // request.
                old_pwd = et_old.getText().toString().trim();
                new_pwd = et_new.getText().toString().trim();
                new_pwd_sure = et_ensure.getText().toString().trim();
                if (checkCondition()) {
                    changeMM(old_pwd, new_pwd);
                }

            }
        });
    }

    /**
     * Checks run in a fixed order: each field's emptiness, then the format of all three, then
     * whether new and confirm match, then whether new differs from old. Only the first failure is
     * toasted, and true is returned only when every check passes.
     */
    private boolean checkCondition() {
        boolean valid = false;
        // Allows 6 to 20 letters, digits or underscores. For example, "abc12" fails with 5
        // characters and "abc_123" passes.
        String pattern = "^[a-zA-Z0-9_]{6,20}+$";
        if (old_pwd.isEmpty()) {
            ToastUtils.showMsg(this, "当前密码不能为空");
        } else if (new_pwd.isEmpty()) {
            ToastUtils.showMsg(this, "新密码不能为空");
        } else if (new_pwd_sure.isEmpty()) {
            ToastUtils.showMsg(this, "确认密码不能为空");
        } else if (!new_pwd.matches(pattern) || !old_pwd.matches(pattern) || !new_pwd_sure.matches(pattern)) {
            ToastUtils.showMsg(this, "新密码格式有误，只能为6-20位的数字字母下划线");
        } else {
            if (new_pwd.equals(new_pwd_sure)) {
                // This point is reached only when new equals confirm, so this single comparison
                // covers both new fields.
                if (old_pwd.equals(new_pwd)) {
                    ToastUtils.showMsg(this, "新密码不能与旧密码一致");
                } else {
                    valid = true;
                }
            } else {
                ToastUtils.showMsg(this, "两次密码不一致");
            }
        }
        return valid;
    }

    /**
     * The map keys are the request parameter names the endpoint reads.
     */
    private void changeMM(String old_pwd, String new_pwd) {
        Map<String, String> map_mm = new HashMap<>();
        map_mm.put("oldpassword", old_pwd);
        map_mm.put("password", new_pwd);
        NetUtils.Post(this, Cans.ChangePwd, map_mm, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body is ignored without any message to the user.
                if(result != null){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        err = jsonObject.getString("message");
                        // getString throws if "message" or "returnCode" is absent. The catch below
                        // then only prints the trace, and no toast appears.
                        if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(PassWordChangeActivity.this, "修改成功");
                            // The local session is torn down before the login screen opens:
                            // logout, push and IM unbinding, stored user info, then a logout event
                            // for subscribers.
                            NetUtils.logOut(PassWordChangeActivity.this);
                            LoginManager.getInstance().unBindAccountCloudPushAndIM();
                            SPUtils.clearUserInfo();
                            EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_USER_LOGOUT, ""));
                            // 跳转到登录界面重新登录
                            LoginActivity.openActivity(PassWordChangeActivity.this);
                            // Finishes the other open activities except HomeActivity, so this
                            // screen closes and the user cannot go back to it.
                            ActivityUtils.finishAllExcept(HomeActivity.class);
                        } else if (jsonObject.getString("returnCode").equals(Constants.PWERROR)) {
                            ToastUtils.showMsg(PassWordChangeActivity.this, "用户名密码错误");
                        }else {
                            ToastUtils.showMsg(PassWordChangeActivity.this, NetUtils.getMessage(result));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport failure gives the same generic toast, whatever the cause.
                ToastUtils.showMsg(PassWordChangeActivity.this, "网络连接失败");

            }

            // Cancellation and completion need no handling here.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
