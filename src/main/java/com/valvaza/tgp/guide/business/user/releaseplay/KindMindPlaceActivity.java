/*
 * Edits a reminder text with a live character count, prefilled from the "reminder" extra. A
 * TextWatcher cuts any text beyond 200 characters right after each change. Submit returns the
 * trimmed text under "kindmind" with result code 1110, and Back closes without setting a result.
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
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.ToastUtils;

public class KindMindPlaceActivity extends BaseActivity {

    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;
    @BindView(R.id.rt_play_release_kindmind)
    EditText rtPlayReleaseKindmind;
    @BindView(R.id.play_title_num)
    TextView playTitleNum;
    String reminder = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_release_kindmind);
        ButterKnife.bind(this);
        // initView must run before initDate so the prefilled text passes through the watcher,
        // which sets the counter and cuts an over-long prefill to 200.
        initView();
        initDate();
    }

    private void initDate() {
        reminder = "" + getIntent().getStringExtra("reminder");
        if (!reminder.equals("")) {
            rtPlayReleaseKindmind.setText(reminder);
        }

    }

    private void initView() {
        rtPlayReleaseKindmind.addTextChangedListener(mTextWatcher);

    }

    /**
     * 字数监听
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//变化后的文本
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // temp is the same text the watcher receives as s, captured in onTextChanged.
            int num = temp.length();//当前字数
            editStart = rtPlayReleaseKindmind.getSelectionStart();
            editEnd = rtPlayReleaseKindmind.getSelectionEnd();
            // Over 200 characters, this deletes the characters over it before the cursor, together with any
            // selected range. For example, typing a 201st character removes that character.
            // setText then runs this watcher again on the shortened text.
            if (num > 200) {
                // With 198 characters and the cursor at 100, pasting 5 gives 203 with the cursor
                // at 105; tempSelection is 102, so the last 3 pasted characters are removed and
                // 200 remain.
                int tempSelection = editStart - (num - 200);
                s.delete(tempSelection, editEnd);
                rtPlayReleaseKindmind.setText(s);
                rtPlayReleaseKindmind.setSelection(tempSelection);
                ToastUtils.showMsg(KindMindPlaceActivity.this, "不可以超过200字哦~");
            } else {
                // The counter is set only within the limit; after trimming, the re-run caused by
                // setText updates it.
                playTitleNum.setText("" + temp.length());
            }
        }
    };


    @OnClick({R.id.outting_iv_back, R.id.feedback_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.outting_iv_back:
                finish();
                break;
            case R.id.feedback_submit_tv:
                Intent data = new Intent();
                // Whitespace at both ends is dropped, and empty text is still returned as a
                // submit.
                String content = "" + rtPlayReleaseKindmind.getText().toString().trim();
                data.putExtra("kindmind", content);
                // Result code 1110 marks a submit; the Back branch finishes without setting any
                // result.
                setResult(1110, data);
                finish();
                break;
        }
    }
}
