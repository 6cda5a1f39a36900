/*
 * Lets the user pick up to three play-type tags under a parent category and hands them back over
 * EventBus. On create, the parent id and previously chosen tags come from the intent. The
 * second-level types under that parent are then fetched and the flow layout is filled with them,
 * with earlier choices pre-selected by id. Submitting turns the layout's selectdates map into Tag
 * objects, posts them with EVENTBUS_GETRELEASEPLAY_TAGS and closes the screen; an empty selection
 * keeps it open.
 */
package com.valvaza.tgp.guide.business.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.response.HotlistRespense;
import com.valvaza.tgp.guide.bean.response.PlayDetailRespense;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.InflateDatesFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

public class TagtypesActivity extends BaseActivity{

    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;
    @BindView(R.id.idf_play_release)
    InflateDatesFlowLayout<HotlistRespense.PlayType> inflateDatesFlowLayout;
    /**
     * Types returned by the server for this parent; replaced by the response list before the
     * layout is filled.
     */
    ArrayList<HotlistRespense.PlayType> tags=new ArrayList<>();
    ArrayList<PlayDetailRespense.Tag> playdetailtags = new ArrayList<>();
    /**
     * Ids of tags chosen before this screen opened, used to pre-select matching types.
     */
    ArrayList<String> tagIds = new ArrayList<>();
    String parentId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_release_tagtypes);
        ButterKnife.bind(this);
        // initDate starts the fetch that fills the layout, so the tags appear only after the
        // response arrives.
        initDate();
        initView();
    }

    @OnClick({R.id.feedback_submit_tv, R.id.outting_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_submit_tv:
                ArrayList<PlayDetailRespense.Tag> playtypes = handleStr();
                // An empty selection only shows a prompt and keeps the screen open; otherwise the
                // list is posted and the screen closes.
                if (playtypes==null||playtypes.size()<=0){
                    ToastUtils.showMsg(this, "请选择标签");
                }else {
                    EventBusTypeObject refreshevent = new EventBusTypeObject<>(Constants.EVENTBUS_GETRELEASEPLAY_TAGS, playtypes);
                    EventBus.getDefault().post(refreshevent);
                    finish();
                }
                    break;
            case R.id.outting_iv_back:
                finish();
                break;
        }
    }
    //处理添加快捷标签数据
    private ArrayList<PlayDetailRespense.Tag> handleStr() {
        ArrayList<PlayDetailRespense.Tag> playTypes = new ArrayList<PlayDetailRespense.Tag>();
        // Each selected PlayType becomes a Tag carrying the same name and id; list order follows
        // the iteration order of selectdates.values().
        for(HotlistRespense.PlayType playtype : inflateDatesFlowLayout.selectdates.values()) {
        PlayDetailRespense.Tag tag = new PlayDetailRespense.Tag();
            tag.name=playtype.name;
            tag.id=playtype.id;
            playTypes.add(tag);
        }
        return playTypes;
    }

    private void initDate(){
        // Expects a parentId string and a serializable tags list, possibly empty, in the intent;
        // the list's ids are collected so matching types can be pre-selected.
        parentId=getIntent().getStringExtra("parentId");
        playdetailtags = (ArrayList<PlayDetailRespense.Tag>) getIntent().getSerializableExtra("tags");
        if (playdetailtags.size()>0){
            for (PlayDetailRespense.Tag tag :playdetailtags){
                tagIds.add(tag.id);
            }
        }
        Map<String, Object> map = new HashMap<>();
        // Asks for level 2 types under the given parentId.
        map.put("level","2");
        map.put("parentId",parentId);
        NetUtils.Get(this, Cans.PlayTypeList, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (data != null) {
                    try {
                        Gson gson = new Gson();
                        HotlistRespense hotlistRespense = gson.fromJson(data, HotlistRespense.class);
                        if (hotlistRespense != null) {
                            tags = hotlistRespense.result;
                            // Set before inflateDates is called, so the layout already has it when
                            // it builds the tags.
                            inflateDatesFlowLayout.setTagInflatelistener(new InflateDatesFlowLayout.TagInflatelistener() {
                                @Override
                                public void handledate(Object date, TextView tv,LinearLayout linearLayout,int positon) {
                                    tv.setText(((HotlistRespense.PlayType) date).name);
                                    // A type whose id appears in tagIds is drawn in the selected
                                    // style and stored in selectdates under its position, so it
                                    // counts as chosen and reaches handleStr even if the user
                                    // never taps it.
                                    for (String id:tagIds){
                                        if (id.equals(((HotlistRespense.PlayType) date).id)){
                                            linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_tag_xuanzhong));
                                            tv.setTextColor(getResources().getColor(R.color.themeyellow));
                                            inflateDatesFlowLayout.selectdates.put(positon, (HotlistRespense.PlayType)date);
                                        }
                                    }
                                }

                                @Override
                                public void oneTagSelected(Object date, int position) {
                                    ToastUtils.showMsg(TagtypesActivity.this, (String) date);
                                }
                            });

                            // Caps the selection at three, set before the tags are inflated.
                            inflateDatesFlowLayout.setMaxNum(3);//设置最大允许选择的数量
                            inflateDatesFlowLayout.inflateDates(tags, (int)TagtypesActivity.this.getResources().getDimension(R.dimen.x150), (int)TagtypesActivity.this.getResources().getDimension(R.dimen.x60), (int)TagtypesActivity.this.getResources().getDimension(R.dimen.x20), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showMsg(TagtypesActivity.this, "获取标签失败");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(TagtypesActivity.this,"上传图片失败，请重新选择图片");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastUtils.showMsg(TagtypesActivity.this,"123");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView(){

    }
}
