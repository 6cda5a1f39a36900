/*
 * Bridges JavaScript calls from a WebView page to native actions: liking, collecting, commenting,
 * deleting and editing notes, sharing, applying, opening profiles, starting an IM chat and
 * reserving. Most handlers first check connectivity and login, and show a toast or open the login
 * screen instead of acting. Ids the page does not pass (outline, guide, creator, user type) come
 * from whichever constructor the host activity used, so fields left unset stay null or 0. Results
 * go back through toasts, EventBus events, started activities, or empty messages on the handler
 * given at construction. The contact flow chains a detail fetch, sending a custom IM card, setting
 * a head-click listener and opening the chat screen.
 */
package com.valvaza.tgp.guide.JS;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.google.gson.Gson;
import com.valvaza.tgp.guide.bean.CustomIMessageUIBean;
import com.valvaza.tgp.guide.bean.ShareBean;
import com.valvaza.tgp.guide.bean.response.CollectResponse;
import com.valvaza.tgp.guide.bean.response.GuideByChatResponse;
import com.valvaza.tgp.guide.bean.response.PlayDetailRespense;
import com.valvaza.tgp.guide.business.entrance.LoginActivity;
import com.valvaza.tgp.guide.business.order.AddAndEditOrderInfoActivity;
import com.valvaza.tgp.guide.business.playouting.PlayViewDetailActivity;
import com.valvaza.tgp.guide.business.travelnotes.NotesCommentActivity;
import com.valvaza.tgp.guide.business.travelnotes.release.NotesEditDayActivity;
import com.valvaza.tgp.guide.business.user.ApplyGuideIntroduceActivity;
import com.valvaza.tgp.guide.business.user.homepage.UserHomepageActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JsInterface {
    /**
     * Host activity: the context for every toast, dialog, request and started screen, and the
     * target of clickBack's finish().
     */
    private Activity mActivity;
    private String guideId;
    /**
     * Id sent by clickLike, clickCollect, clickComment, clickContact and clickReserve; only the
     * three- and five-argument constructors set it, so otherwise those calls send null.
     */
    private String outlineId;
    private String createUid;
    private String TAG = "JS";
    /**
     * Compared with Constants.REMOTE_USERTYPE_GUIDE in clickHead(String, String); only the
     * five-argument constructor sets it, so it is 0 elsewhere.
     */
    private int usertype;
    /**
     * Read from the stored "account_identify" preference (default 0) at construction; the
     * single-argument constructor leaves it 0. getguididandopen checks it against the tourist
     * state.
     */
    private int userStatue;
    /**
     * Receives clickDelete's progress messages; only the (Activity, Handler) constructor sets it,
     * so clickDelete needs an instance built that way.
     */
    private Handler webViewHandler;

    public JsInterface(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public JsInterface(Activity mActivity, Handler handler) {
        this.mActivity = mActivity;
        this.webViewHandler = handler;
        userStatue = (int) SPUtils.get("account_identify", 0);

    }

    public JsInterface(Activity mActivity, String guideId, String outlineId) {
        this.mActivity = mActivity;
        this.guideId = guideId;
        this.outlineId = outlineId;
        userStatue = (int) SPUtils.get("account_identify", 0);

    }

    public JsInterface(Activity mActivity, String guideId, String outlineId, String createUid, int usertype) {
        this.mActivity = mActivity;
        this.guideId = guideId;
        this.outlineId = outlineId;
        this.createUid = createUid;
        this.usertype = usertype;
        userStatue = (int) SPUtils.get("account_identify", 0);

    }


    /**
     * 点赞
     */
    @JavascriptInterface
    public void clickLike() {
        // Only login is checked here, with no connectivity check; the server reply is only logged,
        // so the page itself must update any like count.
        if (SPUtils.getIsLogin()) {
            NetUtils.Get(mActivity, Cans.ClickLike + this.outlineId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e(TAG, "onSuccess:点赞 " + result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e(TAG, "onError: 点赞" + ex);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } else {
            LoginActivity.openActivity(mActivity);
        }

    }

    /**
     * 收藏
     */

    @JavascriptInterface
    public void clickCollect() {
        // Connectivity is checked before login, so an offline, logged-out user sees the network
        // toast rather than the login screen.
        if (!NetUtils.isNetworkConnected(mActivity)) {
            ToastUtils.showMsg(mActivity, "当前无网络状态，请检查网络连接");
        } else if (!SPUtils.getIsLogin()) {
            LoginActivity.openActivity(mActivity);
        } else {
            // One request toggles the collect state; the response's relation value tells which way
            // it went: 2 gives the "collected" toast, any other value the "uncollected" toast.
            BaseObserver<CollectResponse> collectObserver = new BaseObserver<CollectResponse>() {

                @Override
                public void onErrorResponse(CollectResponse listResponse) {
                    ToastUtils.showMsg(mActivity, "网络连接失败");

                }


                @Override
                public void onNextResponse(CollectResponse listResponse) {
                    // The reload event is posted before either toast and for both outcomes, so
                    // listeners refresh their collect lists whether an item was added or removed.
                    EventBus.getDefault().post(new EventBusTypeObject<String>(Constants.EVENTBUS_COLLECT_PLAYOUTING_LOAD, ""));
                    if (listResponse.getIsHaveRelation() == 2) {
                        ToastUtils.showMsg(mActivity, "已收藏");
                    } else {
                        ToastUtils.showMsg(mActivity, "已取消收藏");

                    }

                }
            };
            // The request runs on an IO thread and the observer on the main thread, so its toasts
            // are shown from the UI thread.
            NetManager.getUserApi().setCollect(outlineId, "4").subscribeOn(Schedulers
                    .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(collectObserver);

        }
    }

    /**
     * Opens login only when logged out; for a logged-in user the call does nothing.
     */
    @JavascriptInterface
    public void clickLogin() {
        if (!SPUtils.getIsLogin()) {
            LoginActivity.openActivity(mActivity);
        }

    }

    /**
     * Opens the comment screen for this instance's outlineId, after the same network-then-login
     * checks as clickCollect.
     */
    @JavascriptInterface
    public void clickComment() {
        if (!NetUtils.isNetworkConnected(mActivity)) {
            ToastUtils.showMsg(mActivity, "当前无网络状态，请检查网络连接");
        } else if (!SPUtils.getIsLogin()) {
            LoginActivity.openActivity(mActivity);
        } else {
            Intent intent = new Intent(mActivity, NotesCommentActivity.class);
            intent.putExtra("outlineId", this.outlineId);
            mActivity.startActivity(intent);
        }

    }
    /**
     * The parameters shadow the fields of the same names, so this overload uses the page's ids and
     * ignores the constructor's ones.
     */
    @JavascriptInterface
    public void clickHead(String guideId, String createUid) {

        if (!NetUtils.isNetworkConnected(mActivity)) {
            ToastUtils.showMsg(mActivity, "当前无网络状态，请检查网络连接");
        } else {

            // On the play detail screen the guide id is always passed; elsewhere the user type
            // decides, e.g. usertype 0 from a non-five-argument constructor opens the homepage
            // with createUid alone unless 0 equals the guide constant.
            if (mActivity instanceof PlayViewDetailActivity) {
                UserHomepageActivity.openActivity(mActivity, createUid, guideId);

            } else {
                if (usertype == Constants.REMOTE_USERTYPE_GUIDE) {
                    UserHomepageActivity.openActivity(mActivity, createUid, guideId);
                } else {
                    UserHomepageActivity.openActivity(mActivity, createUid);
                }

            }


        }

    }


    /**
     * Uses the ids stored at construction, so it suits hosts built with the five-argument
     * constructor.
     */
    @JavascriptInterface
    public void clickHead() {

        if (!NetUtils.isNetworkConnected(mActivity)) {
            ToastUtils.showMsg(mActivity, "当前无网络状态，请检查网络连接");
        } else {

            UserHomepageActivity.openActivity(mActivity, createUid, guideId);
        }

    }

    /**
     * tid is the id appended to the RemoveOne URL; the delete is only sent after the user confirms
     * in the dialog.
     */
    @JavascriptInterface
    public void clickDelete(final String tid) {
        if (!NetUtils.isNetworkConnected(mActivity)) {
            ToastUtils.showMsg(mActivity, "当前无网络状态，请检查网络连接");
        } else {
            if (SPUtils.getIsLogin()) {

                // Login is checked before the dialog is built, so a logged-out user goes to login
                // without ever seeing the confirmation.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("删除足记");
                builder.setMessage("确定删除该天足记？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Message 0 tells the handler's owner that no delete took place.
                        webViewHandler.sendEmptyMessage(0);

                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Message 1 is sent as soon as the user confirms, before the request
                        // starts, so the handler's owner learns a delete is in progress.
                        webViewHandler.sendEmptyMessage(1);

                        // The POST carries no parameters; the note id travels only in the URL.
                        NetUtils.Post(mActivity, Cans.RemoveOne + tid, null, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                ToastUtils.showMsg(mActivity, "删除成功");
                                // Message 2 follows only on success. Errors send 0, as a
                                // cancelled delete does.
                                webViewHandler.sendEmptyMessage(2);


                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                ToastUtils.showMsg(mActivity, "删除失败");
                                webViewHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }
                });
                builder.show();
            } else {
                LoginActivity.openActivity(mActivity);
            }
        }
    }


    /**
     * The page's id is passed to the edit screen under the "tid" extra.
     */
    @JavascriptInterface
    public void clickEdit(String guideId) {
        if (!NetUtils.isNetworkConnected(mActivity)) {
            ToastUtils.showMsg(mActivity, "当前无网络状态，请检查网络连接");
        } else {

            if (SPUtils.getIsLogin()) {
                Intent intent = new Intent(mActivity, NotesEditDayActivity.class);
                intent.putExtra("tid", guideId);
                mActivity.startActivity(intent);
            } else {
                LoginActivity.openActivity(mActivity);
            }
        }
    }

    /**
     * No network or login check: the four values are wrapped in a ShareBean and posted as an
     * EventBus share event, and the receiver of that event performs the share. img is stored as
     * the bean's fsign.
     */
    @JavascriptInterface
    public void clickShare(String img, String desc, String url, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("img", img);
        map.put("desc", desc);
        map.put("url", url);
        map.put("title", title);

        ShareBean shareBean = new ShareBean();
        shareBean.setFsign(img);
        shareBean.setSummary(desc);
        shareBean.setTitle(title);
        shareBean.setUrl(url);
        EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_WEBVIEW_SHARE, shareBean));
    }

    /**
     * 申请
     */

    @JavascriptInterface
    public void clickApply(int isPass) {

        // isPass 2 shows the "under review" toast and 4 the "already an expert" toast; any other
        // value, e.g. 3, opens the application intro screen.
        switch (isPass) {
            case 2:
                ToastUtils.showLongMsg(mActivity, "您正在审核中");
                break;
            case 4:
                ToastUtils.showLongMsg(mActivity, "您已经是行家了");
                break;
            default:
                ApplyGuideIntroduceActivity.openActivity(mActivity);
                break;
        }
    }

    /**
     * Not exposed to JavaScript; it is reached from the chat head-click listener set in
     * getItemDetailandGoto, with the clicked user's id as chatid.
     */
    public void getguididandopen(String chatid) {

        Map<String, Object> map = new HashMap<>();
        map.put("chatId", chatid);
        NetUtils.Get(mActivity, Cans.GetGuildidbychat, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        GuideByChatResponse guideByChatResponse = new Gson().fromJson(result, GuideByChatResponse.class);
                        // Nothing happens when the returned uid equals the stored "uid", so
                        // tapping one's own head opens no homepage.
                        if (!TextUtils.equals(guideByChatResponse.getUid(), (String) SPUtils.get("uid", ""))) {
                            Intent mIntent = new Intent(mActivity, UserHomepageActivity.class);
                            // Only for tourist accounts is the homepage started, with the
                            // response's guideId; for other accounts the intent gets the response
                            // uid under the same key but no startActivity call follows it.
                            if (userStatue == Constants.ACCOUNT_STATE_TOURIST) {
                                mIntent.putExtra("guideId", guideByChatResponse.getGuideId());
                                mActivity.startActivity(mIntent);
                            } else {
                                mIntent.putExtra("guideId", guideByChatResponse.getUid());
                            }
                        }

                    } catch (Exception e) {
                        // A JSON parse failure is only printed, so a malformed reply leaves the
                        // user where they are.
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Builds a "PlayDetail" card from the fetched play fields, with the contact's uid stored as
     * the card's uid, and sends it into the chat for chatId.
     */
    private void sendplaydetail(YWIMKit ywimKit, String chatId, String id, String img, String price, String title, String guideid) {
        CustomIMessageUIBean customIMessageUIBean = new CustomIMessageUIBean();
        customIMessageUIBean.id = id;
        customIMessageUIBean.uid = guideid;
        customIMessageUIBean.fsign = img;
        customIMessageUIBean.price = price;
        customIMessageUIBean.title = title;

        customIMessageUIBean.customizeMessageType = "PlayDetail";
        // The bean is serialized to JSON and becomes the custom message content, so whatever
        // renders the card must parse the same field names.
        String content = new Gson().toJson(customIMessageUIBean);
        YWCustomMessageBody customMessageBody = new YWCustomMessageBody();
        customMessageBody.setSummary("自定义消息气泡");//设置消息气泡摘要内容
        customMessageBody.setContent(content);//设置自定义消息气泡的实际内容
        YWMessage customMessage = YWMessageChannel.createCustomMessage(customMessageBody);

        customMessage.setCustomMsgSubType(0x37);

        //获取IMCore实例
        YWIMCore imCore = ywimKit.getIMCore();
        //获取会话服务中的会话创建器
        YWConversationCreater conversationCreater = imCore.getConversationService().getConversationCreater();
        //创建单聊对象
        YWConversation conversation = conversationCreater.createConversationIfNotExist(chatId);
        // The send result is not acted on: neither success nor error changes the UI or informs the
        // user.
        conversation.getMessageSender().sendMessage(customMessage, 3000L, new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                arg0.toString();

            }

            @Override
            public void onError(int code, String info) {
            }

            @Override
            public void onProgress(int progress) {

            }
        });

    }

    /**
     * Fetches the play by id (clickContact passes outlineId), then on success sends its card, sets
     * the head-click listener and opens the chat, in that order.
     */
    private void getItemDetailandGoto(final YWIMKit ywimKit, final String chatId, String id, final String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        NetUtils.Get(mActivity, Cans.GetPlayDetail, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    PlayDetailRespense playmanagerresponse = new Gson().fromJson(result, PlayDetailRespense.class);
                    // Only a returnCode equal to Constants.SUCCESS continues; any other code shows
                    // the "cannot consult yourself" toast, and a transport error shows nothing.
                    if (playmanagerresponse.returnCode.equals(Constants.SUCCESS)) {
                        sendplaydetail(ywimKit, chatId, playmanagerresponse.playOuting.id, playmanagerresponse.playOuting.fsign, playmanagerresponse.playOuting.price, playmanagerresponse.playOuting.title, uid
                        );

                        IYWContactService contactService = ywimKit.getContactService();

                        // Set on the kit's shared contact service; a user-head click reaches
                        // getguididandopen only when unlimit is false, and tribe and custom head
                        // clicks do nothing.
                        contactService.setContactHeadClickListener(new IYWContactHeadClickListener() {
                            @Override
                            public void onUserHeadClick(Fragment fragment, YWConversation conversation, String userId, String appKey, boolean unlimit) {
                                if (!unlimit) {
                                    getguididandopen(userId);
                                }
                            }

                            @Override
                            public void onTribeHeadClick(Fragment fragment, YWConversation conversation, long tribeId) {

                            }

                            @Override
                            public void onCustomHeadClick(Fragment fragment, YWConversation conversation) {

                            }
                        });


                        Intent attingActivityIntent = ywimKit.getChattingActivityIntent(chatId, "YOUR_IM_APP_KEY");

                        mActivity.startActivity(attingActivityIntent);
                    } else {
                        ToastUtils.showMsg(mActivity, "不能咨询自己");

                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Needs network, login and a kit from LoginManager; when the kit is null the call ends
     * silently with no toast.
     */
    @JavascriptInterface
    public void clickContact(String chaitid, final String uid) {
        if (!NetUtils.isNetworkConnected(mActivity)) {
            ToastUtils.showMsg(mActivity, "当前无网络状态，请检查网络连接");
        } else {

            if (SPUtils.getIsLogin()) {
                final YWIMKit ywimKit = LoginManager.getInstance().getmIMKit();
                if (ywimKit != null) {
                    getItemDetailandGoto(ywimKit, chaitid, outlineId, uid);
                }
            } else {
                LoginActivity.openActivity(mActivity);
            }
        }
    }

    /**
     * Also blocked when the logged-in account is in guide state, so a guide can never reserve,
     * even someone else's outline.
     */
    @JavascriptInterface
    public void clickReserve(String uid) {
        if (!NetUtils.isNetworkConnected(mActivity)) {
            ToastUtils.showMsg(mActivity, "当前无网络状态，请检查网络连接");
        } else {

            if (SPUtils.getIsLogin()) {
                // The page's uid is compared with the stored "uid"; a match gives the "cannot
                // reserve yourself" toast, otherwise the order screen opens for this outlineId.
                if (SPUtils.isGuideState() || uid.equals(SPUtils.get("uid", ""))) {
                    ToastUtils.showMsg(mActivity, "自己不能预约自己");
                } else {
                    Intent mIntent = new Intent(mActivity, AddAndEditOrderInfoActivity.class);
                    mIntent.putExtra("outlineId", this.outlineId);
                    mActivity.startActivity(mIntent);
                }

            } else {
                LoginActivity.openActivity(mActivity);
            }
        }
    }

    /**
     * Closes the host activity, so the page's back action leaves the whole screen rather than
     * going back in the WebView's history.
     */
    @JavascriptInterface
    public void clickBack() {
        mActivity.finish();

    }

}
