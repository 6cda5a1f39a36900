/*
 * Feedback form where the user picks a category, types text and submits. Category taps set the
 * type field and restyle the two category buttons. Submit trims the input and validates it with
 * judeCondition, and only then posts a JSON body with content and type to the system API. A
 * successful response shows a toast, sets RESULT_OK for the caller and closes the screen.
 */
package com.valvaza.tgp.guide.business.other;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.feedback_back_iv)
    ImageView feedbackBackIv;
    @BindView(R.id.feedback_suggest_tv)
    TextView feedbackSuggestTv;
    @BindView(R.id.feedback_exception_tv)
    TextView feedbackExceptionTv;
    @BindView(R.id.feedback_input_et)
    EditText feedbackInputEt;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;

    private final String TAG = "FeedbackActivity";
    /**
     * These type codes are sent as the "type" field; TYPE_NOCHOICE marks that no category has been
     * picked yet and blocks submission.
     */
    private final int TYPE_NOCHOICE = 0;
    private final int TYPE_SUGGEST = 1;
    private final int TYPE_EXCEPTION = 2;

    /**
     * Starts unselected and is overwritten by each category tap, so the last tap wins.
     */
    private int type = TYPE_NOCHOICE;
    private String feedbackContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.feedback_back_iv, R.id.feedback_suggest_tv, R.id.feedback_exception_tv, R.id.feedback_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_back_iv:
                finish();
                break;
            case R.id.feedback_suggest_tv:
                type = TYPE_SUGGEST;
                changeTypeView(type);
                break;
            case R.id.feedback_exception_tv:
                type = TYPE_EXCEPTION;
                changeTypeView(type);
                break;
            case R.id.feedback_submit_tv:
                String content = feedbackInputEt.getText().toString().trim();
                if (judeCondition(content)) {
                    submitInfo(content);
                }
                break;
        }
    }

    /**
     * change selected textview color
     */
    private void changeTypeView(int type) {
        // The selected category gets black text and the theme background, and the other goes back
        // to normal text and the outlined background; TYPE_NOCHOICE matches no case and changes
        // nothing.
        switch (type) {
            case TYPE_SUGGEST:
                feedbackSuggestTv.setTextColor(getResources().getColor(R.color.text_black));
                feedbackExceptionTv.setTextColor(getResources().getColor(R.color.text_nomal));
                feedbackSuggestTv.setBackgroundResource(R.drawable.shap_radius_theme);
                feedbackExceptionTv.setBackgroundResource(R.drawable.shap_radius_mainback_stroke_press_r10);
                break;
            case TYPE_EXCEPTION:
                feedbackSuggestTv.setTextColor(getResources().getColor(R.color.text_nomal));
                feedbackExceptionTv.setTextColor(getResources().getColor(R.color.text_black));
                feedbackSuggestTv.setBackgroundResource(R.drawable.shap_radius_mainback_stroke_press_r10);
                feedbackExceptionTv.setBackgroundResource(R.drawable.shap_radius_theme);
                break;
        }
    }

    /**
     * The checks run in order, and only the first failing one shows a toast: empty input, then
     * fewer than 6 characters, then no category. For example, the trimmed text "hello" (5
     * characters) is rejected for length even if a category is chosen, while "hello!" with type 1
     * passes.
     */
    private boolean judeCondition(String content) {
        boolean b = false;
        if (content.isEmpty()) {
            ToastUtils.showMsg(this, "请输入您的反馈内容");
        } else if (content.length() < 6) {
            ToastUtils.showMsg(this, "最少6个字才能提交哦");
        } else if (type == 0) {
            ToastUtils.showMsg(this, "请选择反馈问题类型");
        } else {
            b = true;
        }
        return b;
    }

    private void submitInfo(String content) {
        BaseObserver<BaseResponse> advice = new BaseObserver<BaseResponse>() {

            @Override
            public void onNextResponse(BaseResponse o) {
                ToastUtils.showLongMsg(FeedbackActivity.this, "提交成功");
                FeedbackActivity.this.setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onErrorResponse(BaseResponse e) {

            }
        };

        // The body is {"content": text, "type": 1 or 2}, with type read from the field at submit
        // time.
        JSONObject postData = new JSONObject();
        try {
            postData.put("content", content);
            postData.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), postData.toString());
        // The request runs on an IO thread, and the observer callbacks arrive on the main thread,
        // where the toast and finish have to run.
        NetManager.getSystemApi().setAdvice(body).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(advice);
    }
}
