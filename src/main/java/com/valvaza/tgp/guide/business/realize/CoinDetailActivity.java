/*
 * Shows a coin account screen: onCreate builds the title bar and the list, then fires two
 * independent GET requests, one for the total shown in totalTv and one for page 1 of the records
 * fed into coinAdapter. Both requests use SimpleCallback, which shows a fixed toast on a network
 * error and leaves success handling to each caller. Each success handler compares the server's
 * returnCode with Constants.SUCCESS and otherwise shows the server's message as a toast.
 */
package com.valvaza.tgp.guide.business.realize;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Kkb;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.interfaces.TitleListener;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.TitleUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 可可币明细: the coin total and the first page of coin records.
 */
public class CoinDetailActivity extends BaseActivity {

    private TextView totalTv;
    private CoinAdapter coinAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_detail);
        // initView must run before the two requests, because their callbacks write into totalTv
        // and coinAdapter, which initView assigns.
        initView();
        getTotal();
        getDetail();
    }

    private void initView() {
        // Only titleBack does anything, and it closes the screen; the other title actions are left
        // empty.
        TitleUtils.initTitle(this, "可可币", new TitleListener() {
            @Override
            public void titleLike() {
            }

            @Override
            public void titleShare() {
            }

            @Override
            public void titleEdit() {
            }

            @Override
            public void titleCommit() {
            }

            @Override
            public void titleBack() {
                finish();
            }
        });
        totalTv = (TextView) findViewById(R.id.kkb_tv_total);
        EasyRecyclerView recyclerView = (EasyRecyclerView) findViewById(R.id.coin_detail_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        coinAdapter = new CoinAdapter(this);
        coinAdapter.setShowBomttom(false);
        recyclerView.setAdapter(coinAdapter);
    }

    private void getTotal() {
        NetUtils.Get(this, Cans.MyKkAccount, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                        // getString throws JSONException if returnCode is missing, and getInt
                        // throws it if total is missing; either case lands in the catch and leaves
                        // the total text as laid out. A total of 120 shows as "120个".
                        totalTv.setText(jsonObject.getInt("total") + "个");
                    } else {
                        ToastUtils.showMsg(CoinDetailActivity.this, NetUtils.getMessage(result));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        // The page number is fixed at "1", so this screen only ever requests the first page of
        // records.
        map.put("pageNo", "1");
        NetUtils.Get(this, Cans.MyKkDetail, map, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                Kkb kkb = new Gson().fromJson(result, Kkb.class);
                // Calling equals on the constant keeps a missing returnCode from throwing; it just
                // takes the toast branch.
                if (Constants.SUCCESS.equals(kkb.getReturnCode())) {
                    coinAdapter.setList(kkb.getAccountList());
                } else {
                    ToastUtils.showMsg(CoinDetailActivity.this, kkb.getMessage());
                }
            }
        });
    }

    /**
     * Abstract, so each request supplies only onSuccess; every error shows the same toast, and
     * cancel and finish do nothing.
     */
    private abstract class SimpleCallback implements Callback.CommonCallback<String> {
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showMsg(CoinDetailActivity.this, "网络出现了点小错误~");
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
