/*
 * Lets the user pick a cover for a travel-note outline from its pictures. onCreate reads the
 * outline id from the Intent, creates the grid adapter over coverList, starts loading the pictures
 * and then wires the views. The load clears coverList and fills it from the server reply. A grid
 * tap records the chosen index in covers and highlights it. The submit button posts the picture at
 * that index as the new cover and closes the screen once the server answers.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Covers;
import com.valvaza.tgp.guide.bean.GuideDetail;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelNotesCoverActivity extends BaseActivity {
    @ViewInject(R.id.change_cover_iv_back)
    ImageView iv_back;
    @ViewInject(R.id.change_cover_tv_submit)
    TextView tv_search;
    @ViewInject(R.id.change_cover_gv_img)
    GridView gv_cover;
    private CoverAdapter coverAdapter;
    private String guideId, outlineId;
    private Context mContext;
    /**
     * Shared with coverAdapter, so the grid is updated by filling this list and calling
     * notifyDataSetChanged.
     */
    private List<String> coverList = new ArrayList<>();
    /**
     * Index into coverList of the chosen picture; it starts at 0, so submitting without a tap
     * picks the first picture.
     */
    private int covers;
    private GuideDetail guideDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_cover);
        x.view().inject(this);
        Intent intent = getIntent();
        guideId = intent.getStringExtra("guideId");
        outlineId = intent.getStringExtra("outlineId");
        mContext = this;
        // The adapter is created before getPicture so the load callback can notify it; initView
        // attaches it to the grid.
        coverAdapter = new CoverAdapter(coverList, R.layout.item_cover, this);
        getPicture();

        initView();
    }

    private void getPicture() {
        // Cleared before the request so a reload doesn't add the same pictures twice.
        coverList.clear();
        Map<String, Object> map = new HashMap<>();
        map.put("outlineId", outlineId);
        NetUtils.Get(this, Cans.AllPics, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    Covers pics = gson.fromJson(result, Covers.class);
                    // Only a successful returnCode adds the pictures; otherwise the server's
                    // message is shown and the grid stays empty.
                    if (pics.getReturnCode().equals(Constants.SUCCESS)) {
                        coverList.addAll(pics.getResult());
                        coverAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(mContext, "网络连接失败");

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
                postCover(outlineId);
            }
        });
        gv_cover.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping the third picture sets covers to 2, and the adapter is
                // given the same index so it can mark that item.
                covers = position;
                coverAdapter.setSeclection(position);
                coverAdapter.notifyDataSetChanged();
            }
        });
    }


    private void postCover(String id) {
        Map<String, String> map = new HashMap<>();
        if (covers >= coverList.size()) {
            return;
        }
        map.put("outlineId", id);
        // Nothing is sent while coverList holds no entry at covers, e.g. before the pictures have
        // loaded.
        map.put("fsign", coverList.get(covers));
        // The chosen list entry is sent as fsign together with the outline id.
        NetUtils.Post(this, Cans.PostCover, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The screen closes on any server reply, whatever its content.
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the screen stays open for another try.
                ToastUtils.showMsg(mContext, "网络连接失败");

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
