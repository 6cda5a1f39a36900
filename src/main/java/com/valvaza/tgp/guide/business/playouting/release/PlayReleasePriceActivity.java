/*
 * Collects a positive whole-number price of up to six digits and hands it back to the caller. At
 * startup a second price field is shown or hidden according to the "strongInsurance" extra. A
 * watcher cuts input longer than six characters. Submit parses the trimmed text and finishes with
 * result code 1110 and the number under "releaseplayprice". The back icon finishes without setting
 * a result.
 */
package com.valvaza.tgp.guide.business.playouting.release;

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

public class PlayReleasePriceActivity extends BaseActivity {


    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;
    @BindView(R.id.et_release_play_price)
    EditText etReleasePlayPrice;
    @BindView(R.id.play_release_price)
    EditText playReleasePrice;
    @BindView(R.id.tv_release_play_price)
    TextView tvReleasePlayPrice;

    /**
     * Read from the intent at startup and used only to choose whether the second field is visible.
     */
    String strongInsurance = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_release_price);
        // Binding must come before initView and initDate, because both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initDate();

    }

    private void initDate() {
        strongInsurance = getIntent().getStringExtra("strongInsurance");
        // Only the exact value "2" shows playReleasePrice; INVISIBLE, unlike GONE, still keeps the
        // field's space in the layout.
        if(strongInsurance.equals("2")){
            playReleasePrice.setVisibility(View.VISIBLE);
        }else{
            playReleasePrice.setVisibility(View.INVISIBLE);
        }
    }


    private void initView() {
        // Only etReleasePlayPrice is watched; playReleasePrice has no length limit in this class.
        etReleasePlayPrice.addTextChangedListener(mTextWatcher);
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        public void afterTextChanged(Editable s) {
            int number = temp.length();//等同于 number = s.length()
            editStart = etReleasePlayPrice.getSelectionStart();
            editEnd = etReleasePlayPrice.getSelectionEnd();
            if (number > 6) {//这里需要根据情况输入具体值
                ToastUtils.showMsg(PlayReleasePriceActivity.this, "参考价格最高不超过六位");
                // Removes the character just before the cursor together with any selection: typing
                // a seventh digit at the end gives editStart 7 and deletes 6 to 7, which leaves
                // six digits.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
            } else if (temp != null && !temp.equals("") && number < 1) {
            }
        }
    };


    @OnClick({R.id.feedback_submit_tv, R.id.outting_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit_tv:
                SystemUtils.hideSoftKeyBoard(this, etReleasePlayPrice);
                Intent data = new Intent();
                String priceText = etReleasePlayPrice.getText().toString().trim();

                // The text is trimmed first, so input of only spaces counts as empty and shows the
                // "enter a price" prompt.
                if (!priceText.equals("") && priceText != null) {
                    // Parsing comes after the emptiness check, so an empty field never reaches
                    // Integer.valueOf.
                    int priceNum = Integer.valueOf(etReleasePlayPrice.getText().toString().trim());
                    // Zero is refused: "0" and "000" both parse to 0 and show the error toast.
                    if(priceNum > 0){
                        // The parsed value is written back as text, so leading zeros drop out:
                        // "007" comes back as "7".
                        data.putExtra("releaseplayprice", "" +  Integer.valueOf(priceText.trim()));
                        setResult(1110, data);//resultCode 为 1110
                        finish();
                    }else {
                        ToastUtils.showMsg(PlayReleasePriceActivity.this, "您输入的价格有误");
                    }
                } else {
                    ToastUtils.showMsg(PlayReleasePriceActivity.this, "请输入参考价格");
                }
                break;
            case R.id.outting_iv_back:
                finish();
                break;
        }
    }

    //清空缓存
    private void clearCache() throws Exception {
        // Deletes the app's cached data through DataCleanManager; any failure passes to the caller
        // as an exception.
        DataCleanManager.clearAllCache(getApplicationContext());
    }
}
