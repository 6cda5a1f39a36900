/*
 * Runs the edit screen for one travel note, identified by outlineId. A server edit page is shown
 * in a WebView, and a detail request fills in the title, cover image and up to three tags.
 * onCreate reads the extras, loads the page in initView, creates both observers in initData and
 * only then fetches the detail, because the fetch subscribes noteDetailObserver. Each detail
 * response refreshes guideId, is_haveRelation, coerSign and selectLabelList, which later clicks
 * pass on to other screens. A tag change comes back through onActivityResult and is sent to the
 * server; success posts an EventBus release event and fetches the detail again. Messages from the
 * page's JavaScript reach handler through JsInterface.
 */
package com.valvaza.tgp.guide.business.travelnotes.release;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.base.BaseResponse;
import com.solvimex.baselib.utils.SystemUtils;
import com.solvimex.viewlib.iosaleart.AlertView;
import com.solvimex.viewlib.iosaleart.OnItemClickListener;
import com.valvaza.tgp.guide.JS.JsInterface;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelSecond;
import com.valvaza.tgp.guide.bean.response.NoteDetailResponse;
import com.valvaza.tgp.guide.business.travelnotes.NotesDetailActivity;
import com.valvaza.tgp.guide.business.user.editinfo.PlayOutingLabelActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotesEditActivity extends BaseActivity {
    private String TAG = "NotesEditActivity";

    @BindView(R.id.notes_edit_back_iv)
    ImageView notesEditBackIv;
    @BindView(R.id.notes_edit_del_iv)
    ImageView notesEditDelIv;
    @BindView(R.id.notes_edit_bg_iv)
    ImageView notesEditBgIv;


    @BindView(R.id.notes_edit_webview)
    WebView notesEditWebview;
    @BindView(R.id.notes_edit_changebg_tv)
    TextView notesEditChangebgTv;
    /**
     * Cover value from the detail response; it is kept non-null because the cover button passes it
     * straight to NotesSelectCoverActivity.
     */
    private String coerSign = "";

    @BindView(R.id.notes_edit_title_tv)
    TextView notesEditTitleTv;
    @BindView(R.id.notes_edit_tagleft_tv)
    TextView notesEditTagleftTv;
    @BindView(R.id.notes_edit_tagmiddle_tv)
    TextView notesEditTagmiddleTv;
    @BindView(R.id.notes_edit_tagright_tv)
    TextView notesEditTagrightTv;
    @BindView(R.id.notes_edit_title_change_iv)
    ImageView notesEditTitleChangeIv;
    @BindView(R.id.notes_edit_changetag_tv)
    TextView notesEditChangetagTv;
    @BindView(R.id.notes_edit_add_tv)
    TextView notesEditAddTv;
    @BindView(R.id.notes_edit_end_tv)
    TextView notesEditEndTv;
    private String outlineId;
    private String guideId;
    /**
     * Defaults to 1 when the extra is missing and is overwritten by every detail response; it is
     * passed to NotesDetailActivity after the note is ended.
     */
    private int is_haveRelation;
    @BindView(R.id.notes_edit_tags_ll)
    LinearLayout notesEditTagsLl;


    /**
     * This variant sets no guideId extra, so guideId stays null until the first detail response
     * arrives. activitycode ends up in fromActivityCode.
     */
    public static void openActivity(Activity mActivity, String noteid, int activitycode) {
        Intent intent = new Intent();
        intent.setClass(mActivity, NotesEditActivity.class);
        intent.putExtra("outlineId", noteid);
        intent.putExtra("activitycode", activitycode);
        mActivity.startActivity(intent);
    }


    /**
     * This variant sets no activitycode, so fromActivityCode reads as 0.
     */
    public static void openActivity(Activity mActivity, String guideID, String outlineId, int isHaveRelation) {
        Intent intent = new Intent();
        intent.setClass(mActivity, NotesEditActivity.class);
        intent.putExtra("guideId", guideID);
        intent.putExtra("outlineId", outlineId);
        intent.putExtra("isHaveRelation", isHaveRelation);
        mActivity.startActivity(intent);
    }

    /**
     * outlineId is appended to this prefix to form the page address. The same string is the
     * cookie-sync target and the reference origin in isAppPage.
     */
    String url = Cans.url + "/view/detail/detailEdit.jsp?id=";
    private int fromActivityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_edit);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so release events reach this screen for
        // its whole lifetime.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        outlineId = intent.getStringExtra("outlineId");
        guideId = intent.getStringExtra("guideId");
        is_haveRelation = intent.getIntExtra("isHaveRelation", 1);
        fromActivityCode = intent.getIntExtra("activitycode", 0);
        // initData must come before getTravelNoteDetail, since the fetch subscribes
        // noteDetailObserver, which initData creates.
        initView();
        initData();
        getTravelNoteDetail();
    }

    private BaseObserver tagObserver;
    private BaseObserver noteDetailObserver;

    private void initView() {
        // Runs before the first loadUrl so the page request follows whatever it sets up for url.
        SystemUtils.synCookies(this, url);
        notesEditWebview.loadUrl(url + outlineId);
        // 不使用缓存
        notesEditWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebSettings settings = notesEditWebview.getSettings();
        // 设置与JS交互的权限
        settings.setJavaScriptEnabled(true);
        // 允许访问文件
        settings.setAllowFileAccess(true);

        settings.setDomStorageEnabled(true);
        // 设置网页图片显示
        settings.setBlockNetworkImage(false);
        // "AndroidWebView" is the global name the page's scripts call. JsInterface gets handler so
        // page calls end up in handleMessage on the main thread.
        notesEditWebview.addJavascriptInterface(new JsInterface(this, handler), "AndroidWebView");
        // Same-origin links stay inside the WebView. Any other link goes to the system with
        // ACTION_VIEW, and is dropped if no app can open it. Returning true in both branches means
        // the WebView never navigates on its own.
        notesEditWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isAppPage(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    private boolean isAppPage(String target) {
        if (target == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri page = Uri.parse(target);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    @OnClick({R.id.notes_edit_back_iv, R.id.notes_edit_del_iv, R.id.notes_edit_changebg_tv, R.id.notes_edit_title_change_iv, R.id.notes_edit_changetag_tv, R.id.notes_edit_add_tv, R.id.notes_edit_end_tv})
    public void onViewClicked(final View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.notes_edit_back_iv:
                // Back first walks the WebView's history, and closes the screen only when the page
                // has none.
                if (notesEditWebview.canGoBack()) {
                    notesEditWebview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.notes_edit_del_iv:
                // Only position 0, the single entry of the button array, triggers the delete; the
                // cancel button does nothing.
                new AlertView("删除足记", "确定删除该足记？", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {

                    @Override
                    public void onItemClick(View itemView, int position) {
                        if (position == 0) {
                            deleteAllNote();
                        }
                    }
                }).show();
                break;
            case R.id.notes_edit_changebg_tv:
                // Guards the case where the cover is picked before any detail response has set
                // coerSign.
                if (coerSign == null) {
                    coerSign = "";
                }
                NotesSelectCoverActivity.openActivity(this, outlineId, coerSign);
                break;
            case R.id.notes_edit_title_change_iv:
                intent.setClass(NotesEditActivity.this, NotesEditTitleActivity.class);
                // Sends the title currently on screen so the title editor starts from it.
                intent.putExtra("title", notesEditTitleTv.getText().toString());
                intent.putExtra("outlineId", outlineId);
                startActivity(intent);
                break;
            case R.id.notes_edit_changetag_tv:
                // Passes the tags from the last detail response as the starting selection.
                PlayOutingLabelActivity.openActivity(this, selectLabelList, "添加标签");
                break;
            case R.id.notes_edit_add_tv:
                NotesReleaseActivity.openActivity(this, outlineId, Constants.ACTIVITY_CODE_NOTE_EDIT);
                break;
            case R.id.notes_edit_end_tv:
                // Same confirm pattern as delete: only position 0 ends the note.
                new AlertView("结束足记", "结束足记后无法修改足记中内容，是否确认结束？", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {

                    @Override
                    public void onItemClick(View itemView, int position) {
                        if (position == 0) {
                            finishFootmark();
                        }
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Copies guideId and the relation flag from the response, then fills in the title, cover and
     * tag views.
     */
    private void updateTitlView(NoteDetailResponse notesDetailResponse) {
        guideId = notesDetailResponse.getGuideId();
        is_haveRelation = notesDetailResponse.getIsHaveRelation();
        notesEditTitleTv.setText(notesDetailResponse.getResult().getTitle());
        // Nothing in this class sets these two views back to visible, so once hidden they stay
        // hidden for the life of the screen.
        if (notesDetailResponse.getResult().getStatus() != 1) {//结束过的足迹不能编辑
            notesEditAddTv.setVisibility(View.GONE);
            notesEditEndTv.setVisibility(View.GONE);
        }
        // A null cover becomes "" so the cover button and the image loader never get null.
        coerSign = notesDetailResponse.getResult().getFsign();
        if (coerSign == null) {
            coerSign = "";
        }
        ImageLoader.displayWithError(coerSign, notesEditBgIv, R.drawable.morentu_xhdpi2);
        List<NoteDetailResponse.TagsBean> tag_list = notesDetailResponse.getTags();
        // The branches map the tag count to visible slots: 0 hides all three, 1 shows left, 2
        // shows left and middle, and 3 or more show the first three. With 5 tags, tags 0 to 2 are
        // shown and the rest are ignored.
        if (tag_list == null || tag_list.size() == 0) {
            notesEditTagleftTv.setVisibility(View.GONE);
            notesEditTagmiddleTv.setVisibility(View.GONE);
            notesEditTagrightTv.setVisibility(View.GONE);
        } else if (tag_list.size() > 0 && tag_list.size() < 2) {
            notesEditTagleftTv.setVisibility(View.VISIBLE);
            notesEditTagleftTv.setText(notesDetailResponse.getTags().get(0).getName());
            notesEditTagmiddleTv.setVisibility(View.GONE);
            notesEditTagrightTv.setVisibility(View.GONE);
        } else if (tag_list.size() >= 2 && tag_list.size() < 3) {
            notesEditTagmiddleTv.setVisibility(View.VISIBLE);
            notesEditTagleftTv.setVisibility(View.VISIBLE);
            notesEditTagleftTv.setText(notesDetailResponse.getTags().get(0).getName());
            notesEditTagmiddleTv.setText(notesDetailResponse.getTags().get(1).getName());
            notesEditTagrightTv.setVisibility(View.GONE);
        } else if (tag_list.size() >= 3) {
            notesEditTagmiddleTv.setVisibility(View.VISIBLE);
            notesEditTagleftTv.setVisibility(View.VISIBLE);
            notesEditTagrightTv.setVisibility(View.VISIBLE);
            notesEditTagleftTv.setText(notesDetailResponse.getTags().get(0).getName());
            notesEditTagmiddleTv.setText(notesDetailResponse.getTags().get(1).getName());
            notesEditTagrightTv.setText(notesDetailResponse.getTags().get(2).getName());
        }

    }

    private void initData() {
        // Success posts EVENTBUS_NOTE_RELEASE, which this activity also subscribes to. Because the
        // post happens on the main thread with ThreadMode.MAIN, onMessageEventMain runs at once
        // and fetches the detail, then the call below fetches it again.
        tagObserver = new BaseObserver<BaseResponse>() {
            @Override
            public void onErrorResponse(BaseResponse notesListResponse) {
                ToastUtils.showMsg(NotesEditActivity.this, "网络连接失败");
            }

            @Override
            public void onNextResponse(BaseResponse notesListResponse) {
                EventBus.getDefault().post(new EventBusTypeObject(Constants.EVENTBUS_NOTE_RELEASE, ""));
                getTravelNoteDetail();
            }
        };
        // The tag list is cleared before it is rebuilt, so a repeated refresh replaces the
        // selection instead of appending duplicates.
        noteDetailObserver = new BaseObserver<NoteDetailResponse>() {
            @Override
            public void onErrorResponse(NoteDetailResponse notesListResponse) {
                ToastUtils.showMsg(NotesEditActivity.this, "网络连接失败");
            }

            @Override
            public void onNextResponse(NoteDetailResponse notesListResponse) {
                updateTitlView(notesListResponse);
                selectLabelList.clear();
                if (notesListResponse.getTags() != null) {
                    for (NoteDetailResponse.TagsBean tag : notesListResponse.getTags()) {
                        PlayLabelSecond label = new PlayLabelSecond();
                        label.setTopid(tag.getParentId());
                        label.setId(tag.getId());
                        label.setName(tag.getName());
                        selectLabelList.add(label);
                    }
                }
            }
        };
    }

    /**
     * The request runs on the io scheduler and its result arrives on the main thread, so the
     * observers can touch views directly.
     */
    private void getTravelNoteDetail() {
        NetManager.getTravelNoteApi().getNoteDetailV2(outlineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(noteDetailObserver);
    }

    /**
     * 结束足迹
     */
    private void finishFootmark() {
        // Ending counts as done only when returnCode is "6006". A network error shows "结束失败";
        // cancellation, a null body or unparsable JSON show no message.
        NetUtils.Post(this, Cans.FinishFootMark + outlineId, null, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(NotesEditActivity.this, "结束失败");
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject js = new JSONObject(result);
                        // guideId and is_haveRelation come from the last detail response, or from
                        // the intent extras if none has arrived yet.
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(NotesEditActivity.this, "结束成功");
                            EventBus.getDefault().post(new EventBusTypeObject(Constants.EVENTBUS_NOTE_DELETE, ""));
                            NotesDetailActivity.openActivity(NotesEditActivity.this, guideId, outlineId, is_haveRelation);
                            finish();
                        } else {
                            ToastUtils.showMsg(NotesEditActivity.this, "结束失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void deleteAllNote() {
        // A network error shows a connection-failure toast. A response whose returnCode is not
        // Constants.SUCCESS shows the server's message field. A missing field throws
        // JSONException, which is caught, so no toast appears.
        NetUtils.Post(this, Cans.RemoveAll + outlineId, null, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(NotesEditActivity.this, "网络连接失败");
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject js = new JSONObject(result);
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            ToastUtils.showMsg(NotesEditActivity.this, "删除成功");
                            // The posted EVENTBUS_NOTE_DELETE tells other subscribers the note is
                            // gone before this screen closes.
                            EventBus.getDefault().post(new EventBusTypeObject(Constants.EVENTBUS_NOTE_DELETE, ""));
                            finish();
                        } else {
                            ToastUtils.showMsg(NotesEditActivity.this, js.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sends the two id strings that onActivityResult builds from the picker result just before
     * calling this.
     */
    private void changeTag() {
        NetManager.getTravelNoteApi().changeTags(outlineId, selectLabelTopIdStr, selectLabelSecondIdStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tagObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity.
        if (notesEditWebview != null) {
            notesEditWebview.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (notesEditWebview != null) {
            notesEditWebview.onResume();
        }
        // The page is reloaded on every resume, so edits made in the title, cover or release
        // screens show up on return. On first launch this also reloads the page that initView just
        // requested.
        notesEditWebview.setFocusable(false);
        notesEditWebview.reload();
    }

    // 处理网页JS回调发来的消息
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Values 0 and 1 call the page function delteJoury with that number, and 2 reloads the
            // page; any other value is ignored. The handler is created during activity
            // construction on the main thread, so these WebView calls run on the UI thread.
            if (msg.what == 0) {
                notesEditWebview.loadUrl("javascript:delteJoury(0)");
            } else if (msg.what == 1) {
                notesEditWebview.loadUrl("javascript:delteJoury(1)");
            } else if (msg.what == 2) {
                notesEditWebview.reload();
            }
        }
    };

    /**
     * Shared by the detail observer, which rebuilds it, the tag button, which passes it as the
     * current selection, and onActivityResult, which replaces it with the picker's result.
     */
    private ArrayList<PlayLabelSecond> selectLabelList = new ArrayList<>();
    private String selectLabelTopIdStr = "";
    private String selectLabelSecondIdStr = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled picker leaves the tags unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constants.ACTIVITY_CODE_SKILLFIELD:
                    selectLabelList = data.getParcelableArrayListExtra("selectPlayoutingLabels");
                    // The top-level and second-level id strings are built from the new list before
                    // changeTag sends them.
                    selectLabelTopIdStr = TextUtil.getPlayLabelTopIdStr(selectLabelList);//所选顶级标签
                    selectLabelSecondIdStr = TextUtil.getPlayLabelSecondlIdStr(selectLabelList);//所选出游标签
                    changeTag();
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusTypeObject eventBusObject) {
        // Only EVENTBUS_NOTE_RELEASE is handled. It fetches the detail again and loads the page
        // from its start address instead of reloading the current one.
        switch (eventBusObject.getMsg()) {
            case Constants.EVENTBUS_NOTE_RELEASE:
                getTravelNoteDetail();
                notesEditWebview.loadUrl(url + outlineId);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (notesEditWebview != null) {
            // clearCache(true) also deletes disk cache files. The WebView's children are removed
            // before destroy releases it.
            notesEditWebview.clearCache(true);
            notesEditWebview.removeAllViews();
            notesEditWebview.destroy();
        }
    }

}
