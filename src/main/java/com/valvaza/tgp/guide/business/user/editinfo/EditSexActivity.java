/*
 * Lets the user pick one of two sex labels and saves the choice to the user-info endpoint. The
 * caller passes a 1-based sex code, and onCreate turns it into a 0-based list position and marks
 * that row in EditSexAdapter. Tapping a row only moves the check mark and selectPosition. The save
 * button turns the position back into a code and calls submitSex, which on a success code posts
 * the code on the default EventBus and finishes. ButterKnife.bind wires the views and the two
 * header clicks through EditSexActivity_ViewBinding.
 */
package com.valvaza.tgp.guide.business.user.editinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class EditSexActivity extends BaseActivity {


    @BindView(R.id.headview_back_iv)
    ImageView      headviewBackIv;
    @BindView(R.id.headview_title_tv)
    TextView       headviewTitleTv;
    @BindView(R.id.headview_title_right_tv)
    TextView       headviewTitleRightTv;
    @BindView(R.id.editsex_lv)
    ListView       editsexLv;
    /**
     * The list order fixes the codes: index 0 is sent as 1 and index 1 as 2.
     */
    private        String[] sex         = {"男", "女"};
    /**
     * 0-based row that is currently checked; it equals the sex code minus one.
     */
    private        int      selectPosition = 0;
    private        EditSexAdapter editSexAdapter;
    private        int      type;

    public static void openActivity(Activity context, int selectSex) {
        Intent intent = new Intent();
        intent.setClass(context, EditSexActivity.class);
        intent.putExtra("sex", selectSex);
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_SEX);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sex);
        ButterKnife.bind(this);
        // Example: a code of 2 gives position 1, the second row. A missing extra defaults to 1 and
        // gives position 0.
        selectPosition = getIntent().getIntExtra("sex", 1) - 1;
        editSexAdapter = new EditSexAdapter(this, Arrays.asList(sex));
        // Set before the adapter reaches the list, so the first draw already shows the incoming
        // choice.
        editSexAdapter.setCheckItem(selectPosition);
        initView();
    }


    private void initView() {
        headviewTitleTv.setText("性别");
        headviewTitleRightTv.setText("保存");

        editsexLv = (ListView) findViewById(R.id.editsex_lv);

        editsexLv.setAdapter(editSexAdapter);

        editsexLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editSexAdapter.setCheckItem(position);
                // Kept in step with the adapter so that saving sends the row shown as checked.
                selectPosition = position;

            }
        });
    }

    @OnClick({R.id.headview_back_iv, R.id.headview_title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headview_back_iv:
                finish();
                break;
            case R.id.headview_title_right_tv:
                // Turns the position back into the 1-based code; for example, position 0 sends 1.
                submitSex(selectPosition + 1);
                break;

        }
    }

    private void submitSex(final int sexCode) {

        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        // The code is sent as a string such as "1", while the event below carries it as an
        // Integer.
        map.put("sex",""+sexCode);

        NetUtils.Post1(EditSexActivity.this, Cans.ModifiUserInfo + "sex", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    JSONObject jsonObject = null;

                    try {
                        jsonObject = new JSONObject(result);
                        if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(EditSexActivity.this, "修改成功");
                            // Subscribers receive the numeric code, not the label text.
                            EventBus.getDefault().post(new EventBusTypeObject<Integer>(Constants.EVENTBUS_USERINFO_SEX, sexCode));
                            EditSexActivity.this.finish();
                        } else {
                            String errMsg = jsonObject.getString("message");
                            ToastUtils.showMsg(EditSexActivity.this, errMsg);
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged and no message appears, but onFinished
                        // still hides the loading bar.
                        e.printStackTrace();
                    }


                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(EditSexActivity.this, "修改失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                hideLoadindBar();
            }
        });

    }

}
