/*
 * Drives the message tab: it embeds the IM kit's conversation list in a container sized to the
 * number of conversations, shows the first pushed notification, and opens either the customer
 * service chat or the notification list. createView registers for EventBus, runs initData, which
 * loads the IM kit and installs the contact callbacks, a conversation listener and two network
 * observers, and then requests push messages. The conversation listener and un-hiding re-read the
 * conversation list and, when its count differs from length, resize the container and replace the
 * conversation fragment. needUpdate, set from outside, makes the next resume or un-hide rerun
 * initData and initView. onDestroyView unregisters from EventBus and detaches the listener.
 */
package com.valvaza.tgp.guide.business.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.solvimex.baselib.base.BaseV4Fragment;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.IMContactUser;
import com.valvaza.tgp.guide.bean.Notice;
import com.valvaza.tgp.guide.bean.PushNotification;
import com.valvaza.tgp.guide.bean.PushNotificationResponse;
import com.valvaza.tgp.guide.bean.response.GuideByChatResponse;
import com.valvaza.tgp.guide.business.home.HomeActivity;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @function：首页消息页面
 */

public class MessageFragment extends BaseV4Fragment {
    @BindView(R.id.message_service_tv)
    TextView messageServiceTv;
    @BindView(R.id.conversation_container_fl)
    FrameLayout conversationContainerFl;
    @BindView(R.id.message_system_rl)
    RelativeLayout messageSystemRl;
    @BindView(R.id.head_iamge_point)
    RelativeLayout headIamgePoint;
    @BindView(R.id.message_item_title)
    TextView messagItemTitle;
    @BindView(R.id.message_last_tv)
    TextView messageLastTv;
    @BindView(R.id.system_notify_time)
    TextView systemNotifyTime;
    @BindView(R.id.message_red_point)
    ImageView messageRedPoint;
    /**
     * A snapshot taken from the conversation service; its size sets the container height and is
     * refreshed by the conversation listener.
     */
    private List<YWConversation> conversationList;
    private Intent mIntent;
    private IYWConversationService conversationService;
    /**
     * Held so it can be removed from the service again in initData and onDestroyView.
     */
    private IYWConversationListener conversationListener;
    private YWIMKit ywimKit;
    private String uid;
    /**
     * Both observers are built once in initData and reused for every request of their kind.
     */
    private Observer<GuideByChatResponse> getGuideObserver;
    private Observer<PushNotificationResponse> getPushDatasObserver;
    /**
     * Never changed in this class, so each push request asks for page 1.
     */
    private int pageNum = 1;
    /**
     * The conversation count the container was last resized for; it starts at 0, so the first
     * update with any conversations rebuilds the container.
     */
    private int length = 0;
    /**
     * Set through setNeedUpdate and cleared once onResume or onHiddenChanged has rerun initData
     * and initView.
     */
    private boolean needUpdate = false;
    public MessageFragment() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home_message;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; onEventMainThread only receives events
        // between the two.
        EventBus.getDefault().register(this);
        initData();
        // INVISIBLE keeps the text's space in the layout until a push result or notice event fills
        // it.
        messageLastTv.setVisibility(View.INVISIBLE);
        getPushDataList();
    }

    private void initIMData() {
        // The cast requires the host activity to be HomeActivity; if its kit is not ready, the kit
        // is rebuilt from the IM id and password stored in SPUtils.
        ywimKit = ((HomeActivity) getActivity()).getYwimKit();
        if (ywimKit == null) {
            String imID = (String) SPUtils.get("imID", "");
            String imPwd = (String) SPUtils.get("imPW", "");
            if (imID != null && imPwd != null) {
                LoginManager.getInstance().initIM(imID, imPwd);
                ywimKit = LoginManager.getInstance().getmIMKit();
            }
        }
        YWIMCore imCore = ywimKit.getIMCore();
        conversationService = imCore.getConversationService();
        // Taken once here; later changes reach this field only through the conversation listener.
        conversationList = conversationService.getConversationList();
    }

    private void initData() {
        // Read by getGuideObserver to tell the current user's own homepage apart from others.
        uid = (String) SPUtils.get("uid", "");
        // The listener is taken off the service it was added to, before initIMData may swap it.
        if (conversationListener != null) {
            conversationService.removeConversationListener(conversationListener);
        }
        initIMData();

        IYWContactService contactService = ywimKit.getContactService();
        contactService.setContactHeadClickListener(new IYWContactHeadClickListener() {
            @Override
            public void onUserHeadClick(Fragment fragment, YWConversation ywConversation, String chatid, String s1, boolean b) {
                // Only head clicks whose boolean flag is false and whose chat id is not the
                // customer service account start a guide lookup; the other head-click kinds do
                // nothing.
                if (!b && !TextUtils.equals("可可易游小可", chatid)) {
                    getGuideByChat(chatid);
                }
            }

            @Override
            public void onTribeHeadClick(Fragment fragment, YWConversation ywConversation, long l) {

            }

            @Override
            public void onCustomHeadClick(Fragment fragment, YWConversation ywConversation) {

            }
        });
        contactService.setCrossContactProfileCallback(new IYWCrossContactProfileCallback() {
            @Override
            public Intent onShowProfileActivity(String userId, String appKey) {
                return null;
            }

            @Override
            public void updateContactInfo(Contact contact) {
            }

            @Override
            public IYWContact onFetchContactInfo(String userId, String appKey) {
                // The customer service account gets a fixed display contact; any other id gets
                // null from this callback.
                if (userId.equals("可可易游小可")) {
                    return new IMContactUser("星河出行客服", null, userId, appKey);
                } else {
                    return null;
                }
            }
        });

        // Each update re-reads the full list from the service before updateconversationlist
        // compares its count with length.
        conversationListener = new IYWConversationListener() {
            @Override
            public void onItemUpdated() {
                conversationList = conversationService.getConversationList();
                updateconversationlist();
            }
        };
        // Because initData can run again through needUpdate, the removal at its start keeps a
        // second listener from piling up on the service.
        conversationService.addConversationListener(conversationListener);

        getGuideObserver = new BaseObserver<GuideByChatResponse>() {
            @Override
            public void onNextResponse(GuideByChatResponse data) {
                // A result with isPass 4 opens the homepage with the guide id, but not when its
                // uid matches the logged-in uid; any other isPass opens the homepage with the uid
                // only.
                if (data.getIsPass() == 4) {
                    if (!TextUtils.equals(data.getUid(), uid)) {
                        UserHomepageActivity.openActivity(getActivity(), data.getUid(), data.getGuideId());
                    }
                } else {
                    UserHomepageActivity.openActivity(getActivity(),data.getUid());
                }
            }

            @Override
            public void onErrorResponse(GuideByChatResponse response) {
                ToastUtils.showLongMsg(getActivity(), response.getMessage());
            }
        };

        getPushDatasObserver = new BaseObserver<PushNotificationResponse>() {
            @Override
            public void onNextResponse(PushNotificationResponse data) {
                // Only the first entry of the returned page is shown; with none the text stays hidden.
                if (data.getPageInfo().getList().isEmpty()) {
                    return;
                }
                PushNotification pushNotification = data.getPageInfo().getList().get(0);
                messageLastTv.setVisibility(View.VISIBLE);
                messageLastTv.setText(pushNotification.getContext());
            }

            @Override
            public void onErrorResponse(PushNotificationResponse response) {
                ToastUtils.showLongMsg(getActivity(), response.getMessage());
            }
        };
    }

    @Override
    protected void initView() {
        // The dimension is cast to int before multiplying, so a y150 of 150.6 pixels with 3
        // conversations gives 150 * 3 = 450; no conversations gives height 0.
        int height = (int) getResources().getDimension(R.dimen.y150) * conversationList.size();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.x20), 0, 0);
        conversationContainerFl.setLayoutParams(layoutParams);

        Fragment mConverSationFragment = ywimKit.getConversationFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An already added conversation fragment is only shown again, because replacing it would
        // detach and re-add the same instance.
        if (mConverSationFragment.isAdded()) {
            transaction.show(mConverSationFragment).commit();
        } else {
            transaction.replace(R.id.conversation_container_fl, mConverSationFragment)
                    .commit();
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.message_service_tv, R.id.message_system_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_service_tv:
                //联系客服
                YWIMKit mIKit = LoginManager.getInstance().getmIMKit();
                // The same account string that the contact callbacks treat as customer service.
                EServiceContact contact = new EServiceContact("可可易游小可", 0);
                Intent intent = mIKit.getChattingActivityIntent(contact);
                startActivity(intent);
                break;
            case R.id.message_system_rl:
                Intent notificationIntent = new Intent();
                notificationIntent.setClass(getActivity(), NotificationActivity.class);
                startActivity(notificationIntent);
                break;
        }
    }

    private void updateconversationlist() {
        // Rebuilding only on a count change means updates that keep the count, such as a new
        // message in an existing chat, leave the container as is; length 2 and size 3 resizes it
        // to three rows.
        if (length != conversationList.size()) {
            int height = (int) getResources().getDimension(R.dimen.y150) * conversationList.size();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.x20), 0, 0);
            conversationContainerFl.setLayoutParams(layoutParams);

            Fragment mConverSationFragment = ywimKit.getConversationFragment();
            FragmentManager mFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.replace(R.id.conversation_container_fl, mConverSationFragment);
            transaction.addToBackStack(null);
            // The listener can fire after the fragment's state is saved, when a plain commit would
            // throw; this commit does not.
            transaction.commitAllowingStateLoss();
            length = conversationList.size();
        }
    }

    private void getPushDataList() {
        // The starting 0 is always replaced: 2 is sent in guide state, 1 otherwise.
        int receiverType = 0;
        if (SPUtils.isGuideState()){
            receiverType = 2;
        }else {
            receiverType = 1;
        }
        NetManager.getSpecialApi().getPushMessage(pageNum,receiverType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getPushDatasObserver);
    }

    /**
     * Pads a clock field to two digits: 7 gives "07", 12 stays "12".
     */
    private String changeTimeStr(int time) {
        String timeaddzero = time + "";
        if (time < 10) {
            timeaddzero = "0" + time;
        }
        return timeaddzero;
    }

    /**
     * Fetches the kit, service and list again before the count check, so the container follows the
     * latest list.
     */
    private void updatefromStart() {
        initIMData();
        updateconversationlist();
    }

    private void getGuideByChat(String chatId) {
        NetManager.getGuideApi().getGuideByChat(chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getGuideObserver);
    }

    /**
     * The flag is not acted on here; the next onResume or un-hide does the work.
     */
    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The refresh and push request run only for a logged-in user; the needUpdate rebuild
            // below runs either way.
            if(SPUtils.getIsLogin()){
                updatefromStart();
                getPushDataList();
            }
            if (needUpdate) {
                // initData first removes the old conversation listener, so calling it again
                // installs just one.
                initData();
                initView();
                needUpdate = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needUpdate) {
            initData();
            initView();
            needUpdate = false;
        }
    }

    /**
     * Delivered on the main thread because the handler changes views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusTypeObject objects) {
        if (objects != null) {
            switch (objects.getMsg()) {
                case Constants.EVENTBUS_SYSYEM_NOTIFY: {
                    // An event with this message must carry a Notice, or the cast throws.
                    Notice sendBean = (Notice) objects.getObject();
                    messageLastTv.setVisibility(View.VISIBLE);
                    systemNotifyTime.setVisibility(View.VISIBLE);
                    messageLastTv.setText(sendBean.summary);
                    // The time shown is when the event arrived on this device, formatted as hours
                    // and minutes, so 9:05 shows "09:05".
                    final Date now = new Date(System.currentTimeMillis());
                    String hour = changeTimeStr(now.getHours());
                    String minu = changeTimeStr(now.getMinutes());
                    systemNotifyTime.setText(hour + ":" + minu);
                    messageRedPoint.setVisibility(View.VISIBLE);
                }
                break;
                case Constants.EVENTBUS_SYSYEM_NOTIFY_READALREADY:
                    // INVISIBLE hides the red point but keeps its space, so the row layout does
                    // not shift.
                    messageRedPoint.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (conversationListener != null) {
            conversationService.removeConversationListener(conversationListener);
            // Nulling the field keeps a later initData from trying to remove a listener that is
            // already gone.
            conversationListener = null;
        }
    }
}
