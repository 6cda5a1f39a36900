/*
 * Invitation screen. onCreate starts an HTTP GET for invite data and then looks up the views. A
 * successful response is parsed with Gson into Invite, whose counts fill the two text views and
 * whose share block supplies the link, title, summary and image id for sharing. The rules link
 * opens WebViewActivity, and the share button does nothing until that data has arrived.
 */
package com.valvaza.tgp.guide.business.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Invite;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.ShareHelper;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.umeng.socialize.media.UMImage;

import org.xutils.common.Callback;

public class InviteActivity extends BaseActivity implements View.OnClickListener {

	private ImageView iv_back;
	private TextView tv_people;
	private TextView tv_money;
	private TextView tv_rules;
	private Button btn_share;

	/**
	 * Filled only by setData from a successful response and null until then, which the share
	 * button checks.
	 */
	private String shareUrl;
	private String title;
	private String text;
	private String fsign;

	private String ruleUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
		getData();
		initView();
	}

	/**
	 * 获取邀请数据
	 */
	private void getData() {
		NetUtils.Get(this, Cans.INVITE,  new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ToastUtils.showMsg(InviteActivity.this, "网络连接失败");
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				if (result != null) {
					Gson gson = new GsonBuilder().serializeNulls().create();
					Invite invite = gson.fromJson(result, Invite.class);
					// A non-null body with a return code other than Constants.SUCCESS shows the
					// server message taken from the raw result instead; a null body is ignored.
					if (invite.getReturnCode().equals(Constants.SUCCESS)) {
						setData(invite);
					} else {
						ToastUtils.showMsg(InviteActivity.this, NetUtils.getMessage(result));
					}
				}
			}
		});
	}

	private void setData(Invite invite) {
		// Writes to the views looked up in initView, so both must have run before this; the counts
		// go in as plain text, so 3 invites reads "已邀请3人".
		tv_people.setText("已邀请" + invite.getPNum() + "人");
		tv_money.setText("已获" + invite.getKkbNum() + "金币");
		shareUrl = invite.getShare().getUrl();
		title = invite.getShare().getTitle();
		text = invite.getShare().getSummary();
		fsign = invite.getShare().getFsign();

	}

	private void initView() {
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
		// 规则说明
		case R.id.invite_tv_rules:
			Intent intent = new Intent(InviteActivity.this, WebViewActivity.class);
			intent.putExtra("webView", "invite");
			startActivity(intent);
			break;
		case R.id.invite_btn_share: // 分享
			// shareUrl is set together with the other share fields, so a null value means no
			// invite data yet, and the tap is ignored.
			if (shareUrl == null) {
				break;
			}
			// The image address is Cans.PICTURE followed by fsign, and the shared link is Cans.url
			// followed by the relative shareUrl.
			UMImage image = new UMImage(this, Cans.PICTURE + fsign);
			ShareHelper.goShare(this, Cans.url + shareUrl, title, text, image);
			break;
		}
	}

}
