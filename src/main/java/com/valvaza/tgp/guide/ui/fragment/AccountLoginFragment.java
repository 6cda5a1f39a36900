/*
 * Shows a username and password form that logs the user in over HTTP, with a link to password
 * recovery. onCreateView inflates the layout and wires both clickable views to this fragment's
 * onClick, which either opens FindPWDActivity or checks the fields and hands them to goLogin.
 * goLogin posts them with xUtils, parses the reply into UserInfo with Gson and stores it through
 * SGCookie; only when that save succeeds does it open HomeActivity and finish the host activity.
 */
package com.valvaza.tgp.guide.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.UserInfo;
import com.valvaza.tgp.guide.ui.activity.FindPWDActivity;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.utils.SGCookie;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AccountLoginFragment extends Fragment implements View.OnClickListener {

    private static String TAG = "AccountLoginFragment";
    private EditText et_username;
    private EditText et_pwd;
    private TextView btn_login;
    private TextView tv_forget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_login, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        et_username = (EditText) view.findViewById(R.id.username_edit_phone);
        et_pwd = (EditText) view.findViewById(R.id.username_password);
        btn_login = (TextView) view.findViewById(R.id.account_submmit);
        tv_forget = (TextView) view.findViewById(R.id.account_tv_forgetmm);

        btn_login.setOnClickListener(this);
        tv_forget.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_tv_forgetmm:
                Intent intent = new Intent(getActivity(), FindPWDActivity.class);
                startActivity(intent);
                break;
            case R.id.account_submmit:
                // Both values are trimmed first, so input made only of spaces counts as empty and
                // never reaches the network.
                String uname = et_username.getText().toString().trim();
                String pwd = et_pwd.getText().toString().trim();

                if (uname.isEmpty() || pwd.isEmpty()) {
                    Toast.makeText(getActivity(), "用户名或密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    //网络请求
                    goLogin(uname, pwd);
                }
                break;
        }
    }

    /**
     * 请求网络
     */
    private void goLogin(final String uname, final String pwd) {

        // Cans.LOGIN is the target URL, and setUseCookie(true) turns on xUtils cookie handling for
        // this request.
        RequestParams params = new RequestParams(Cans.LOGIN);
        params.setUseCookie(true);

        params.addBodyParameter("username", uname);
        params.addBodyParameter("password", pwd);

        // The request runs asynchronously and its outcome arrives in one of the callback methods
        // below; onCancelled and onFinished do nothing.
        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess");
                Gson gson = new Gson();
                // Gson maps the JSON body onto UserInfo; if saveCookie returns false the user
                // stays on this screen with no message.
                UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                SGCookie sg = new SGCookie(getActivity());
                boolean isok = sg.saveCookie(userInfo);
                if (isok) {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    //当跳转时，主动添加一个resume标签
                    intent.putExtra("resume", "login");
                    startActivity(intent);
                    intent.removeExtra("resume");
                    //登录成功 关闭本页面
                    getActivity().finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server failures land here and are reported only as a generic
                // server-error toast, while the form keeps its contents for another try.
                Log.e(TAG, "onError: "+ex);
                ToastUtils.showMsg(getActivity(), "服务器错误");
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
