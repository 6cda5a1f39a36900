/*
 * Lets the user pick one picture from a grid and submit it as the cover. onCreate reads guideId
 * and outlineId, injects the views, builds the adapter over coverList, then starts getPicture and
 * sets up the listeners in initView. A grid tap records the index in covers and highlights that
 * item. The submit view posts the picture string at that index together with outlineId, and a
 * successful reply closes the screen.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.CoverAdapter;
import com.valvaza.tgp.guide.bean.Covers;
import com.valvaza.tgp.guide.bean.GuideDetail;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.custom.MyGridView;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 修改封面图
 */

public class ChangeCoverActivity extends BaseActivity {

    @InjectView(R.id.change_cover_tv_submit)
    TextView tv_search;
    @InjectView(R.id.change_cover_gv_img)
    MyGridView gv_cover;
    @InjectView(R.id.change_cover_iv_back)
    ImageView iv_back;

    private Context mContext;
    private GuideDetail guideDetail;
    private String guideId;
    private String outlineId;
    /**
     * Picture strings loaded for outlineId; the grid adapter and postCover both read from this
     * list by index.
     */
    private List<String> coverList = new ArrayList<>();
    private CoverAdapter coverAdapter;
    /**
     * Index of the chosen picture; it starts at 0, so submitting without a tap sends the first
     * picture when one is loaded.
     */
    private int covers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_cover);

        Intent intent = getIntent();
        guideId = intent.getStringExtra("guideId");
        outlineId = intent.getStringExtra("outlineId");

        // Injection must follow setContentView, because the views are looked up in that layout,
        // and must come before initView uses the fields.
        ButterKnife.inject(this);
        mContext = this;
        // The adapter exists before getPicture starts, so the success callback always has an
        // adapter to refresh.
        coverAdapter = new CoverAdapter(coverList, R.layout.item_cover, this);

        getPicture();
        initView();
    }

    //获取生活照
    private void getPicture() {
        // Clearing first keeps a reload from adding the same pictures twice.
        coverList.clear();
        Map<String, Object> map = new HashMap<>();
        // The outlineId from the intent selects which pictures the server returns.
        map.put("outlineId",outlineId);
        NetUtils.Get(Cans.AllPics, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("---", "onSuccess: "+result);
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    Covers pics = gson.fromJson(result, Covers.class);
                    if (pics.getReturnCode().equals(Constants.SUCCESS)) {
                        // The reply's result list is appended and the grid is redrawn to show it.
                        coverList.addAll(pics.getResult());
                        coverAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("----", "onError: "+ex);
                ToastUtils.showMsg(mContext, "网络出现了点小错误~");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView() {

        gv_cover.setAdapter(coverAdapter);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submitting sends the outlineId received in the intent together with the chosen
                // picture.
                postCover(outlineId);
            }
        });
        gv_cover.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped position for postCover and passes it to the adapter, so the
                // grid marks that item as selected.
                covers = position;
                coverAdapter.setSeclection(position);
                coverAdapter.notifyDataSetChanged();
                Log.e("--------------", "onItemClick: " + position);
            }
        });
    }

    //提交
    private void postCover(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("outlineId", id);
        // Sends the picture string at the chosen index as fsign. Nothing is sent while coverList
        // holds no picture at that index.
        if (covers >= coverList.size()) {
            return;
        }
        map.put("fsign", coverList.get(covers));
        // A successful reply closes the screen without checking its return code; an error only
        // shows a toast and keeps the screen open.
        NetUtils.Post(Cans.PostCover, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("------------", "onSuccess: "+result);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("---------", "onError: "+ex);
                ToastUtils.showMsg(mContext, "网络出现了点小错误~");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
