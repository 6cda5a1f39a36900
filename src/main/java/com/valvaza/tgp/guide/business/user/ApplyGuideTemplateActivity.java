/*
 * Edits a four-part self-introduction template: introduction, skill field, experience, and a motto
 * or slogan. Saving from the header runs checkCondition, which needs each part to be at least 6
 * characters after trimming. The parts are then joined with newlines and posted as the template
 * EventBus event, which ApplyGuideActivity receives and places in its introduction field, and this
 * screen finishes.
 */
package com.valvaza.tgp.guide.business.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.NormalHeader;

import org.greenrobot.eventbus.EventBus;

public class ApplyGuideTemplateActivity extends BaseActivity {
    @BindView(R.id.applyfor_guide_template_title)
    NormalHeader mTitle;
    @BindView(R.id.applyfor_guide_template_introduce_tv)
    EditText mIntroduceTv;
    @BindView(R.id.applyfor_guide_template_tab_tv)
    EditText mTabTv;
    @BindView(R.id.applyfor_guide_template_experience_tv)
    EditText mExperienceTv;
    @BindView(R.id.applyfor_guide_template_slogan_tv)
    EditText mSloganTv;
    /**
     * These are set by checkCondition and read by the save listener, and they are only complete
     * after checkCondition returns true.
     */
    String introduce, tab, expericence, slogan;

    public static void openActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, ApplyGuideTemplateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_guide_template);
        ButterKnife.bind(this);

        // The header's right text is the save action.
        mTitle.setRightText("保存");
        mTitle.setRightTextColor(getResources().getColor(R.color.app_theme));

        mTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkCondition()) {

                    // 2019: 把模板内容回传给申请页
                    EventBusTypeObject refreshevent = new EventBusTypeObject(Constants.EVENTBUS_APPLAYGUIDE_TEMPLATE, introduce+"\n"+tab+"\n"+expericence+"\n"+slogan);
                    EventBus.getDefault().post(refreshevent);
                    // Finishing only after the post means a failed check keeps the user on this
                    // screen with their text.
                    finish();
                }
            }
        });

    }

    /**
     * Reads and checks one field at a time and stops at the first that is too short, so later
     * fields are only read once earlier ones pass.
     */
    private boolean checkCondition() {
        boolean isSucess=false;
        introduce = mIntroduceTv.getText().toString().trim();
        // The empty check and the length check agree: 0 to 5 characters are rejected and 6 passes.
        if (introduce.equals("") || introduce.length() < 6) {
            ToastUtils.showLongMsg(this, "个人介绍至少为6个字");
        }else {
            tab = mTabTv.getText().toString().trim();
            if (tab.equals("") || tab.length() < 6) {
                ToastUtils.showLongMsg(this, "擅长领域至少为6个字");
            }else {
                expericence = mExperienceTv.getText().toString().trim();
                if (expericence.equals("") || expericence.length() < 6) {
                    ToastUtils.showLongMsg(this, "旅游资源或旅游相关经验至少为6个字");
                }else {
                    slogan = mSloganTv.getText().toString().trim();
                    if (slogan.equals("") || slogan.length() < 6) {
                        ToastUtils.showLongMsg(this, "个人理念或口号至少为6个字");
                    }else {
                        isSucess=true;
                    }
                }
            }
        }
        return isSucess;
    }
}
