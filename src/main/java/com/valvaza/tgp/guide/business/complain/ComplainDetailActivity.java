/*
 * Collects and posts a complaint against one order. onCreate reads the order name and id from the
 * launching Intent and shows them. It then fills the reason spinner from a fixed in-code list.
 * Pressing submit runs submitComplain, which reads the free-text reason, complainant name and
 * phone from the EditTexts. It adds the guide id from SPUtils and posts the map through
 * NetUtils.Post1 to Cans.Complaint. A failed request shows a "提交失败" toast.
 */
package com.valvaza.tgp.guide.business.complain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.SPUtils;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投诉理由是spinner  人为固定多个
 */
public class ComplainDetailActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iv_back;
    private TextView tv_touser;
    private TextView tv_orderID;
    /**
     * getStringExtra returns null when the launching Intent lacks the extra, so orderName and
     * orderID may be null. In that case they are shown and sent as null.
     */
    private String orderName;
    private String orderID;
    private EditText et_reason;
    private EditText et_fromName;
    /**
     * Backs the spinner's ArrayAdapter and is filled only in initSpinner. A second call would
     * append the four entries again.
     */
    private List<String> reasonList = new ArrayList<>();
    private EditText et_tel;
    private Button btn_submit;
    /**
     * These three fields are overwritten from the EditTexts on each submit press.
     */
    private String fromName;
    private String reason;
    private String tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_detail);
        initView();
        // initSpinner looks up the spinner by id, so like initView it needs the content view set
        // above.
        initSpinner();
    }

    private void initView() {
        Intent intent = getIntent();
        orderName = intent.getStringExtra("orderName");
        orderID = intent.getStringExtra("orderID");
        iv_back = (ImageView) findViewById(R.id.complaintourist_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_reason = (EditText) findViewById(R.id.complain_et_input);
        et_fromName = (EditText) findViewById(R.id.complain_et_fromName);
        et_tel = (EditText) findViewById(R.id.complain_et_tel);
        tv_touser = (TextView) findViewById(R.id.complain_tv_touser);
        tv_orderID = (TextView) findViewById(R.id.complain_tv_orderID);
        tv_touser.setText(orderName);
        tv_orderID.setText(orderID);
        btn_submit = (Button) findViewById(R.id.complaintourist_btn_submit);
        btn_submit.setOnClickListener(this);

    }

    /**
     * 给spinner添加适配器
     */
    private void initSpinner() {
        reasonList.add("临时有事不想去了");
        reasonList.add("香蕉");
        reasonList.add("橘子");
        reasonList.add("香蕉");
        // The adapter shows the entries in list order, including the repeated one, because
        // ArrayAdapter shows each item as given.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, reasonList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner sp = (Spinner) findViewById(R.id.complain_sp_type);
        sp.setAdapter(adapter);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayAdapter<String> adapter = (ArrayAdapter<String>) parent.getAdapter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is routed to this listener.
        switch (v.getId()) {
            case R.id.complaintourist_btn_submit:
                submitComplain();
                break;
        }

    }

    private void submitComplain() {
        // getText().toString() yields an empty string, not null, for an empty field, so blank
        // inputs are sent as empty values.
        reason = et_reason.getText().toString();
        fromName = et_fromName.getText().toString();
        tel = et_tel.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderID);
        map.put("toUser", orderName);
        map.put("description", reason);
        map.put("type", 1);//暂时传固定
        map.put("fromName", fromName);
        map.put("guideId", SPUtils.get("guideId", ""));
        map.put("fromMobile", tel);
        // The form takes no pictures, so no picture signs go with the complaint.
        map.put("fsignListStr", "");
        // The outcome arrives through the CommonCallback methods below. Only onError reacts, with
        // a short toast shown from this activity.
        NetUtils.Post1(this, Cans.Complaint, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ComplainDetailActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

}
