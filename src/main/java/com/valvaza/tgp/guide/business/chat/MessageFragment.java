/*
 * Fragment for the home message tab. It embeds the chat SDK's conversation list and opens a
 * customer-service chat. createView takes the shared YWIMKit from LoginManager and gets its
 * conversation fragment from it. initView then places that fragment in the container and wires the
 * service text view. Tapping the service view runs contastserver, which sends a greeting text to
 * the service contact and starts the chat activity for that contact.
 */
package com.valvaza.tgp.guide.business.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.YWContactFactory;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.solvimex.baselib.base.BaseV4Fragment;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MessageFragment extends BaseV4Fragment {

    /**
     * Bound by MessageFragment_ViewBinding, which also routes clicks on this view to
     * onViewClicked.
     */
    @BindView(R.id.message_service_tv)
    TextView messageServiceTv;
    Unbinder unbinder;
    @BindView(R.id.conversation_container_fl)
    FrameLayout conversationContainerFl;
    /**
     * Owned by the IM kit and set in createView; initView dereferences it, so it must be set
     * before initView runs.
     */
    private Fragment conversationFragment = null;
    private YWIMKit ywimKit;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home_message;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // ywimKit is stored as a field and later supplies the IM core in contastserver.
        ywimKit = LoginManager.getInstance().getmIMKit();
        conversationFragment = ywimKit.getConversationFragment();

    }

    @Override
    protected void initView() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The support library throws IllegalStateException when a fragment that is already added
        // is added again, so an attached fragment is only shown.
        if (conversationFragment.isAdded() == true) {
            fragmentTransaction.show(conversationFragment).commit();
        } else {
            fragmentTransaction.add(R.id.conversation_container_fl, conversationFragment).commit();
        }
        // Setting a listener here replaces any listener already on the view, including the
        // debouncing one the binding class installs.
        messageServiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contastserver();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * ButterKnife entry point; the switch only acts on the service view's id.
     */
    @OnClick(R.id.message_service_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_service_tv:
                contastserver();
                break;
        }
    }

    /**
     * Sends the greeting message and opens the chat screen. The same contact id and app key appear
     * in both the conversation and the activity intent, so the two refer to one chat.
     */
    private void contastserver() {
        YWIMKit mIKit = LoginManager.getInstance().getmIMKit();
        // The EServiceContact built here is not stored or used.
        new EServiceContact("热度旅行客服", 0);
        YWMessage message = YWMessageChannel.createTextMessage("我是星帆客服 ，有什么能帮到您");
        IYWContact contact3 = YWContactFactory.createAPPContact("热度旅行客服", "YOUR_APP_KEY");
        YWIMCore iMCore = ywimKit.getIMCore();
        YWConversationCreater conversationCreater = iMCore.getConversationService().getConversationCreater();
        // Reuses the conversation for this contact if one exists, so repeated taps do not create
        // duplicates.
        YWConversation conversation = conversationCreater.createConversationIfNotExist(contact3);
        // Every callback body is empty, so a failed send is not reported to the user.
        conversation.getMessageSender().sendMessage(message, 120, new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {

                objects.toString();
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i) {

            }
        });
        // mIKit is fetched from LoginManager again, while the IM core above comes from the ywimKit
        // field.
        Intent chattingActivityIntent = mIKit.getChattingActivityIntent("热度旅行客服", "YOUR_APP_KEY");
        // The activity starts straight away, without waiting for the send callback.
        startActivity(chattingActivityIntent);
    }

    /**
     * GETs Cans.UnReadCount and parses the reply as JSON. The count is read only when returnCode
     * equals Constants.SUCCESS.
     */
    private void getUnReader() {
        NetUtils.Get(getActivity(), Cans.UnReadCount, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (s != null) {
                    try {
                        JSONObject js = new JSONObject(s);
                        // getString and getInt throw JSONException when a key is missing; the
                        // catch below prints the stack trace and goes on.
                        String code = js.getString("returnCode");
                        if (code.equals(Constants.SUCCESS)) {
                            int count = js.getInt("count");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
