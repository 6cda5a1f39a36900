/*
 * Collects a cancellation reason from a spinner plus an optional free-text note and posts a cancel
 * request of type 4. onCreate reads the order id and a refuse flag from the intent, then initView
 * wires the back and submit buttons, and init fills the spinner. The submit click checks that a
 * reason or a note is present, disables the button and sends the form. The callback opens
 * OrderCancelSuccessActivity on success or shows the server message otherwise. onFinished
 * re-enables the button.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.sherlockshi.widget.SherlockSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class OrderCancelReasonActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;

    SherlockSpinner sp;
    /**
     * Spinner entries; starts with a blank placeholder at index 0 that is removed the first time
     * the spinner is opened.
     */
    List<String> list = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private String orderId;
    private EditText et_reson;
    int refuse;
    /**
     * Ensures the placeholder is removed only once; without it every open would drop a real
     * reason.
     */
    private boolean first = true;

    private String TAG = "CancelOrderActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order_reason);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        refuse = intent.getIntExtra("refuse", 0);

        initView();
        init();

    }



    private void initView() {

        iv_back = (ImageView) findViewById(R.id.cancel_reason_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_reson = (EditText) findViewById(R.id.cancel_et_other_reason);
        tv_submit = (TextView) findViewById(R.id.cancelorder_tv_submmit);
        tv_submit.setOnClickListener(this);
    }

    private void init() {
        // Blank first entry, so no reason appears pre-chosen before the user opens the spinner.
        list.add("");
        list.add("天气原因");
        list.add("个人原因");
        list.add("对方临时变更，无法接受");
        list.add("其他");
        adapter = new ArrayAdapter<String>(this, R.layout.item_creason, list);
        sp = (SherlockSpinner) findViewById(R.id.cancelorder_sp_reason);
        sp.setAdapter(adapter);
        sp.setOnClickListener(new SherlockSpinner.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removal happens before show(), so item positions seen by onItemClick already
                // exclude the blank. For example, position 0 is "天气原因".
                if (first) {//去除初始为空的选项
                    list.remove(0);
                    adapter.notifyDataSetChanged();
                }
                first = false;
                sp.show();
            }
        });
        sp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen text is copied into the spinner's text; that text is later read back
                // as the reason on submit.
                sp.setText(list.get(position));
            }
        });
    }

    private TextView tv_submit;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelorder_tv_submmit: {
                String reason = sp.getText().toString();
                String memo = et_reson.getText().toString().trim();
                // Either field alone is enough: a spinner reason with no note, or a note with no
                // spinner reason, both pass. The note is trimmed first, so spaces alone count as
                // empty.
                if (memo.isEmpty() && reason.isEmpty()) {
                    ToastUtils.showMsg(this, "请填写退单原因");
                    return;
                }
                // Disabled before sending so repeated taps cannot submit twice; onFinished turns
                // it back on.
                tv_submit.setEnabled(false);
                submitCancel(orderId, memo, reason);
                break;
            }
        }
    }


    /**
     * type ==4
     * 请求，提交取消
     */
    private void submitCancel(final String orderId, String memo, String reason) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", orderId);
        map.put("otherReason", memo);
        // The type is fixed at 4 here, unlike the account-dependent choice in OrderCancelActivity.
        map.put("type", 4);
        map.put("reason", reason);
        // Sent as form fields through NetUtils.Post1, not as a JSON body.
        NetUtils.Post1(this, Cans.CancelOrder, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String returnCode = json.getString("returnCode");
                    if (returnCode.equals(Constants.SUCCESS)) {
                        Intent intent = new Intent(OrderCancelReasonActivity.this, OrderCancelSuccessActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        finish();
                    } else {
                        // NetUtils.getMessage extracts the message shown on a non-success code; a
                        // reply that is not valid JSON is only printed and gives no feedback.
                        ToastUtils.showMsg(OrderCancelReasonActivity.this, NetUtils.getMessage(result));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(OrderCancelReasonActivity.this, "退单失败，请重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the button is enabled again in every
                // outcome, even when the activity has just been finished.
                tv_submit.setEnabled(true);

            }
        });
    }

}
