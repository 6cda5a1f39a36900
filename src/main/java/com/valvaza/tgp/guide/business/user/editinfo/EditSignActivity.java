/*
 * Edits the user's signature, capped at 30 characters, and saves it to the user-info endpoint.
 * openActivity passes the current signature. initDate reads it, and initView prefills the box
 * before attaching mTextWatcher, which cuts overlong input and updates the character count. The
 * save button runs checkSign, which stores the trimmed text in the signature field. Only if that
 * check passes does it call submitSign, which posts the field and, on a success code, broadcasts
 * it on the default EventBus and finishes. ButterKnife.bind wires the views and header clicks
 * through EditSignActivity_ViewBinding.
 */
package com.valvaza.tgp.guide.business.user.editinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

/**
 * 编辑个人签名界面
 */

public class EditSignActivity extends BaseActivity {


    @BindView(R.id.headview_back_iv)
    ImageView headviewBackIv;
    @BindView(R.id.headview_title_tv)
    TextView  headviewTitleTv;
    @BindView(R.id.headview_title_right_tv)
    TextView  headviewTitleRightTv;
    @BindView(R.id.edit_sign_content_et)
    EditText  editSignContentEt;
    @BindView(R.id.edit_sign_content_num_tv)
    TextView  editSignContentNumTv;
    @BindView(R.id.edit_sign_content_macnum_tv)
    TextView  editSignContentMacnumTv;
    /**
     * Holds the incoming text until checkSign replaces it with the trimmed text from the edit box.
     * submitSign and the event both read this field, so checkSign must run first.
     */
    private String signature;

    public static void openActivity(Activity activity, String signature) {
        Intent intent = new Intent();
        intent.setClass(activity, EditSignActivity.class);
        intent.putExtra("signature", signature);
        activity.startActivityForResult(intent, Constants.ACTIVITY_CODE_SIGN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sign);
        ButterKnife.bind(this);
        // Must come before initView, which prefills from signature.
        initDate();
        initView();
    }

    private void initDate() {
        signature = getIntent().getStringExtra("signature");
    }

    private void initView() {
        headviewTitleTv.setText("个性签名");
        headviewTitleRightTv.setText("保存");
        if (!TextUtils.isEmpty(signature)) {
            editSignContentEt.setText(signature);
            // Puts the cursor at the end of the prefilled text.
            editSignContentEt.setSelection(signature.length());
        }
       // Attached after the prefill, so that text does not pass through the watcher and the
       // counter is first updated on the next edit.
       editSignContentEt.addTextChangedListener(mTextWatcher);
    }

    @OnClick({R.id.headview_back_iv, R.id.headview_title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headview_back_iv:
                finish();
                break;
            case R.id.headview_title_right_tv:
               // A failed check has already shown its toast, so nothing is sent and the screen
               // stays open.
               if(checkSign()){
                   submitSign();
               }
                break;

        }
    }

    private boolean checkSign() {
        boolean validate = true;
        // Whitespace-only input trims to "" and is rejected below.
        signature = editSignContentEt.getText().toString().trim();
        if (signature.length() == 0) {
            validate = false;
            ToastUtils.showMsg(EditSignActivity.this,"请输入个性签名");
        } else {
            validate = true;
        }
        return validate;
    }

    private void submitSign() {
        Map<String, Object> map = new HashMap<>();
        // Sends the trimmed text that checkSign left in signature.
        map.put("signature", signature);
        NetUtils.Post1(EditSignActivity.this,Cans.ModifiUserInfo+"signature",map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        // Only a returnCode equal to Constants.SUCCESS closes the screen; any
                        // other code shows the server's message.
                        if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(EditSignActivity.this, "修改成功");
                            EventBus.getDefault().post(new EventBusTypeObject<String>(Constants.EVENTBUS_USERINFO_SIGN, signature));
                            EditSignActivity.this.finish();
                        } else {
                            String errMsg = jsonObject.getString("message");
                            ToastUtils.showMsg(EditSignActivity.this, errMsg);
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

            }
        });



    }

    /**
     * onTextChanged saves the current text and afterTextChanged reads its length, which relies on
     * Android calling them in that order.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = temp.length();
            editStart = editSignContentEt.getSelectionStart();
            editEnd = editSignContentEt.getSelectionEnd();
            // Past 30 characters, the characters over it before the cursor are removed and a toast is shown.
            // For example, typing a 31st character drops that character.
            if (length > 30) {
                // Example: with 28 characters, pasting five at position 10 gives 33, with the
                // cursor at 15. Then 15 - 3 = 12, so characters 12 to 15 are removed and the first
                // two pasted characters stay.
                int tempSelection = editStart - (length - 30);
                s.delete(tempSelection, editEnd);
                editSignContentEt.setText(s);
                // Puts the cursor back where the removed text began.
                editSignContentEt.setSelection(tempSelection);
               ToastUtils.showMsg(EditSignActivity.this,"不可以超过30字哦~" );
            } else {
                // The count label is updated only while the text is within the cap.
                editSignContentNumTv.setText("" + temp.length());
            }
        }
    };
}
