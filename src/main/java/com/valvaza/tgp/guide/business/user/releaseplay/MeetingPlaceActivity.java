/*
 * Edits a meeting place with a live character count, prefilled from the "address" extra. A
 * TextWatcher cuts any text beyond 50 characters after each change. Submit hides the keyboard,
 * then either returns the trimmed text under "meetingplace" with result code 1110, or, when that
 * text is empty, shows a toast and stays open. Back closes without setting a result.
 */
package com.valvaza.tgp.guide.business.user.releaseplay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.SystemUtils;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.ToastUtils;

public class MeetingPlaceActivity extends BaseActivity {

    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;
    @BindView(R.id.play_release_meetingplace_content)
    EditText playReleaseMeetingplaceContent;
    @BindView(R.id.play_title_num)
    TextView playTitleNum;
    @BindView(R.id.tv_title_num_123)
    TextView tvTitleNum123;
    @BindView(R.id.report_word_count)
    RelativeLayout reportWordCount;
    String title = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_release_meetingplace);
        ButterKnife.bind(this);
        initView();
        // initView comes first so the prefilled address runs through the watcher, which sets the
        // counter and cuts an address longer than 50.
        initDate();
    }

    private void initDate() {
        Intent intent = getIntent();
        title = "" + intent.getStringExtra("address");
        if (!title.equals("")) {
            playReleaseMeetingplaceContent.setText(title);
        }


    }

    private void initView() {
        playReleaseMeetingplaceContent.addTextChangedListener(mTextWatcher);
    }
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
            // temp was captured in onTextChanged and is the same text as s.
            int num = temp.length();//当前字数
            editStart = playReleaseMeetingplaceContent.getSelectionStart();
            editEnd = playReleaseMeetingplaceContent.getSelectionEnd();
            // Over 50 characters, this removes the characters over it before the cursor, together with any
            // selected range. Typing a 51st character at the end removes that character. setText
            // re-runs the watcher on the result.
            if (num > 50) {
                // E.g. with 48 characters and the cursor at the end, pasting 5 gives 53 with the
                // cursor at 53; tempSelection is 50, the 3 trailing characters go, and exactly 50
                // remain.
                int tempSelection = editStart - (num - 50);
                s.delete(tempSelection, editEnd);
                playReleaseMeetingplaceContent.setText(s);
                playReleaseMeetingplaceContent.setSelection(tempSelection);
                ToastUtils.showMsg(MeetingPlaceActivity.this, "不可以超过50字哦~");
            } else {
                // The trimming branch leaves the counter to the watcher's re-run caused by
                // setText.
                playTitleNum.setText("" + temp.length());
            }
        }
    };


    @OnClick({R.id.outting_iv_back, R.id.feedback_submit_tv, R.id.play_release_meetingplace_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.outting_iv_back:
                finish();
                break;
            case R.id.feedback_submit_tv:
                // The keyboard is closed on every submit, whether or not the text is accepted.
                SystemUtils.hidesoftkey(this,playReleaseMeetingplaceContent);
                Intent data = new Intent();
                String content = playReleaseMeetingplaceContent.getText().toString().trim();
                // Text of spaces alone trims to "" and is rejected, e.g. "   " shows the prompt;
                // any other text is returned.
                if(content.equals("")||content==null){
                    ToastUtils.showMsg(this,"请输入见面地点");
                }else {
                    data.putExtra("meetingplace", content);
                    setResult(1110, data);
                    finish();
                }
                break;
            // Clicks on the input field are routed here but lead to no action.
            case R.id.play_release_meetingplace_content:
                break;
        }
    }
}
