/*
 * Edits a meeting place of up to 50 characters and hands it back to the caller. The user types
 * into one EditText while a watcher trims any excess and shows the current length. Submit checks
 * that the trimmed text is not empty, then finishes with result code 1110 and the text under
 * "meetingplace". The back icon finishes without setting a result.
 */
package com.valvaza.tgp.guide.business.playouting.release;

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

public class PlayReleaseMeetingPlaceActivity extends BaseActivity {

    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;
    @BindView(R.id.play_release_meetingplace_content)
    EditText playReleaseMeetingplaceContent;
    /**
     * Holds the "address" extra, or an empty string when the extra is absent; only startup reads
     * it.
     */
    String title = "";

    @BindView(R.id.play_title_num)
    TextView playTitleNum;
    @BindView(R.id.tv_title_num_123)
    TextView tvTitleNum123;
    @BindView(R.id.report_word_count)
    RelativeLayout reportWordCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_release_meetingplace);
        // Binding must follow setContentView, because lookups search the window's decor view and
        // each bound id is required.
        ButterKnife.bind(this);
        // The watcher goes on before initDate prefills the field, so prefilled text is counted and
        // trimmed the same way as typed text.
        initView();
        initDate();
    }

    private void initDate() {
        String address = getIntent().getStringExtra("address");
        title = address != null ? address : "";
        if (!title.equals("")) {
            playReleaseMeetingplaceContent.setText(title);
        }
    }


    private void initView() {
        playReleaseMeetingplaceContent.addTextChangedListener(mTextWatcher);

    }

    /**
     * temp is captured in onTextChanged and read in afterTextChanged, so the two callbacks must
     * run in that order for each change.
     */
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
            editStart = playReleaseMeetingplaceContent.getSelectionStart();
            editEnd = playReleaseMeetingplaceContent.getSelectionEnd();
            if (number > 50) {//这里需要根据情况输入具体值
                // Removes the characters over the limit just before the cursor. Typing a 51st character at the end
                // deletes the range 50 to 51 and leaves 50.
                int excess = number - 50;
                // Clamping at zero covers text inserted near the start: 53 characters with the
                // cursor at 3 give excess 3 and delete 0 to 3, not a negative range.
                int delStart = Math.max(0, editStart - excess);
                s.delete(delStart, delStart + excess);
                int tempSelection = delStart;
                // The delete and this setText both re-enter the watcher; at 50 characters the
                // re-entry takes the else branch and updates the counter, which this branch does
                // not do itself. setText also moves the cursor, so setSelection puts it back at
                // delStart.
                playReleaseMeetingplaceContent.setText(s);
                playReleaseMeetingplaceContent.setSelection(tempSelection);
                ToastUtils.showMsg(PlayReleaseMeetingPlaceActivity.this, "不可以超过50字哦~");

            } else {
                playTitleNum.setText(temp.length() + "");
            }
        }
    };

    /**
     * The content field is listed here, but the switch has no case for its id, so a tap on it does
     * nothing in this method.
     */
    @OnClick({R.id.feedback_submit_tv, R.id.outting_iv_back, R.id.play_release_meetingplace_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit_tv:

                SystemUtils.hideSoftKeyBoard(this, playReleaseMeetingplaceContent);
                Intent data = new Intent();
                String s = playReleaseMeetingplaceContent.getText().toString().trim();
                // The check runs on trimmed text, so input of only spaces counts as empty and
                // shows the prompt instead of returning.
                if (!s.equals("") && s != null) {
                    data.putExtra("meetingplace", s);
                    setResult(1110, data);//resultCode 为 1110
                    finish();
                } else {
                    ToastUtils.showMsg(this, "请输入见面地点");
                }
                break;
            case R.id.outting_iv_back:
                finish();
                break;
        }
    }
}
