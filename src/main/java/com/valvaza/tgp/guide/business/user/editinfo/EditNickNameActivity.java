/*
 * Lets the user edit a nickname, checks it, and sends it to the user-info endpoint. openActivity
 * starts this screen for a result and passes the current nickname as an extra. onCreate reads that
 * extra into the nickname field before initView prefills the box. The save button validates the
 * text and calls setData, which posts the trimmed name. On a success code, setData broadcasts the
 * name on the default EventBus and closes the screen. No activity result is set, so callers get
 * the new name from the event rather than from onActivityResult.
 */
package com.valvaza.tgp.guide.business.user.editinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class EditNickNameActivity extends BaseActivity {
    private ImageView back;
    private EditText  edit_et;
    private TextView  submit, title;
    private String TAG = "EditNickNameActivity";
    /**
     * Nickname passed in by the caller; it stays null when the extra is absent, and initView then
     * has nothing to prefill.
     */
    private String nickname = null;


    public static void openActivity(Activity context, String nickname) {
        Intent intent = new Intent();

        intent.setClass(context, EditNickNameActivity.class);

        intent.putExtra("nickname", nickname);

        // The request code lets the caller's onActivityResult recognise this screen, although this
        // activity finishes without calling setResult.
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_NICKNAME);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick_name);
        nickname = getIntent().getStringExtra("nickname");
        initView();

    }

    private void initView() {

        edit_et = (EditText) findViewById(R.id.edit_nickname);
        if (!TextUtils.isEmpty(nickname)) {
            edit_et.setText(nickname);
            // Puts the cursor after the last character so that typing appends to the existing
            // name.
            edit_et.setSelection(nickname.length());
        }
        title = (TextView) findViewById(R.id.headview_title_tv);
        title.setText("修改昵称");
        back = (ImageView) findViewById(R.id.headview_back_iv);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditNickNameActivity.this.finish();
            }
        });
        submit = (TextView) findViewById(R.id.headview_title_right_tv);
        submit.setText("保存");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check uses the raw text, but the length check uses the trimmed text.
                // For example, "   " passes the first test, trims to length 0 and gets the length
                // message, while " ab " is saved as "ab".
                if (!TextUtils.isEmpty(edit_et.getText().toString())) {
                    if (edit_et.getText().toString().trim().length() < 2) {
                        ToastUtils.showMsg(EditNickNameActivity.this, "昵称长度不能小于2个字符");
                    } else {
                        setData(edit_et.getText().toString().trim());
                    }
                } else {
                    ToastUtils.showMsg(EditNickNameActivity.this, "昵称不能为空，请输入2-20个字符");
                }

            }
        });
    }

    private void setData(final String name) {
        // Paired with hideLoadindBar in onFinished, which xUtils runs after success, error or
        // cancel.
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", name);


        // The field name is appended to the base update path, so one endpoint prefix serves each
        // profile field.
        NetUtils.Post1(EditNickNameActivity.this, Cans.ModifiUserInfo + "nickname", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    JSONObject js = null;
                    try {
                        js = new JSONObject(result);
                        // Success depends only on returnCode matching Constants.SUCCESS; any other
                        // code shows the server's message and keeps the screen open.
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(EditNickNameActivity.this, "修改成功");

                            // Carries the trimmed name that was sent, not a value read back from
                            // the response.
                            EventBus.getDefault().post(new EventBusTypeObject<String>(Constants.EVENTBUS_USERINFO_NIKEMANE, name));
                            EditNickNameActivity.this.finish();
                        } else {
                            ToastUtils.showMsg(EditNickNameActivity.this, js.getString("message"));
                        }

                    } catch (JSONException e) {
                        // A body that is not JSON, or lacks these keys, is logged and the user
                        // sees a failure toast.
                        e.printStackTrace();
                        ToastUtils.showMsg(EditNickNameActivity.this, "修改失败");
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(EditNickNameActivity.this, "网络连接失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                hideLoadindBar();
            }
        });

    }
}
