/*
 * Collects a guide application (real name, ID number, sex, service city, languages, skill tags and
 * a self-introduction), checks it locally and posts it to the server as JSON. City, language and
 * tag choices arrive through onActivityResult from picker screens. The introduction can also be
 * filled from a template screen that posts an EventBus event, which is why the activity registers
 * on EventBus in onCreate and unregisters in onDestroy. When the stored expert state marks an
 * earlier application as failed, the submitted data is fetched first and written back into the
 * form. A successful submit broadcasts an EventBus message and shows a dialog whose button closes
 * this screen.
 */
package com.valvaza.tgp.guide.business.user;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.solvimex.baselib.base.BaseResponse;
import com.solvimex.baselib.utils.RxUtils;
import com.solvimex.viewlib.CustomDialog;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Language;
import com.valvaza.tgp.guide.bean.PlayLabelSecond;
import com.valvaza.tgp.guide.bean.response.ApplyGuideInfoResponse;
import com.valvaza.tgp.guide.business.city.CityActivity;
import com.valvaza.tgp.guide.business.user.editinfo.EditLanguageActivity;
import com.valvaza.tgp.guide.business.user.editinfo.PlayOutingLabelActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyGuideActivity extends BaseActivity {

    /**
     * Starts the form with no extras, so any prefill comes only from getApplyInfo.
     */
    public static void openActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, ApplyGuideActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.applyfor_guide_name_tv)
    EditText applyforGuideNameTv;
    @BindView(R.id.applyfor_guide_idcard_tv)
    EditText applyforGuideIdcardTv;
    @BindView(R.id.applyfor_guide_sex_man_iv)
    ImageView applyforGuideSexManIv;
    @BindView(R.id.applyfor_guide_sex_man_tv)
    TextView applyforGuideSexManTv;
    @BindView(R.id.applyfor_guide_sex_woman_iv)
    ImageView applyforGuideSexWomanIv;
    @BindView(R.id.applyfor_guide_sex_woman_tv)
    TextView applyforGuideSexWomanTv;
    @BindView(R.id.applyfor_guide_city_tv)
    TextView applyforGuideCityTv;
    @BindView(R.id.applyfor_guide_languge_tv)
    TextView applyforGuideLangugeTv;
    @BindView(R.id.applyfor_guide_label_tv)
    TextView applyforGuideLabelTv;
    @BindView(R.id.applyfor_guide_template_tv)
    TextView applyforGuideTemplateTv;
    @BindView(R.id.applyfor_guide_introduce_et)
    EditText applyforGuideIntroduceEt;
    @BindView(R.id.applyfor_guide_sample_tv)
    TextView applyforGuideSampleTv;
    @BindView(R.id.applyfor_guide_submit_tv)
    TextView applyforGuideSubmitTv;
    @BindView(R.id.applyfor_guide_notice_tv)
    TextView applyforGuideNoticeTv;
    @BindView(R.id.applyfor_guide_introduce_title_tv)
    TextView applyforGuideIntroduceTitleTv;

    /**
     * 0 means no choice yet and blocks submission; the click handler sets 1 for the man option and
     * 2 for the woman option, and this number is sent as is.
     */
    private int sex = 0;
    private String cityStr;
    /**
     * The city ID is kept as text, filled from the city result extra or from the fetched
     * application.
     */
    private String selectCityIdStr;
    /**
     * Both selection lists are passed to the pickers so they can show the current choice, and each
     * is replaced by the list a picker returns.
     */
    private ArrayList<Language> selectLanguageList = new ArrayList<>();
    private ArrayList<PlayLabelSecond> selectLabelList = new ArrayList<>();
    /**
     * These ID strings come from TextUtil and are rebuilt each time their list changes;
     * submitApplay wraps them in commas.
     */
    private String selectLanguageIdStr;
    private String selectLabelIdStr;
    /**
     * name and introduce are only set by checkCondition, so submitApplay depends on checkCondition
     * having passed just before it.
     */
    private String introduce;
    private String name;
    private String cardNo;
    /**
     * Kept so onDestroy can cancel the prefill request.
     */
    private Subscription applyInfoSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_guide);
        ButterKnife.bind(this);

        // Registration must come before the template screen posts its text, because a plain post
        // reaches only subscribers registered at that moment.
        EventBus.getDefault().register(this);
        // Only a failed earlier application triggers the prefill request; every other state opens
        // an empty form.
        if (SPUtils.getExpertState() == Constants.EXPERT_STATE_FAILD) {
            getApplyInfo();
        }
    }

    /**
     * The sex icons, the three pickers, the template, the sample dialog and submit all share this
     * handler; submit reaches the network only when checkCondition returns true.
     */
    @OnClick({R.id.applyfor_guide_sex_man_iv, R.id.applyfor_guide_sex_woman_iv, R.id.applyfor_guide_city_tv, R.id.applyfor_guide_languge_tv, R.id.applyfor_guide_label_tv, R.id.applyfor_guide_template_tv, R.id.applyfor_guide_sample_tv, R.id.applyfor_guide_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.applyfor_guide_sex_man_iv:
                sex = 1;
                applyforGuideSexManIv.setBackgroundResource(R.drawable.icon_check_yellow_select);
                applyforGuideSexWomanIv.setBackgroundResource(R.drawable.icon_check_gray);
                break;
            case R.id.applyfor_guide_sex_woman_iv:
                sex = 2;
                applyforGuideSexWomanIv.setBackgroundResource(R.drawable.icon_check_yellow_select);
                applyforGuideSexManIv.setBackgroundResource(R.drawable.icon_check_gray);
                break;
            case R.id.applyfor_guide_city_tv:
                // The chosen city comes back in onActivityResult under the city request code.
                CityActivity.openActivity(this);
                break;
            case R.id.applyfor_guide_languge_tv:
                EditLanguageActivity.openActivity(this, selectLanguageList);
                break;
            case R.id.applyfor_guide_label_tv:
                PlayOutingLabelActivity.openActivity(this, selectLabelList);
                break;
            case R.id.applyfor_guide_template_tv:
                // The template screen sends its text back through EventBus, and onEventMainThread
                // handles it.
                ApplyGuideTemplateActivity.openActivity(this);
                break;
            case R.id.applyfor_guide_sample_tv:
                showSampleDialog();
                break;
            case R.id.applyfor_guide_submit_tv:
                if (checkCondition()) {
                    submitApplay();
                }
                break;
        }
    }

    public void submitApplay() {

        JSONObject postData = new JSONObject();
        try {

            postData.put("realname", name);
            // The ID number is read here at submit time and is not checked by checkCondition.
            cardNo = applyforGuideIdcardTv.getText().toString().trim();
            postData.put("cardNo", cardNo);
            postData.put("sex", sex);
            postData.put("distId", selectCityIdStr);
            // Each ID string gets a comma at both ends, so an ID string of 7 is sent as ",7,".
            postData.put("languages", "," + selectLanguageIdStr + ",");
            postData.put("tags", "," + selectLabelIdStr + ",");
            postData.put("summary", introduce);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), (postData.toString()));

        BaseObserver<BaseResponse> applayObserver = new BaseObserver<BaseResponse>() {

            @Override
            public void onErrorResponse(BaseResponse baseResponse) {
                ToastUtils.showLongMsg(ApplyGuideActivity.this, baseResponse.getMessage());
            }

            @Override
            public void onNextResponse(BaseResponse baseResponse) {
                // 2020: 申请提交成功
                EventBus.getDefault().post(new EventBusTypeObject<String>(Constants.EVENTBUS_APPLAYGUIDE_SUCCESS, ""));
                showSucessDialog();
            }
        };

        // Unlike the prefill request, this subscription is not stored, so onDestroy does not
        // cancel it.
        NetManager.getUserApi().applyGuide(body).compose(RxUtils.androidSchedulers(this)).subscribe(applayObserver);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, which gets one toast. It
     * returns true only when every check passes, and it stores the trimmed name and introduction
     * for submitApplay.
     */
    private boolean checkCondition() {
        boolean isSucess = false;
        name = applyforGuideNameTv.getText().toString().trim();
        if (name == null || name.length() == 0) {
            ToastUtils.showLongMsg(this, "请输入真实姓名");
        } else if (name.length() < 2 || name.length() > 20) {
            ToastUtils.showLongMsg(this, "真实姓名需要大于2个字符，小于20个字符");
        } else if (sex == 0) {
            ToastUtils.showLongMsg(this, "请选择性别");
        } else if (selectCityIdStr == null || selectCityIdStr.length() == 0) {
            ToastUtils.showLongMsg(this, "请选择服务城市");
        } else if (selectLanguageIdStr == null || selectLanguageIdStr.length() == 0) {
            ToastUtils.showLongMsg(this, "请选择擅长语种");
        } else {
            // Skill tags are required, just like city and language.
            if (selectLabelIdStr == null || selectLabelIdStr.length() == 0) {
                ToastUtils.showLongMsg(this, "请选择擅长领域");
            } else {
                introduce = applyforGuideIntroduceEt.getText().toString().trim();
                if (introduce == null || introduce.length() == 0) {
                    ToastUtils.showLongMsg(this, "请选填写个人简介");
                } else {
                    // Accepts 10 to 800 characters after trimming: 9 is rejected, 10 and 800 pass,
                    // 801 is rejected.
                    if (introduce.length() < 10) {
                        ToastUtils.showLongMsg(this, "个人简介内容至少10个字");
                    } else if (introduce.length() > 800) {
                        ToastUtils.showLongMsg(this, "个人简介内容不能大于800个字");
                    } else {
                        isSucess = true;
                    }
                }
            }
        }
        return isSucess;
    }


    /**
     * Runs on the main thread so it can write to the EditText directly, and the template text
     * replaces anything already typed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusTypeObject event) {

        if (event != null) {
            // Only the template message is handled; any other event message falls through the
            // switch unchanged.
            switch (event.getMsg()) {
                // 2019: 模板页填写的个人简介
                case Constants.EVENTBUS_APPLAYGUIDE_TEMPLATE:
                    // The template screen posts its four fields as one newline-joined String, so
                    // this cast matches that event.
                    String introduceStr = (String) event.getObject();
                    applyforGuideIntroduceEt.setText(introduceStr);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker leaves the current selection untouched.
        if (resultCode == -1) {
            switch (requestCode) {
                case Constants.ACTIVITY_CODE_CITY: {
                    if (data != null) {
                        cityStr = data.getStringExtra("cityName");
                        // A missing cityId extra falls back to -1, which becomes the string "-1".
                        selectCityIdStr = data.getIntExtra("cityId", -1) + "";
                        applyforGuideCityTv.setText(cityStr);
                    }
                    break;
                }

                case Constants.ACTIVITY_CODE_LANGUGE: {
                    // The list is replaced first, and then the display text and the ID string are
                    // rebuilt from it so the two stay in step.
                    selectLanguageList = data.getParcelableArrayListExtra("selectLanguageList");
                    String langugeStr = TextUtil.getLangugeStr(selectLanguageList);
                    selectLanguageIdStr = TextUtil.getLangugeIdStr(selectLanguageList);
                    applyforGuideLangugeTv.setText(langugeStr);
                    break;
                }
                case Constants.ACTIVITY_CODE_SKILLFIELD: {
                    // Tag results use the extra key selectPlayoutingLabels and go through the same
                    // rebuild as languages.
                    selectLabelList = data.getParcelableArrayListExtra("selectPlayoutingLabels");
                    String labelStr = TextUtil.getPlayLabelStr(selectLabelList);
                    selectLabelIdStr = TextUtil.getPlayLabelIdStr(selectLabelList);
                    applyforGuideLabelTv.setText(labelStr);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Shows the sample introduction from string resources; the button only dismisses the dialog.
     */
    private void showSampleDialog() {
        String message = getResources().getString(R.string.applry_guide_sample_dialog);
        CustomDialog.Builder dialog = new CustomDialog.Builder(this);
        dialog.setMessageS(message)
                .setRightButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setTtleBgColor(getResources().getColor(R.color.app_theme)).create().show();
    }

    /**
     * Its button dismisses the dialog and then finishes the activity, so leaving the form happens
     * only after the user acknowledges.
     */
    private void showSucessDialog() {
        String message = getResources().getString(R.string.applry_guide_success_dialog);
        CustomDialog.Builder dialog = new CustomDialog.Builder(this);
        dialog.setMessageS(message)
                .setRightButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setTtleBgColor(getResources().getColor(R.color.app_theme)).create().show();
    }

    /**
     * 获取已提交的认证信息并回填
     */
    public void getApplyInfo() {
        // Errors are ignored, so the form simply stays empty.
        BaseObserver<ApplyGuideInfoResponse> applyInfoObserver = new BaseObserver<ApplyGuideInfoResponse>() {
            @Override
            public void onErrorResponse(ApplyGuideInfoResponse baseResponse) {
            }

            @Override
            public void onNextResponse(ApplyGuideInfoResponse result) {
                applyforGuideNameTv.setText(result.getGuideInfo().getRealname());
                applyforGuideIdcardTv.setText(result.getGuideInfo().getCardNo());

                // Any value other than 1 is shown and stored as 2, the woman option.
                if (result.getGuideInfo().getSex() == 1) {
                    sex = 1;
                    applyforGuideSexManIv.setBackgroundResource(R.drawable.icon_check_yellow_select);
                    applyforGuideSexWomanIv.setBackgroundResource(R.drawable.icon_check_gray);
                } else {
                    sex = 2;
                    applyforGuideSexManIv.setBackgroundResource(R.drawable.icon_check_gray);
                    applyforGuideSexWomanIv.setBackgroundResource(R.drawable.icon_check_yellow_select);
                }

                // The city name and ID are taken from the returned district, just as a city pick
                // would set them.
                cityStr = result.getGuideInfo().getDistrict().getCnname();
                selectCityIdStr = result.getGuideInfo().getDistrict().getId() + "";
                applyforGuideCityTv.setText(cityStr);

                // addAll appends to the current selection lists, which are empty when the request
                // is started from onCreate; the display text and ID strings are then rebuilt the
                // same way onActivityResult does it.
                selectLanguageList.addAll(result.getGuideInfo().getLanguagesList());
                String langugeStr = TextUtil.getLangugeStr(selectLanguageList);
                selectLanguageIdStr = TextUtil.getLangugeIdStr(selectLanguageList);
                applyforGuideLangugeTv.setText(langugeStr);

                selectLabelList.addAll(result.getGuideInfo().getTagsList());
                String labelStr = TextUtil.getPlayLabelStr(selectLabelList);
                selectLabelIdStr = TextUtil.getPlayLabelIdStr(selectLabelList);
                applyforGuideLabelTv.setText(labelStr);

                applyforGuideIntroduceEt.setText(result.getGuideInfo().getSummary());

            }
        };

        // Work runs on the io scheduler and the callbacks on the main thread, so onNextResponse
        // can write to views; the subscription is kept for cancelling.
        applyInfoSubscription = NetManager.getUserApi().geApplyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(applyInfoObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in onCreate, and unsubscribing stops a late
        // prefill response from writing into this destroyed screen.
        EventBus.getDefault().unregister(this);
        if (applyInfoSubscription != null) {
            applyInfoSubscription.unsubscribe();
        }
    }
}
