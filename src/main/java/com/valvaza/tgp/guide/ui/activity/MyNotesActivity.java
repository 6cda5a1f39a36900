/*
 * Shows a list of notes fetched from the server and lets the user open one in a detail screen or
 * go to the screen for publishing a new one. onCreate reads guideId from the launching intent,
 * initView builds the list and its listeners, and then getZuji requests page pageNo. Whatever the
 * server returns is appended to the list the adapter was built on, and the adapter is then told to
 * redraw. The item-click handler indexes that same list, so a tapped row maps straight to its
 * entry.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.HomeRequestAdapter;
import com.valvaza.tgp.guide.business.travelnotes.NotesDetailActivity;
import com.valvaza.tgp.guide.business.travelnotes.release.NotesReleaseActivity;
import com.valvaza.tgp.guide.bean.Notes;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名：我的足迹
 */
public class MyNotesActivity extends BaseActivity {
    private ListView lv;
    private HomeRequestAdapter homeRequestAdapter;

    private ImageView iv_back;
    /**
     * 1-based page number, sent as the pageNo request parameter.
     */
    private int pageNo = 1;// 页数
    /**
     * Rows handed to the adapter; getZuji only appends to this list, so each successful call adds
     * rows after the ones already shown.
     */
    private List<Notes.ResultBean> list = new ArrayList<>();
    private FloatingActionButton fbutton;
    private String guideId;
    private String TAG = "MyNotesActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notes);
        // The request does not use guideId; it is only forwarded to the detail screen, which
        // compares it with the stored cookie.
        guideId = getIntent().getStringExtra("guideId");
        initView();
        // initView has to run first, because the success handler in getZuji calls
        // notifyDataSetChanged on the adapter that initView creates.
        getZuji();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.my_notes_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        lv = (ListView) findViewById(R.id.my_notes_lv);
        homeRequestAdapter = new HomeRequestAdapter(list, R.layout.item_travel_notes, MyNotesActivity.this);
        lv.setAdapter(homeRequestAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyNotesActivity.this, NotesDetailActivity.class);
                intent.putExtra("guideId", guideId);
                // The click position i is used directly as an index into list, which holds as long
                // as no header views are added to lv.
                intent.putExtra("outlineId", list.get(i).getOutlineId());
                startActivity(intent);
            }
        });

        //发布按钮
        fbutton = (FloatingActionButton) findViewById(R.id.my_notes_release);
        fbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyNotesActivity.this, NotesReleaseActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取我的足迹列表
     */
    private void getZuji() {
        Map<String, Object> params = new HashMap<>();
        // Concatenating with "" puts a String into the map, so page 1 is sent as "1".
        params.put("pageNo", "" + pageNo);
        NetUtils.Get(Cans.MyNotesList, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
                if (result != null) {
                    String returnCode = null;
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    Notes notes = gson.fromJson(result, Notes.class);
                    returnCode = notes.getReturnCode();
                    if (returnCode.equals(Constants.SUCCESS)) {
                        // resultCount decides between appending rows and showing the empty-list
                        // prompt; a count of 0 leaves list as it was.
                        if (notes.getResultCount() > 0) {
                            list.addAll(notes.getResult());
                            Log.e(TAG, "onSuccess: " + list.size());
                            homeRequestAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showMsg(MyNotesActivity.this, "您还未发布足迹，点击按钮迅速发布");
                        }
                    } else {
                        // For a non-success return code, NetUtils.getMessage pulls the server's
                        // message out of the raw response and it is shown as a toast.
                        ToastUtils.showMsg(MyNotesActivity.this, NetUtils.getMessage(result));
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
                // On a network or server failure only a toast is shown, and the rows already in
                // list stay.
                ToastUtils.showMsg(MyNotesActivity.this, "网络出现了点小错误~");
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
