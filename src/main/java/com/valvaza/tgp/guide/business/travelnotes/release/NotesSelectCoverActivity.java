/*
 * Lets the user pick a travel note's cover from the pictures already uploaded to it. openActivity
 * passes the outline id and the current cover's value. onCreate injects the views, loads each
 * picture for the outline into a grid and highlights the one equal to the current cover. Tapping a
 * cell moves the highlight, and submit posts the chosen picture as the new cover, broadcasting the
 * note-release EventBus event and closing on success. coverList and coverPosition are shared with
 * the grid adapter and its selection, and each selection change updates both.
 */
package com.valvaza.tgp.guide.business.travelnotes.release;

import android.app.Activity;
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
import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Covers;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * desc: 编辑游记，选择封面
 */
public class NotesSelectCoverActivity extends BaseActivity {
    /**
     * These fields are filled by x.view().inject in onCreate, so they are null before that call.
     */
    @ViewInject(R.id.change_cover_iv_back)
    ImageView iv_back;
    @ViewInject(R.id.change_cover_tv_submit)
    TextView submitTv;

    @ViewInject(R.id.change_cover_gv_img)
    GridView gv_cover;
    /**
     * The same list object is handed to the adapter, so adding to it and calling
     * notifyDataSetChanged is how new pictures reach the grid.
     */
    private List<String> coverList = new ArrayList<>();
    /**
     * Index into coverList of the chosen cover, kept equal to the adapter's selection; it is 0
     * until a picture is matched or tapped.
     */
    private int coverPosition;
    private Context mContext;
    private String outlineId;
    private String picSign;


    public static void openActivity(Activity mActivity, String outlineId, String picSign) {
        Intent intent = new Intent();
        intent.setClass(mActivity, NotesSelectCoverActivity.class);
        intent.putExtra("outlineId", outlineId);
        intent.putExtra("pic_sign",picSign);
        mActivity.startActivity(intent);
    }
    private NotesSelectCoverAdapter notesSelectCoverAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_cover);
        // Injection has to follow setContentView, which supplies the views, and precede initView,
        // which uses them.
        x.view().inject(this);
        Intent intent = getIntent();
        outlineId = intent.getStringExtra("outlineId");
        picSign = intent.getStringExtra("pic_sign");
        mContext = this;
        // The adapter is built before initView because initView attaches it to the grid.
        notesSelectCoverAdapter = new NotesSelectCoverAdapter(coverList, R.layout.item_cover, this);
        initView();
        getPicture();
    }

    private void initView() {
        gv_cover.setAdapter(notesSelectCoverAdapter);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postCover(outlineId);
            }
        });
        gv_cover.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                coverPosition = i;
                // The adapter only records the index; notifyDataSetChanged redraws the cells so
                // the check icon moves.
                notesSelectCoverAdapter.setSeclection(i);
                notesSelectCoverAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getPicture() {
        Map<String, Object> map = new HashMap<>();
        map.put("outlineId", outlineId);
        NetUtils.Get(NotesSelectCoverActivity.this, Cans.AllPics, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    Covers pics = gson.fromJson(result, Covers.class);
                    if (pics.getReturnCode().equals(Constants.SUCCESS)) {
                        // Pictures are appended rather than replacing the contents; the list
                        // starts empty, so a single load fills it once.
                        coverList.addAll(pics.getResult());
                        for (int i=0;i<pics.getResult().size();i++){
                            // Selects the first picture equal to the current cover, e.g. if the
                            // cover is the fourth picture, index 3 is selected. With no match,
                            // both coverPosition and the adapter keep index 0, so the first
                            // picture stays highlighted.
                            if (picSign.equals(pics.getResult().get(i))){
                                coverPosition=i;
                                notesSelectCoverAdapter.setSeclection(coverPosition);
                                break;
                            }
                        }
                        notesSelectCoverAdapter.notifyDataSetChanged();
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
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 编辑游记时更换封面
     */
    private void postCover(String id) {
        // With no pictures loaded, whether the request failed or returned none, there is nothing
        // to index, so submit only shows a message.
        if (coverList == null || coverList.size() == 0) {
            ToastUtils.showLongMsg(this, "没有可更换封面");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("outlineId", id);
            String fsign = coverList.get(coverPosition);
            // An empty picture value is sent as a single space instead of an empty string.
            if (TextUtil.isEmpty(fsign)) fsign = " ";
            map.put("fsign", fsign);
            NetUtils.Post(NotesSelectCoverActivity.this, Cans.PostCover, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Return code 6006 posts event 2033 and closes the screen. Any other code shows
                    // the server message and keeps the screen open.
                    if (Constants.SUCCESS.equals(new Gson().fromJson(result, BaseResponse.class).getReturnCode())) {
                        EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_NOTE_RELEASE, ""));
                        finish();
                    } else {
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showMsg(mContext, "网络连接失败");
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
}
