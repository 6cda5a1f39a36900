/*
 * Lets the user edit a travel note's title and send it to the server. onCreate reads the outline
 * id and the current title from the Intent, fills the input and places the cursor. A TextWatcher
 * keeps a "length/19" counter in step with the text. Submit posts the trimmed title with the
 * outline id; on a success code it broadcasts a note-release EventBus event so listeners can
 * reload, then closes. Back closes without sending anything.
 */
package com.valvaza.tgp.guide.business.travelnotes.release;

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
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * desc:修改游记标题
 */

public class NotesEditTitleActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "NotesEditTitleActivity";

    private ImageView edit_Cover_Back;
    private TextView edit_Cover_Submit;
    private EditText edit_Cover_Et;
    private TextView edit_Cover_Num;

    private Context mContext;
    private String outlineId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_edit_title);
        mContext = this;
        // outlineId is kept for the submit request; the title extra seeds the input just below.
        outlineId = getIntent().getStringExtra("outlineId");
        initView();
        edit_Cover_Et.setText(getIntent().getStringExtra("title"));
        // The cursor goes to the end of the text but no further than 19, the counter's limit: a
        // 12-character title puts it at 12, a 25-character one at 19.
        if (getIntent().getStringExtra("title").length() >= 19) {
            edit_Cover_Et.setSelection(19);
        } else {
            edit_Cover_Et.setSelection(getIntent().getStringExtra("title").length());
        }

    }

    private void initView() {
        edit_Cover_Back = (ImageView) findViewById(R.id.edit_cover_back);
        edit_Cover_Submit = (TextView) findViewById(R.id.edit_cover_submit_tv);
        edit_Cover_Et = (EditText) findViewById(R.id.edit_cover_et);
        edit_Cover_Num = (TextView) findViewById(R.id.edit_cover_num);

        edit_Cover_Back.setOnClickListener(this);
        edit_Cover_Submit.setOnClickListener(this);
        edit_Cover_Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int before) {
                // The count is read from the EditText itself rather than from the callback
                // arguments, so it reflects the whole current text.
                int number = edit_Cover_Et.getText().length();
                if (number == 19) {
                    // isSetTitle starts true and is cleared only here, so the first time the
                    // length reaches 19 no toast is shown; filling in a 19-character title in
                    // onCreate is that case.
                    if (isSetTitle) {//内容跳转后，填充时，不提示
                        isSetTitle = false;
                    } else {
                        ToastUtils.showMsg(NotesEditTitleActivity.this, "最多输入19个字符！");
                    }
                    // At exactly 19 the counter reads 19/19; any other length is shown as it is,
                    // e.g. 7 gives 7/19.
                    edit_Cover_Num.setText(19 + "/" + 19);
                } else {
                    edit_Cover_Num.setText(number + "/" + 19);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Suppresses the limit warning once; read and cleared by the TextWatcher in initView.
     */
    private boolean isSetTitle = true;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_cover_back:
                finish();
                break;
            case R.id.edit_cover_submit_tv:
                // Whitespace is trimmed before both the empty check and the request, so a title of
                // only spaces is rejected and "  Trip  " is sent as "Trip".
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
                                    String returnCode = jsonObject.getString("returnCode");
                                    // On success the event, with an empty payload, tells listeners
                                    // the note changed before this screen finishes; any other code
                                    // shows the server's message and keeps the screen open.
                                    if (returnCode.equals(Constants.SUCCESS)) {
                                        EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_NOTE_RELEASE, ""));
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
                            ToastUtils.showMsg(mContext, "网络异常，请稍后重试！");
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                } else {
                    ToastUtils.showMsg(mContext, "标题不能为空！");
                }
                break;
        }
    }
}
