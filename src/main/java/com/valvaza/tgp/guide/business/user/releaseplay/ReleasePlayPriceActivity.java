/*
 * Collects a single reference price for a trip being published and hands it back to the opening
 * activity. On creation the layout is bound, a watcher is attached to the price field, and the
 * intent extra strongInsurance decides whether the second price field is shown. As the user types,
 * the watcher caps the entry at six characters and mirrors its integer value into a label.
 * Submitting validates the text and returns it as a result, while the back button simply finishes.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.SystemUtils;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.DataCleanManager;
import com.valvaza.tgp.guide.utils.ToastUtils;

/**
 * 发布行程 填写价格详情Activity
 */
public class ReleasePlayPriceActivity extends BaseActivity {

    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;
    @BindView(R.id.et_release_play_price)
    EditText etReleasePlayPrice;
    @BindView(R.id.tv_release_play_price)
    TextView tvReleasePlayPrice;
    @BindView(R.id.play_release_price)
    EditText playReleasePrice;
    String strongInsurance = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_release_price);
        ButterKnife.bind(this);
        initView();
        initDate();

    }

    private void initDate() {
        strongInsurance=getIntent().getStringExtra("strongInsurance");
        // Only the value "2" shows the extra field; INVISIBLE keeps its space in the layout, so
        // the screen does not shift between the two cases.
        if (strongInsurance.equals("2")){
            playReleasePrice.setVisibility(View.VISIBLE);
        }else{
            playReleasePrice.setVisibility(View.INVISIBLE);

        }

    }

    private void initView() {
        etReleasePlayPrice.addTextChangedListener(mTextWatcher);
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Saves the current text so afterTextChanged can read its length.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int tempNum = temp.length();
            editStart = etReleasePlayPrice.getSelectionStart();
            editEnd = etReleasePlayPrice.getSelectionEnd();
            if (tempNum > 6) {
                ToastUtils.showMsg(ReleasePlayPriceActivity.this, "参考价格最高不超过六位");
                // Cuts the excess just before the cursor: typing a seventh digit at the end of
                // "123456" gives tempNum 7, editStart and editEnd 7, tempSelection 6, so delete(6,
                // 7) restores "123456" with the cursor at 6.
                int tempSelection = editStart - (tempNum - 6);
                s.delete(tempSelection, editEnd);
                etReleasePlayPrice.setText(s);
                etReleasePlayPrice.setSelection(tempSelection);
            } else if (temp != null && !temp.equals("") && tempNum >= 1) {
                // Integer.valueOf drops leading zeros, so "007" is shown as 7.
                tvReleasePlayPrice.setText("" + Integer.valueOf(temp.toString().trim()));
            }
        }
    };


    @OnClick({R.id.outting_iv_back, R.id.feedback_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit_tv:
                SystemUtils.hidesoftkey(this, etReleasePlayPrice);
                Intent intent = new Intent();
                String price = etReleasePlayPrice.getText().toString().trim();
                if(price.equals("")||price==null){
                    ToastUtils.showMsg(this,"请输入参考价格");
                    return;
                }
                    // Only a strictly positive whole number passes; "0" or "000" parses to 0 and
                    // is rejected.
                    int yourPrice = Integer.valueOf(etReleasePlayPrice.getText().toString().trim());
                    if (yourPrice <= 0) {
                        ToastUtils.showMsg(this, "您输入的价格有误");
                        return;
                    }
                // The value is parsed again so the caller gets it without leading zeros, e.g.
                // "0050" returns as "50", under result code 1110.
                intent.putExtra("releaseplayprice", "" + Integer.valueOf(price.trim()));
                setResult(1110, intent);
                finish();
                break;
            case R.id.outting_iv_back:
                finish();
                break;
        }
    }


    //清除缓存
    private void clearCache() throws Exception {
        DataCleanManager.clearAllCache(getApplicationContext());
    }

}
