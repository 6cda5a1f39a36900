/*
 * Edits the title of a travel-note outline. onCreate reads the outline id and current title from
 * the launching Intent, fills the text field and places the cursor, and a TextWatcher keeps an
 * "n/19" counter under the field. Submitting posts the trimmed title with the outline id to the
 * server. The screen closes only when the reply's returnCode matches Constants.SUCCESS; otherwise
 * the server message, or a network error, is shown as a toast.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class NotesEditTitleActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = NotesEditTitleActivity.class.getSimpleName();
    private ImageView edit_Cover_Back;
    private ImageView edit_Cover_Submit;
    private EditText edit_Cover_Et;
    private TextView edit_Cover_Num;
    private Context mContext;
    /**
     * Id of the outline being edited, sent back with the new title.
     */
    private String outlineId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_edit_title);
        mContext = this;
        outlineId = getIntent().getStringExtra("outlineId");
        initView();
        edit_Cover_Et.setText(getIntent().getStringExtra("title"));
        // The cursor goes to the end of the title but no further than 19: a 25-character title
        // puts it at 19, a 7-character one at 7.
        if (getIntent().getStringExtra("title").length() >= 19) edit_Cover_Et.setSelection(19);
        else edit_Cover_Et.setSelection(getIntent().getStringExtra("title").length());
    }

    private void initView() {
        edit_Cover_Back = (ImageView) findViewById(R.id.edit_cover_back);
        edit_Cover_Submit = (ImageView) findViewById(R.id.edit_cover_submit);
        edit_Cover_Et = (EditText) findViewById(R.id.edit_cover_et);
        edit_Cover_Num = (TextView) findViewById(R.id.edit_cover_num);

        edit_Cover_Back.setOnClickListener(this);
        edit_Cover_Submit.setOnClickListener(this);

        edit_Cover_Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's whole length rather than the changed range, so the counter
                // reflects the full text; for example 7 characters show "7/19".
                int length = edit_Cover_Et.getText().length();
                // Reaching exactly 19 characters also shows a toast naming 19 as the limit.
                if (length == 19) {
                    ToastUtils.showMsg(NotesEditTitleActivity.this, "最多输入19个字符！");
                    edit_Cover_Num.setText("19/19");
                } else edit_Cover_Num.setText(length + "/19");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_cover_back:
                finish();
                break;
            case R.id.edit_cover_submit:
                // Titles made only of whitespace count as empty and are refused with a toast; the
                // title sent is the trimmed text.
                if (!TextUtils.isEmpty(edit_Cover_Et.getText().toString().trim())) {
                    Map<String, String> mPostMap = new HashMap<>();
                    mPostMap.put("outlineId", outlineId);
                    mPostMap.put("title", edit_Cover_Et.getText().toString().trim());

                    NetUtils.Post(this, Cans.NotesEditTitle, mPostMap, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (result != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // Any returnCode other than Constants.SUCCESS keeps the screen
                                    // open and shows the server's message.
                                    if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                                        finish();
                                    } else {
                                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                                    }
                                } catch (JSONException e) {
                                    // A reply that isn't valid JSON or lacks returnCode is only
                                    // logged, and the screen stays open without a message.
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // A network failure keeps the screen open so the user can submit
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

                } else
                    ToastUtils.showMsg(mContext, "标题不能为空！");
                break;
        }
    }
}
