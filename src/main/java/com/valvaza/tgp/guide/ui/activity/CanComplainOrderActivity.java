/*
 * Fetches the first page of complainable orders from the server and shows them in a list view.
 * onCreate builds the views and the adapter before it starts the request, so the success callback
 * can append to mList and refresh an adapter that is already attached. A reply whose return code
 * is not success leaves the list as it was and stores the server's message in err. onError later
 * shows that message instead of the generic network text.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.CanComplainListAdapter;
import com.valvaza.tgp.guide.bean.AccountList;
import com.valvaza.tgp.guide.bean.CanComplainList;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.view.MyListView;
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

/**
 * 可投诉订单页面
 */

public class CanComplainOrderActivity extends BaseActivity implements View.OnClickListener{

    private String TAG = "CanComplainOrderActivity";
    private ImageView iv_back;
    private MyListView lv;
    /**
     * Rows shown by the list; each successful reply's page is appended to what is already here and
     * never replaces it.
     */
    private List<CanComplainList.PageInfoBean.ListBean> mList = new ArrayList<>();
    /**
     * Page number sent with the request; nothing here changes it, so every call asks for page 1.
     */
    private int pageNum = 1;
    /**
     * Server message from the last non-success reply; it stays null until such a reply arrives,
     * and onError checks it to pick its toast text.
     */
    private String err = null;

    private CanComplainListAdapter cancomplainListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_can_complain_order);

        initView();

        getOrderList();

    }

    public void initView() {
        iv_back = (ImageView) findViewById(R.id.can_complain_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is built with mList and the row layout before the request starts, so the
        // later addAll plus notifyDataSetChanged can redraw it.
        cancomplainListAdapter = new CanComplainListAdapter(mList, R.layout.item_can_complain_order,this);
        lv = (MyListView) findViewById(R.id.cancomplainorder_lv);
        lv.setAdapter(cancomplainListAdapter);

    }

    private void getOrderList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        NetUtils.Get(Cans.CanComplainOrder, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    CanComplainList complainOrder = gson.fromJson(result, CanComplainList.class);
                    // Only a return code equal to Constants.SUCCESS appends the page's list; any
                    // other code leads to the message branch.
                    if (complainOrder.getReturnCode().equals(Constants.SUCCESS)) {
                        mList.addAll(complainOrder.getPageInfo().getList());
                        cancomplainListAdapter.notifyDataSetChanged();
                    } else {
                        try {
                            // The message is read straight from the raw JSON text; if that field
                            // is absent, the JSONException is printed and err keeps its earlier
                            // value.
                            err = new JSONObject(result).getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: "+ex);
                // Shows the server message saved by an earlier non-success reply when there is
                // one, otherwise a generic network message.
                if (err != null) {
                    ToastUtils.showMsg(CanComplainOrderActivity.this, err);
                } else {
                    ToastUtils.showMsg(CanComplainOrderActivity.this, "网络出现了点小错误~");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the item submit button id is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.item_complain_btn_submit:
                Intent intent = new Intent(this, AccountList.class);
                startActivity(intent);
                break;
        }

    }
}
