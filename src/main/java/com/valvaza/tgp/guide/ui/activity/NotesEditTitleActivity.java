/*
 * Edits a note's title: the field is prefilled from the title extra, a watcher shows the current
 * length against a limit of 19, and submit posts the trimmed text with the outlineId extra. The
 * screen closes only when the server reports success, and NotesEditActivity then reloads the title
 * in its onResume.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class NotesEditTitleActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private ImageView edit_Cover_Back;
    private ImageView edit_Cover_Submit;
    private EditText edit_Cover_Et;
    private TextView edit_Cover_Num;
    private String outlineId;
    private String TAG = "NotesEditTitleActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_edit_title);
        mContext = this;
        // Both extras come from the launching intent; the title extra must be non-null because its
        // length is read below.
        outlineId = getIntent().getStringExtra("outlineId");
        initView();
        edit_Cover_Et.setText(getIntent().getStringExtra("title"));
        // Places the cursor at the end of the text, capped at position 19; a 7-character title,
        // for example, gets the cursor at 7.
        if(getIntent().getStringExtra("title").length()>=19){
            edit_Cover_Et.setSelection(19);
        }else{
            edit_Cover_Et.setSelection(getIntent().getStringExtra("title").length());
        }
    }

    private void initView() {
        edit_Cover_Back = (ImageView) findViewById(R.id.edit_cover_back);
        edit_Cover_Submit = (ImageView) findViewById(R.id.edit_cover_submit);
        edit_Cover_Et = (EditText) findViewById(R.id.edit_cover_et);
        edit_Cover_Num = (TextView) findViewById(R.id.edit_cover_num);
        edit_Cover_Back.setOnClickListener(this);
        edit_Cover_Submit.setOnClickListener(this);

        //文本字数监听
        edit_Cover_Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //监听输入的内容，将长度在输入框回显
                int length = edit_Cover_Et.getText().length();
                if (length == 19) {
                    ToastUtils.showMsg(NotesEditTitleActivity.this, "最多输入19个字符！");
                    edit_Cover_Num.setText("19/19");
                }else {
                    edit_Cover_Num.setText(length + "/19");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_cover_back:
                finish();
                break;
            case R.id.edit_cover_submit:
                // Text that is empty after trimming is rejected with a toast and nothing is
                // posted; otherwise the trimmed text is what gets sent.
                if (!TextUtils.isEmpty(edit_Cover_Et.getText().toString().trim())) {
                    Map<String, String> mPostMap = new HashMap<>();
                    mPostMap.put("outlineId", outlineId);
                    mPostMap.put("title", edit_Cover_Et.getText().toString().trim());
                    NetUtils.Post(Cans.NotesEditTitle, mPostMap, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.e(TAG, "onSuccess: " + result);
                            if (result != null) {
                                try {
                                    JSONObject js = new JSONObject(result);
                                    if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                                       // Closing returns to the caller, whose onResume fetches the
                                       // detail again and shows the new title.
                                       finish();
                                    } else {
                                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // The screen stays open on a network error, so the user can submit
                            // again.
                            ToastUtils.showMsg(mContext, "保存失败，请检查网络！");
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                } else {
                    ToastUtils.showMsg(mContext, "标题不能为空！");
                }
        }
    }
}
