/*
 * Shows and edits the signed-in user's profile: the avatar, nickname, sex, signature, real name,
 * ID card, guide number, city, languages, tags, introduction and album hint. onCreate chooses a
 * guide or tourist layout, binds the views and starts two requests: guide home-page info fills
 * setInfoView, and user info fills setUserInfo. Each row opens its own edit screen. Results come
 * back either through onActivityResult (city, languages, tags) or as EventBus events handled in
 * onMessageEventMain. The name, cardno, nikename, sex, sign, guideNo, summary and cityName fields
 * hold the latest values, which are passed back into the edit screens the next time a row is
 * clicked.
 */
package com.valvaza.tgp.guide.business.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.RxUtils;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Guide;
import com.valvaza.tgp.guide.bean.Language;
import com.valvaza.tgp.guide.bean.Pic;
import com.valvaza.tgp.guide.bean.PlayLabelSecond;
import com.valvaza.tgp.guide.bean.ServiceDistricts;
import com.valvaza.tgp.guide.bean.UserInfoResponse;
import com.valvaza.tgp.guide.bean.response.HomePageGuideResponse;
import com.valvaza.tgp.guide.business.city.CityActivity;
import com.valvaza.tgp.guide.business.user.editinfo.EditGuideNoActivity;
import com.valvaza.tgp.guide.business.user.editinfo.EditIdcardActivity;
import com.valvaza.tgp.guide.business.user.editinfo.EditIntroductionActivity;
import com.valvaza.tgp.guide.business.user.editinfo.EditLanguageActivity;
import com.valvaza.tgp.guide.business.user.editinfo.EditNameActivity;
import com.valvaza.tgp.guide.business.user.editinfo.EditNickNameActivity;
import com.valvaza.tgp.guide.business.user.editinfo.EditSexActivity;
import com.valvaza.tgp.guide.business.user.editinfo.EditSignActivity;
import com.valvaza.tgp.guide.business.user.editinfo.PlayOutingLabelActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.net.XPermissionUtils;
import com.valvaza.tgp.guide.utils.DialogUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.utils.L;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.CircleImageView;

import java.util.ArrayList;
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

public class UserInfoActivity extends BaseActivity {
    /**
     * Starts this screen from any context with a plain explicit intent that carries no extras,
     * because everything the screen shows is loaded from the network in onCreate.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * ButterKnife fills these fields in onCreate from whichever layout was chosen. None is marked
     * optional, so every id listed here must exist in both the guide and the tourist layout.
     */
    @BindView(R.id.userinfo_back_iv)
    ImageView userinfoBackIv;
    @BindView(R.id.userinfo_avatar_civ)
    CircleImageView userinfoAvatarCiv;
    @BindView(R.id.userinfo_avatar_fl)
    FrameLayout userinfoAvatarFl;
    @BindView(R.id.userinfo_nickname_tv)
    TextView userinfoNicknameTv;
    @BindView(R.id.userinfo_sex_tv)
    TextView userinfoSexTv;
    @BindView(R.id.userinfo_sign_tv)
    TextView userinfoSignTv;
    @BindView(R.id.userinfo_name_tv)
    TextView userinfoNameTv;
    @BindView(R.id.userinfo_name_fl)
    FrameLayout userinfoNameFl;
    @BindView(R.id.userinfo_idcard_tv)
    TextView userinfoIdcardTv;
    @BindView(R.id.userinfo_guideid_tv)
    TextView userinfoGuideNoTv;
    @BindView(R.id.userinfo_city_tv)
    TextView userinfoCityTv;
    @BindView(R.id.userinfo_language_tv)
    TextView userinfoLanguageTv;
    @BindView(R.id.userinfo_language_fl)
    FrameLayout userinfoLanguageFl;
    @BindView(R.id.userinfo_label_tv)
    TextView userinfoLabelTv;
    @BindView(R.id.userinfo_label_fl)
    FrameLayout userinfoLabelFl;
    @BindView(R.id.userinfo_introduction_tv)
    TextView userinfoIntroductionTv;
    @BindView(R.id.userinfo_introduction_ll)
    LinearLayout userinfoIntroductionLl;
    @BindView(R.id.userinfo_album_tv)
    TextView userinfoAlbumTv;
    @BindView(R.id.userinfo_album_title_fl)
    FrameLayout userinfoAlbumTitleFl;

    /**
     * Latest known profile values, set from server responses or from edit events and handed to the
     * matching edit screen on click; each stays null until a non-null value arrives.
     */
    private String name;
    private String cardno;
    private String guideNo;
    private String nikename;
    private String sign;
    /**
     * Stays 1 when the server's sex value cannot be parsed as an integer, since setUserInfo only
     * overwrites it on a successful parse.
     */
    private int sex = 1;
    private String TAG = "UserInfoActivity";
    /**
     * Set back to null at the start of submitHead and submitCity, so a failure with no server
     * reply falls back to the generic network-failure toast.
     */
    private String msg = null;
    /**
     * Tag strings from the guide info response; they are copied into the label editor only while
     * no labels have been chosen on this screen.
     */
    private ArrayList<String> tabStrList = new ArrayList<>();
    /**
     * Seeded from the guide info response, then replaced wholesale by the list the language editor
     * returns; it is what the editor receives the next time it opens.
     */
    private ArrayList<Language> selectLanguageList = new ArrayList<>();
    /**
     * Empty until the label editor returns a result; after that it is handed to the editor in
     * place of the server's tag strings.
     */
    private ArrayList<PlayLabelSecond> selectLabelList = new ArrayList<>();
    private Uri tempUri;
    /**
     * Built in initData and consumed by getUserData, so initData has to run first or the
     * subscription would get a null observer.
     */
    private BaseObserver userInfoObserver;
    private String selectLanguageIdStr;
    private String selectLabelIdStr;
    private String selectCityIdStr;
    private Guide guide;
    private boolean hasChangeLabel = false;       //如果修改过标签，就用修改后的，不用后台返回的
    /**
     * Once set by a city result or event, this takes precedence over the server's district name in
     * setInfoView, so a late guide-info response cannot overwrite a city the user has just picked.
     */
    private String cityName;
    private int cityid;
    private String summary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers with EventBus before any request is sent, so edit events posted while this
        // screen is alive reach onMessageEventMain; onDestroy unregisters.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The layout depends on the stored guide state; the tourist layout still has to contain
        // every bound id.
        if (SPUtils.isGuideState()) {
            setContentView(R.layout.activity_user_info_guide);
        } else {
            setContentView(R.layout.activity_user_info_tourist);
        }
        // Binding has to follow setContentView, because ButterKnife looks the ids up in the layout
        // that is currently set.
        ButterKnife.bind(this);
        initView();
        // initData creates userInfoObserver before getUserData subscribes it, and both info
        // requests start only after the views are bound, because their callbacks write to those
        // views.
        initData();
        getGuideInfo();
        getUserData();
    }

    private void initView() {
    }

    /**
     * Routes every profile row click to its editor. Apart from back, each click first passes the
     * connectivity check, and every editor is opened with this screen's current field value so it
     * starts from what is displayed.
     */
    @OnClick({R.id.userinfo_back_iv, R.id.userinfo_nickname_tv, R.id.userinfo_avatar_fl, R.id.userinfo_sex_tv,
            R.id.userinfo_sign_tv, R.id.userinfo_name_fl, R.id.userinfo_idcard_tv, R.id.userinfo_guideid_tv,
            R.id.userinfo_city_tv, R.id.userinfo_language_fl, R.id.userinfo_label_fl, R.id.userinfo_introduction_ll,
            R.id.userinfo_album_title_fl})
    public void onViewClicked(View view) {
        //没有网络时弹出提示
        if (view.getId() != R.id.userinfo_back_iv && !NetUtils.isNetworkConnected(this)) {
            // Every click except back stops here while the device is offline.
            ToastUtils.showMsg(this, "当前无网络状态，请检查网络连接");
            return;
        }
        switch (view.getId()) {
            case R.id.userinfo_back_iv:
                finish();
                break;
            case R.id.userinfo_avatar_fl:   //更换头像
                takeAndGetPhoto(view);
                break;
            case R.id.userinfo_nickname_tv:   //昵称
                EditNickNameActivity.openActivity(UserInfoActivity.this, nikename);
                break;
            case R.id.userinfo_sex_tv:   //性别
                EditSexActivity.openActivity(UserInfoActivity.this, sex);
                break;
            case R.id.userinfo_sign_tv:   //签名
                EditSignActivity.openActivity(UserInfoActivity.this, sign);
                break;
            case R.id.userinfo_name_fl:   //姓名
                EditNameActivity.openActivity(UserInfoActivity.this, name);
                break;
            case R.id.userinfo_idcard_tv:   //身份证
                EditIdcardActivity.openActivity(UserInfoActivity.this, cardno);
                break;
            case R.id.userinfo_guideid_tv:   //导游证
                EditGuideNoActivity.openActivity(UserInfoActivity.this, guideNo);
                break;
            case R.id.userinfo_city_tv:     //常驻城市
                CityActivity.openActivity(UserInfoActivity.this);
                break;
            case R.id.userinfo_language_fl: //编辑语言
                // The editor gets the current selection list, which comes from the server until a
                // language edit comes back, and after that from the last edit.
                EditLanguageActivity.openActivity(UserInfoActivity.this, selectLanguageList, 0x401);
                break;
            case R.id.userinfo_label_fl:  //标签
                ArrayList<String> labelStrList;
                // Before any label edit (no selected labels and hasChangeLabel false), the editor
                // gets a copy of the server tag strings plus a true flag. Otherwise it gets the
                // PlayLabelSecond list from the last edit. Copying means the editor's list is
                // separate from tabStrList.
                if (selectLabelList.size() == 0 && !hasChangeLabel) {
                    labelStrList = new ArrayList<String>();
                    labelStrList.addAll(tabStrList);
                    PlayOutingLabelActivity.openActivity(UserInfoActivity.this, labelStrList, true);
                    return;
                }
                PlayOutingLabelActivity.openActivity(UserInfoActivity.this, selectLabelList);
                break;
            case R.id.userinfo_introduction_ll:      //个人简介
                EditIntroductionActivity.openActivity(UserInfoActivity.this, summary);
                break;
            case R.id.userinfo_album_title_fl:       //个人相册
                PersonalAlbumActivity.openActivity(UserInfoActivity.this);
                break;
        }
    }

    private void initData() {
        // Success hands the response to setUserInfo; an error response only shows the server's
        // message in a toast.
        userInfoObserver = new BaseObserver<UserInfoResponse>() {
            @Override
            public void onNextResponse(UserInfoResponse userInfoResponse) {
                setUserInfo(userInfoResponse);
            }

            @Override
            public void onErrorResponse(UserInfoResponse userInfoResponse) {
                ToastUtils.showMsg(UserInfoActivity.this, userInfoResponse.getMessage());
            }
        };
    }

    private void getGuideInfo() {
        // Errors from the guide info request are ignored, so on failure the guide-only rows keep
        // their layout defaults.
        BaseObserver<HomePageGuideResponse> baseInfoObserver = new BaseObserver<HomePageGuideResponse>() {
            @Override
            public void onErrorResponse(HomePageGuideResponse infoResponse) {

            }

            @Override
            public void onNextResponse(HomePageGuideResponse infoResponse) {
                guide = infoResponse.getGuide();
                if (guide != null) {
                    // These calls append to the lists instead of replacing them; they run once per
                    // onCreate, and a second response would add duplicate entries.
                    selectLanguageList.addAll(guide.getLanguageList());
                    tabStrList.addAll(guide.getTagList());
                    setInfoView(guide);
                }
            }
        };
        // Threading for this request comes from RxUtils.androidSchedulers with this activity,
        // whereas getUserData sets its schedulers explicitly.
        NetManager.getGuideApi().getMineUserHomePageInfo()
                .compose(RxUtils.androidSchedulers(this))
                .subscribe(baseInfoObserver);
    }

    /**
     * 获取用户信息
     */
    private void getUserData() {
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // because setUserInfo writes straight to the views.
        NetManager.getSecurityApi().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfoObserver);
    }

    /**
     * 设置用户信息
     *
     * @param userInfoResponse
     */
    private void setUserInfo(UserInfoResponse userInfoResponse) {
        //设置头像
        String headFsgin = userInfoResponse.getHeadfsign();
        // A missing head sign is replaced with an empty string before it reaches ImageLoader.
        if (headFsgin == null)
            headFsgin = "";
        ImageLoader.display(headFsgin, userinfoAvatarCiv);
        //设置姓名
        if (userInfoResponse.getRealname() != null) {
            name = userInfoResponse.getRealname();
            userinfoNameTv.setText(name);
        }
        // 设置身份证
        if (userInfoResponse.getCardNo() != null) {
            cardno = userInfoResponse.getCardNo();
            String tempid = cardno;
            // A non-empty number is masked by keeping the first six characters and everything from
            // index 14 on. An 18-character number becomes its first 6 characters, eight asterisks
            // and its last 4 characters. The cardno field keeps the full value for the editor.
            if (tempid.length() > 0) {
                tempid = tempid.substring(0, 6) + "********" + cardno.substring(14);
            }
            userinfoIdcardTv.setText(tempid);
        }
        // 设置昵称
        if (userInfoResponse.getNickname() != null) {
            nikename = userInfoResponse.getNickname();
            userinfoNicknameTv.setText(nikename);
        }
        // 设置性别
        try {
            // If parsing throws, sex keeps its previous value, which is 1 on a first load, and the
            // text below is chosen from that value.
            sex = Integer.parseInt(userInfoResponse.getSex());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A value matching neither Constants.SEX_NAN nor Constants.SEX_NV leaves the sex text as
        // it was.
        if (sex == Constants.SEX_NAN) {
            userinfoSexTv.setText("男");
        } else if (sex == Constants.SEX_NV) {
            userinfoSexTv.setText("女");
        }
        // 设置签名
        if (userInfoResponse.getSignature() != null) {
            sign = userInfoResponse.getSignature();
            userinfoSignTv.setText(sign);
        }
    }

    /**
     * 设置文本信息
     *
     * @param guide
     */
    private void setInfoView(Guide guide) {
        //个人简介
        if (guide.getSummary() != null) {
            summary = guide.getSummary();
            userinfoIntroductionTv.setText(summary);
        }
        //导游证
        if (guide.getGuideNo() != null) {
            // Guide numbers longer than 13 characters are cut to their first 13: a 15-character
            // number keeps characters 0 to 12. The cut value is both shown and handed to the guide
            // number editor.
            if (guide.getGuideNo().length() > 13) {
                guideNo = guide.getGuideNo().substring(0, 13);
            } else {
                guideNo = guide.getGuideNo();
            }
            userinfoGuideNoTv.setText(guideNo);
        }
        //所在城市
        if (cityName != null) {
            userinfoCityTv.setText(cityName);
        } else if (guide.getServiceDistricts() != null) {
            userinfoCityTv.setText(guide.getServiceDistricts().getCname());
        }
        //语言能力
        String language = "";
        // Language names are joined with single spaces and no trailing space, so [A, B, C] becomes
        // "A B C". An empty list yields "", which clears the row.
        for (int i = 0; i < guide.getLanguageList().size(); i++) {
            if (i == guide.getLanguageList().size() - 1) {
                language += guide.getLanguageList().get(i).getName();
            } else {
                language = language + guide.getLanguageList().get(i).getName() + " ";
            }
        }
        userinfoLanguageTv.setText(language);
        //标签
        if (guide.getTagList().size() > 0) {
            String tags = "";
            for (int i = 0; i < guide.getTagList().size(); i++) {
                if (i == guide.getTagList().size() - 1) {
                    tags += guide.getTagList().get(i);
                } else {
                    tags = tags + guide.getTagList().get(i) + " ";
                }
            }
            userinfoLabelTv.setText(tags);
        }
        //个人相册
        if (guide.getFsignList().size() <= 0) {
            userinfoAlbumTv.setVisibility(View.VISIBLE);
        } else {
            userinfoAlbumTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled editor leaves every field and view
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.ACTIVITY_CODE_CITY:   //所在城市
                    if (data != null) {
                        cityName = data.getStringExtra("cityName");
                        // A missing cityId reads as -1. The server is then not updated, but the
                        // text and the event below still carry the returned name.
                        cityid = data.getIntExtra("cityId", -1);
                        if (cityid != -1) {
                            submitCity(cityid);
                        }
                        userinfoCityTv.setText(cityName);
                        // This event also comes back to this activity's own handler on the main
                        // thread, which sets cityName and the city text a second time.
                        EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_USERINFO_CITY, new ServiceDistricts(cityid, cityName)));
                    } else {
                        userinfoCityTv.setText("");
                    }
                    break;
                case Constants.ACTIVITY_CODE_LANGUGE:   //编辑语言
                    // The list is replaced by the editor's result, and the language id string is
                    // derived from it. The language event posted below has no case in this class's
                    // handler, so here the row text is set directly.
                    selectLanguageList = data.getParcelableArrayListExtra("selectLanguageList");
                    String langugeStr = TextUtil.getLangugeStr(selectLanguageList);
                    selectLanguageIdStr = TextUtil.getLangugeIdStr(selectLanguageList);
                    EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_USERINFO_LANGUGE, langugeStr));
                    userinfoLanguageTv.setText(langugeStr);
                    break;
                case Constants.ACTIVITY_CODE_SKILLFIELD:   //编辑标签
                    // A null list, when the extra is missing, skips the update entirely and leaves
                    // hasChangeLabel false.
                    selectLabelList = data.getParcelableArrayListExtra("selectPlayoutingLabels");
                    if (selectLabelList != null) {
                        L.e("selectLabelList: " + selectLabelList.size());
                        String labelStr = TextUtil.getPlayLabelStr(selectLabelList);
                        selectLabelIdStr = TextUtil.getPlayLabelIdStr(selectLabelList);
                        userinfoLabelTv.setText(labelStr);
                        // The label ids are uploaded before the event goes out; the event's string
                        // is the same display text already set on the row.
                        postTag(selectLabelIdStr);
                        EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_USERINFO_LABEL, labelStr));
                        // Once this is true, later clicks pass selectLabelList even if it is
                        // empty, instead of falling back to the server tags.
                        hasChangeLabel = true;
                    }
                    break;
            }
        }
    }

    /**
     * 提交"修改"请求
     *
     * @param fsgin
     */
    private void submitHead(final String fsgin) {
        // Sends the new head sign to the modify-user-info endpoint, with the field name appended
        // to the base URL. On success the avatar event triggers the on-screen update.
        Map<String, Object> map = new HashMap<>();
        map.put("headfsign", fsgin);
        msg = null;
        NetUtils.Post1(UserInfoActivity.this, Cans.ModifiUserInfo + "headfsign",
                map, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            try {
                                JSONObject js = new JSONObject(result);
                                // The message is kept in a field shared by submitHead and
                                // submitCity, so an onError after this reply shows this server
                                // message instead of the generic one.
                                msg = js.getString("message");
                                String mcode = js.getString("returnCode");
                                // Success means returnCode equals Constants.SUCCESS; any other
                                // code shows a fixed failure toast instead of the server message.
                                if (mcode.equals(Constants.SUCCESS)) {
                                    ToastUtils.showMsg(UserInfoActivity.this, "修改成功");
                                    // 清理ImContactInfoCache
                                    clearIMCache();
                                    // Posting this event is what refreshes the avatar here:
                                    // onMessageEventMain's avatar case loads the fsign into the
                                    // avatar view.
                                    EventBus.getDefault().post(new EventBusTypeObject<String>(Constants.EVENTBUS_USERINFO_AVATAR, fsgin));
                                } else {
                                    ToastUtils.showMsg(UserInfoActivity.this, "修改失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (msg != null) {
                            ToastUtils.showMsg(UserInfoActivity.this, msg);
                        } else {
                            ToastUtils.showMsg(UserInfoActivity.this, "网络连接失败");
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });

    }

    /**
     * Uploads the chosen district id with the same appended-field-name URL pattern as submitHead;
     * it is called only with an id other than -1.
     */
    private void submitCity(int city) {
        Map<String, Object> map = new HashMap<>();
        map.put("distId", city);
        msg = null;
        NetUtils.Post1(UserInfoActivity.this, Cans.ModifiUserInfo + "distId",
                map, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            try {
                                JSONObject js = new JSONObject(result);
                                msg = js.getString("message");
                                String mcode = js.getString("returnCode");
                                if (mcode.equals(Constants.SUCCESS)) {
                                    ToastUtils.showMsg(UserInfoActivity.this, "修改成功");
                                } else {
                                    // Unlike submitHead, a non-success code shows the server's own
                                    // message.
                                    ToastUtils.showMsg(UserInfoActivity.this, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (msg != null) {
                            ToastUtils.showMsg(UserInfoActivity.this, msg);
                        } else {
                            ToastUtils.showMsg(UserInfoActivity.this, "网络连接失败");
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    /**
     * 上传标签
     *
     * @param label
     */
    private void postTag(final String label) {
        // The id string is wrapped in commas before upload, so "3,7" is sent as ",3,7," and an
        // empty string as ",,".
        String postLabel = "," + label + ",";
        Map<String, Object> map = new HashMap<>();
        map.put("tags", postLabel);
        NetUtils.Post1(UserInfoActivity.this, Cans.TAGS, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String retCode = jsonObject.getString("returnCode");
                        if (retCode.equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(UserInfoActivity.this, "修改成功");
                        } else {
                            String errMsg = jsonObject.getString("message");
                            ToastUtils.showMsg(UserInfoActivity.this, errMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network errors from the tag upload are shown with the generic failure message.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(UserInfoActivity.this, "网络连接失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 调用照相机
     */
    public void takeAndGetPhoto(View view) {
        // On API 23 and above, camera and storage permissions are requested at runtime with
        // request code 1, and the photo dialog opens only from the granted callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XPermissionUtils.requestPermissions(this, 1,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new XPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // The dialog's result comes back as the avatar-picked event, which
                            // onMessageEventMain turns into a submitHead call.
                            DialogUtils.takeAndGetPhoto(UserInfoActivity.this, "更换头像", 600, 600, 2051);
                        }

                        @Override
                        public void onPermissionDenied() {
                            Toast.makeText(UserInfoActivity.this, "请开启相机权限，以便正常使用拍照功能", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // Below API 23 permissions are granted at install, so the dialog opens straight away;
            // any exception it throws is shown as the same permission toast.
            try {
                DialogUtils.takeAndGetPhoto(UserInfoActivity.this, "更换头像", 600, 600, 2051);
            } catch (Exception e) {
                Toast.makeText(UserInfoActivity.this, "请开启相机权限，以便正常使用拍照功能", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * 清本地IM联系人缓存
     */
    private void clearIMCache() {
        // Runs only after the server accepts a new avatar, clearing every cached contact info
        // entry in the IM kit's contact service.
        LoginManager.getInstance().getmIMKit().getContactService().clearAllContactInfoCache();
    }

    /**
     * Runs on the main thread, so every case can write to the views directly. Each case casts the
     * payload to the type its event carries, and the avatar-picked case is what starts the upload
     * flow.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusObject) {
        switch (eventBusObject.getMsg()) {
            case Constants.EVENTBUS_ADDEDITEPIC_USER_AVARTAR:   //修改头像
                // The picked picture's image URI is sent as the new head sign; the avatar on
                // screen changes only once the upload succeeds and posts EVENTBUS_USERINFO_AVATAR.
                Pic pic = (Pic) eventBusObject.getObject();
                String picfsign = pic.getImgUri();
                submitHead(picfsign);
                break;
            case Constants.EVENTBUS_USERINFO_AVATAR:   //上传成功后，更改头像
                ImageLoader.display(((String) eventBusObject.getObject()), userinfoAvatarCiv);
                break;
            case Constants.EVENTBUS_USERINFO_NIKEMANE:   //修改昵称
                nikename = (String) eventBusObject.getObject();
                userinfoNicknameTv.setText(nikename);
                break;
            case Constants.EVENTBUS_USERINFO_SEX:   //修改性别
                // The payload is unboxed to an int, and the text follows the same two-constant
                // mapping as setUserInfo.
                sex = (int) eventBusObject.getObject();
                if (sex == Constants.SEX_NAN) {
                    userinfoSexTv.setText("男");
                } else if (sex == Constants.SEX_NV) {
                    userinfoSexTv.setText("女");
                }
                break;
            case Constants.EVENTBUS_USERINFO_NAME:   //修改姓名
                name = (String) eventBusObject.getObject();
                userinfoNameTv.setText(name);
                break;
            case Constants.EVENTBUS_USERINFO_IDCARD:   //修改身份证
                cardno = (String) eventBusObject.getObject();
                userinfoIdcardTv.setText(cardno);
                break;
            case Constants.EVENTBUS_USERINFO_GUIDENO:   //修改导游证
                guideNo = (String) eventBusObject.getObject();
                userinfoGuideNoTv.setText(guideNo);
                break;
            case Constants.EVENTBUS_USERINFO_CITY:   //修改城市
                ServiceDistricts serviceDistricts = (ServiceDistricts) eventBusObject.getObject();
                // Setting cityName here makes it take precedence over the server district in any
                // later setInfoView call.
                cityName = serviceDistricts.getCname();
                userinfoCityTv.setText(cityName);
                break;
            case Constants.EVENTBUS_USERINFO_LABEL:   //修改标签
                String label = (String) eventBusObject.getObject();
                userinfoLabelTv.setText(label);
                break;
            case Constants.EVENTBUS_USERINFO_INTRODUCTION:   //修改个人简介
                summary = (String) eventBusObject.getObject();
                userinfoIntroductionTv.setText(summary);
                break;
            case Constants.EVENTBUS_USERINFO_ABLUM:   //修改个人相册
                // The album hint shows only when the reported picture count is zero, matching
                // setInfoView's rule for the album list.
                int signsSize = (int) eventBusObject.getObject();
                if (signsSize == 0) {
                    userinfoAlbumTv.setVisibility(View.VISIBLE);
                } else {
                    userinfoAlbumTv.setVisibility(View.GONE);
                }
                break;
            case Constants.EVENTBUS_USERINFO_SIGN:   //修改签名
                sign = (String) eventBusObject.getObject();
                userinfoSignTv.setText(sign);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so a destroyed activity no longer receives edit
        // events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
