/*
 * Shows the user's invitation statistics and lets them share an invite link. getData sends an
 * asynchronous GET to the invite endpoint. On success, the parsed Invite fills the two counters
 * and the share fields that onClick reads later. initView runs after the request is sent and binds
 * the views, routing the rules label and the share button to onClick.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Invite;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.ShareHelper;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.xutils.common.Callback;

public class InviteActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_people, tv_money, tv_rules;
    private Button btn_share;
    private String text, title, shareUrl, ruleUrl;
    private String TAG = "Invite";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        getData();
        initView();
    }

    /**
     * A null result is ignored apart from the log line. A non-success return code shows the
     * server's message, which NetUtils.getMessage extracts from the raw JSON.
     */
    private void getData() {
        NetUtils.Get(Cans.INVITE, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    // serializeNulls only affects writing JSON, so parsing here behaves the same
                    // as with a plain Gson.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    Invite invite = gson.fromJson(result, Invite.class);
                    if (invite.getReturnCode().equals(Constants.SUCCESS)) {
                        setData(invite);
                    } else {
                        ToastUtils.showMsg(InviteActivity.this, NetUtils.getMessage(result));
                    }
                }
                Log.e(TAG, "onSuccess: " + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex);
                ToastUtils.showMsg(InviteActivity.this, "网络出现了点小错误~");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void setData(Invite invite) {
        // Example: pNum 3 and kkbNum 50 produce "已邀请3人" and "已获50分".
        tv_people.setText("已邀请" + invite.getPNum() + "人");
        tv_money.setText("已获" + invite.getKkbNum() + "分");
        // shareUrl, title and text stay null until a successful response arrives, so sharing
        // before then does nothing.
        shareUrl = invite.getShareUrl();
        ruleUrl = invite.getRuleUrl();
        title = invite.getTitle();
        text = invite.getDescription();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.invite_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_people = (TextView) findViewById(R.id.invite_tv_people);
        tv_money = (TextView) findViewById(R.id.invite_tv_money);
        tv_rules = (TextView) findViewById(R.id.invite_tv_rules);
        tv_rules.setOnClickListener(this);
        btn_share = (Button) findViewById(R.id.invite_btn_share);
        btn_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_tv_rules:
                // The rules page is opened through WebViewActivity, with the extra "webView" set
                // to "invite".
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webView", "invite");
                startActivity(intent);
                break;
            case R.id.invite_btn_share:
                if (shareUrl == null) {
                    break;
                }
                // ShareHelper receives the link, title and description from the last successful
                // response.
                ShareHelper.goShare(this, shareUrl, title, text);
                break;
        }
    }
}
