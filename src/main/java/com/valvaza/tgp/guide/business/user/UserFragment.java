/*
 * Shows the user's profile page: avatar, nickname, coin, travel-note and cash counts, a menu of
 * rows that open other screens, and a button whose label and action follow the expert-review
 * state. createView seeds the expertState and accountState fields from SPUtils, draws the rows and
 * the button from them, then requests the profile; the response repaints the header and the button
 * and writes nickname, image URL, guide id and expert state back to preferences. accountState
 * picks which rows are visible, and switching between guide and tourist mode rewrites it in
 * SPUtils and in the host HomeActivity. onHiddenChanged and onResume re-read the stored account
 * state and fetch the profile again.
 */
package com.valvaza.tgp.guide.business.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseV4Fragment;
import com.solvimex.baselib.utils.BaseSPUtils;
import com.solvimex.baselib.utils.BaseTextUtil;
import com.solvimex.baselib.utils.ClickUtils;
import com.solvimex.baselib.utils.RxUtils;
import com.solvimex.baselib.view.ProgressDialogFragment;
import com.solvimex.viewlib.CustomDialog;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.response.MyInfoResponse;
import com.valvaza.tgp.guide.business.calendar.CalendarPreviewActivity;
import com.valvaza.tgp.guide.business.evaluation.MyEvaluationActivity;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.order.MyOrderActivity;
import com.valvaza.tgp.guide.business.other.AboutUsActivity;
import com.valvaza.tgp.guide.business.other.ContactUsActivity;
import com.valvaza.tgp.guide.business.other.InviteActivity;
import com.valvaza.tgp.guide.business.playouting.manage.PlayManagerActivity;
import com.valvaza.tgp.guide.business.playouting.release.PlayReleaseLabelActivity;
import com.valvaza.tgp.guide.business.realize.CoinDetailActivity;
import com.valvaza.tgp.guide.business.travelnotes.TravelNotesListActivity;
import com.valvaza.tgp.guide.business.user.acount.MyAccountActivity;
import com.valvaza.tgp.guide.business.user.collection.CollectionActivity;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.DialogUtils;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.CircleImageView;

public class UserFragment extends BaseV4Fragment {

    private final String TAG = "UserFragment ";
    @BindView(R.id.user_game_release_line)
    View userGameReleaseLine;
    @BindView(R.id.user_collect_line)
    View collectLine;
    @BindView(R.id.user_tourist_manage_line)
    View touristManageLine;
    @BindView(R.id.user_ordersetting_line)
    View ordersettingLine;
    private Context mContext;
    @BindView(R.id.user_game_manage_line)
    View userGameManageLine;
    @BindView(R.id.user_ordersetting_ll)
    LinearLayout userOrdersettingLl;
    @BindView(R.id.user_game_release_ll)
    LinearLayout userGameReleaseLl;
    @BindView(R.id.user_game_manage_ll)
    LinearLayout userGameManageLl;
    @BindView(R.id.user_evaluate_ll)
    LinearLayout userEvaluateLl;
    @BindView(R.id.user_tourist_manage_ll)
    LinearLayout userTouristManageLl;
    @BindView(R.id.user_collect_ll)
    LinearLayout userCollectLl;
    @BindView(R.id.user_footmark_ll)
    LinearLayout userFootmarkLl;
    @BindView(R.id.user_homepage_tv)
    TextView homepageTv;
    @BindView(R.id.user_change_user_identity_tv)
    TextView changeUerIdentityTv;
    @BindView(R.id.user_cash_tv)
    TextView userCashTv;
    @BindView(R.id.user_footmark_tv)
    TextView userFootmarkTv;
    @BindView(R.id.user_kekebi_tv)
    TextView userKekebiTv;
    @BindView(R.id.user_setting_fl)
    FrameLayout userSettingFl;
    @BindView(R.id.user_invite_ll)
    LinearLayout userInviteLl;
    @BindView(R.id.user_service_ll)
    LinearLayout userServiceLl;
    @BindView(R.id.user_aboutus_ll)
    LinearLayout userAboutusLl;
    @BindView(R.id.user_head_iv)
    CircleImageView userHeadIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_baseinfo_rl)
    RelativeLayout userBaseinfoRl;
    @BindView(R.id.user_acount_ll)
    LinearLayout userCashLl;
    @BindView(R.id.user_order_ll)
    LinearLayout userMyorderLl;
    @BindView(R.id.user_kekebi_ll)
    LinearLayout userKekebiLl;

    /**
     * Profile values from the latest response, or from the cache on the error path; guideId is
     * still null before the first response or fallback, so the evaluation screen can receive null.
     */
    private String uid, nickname, imageurl, guideId;
    /**
     * Built once in initData and reused for every request, so getUserIno does nothing if it is
     * called before initData has run.
     */
    private BaseObserver myInfoObserver;

    /**
     * Mirrors the last value given to changeIdentityTv and picks the branch in
     * clickChangeExpertStatus.
     */
    private int expertState;
    /**
     * Mirrors the last value given to updateAccountView; changeIdentityTv and
     * clickChangeExpertStatus read it to tell guide mode from tourist or logged-out mode.
     */
    private int accountState;
    private boolean needUpdate = false;
    /**
     * Starts false and only becomes true once onHiddenChanged reports the fragment shown, so
     * onResume right after creation does not repeat the fetch that createView already made.
     */
    private boolean isShowing = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // Both state fields are set before drawing, because changeIdentityTv reads accountState in
        // its approved case; initData must come before getUserIno or the request is skipped.
        mContext = getActivity();
        expertState = SPUtils.getExpertState();
        accountState = SPUtils.getAccountState();
        initData();
        updateAccountView(SPUtils.getAccountState());
        changeIdentityTv(expertState);
        getUserIno();
    }

    protected void initData() {
        uid = (String) SPUtils.get("createUid", "");
        // Every response goes to this observer; the error callback falls back to the values cached
        // by earlier successful responses, using "" when none are stored.
        myInfoObserver = new BaseObserver<MyInfoResponse>() {
            @Override
            public void onErrorResponse(MyInfoResponse listResponse) {
                imageurl = (String) BaseSPUtils.get("imageurl", "");
                nickname = (String) BaseSPUtils.get("nickname", "");
                guideId = (String) BaseSPUtils.get("guideId", "");
                ImageLoader.displayAvatar(imageurl, userHeadIv);
                userNameTv.setText(nickname);
            }

            @Override
            public void onNextResponse(MyInfoResponse myInfoResponse) {
                // The user object is dereferenced with no null check, so a response with no user
                // object throws here.
                imageurl = myInfoResponse.getUser().getHeadFsign();
                nickname = myInfoResponse.getUser().getNickname();
                guideId = myInfoResponse.getUser().getGuideId();
                ImageLoader.displayAvatar(imageurl, userHeadIv);
                userNameTv.setText(nickname);
                //可可币数量
                userKekebiTv.setText("" + myInfoResponse.getUser().getKekeCoin());
//                游记数量
                userFootmarkTv.setText("" + myInfoResponse.getUser().getTravelCount());
//                现金余额
                if (myInfoResponse.getUser().getBalance() == 0) {
                    userCashTv.setText("0");
                } else {
                    userCashTv.setText(BaseTextUtil.showPrice(myInfoResponse.getUser().getBalance()));
                }
                // This local shadows the field, but changeIdentityTv copies it into the field, so
                // a later tap on the identity button acts on the server's state.
                int expertState = myInfoResponse.getUser().getIsPass();
                SPUtils.setExpertState(expertState);
                changeIdentityTv(expertState);
                // Null values are not written, so a missing field in the response keeps the cached
                // value for the error fallback.
                if (nickname != null) {
                    SPUtils.put("nickname", nickname);
                }
                if (imageurl != null) {
                    SPUtils.put("imageurl", imageurl);
                }
                if (guideId != null) {
                    SPUtils.put("guideId", guideId);
                }
            }
        };
    }

    @Override
    protected void initView() {
    }


    @Override
    protected void loadData() {
    }

    @OnClick({R.id.user_setting_fl, R.id.user_baseinfo_rl, R.id.user_acount_ll, R.id.user_kekebi_ll, R.id.user_footmark_ll,
            R.id.user_order_ll, R.id.user_ordersetting_ll, R.id.user_game_release_ll, R.id.user_game_manage_ll, R.id.user_evaluate_ll, R.id.user_tourist_manage_ll, R.id.user_collect_ll,
            R.id.user_invite_ll, R.id.user_service_ll, R.id.user_aboutus_ll, R.id.user_change_user_identity_tv})
    public void onViewClicked(View view) {
        // One network check guards every row, including those that only open local screens;
        // without a connection a toast is shown and nothing opens.
        if (!NetUtils.isNetworkConnected(getActivity())) {
            ToastUtils.showMsg(getActivity(), "当前无网络状态，请检查网络连接");
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            //设置
            case R.id.user_setting_fl:
                SettingsActivity.openActivity(getActivity());
                break;
            //用户信息
            case R.id.user_baseinfo_rl:
                if (NetUtils.isNetworkConnected(mContext)) {
                    // The uid is read again on each tap instead of using the value from initData;
                    // in guide state the guideId is passed as well.
                    uid = (String) SPUtils.get("createUid", "");
                    if (SPUtils.isGuideState()) {
                        UserHomepageActivity.openActivity(getActivity(), uid, guideId);
                    } else {
                        UserHomepageActivity.openActivity(getActivity(), uid);
                    }
                } else {
                    ToastUtils.showMsg(mContext, "当前无网络连接，无法跳转，请检查当前网络状态");
                }
                break;
            //我的账户
            case R.id.user_acount_ll:
                intent.setClass(getActivity(), MyAccountActivity.class);
                startActivity(intent);
                break;
            //可可币
            case R.id.user_kekebi_ll:
                intent.setClass(getActivity(), CoinDetailActivity.class);
                startActivity(intent);
                break;
            //足迹
            case R.id.user_footmark_ll:
                uid = (String) SPUtils.get("createUid", "");
                TravelNotesListActivity.openActivity(getActivity(), Constants.NOTE_TYPE_MY, uid);
                break;
            //我的订单
            case R.id.user_order_ll:
                intent.setClass(getActivity(), MyOrderActivity.class);
                startActivity(intent);
                break;
            //设置档期
            case R.id.user_ordersetting_ll:
                intent.setClass(getActivity(), CalendarPreviewActivity.class);
                startActivity(intent);
                break;
            //发起约玩
            case R.id.user_game_release_ll:
                // The double-click guard stops a quick second tap from opening two release
                // screens.
                if (!ClickUtils.isDoubleClick()) {
                    startActivity(new Intent(getActivity(), PlayReleaseLabelActivity.class));
                }
                break;
            //约玩管理
            case R.id.user_game_manage_ll:
                startActivity(new Intent(getActivity(), PlayManagerActivity.class));
                break;
            //我的收藏
            case R.id.user_collect_ll:
                intent.setClass(getActivity(), CollectionActivity.class);
                startActivity(intent);
                break;
            //游客管理
            case R.id.user_tourist_manage_ll:
                Intent mIntent = new Intent(getActivity(), TouristManagerActivity.class);
                // The manager type is passed as the constant 2 and read by TouristManagerActivity.
                mIntent.putExtra("managerType", 2);
                startActivity(mIntent);
                break;
            //我的评价
            case R.id.user_evaluate_ll:
                intent.setClass(getActivity(), MyEvaluationActivity.class);
                // guideId comes from the last response or cache fallback and may still be null if
                // neither has happened yet.
                intent.putExtra("guideId", guideId);
                startActivity(intent);
                break;
            //邀新专区
            case R.id.user_invite_ll:
                intent.setClass(getActivity(), InviteActivity.class);
                startActivity(intent);
                break;
            //联系客服
            case R.id.user_service_ll:
                Intent intent1 = new Intent(getActivity(), ContactUsActivity.class);
                startActivity(intent1);
                break;
            //关于咱们
            case R.id.user_aboutus_ll:
                Intent intents = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intents);
                break;

            //变成行家按钮
            case R.id.user_change_user_identity_tv:
                // The action depends on the expertState field, so it follows the state drawn most
                // recently rather than a fresh server value.
                clickChangeExpertStatus();
                break;
            default:
                break;
        }
    }

    /**
     * 变成行家按钮
     *
     * @param expertState
     */
    public void changeIdentityTv(int expertState) {
        // The field is stored before any label is set, so a value outside the four handled states
        // is still stored and leaves the button's text and background as they were.
        this.expertState = expertState;
        //0:未提交身份审核   1：审核未通过
        //2：身份审核中  4：身份审核通过
        switch (expertState) {
            case Constants.EXPERT_STATE_TOURIST:
                changeUerIdentityTv.setText("申请成为行家");
                changeUerIdentityTv.setBackgroundResource(R.drawable.selector_radius_theme);
                break;
            case Constants.EXPERT_STATE_FAILD:
                changeUerIdentityTv.setText("申请未通过");
                changeUerIdentityTv.setBackgroundResource(R.drawable.selector_radius_theme_light);
                break;
            case Constants.EXPERT_STATE_CHECKING:
                changeUerIdentityTv.setText("身份审核中");
                changeUerIdentityTv.setBackgroundResource(R.drawable.shap_radius_gray_shallow);
                break;
            case Constants.EXPERT_STATE_PASS:
                // For an approved expert the label offers the other mode: in guide mode it offers
                // tourist mode, otherwise guide mode, which is why accountState must be set before
                // this is called.
                if (accountState == Constants.ACCOUNT_STATE_GUIDE) {
                    changeUerIdentityTv.setText("切换至游客模式");
                } else {
                    changeUerIdentityTv.setText("切换至行家模式");
                }
                changeUerIdentityTv.setBackgroundResource(R.drawable.selector_radius_theme);
                break;
        }
    }

    private void clickChangeExpertStatus() {
        // Not yet submitted opens the introduction screen, rejected opens the application screen,
        // under review only shows an info dialog, and approved switches mode.
        switch (expertState) {
            case Constants.EXPERT_STATE_TOURIST:
                ApplyGuideIntroduceActivity.openActivity(getActivity());
                break;
            case Constants.EXPERT_STATE_FAILD:
                ApplyGuideActivity.openActivity(getActivity());
                break;
            case Constants.EXPERT_STATE_CHECKING:
                new CustomDialog.Builder(getActivity())
                        .setTitle("")
                        .setTtleBgColor(getResources().getColor(R.color.app_theme))
                        .setMessageS(getResources().getString(R.string.applry_guide_waiting_pass_dialog))
                        .setRightButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                break;
            case Constants.EXPERT_STATE_PASS:
//                现在身份是行家
                if (accountState == Constants.ACCOUNT_STATE_GUIDE) {
                    // The switch happens in the progress dialog's finish callback, so preferences,
                    // label, bottom bar and visible rows change only after the dialog finishes.
                    DialogUtils.showProgressDialog(getActivity(), "切换中",
                            new ProgressDialogFragment.OnFinishListener() {
                                @Override
                                public void onFinish() {
                                    SPUtils.setAccountState(Constants.ACCOUNT_STATE_TOURIST);
                                    changeUerIdentityTv.setText("切换至行家模式");
                                    ((HomeActivity) getActivity()).updateBottomTag(Constants.ACCOUNT_STATE_TOURIST);
                                    ToastUtils.showLongMsg(getActivity(), "已切换至游客模式");
                                    // Reading the value back from SPUtils updates the accountState
                                    // field too, so a second tap switches back the other way.
                                    updateAccountView(SPUtils.getAccountState());
                                }
                            });
                } else
//                    现在身份是游客
                    if (accountState == Constants.ACCOUNT_STATE_LOGOUT || accountState == Constants.ACCOUNT_STATE_TOURIST) {
                        DialogUtils.showProgressDialog(getActivity(), "切换中",
                                new ProgressDialogFragment.OnFinishListener() {
                                    @Override
                                    public void onFinish() {
                                        SPUtils.setAccountState(Constants.ACCOUNT_STATE_GUIDE);
                                        changeUerIdentityTv.setText("切换至游客模式");
                                        ((HomeActivity) getActivity()).updateBottomTag(Constants.ACCOUNT_STATE_GUIDE);
                                        ToastUtils.showLongMsg(getActivity(), "已切换至行家模式");
                                        updateAccountView(SPUtils.getAccountState());
                                    }
                                });
                    }
                break;
        }
    }

    /**
     * 更改筛选账户的显示
     *
     * @param accountState 0、1：游客模式的情况下，隐藏约玩及管理相关 2：行家模式的情况下，显示约玩及管理相关
     */
    public void updateAccountView(int accountState) {
        // The field is always updated, but a value other than logged-out, tourist or guide leaves
        // every row's visibility unchanged.
        this.accountState = accountState;
        switch (accountState) {
            // Logged-out is treated like tourist: the guide-only rows for releasing and managing
            // plays, evaluations and the calendar are hidden, and the collection and
            // tourist-management rows are shown.
            case Constants.ACCOUNT_STATE_LOGOUT:
            case Constants.ACCOUNT_STATE_TOURIST:
                // Each row is toggled together with its divider line so that no separator is left
                // behind for a hidden row.
                userGameReleaseLl.setVisibility(View.GONE);
                userGameManageLl.setVisibility(View.GONE);
                userGameManageLine.setVisibility(View.GONE);
                userGameReleaseLine.setVisibility(View.GONE);
                userEvaluateLl.setVisibility(View.GONE);
                userOrdersettingLl.setVisibility(View.GONE);
                ordersettingLine.setVisibility(View.GONE);
                userCollectLl.setVisibility(View.VISIBLE);
                collectLine.setVisibility(View.VISIBLE);
                userTouristManageLl.setVisibility(View.VISIBLE);
                touristManageLine.setVisibility(View.VISIBLE);
                break;
            // Guide mode is the exact inverse: the guide-only rows appear and the collection and
            // tourist-management rows are hidden.
            case Constants.ACCOUNT_STATE_GUIDE:
                userGameReleaseLl.setVisibility(View.VISIBLE);
                userGameManageLl.setVisibility(View.VISIBLE);
                userGameManageLine.setVisibility(View.VISIBLE);
                userGameReleaseLine.setVisibility(View.VISIBLE);
                userEvaluateLl.setVisibility(View.VISIBLE);
                userOrdersettingLl.setVisibility(View.VISIBLE);
                ordersettingLine.setVisibility(View.VISIBLE);
                userCollectLl.setVisibility(View.GONE);
                collectLine.setVisibility(View.GONE);
                userTouristManageLl.setVisibility(View.GONE);
                touristManageLine.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void getUserIno() {
        if (myInfoObserver != null) {
            // The result is applied to the views only through myInfoObserver;
            // RxUtils.androidSchedulers supplies the threading for the request, with the activity
            // and an empty string as its arguments.
            NetManager.getUserApi().getMyInfo().compose(RxUtils.androidSchedulers(getActivity(), "")).subscribe(myInfoObserver);

        }
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires when the host shows or hides this fragment; each time it becomes visible, account
        // state is re-read from preferences, the rows are redrawn and the profile is fetched
        // again, so a mode switch made elsewhere is reflected.
        if (!hidden) {
            isShowing = true;
            accountState = SPUtils.getAccountState();
            updateAccountView(accountState);
            needUpdate = false;
            getUserIno();
        } else {
            isShowing = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only refreshes once the fragment has been shown through onHiddenChanged; for example,
        // after returning from a screen opened here the rows and profile are reloaded, while the
        // first resume after creation is skipped.
        if (isShowing) {
            accountState = SPUtils.getAccountState();
            updateAccountView(accountState);
            needUpdate = false;
            getUserIno();
        }
    }
}
