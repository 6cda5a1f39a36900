/*
 * Lets the user edit a profile summary and posts it to the user-info update endpoint, closing the
 * screen once the server reports success; the back arrow closes it without sending anything.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SelfIntroductionActivity extends BaseActivity {

    private ImageView iv_back;
    private EditText et_sum;
    private TextView tv_submmit;
    private String TAG = "SelfIntro";
    private String msg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_introduction);
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        et_sum = (EditText) findViewById(R.id.self_intro_et_input);
        tv_submmit = (TextView) findViewById(R.id.self_intro_tv_submmit);
        tv_submmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        iv_back = (ImageView) findViewById(R.id.introduction_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 请求接口
     */
    private void submit() {
        // The trimmed text is sent as it is; an empty summary is not blocked here.
        String sum = et_sum.getText().toString().trim();
        // The endpoint is the user-info update base URL with "summary" appended, naming the field
        // being changed.
        RequestParams params = new RequestParams(Cans.ModifiUserInfo+"summary");
        // Asks xUtils to send the body parameters as JSON content rather than as form fields.
        params.setAsJsonContent(true);
        params.addHeader("Content-Type", "application/html");
        params.addBodyParameter("summary", sum);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null result gives no toast; it is only logged below.
                if (result != null) {
                    try {
                        // A body that is not JSON, or that lacks returnCode or message, throws
                        // JSONException, which the catch below turns into a failure toast.
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("returnCode");
                        // Only a SUCCESS returnCode closes the screen; otherwise the server's
                        // message is shown and the text stays for another try.
                        if (code.equals(Constants.SUCCESS)) {
                            finish();
                        }else{
                            String errMsg = jsonObject.getString("message");
                            ToastUtils.showMsg(SelfIntroductionActivity.this, errMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showMsg(SelfIntroductionActivity.this, "提交失败");
                    }
                }
                Log.e(TAG, "submit" + result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "submit error", ex);
                // Network errors show the same failure toast and keep the screen open.
                ToastUtils.showMsg(SelfIntroductionActivity.this, "提交失败");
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
