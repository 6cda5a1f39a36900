/*
 * Collects a guide booking request (city, scenic spots, dates, languages, guide sex and number of
 * travellers) and then either posts it as an appointment order or hands it to the guide list.
 * MyClick sends each tapped row to a picker activity or to a wheel popup. onActivityResult and the
 * popup's OK button copy the picked values into fields. checkCondition guards both submit paths.
 * orderData packs those fields into a JSON request and, on success, opens WaitGetOrderActivity
 * with the returned orderId. Picking a city again clears the scenic and language choices, because
 * both depend on the city.
 */
package com.valvaza.tgp.guide.business.guide.appoint;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.AppointInfo;
import com.valvaza.tgp.guide.bean.City;
import com.valvaza.tgp.guide.bean.Language;
import com.valvaza.tgp.guide.bean.Scenic;
import com.valvaza.tgp.guide.business.city.CityActivity;
import com.valvaza.tgp.guide.business.guide.GuideListActivity;
import com.valvaza.tgp.guide.business.other.WebViewActivity;
import com.valvaza.tgp.guide.business.user.editinfo.EditLanguageActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 预约导游界面
 */
public class AppointGuideActivity extends BaseActivity {
    private static final String TAG = "下单";
    private TextView releaseOrderTv;

    private ImageView iv_back;

    private LinearLayout layout;
    private TextView tv_city, tv_scenic, tv_sex, tv_language, tv_time,
            tv_ordernum;
    private EditText et_require;

    /**
     * Tracks whether the wheel popup is open; the sex and headcount rows check it so that a second
     * tap dismisses the popup instead of opening another one over it.
     */
    private boolean isShowing = false;
    private PopupWindow popWindow;
    private WheelView weelView;
    private Button btn_cancel, btn_ok;
    private List<City> mCity = new ArrayList<City>();

    /**
     * Filled from AppointDateActivity's result and handed back to it each time the date row is
     * opened.
     */
    private ArrayList<String> datesList = new ArrayList<>() ;//日期集合（多选）
    /**
     * Spots returned by ScenicActivity; passed back to it on the next open and cleared when the
     * city changes.
     */
    private ArrayList<Scenic> secnicList = new ArrayList<>();
    private ArrayList<Language> selectLanguageList = new ArrayList<>();

    /**
     * Free text typed in ScenicActivity's input, returned there as "diyScenic" and sent as
     * otherScenic.
     */
    private String otherScenic;

    /**
     * Comma-joined form of datesList, e.g. ["d1","d2"] becomes "d1,d2"; sent as dateListStr.
     */
    private String times = null;
    private String scenic = null;
    /**
     * Comma-joined sids of the chosen spots, built together with scenic in onActivityResult.
     */
    private String sids = null;
    private String memo = null;
    /**
     * Set from the wheel as index + 1, so it ranges from 1 to 98; 0 means nothing was picked, and
     * checkCondition rejects that.
     */
    private int total = 0;
    /**
     * Wheel index of the sex list: 0 不限, 1 男, 2 女; 0 until the user picks.
     */
    private int sex = 0;

    /**
     * Built by TextUtil from selectLanguageList; null or empty means no language chosen.
     */
    private String selectLanguageIdStr;
    /**
     * One Intent is reused for the scenic picker and the waiting-order screen, so extras put on it
     * for one target are still on it when it is started for the other.
     */
    private Intent intent = new Intent();
    private String cityName = null;
    /**
     * -1 means no city has been chosen; the language row and checkCondition both test for it.
     */
    private int cityid = -1;

    private Button btn_relase, btn_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_appoint);
        initView();
    }

    /**
     * 预约下单
     */
    private void orderData() {
        Map<String, Object> params = new HashMap<>();
        JSONObject jsonObjects = new JSONObject();
        try {
            jsonObjects.put("city", cityid);// 城市
            jsonObjects.put("otherScenic", otherScenic);// 自定义景点
            jsonObjects.put("total", total);// 出行人数
            jsonObjects.put("sex", sex);// 性别
            // The requirement text is read from the field at send time rather than from memo,
            // which only the search-guide path fills.
            jsonObjects.put("memo", et_require.getText().toString().trim());// 需求
            jsonObjects.put("language", selectLanguageIdStr);// 语言的Id
            jsonObjects.put("scenic", sids);// 景点
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // The request carries three top-level entries: the requirement JSON, the order type and
        // the comma-joined dates.
        params.put("userRequirements", jsonObjects);
        params.put("orderType", 1);// 1代表预约下单
        params.put("dateListStr",times);

        Log.i(TAG, "orderData: "+params);

        // MyClick disables the submit view before this call. The callbacks below re-enable it, so
        // the user can retry after a failure or a rejected order.
        NetUtils.Post1(this, Cans.MakeOrder, params, new Callback.CommonCallback<String>() {
            private String err;

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only a returnCode equal to Constants.SUCCESS counts as placed. The
                        // orderId is forwarded to the waiting screen, and finish() keeps back
                        // navigation from returning to the filled form.
                        if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)) {
                            String requirementsId = jsonObject.getString("requirementsId");
                            String orderId = jsonObject.getString("orderId");
                            intent.setClass(AppointGuideActivity.this, WaitGetOrderActivity.class);
                            intent.putExtra("orderId",orderId);
                            startActivity(intent);
                            finish();
                        } else {
                            // Any other code shows the server's message, taken from the raw result
                            // by NetUtils.getMessage.
                            ToastUtils.showMsg(AppointGuideActivity.this, NetUtils.getMessage(result));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.i(TAG, "onSuccess: " + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error, focusability is restored as well; onFinished alone only re-enables the
                // view.
                releaseOrderTv.setFocusable(true);
                releaseOrderTv.setEnabled(true);
                ToastUtils.showMsg(AppointGuideActivity.this, "网络连接失败");
                Log.i(TAG, "onError: " + ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the submit view never stays disabled once
                // the request ends.
                releaseOrderTv.setEnabled(true);
            }
        });

    }

    private void initView() {
        releaseOrderTv = (TextView) findViewById(R.id.order_releaseorder_tv);
        iv_back = (ImageView) findViewById(R.id.order_iv_back);

        layout = (LinearLayout) findViewById(R.id.order_layout);
        tv_city = (TextView) findViewById(R.id.order_tv_city);
        tv_scenic = (TextView) findViewById(R.id.order_tv_scenic);
        tv_sex = (TextView) findViewById(R.id.order_tv_sex);
        tv_language = (TextView) findViewById(R.id.order_tv_language);
        tv_time = (TextView) findViewById(R.id.order_tv_time);
        tv_ordernum = (TextView) findViewById(R.id.order_tv_ordernum);
        et_require = (EditText) findViewById(R.id.order_et_require);

    }

    /**
     * Click handler shared by the form's views, dispatched on the clicked view's id.
     */
    public void MyClick(View view) {
        switch (view.getId()) {
            case R.id.order_layout: {
                layout.setAlpha(1);
            }
            break;

            case R.id.order_iv_back:
                finish();
                break;
            case R.id.order_tv_city:
                // The chosen city comes back through onActivityResult under ACTIVITY_CODE_CITY.
                CityActivity.openActivity(this);
                // 选择景点
                break;
            case R.id.order_tv_scenic:
                // Spots need a city; cityName is only set together with cityid when a non-empty
                // city name returns.
                if (cityName != null) {
                    intent.setClass(this, ScenicActivity.class);
                    intent.putExtra("cityId", cityid);
                    intent.putParcelableArrayListExtra("secnicList", secnicList);
                    startActivityForResult(intent, Constants.ACTIVITY_CODE_SCENIC);
                } else {
                    ToastUtils.showMsg(this, "请先选择城市");
                }
                // 选择时间
                break;
            case R.id.order_tv_time:
                // The picked dates come back under ACTIVITY_CODE_APPOINT_DATE and replace
                // datesList.
                AppointDateActivity.openActivity(this, datesList);
                // 选择语种
                break;
            case R.id.order_tv_language:
                // Languages also need a city; the current selection is passed in, and the result
                // is read under ACTIVITY_CODE_LANGUGE.
                if (cityid != -1) {
                    EditLanguageActivity.openActivity(this, selectLanguageList, Constants.ACTIVITY_CODE_APPOINT);
                } else {
                    ToastUtils.showMsg(this, "请先选择城市");
                }
                break;

            // 选择人数
            case R.id.order_tv_ordernum:
                if (isShowing) {
                    // 关闭
                    popWindow.dismiss();
                    isShowing = false;
                } else {
                    // 初始化view
                    initPopView(view, 2);
                }
                break;

            // 选择性别
            case R.id.order_tv_sex:
                if (isShowing) {
                    // 关闭
                    popWindow.dismiss();
                    isShowing = false;
                } else {
                    // 初始化数据
                    initPopView(view, 1);
                }
                break;
            // 查看退改签条款
            case R.id.order_tv_refund:
                startActivity(new Intent(AppointGuideActivity.this, WebViewActivity.class).putExtra("webView","appointnotice"));
                break;
            // 立即下单
            case R.id.order_releaseorder_tv:
                // Disabling the view before the request stops a second tap from posting the same
                // order twice while the first is in flight.
                if (checkCondition()) {
                    releaseOrderTv.setEnabled(false);
                    releaseOrderTv.setFocusable(false);
                    orderData();
                }
                break;
            // 找导游
            case R.id.order_searchguide_tv:
                // Uses the same checks as ordering, but only packs the fields into an AppointInfo
                // for the guide list without posting anything.
                if (checkCondition()) {
                    memo = et_require.getText().toString().trim();
                    AppointInfo appointInfo = new AppointInfo(times, otherScenic, cityid, sids,
                            selectLanguageIdStr, sex, total, memo);
                    GuideListActivity.openActivity(this, appointInfo);

                }
                break;

        }
    }


    /**
     * Values for initPopView's type argument, compared again inside the OK listener.
     */
    final int Sextype = 1, Numbertype = 2;

    /**
     * Inflates a fresh wheel layout each time and fills it according to type. It shows the layout
     * as a full-screen popup anchored at the bottom of v, and the OK listener writes the picked
     * index back into sex or total.
     */
    private void initPopView(View v, final int type) {
        List<String> list = new ArrayList<String>();
        View view = getLayoutInflater().inflate(R.layout.layout_wheelview, null);
        TextView tv_title = (TextView) view.findViewById(R.id.wheelview_title_tv);
        weelView = (WheelView) view.findViewById(R.id.wheelview);
        btn_cancel = (Button) view.findViewById(R.id.wheelview_cancel_tv);
        btn_ok = (Button) view.findViewById(R.id.wheelview_submit_tv);
        // 性别
        if (type == Sextype) {
            list.clear();
            list.add("不限");
            list.add("男");
            list.add("女");
            tv_title.setText("性别");
            // 出行人数
        } else if (type == Numbertype) {
            list.clear();
            // Produces 98 entries, "1" through "98"; index i shows the number i + 1.
            for (int i = 0; i < 98; i++) {
                list.add(i + 1 + "");
            }
            tv_title.setText("人数");
        }

        weelView.setItems(list);
        // The popup is not focusable and ignores outside touches, so it closes only through its
        // cancel or OK button, or through a second tap on the same row.
        popWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, false);
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(false);
        popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                isShowing = false;
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The item text goes to the row label, while the fields store the index.
                String select = weelView.getSeletedItem();
                if (type == Sextype) {
                    sex = weelView.getSeletedIndex();
                    tv_sex.setText(select);
                } else if (type == Numbertype) {
                    // For example, picking "5" gives index 4, so total becomes 5.
                    total = weelView.getSeletedIndex() + 1;
                    tv_ordernum.setText(select);
                }

                Log.i(TAG, "onClick: " + select);
                popWindow.dismiss();
                isShowing = false;
            }
        });
        // Set only after the popup is shown and its listeners are attached; both buttons clear it
        // again.
        isShowing = true;

    }



    /**
     * Checks in order city, dates, language and headcount, toasting the first one missing and
     * returning false. Spots and sex are optional.
     */
    private boolean checkCondition() {
        if (cityid == -1) {
            ToastUtils.showMsg(this, "请选择城市");
            return false;
        } else if (datesList.size() <= 0 ) {
            ToastUtils.showMsg(this, "请选择预约时间");
            return false;
        } else if (selectLanguageIdStr == null || selectLanguageIdStr.equals("")) {
            ToastUtils.showMsg(this, "请选择语种");
            return false;
        } else if (total == 0) {
            ToastUtils.showMsg(this, "请选择出行人数");
            return false;
        } else {
            return true;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; ScenicActivity's back path returns RESULT_CANCELED, so the
        // earlier spot selection stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 选择城市成功
                case Constants.ACTIVITY_CODE_CITY: {
                    if (data != null) {
                        // 选择城市成功的话
                        int tempCityid = data.getIntExtra("cityId", -1);
                        String tempCityName = data.getStringExtra("cityName");
                        // 如果返回的城市不是取消选择的话
                        if (tempCityName != null && !tempCityName.equals("")) {
                            cityName = tempCityName;
                            cityid = tempCityid;
                            tv_city.setText(cityName);
                        }
                        // 重新选择城市时清空数据
                        secnicList.clear();
                        scenic = null;
                        sids = null;
                        otherScenic = null;
                        selectLanguageIdStr = null;
                        selectLanguageList = new ArrayList<>();
                        tv_scenic.setText(R.string.order_scenic);
                        tv_language.setText(R.string.order_language);
                    }
                    break;
                }
                case Constants.ACTIVITY_CODE_LANGUGE: {
                    // The returned list replaces selectLanguageList even when empty; in that case
                    // the break below leaves the id string and label unchanged.
                    selectLanguageList = data.getParcelableArrayListExtra("selectLanguageList");
                    String langugeStr = null;
                    if (selectLanguageList == null || selectLanguageList.size() == 0) {
                        break;
                    }
                    langugeStr = TextUtil.getLangugeStr(selectLanguageList);
                    selectLanguageIdStr = TextUtil.getLangugeIdStr(selectLanguageList);
                    tv_language.setText(langugeStr);
                    break;
                }

                // 选择日期成功
                case Constants.ACTIVITY_CODE_APPOINT_DATE:
                    // The dates are read from the "appiont_datesList" extra; a missing list leaves
                    // datesList and times as they were.
                    ArrayList<String> tempDateList = data.getExtras().getStringArrayList("appiont_datesList");

                    if (tempDateList != null) {
                        datesList.clear() ;
                        datesList.addAll(tempDateList);
                        if (datesList.size() > 0) {
                            // Joins the dates with commas; for example, ["d1","d2","d3"] gives
                            // times "d1,d2,d3".
                            for (int i = 0; i < datesList.size(); i++) {
                                if (i == 0){
                                   times = datesList.get(i);
                                }else{
                                    times = times + "," + datesList.get(i);
                                }
                            }
                            // The label shows the list's toString form, e.g. "[d1, d2]".
                            tv_time.setText(datesList.toString());
                        }else{
                            tv_time.setText("预约时间");
                        }
                    }
                    break;

                case Constants.ACTIVITY_CODE_SCENIC:
                    StringBuilder sb = new StringBuilder();
                    // Custom spot text from ScenicActivity; it can be an empty string when nothing
                    // was typed.
                    otherScenic = data.getStringExtra("diyScenic");
                    secnicList.clear();
                    ArrayList<Scenic> tempList = data.getExtras().getParcelableArrayList("scenic");
                    secnicList.addAll(tempList);
                    if (secnicList.size() > 0) {

                        scenic = null;
                        sids = null;
                        // Joins names with "、" and sids with ","; for example, spots A (sid 1) and
                        // B (sid 2) give scenic "A、B" and sids "1,2".
                        for (int i = 0; i < secnicList.size(); i++) {
                            if (i != (secnicList.size() - 1)) {
                                sb.append(secnicList.get(i).getName() + "、");
                            } else {
                                sb.append(secnicList.get(i).getName());
                            }
                            if (i == 0) {
                                sids = secnicList.get(i).getSid();
                            } else {
                                sids = sids + "," + secnicList.get(i).getSid();
                            }
                        }
                        scenic = sb.toString();
                        // The custom text is appended straight after the names with no separator.
                        tv_scenic.setText(scenic + (otherScenic));
                    } else {
                        scenic = null;
                        sids = null;
                        // With no listed spots, the label shows the custom text if there is any,
                        // or else the default prompt.
                        if (otherScenic.length() > 0)
                            tv_scenic.setText((otherScenic));
                        else
                            tv_scenic.setText(R.string.order_scenic);
                    }
                    break;
            }
        }
    }

}
