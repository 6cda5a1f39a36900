/*
 * Edits the listing's tips text. onCreate binds views, attaches a 200-character limiter with a
 * live counter, and then fills the box from the reminder extra. Submit returns the trimmed text
 * under kindmind with result code 1110. Back closes the screen without setting a result.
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
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.ToastUtils;

/*
 * 功能：发布玩乐-小贴士
 */
public class PlayReleaseHintActivity extends BaseActivity {
    @BindView(R.id.rt_play_release_kindmind)
    EditText rtPlayReleaseKindmind;
    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;
    @BindView(R.id.play_title_num)
    TextView playTitleNum;
    /**
     * Holds the incoming text; a missing extra becomes an empty string.
     */
    String reminder = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_release_kindmind);
        ButterKnife.bind(this);
        // The watcher is attached before initDate sets the text, so the counter already shows the
        // incoming text's length.
        initView();
        initDate();
    }

    private void initDate() {
        String extra = getIntent().getStringExtra("reminder");
        reminder = extra == null ? "" : extra;
        if (!reminder.equals("")) {
            rtPlayReleaseKindmind.setText(reminder);
        }

    }

    private void initView() {
        rtPlayReleaseKindmind.addTextChangedListener(mTextWatcher);

    }

    @OnClick({R.id.feedback_submit_tv, R.id.outting_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit_tv:
                //提交
                Intent data = new Intent();
                // Submitting an empty box is allowed and returns an empty string.
                String content = "" + rtPlayReleaseKindmind.getText().toString().trim();
                data.putExtra("kindmind", content);
                setResult(1110, data);
                finish();
                break;
            case R.id.outting_iv_back:
                //返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the limiter in the price screen, this one shows a toast when it trims and keeps
     * playTitleNum updated.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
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
            editStart = rtPlayReleaseKindmind.getSelectionStart();
            editEnd = rtPlayReleaseKindmind.getSelectionEnd();
            // Over 200, the characters over it before the cursor are removed and a toast is shown.
            // The counter is only updated on the in-limit path.
            if (length > 200) {
                // For example, 203 characters with the cursor at 100 give 97, so characters 97 to
                // 100 are removed. The setText below fires this watcher again at length 200, and
                // its else branch then shows 200.
                int tempSelection = editStart - (length - 200);
                s.delete(tempSelection, editEnd);
                rtPlayReleaseKindmind.setText(s);
                rtPlayReleaseKindmind.setSelection(tempSelection);
                ToastUtils.showMsg(PlayReleaseHintActivity.this, "不可以超过200字哦~");
            } else {
                playTitleNum.setText(temp.length() + "");
            }
        }
    };
}
