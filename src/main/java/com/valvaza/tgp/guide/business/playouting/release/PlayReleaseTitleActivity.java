/*
 * Edits a play title of four to nineteen characters and hands it back to the caller. initView
 * makes the activity the click handler for back and submit and adds the length watcher. initDate
 * then prefills the field from the "title" extra. Submit hides the keyboard and finishes with
 * result code 4 and the trimmed title under "PlayRealeaseTitle". Empty text, or text shorter than
 * four characters, shows a toast and keeps the screen open.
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

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.SystemUtils;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.DataCleanManager;
import com.valvaza.tgp.guide.utils.ToastUtils;

public class PlayReleaseTitleActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;
    @BindView(R.id.play_release_editview)
    EditText playReleaseEditview;
    @BindView(R.id.play_title_num)
    TextView playTitleNum;
    /**
     * Holds the text read from the intent at startup; nothing reads it after initDate.
     */
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paly_release_title);
        // Binding must come before initView, which puts the listeners on the bound fields.
        ButterKnife.bind(this);
        // The watcher goes on before the prefill, so the prefilled title is counted and trimmed
        // like typed text.
        initView();
        initDate();

    }

    private void initDate() {
        title = getIntent().getStringExtra("title") + "";
        if(!title.equals("")){
            playReleaseEditview.setText(title);
        }
    }

    private void initView() {
        playReleaseEditview.addTextChangedListener(mTextWatcher);
        // Clicks are wired here rather than through the binding, so these are plain listeners with
        // no debouncing.
        feedbackSubmitTv.setOnClickListener(this);
        outtingIvBack.setOnClickListener(this);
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
            editStart = playReleaseEditview.getSelectionStart();
            editEnd = playReleaseEditview.getSelectionEnd();
            // A twentieth character triggers the trim. The characters over the limit before the
            // cursor are removed, leaving 19.
            if (number > 19) {//这里需要根据情况输入具体值
                int tempSelection = editStart - (number - 19);
                // Deletes from the new position up to the selection end, so any selected text is
                // removed along with the excess.
                s.delete(tempSelection, editEnd);
                // setText moves the cursor, so setSelection puts it back at tempSelection. The
                // delete and setText re-enter the watcher with 19 characters, and that run skips
                // the trim.
                playReleaseEditview.setText(s);
                playReleaseEditview.setSelection(tempSelection);
            }
            // This runs on every change, trimmed or not, so after a trim the counter shows the
            // shorter length.
            playTitleNum.setText(temp.length() + "");
        }
    };

    //清空缓存
    private void clearCache() throws Exception {
        // Deletes the app's cached data through DataCleanManager; any failure passes to the caller
        // as an exception.
        DataCleanManager.clearAllCache(getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_submit_tv:
                SystemUtils.hideSoftKeyBoard(this, playReleaseEditview);
                Intent data = new Intent();
                String s = playReleaseEditview.getText().toString().trim();
                if (s != null && !s.equals("")) {
                    // Length is checked after trimming, so "ab  " counts as two characters and is
                    // refused.
                    if(s.length() < 4){
                        ToastUtils.showMsg(this, "标题字符个数不能小于四个");
                    }else {
                        data.putExtra("PlayRealeaseTitle", playReleaseEditview.getText().toString().trim());
                        setResult(4, data);//resultCode 为 4
                        finish();
                    }
                } else {
                    ToastUtils.showMsg(this, "玩法标题不能为空");
                }
                break;
            case R.id.outting_iv_back:
                finish();
                break;
        }
    }


}
