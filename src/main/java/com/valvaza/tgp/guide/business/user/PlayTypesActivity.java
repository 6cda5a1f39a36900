/*
 * Wires a two-column staggered grid, loads play types from the server and turns a tap into a new
 * play outing. initView must run before initDate, since the load callback writes the adapter's
 * list and refreshes it. The tap handler posts the tapped type's id as firstTagId. On a successful
 * returnCode it passes that id, the returned playOutingId and the type's strongInsurance flag to
 * the release screen as parentId, playId and strongInsurance.
 */
package com.valvaza.tgp.guide.business.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.CreatePlayIdRespense;
import com.valvaza.tgp.guide.bean.HotlistRespense;
import com.valvaza.tgp.guide.business.playouting.release.PlayReleaseMainInfoActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists play types; tapping one asks the server for a new play id, then opens PlayReleaseMainInfoActivity
 * with it and closes this screen.
 */
public class PlayTypesActivity extends BaseActivity {

    @BindView(R.id.play_types_rl)
    RecyclerView playTypesRl;
    @BindView(R.id.feedback_back_iv)
    ImageView feedbackBackIv;
    private PlayTypeRecycleAdapter playTypeRecycleAdapter;
    /**
     * Starts as the adapter's list. Once the load succeeds the adapter holds the server's list
     * instead, and this field keeps the original empty one.
     */
    ArrayList<HotlistRespense.PlayType> dates = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_types);
        ButterKnife.bind(this);
        initView();
        initDate();
    }


    private void initDate() {
        Map<String, Object> map = new HashMap<>();
        // Only play types with level "1" are requested.
        map.put("level", "1");
        NetUtils.Get(this, Cans.PlayTypeList, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        HotlistRespense hotlistRespense = new Gson().fromJson(result, HotlistRespense.class);
                        // A null parse result or a reply without result leaves the list empty;
                        // parse errors are only logged.
                        if (hotlistRespense != null && hotlistRespense.result != null) {
                            // The list is replaced rather than copied into, so this activity's
                            // dates field no longer follows the adapter.
                            playTypeRecycleAdapter.dates = hotlistRespense.result;
                            playTypeRecycleAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void initView() {
        // Two columns, scrolling vertically.
        playTypesRl.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        playTypeRecycleAdapter = new PlayTypeRecycleAdapter(this, dates);
        playTypeRecycleAdapter.setOnItemClickListener(new PlayTypeRecycleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(final Object data, int position) {
                Map<String, Object> map = new HashMap<>();
                // data is the PlayType bound at the tapped position.
                map.put("firstTagId", ((HotlistRespense.PlayType) data).id);
                NetUtils.Post1(PlayTypesActivity.this, Cans.CreatePlayID, map, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            try {
                                CreatePlayIdRespense idresonse = new Gson().fromJson(result, CreatePlayIdRespense.class);
                                // A reply whose returnCode matches Constants.SUCCESS opens the
                                // release screen. Any other code shows a toast with the server's
                                // message appended and leaves this screen open.
                                if (idresonse.returnCode.equals(Constants.SUCCESS)) {
                                    startActivity(new Intent(PlayTypesActivity.this, PlayReleaseMainInfoActivity.class)
                                            .putExtra("parentId", ((HotlistRespense.PlayType) data).id)
                                            .putExtra("playId",idresonse.playOutingId)
                                            .putExtra("strongInsurance",((HotlistRespense.PlayType) data).strongInsurance));
                                    // Finishing takes this screen off the back stack, so going
                                    // back from the release screen does not return here.
                                    finish();
                                } else ToastUtils.showMsg(PlayTypesActivity.this,"创建id失败，请重试"+idresonse.message);
                            } catch (Exception e) {
                                // A malformed reply is only logged, and the user sees no message.
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A network failure leaves the list open so the user can tap again.
                        ToastUtils.showMsg(PlayTypesActivity.this,"创建id失败，请重试");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
        playTypesRl.setAdapter(playTypeRecycleAdapter);
    }

    @OnClick(R.id.feedback_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_back_iv:
                finish();
                break;
        }
    }

    private void inflatedatas(ArrayList<HotlistRespense.PlayType> dates) {
        this.dates = dates;
    }
}
