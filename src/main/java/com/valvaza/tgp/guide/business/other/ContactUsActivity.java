/*
 * Contact screen that, for a logged-in user, hooks into the IM kit held by LoginManager. It
 * registers itself as a push listener, installs a connection listener that logs the user out when
 * the account is signed in elsewhere, and supplies a profile for the customer-service chat
 * contact. initIM must run before initData, because initData does nothing while the kit field is
 * null. Taps either open the IM chat with the service contact or offer to dial the service phone
 * number, and onDestroy undoes the registrations made in initIM.
 */
package com.valvaza.tgp.guide.business.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.ActivityUtils;
import com.solvimex.viewlib.iosaleart.AlertView;
import com.solvimex.viewlib.iosaleart.OnItemClickListener;
import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.IMContactUser;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.PhoneHelper;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ContactUsActivity extends BaseActivity implements IYWPushListener {

    @BindView(R.id.connectus_iv_back)
    ImageView connectusIvBack;
    @BindView(R.id.connectus_phone_rl)
    RelativeLayout connectusPhoneRl;
    @BindView(R.id.conn_tv_img)
    ImageView connTvImg;
    @BindView(R.id.connectus_tv_phone)
    TextView connectusTvPhone;
    @BindView(R.id.conn_tv_img1)
    ImageView connTvImg1;

    /**
     * Set only by initIM and stays null when the user is not logged in; initData and onDestroy
     * check it before touching the IM services.
     */
    private YWIMKit ywimKit;

    /**
     * Static handle to the most recently installed connection listener, so it can be reached
     * outside this instance; each instance clears it on destroy only if it still points at that
     * instance's own listener.
     */
    public static IYWConnectionListener mListener;

    /**
     * This instance's own listener, kept separately so onDestroy removes exactly what this screen
     * added, even after another instance has replaced the static handle.
     */
    private IYWConnectionListener connectionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_us);
        ButterKnife.bind(this);
        if (SPUtils.getIsLogin()) {
            initIM();
        }
        initData();
    }

    private void initData() {
        // the IM kit is only set up for a logged-in user
        if (ywimKit == null) {
            return;
        }
        IYWContactService contactService = ywimKit.getContactService();
        // The IM contact service asks this callback for profile data of cross-app contacts; only
        // onFetchContactInfo supplies anything.
        contactService.setCrossContactProfileCallback(new IYWCrossContactProfileCallback() {
            @Override
            public Intent onShowProfileActivity(String s, String s1) {
                return null;
            }

            @Override
            public void updateContactInfo(Contact contact) {

            }

            @Override
            public IYWContact onFetchContactInfo(String userId, String s1) {
                // Only the fixed customer-service id used when opening the chat gets a custom
                // display name; every other id gets null from here.
                if (userId.equals("可可易游小可")) {
                    return new IMContactUser("热度旅行客服", null, userId, s1);
                }
                return null;
            }
        });
    }


    private void initIM() {
        ywimKit = LoginManager.getInstance().getmIMKit();
        IYWConversationService conversationService = ywimKit.getConversationService();
        // Removing before adding keeps this activity from being in the push listener list twice if
        // initIM runs again on the same kit.
        conversationService.removePushListener(this);
        conversationService.addPushListener(this);
        mListener = new IYWConnectionListener() {

            @Override
            public void onReConnecting() {

            }

            @Override
            public void onReConnected() {

            }

            @Override
            public void onDisconnect(int code, String s) {
                // Only code -3 is handled; reconnect events and other disconnect codes leave the
                // screen as it is.
                if (code == -3) {
                    // code:-3 账户在别的地方登陆
                    ToastUtils.showLongMsg(MyApplication.getInstance().getBaseContext(), "账户从其他地方登录");
                    // The teardown runs in order: unbind cloud push and IM, clear stored user
                    // info, broadcast the logout event, close activities down to HomeActivity,
                    // then open LoginActivity and finish this screen. The user lands on login with
                    // no session state left.
                    LoginManager.getInstance().unBindAccountCloudPushAndIM();
                    //清用户信息
                    SPUtils.clearUserInfo();
                    EventBus.getDefault().post(new EventBusTypeObject<String>(Constants.EVENTBUS_USER_LOGOUT, ""));
                    //finish
                    ActivityUtils.popAllActivityUntilSpecify(HomeActivity.class);
                    //start login
                    Intent intent = new Intent(ContactUsActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        connectionListener = mListener;
        ywimKit.getIMCore().addConnectionListener(connectionListener);
    }

    @Override
    protected void onDestroy() {
        if (ywimKit != null) {
            ywimKit.getConversationService().removePushListener(this);
            ywimKit.getIMCore().removeConnectionListener(connectionListener);
            // Clear the static handle only when it still refers to this instance's listener, so a
            // newer screen's listener is not dropped.
            if (mListener == connectionListener) {
                mListener = null;
            }
        }
        super.onDestroy();
    }

    @OnClick({R.id.connectus_iv_back, R.id.connectus_phone_rl, R.id.connectus_tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.connectus_iv_back:
                finish();
                break;
            case R.id.connectus_phone_rl:
                // The kit is fetched from LoginManager at tap time rather than from the field. The
                // chat opens with the same fixed service id that onFetchContactInfo recognizes,
                // passing 0 as the second EServiceContact argument.
                final YWIMKit mIKit = LoginManager.getInstance().getmIMKit();
                final EServiceContact contact = new EServiceContact("可可易游小可", 0);
                final Intent intent = mIKit.getChattingActivityIntent(contact);
                startActivity(intent);
                break;
            case R.id.connectus_tv_phone:
                new AlertView("拨打电话", getResources().getString(R.string.service_phone),
                        "取消",
                        new String[]{"确定"},
                        null,
                        ContactUsActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The dialog has one button besides cancel, so position 0 is the
                        // confirmation that starts the call.
                        if (position == 0) {
                            PhoneHelper.callSomeOne(ContactUsActivity.this, getResources().getString(R.string.service_phone));
                        }
                    }
                }).show();
                break;
        }
    }


    @Override
    public void onPushMessage(IYWContact iywContact, YWMessage ywMessage) {

    }

    @Override
    public void onPushMessage(YWTribe ywTribe, YWMessage ywMessage) {

    }
}
