/*
 * Lets the user pick spoken languages from a list fetched from the server and hands the choice
 * back to the caller. openActivity starts the screen for a result and passes the current selection
 * plus an optional mode. onCreate reads both, builds the adapter, then requests the list. Each
 * loaded language gets a checked flag in selectStatesList, pre-set when it matches the incoming
 * selection. In mode 1050 one tap picks a single language and closes at once. Otherwise taps
 * toggle flags within a 1 to 6 limit, and Save either returns the result directly or, in mode
 * 1025, first posts it to the server and broadcasts it on EventBus.
 */
package com.valvaza.tgp.guide.business.user.editinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Language;
import com.valvaza.tgp.guide.bean.response.LanguageResponse;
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
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class EditLanguageActivity extends BaseActivity {

    private static final String TAG = "EditLanguageActivity";
    @BindView(R.id.headview_back_iv)
    ImageView headviewBackIv;
    @BindView(R.id.headview_title_right_tv)
    TextView headviewTitleRightTv;
    @BindView(R.id.headview_title_tv)
    TextView headviewTitleTv;
    @BindView(R.id.language_rv)
    EasyRecyclerView languageRv;
    /**
     * Checked flag per row, keyed by list position 0..n-1 in the same order as languageList, so
     * key and index match and setValueAt(position) hits the tapped row.
     */
    private SparseArray<Boolean> selectStatesList = new SparseArray();
    private ArrayList<Language> languageList = new ArrayList<>();
    /**
     * Mode read from the intent: 1050 means single choice, 1025 means Save submits to the server,
     * and any other value (1001 by default) just returns the result.
     */
    private int type;
    private LanguageAdapter languageAdapter;
    /**
     * Holds the caller's selection until the list loads, then the final selection that
     * closeActivity puts in the result.
     */
    private ArrayList<Language> selectLanguageList = new ArrayList<>();


    /**
     * With no mode extra, onCreate falls back to 1001, so Save only returns the selection without
     * calling the server.
     */
    public static void openActivity(Activity context, ArrayList<Language> selectLanguageList) {
        Intent intent = new Intent();
        intent.setClass(context, EditLanguageActivity.class);
        intent.putParcelableArrayListExtra("selectLanguageList",selectLanguageList);
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_LANGUGE);
    }
    public static void openActivity(Activity context, ArrayList<Language> selectLanguageList,int type) {
        Intent intent = new Intent();
        intent.setClass(context, EditLanguageActivity.class);
        intent.putParcelableArrayListExtra("selectLanguageList",selectLanguageList);
        intent.putExtra("LanguageList_type",type);
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_LANGUGE);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);
        // When the caller passed no mode extra, the 1001 fallback is used here.
        type=getIntent().getIntExtra("LanguageList_type",1001);
        selectLanguageList= getIntent().getParcelableArrayListExtra("selectLanguageList");
        initView();
        // The adapter is created in initView before the request goes out, so the success callback
        // always has an adapter to fill.
        getLanguageDate();
    }

    private void initView() {
        headviewTitleTv.setText("语种");
        // In single-choice mode the Save text is hidden, because picking a row already closes the
        // screen.
        if(type==1050){//只能选择一种
            headviewTitleRightTv.setVisibility(View.GONE);
        }else {
            headviewTitleRightTv.setText("保存");

        }
        // The adapter receives the same flag array the click handler edits, and
        // notifyDataSetChanged makes it redraw from those flags.
        languageAdapter = new LanguageAdapter(selectStatesList);
        languageAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(type==1050){
                    // Clears every flag first so exactly one row ends up checked.
                    for (int i=0;i<selectStatesList.size();i++){
                        selectStatesList.setValueAt(i,false);
                    }
                    selectStatesList.setValueAt(position,true);
                    // The result list is rebuilt to hold only the tapped language before
                    // closeActivity returns it.
                    selectLanguageList.clear();
                    selectLanguageList.add(languageList.get(position));
                    languageAdapter.notifyDataSetChanged();
                    closeActivity();
                }else {
                    // Multi-choice mode toggles a row only when judgeCondition allows it, which
                    // keeps between one and six rows checked.
                    if(judgeCondition(position)){
                        selectStatesList.setValueAt(position,!selectStatesList.get(position));
                        languageAdapter.notifyDataSetChanged();
                    }

                }

            }
        });
        languageRv.setAdapter(languageAdapter);
        languageRv.setLayoutManager(new LinearLayoutManager(this));

    }


    @OnClick({R.id.headview_back_iv, R.id.headview_title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headview_back_iv:
                finish();
                break;
            case R.id.headview_title_right_tv://保存
                // The result is rebuilt from the flags in server list order, replacing whatever
                // the caller passed in.
                selectLanguageList=getSelectLanguge(languageList,selectStatesList);
                if(type==1025){
                    submitSelctLanguage();
                }else {
                    closeActivity();
                }
                break;
        }
    }


    /**
     * Decides whether tapping a row may flip it. With six rows checked, tapping an unchecked row
     * is refused with the at-most-six toast. With one row checked, tapping that row is refused
     * with the at-least-one toast. Every other tap is allowed.
     */
    private boolean judgeCondition(int position) {
        boolean flag=true;
        //判断选项个数是否在1~6之间
        int selectNum=0;
        for (int i=0;i<selectStatesList.size();i++){
            if(selectStatesList.get(i)){
                selectNum++;
            }
            // Counting can stop past six because the checks below only compare against five and
            // two.
            if(selectNum>6){
                break;
            }
        }
        // selectNum > 5 means six or more are already checked, so adding one more would exceed
        // six. selectNum < 2 with the row checked means it is the only one, so unchecking it would
        // leave none.
        if(selectNum>5&&!selectStatesList.get(position)){
            ToastUtils.showMsg(this,"最多只可选择六种");
            flag=false;
        }else if(selectNum<2&&selectStatesList.get(position)){
            ToastUtils.showMsg(this,"最少需要选择一种");
            flag=false;
        }
        return flag;
    }

    private void getLanguageDate() {
        Map<String, Object> map = new HashMap<>();
        // The request asks for page 1 only, with a fixed distId of 210; only the languages in that
        // response can be shown.
        map.put("pageNum", "1");
        map.put("distId", "210");
        NetUtils.Get(this, Cans.GetLanguage, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                LanguageResponse languageResponse = gson.fromJson(data, LanguageResponse.class);
                // When the return code is not success, nothing is added and the list stays empty.
                if (languageResponse.getReturnCode().equals(Constants.SUCCESS)) {
                    List<Language> templist = languageResponse.getPageInfo().getList();


                    // The loop appends to languageList and stores each row's flag under its index
                    // i. Because the loop runs only after this response, the keys line up with
                    // list positions.
                    for (int i=0;i<templist.size();i++){
                        languageList.add(templist.get(i));
                        //判断是否默认选中
                        if(judgeIsSelect(templist.get(i))){
                            // The row starts checked when judgeIsSelect finds it among the
                            // caller's previous selection.
                            selectStatesList.put(i,true);
                        }else {
                            selectStatesList.put(i,false);
                        }
                    }
                    // The adapter is given the filled list only after every flag is set, so the
                    // first draw already shows the pre-checked rows.
                    languageAdapter.setList(languageList);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     *
     * @return true 默认被选中
     */
    private boolean judgeIsSelect(Language language) {
        // Each candidate is compared against the caller's entries by languageId. An entry without
        // a languageId is compared by its id instead, still against the candidate's languageId. An
        // entry with neither never matches.
        for(Language templanguage:selectLanguageList){
            if(templanguage.getLanguageId()!=null){
                if(templanguage.getLanguageId().equals(language.getLanguageId())){
                    return true;
                }
            }else if(templanguage.getId()!=null){
                if(templanguage.getId().equals(language.getLanguageId())){
                    return true;
                }
            }

        }
        return false;
    }


    /**
     * 提交 选择语言到 Server
     */
    private void submitSelctLanguage() {
        String selectLanguageIdStr=TextUtil.getLangugeIdStr(selectLanguageList);
        final String selectLanguageStr=TextUtil.getLangugeStr(selectLanguageList);
        // The joined id string is wrapped in a leading and a trailing comma before it is sent, so
        // ids 3 and 7 joined as "3,7" are sent as ",3,7,".
        String postLanguageIdStr=","+selectLanguageIdStr+",";
        Map<String, Object> map = new HashMap<>();
        map.put("languages", postLanguageIdStr);
        NetUtils.Post1(this, Cans.ModifiUserInfo +"languages", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String returnCode = jsonObject.getString("returnCode");
                        if (returnCode.equals(Constants.SUCCESS)) {
                            // On success the display string is broadcast for other screens to
                            // update, then the screen closes and returns the same selection as its
                            // result.
                            EventBus.getDefault().post(new EventBusTypeObject<String>(Constants.EVENTBUS_USERINFO_LANGUGE,selectLanguageStr));
                            closeActivity();
                        } else {
                            // The server's own message is shown when the return code is not
                            // success; a reply that is not valid JSON is only logged.
                            String errMsg = jsonObject.getString("message");
                            ToastUtils.showMsg(EditLanguageActivity.this, errMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure keeps the screen open, so the user can press Save again.
                ToastUtils.showMsg(EditLanguageActivity.this, "修改失败，请稍后重试");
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
     * 获取 已经选择的语言
     * @param languageList
     * @param selectStatesList
     * @return
     */
    private ArrayList<Language> getSelectLanguge(ArrayList<Language> languageList, SparseArray<Boolean> selectStatesList) {
        // This walks languageList by index and reads the flag with the same index as key, keeping
        // server order. For example, flags {0:true, 1:false, 2:true} give the languages at 0 and
        // 2.
        ArrayList<Language> selectLanguageList = new ArrayList<>();
        for (int i = 0; i < languageList.size(); i++) {
            if (selectStatesList.get(i)) {
                selectLanguageList.add(languageList.get(i));
            }
        }
        return selectLanguageList;
    }


    /**
     * 拼接语言id，以逗号分隔
     * @return  String
     */
    private String getLangugeIdStr(ArrayList<Language> list) {
        // The ids are joined with a comma between items and none after the last, so [a, b, c]
        // gives "a,b,c" and an empty list gives an empty string.
        StringBuffer sb=new StringBuffer();
        for (int i=0;i<list.size();i++){
            if(i==list.size()-1){
                sb.append(list.get(i).getLanguageId());
            }else {
                sb.append(list.get(i).getLanguageId()+",");
            }
        }
        return sb.toString();
    }


    //关闭
    private void closeActivity() {
        //传递选中的语言
        Intent intent = new Intent();
        // The result always carries selectLanguageList, which is the single pick, the list rebuilt
        // on Save, or the list submitted to the server.
        intent.putParcelableArrayListExtra("selectLanguageList",selectLanguageList);
        setResult(RESULT_OK,intent);
        finish();
    }
}
