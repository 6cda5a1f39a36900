/*
 * Loads the first page of orders the user can complain about and shows them in a list. The request
 * is sent once from onCreate after initView has attached the adapter, so the adapter must exist
 * before any response arrives. The callback parses the JSON reply with Gson. On success it appends
 * the orders to the shared list and refreshes the adapter. Otherwise it shows the server's message
 * in a toast.
 */
package com.valvaza.tgp.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.AccountList;
import com.valvaza.tgp.guide.bean.CanComplainList;
import com.valvaza.tgp.guide.business.complain.ComplainCanListAdapter;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 可投诉的订单列表
 */

public class OrderCanComplainActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "OrderCanComplainActivity";
    private ImageView iv_back;
    private ComplainCanListAdapter cancomplainCanListAdapter;
    private MyListView lv;
    /**
     * Backing list shared by reference with the adapter, so rows only appear after items are added
     * here and notifyDataSetChanged is called.
     */
    private List<CanComplainList.PageInfoBean.ListBean> mList = new ArrayList<CanComplainList.PageInfoBean.ListBean>();
    /**
     * Sent as the page parameter of the request; it starts at 1 and nothing shown here changes it,
     * so only the first page is requested.
     */
    private int pageNum = 1;
    /**
     * Holds the last server error message so that onError can repeat it; it stays null until a
     * non-success reply has been parsed.
     */
    private String err = null;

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
        // The adapter gets the same mList instance that onSuccess appends to, which is what makes
        // the later refresh show the new rows.
        cancomplainCanListAdapter = new ComplainCanListAdapter(mList, R.layout.item_can_complain_order, this);
        lv = (MyListView) findViewById(R.id.cancomplainorder_lv);
        lv.setAdapter(cancomplainCanListAdapter);
    }

    private void getOrderList() {
        //可投诉订单列表
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        NetUtils.Get(this, Cans.CanComplainOrder, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body is ignored without any toast, so the list simply stays empty.
                if (result != null) {
                    // With serializeNulls the Gson instance keeps null fields when writing JSON;
                    // here it only reads the reply into CanComplainList.
                    Gson gson = new GsonBuilder().serializeNulls().create();//GSON解析
                    CanComplainList complainOrder = gson.fromJson(result, CanComplainList.class);
                    // Compares the reply code with Constants.SUCCESS; getReturnCode is called on
                    // the receiver, so the reply is expected to carry a returnCode.
                    if (complainOrder.getReturnCode().equals(Constants.SUCCESS)) {
                        // Appends rather than replaces, so a repeated call would add the same page
                        // to the list twice.
                        mList.addAll(complainOrder.getPageInfo().getList());
                        cancomplainCanListAdapter.notifyDataSetChanged();
                    } else {
                        try {
                            // Parses the raw reply a second time with org.json just to read its
                            // "message" field; if that field is missing, the JSONException is only
                            // printed and no toast appears.
                            JSONObject json = new JSONObject(result);
                            err = json.getString("message");
                            ToastUtils.showMsg(OrderCanComplainActivity.this, err);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // If an earlier reply stored a server message, a network failure shows that old
                // message instead of the generic connection-failure text.
                if (err != null) {
                    ToastUtils.showMsg(OrderCanComplainActivity.this, err);
                } else {
                    ToastUtils.showMsg(OrderCanComplainActivity.this, "网络连接失败");
                }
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
        // Reacts only to the complaint submit button id; any other view id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.item_complain_btn_submit:
                Intent intent = new Intent(OrderCanComplainActivity.this, AccountList.class);
                startActivity(intent);
        }
    }
}
