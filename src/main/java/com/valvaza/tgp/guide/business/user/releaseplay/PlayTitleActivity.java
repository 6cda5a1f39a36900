/*
 * Lets the user edit a title, capped at 19 characters with a live counter, and prefills it from
 * the "title" extra. It returns the trimmed text to the caller as result code 4 under
 * "PlayRealeaseTitle", but only when that text is non-empty and at least four characters long. The
 * back button finishes without a result. initView attaches the watcher before initDate sets the
 * prefill text, so the prefill also passes through the length cap and updates the counter.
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

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.SystemUtils;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.DataCleanManager;
import com.valvaza.tgp.guide.utils.ToastUtils;

public class PlayTitleActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;
    @BindView(R.id.play_release_editview)
    EditText playReleaseEditview;
    @BindView(R.id.play_title_num)
    TextView playTitleNum;
    /**
     * Holds the incoming "title" extra; it stays empty when the extra is absent.
     */
    String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paly_release_title);
        ButterKnife.bind(this);
        initView();
        initDate();
    }

    private void initDate() {
        // A missing extra becomes "" so that the equals check below cannot throw.
        title=getIntent().getStringExtra("title")==null?"":getIntent().getStringExtra("title");
        if(!title.equals("")){
            playReleaseEditview.setText(title);
        }
    }

    private void initView() {
        playReleaseEditview.addTextChangedListener(mTextWatcher);
        feedbackSubmitTv.setOnClickListener(this);
        outtingIvBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit_tv:
                SystemUtils.hidesoftkey(this,playReleaseEditview);
                Intent data=new Intent();
                String edittext=playReleaseEditview.getText().toString().trim();
                // getText().toString().trim() never yields null, so only the empty case can match
                // here.
                if(edittext==null||edittext.equals("")){
                        ToastUtils.showMsg(this,"玩法标题不能为空");
                    break;
                }
                // The length is counted after trimming, so "abc" or " ab " is rejected and "abcd"
                // is accepted.
                if (edittext.length()<=3) {
                    ToastUtils.showMsg(this,"标题字符个数不能小于四个");
                    break;
                }
                data.putExtra("PlayRealeaseTitle",playReleaseEditview.getText().toString().trim());
                // The caller tells this result apart by code 4 and reads the title from the
                // "PlayRealeaseTitle" extra.
                setResult(4,data);
                finish();
                break;
            case R.id.outting_iv_back:
                finish();
                break;
        }
    }

    private void clearCache() throws Exception {
        DataCleanManager.clearAllCache(getApplicationContext());
    }

    /**
     * onTextChanged stores the current text in temp, and afterTextChanged reads it to cut any
     * overflow back to 19 characters.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            temp = charSequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            int num = temp.length();
            editStart = playReleaseEditview.getSelectionStart();
            editEnd = playReleaseEditview.getSelectionEnd();
            if (num > 19) {
                // The overflow is removed just before the cursor. For example, with 19 characters
                // and the cursor at the end, pasting 3 gives num 22 and cursor 22, so
                // tempselection is 19 and delete(19, 22) drops the pasted tail.
                int tempselection = editStart - (num - 19);
                editable.delete(tempselection, editEnd);
                // setText runs this watcher again on 19 characters, which is within the cap, and
                // it resets the cursor, so setSelection restores the cursor afterwards.
                playReleaseEditview.setText(editable);
                playReleaseEditview.setSelection(tempselection);
            }
            // The counter shows the length after any trimming, because the nested pass from
            // setText reassigns temp.
            playTitleNum.setText("" + temp.length());
        }
    };
}
