/*
 * Shows the user's avatar and name and a menu of entries that either open other screens or report
 * a feature as not open. The name, avatar path and guideId start from values kept by SGCookie and
 * are replaced by server values in getData each time the fragment resumes. guideId is passed on to
 * the profile and notes screens. onClick dispatches each menu tap by view id.
 */
package com.valvaza.tgp.guide.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.UserInfo;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtil;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.activity.FootmarkActivity;
import com.valvaza.tgp.guide.ui.activity.InviteActivity;
import com.valvaza.tgp.guide.ui.activity.KkbDetailActivity;
import com.valvaza.tgp.guide.ui.activity.MyNotesActivity;
import com.valvaza.tgp.guide.ui.activity.NoticeActivity;
import com.valvaza.tgp.guide.ui.activity.SettingsActivity;
import com.valvaza.tgp.guide.utils.SGCookie;

import org.xutils.common.Callback;

public class UserFragment extends Fragment implements View.OnClickListener {

    private TextView tv_userinfo;
    private TextView tv_myaccount;
    private TextView tv_take_order_time;
    private TextView tv_evaluate;
    private TextView tv_complain;
    private TextView tv_footmark;
    private TextView tv_contact;
    private TextView tv_set;
    private TextView tv_kkb;
    private TextView tv_invite;
    private Context mContext;
    private ImageView iv_head;
    private TextView tv_name;
    private String username;
    private static final String TAG = "UserFragment";
    private String imageurl;
    private ImageView iv_notice;
    /**
     * Passed as an extra to the footmark and notes screens; set from the cookie at creation and
     * then updated by each getData response.
     */
    private String guideId;
    private static final int COLLECT = 1;
    private static final int COMPLAIN = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        mContext = getActivity();
        // The cookie values are read before initView so the name text is filled at once, before
        // any server response.
        SGCookie sg = new SGCookie(getActivity());
        imageurl = sg.getCookie("imageurl");
        username = sg.getCookie("username");
        guideId = sg.getCookie("guideId");
        initView(view);
        return view;
    }

    private void getData() {
        // The dialog is dismissed in onFinished whatever the outcome, including an error, which is
        // otherwise ignored.
        final ProgressDialog dialog = NetUtil.loadData(getActivity());
        NetUtils.Get(Cans.GetUserInfo, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: "+result);
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                    // On success the fields are overwritten and the avatar and name are redrawn;
                    // the avatar URL is a fixed base with the returned path appended.
                    if (userInfo.getReturnCode().equals(Constants.SUCCESS)) {
                        //获取头像、昵称
                        imageurl = userInfo.getHeadfsign();
                        username = userInfo.getRealname();
                        guideId = userInfo.getGuideId();
                        Glide.with(getActivity()).load("http://media.example/app/file/img/view/" + imageurl).error(R.mipmap.morentouxiang).into(iv_head);
                        tv_name.setText(username);
                    } else {
                        // On any other return code the fields fall back to the stored cookie
                        // values, but nothing is redrawn, so the view keeps what it already shows.
                        SGCookie sg = new SGCookie(getActivity());
                        imageurl = sg.getCookie("imageurl");
                        username = sg.getCookie("username");
                        guideId = sg.getCookie("guideId");
                    }
                }
            }

            // Network errors leave the fields and the view as they were.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    private void initView(View view) {
        iv_head = (ImageView) view.findViewById(R.id.user_iv_head);
        iv_head.setOnClickListener(this);
        tv_name = (TextView) view.findViewById(R.id.user_tv_username);
        tv_name.setText(username);
        iv_notice = (ImageView) view.findViewById(R.id.user_iv_notice);
        iv_notice.setOnClickListener(this);
        tv_userinfo = (TextView) view.findViewById(R.id.user_tv_userinfo);
        tv_userinfo.setOnClickListener(this);
        tv_myaccount = (TextView) view.findViewById(R.id.user_tv_my_account);
        tv_myaccount.setOnClickListener(this);
        tv_take_order_time = (TextView) view.findViewById(R.id.user_tv_takeorder_time);
        tv_take_order_time.setOnClickListener(this);
        tv_evaluate = (TextView) view.findViewById(R.id.user_tv_evaluate);
        tv_evaluate.setOnClickListener(this);
        tv_complain = (TextView) view.findViewById(R.id.user_tv_complain);
        tv_complain.setOnClickListener(this);
        tv_footmark = (TextView) view.findViewById(R.id.user_tv_footmark);
        tv_footmark.setOnClickListener(this);
        tv_contact = (TextView) view.findViewById(R.id.user_tv_contacts);
        tv_contact.setOnClickListener(this);
        tv_set = (TextView) view.findViewById(R.id.user_tv_setting);
        tv_set.setOnClickListener(this);
        tv_kkb = (TextView) view.findViewById(R.id.user_tv_kkb);
        tv_kkb.setOnClickListener(this);
        tv_invite = (TextView) view.findViewById(R.id.user_tv_invite);
        tv_invite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Each case fills the single Intent made above; entries that only call NetUtil.notOpen
        // leave it unused.
        switch (v.getId()) {
            //消息通知
            case R.id.user_iv_notice:
                intent.setClass(getActivity(), NoticeActivity.class);
                startActivity(intent);
                break;
            //头像
            case R.id.user_iv_head:
                // The avatar and user-info entries open the same screen, passing guideId as it
                // stands at tap time, from the cookie or from the last getData response.
                intent.setClass(getActivity(), FootmarkActivity.class);
                intent.putExtra("guideId", guideId);
                startActivity(intent);
                break;
            //个人信息
            case R.id.user_tv_userinfo:
                intent.setClass(getActivity(), FootmarkActivity.class);
                intent.putExtra("guideId", guideId);
                startActivity(intent);
                break;
            //我的足迹
            case R.id.user_tv_footmark:
                intent.setClass(getActivity(), MyNotesActivity.class);
                intent.putExtra("guideId", guideId);
                startActivity(intent);
                break;
            //通讯录
            case R.id.user_tv_contacts:
                // This entry and the account, order-time, evaluate and complain entries do not
                // navigate; they only call NetUtil.notOpen with the context.
                NetUtil.notOpen(mContext);
                break;
            //设置
            case R.id.user_tv_setting:
                intent.setClass(getActivity(), SettingsActivity.class);
                startActivity(intent);
                break;
            //我的账户
            case R.id.user_tv_my_account:
                NetUtil.notOpen(mContext);
                break;
            //抢单时间设置
            case R.id.user_tv_takeorder_time:
                NetUtil.notOpen(mContext);
                break;
            //评价
            case R.id.user_tv_evaluate:
                NetUtil.notOpen(mContext);
                break;
            case R.id.user_tv_complain:
                NetUtil.notOpen(mContext);
                break;
            //卡卡宝
            case R.id.user_tv_kkb:
                intent.setClass(getActivity(), KkbDetailActivity.class);
                startActivity(intent);
                break;
            //邀请好友
            case R.id.user_tv_invite:
                intent.setClass(getActivity(), InviteActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getData returns before its response arrives, so the image load and setText below use the
        // values already held. That means the cookie values at first, or the values stored by an
        // earlier getData response. A "6006" response then draws its own values.
        getData();
        Glide.with(getActivity()).load("http://media.example/app/file/img/view/" + imageurl).error(R.mipmap.morentouxiang).into(iv_head);
        tv_name.setText(username);
    }
}
