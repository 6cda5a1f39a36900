/*
 * Shows one person's profile page, for a guide or for a tourist. The page has a header with name,
 * avatar, cover, sex and signature, a tab bar kept in step with a pager of fragments, and actions
 * to chat, book, collect, share and change the cover. Callers start it through an openActivity
 * overload. Its extras decide the viewed uid, the guideId, the account state and an optional
 * booking draft. onCreate builds the views, creates the response observers and sends one homepage
 * request, chosen by guideId and by whether the page is the user's own. The response fills shared
 * fields (guide, chatId, uid, appointInfo), and later clicks, the booking popup, picker results
 * and EventBus messages read and update those fields until onDestroy unregisters.
 */
package com.valvaza.tgp.guide.business.user.homepage;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContactHeadClickCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.RxUtils;
import com.solvimex.viewlib.tablayout.CommonTabLayout;
import com.solvimex.viewlib.tablayout.CustomTabEntity;
import com.solvimex.viewlib.tablayout.OnTabSelectListener;
import com.solvimex.viewlib.tablayout.TabEntity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.AppointInfo;
import com.valvaza.tgp.guide.bean.Guide;
import com.valvaza.tgp.guide.bean.response.GuideByChatResponse;
import com.valvaza.tgp.guide.bean.Invite;
import com.valvaza.tgp.guide.bean.Language;
import com.valvaza.tgp.guide.bean.Pic;
import com.valvaza.tgp.guide.bean.Scenic;
import com.valvaza.tgp.guide.bean.ServiceDistricts;
import com.valvaza.tgp.guide.bean.response.CollectResponse;
import com.valvaza.tgp.guide.bean.response.HomePageGuideResponse;
import com.valvaza.tgp.guide.bean.response.HomePageTouristResponse;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.business.guide.appoint.AppointDateActivity;
import com.valvaza.tgp.guide.business.guide.appoint.ScenicActivity;
import com.valvaza.tgp.guide.business.order.OrderListActivity1;
import com.valvaza.tgp.guide.business.other.PhotoPagerActivity;
import com.valvaza.tgp.guide.business.user.UserInfoActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.net.XPermissionUtils;
import com.valvaza.tgp.guide.utils.DialogUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ShareHelper;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.CircleImageView;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserHomepageActivity extends BaseActivity {
    private String TAG = "UserHomepageActivity";

    @BindView(R.id.user_homepage_consult_tv)
    TextView userHomepageConsultTv;
    @BindView(R.id.user_homepage_appoint_tv)
    TextView userHomepageAppointTv;
    @BindView(R.id.headview_back_iv)
    ImageView headviewBackIv;
    @BindView(R.id.headview_title_colloct_iv)
    ImageView headviewTitleColloctIv;
    @BindView(R.id.headview_title_right_tv)
    TextView headviewTitleRightTv;
    @BindView(R.id.headview_title_share_iv)
    ImageView headviewTitleShareIv;
    @BindView(R.id.headview_title_tv)
    TextView headviewTitleTv;
    @BindView(R.id.user_homepage_bg_iv)
    ImageView userHomepageBgIv;
    @BindView(R.id.user_homepage_sex_tv)
    ImageView userHomepageSexIv;
    @BindView(R.id.user_homepage_avatar_civ)
    CircleImageView userHomepageAvatarCiv;
    @BindView(R.id.user_homepage_name_tv)
    TextView userHomepageNameTv;
    @BindView(R.id.user_homepage_introduce_tv)
    TextView userHomepageIntroduceTv;
    @BindView(R.id.user_homepage_tab)
    CommonTabLayout userHomepageTab;
    @BindView(R.id.user_homepage_vp)
    ViewPager userHomepageVp;

    @BindView(R.id.user_homepage_fab)
    FloatingActionButton userHomepageFab;
    @BindView(R.id.user_homepage_contact_ll)
    LinearLayout userHomepageContactLl;
    @BindView(R.id.user_homepage_edit_tv)
    TextView userHomepageEditTv;
    /**
     * The four fragments are created once in initView. Both pager adapters return these same
     * instances, so arguments, uid updates and EventBus-driven refreshes all land on the objects
     * held here.
     */
    private UserHPBaseFragement hpBaseFragement;
    private UserHPEvaluateFragment evaluateFragment;
    private UserHPPlayFragment playFragment;
    private UserHPTravelnotesFragment travelnotesFragment;
    private Context mContext;



    /**
     * Uid of the profile being shown, read from the createUid extra. When it arrives empty, the
     * guide response supplies it later and pushes it into the fragments.
     */
    private String uid;     //Uid
    /**
     * The logged-in user's own uid, read from preferences under the key createUid. If it equals
     * uid, the page is treated as the user's own.
     */
    private String userUid;     //用户uid自己的
    /**
     * Only the two guide overloads of openActivity set this. Empty or null selects the tourist
     * request in getHomePageInfo, and the tourist adapter never passes it to fragments.
     */
    private String guideId;     //进导主页返回guideid
    /**
     * Decided once in onCreate, before initView reads it to choose between the edit control and
     * the collect icon.
     */
    private boolean isMineHomepage = false;
    private PopSimpleNum popTouristNum;
    private PopAppoint popAppoint;
    /**
     * Dates and scenic spots picked for a booking. They are kept between popup openings and handed
     * back to the pickers, so earlier choices carry over.
     */
    private ArrayList<String> datesList = new ArrayList<>();
    private ArrayList<Scenic> secnicList = new ArrayList<>();
    /**
     * Stays null until guideInfoObserver delivers a guide; tourist pages never set it.
     */
    private Guide guide;
    private BaseObserver guideInfoObserver, touristInfoObserver;
    /**
     * Image key of the avatar currently shown. When it is empty, a tap on the avatar opens
     * nothing.
     */
    private String headFsign;
    /**
     * The initial 1 is always overwritten in onCreate, where a missing extra reads as 2.
     */
    private int accountState = 1;               //账号状态

    /**
     * Booking draft. Either the caller passes it in, which sets isAppoint so the appoint button
     * submits it directly, or guideInfoObserver builds it with defaults. The popup and the pickers
     * then edit it in place.
     */
    private AppointInfo appointInfo ;
    private boolean isAppoint = false ;
    /**
     * Server message from the latest cover-change request, read by that request's error callback.
     */
    private String msg = null;
    /**
     * Instant-message id of the viewed person, taken from whichever homepage response arrives. It
     * is an empty string until then.
     */
    private String chatId = "";



    /**
     * 进用户个人主页
     */
    public static void openActivity(Activity mActivity, String guideUid) {
        // Each overload checks connectivity first. When offline it only shows a "no network, check
        // your connection" toast and starts nothing.
        if (!NetUtils.isNetworkConnected(mActivity)) {
            ToastUtils.showMsg(mActivity, "当前无网络状态，请检查网络连接");
        } else {
            Intent intent = new Intent();
            intent.setClass(mActivity, UserHomepageActivity.class);
            intent.putExtra("createUid", guideUid);
            // This overload sends accountstate 1 and no guideId, so getHomePageInfo takes the
            // tourist request for the given uid.
            intent.putExtra("accountstate", 1);
            mActivity.startActivity(intent);
        }
    }

    /**
     * 进导游个人主页
     */
    public static void openActivity(Activity mActivity, String uid, String guideId) {
        if (!NetUtils.isNetworkConnected(mActivity)) {
            ToastUtils.showMsg(mActivity, "当前无网络状态，请检查网络连接");
        } else {
            Intent intent = new Intent();
            intent.setClass(mActivity, UserHomepageActivity.class);
            intent.putExtra("createUid", uid);
            // A present guideId makes getHomePageInfo send a guide request instead of the tourist
            // one.
            intent.putExtra("guideId", guideId);
            intent.putExtra("accountstate", 2);
            mActivity.startActivity(intent);
        }
    }

    /**
     * 进导游个人主页 需要传约导游信息
     */
    public static void openActivity(Activity mActivity, String uid, String guideId,AppointInfo appointInfo) {
        if (!NetUtils.isNetworkConnected(mActivity)) {
            ToastUtils.showMsg(mActivity, "当前无网络状态，请检查网络连接");
        } else {
            Intent intent = new Intent();
            intent.setClass(mActivity, UserHomepageActivity.class);
            intent.putExtra("createUid", uid);
            intent.putExtra("guideId", guideId);
            // A non-null draft sets isAppoint in onCreate. The appoint button then posts this
            // draft at once, without showing the booking popup.
            intent.putExtra("appointInfo",appointInfo);
            intent.putExtra("accountstate", 2);
            mActivity.startActivity(intent);
        }
    }


    /***************************
     * super method
     **************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_homepage);
        ButterKnife.bind(this);
        mContext = this;
        // The viewer's own uid from preferences is compared with the page's uid below to decide
        // ownership.
        userUid = (String) SPUtils.get("createUid","");
        uid = getIntent().getStringExtra("createUid");
        guideId = getIntent().getStringExtra("guideId");
        // accountstate picks the tab set and adapter in initView. A missing extra defaults to 2.
        accountState = getIntent().getIntExtra("accountstate",2);
        appointInfo = getIntent().getParcelableExtra("appointInfo");
        // isAppoint only records whether the caller supplied a draft. A draft that
        // guideInfoObserver builds later leaves it false.
        if (appointInfo != null){
            isAppoint = true ;
        }

        // The contact bar starts hidden and only shows when uid is known and differs from the
        // logged-in uid. initView hides it again on the tourist-layout branch.
        userHomepageContactLl.setVisibility(View.GONE);
        if (uid != null){
            if (uid.equals(userUid)){
                isMineHomepage = true ;
            }else {
                isMineHomepage = false ;
                userHomepageContactLl.setVisibility(View.VISIBLE);
            }
        }


        // The order matters. initView reads isMineHomepage and accountState set above, and
        // initData must create the observers before getHomePageInfo subscribes them.
        initView();
        initData();
        getHomePageInfo(guideId);
        // Paired with the unregister in onDestroy. Only from here does onMessageEventMain receive
        // editing and note events.
        EventBus.getDefault().register(this);
    }






    /***************************
     * Initialize method
     **************************/
    private void initView() {
        headviewTitleTv.setText("个人主页");
        headviewTitleColloctIv.setVisibility(View.VISIBLE);

        hpBaseFragement = new UserHPBaseFragement();
        evaluateFragment = new UserHPEvaluateFragment();
        playFragment = new UserHPPlayFragment();
        travelnotesFragment = new UserHPTravelnotesFragment();

        // The user's own page shows the edit control and hides the collect icon. Other people's
        // pages in the guide layout hide the edit control. The branches below may set these views
        // again.
        if (isMineHomepage) {
            userHomepageEditTv.setVisibility(View.VISIBLE);
            headviewTitleColloctIv.setVisibility(View.GONE);
        } else {
            if (accountState == Constants.ACCOUNT_STATE_GUIDE){
                userHomepageEditTv.setVisibility(View.GONE);
            }
        }

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Guide layout: four tabs ("about me", play, reviews, footprints). Their order matches
        // PagerGuideAdapter positions 0 to 3, so tab index and pager index refer to the same
        // fragment.
        if (accountState == Constants.ACCOUNT_STATE_GUIDE) {
            String[] mSegmentTLTitles = new String[]{"关于我", "玩法", "评价","足记"};
            // The icon arrays hold four blank drawables each. The loop is bounded by the title
            // count, so the tourist branch uses only the first two entries.
            int[] mIconUnselectIds = {
                    R.drawable.bg_null, R.drawable.bg_null,
                    R.drawable.bg_null, R.drawable.bg_null,};
            int[] mIconSelectIds = {
                    R.drawable.bg_null, R.drawable.bg_null,
                    R.drawable.bg_null, R.drawable.bg_null};
            for (int i = 0; i < mSegmentTLTitles.length; i++) {
                mTabEntities.add(new TabEntity(mSegmentTLTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
            }
            PagerGuideAdapter pagerAdapter = new PagerGuideAdapter(getFragmentManager());
            userHomepageVp.setAdapter(pagerAdapter);
            // A limit of 4 with four pages keeps every page within range of the current one, so
            // all of them stay attached once created.
            userHomepageVp.setOffscreenPageLimit(4);
            if (isMineHomepage) {
                userHomepageEditTv.setVisibility(View.VISIBLE);
                userHomepageEditTv.setText("编辑资料");
                headviewTitleColloctIv.setVisibility(View.GONE);
            }
            headviewTitleShareIv.setVisibility(View.VISIBLE);
        } else {
            // Tourist layout: two tabs, footprints then reviews, matching PagerTouristAdapter
            // positions 0 and 1. On other people's pages the edit control becomes a "private
            // message" button that opens chat.
            String[] mSegmentTLTitles = new String[]{"足记", "点评"};
            int[] mIconUnselectIds = {
                    R.drawable.bg_null, R.drawable.bg_null,
                    R.drawable.bg_null, R.drawable.bg_null,};
            int[] mIconSelectIds = {
                    R.drawable.bg_null, R.drawable.bg_null,
                    R.drawable.bg_null, R.drawable.bg_null};
            for (int i = 0; i < mSegmentTLTitles.length; i++) {
                mTabEntities.add(new TabEntity(mSegmentTLTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
            }
            PagerTouristAdapter pagerAdapter = new PagerTouristAdapter(getFragmentManager());
            userHomepageVp.setAdapter(pagerAdapter);
            userHomepageVp.setOffscreenPageLimit(2);
            headviewTitleColloctIv.setVisibility(View.GONE);
            userHomepageEditTv.setVisibility(View.VISIBLE);
            if (isMineHomepage) {
                userHomepageEditTv.setText("编辑资料");
            } else {
                userHomepageEditTv.setText("私信");
            }
            // The contact bar and the share icon are always hidden in this layout. This overrides
            // the visibility set in onCreate.
            userHomepageContactLl.setVisibility(View.GONE);
            headviewTitleShareIv.setVisibility(View.GONE);
        }
        userHomepageTab.setTabData(mTabEntities);
        // The tab listener and the page listener feed each other. A tab tap moves the pager and a
        // swipe moves the tab highlight, so both always show the same index.
        userHomepageTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                userHomepageVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        userHomepageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                userHomepageTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        userHomepageVp.setCurrentItem(0);
    }

    private void initData() {
        // Handles guide homepage responses. Success and error both hide the loading bar, and an
        // error only shows a "network connection failed" toast.
        guideInfoObserver = new BaseObserver<HomePageGuideResponse>() {
            @Override
            public void onErrorResponse(HomePageGuideResponse infoResponse) {
                hideLoadindBar();
                ToastUtils.showMsg(UserHomepageActivity.this,"网络连接失败");
            }

            @Override
            public void onNextResponse(HomePageGuideResponse infoResponse) {
                hideLoadindBar();
                guide = infoResponse.getGuide();
                if (guide != null) {
                    chatId = guide.getChatId();
                }
                // When the page opened without a uid, the guide's uid is adopted and pushed into
                // the three fragments whose arguments were built with the empty value.
                // hpBaseFragement instead receives the whole guide below.
                if (guide != null && TextUtil.isEmpty(uid)){
                    uid = guide.getUid();
                    evaluateFragment.updateUid(uid);
                    playFragment.updateUid(uid);
                    travelnotesFragment.updateUid(uid);
                }

                if (guide != null) {
                    updateGuideTopView(guide);
                    if (hpBaseFragement != null) {
                        hpBaseFragement.setGuideInfo(guide);
                    }
                    // Builds a default booking draft only when the caller passed none. It takes
                    // the guide's service district, languages and sex, with zero persons and empty
                    // time, memo and scenic fields, which the popup and pickers fill in later.
                    if (appointInfo == null){
                        appointInfo = new AppointInfo() ;
                        appointInfo.setScenic("");
                        appointInfo.setDistid(guide.getServiceDistricts().getDistId());
                        ArrayList<Language> tempLangueList = new ArrayList<>() ;
                        // The guide's language list is copied into a new list and turned into an
                        // id string by TextUtil.getLangugeIdStr for the draft.
                        tempLangueList.addAll(guide.getLanguageList());
                        appointInfo.setLanguigeId(TextUtil.getLangugeIdStr(tempLangueList));
                        appointInfo.setMemo("");
                        appointInfo.setTime("");
                        appointInfo.setTotalPerson(0);
                        appointInfo.setOtherScenic("");
                        appointInfo.setSex(guide.getSex());
                    }
                }
            }
        };
        // Tourist responses only refresh the header and chatId. No fragment uid update and no
        // booking draft happen on this path.
        touristInfoObserver = new BaseObserver<HomePageTouristResponse>() {
            @Override
            public void onErrorResponse(HomePageTouristResponse touristResponse) {
                hideLoadindBar();
                ToastUtils.showMsg(UserHomepageActivity.this,"网络连接失败");
            }

            @Override
            public void onNextResponse(HomePageTouristResponse touristResponse) {
                hideLoadindBar();
                updateTouristTopView(touristResponse);
                chatId = touristResponse.getUser().getBaichuanId();
            }
        };

    }

    /********************
     * net request method
     ******************/
    private void getHomePageInfo(String guideId) {
        // An empty or null guideId means a tourist page, fetched by the uid field rather than by
        // the parameter. For guides, the own page uses an endpoint without an id and other pages
        // pass guideId. All three requests share the observers from initData.
        if (TextUtil.isEmpty(guideId)) {
            //游客
            NetManager.getUserApi()
                    .getTouristUserHomePageInfo(uid)
                    .compose(RxUtils.androidSchedulers(this))//线程切换
                    .subscribe(touristInfoObserver);
        } else {
            //导游
            if (isMineHomepage) {
                NetManager.getGuideApi()
                        .getMineUserHomePageInfo()
                        .compose(RxUtils.androidSchedulers(this))//线程切换
                        .subscribe(guideInfoObserver);
            } else {
                NetManager.getGuideApi()
                        .getUserHomePageInfo(guideId)
                        .compose(RxUtils.androidSchedulers(this))//线程切换
                        .subscribe(guideInfoObserver);
            }
        }
    }

    private void updateGuideTopView(Guide data) {
        // The signature line is hidden on guide pages; only updateTouristTopView fills it.
        userHomepageIntroduceTv.setVisibility(View.INVISIBLE);
        userHomepageNameTv.setText(data.getNickname());
        String backgroundImg = data.getBackgroundImg();
        // Null image keys are replaced with an empty string before they reach ImageLoader, for
        // both the cover and the avatar.
        if (backgroundImg == null) {
            backgroundImg = "";
        }
        ImageLoader.displayWithError(backgroundImg, userHomepageBgIv, R.drawable.default_error_img);

        headFsign = data.getHeadFsign();
        if (headFsign == null) {
            headFsign = "";
        }
        ImageLoader.displayAvatar(headFsign, userHomepageAvatarCiv);

        // Sex codes 1 and 2 choose the male or female icon. Any other value leaves the icon as the
        // layout set it.
        if (data.getSex() == 1) {
            userHomepageSexIv.setBackgroundResource(R.drawable.icon_sex_nan);
        } else if (data.getSex() == 2) {
            userHomepageSexIv.setBackgroundResource(R.drawable.icon_sex_nv);
        }

        // isHaveRelation 2 shows the filled collect icon, and any other value shows the outline.
        // setCollect applies the same rule to its own response.
        if (data.getIsHaveRelation() == 2){
            headviewTitleColloctIv.setImageResource(R.drawable.shoucang_2);
        }else {
            headviewTitleColloctIv.setImageResource(R.drawable.shoucang);
        }
    }

    private void updateTouristTopView(HomePageTouristResponse touristResponse) {
        userHomepageNameTv.setText(touristResponse.getUser().getNickname());
        String backgroundImg = touristResponse.getUser().getBackgroundImg();
        if (backgroundImg == null) {
            backgroundImg = "";
        }
        ImageLoader.displayWithError(backgroundImg, userHomepageBgIv, R.drawable.default_error_img);
        headFsign = touristResponse.getUser().getHeadfsign();
        if (headFsign == null) {
            headFsign = "";
        }

        ImageLoader.displayAvatar(headFsign, userHomepageAvatarCiv);
        // Here sex arrives as a string and is parsed before it is compared with Constants.SEX_NAN
        // and SEX_NV. A non-numeric value makes Integer.parseInt throw NumberFormatException.
        int sex = Integer.parseInt(touristResponse.getUser().getSex());
        if (sex == Constants.SEX_NAN) {
            userHomepageSexIv.setBackgroundResource(R.drawable.icon_sex_nan);
        } else if (sex == Constants.SEX_NV) {
            userHomepageSexIv.setBackgroundResource(R.drawable.icon_sex_nv);
        }
        String sign = touristResponse.getUser().getSignature();
        // A missing signature is replaced with a fixed default slogan.
        if (sign == null) {
            sign = "保持热度 快乐旅行";
        }
        userHomepageIntroduceTv.setText(sign);
    }

    /**
     * Looks up the owner of a chat id and opens their homepage. openChatActivity installs a
     * head-click callback that calls this.
     */
    public void getGuideInfobyChatid(String chatid) {
        Map<String, Object> map = new HashMap<>();
        map.put("chatId", chatid);
        NetUtils.Get(this, Cans.GetGuildidbychat, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        Gson gson = new Gson();
                        GuideByChatResponse respense = gson.fromJson(result, GuideByChatResponse.class);
                        if (respense.getReturnCode().equals(Constants.SUCCESS)) {
                            // Compares against the uid stored under the key uid, so tapping one's
                            // own chat avatar opens nothing. isPass 4 opens the guide overload
                            // with guideId; any other value opens the plain user page.
                            if (!respense.getUid().equals(SPUtils.get("uid", ""))) {
                                if (respense.getIsPass() == 4) {
                                    openActivity(UserHomepageActivity.this, respense.getUid(), respense.getGuideId());
                                } else {
                                    openActivity(UserHomepageActivity.this, respense.getUid());
                                }
                            }
                        } else {
                            ToastUtils.showMsg(UserHomepageActivity.this, respense.getMessage());
                        }
                    } catch (Exception e) {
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

    /********************
     * click method
     ******************/
    @OnClick({R.id.user_homepage_consult_tv, R.id.user_homepage_appoint_tv, R.id.headview_back_iv,R.id.headview_title_colloct_iv,R.id.headview_title_share_iv,R.id.user_homepage_bg_iv,R.id.user_homepage_avatar_civ,R.id.user_homepage_edit_tv})
    public void onViewClicked(View view) {
        // Chat, appoint, collect and share require login. Without login, LoginActivity opens in
        // place of the action.
        switch (view.getId()) {
            case R.id.user_homepage_consult_tv:
                if (SPUtils.getIsLogin()) {
                    openChatActivity();
                } else {
                    LoginActivity.openActivity(this);
                }
                break;
            case R.id.user_homepage_appoint_tv:
                if (SPUtils.getIsLogin()) {
                    // A caller-supplied draft is posted at once. Otherwise the popup collects
                    // time, head count, scenic spots and memo before submitting.
                    if (isAppoint){
                        setAppointData(appointInfo);
                    }else {
                        showAppointPop(view);
                    }
                } else {
                    LoginActivity.openActivity(this);
                }
                break;
            case R.id.headview_back_iv:
                finish();
                break;
            case R.id.headview_title_colloct_iv:
                if (SPUtils.getIsLogin()) {
                    // Collect always sends guideId with type "1". The collect icon is only visible
                    // on other people's guide pages, where guideId is set.
                    setCollect(guideId,"1");
                } else {
                    LoginActivity.openActivity(this);
                }
                break;
            case R.id.headview_title_share_iv:
                if (SPUtils.getIsLogin()) {
                    getShareData();
                } else {
                    LoginActivity.openActivity(this);
                }
                break;
            case R.id.user_homepage_bg_iv:
                // Only the owner can tap the cover, which asks for permissions and then opens the
                // photo dialog.
                if (isMineHomepage) {
                    requestCameraPermission(view);
                }
                break;
            case R.id.user_homepage_avatar_civ:
                if (!TextUtil.isEmpty(headFsign)) {
                    // The avatar opens in the photo pager as a one-element list starting at index
                    // 0.
                    PhotoPagerActivity.activityStart(this, new ArrayList<>(Arrays.asList(headFsign)), 0);
                }

                break;
            case R.id.user_homepage_edit_tv:
                // On the own page this opens UserInfoActivity. On other pages it behaves like the
                // consult button and opens chat for logged-in users.
                if (isMineHomepage) {
                    Intent intent = new Intent();
                    intent.setClass(this, UserInfoActivity.class);
                    startActivity(intent);
                } else {
                    if (SPUtils.getIsLogin()) {
                        openChatActivity();
                    } else {
                        LoginActivity.openActivity(this);
                    }
                }
                break;


        }
    }

    private void openChatActivity() {
        // If LoginManager has no IM kit, the click does nothing. Before each chat, the head-click
        // callback on the contact service is replaced so that avatar taps in the chat go to
        // getGuideInfobyChatid, and null is returned instead of a profile intent.
        YWIMKit ywimKit = LoginManager.getInstance().getmIMKit();
        if (ywimKit!= null){
            IYWContactService contactService = ywimKit.getContactService();
            contactService.setContactHeadClickCallback(new IYWContactHeadClickCallback() {
                @Override
                public Intent onShowProfileActivity(String chatid, String s1) {
                    getGuideInfobyChatid(chatid);
                    return null;
                }

                @Override
                public Intent onDisposeProfileHeadClick(Context context, String s, String s1) {
                    return null;
                }
            });
            // chatId is still an empty string if no homepage response has arrived yet, so that
            // empty id is what the chat intent receives.
            Intent chattingActivityIntent = ywimKit.getChattingActivityIntent(chatId, "YOUR_IM_APP_KEY");
            startActivity(chattingActivityIntent);
        }
    }

    /********************
     * getter & setter
     ******************/
    public Guide getGuide() {
        return guide;
    }

    public void setGuide(Guide guide) {
        this.guide = guide;
    }

    /**
     * The value can change after the guide response when the page was opened without a uid.
     */
    public String getUid() {
        return uid;
    }

    public String getGuideId() {
        return guideId;
    }

    public boolean isMineHomepage() {
        return isMineHomepage;
    }

    /********************
     * private method
     ******************/
    public void requestCameraPermission(View view) {
        // From API 23, camera and storage are requested at runtime with request code 1. The cover
        // photo dialog opens only on grant, and a denial shows a toast asking to enable camera
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XPermissionUtils.requestPermissions(this, 1, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new XPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            DialogUtils.takeAndGetPhoto(UserHomepageActivity.this, "更换封面",1200, 600,2052);
                        }

                        @Override
                        public void onPermissionDenied() {
                            Toast.makeText(UserHomepageActivity.this, "请开启相机权限，以便正常使用拍照功能", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // Below API 23, permissions are granted at install, so the dialog opens directly. Any
            // exception it throws is reported with the same toast as a denial.
            try {
                DialogUtils.takeAndGetPhoto(UserHomepageActivity.this, "更换封面",1200,600,2052);
            } catch (Exception e) {
                Toast.makeText(UserHomepageActivity.this, "请开启相机权限，以便正常使用拍照功能", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, which keeps the previous choices and the draft
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.ACTIVITY_CODE_APPOINT_DATE:
                    // The date picker result replaces the whole list. Example: ["d1","d2","d3"]
                    // gives "d1,d2,d3" in the loop, while the popup gets the list's toString "[d1,
                    // d2, d3]" and the count 3. An empty result resets the popup label but leaves
                    // the draft's time as it was.
                    datesList.clear();
                    datesList.addAll(data.getExtras().getStringArrayList("appiont_datesList"));
                    if (datesList.size() > 0) {
                        StringBuilder times=new StringBuilder();
                        for (int i = 0;i<datesList.size();i++)
                        {
                            if (i==0)
                            {
                                times.append(datesList.get(i));
                            }else{
                                times.append(","+datesList.get(i));
                            }
                        }
                        popAppoint.setTimeStr(datesList.toString(), datesList.size());
                        // setAppointData later sends this "d1,d2" string as dateListStr.
                        appointInfo.setTime(times.toString());
                    } else {
                        popAppoint.setTimeStr("预约时间", 0);
                    }
                    break;
                case Constants.ACTIVITY_CODE_SCENIC:
                    // Scenic picker result. Listed spots win, and their id string goes to both the
                    // popup and the draft's scenic. With no spots, non-empty custom text becomes
                    // otherScenic. With neither, the label resets and scenic is cleared.
                    secnicList.clear();
                    String diyScenic = data.getStringExtra("diyScenic");
                    ArrayList<Scenic> templist = data.getExtras().getParcelableArrayList("scenic");
                    secnicList.addAll(templist);
                    if (secnicList.size() > 0) {
                        String scenicIdStr = TextUtil.getScenicIdStr(templist);
                        popAppoint.setScenicIdStr(TextUtil.getScenicIdStr(templist));
                        popAppoint.setScenicStr(TextUtil.getScenicStr(templist));
                        appointInfo.setScenic(TextUtil.getScenicIdStr(templist));
                    } else {
                        if (diyScenic.length() > 0) {
                            popAppoint.setScenicStr(diyScenic);
                            appointInfo.setOtherScenic(diyScenic);
                        } else {
                            popAppoint.setScenicStr(getResources().getString(R.string.order_scenic));
                            appointInfo.setScenic("");
                        }
                    }
                    break;

            }
        }
    }


    /**
     * Sends the new cover image key to the server. The loading bar shown here is hidden in
     * onFinished whatever the outcome, and a toast reports success or failure from returnCode.
     */
    private void submitPageBg(String fsign) {
        showLoadingBar();
        msg = null;
        Map<String,Object> map = new HashMap<>() ;
        map.put("fsign",fsign);
        NetUtils.Get(this, Cans.ChangeHomePageBg, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject js = new JSONObject(result);
                        // The message is read before returnCode is checked, so it is kept even on
                        // failure. A missing key throws JSONException, which is printed, and no
                        // toast appears.
                        msg = js.getString("message");
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(UserHomepageActivity.this,"修改成功");
                        } else {
                            ToastUtils.showMsg(UserHomepageActivity.this,"修改失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // msg is cleared before each request, so it only holds this call's parsed
                // message. With nothing stored, the generic network text is shown.
                if (msg != null) {
                    ToastUtils.showMsg(UserHomepageActivity.this, msg);
                } else {
                    ToastUtils.showMsg(UserHomepageActivity.this, "网络连接失败");
                }
            }


            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                hideLoadindBar();
            }
        });
    }



    /**
     * Posts a booking order for this guide, built from the given draft. The map holds
     * userRequirements (city, scenic, otherScenic, total, sex, memo, language), an order object
     * with only guideId, orderType 2 and the comma-joined dateListStr. The parameter shadows the
     * field of the same name.
     */
    private void setAppointData(AppointInfo appointInfo){
        Map<String,Object> map = new HashMap<>() ;
        // The progress dialog is closed in onFinished, so it goes away on success, error or cancel
        // alike.
        final ProgressDialog dialog = DialogUtils.showLoadDialog(this);
        JSONObject json = new JSONObject() ;
        JSONObject json1 = new JSONObject() ;
        try {
            json.put("city",appointInfo.getDistid());
            json.put("otherScenic",appointInfo.getOtherScenic());
            json.put("total",appointInfo.getTotalPerson());
            json.put("sex",appointInfo.getSex());
            json.put("memo",appointInfo.getMemo());
            json.put("language",appointInfo.getLanguigeId());
            json.put("scenic",appointInfo.getScenic());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("userRequirements",json);
        try {
            // JSONObject.put returns the same object, so order holds json1 with guideId already
            // set.
            map.put("order",json1.put("guideId",guideId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("orderType",2);
        map.put("dateListStr",appointInfo.getTime());

        NetUtils.Post1(this, Cans.MakeOrder1, map, new Callback.CommonCallback<String>() {
            private String err;
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // On success the booking popup closes and the order list opens with the
                        // new orderId. Otherwise the server's message is shown.
                        if (jsonObject.getString("returnCode").equals(Constants.SUCCESS)){
                            ToastUtils.showMsg(UserHomepageActivity.this,"提交成功，等待行家接单");
                            String orderId = jsonObject.getString("orderId");
                            if (popAppoint != null){
                                popAppoint.dismiss();
                            }
                            Intent intent = new Intent(UserHomepageActivity.this, OrderListActivity1.class);
                            intent.putExtra("orderId",orderId);
                            startActivity(intent);
                        }else{
                            err = jsonObject.getString("message");
                            ToastUtils.showMsg(UserHomepageActivity.this,err);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(UserHomepageActivity.this,"网络连接失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }


    /**
     * The popup is created on first use and then reused, so reopening it keeps the memo, count,
     * time and scenic already entered. Its callbacks write into appointInfo, which on this path
     * was built by guideInfoObserver.
     */
    private void showAppointPop(View view) {
        if (popAppoint == null) {
            popAppoint = new PopAppoint(this,guide);
            popAppoint.setOnClickEvent(new PopAppoint.OnClickEvent() {
                @Override
                public void OnClickSubmit() {
                    // The memo is copied only at submit. The other fields are written as each
                    // picker returns.
                    appointInfo.setMemo(popAppoint.getMemo());
                    setAppointData(appointInfo);
                }

                @Override
                public void OnClickNum() {
                    showTouristNumPop(view);
                }

                @Override
                public void OnClickTime() {
                    // The current datesList is handed to the date picker so earlier picks show
                    // again.
                    AppointDateActivity.openActivity(UserHomepageActivity.this, guideId, datesList);
                }

                @Override
                public void OnClickScenic() {
                        // A district id of 0 counts as bad guide data and shows a toast instead of
                        // opening the scenic picker. The picker's result comes back through
                        // onActivityResult under ACTIVITY_CODE_SCENIC.
                        if (guide.getServiceDistricts().getDistId() != 0) {
                            Intent intent = new Intent(UserHomepageActivity.this, ScenicActivity.class);
                            intent.putExtra("cityId", guide.getServiceDistricts().getDistId());
                            intent.putParcelableArrayListExtra("secnicList",secnicList);
                            startActivityForResult(intent, Constants.ACTIVITY_CODE_SCENIC);
                        } else {
                            ToastUtils.showLongMsg(UserHomepageActivity.this, "行家信息有误");
                        }

                }
            });

        }
        popAppoint.showPopupWindow(view);
    }

    private void showTouristNumPop(View view) {
        // A new count popup is built on every open. The chosen string is shown in the booking
        // popup and parsed into totalPerson, so "3" becomes 3.
        popTouristNum = new PopSimpleNum(this, "人数", 99);
        popTouristNum.setOnClickEvent(new PopSimpleNum.OnClickEvent() {
            @Override
            public void OnClickSubmit(String selectStr) {
                if (popAppoint!= null)
                popAppoint.setTouistNum(selectStr);
                appointInfo.setTotalPerson(Integer.parseInt(selectStr));
            }
        });
        popTouristNum.showPopupWindow(view);
    }
    /**
     * Fetches invite share content and passes it to ShareHelper. The link is Cans.url plus the
     * relative share url, and the image is Cans.PICTURE plus the returned fsign. A non-success
     * code shows the server message taken by NetUtils.getMessage.
     */
    private void getShareData() {
        NetUtils.Get(this, Cans.INVITE, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    Invite invite =gson.fromJson(result, Invite.class);
                    if (invite.getReturnCode().equals(Constants.SUCCESS)) {
                        String shareUrl = invite.getShare().getUrl();
                        String title = invite.getShare().getTitle();
                        String text = invite.getShare().getSummary();
                        String fsign = invite.getShare().getFsign();
                        UMImage image = new UMImage(UserHomepageActivity.this, Cans.PICTURE + fsign);
                        ShareHelper.goShare(UserHomepageActivity.this, Cans.url + shareUrl, title
                                , text, image);

                    } else {
                        ToastUtils.showMsg(UserHomepageActivity.this, NetUtils.getMessage(result));
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(UserHomepageActivity.this, "网络连接失败");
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
     * Toggles the collect relation on the server. EVENTBUS_COLLECT_GUIDE_LOAD is posted first;
     * then isHaveRelation 2 gives the filled icon and a "collected" toast, and any other value
     * gives the outline and a "collection cancelled" toast.
     */
    private void setCollect(String id,String type) {
        BaseObserver<CollectResponse> collectObserver = new BaseObserver<CollectResponse>() {

            @Override
            public void onErrorResponse(CollectResponse listResponse) {
                ToastUtils.showMsg(UserHomepageActivity.this,"网络连接失败");
            }

            @Override
            public void onNextResponse(CollectResponse listResponse) {
                EventBus.getDefault().post(new EventBusTypeObject(Constants.EVENTBUS_COLLECT_GUIDE_LOAD, ""));
                if (listResponse.getIsHaveRelation() == 2) {
                    headviewTitleColloctIv.setImageResource(R.drawable.shoucang_2);
                    ToastUtils.showMsg(UserHomepageActivity.this,"已收藏");
                } else {
                    headviewTitleColloctIv.setImageResource(R.drawable.shoucang);
                    ToastUtils.showMsg(UserHomepageActivity.this,"已取消收藏");
                }
            }

        };
        // The request runs on the io scheduler and delivers on the main thread, so the callback
        // can change the icon directly.
        NetManager.getUserApi()
                .setCollect(id,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(collectObserver);
    }
    /***************************
     * class
     **************************/
    private class PagerGuideAdapter extends FragmentPagerAdapter {

        /**
         * Guide pager. getItem builds a new Bundle from the current fields each time and attaches
         * it to the shared fragment instance. Positions 0 to 3 map to about, play, reviews and
         * footprints, matching the tab titles; any other position falls back to the about page.
         */
        public PagerGuideAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMineHomepage", isMineHomepage);
            bundle.putString("createUid", uid);
            bundle.putString("guideId", guideId);
            bundle.putInt("accountstate", accountState);
            switch (position) {
                case 0:
                    hpBaseFragement.setArguments(bundle);
                    return hpBaseFragement;
                case 1:
                    playFragment.setArguments(bundle);
                    return playFragment;
                case 2:
                    evaluateFragment.setArguments(bundle);
                    return evaluateFragment;
                case 3:
                    travelnotesFragment.setArguments(bundle);
                    return travelnotesFragment;
                default:
                    hpBaseFragement.setArguments(bundle);
                    return hpBaseFragement;
            }
        }

        @Override
        public int getCount() {
            return 4;
        }


    }

    private class PagerTouristAdapter extends FragmentPagerAdapter {

        /**
         * Tourist pager with two pages, footprints then reviews. Its bundle carries no guideId.
         */
        public PagerTouristAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMineHomepage", isMineHomepage);
            bundle.putString("createUid", uid);
            bundle.putInt("accountstate", accountState);
            switch (position) {
                case 0:
                    travelnotesFragment.setArguments(bundle);
                    return travelnotesFragment;
                case 1:
                    evaluateFragment.setArguments(bundle);
                    return evaluateFragment;
                default:
                    travelnotesFragment.setArguments(bundle);
                    return travelnotesFragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }


    }

    /***************************
     * eventbus
     **************************/
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusObject) {
        // Applies updates from profile editing and note changes on the main thread, with priority
        // 1. Each case casts getObject to the type its message carries, so a payload of another
        // type throws ClassCastException.
        switch (eventBusObject.getMsg()) {
            case Constants.EVENTBUS_USERINFO_AVATAR:
                // The new avatar key is also stored in guide and headFsign, so avatar taps and
                // later readers of guide see the new image.
                headFsign = (String) eventBusObject.getObject();
                if (guide != null) {
                    guide.setHeadFsign(headFsign);
                }
                ImageLoader.display(headFsign, userHomepageAvatarCiv);
                break;
            case Constants.EVENTBUS_USERINFO_SEX:
                int sex = (int) eventBusObject.getObject();
                if (sex == Constants.SEX_NAN) {
                    userHomepageSexIv.setBackgroundResource(R.drawable.icon_sex_nan);
                } else if (sex == Constants.SEX_NV) {
                    userHomepageSexIv.setBackgroundResource(R.drawable.icon_sex_nv);
                }
                break;
            case Constants.EVENTBUS_USERINFO_NIKEMANE:
                String nikename = (String) eventBusObject.getObject();
                userHomepageNameTv.setText(nikename);
                break;

            //user
            case Constants.EVENTBUS_USERINFO_ABLUM:
                // An album change reloads the whole homepage with the same request that onCreate
                // used.
                getHomePageInfo(guideId);
                break;
            case Constants.EVENTBUS_NOTE_RELEASE:
            case Constants.EVENTBUS_NOTE_DELETE:
                if (travelnotesFragment != null) {
                    // Load-more is switched off before loadData so that the footprints list
                    // reloads after a note is released or deleted.
                    travelnotesFragment.setLoadMore(false);
                    travelnotesFragment.loadData();
                }
                break;


            //guide
            case Constants.EVENTBUS_USERINFO_CITY:
                ServiceDistricts city = (ServiceDistricts) eventBusObject.getObject();
                String cityName = city.getCname();
                // The guide-only cases write straight into hpBaseFragement's public text views, so
                // they need that fragment's view to exist already.
                hpBaseFragement.mCityTv.setText(cityName);
                break;
            case Constants.EVENTBUS_USERINFO_LABEL:
                hpBaseFragement.mLabbelTv.setText((String) eventBusObject.getObject());
                break;
            case Constants.EVENTBUS_USERINFO_LANGUGE:
                hpBaseFragement.mLanguageTv.setText((String) eventBusObject.getObject());
                break;
            case Constants.EVENTBUS_USERINFO_INTRODUCTION:
                hpBaseFragement.mIntroTv.setText((String) eventBusObject.getObject());
                break;


            //user+guide
            case Constants.EVENTBUS_USERINFO_SIGN:
                String sign = (String) eventBusObject.getObject();
                userHomepageIntroduceTv.setText(sign);
                break;
            case Constants.EVENTBUS_ADDEDITEPIC_USER_BG:
                Pic pic= (Pic) eventBusObject.getObject();
                String picfsign=pic.getImgUri();
                // The new cover key is uploaded and displayed at once, without waiting for the
                // server's reply.
                submitPageBg(picfsign);
                ImageLoader.display(picfsign, userHomepageBgIv);
                break;

            default:
                break;
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate, so no further events reach this activity.
        EventBus.getDefault().unregister(this);
    }
}
