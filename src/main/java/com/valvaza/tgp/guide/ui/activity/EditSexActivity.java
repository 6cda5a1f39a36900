/*
 * Lets the user pick one of two sex options and returns the choice to the caller as a 1-based code
 * in the result extra "sex". The incoming string extra "sex" decides the flow. Without it, submit
 * returns the selection directly. With it, the code is first posted to the server, and the
 * activity closes only after a success reply. position1 holds the checked row and is shared by
 * list clicks, the back button, submit and the network callback.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.SexAdapter;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EditSexActivity extends BaseActivity {

    /**
     * Row labels; a row's index plus one is the code sent and returned, so index 0 gives 1 and
     * index 1 gives 2.
     */
    private String[] sex={"男","女"};
    private ImageView iv_back;
    private TextView tv_submit;
    private SexAdapter sexAdapter;
    private ListView lv;
    private Intent intent;
    /**
     * 0-based checked row; it defaults to the first row when no code arrives.
     */
    private int position1=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sex);
        sexAdapter = new SexAdapter(EditSexActivity.this, Arrays.asList(sex));
        initView();
        intent = getIntent();
        if (intent.getStringExtra("sex")!=null){
            // Turns the 1-based string code into a row, e.g. "2" becomes 1; a non-numeric string
            // makes parseInt throw NumberFormatException.
            position1=Integer.parseInt(intent.getStringExtra("sex"))-1;
            sexAdapter.setCheckItem(position1);
        }
        Log.e("11", "onCreate: "+intent.getStringExtra("sex") );
    }
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.editsex_iv_back);
        //修改性別返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back also returns the current selection with RESULT_OK rather than cancelling.
                closeActivity(position1+1);
                finish();
            }
        });
        lv = (ListView) findViewById(R.id.editsex_lv);
        lv.setAdapter(sexAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sexAdapter.setCheckItem(position);
                // Remembers the last tapped row. If nothing is tapped it keeps the incoming row,
                // or 0 when there is none, so submit then sends that code.
                position1=position;

            }
        });
        tv_submit = (TextView) findViewById(R.id.sex_tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an incoming code the selection goes straight back with no request;
                // otherwise it is posted first.
                if (intent.getStringExtra("sex")==null){
                    closeActivity(position1+1);
                } else
                submit(position1+1);
            }
        });
    }
    //关闭页面，返回所选性别
    private void closeActivity(int position ) {
        Intent intent = new Intent();
        // The result carries the code as an int extra, while the incoming extra is read as a
        // String.
        intent.putExtra("sex",position);
        setResult(RESULT_OK, intent);
        finish();
    }
    //提交
    private void submit(int s) {
        // "sex" is appended to the ModifiUserInfo base URL and is also the body field name.
        RequestParams params = new RequestParams(Cans.ModifiUserInfo+"sex");
        params.setAsJsonContent(true);
        params.addHeader("Content-Type","application/html");
        params.addBodyParameter("sex",""+s);


        x.http().post(params, new Callback.CommonCallback<String>() {
           @Override
            public void onSuccess(String result) {
                // A null body skips parsing and leaves the screen open.
                if(result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String re = jsonObject.getString("returnCode");
                        if (re.equals(Constants.SUCCESS)) {
                            // Reads position1 at reply time rather than the posted value s, so a
                            // row tapped while the request is in flight is what gets returned.
                            closeActivity(position1+1);
                            Log.e("-----", "onSuccess: "+position1 );
                        } else {
                            // Other return codes show the server's message and keep the screen
                            // open for another try.
                            String errMsg = jsonObject.getString("message");
                            ToastUtils.showMsg(EditSexActivity.this, errMsg);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing key is only logged; there is no toast and no
                        // close.
                        e.printStackTrace();
                    }
                }

                Log.e("aa", "submit"+result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(EditSexActivity.this, "提交失败");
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
