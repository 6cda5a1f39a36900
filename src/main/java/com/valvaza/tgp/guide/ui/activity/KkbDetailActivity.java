/*
 * Shows a points account, with a total count at the top and a list of account entries below.
 * onCreate builds the adapter over mList before initView binds it to the ListView, then sends two
 * independent GET requests whose responses may arrive in either order. getKKB fills the total
 * label from raw JSON. getDetail parses the first page of entries with Gson, appends them to the
 * shared mList and refreshes the adapter.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.KkbAdapter;
import com.valvaza.tgp.guide.bean.Kkb;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class KkbDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_total;
    private ImageView iv_back;
    private ListView kkb_lv;
    private KkbAdapter kkbAdapter;
    /**
     * This same list instance is handed to kkbAdapter and later appended to by getDetail before
     * notifyDataSetChanged.
     */
    private List<Kkb.AccountListBean> mList = new ArrayList<>();
    private static final String TAG = "KkbDetailActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kkb_detail);
        // The adapter must exist before initView, because initView attaches it to the ListView.
        kkbAdapter = new KkbAdapter(mList, R.layout.item_kkb,this);
        initView();
        getKKB();
        getDetail();


    }


    private void initView() {
        tv_total = (TextView) findViewById(R.id.kkb_tv_total);
        iv_back = (ImageView) findViewById(R.id.kkb_iv_back);
        iv_back.setOnClickListener(this);
        kkb_lv = (ListView) findViewById(R.id.kkb_lv);
        kkb_lv.setAdapter(kkbAdapter);

    }

    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        // Only page 1 is requested, and no further pages are loaded here.
        map.put("pageNo", "1");
        NetUtils.Get(Cans.MyKkDetail, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: Detail" + result);
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    Kkb kkb = gson.fromJson(result, Kkb.class);
                    if (kkb.getReturnCode().equals(Constants.SUCCESS)) {
                        // Entries are appended rather than replacing earlier ones. getDetail runs
                        // once per onCreate, so the list starts out empty.
                        mList.addAll(kkb.getAccountList());
                        Log.e(TAG, "onSuccess: " + mList.size());
                        kkbAdapter.notifyDataSetChanged();
                    } else {
                        // On a non-success code the message is read from the raw JSON. If the JSON
                        // has no message key, the JSONException is only printed.
                        try {
                            String message = new JSONObject(result).getString("message");
                            ToastUtils.showMsg(KkbDetailActivity.this, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
                ToastUtils.showMsg(KkbDetailActivity.this, "网络出现了点小错误~");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void getKKB() {
        NetUtils.Get(Cans.MyKkAccount, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
                // message and returnCode are both read before the code is checked, so a response
                // missing either one throws JSONException and nothing is shown.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    String returnCode = jsonObject.getString("returnCode");
                    if (returnCode.equals(Constants.SUCCESS)) {
                        // Example: a total of 120 is shown as "120个". getInt also accepts a
                        // numeric string.
                        int total = jsonObject.getInt("total");
                        jsonObject.getString("iaid");
                        tv_total.setText(total + "个");
                    } else {
                        ToastUtils.showMsg(KkbDetailActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors show a fixed network message.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
                ToastUtils.showMsg(KkbDetailActivity.this, "网络出现了点小错误~");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kkb_iv_back:
                finish();
                break;
        }

    }
}
