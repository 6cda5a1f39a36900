/*
 * Edits the user's ID card number. The screen is filled from the launch intent. On save the input
 * is trimmed and upper-cased, rejected if empty, and checked with IdCard.IDCardValidate. If it
 * passes, it is posted to the user-info modify endpoint. A success code broadcasts the number over
 * EventBus and closes the screen; any other code shows the server's message.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.IdCard;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class EditIdcardActivity extends BaseActivity {
    //头部控件
    @BindView(R.id.headview_back_iv)
    ImageView headviewBackIv;
    @BindView(R.id.headview_title_tv)
    TextView headviewTitleTv;
    @BindView(R.id.headview_title_right_tv)
    TextView headviewTitleRightTv;
    /**
     * Holds the intent value at first, then the normalized input, which is what gets posted and
     * broadcast.
     */
    private String idCardNo;
    @BindView(R.id.edit_et_idcard)
    EditText editEtIdcard;


    /**
     * The extra key "idcard" must match the key read in onCreate.
     */
    public static void openActivity(Activity context, String idCardNo) {
        Intent intent = new Intent();
        intent.setClass(context, EditIdcardActivity.class);
        intent.putExtra("idcard", idCardNo);
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_IDCAERNO);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_idcard);
        ButterKnife.bind(this);
        idCardNo = getIntent().getStringExtra("idcard");
        initView();
    }

    private void initView() {
        if (idCardNo != null) {
            editEtIdcard.setText(idCardNo);
            editEtIdcard.setSelection(idCardNo.length());
        }
        headviewTitleTv.setText("身份证号");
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
                // The input is normalized before validation, so the same upper-cased form is both
                // checked and saved.
                idCardNo = editEtIdcard.getText().toString().trim().toUpperCase();
                if (checkCondition(idCardNo)) {
                    submitIdcard();
                }
                break;
        }
    }

    //校验本地数据
    private boolean checkCondition(String id) {
        // Returns true only for non-empty input that the validator does not reject; every
        // rejection shows its own toast.
        boolean valid = false;

        if (id.length() == 0) {
            ToastUtils.showMsg(this, "身份证号不可为空");
        } else {
            try {
                // The validator returns a message describing the problem; a null or empty result
                // counts as a pass.
                if (!TextUtils.isEmpty(IdCard.IDCardValidate(id))) {
                    ToastUtils.showMsg(this, "身份证格式不对，请重新输入");
                    return valid;
                }
            } catch (ParseException e) {
                // If parsing throws, it is only logged and execution falls through to valid =
                // true, so the number is still submitted.
                e.printStackTrace();
            }
            valid = true;
        }
        return valid;
    }

    private void submitIdcard() {
        Map<String, Object> map = new HashMap<>();
        map.put("cardNo", idCardNo);
        // The path ends with the field name "cardNo", the same name used as the map key.
        NetUtils.Post1(EditIdcardActivity.this, Cans.ModifiUserInfo + "cardNo", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(EditIdcardActivity.this, "修改成功");
                            // Broadcasts the normalized number, so listeners show the saved form.
                            EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_USERINFO_IDCARD, idCardNo));
                            finish();
                        } else {
                            String errMsg = jsonObject.getString("message");
                            ToastUtils.showMsg(EditIdcardActivity.this, errMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Covers failed requests only; server rejections are handled in onSuccess.
                ToastUtils.showMsg(EditIdcardActivity.this, "修改失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
