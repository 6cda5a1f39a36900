/*
 * Lets the user tick labels in a grid loaded from the server and saves the chosen label ids back
 * to it. The chosen labels live in the static personLabelList. NoteLabelsAdapter adds to it and
 * removes from it as boxes change, this activity reads it on Save and after a successful post, and
 * onDestroy empties it. onCreate reads the incoming label values, starts the label request and
 * only then builds the views. The request's callback uses the adapter made in initView, so it
 * relies on the reply arriving after onCreate has returned. A successful save is reported as a
 * UserInfoEvent on EventBus before the screen closes.
 */
package com.valvaza.tgp.guide.business.user.editinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PersonLabel;
import com.valvaza.tgp.guide.bean.response.PersonLabelResponse;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.eventbus.UserInfoEvent;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteLabelsActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_save;
    private String TAG = "NoteLabelsActivity";
    private NoteLabelsAdapter noteLabelsAdapter;
    private MyGridView gv;
    /**
     * Shared with NoteLabelsAdapter, which fills it as boxes are ticked or preselected; being
     * static, it outlives this screen, which is why onDestroy clears it.
     */
    public static List<PersonLabel> personLabelList = new ArrayList<>();
    /**
     * Labels returned by the server; the adapter holds this same list object, so appending here
     * and notifying is enough to show new cells.
     */
    private List<PersonLabel> personLabellist = new ArrayList<>();
    /**
     * Label values the caller passed in; they are handed to the adapter after loading so matching
     * labels start ticked.
     */
    private List<String> tagList = new ArrayList<>();
    private String label;
    private int type;
    private int status = 0;


    /**
     * Starts the picker for a result under Constants.ACTIVITY_CODE_NOTELABLE; tabStrList carries
     * the values to show as already chosen, and type decides whether Save posts anything (1030
     * does not).
     */
    public static void openActivity(Activity context, int type, ArrayList<String> tabStrList) {
        Intent intent = new Intent();
        intent.setClass(context, NoteLabelsActivity.class);
        intent.putStringArrayListExtra("labels", tabStrList);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, Constants.ACTIVITY_CODE_NOTELABLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_label);

        Intent intent = getIntent();
        tagList.clear();
        // The caller must supply the "labels" list, because addAll throws NullPointerException on
        // a null extra.
        tagList.addAll(intent.getStringArrayListExtra("labels"));
        // 1030 is the fallback when no type is given, and with it Save never reaches the server.
        type = intent.getIntExtra("type", 1030);

        getLabel();
        initView();
    }


    /**
     * 收到传递来的数据，设置点亮
     */
    private void setCheckItem() {
        noteLabelsAdapter.setCheckItemPosition(tagList);
    }

    private void initView() {

        iv_back = findViewById(R.id.label_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_save = findViewById(R.id.personal_label_tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Joins the ids of the ticked labels in selection order with commas and no
                // trailing comma, e.g. ids 4 and 9 give "4,9"; nothing ticked gives an empty
                // string.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < personLabelList.size(); i++) {
                    if (i == personLabelList.size() - 1) {
                        sb.append(personLabelList.get(i).getId());
                    } else {
                        sb.append(personLabelList.get(i).getId() + ",");
                    }
                }

                label = sb.toString();
                Log.e(TAG, "initView: " + label);


                // For type 1030 the joined string is only logged and the screen stays open.
                if (type != 1030) {
                    postTag(label);
                }
            }
        });
        noteLabelsAdapter = new NoteLabelsAdapter(personLabellist, R.layout.item_notesearch_label, NoteLabelsActivity.this);
        gv = findViewById(R.id.personal_label_gv);
        gv.setAdapter(noteLabelsAdapter);

    }

    /**
     * Fetches the label catalogue; a failed or cancelled request does nothing, leaving the grid
     * empty.
     */
    private void getLabel() {
        NetUtils.Get(this, Cans.PERSONLABEL, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new GsonBuilder().serializeNulls().create();
                PersonLabelResponse label = gson.fromJson(result, PersonLabelResponse.class);
                // addAll throws if the parsed response has no list, so a reply missing it crashes
                // in this callback.
                personLabellist.addAll(label.getList());
                noteLabelsAdapter.notifyDataSetChanged();
                // Passes the caller's values to the adapter after the data change, so binding each
                // cell can tick and collect the matching labels.
                setCheckItem();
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
    /**
     * Posts the comma-joined ids as the "tags" field. If returnCode equals Constants.SUCCESS, it
     * sends a UserInfoEvent of type 1008 with the display values of the ticked labels, in the same
     * order as the ids, and closes. Otherwise it shows the server's "message" as a toast and stays
     * open.
     */
    private void postTag(String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("tags", label);
        NetUtils.Post1(this, Cans.TAGS, map, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                            UserInfoEvent userInfoEvent = new UserInfoEvent();
                            List<String> selectStrList=new ArrayList<>();
                            for (int i=0;i<personLabelList.size();i++){
                                selectStrList.add(personLabelList.get(i).getValue());
                            }
                            userInfoEvent.setTagList(selectStrList);
                            userInfoEvent.setType(1008);
                            EventBus.getDefault().post(userInfoEvent);
                            finish();

                        } else {
                            String errMsg = jsonObject.getString("message");
                            ToastUtils.showMsg(NoteLabelsActivity.this, errMsg);
                        }
                    } catch (JSONException e) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared selection so the next opening of the picker starts only from the
        // labels its caller passes.
        personLabelList.clear();
    }
}
