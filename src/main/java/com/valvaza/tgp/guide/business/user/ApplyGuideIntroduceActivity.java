/*
 * Shows an introduction page before the guide application. The apply button opens
 * ApplyGuideActivity and finishes this page; the back icon only finishes it.
 */
package com.valvaza.tgp.guide.business.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;

public class ApplyGuideIntroduceActivity extends BaseActivity {

    public static void openActivity(Activity context){
        Intent intent = new Intent();
        intent.setClass(context,ApplyGuideIntroduceActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.apply_guide_introduce_tv)
    TextView applyGuideIntroduceTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_guide_introduce);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.apply_guide_introduce_tv, R.id.apply_guide_introduce_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_guide_introduce_tv:
                ApplyGuideActivity.openActivity(this);
                // Finishing after the launch keeps this page off the back stack, so going back
                // from the form skips it.
                finish();
                break;
            case R.id.apply_guide_introduce_back_iv:
                finish();
                break;
        }
    }
}
