/*
 * Edits the guide certificate number. The screen is opened with the current value, which fills the
 * input. On save the trimmed input is checked against a fixed pattern and posted to the user-info
 * modify endpoint. When the server returns the success code, the new value is sent over EventBus
 * and the screen closes. Any other server code shows the server's message.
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

public class EditGuideNoActivity extends BaseActivity {
    //头部控件
    @BindView(R.id.headview_back_iv)
    ImageView headviewBackIv;
    @BindView(R.id.headview_title_tv)
    TextView headviewTitleTv;
    @BindView(R.id.headview_title_right_tv)
    TextView headviewTitleRightTv;
    @BindView(R.id.edit_et_guideid)
    EditText editEtGuideid;
    /**
     * Starts as the value passed in the intent and is replaced by the trimmed input in submit;
     * that trimmed value is what gets posted and broadcast.
     */
    private String guideNoStr;

    /**
     * The extra key "guideNO" must match the key read in onCreate.
     */
    public static void openActivity(Activity context, String guideId) {
        Intent intent = new Intent();
        intent.setClass(context, EditGuideNoActivity.class);
        intent.putExtra("guideNO", guideId);
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_GUIDENO);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_guide_id);
        ButterKnife.bind(this);
        // This is null when the caller passed no value; initView checks for that before filling
        // the field.
        guideNoStr = getIntent().getStringExtra("guideNO");
        initView();
    }

    private void initView() {
        if (guideNoStr != null) {
            editEtGuideid.setText(guideNoStr);
            // Places the cursor after the prefilled text.
            editEtGuideid.setSelection(guideNoStr.length());
        }
        headviewTitleTv.setText("导游证号");
        headviewTitleRightTv.setText("保存");
    }


    /**
     * View 的点击事件
     */
    @OnClick({R.id.headview_back_iv, R.id.headview_title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headview_back_iv:
                finish();
                break;
            case R.id.headview_title_right_tv:
                // This checks the length before trimming, so input made only of spaces gets past
                // here and is then rejected by the pattern check in submit.
                if (editEtGuideid.getText().toString().length() > 0) {
                    submit();
                } else {
                    ToastUtils.showMsg(this, "请输入导游证号");
                }
                break;
        }
    }

    private void submit() {
        guideNoStr = editEtGuideid.getText().toString().trim();
        //导游证号正则表达式
        String regex = "^(D-([a-zA-Z]|[0-9]){4}-([a-zA-Z]|[0-9]){6})$";
        if (guideNoStr.matches(regex)) {
            Map<String, Object> map = new HashMap<>();
            map.put("guideNo", guideNoStr);
            // The endpoint path is the modify base plus the field name, the same name used as the
            // map key.
            NetUtils.Post1(EditGuideNoActivity.this, Cans.ModifiUserInfo + "guideNo", map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // A null body does nothing, so no toast is shown.
                    if (result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // If returnCode or message is missing, getString throws; the catch
                            // only logs it, so the user sees no message.
                            if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                                ToastUtils.showMsg(EditGuideNoActivity.this, "修改成功");
                                // Broadcasts the trimmed value that was posted, so listeners show
                                // exactly what was saved.
                                EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_USERINFO_GUIDENO, guideNoStr));
                                finish();
                            } else {
                                String errMsg = jsonObject.getString("message");
                                ToastUtils.showMsg(EditGuideNoActivity.this, errMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Runs for network and request failures; server-side rejections arrive through
                    // onSuccess instead.
                    ToastUtils.showMsg(EditGuideNoActivity.this, "保存失败，请检查网络后重试");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                }
            });
        } else {
            ToastUtils.showMsg(EditGuideNoActivity.this, "请输入正确格式的导游证号");
        }
    }
}
