/*
 * Collects a guide's real name, ID card number, sex, language and city to complete the profile
 * after registration. Sex, language and city are each picked on another screen started with
 * startActivityForResult, using request codes 10, 20 and 30. onActivityResult stores those picks
 * in fields and shows them in the matching labels. Submit checks the required values, posts them
 * through NetUtils.Post1 to Cans.CompleteGuideInfo, and closes the screen when the server reports
 * success.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.user.editinfo.EditSexActivity;
import com.valvaza.tgp.guide.business.city.CityActivity;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.bean.LanguageForIntent;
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

public class RegisterNextActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as "sex" on submit. Starts at 2 and is replaced only when the sex screen returns
     * RESULT_OK.
     */
    private int sex=2;
    private LinearLayout ll_sex,ll_language,ll_city;
    private EditText et_name,et_idcard;
    private EditText et_guide_card;
    private TextView tv_sex,tv_language,tv_city,tv_submit;
    private String language=null;
    /**
     * lid stays null until the language screen returns one, and submit refuses to post while it is
     * null. cityName holds the label shown for the picked city.
     */
    private String lid=null,cityName;
    private String cityname = null;
    private String cid = "210";
    /**
     * Zero until the city screen returns RESULT_OK with data, so cityid != 0 in onClick means a
     * city was picked. This field, not the cid argument, is what postInfo sends as "distId".
     */
    private int cityid;
    private ImageView iv_back;
    private List<LanguageForIntent> mList = new ArrayList<>();
    private PopupWindow popupWindow;
    private String TAG="RegisterNextActvity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_next);
        initView();
    }

    public void initView() {
        iv_back = (ImageView) findViewById(R.id.next_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_sex=(LinearLayout)findViewById(R.id.reg_ll_sex);
        ll_language=(LinearLayout)findViewById(R.id.reg_ll_language);
        ll_city=(LinearLayout)findViewById(R.id.reg_ll_city);
        et_name=(EditText)findViewById(R.id.reg_realname);
        et_idcard=(EditText)findViewById(R.id.reg_idcard);
        tv_submit=(TextView)findViewById(R.id.reg_submmit);
        tv_sex=(TextView)findViewById(R.id.reg_tv_sex);
        tv_language=(TextView)findViewById(R.id.reg_tv_language);
        tv_city=(TextView)findViewById(R.id.reg_tv_city);
        ll_city.setOnClickListener(this);
        ll_sex.setOnClickListener(this);
        ll_language.setOnClickListener(this);
        tv_submit.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // One Intent serves every case; each picker case sets its target class. The request code
        // chosen here must match the case in onActivityResult.
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.reg_ll_sex://选择性别
            intent.setClass(this,EditSexActivity.class);
                startActivityForResult(intent,10);
                break;
            case R.id.reg_ll_language://选择语言
            intent.setClass(this,LanguageActivity.class);
                // Adds the extra "activity" = 2 to the language screen's intent.
                intent.putExtra("activity",2);
                startActivityForResult(intent,20);
                break;
            case R.id.reg_ll_city:
            intent.setClass(this,CityActivity.class);
                startActivityForResult(intent,30);
                break;
            case R.id.reg_submmit:
                String idcard=et_idcard.getText().toString().trim();
                String name=et_name.getText().toString().trim();
                // Submit proceeds only with an ID card, a name, a picked city and a picked language.
                if (!idcard.isEmpty()&&!name.isEmpty()&&cityid!=0&&lid!=null){
                    postInfo(null,idcard,name,sex,lid,cid,v);
                }else{
                    ToastUtils.showMsg(this,"必填信息不可为空");
                }
                break;
        }
    }

    /**
     * Builds the request body from the arguments, except "distId", which is read from the cityid
     * field. With the current submit path "guideNo" carries null. The result is handled only in
     * the callback, on the UI side.
     */
    private void postInfo( String guide_card, String idcard, String name, int sex, String lid, String cid, View v) {
        //封装参数
        Map<String,Object> map=new HashMap<>();
        map.put("sex",sex);
        map.put("realname",name);
        map.put("cardNo",idcard);
        map.put("languages",lid);
        map.put("distId",cityid);
        map.put("guideNo",guide_card);
        //请求
        NetUtils.Post1(Cans.CompleteGuideInfo, map, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null result is only logged: no message appears and the screen stays open.
                if (result != null) {
                    JSONObject js = null;
                    try {
                        js = new JSONObject(result);
                        // On "6006" this screen only finishes; other codes show the server
                        // message, and network or parse errors show a failure message.
                        if(js.getString("returnCode").equals(Constants.SUCCESS)){
                            finish();
                        }else {
                            ToastUtils.showMsg(RegisterNextActivity.this,js.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showMsg(RegisterNextActivity.this,"提交失败");
                    }
                }
                Log.e(TAG, "onSuccess: " + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
                // A network failure shows the same failure message as a parse error.
                ToastUtils.showMsg(RegisterNextActivity.this,"提交失败");
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    //弹出popwindow处理函数
    private void showPopWindow(View v) {
        //使用设置价格界面布局
        View view = getLayoutInflater().inflate(R.layout.pop_setprice, null);
        //创建popupWindow
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //软键盘弹出时调整布局
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置可否点击外部消失
        popupWindow.setOutsideTouchable(false);

        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        //初始化
        TextView tv_setprice = (TextView) view.findViewById(R.id.pop_setprice_ok);

        final EditText et_price= (EditText) view.findViewById(R.id.pop_set_price);

        tv_setprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!et_price.getText().toString().trim().isEmpty()){
                    setPrice(et_price.getText().toString().trim());
                }else{
                    ToastUtils.showMsg(RegisterNextActivity.this,"价格不可为空");
                }
            }
        });
    }

    private void setPrice(String price) {
        Map<String,String> map=new HashMap<>();
        map.put("serviceStatus","1");
        map.put("price",price);
        NetUtils.Post(Cans.CAL_SETALL, map, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);

                        if(jsonObject.getString("returnCode").equals(Constants.SUCCESS)){
                            Toast.makeText(getBaseContext(),"设置成功",Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent();
                            intent.setClass(RegisterNextActivity.this,LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }else{
                            String errMsg = jsonObject.getString("message");
                            ToastUtils.showMsg(RegisterNextActivity.this,errMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.e(TAG, "onSuccess: " + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // popupWindow is null unless a popup was created. A popup still on screen is dismissed
        // before the activity is destroyed, so its window does not outlive the activity.
        if (popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match those used in onClick: 10 for sex, 20 for language and 30 for city.
        // A cancelled sex or language pick leaves the earlier value untouched.
        switch (requestCode) {
            case 10:
                if (resultCode == RESULT_OK) {
                    // A missing "sex" extra falls back to 2. Any value other than Constants.SEX_NV
                    // is labelled as male.
                    sex=data.getIntExtra("sex",2);
                    if (sex==Constants.SEX_NV){
                        tv_sex.setText("女");
                    }else{
                        tv_sex.setText("男");
                    }

                }
                break;
            case 20:
                if (resultCode == RESULT_OK) {
                    language=data.getStringExtra("language");
                    // If the extra is missing, lid becomes null again, which blocks submit until a
                    // language is picked.
                    lid=data.getStringExtra("lid");
                    tv_language.setText(language);
                }
                break;
            case 30:
                if (resultCode==RESULT_OK){
                    // RESULT_OK without data keeps the previous cityName and cityid but still
                    // refreshes the label. A missing "cityId" extra gives 210, which passes the
                    // non-zero check.
                    if (data!=null) {
                        cityName = data.getStringExtra("cityName");
                        cityid = data.getIntExtra("cityId", 210);
                    }
                    tv_city.setText(cityName);
                }else {
                    // A cancelled city pick resets only the label. A cityid from an earlier pick
                    // is kept and still sent on submit.
                    tv_city.setText("城市/行政区");
                }
            default:
                break;
        }
    }
}
