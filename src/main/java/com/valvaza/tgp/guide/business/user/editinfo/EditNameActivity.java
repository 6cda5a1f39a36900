/*
 * Lets the user change their real name and tells the rest of the app about it. openActivity starts
 * the screen for a result with the current name, which onCreate reads before initView fills the
 * text box. Save checks that the trimmed input has at least two characters, then posts it to the
 * user-info endpoint while a loading bar is shown. On success it shows a toast, posts the new name
 * on EventBus and finishes. Other replies show the server message or a generic failure toast.
 * onFinished hides the loading bar in every case.
 */
package com.valvaza.tgp.guide.business.user.editinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class EditNameActivity extends BaseActivity{

    @BindView(R.id.headview_back_iv)
    ImageView headviewBackIv;
    @BindView(R.id.headview_title_tv)
    TextView headviewTitleTv;
    @BindView(R.id.headview_title_right_tv)
    TextView headviewTitleRightTv;
    @BindView(R.id.edit_et_name)
    EditText editEtName;
    /**
     * The name passed in by the caller; it is only used to prefill the box and may be null.
     */
    private String realname;


    public static void openActivity(Activity context, String realname) {
        Intent intent = new Intent();
        intent.setClass(context, EditNameActivity.class);
        intent.putExtra("realname", realname);
        // The request code lets the caller recognise this screen, although the screen reports the
        // new name through EventBus rather than through a result.
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_REALNAME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);
        realname = getIntent().getStringExtra("realname");
        initView();
    }

    private void initView() {
        headviewTitleTv.setText("修改姓名");
        headviewTitleRightTv.setText("保存");
        // The field was already bound by ButterKnife in onCreate; this lookup assigns the same
        // view again.
        editEtName = (EditText) findViewById(R.id.edit_et_name);

        // A null name leaves the box empty, with no cursor move.
        if (realname != null) {
            editEtName.setText(realname);
            int textLength = realname.length();
            // The cursor goes to the end of the name but never past 20. For example, "Alice" puts
            // it at 5, and a 25-character name puts it at 20.
            int selectionPosition = Math.min(textLength, 20);
            editEtName.setSelection(selectionPosition);
        }
    }

    @OnClick({R.id.headview_back_iv, R.id.headview_title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headview_back_iv:
                finish();
                break;
            case R.id.headview_title_right_tv:
                // The check uses the trimmed text, so " a " counts as length 1 and is rejected
                // with the too-short toast, while "Li" is accepted.
                if(editEtName.getText().toString().trim().length()>=2){
                    submitRealname();
                }else {
                    ToastUtils.showMsg(this,"名字不能少于两位");
                }

                break;
        }
    }

    /**
     * Modify the user's real name.
     */
    private void submitRealname() {
        // The loading bar is shown before the request, and onFinished hides it whatever the
        // outcome.
        showLoadingBar();
        // The trimmed text is captured in a final local that shadows the field, so the callback
        // sends and broadcasts exactly the value that was checked.
        final String realname = editEtName.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("realname", realname);
        NetUtils.Post1(EditNameActivity.this, Cans.ModifiUserInfo + "realname", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String returnCode = jsonObject.getString("returnCode");
                        if (returnCode.equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(EditNameActivity.this,"修改成功");
                            // The new name is broadcast before finish, so screens listening for
                            // EVENTBUS_USERINFO_NAME refresh their display. No activity result is
                            // set.
                            EventBus.getDefault().post(new EventBusTypeObject<String>(Constants.EVENTBUS_USERINFO_NAME,realname));
                            finish();
                        } else {
                            // A reply that is not success shows the server's message and keeps the
                            // screen open; a reply that is not valid JSON is only logged.
                            String errMsg = jsonObject.getString("message");
                            ToastUtils.showMsg(EditNameActivity.this, errMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error keeps the screen open so the user can retry.
                ToastUtils.showMsg(EditNameActivity.this, "修改失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }


            @Override
            public void onFinished() {
                // This runs after success, error or cancel, so the loading bar cannot stay
                // visible.
                hideLoadindBar();
            }
        });
    }
}
