/*
 * Edits the user's self-introduction. The text passed in the intent fills the input. On submit the
 * trimmed text must be at least 10 characters. If the device is online, a loading bar is shown and
 * the text is posted to the user-info modify endpoint as "summary". A success code broadcasts the
 * text over EventBus and closes the screen. The loading bar is hidden in onFinished, which xUtils
 * calls after the other callbacks.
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

public class EditIntroductionActivity extends BaseActivity {
    //头部控件
    @BindView(R.id.headview_back_iv)
    ImageView headviewBackIv;
    @BindView(R.id.headview_title_tv)
    TextView headviewTitleTv;
    @BindView(R.id.headview_title_right_tv)
    TextView headviewTitleRightTv;
    /**
     * Used only to fill the input when the screen opens.
     */
    private String introduceStr;
    @BindView(R.id.self_intro_et_input)
    EditText selfIntroEtInput;
    /**
     * Submitting uses this button, not the header's right text, which is bound on the other
     * editing screens.
     */
    @BindView(R.id.self_intro_submmit_btn)
    TextView selfIntroSubmmitBtn;


    public static void openActivity(Activity context, String introduce) {
        Intent intent = new Intent();
        intent.setClass(context, EditIntroductionActivity.class);
        intent.putExtra("introduce", introduce);
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_INTRODUCE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_introduction);
        ButterKnife.bind(this);
        introduceStr = getIntent().getStringExtra("introduce");
        initView();
    }


    private void initView() {
        headviewTitleTv.setText("个人简介");
        if (introduceStr != null) {
            selfIntroEtInput.setText(introduceStr);
        }
        // Reads the length back from the input rather than the intent value, and moves the cursor
        // only when there is text.
        if (selfIntroEtInput.getText().toString().length() > 0) {
            selfIntroEtInput.setSelection(selfIntroEtInput.getText().toString().length());//光标放到最后
        }
    }

    private void submitIntroduce() {
        // When offline, neither the request nor the loading bar starts, and only a toast is shown.
        if (NetUtils.isNetworkConnected(this)) {
            // Paired with hideLoadindBar in onFinished, so the bar is cleared on success, error or
            // cancel.
            showLoadingBar();
            // Final so the callback can broadcast the exact text that was sent.
            final String sum = selfIntroEtInput.getText().toString().trim();
            Map<String, Object> map = new HashMap<>();
            map.put("summary", sum);
            NetUtils.Post1(EditIntroductionActivity.this, Cans.ModifiUserInfo + "summary", map, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    if (result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                                ToastUtils.showMsg(EditIntroductionActivity.this, "修改成功");

                                // Listeners receive the trimmed text that was saved.
                                EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_USERINFO_INTRODUCTION, sum));

                                finish();
                            } else {
                                String errMsg = jsonObject.getString("message");
                                ToastUtils.showMsg(EditIntroductionActivity.this, errMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed request only shows a toast; the screen stays open with the user's
                    // text intact.
                    ToastUtils.showMsg(EditIntroductionActivity.this, "修改失败，请稍后重试");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    hideLoadindBar();
                }
            });
        } else {
            ToastUtils.showMsg(this, "当前无网络状态，请检查当前网络连接");
        }
    }

    /**
     * View 的点击事件
     */
    @OnClick({R.id.headview_back_iv, R.id.self_intro_submmit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.self_intro_submmit_btn:
                // Uses the trimmed length, so 9 characters plus padding spaces is rejected and 10
                // passes; submitIntroduce trims again, so the text sent matches the text counted.
                if (selfIntroEtInput.getText().toString().trim().length() < 10) {
                    ToastUtils.showMsg(this, "最少10个字");
                } else {
                    submitIntroduce();
                }
                break;
            // Going back closes the screen without saving or broadcasting anything.
            case R.id.headview_back_iv:
                finish();
                break;
        }
    }
}
