/*
 * Lets the user pick study languages from a server list, then either returns the choice to the
 * caller or saves it to the server first. onCreate reads an "activity" mode flag and, in mode 1, a
 * list of languages to pre-check. getLanguage then loads page 1 of options into mList, and
 * setCheckItem marks the matching ones. Taps toggle option ids in list. The submit button joins
 * those ids into lid, and closeActivity hands lid back as the result, either directly or after the
 * server confirms the save in mode 1.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.adapter.LanguageAdapter;
import com.valvaza.tgp.guide.bean.GuideInfo;
import com.valvaza.tgp.guide.bean.Language;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LanguageActivity extends BaseActivity {

    private static final String TAG = "LanguageActivity";
    private ImageView iv_back;
    private ListView lv;
    private TextView tv_submit;
    /**
     * Options shown by the adapter. Only the getLanguage response fills this list.
     */
    private List<Language.PageInfoBean.ListBean> mList = new ArrayList<>();
    private LanguageAdapter languageAdapter;
    /**
     * Ids of the checked options, in the order they were checked. The submit button joins them in
     * this same order.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Names passed in by the caller in mode 1. In any other mode this stays empty, so nothing is
     * pre-checked.
     */
    private List<GuideInfo.GuideBean.LanguageListBean> languageList = new ArrayList<>();

    /**
     * Cname of the option most recently checked by a tap. It stays null if no tap checks an
     * option.
     */
    private String language = null;
    private String lid;
    /**
     * Mode read from the "activity" extra. A value of 1 saves to the server before closing; any
     * other value, including the default 2 when the extra is absent, closes at once.
     */
    int judge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // The adapter is built before initView because initView attaches it to the list view.
        languageAdapter = new LanguageAdapter(mList, R.layout.item_language, this);

        Intent intent = getIntent();
        judge = intent.getIntExtra("activity", 2);
        if (judge == 1) {
            // In mode 1 the caller must put a Serializable list under "language". Without it,
            // addAll receives null and throws.
            languageList.addAll((List<GuideInfo.GuideBean.LanguageListBean>) intent.getExtras().getSerializable("language"));
        }

        initView();

        getLanguage();

    }

    /**
     * Pre-checks each option whose Cname equals a name in languageList, matching by name rather
     * than id. Example: if languageList holds "English" and option 4 has Cname "English" and id
     * "12", then "12" is added to list and the view scrolls to row 4. A name that appears twice in
     * languageList adds the same id twice.
     */
    private void setCheckItem(List<Language.PageInfoBean.ListBean> showlist) {
        Log.e("11", "onCreate: " + mList.size() + (languageList.isEmpty() ? "" : languageList.get(0).getName()) + (showlist.isEmpty() ? "" : showlist.get(0).getCname()) + list.size());
        for (int i = 0; i < showlist.size(); i++) {
            for (int j = 0; j < languageList.size(); j++) {
                if (languageList.get(j).getName().equals(showlist.get(i).getCname())) {
                    // When several rows match, the last call wins, so the view ends on the last
                    // matched row.
                    lv.setSelection(i);
                    list.add(showlist.get(i).getId());
                }
            }
        }
        // The adapter draws check marks from the names, while list holds the ids, so later taps
        // and submit work on the same selection.
        languageAdapter.setCheckItemPosition(languageList);
        Log.e("11", "onCreate: " + mList.size() + (languageList.isEmpty() ? "" : languageList.get(0).getName()) + (showlist.isEmpty() ? "" : showlist.get(0).getCname()) + list.size());
    }

    /**
     * 获取语言选项
     */
    private void getLanguage() {
        Map<String, Object> map = new HashMap<>();
        // The request always asks for the first page and a fixed distId value, so only page-one
        // options are ever loaded.
        map.put("pageNum", "1");
        map.put("distId", "210");
        NetUtils.Get(Cans.GetLanguage, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: " + result);
                Gson gson = new Gson();
                Language language = gson.fromJson(result, Language.class);
                // If the return code is not a success, nothing is added and no message is shown.
                if (language.getReturnCode().equals(Constants.SUCCESS)) {
                    mList.addAll(language.getPageInfo().getList());
                    languageAdapter.notifyDataSetChanged();
                    // This runs only after mList is filled; before that, no option could match a
                    // name.
                    setCheckItem(mList);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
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
     * 点击确定按钮，关闭选择学习语言界面，传回当前页面
     */
    private void closeActivity() {
        // Both modes end here with RESULT_OK, carrying language and the comma-joined lid. In mode
        // 1 this happens only after submit succeeds.
        Intent intent = new Intent();
        intent.putExtra("language", language);
        intent.putExtra("lid", lid);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initView() {


        iv_back = (ImageView) findViewById(R.id.language_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv = (ListView) findViewById(R.id.language_lv);
        lv.setAdapter(languageAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The icon is changed directly on the tapped row's view, not through the adapter.
                ImageView iv_status = (ImageView) view.findViewById(R.id.item_language_status);
                // Toggles by option id: a tap on a checked row removes its id and swaps the icon
                // back. language is not changed on uncheck.
                if (list.contains(mList.get(position).getId())) {
                    list.remove(mList.get(position).getId());
                    iv_status.setImageResource(R.mipmap.xuanzhong2);
                } else {
                    list.add(mList.get(position).getId());
                    language = mList.get(position).getCname();
                    iv_status.setImageResource(R.mipmap.xuanzhong1);
                }
                Log.e(TAG, "onItemClick: " + list.size());


            }
        });


        tv_submit = (TextView) findViewById(R.id.language_tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Adds a comma after every id except the last. Example: ["3","7"] gives "3,7", and
                // an empty list gives "".
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        sb.append(list.get(i));
                    } else {
                        sb.append(list.get(i) + ",");
                    }
                }


                lid = sb.toString();
                Log.e(TAG, "initView: " + lid);

                // Mode 1 closes only after the server confirms the save. Other modes return the
                // result without any network call.
                if (judge == 1) {
                    submit(lid);
                } else {
                    closeActivity();
                }
            }
        });
    }

    /**
     * 向服务器提交学习语言列表
     *
     * @param s 以逗号分隔的语言id
     */
    private void submit(String s) {
        // Posts the joined ids as the single "languages" body parameter to the ModifiUserInfo
        // address with "languages" appended.
        RequestParams params = new RequestParams(Cans.ModifiUserInfo + "languages");
        params.setAsJsonContent(true);
        params.addHeader("Content-Type", "application/html");
        params.addBodyParameter("languages", s);
        Log.e(TAG, "submit: " + s);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // On a success code the activity closes with the result. Otherwise the server's
                // message is toasted and the activity stays open. A reply that cannot be parsed
                // only prints a stack trace.
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                            closeActivity();
                        } else {
                            String errMsg = jsonObject.getString("message");
                            ToastUtils.showMsg(LanguageActivity.this, errMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Log.e("aa", "submit" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error is only logged; the user sees no message and can tap submit
                // again.
                Log.e(TAG, "onError: " + ex);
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
