/*
 * Lets the user compose and publish a travel note, either a new one or an addition to an existing
 * outline when an outline id arrives in the launch intent. Photos come from a picture picker, and
 * the first photo's EXIF fills in the coordinates and the time. A map screen, a wheel popup and a
 * label screen can then replace the place, set the time and supply the tags. Submitting checks the
 * input, then uploads the compressed photos, collects the returned fsign ids, and posts one JSON
 * request. releaseNoteObserver closes the screen on success. The back icon and the system back key
 * share a flag-driven confirm dialog shown through a Handler.
 */
package com.valvaza.tgp.guide.business.travelnotes.release;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.viewlib.iosaleart.AlertView;
import com.solvimex.viewlib.iosaleart.OnItemClickListener;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PlayLabelSecond;
import com.valvaza.tgp.guide.bean.TravelNote;
import com.valvaza.tgp.guide.bean.response.ReleaseNoteResponse;
import com.valvaza.tgp.guide.business.map.LocationActivity;
import com.valvaza.tgp.guide.business.travelnotes.GridImageAdapter;
import com.valvaza.tgp.guide.business.travelnotes.NotesDetailActivity;
import com.valvaza.tgp.guide.business.user.editinfo.PlayOutingLabelActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.BaseObserver;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetManager;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.net.XPermissionUtils;
import com.valvaza.tgp.guide.utils.DateUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.FullyGridLayoutManager;
import com.valvaza.tgp.guide.utils.SPUtils;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.wheel.JudgeDate;
import com.valvaza.tgp.guide.view.wheel.ScreenInfo;
import com.valvaza.tgp.guide.view.wheel.WheelMain;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.dialog.SweetAlertDialog;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen state lives in instance fields that the picker, popup and result callbacks fill in, and
 * that releaseNotes reads when building the request.
 */
public class NotesReleaseActivity extends BaseActivity {

    @BindView(R.id.release_note_back_iv)
    ImageView backIv;
    @BindView(R.id.release_note_title_tv)
    TextView titleTv;
    @BindView(R.id.release_note_submit_tv)
    TextView submitTv;
    @BindView(R.id.release_note_input_title_et)
    EditText titleEt;
    @BindView(R.id.release_note_uploadpic_rv)
    RecyclerView uploadPicRv;
    @BindView(R.id.release_note_input_content_et)
    EditText contentEt;
    @BindView(R.id.release_note_address_tv)
    TextView addressTv;
    @BindView(R.id.release_note_time_tv)
    TextView timeTv;
    @BindView(R.id.release_note_tag_ll)
    LinearLayout tagLl;
    @BindView(R.id.release_note_tag_tv)
    TextView tagTv;


    /**
     * Grid of picked photos with an add cell; its clicks come back through onAddPicClickListener.
     */
    private GridImageAdapter adapter;
    /**
     * Current photo selection; the picker callback replaces the whole list, and a delete click
     * removes one entry.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    /**
     * Stay null until EXIF or the map screen supplies them, so a note with no place sends no
     * coordinate keys.
     */
    private Double Lat, Lng;
    private String address;
    private String TAG = "NotesReleaseActivity";
    /**
     * Server fsign ids of the uploaded photos, filled only after a successful upload and then
     * handed to releaseNotes.
     */
    private List<String> picPathList = new ArrayList<>();
    /**
     * ptime holds the raw EXIF time of the first photo; rtime holds the time picked on the wheel
     * with ":00" added, and it wins over ptime when the request is built.
     */
    private String ptime, rtime;
    private String beginTime;

    /**
     * Values 1023 and 1024 make a successful publish open the note detail screen; otherwise the
     * screen just closes.
     */
    private int fromActivityCode;//来源页

    private SweetAlertDialog dialog;

    /**
     * Used only to parse the wheel's time strings inside the popup's confirm handler.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd");
    private WheelMain wheelMainDate;
    private PopupWindow popTime;

    private AlertView alertView = null;
    private static final int GO_FOR_BAIDU_MAP = 1;
    /**
     * Tracks whether the exit-confirm dialog was last asked to show, so each back press alternates
     * between show and dismiss.
     */
    private boolean flag = false;

    /**
     * Starts the screen with no outline id, so the title field and the tag row stay visible and
     * both are required on submit.
     */
    public static void openActivity(Activity mActivity, int activitycode) {
        Intent intent = new Intent();
        intent.setClass(mActivity, NotesReleaseActivity.class);
        intent.putExtra("activitycode", activitycode);
        mActivity.startActivity(intent);
    }

    /**
     * Passes an outline id, which hides the title and tag inputs, drops those two checks, and is
     * sent as outlineId in the release request.
     */
    public static void openActivity(Activity mActivity, String noteid, int activitycode) {
        Intent intent = new Intent();
        intent.setClass(mActivity, NotesReleaseActivity.class);
        intent.putExtra("outlineId", noteid);
        intent.putExtra("activitycode", activitycode);
        mActivity.startActivity(intent);
    }

    /**
     * initData must run before initView, because initView reads the outline id that initData takes
     * from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_release);

        ButterKnife.bind(this);
        initData();
        initView();
    }

    private String outlilneId;//可以跳转编辑页

    private void initData() {
        outlilneId = getIntent().getStringExtra("outlineId");
        fromActivityCode = getIntent().getIntExtra("activitycode", 0);
        // The observer is built once and reused for every release request; both of its paths
        // dismiss the progress dialog first.
        releaseNoteObserver = new BaseObserver<ReleaseNoteResponse>() {
            @Override
            public void onErrorResponse(ReleaseNoteResponse response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showMsg(NotesReleaseActivity.this, response.getMessage());
                // Re-enables the submit button that was disabled before the request, so the user
                // can try again after an error.
                submitTv.setEnabled(true);
                submitTv.setFocusable(true);
            }

            @Override
            public void onNextResponse(ReleaseNoteResponse response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_NOTE_RELEASE, ""));
                // For the two caller codes, builds a minimal TravelNote from the new outline id
                // and the stored user ids so the detail screen can open it.
                if (fromActivityCode == 1023 || fromActivityCode == 1024) {
                    TravelNote travelNote = new TravelNote();
                    travelNote.setOutlineId(response.getOutlineId());
                    travelNote.setCreateUid((String) SPUtils.get("createUid", ""));
                    travelNote.setGuideId((String) SPUtils.get("guideId", ""));
                    travelNote.setStatus(1);
                    travelNote.setIsHaveRelation(1);
                    // The note is typed as a guide's only when the stored expert state equals
                    // EXPERT_STATE_PASS; any other state makes it a tourist's.
                    int utype = Constants.REMOTE_USERTYPE_GUIDE;
                    if (SPUtils.getExpertState() != Constants.EXPERT_STATE_PASS) {
                        utype = Constants.REMOTE_USERTYPE_TOURIST;
                    }
                    travelNote.setUtype(utype);
                    NotesDetailActivity.openActivity(NotesReleaseActivity.this, travelNote);
                }

                // Runs on every successful publish, whether or not the detail screen was opened.
                finish();
            }
        };
    }

    private BaseObserver releaseNoteObserver;

    /**
     * Message code GO_FOR_BAIDU_MAP shows the exit-confirm dialog, and any other code dismisses
     * it; callers send GO_FOR_BAIDU_MAP + 1 to dismiss.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GO_FOR_BAIDU_MAP) {
                alertView.show();
            } else {
                alertView.dismiss();
            }
        }
    };

    private void initView() {

        dialog = new SweetAlertDialog(this);

        // Exit-confirm dialog; any item click resets flag so the next back press shows the dialog
        // again, and position 0 also closes the screen.
        alertView = new AlertView("退出编辑", "确定退出编辑？", "取消", new String[]{"确定"},
                null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                flag = false;
                if (pos == 0) {
                    finish();
                }
            }
        });

        // A non-empty outline id means an addition to an existing outline, so the title and tag
        // inputs are hidden and the header text is changed.
        if (!TextUtil.isEmpty(outlilneId)) {
            titleEt.setVisibility(View.GONE);
            tagLl.setVisibility(View.GONE);
            titleTv.setText("添加足记");
        }


        // Four columns, with the adapter and the picker both capped at nine photos.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        uploadPicRv.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(9);
        uploadPicRv.setAdapter(adapter);
        // Returning false lets every key event reach the text field's normal handling.
        contentEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    /**
     * Type 0 opens the picker and type 1 deletes the photo at the given position; other types do
     * nothing.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0:
                    FunctionConfig config = new FunctionConfig();
                    config.setType(1);
                    config.setCompress(true);
                    config.setEnablePixelCompress(false);
                    config.setEnableQualityCompress(true);
                    config.setMaxSelectNum(9);
                    config.setSelectMode(1);
                    config.setShowCamera(true);
                    config.setEnablePreview(true);
                    config.setEnableCrop(false);
                    config.setPreviewVideo(false);
                    config.setCheckNumMode(true);
                    config.setImageSpanCount(4);
                    // Hands over the current selection so the picker opens with those photos
                    // already checked.
                    config.setSelectMedia(selectMedia);
                    config.setCompressFlag(2);
                    config.setThemeStyle(ContextCompat.getColor(NotesReleaseActivity.this, R.color.white));
                    config.setCompleteColor(ContextCompat.getColor(NotesReleaseActivity.this, R.color.black));
                    config.setPreviewBottomBgColor(ContextCompat.getColor(NotesReleaseActivity.this, R.color.white));
                    config.setBottomBgColor(ContextCompat.getColor(NotesReleaseActivity.this, R.color.white));
                    PictureConfig.init(config);
                    PictureConfig.getPictureConfig().openPhoto(NotesReleaseActivity.this, resultCallback);
                    break;
                case 1:
                    // 删除图片
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    break;
            }
        }
    };

    /**
     * Replaces the whole selection with the picker's result, then reads location and time from the
     * first photo's EXIF only.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            selectMedia = resultList;
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
                try {
                    ExifInterface ex = new ExifInterface(selectMedia.get(0).getPath());
                    // Coordinates are taken only when both the latitude and the longitude tags
                    // exist; otherwise Lat and Lng keep their earlier values.
                    if (ex.getAttribute(ExifInterface.TAG_GPS_LATITUDE) != null && ex.getAttribute(ExifInterface.TAG_GPS_LONGITUDE) != null) {
                        String lat = ex.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                        String y1 = lat.replaceAll("/", ",");
                        String[] yArr = y1.split(",");
                        // EXIF stores each coordinate as three rationals
                        // "deg/den,min/den,sec/den"; after swapping "/" for "," the six parts are
                        // read as degrees [0]/[1], minutes [2]/[3] and seconds [4]/[5]. Example:
                        // "30/1,15/1,3600/100" gives 30 + 15/60 + 36/3600 = 30.26.
                        Double dLat = Double.parseDouble(yArr[0]) / Double.parseDouble(yArr[1]) + Double.parseDouble(yArr[2]) / Double.parseDouble(yArr[3]) / 60
                                + Double.parseDouble(yArr[4]) / Double.parseDouble(yArr[5]) / 3600;
                        // EXIF keeps the hemisphere in a separate reference tag, so a southern
                        // latitude becomes negative.
                        if ("S".equalsIgnoreCase(ex.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF))) {
                            dLat = -dLat;
                        }

                        // Longitude is parsed the same way as the latitude above, and a "W"
                        // reference makes it negative.
                        String lng = ex.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                        String x1 = lng.replaceAll("/", ",");
                        String[] xArr = x1.split(",");
                        Double dLong = Double.parseDouble(xArr[0]) / Double.parseDouble(xArr[1]) + Double.parseDouble(xArr[2]) / Double.parseDouble(xArr[3]) / 60
                                + Double.parseDouble(xArr[4]) / Double.parseDouble(xArr[5]) / 3600;
                        if ("W".equalsIgnoreCase(ex.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF))) {
                            dLong = -dLong;
                        }
                        // The decimal GPS point is passed through Baidu's CoordinateConverter with
                        // source type GPS, and the converted point is stored for the request.
                        LatLng sourceLatLng = new LatLng(dLat, dLong);
                        CoordinateConverter converter = new CoordinateConverter();
                        converter.from(CoordinateConverter.CoordType.GPS);
                        converter.coord(sourceLatLng);
                        LatLng desLatLng = converter.convert();
                        Lat = desLatLng.latitude;
                        Lng = desLatLng.longitude;
                    }
                    // EXIF time has the form "YYYY:MM:DD hh:mm:ss"; the two replaceFirst calls
                    // change only the date colons, so the label shows "YYYY-MM-DD hh:mm:ss".
                    ptime = ex.getAttribute(ExifInterface.TAG_DATETIME);
                    if (ptime != null) {
                        String stime = ptime.replaceFirst(":", "-");
                        timeTv.setText(stime.replaceFirst(":", "-"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * One handler serves all five clickable views; the map is built fresh on each click and is
     * used only by the submit branch.
     */
    @OnClick({R.id.release_note_back_iv, R.id.release_note_submit_tv, R.id.release_note_address_tv, R.id.release_note_time_tv, R.id.release_note_tag_tv})
    public void onViewClicked(View view) {
        Map<String, String> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.release_note_back_iv:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(titleEt.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(contentEt.getWindowToken(), 0);
                // Hides the keyboard, then toggles the exit-confirm dialog through the handler,
                // the same way onBackPressed does.
                if (flag == false) {
                    handler.sendEmptyMessage(GO_FOR_BAIDU_MAP);
                    flag = true;
                } else {
                    handler.sendEmptyMessage(GO_FOR_BAIDU_MAP + 1);
                    flag = false;
                }
                break;
            case R.id.release_note_submit_tv:    // 发布
                // On the first failed check, a toast has already been shown, and nothing is sent.
                if (!checkReleaseCondition())
                    return;
                // With photos, the upload must finish first, because the release request needs the
                // server fsigns; without photos, the release goes out at once with the current
                // fsign list.
                if (selectMedia.size() > 0) {
                    String path = selectMedia.get(0).getPath();
                    ExifInterface ex;
                    try {
                        ex = new ExifInterface(path);
                        // Reads the first photo's time again at submit, so the EXIF time at send
                        // time overrides the earlier one; if reading fails, ptime keeps its last
                        // value.
                        ptime = ex.getAttribute(ExifInterface.TAG_DATETIME);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Keys run upload0 to upload(n-1) and map to each photo's compressed file
                    // path.
                    map.clear();
                    for (int i = 0; i < selectMedia.size(); i++) {
                        map.put("upload" + i, selectMedia.get(i).getCompressPath());
                    }
                    // Disabling the button blocks a second submit while the request is running;
                    // the error paths turn it back on.
                    submitTv.setEnabled(false);
                    submitTv.setFocusable(false);
                    saveReleasePic(map);
                } else {
                    submitTv.setEnabled(false);
                    submitTv.setFocusable(false);
                    releaseNotes(picPathList);
                }
                break;
            case R.id.release_note_address_tv:
                requestLocationPermission();
                break;
            // A second tap while the time popup is open closes it; otherwise the keyboard is
            // hidden and a new popup is built.
            case R.id.release_note_time_tv:
                if (popTime != null && popTime.isShowing()) {
                    popTime.dismiss();
                } else {
                    InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    keyboard.hideSoftInputFromWindow(titleEt.getWindowToken(), 0);
                    keyboard.hideSoftInputFromWindow(contentEt.getWindowToken(), 0);
                    showTimePopupWindow(view);
                }
                break;
            case R.id.release_note_tag_tv:
                PlayOutingLabelActivity.openActivity(this, selectLabelList, "添加标签");
                break;
        }
    }

    /**
     * The progress dialog can't be cancelled, and onFinished dismisses it once the upload callback
     * ends.
     */
    private void saveReleasePic(Map<String, String> map) {
        dialog.setTitleText("发布中");
        dialog.setCancelable(false);
        dialog.show();
        NetUtils.Post2(this, Cans.UPLOAD_FILE, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject js = new JSONObject(result);
                        // Only when returnCode equals Constants.SUCCESS is the fsign list rebuilt
                        // in the order of the server's files array, so a retry never keeps old
                        // ids.
                        if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                            picPathList.clear();
                            JSONArray files = js.getJSONArray("files");
                            for (int i = 0; i < files.length(); i++) {
                                String fsign = files.getJSONObject(i).getString("fsign");
                                picPathList.add(fsign);
                            }
                            // Chains straight into the release request, which reports its outcome
                            // through releaseNoteObserver.
                            releaseNotes(picPathList);
                        } else {
                            ToastUtils.showMsg(NotesReleaseActivity.this, NetUtils.getMessage(result));
                            submitTv.setEnabled(true);
                            submitTv.setFocusable(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showMsg(NotesReleaseActivity.this, "发布失败");
                        submitTv.setEnabled(true);
                        submitTv.setFocusable(true);
                    }
                }
            }

            // Logs the failure, reports it through NetUtils.submitInfo, and lets the user submit
            // again.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i(TAG, "onError: " + ex.toString());
                NetUtils.submitInfo(Cans.UPLOAD_FILE, ex.toString(), NotesReleaseActivity.this);
                submitTv.setEnabled(true);
                submitTv.setFocusable(true);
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

    /**
     * Builds the JSON body from the screen state and sends it on an IO thread, with the observer
     * running on the main thread.
     */
    private void releaseNotes(List<String> picPathList) {
        JSONObject postData = new JSONObject();
        // More than nine fsigns stops the release with a toast, matching the nine-photo limit of
        // the picker.
        if (picPathList.size() > 9) {
            ToastUtils.showMsg(NotesReleaseActivity.this, "图片最多选择九张");
            return;
        }
        // A wheel-picked time wins over the EXIF time; its dashes are turned back into colons, so
        // both kinds are sent in the EXIF colon form.
        String date = null;
        if (rtime != null) {
            date = rtime.replaceAll("-", ":");
        } else if (ptime != null) {
            date = ptime;
        }
        try {
            postData.put("content", contentEt.getText().toString());

            if (picPathList != null) {
                // The fsigns are sent joined by ",", matching the split used when loading. For
                // example, [a, b] is sent as "a,b", and an empty list as "".
                postData.put("fsigns", TextUtils.join(",", picPathList));
            } else {
                postData.put("fsigns", "");
            }
            postData.put("title", titleEt.getText().toString().trim());
            // -1.0 for both values marks a map result that lacked coordinates and sends empty
            // strings; null coordinates leave both keys out.
            if (Lng != null && Lat != null) {
                if (Lng == -1.0 && Lat == -1.0) {
                    postData.put("coorX", "");
                    postData.put("coorY", "");
                } else {
                    postData.put("coorX", Lng);
                    postData.put("coorY", Lat);
                }
            }
            // coorType is always 1, whether the point came from the EXIF conversion or from the
            // map screen.
            postData.put("coorType", 1);
            postData.put("address", address);
            postData.put("showTime", date);
            postData.put("firstTags", selectLabelTopIdStr);
            postData.put("tags", selectLabelSecondIdStr);

            // For a new note, the outline id is null, and org.json's put with a null value leaves
            // the key out; a null address or showTime is dropped the same way.
            postData.put("outlineId", outlilneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                postData.toString());
        NetManager.getTravelNoteApi().releaseTravelNoteV2(body)
                .subscribeOn(Schedulers.io())//请求接口异步
                .observeOn(AndroidSchedulers.mainThread())//请求完成后
                .subscribe(releaseNoteObserver);
    }

    /**
     * Checks run in order and stop at the first failure: a title for new notes, then text or at
     * least one photo, then at least one second-level tag for new notes.
     */
    private boolean checkReleaseCondition() {
        if (titleEt.getText().toString().trim().equals("") && outlilneId == null) {
            ToastUtils.showMsg(this, "请输入足记标题");
        } else if (selectMedia.size() <= 0 && contentEt.getText().toString().trim().equals("")) {
            ToastUtils.showMsg(this, "请输入足记详情或添加图片");
        } else if (selectLabelSecondIdStr.length() == 0 && outlilneId == null) {
            ToastUtils.showMsg(this, "您未选择标签呢");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Builds a full-width popup with date and time wheels each time it is called, replacing any
     * earlier popTime.
     */
    public void showTimePopupWindow(View v) {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = manager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;

        View menuView = LayoutInflater.from(this).inflate(R.layout.show_popup_window, null);

        popTime = new PopupWindow(menuView, width, ViewGroup.LayoutParams.MATCH_PARENT);

        ScreenInfo screenInfoDate = new ScreenInfo(this);
        wheelMainDate = new WheelMain(menuView, true);
        wheelMainDate.screenheight = screenInfoDate.getHeight();
        // The calendar starts at the current moment and moves to the DateUtils value only if that
        // string passes JudgeDate and parses.
        String[] time = {DateUtils.currentMonth().toString()};
        Calendar calendar = Calendar.getInstance();
        if (JudgeDate.isDate(time[0], "yyyy:MM:DD")) {
            try {
                calendar.setTime(new Date(time[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelMainDate.initDateTimePicker(year, month, day, hours, minute);
        // The time is captured when the popup opens, so the confirm handler can compare it with
        // the user's choice.
        final String currentTime = wheelMainDate.getTime().toString();
        popTime.setTouchable(true);
        popTime.setFocusable(true);
        popTime.showAtLocation(v, Gravity.CENTER, 0, 0);
        // Semi-transparent dark background behind the popup.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        popTime.setBackgroundDrawable(dw);
        TextView tv_cancle = (TextView) menuView.findViewById(R.id.tv_cancle);
        TextView tv_ensure = (TextView) menuView.findViewById(R.id.tv_ensure);
        TextView tv_pop_title = (TextView) menuView.findViewById(R.id.tv_pop_title);
        tv_pop_title.setText("选择日期 | 时间"); // 改变标题
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popTime.dismiss();
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The wheel time gets ":00" seconds for rtime, and the label shows it with its
                // first two colons turned into dashes.
                beginTime = wheelMainDate.getTime().toString().trim();
                rtime = beginTime + ":00";
                try {
                    Date d1 = dateFormat.parse(currentTime);
                    Date d2 = dateFormat.parse(beginTime);
                    String s2 = rtime.replaceFirst(":", "-");
                    timeTv.setText(s2.replaceFirst(":", "-"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                popTime.dismiss();
            }
        });
    }

    /**
     * Asks for fine and coarse location; only on grant does the map screen open, with its result
     * handled in onActivityResult under GO_FOR_BAIDU_MAP.
     */
    public void requestLocationPermission() {
        XPermissionUtils.requestPermissions(this, GO_FOR_BAIDU_MAP, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(NotesReleaseActivity.this, LocationActivity.class);
                        startActivityForResult(intent, GO_FOR_BAIDU_MAP);
                    }

                    @Override
                    public void onPermissionDenied() {
                        Toast.makeText(NotesReleaseActivity.this, "用户拒绝了权限，不能获取定位信息，请手动设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Labels chosen on the label screen; they are passed back in when it reopens, so earlier
     * choices stay selected.
     */
    private ArrayList<PlayLabelSecond> selectLabelList = new ArrayList<>();
    private String selectLabelTopIdStr = "";
    /**
     * Stays empty until labels are chosen, which makes checkReleaseCondition reject a new note.
     */
    private String selectLabelSecondIdStr = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; cancelled or failed results leave the state
        // unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case GO_FOR_BAIDU_MAP:
                        if (data != null && data.getExtras() != null) {
                            // The map result overrides any EXIF coordinates; a missing extra gives
                            // -1, which releaseNotes sends as empty coordinates.
                            Lng = data.getDoubleExtra("Ing", -1);
                            Lat = data.getDoubleExtra("Iat", -1);
                            address = data.getStringExtra("Address");
                            addressTv.setText(address);
                        }
                        break;
                    case Constants.ACTIVITY_CODE_SKILLFIELD:
                        // Results under ACTIVITY_CODE_SKILLFIELD bring the chosen labels, from
                        // which the display text and both id strings for the request are derived.
                        selectLabelList = data.getParcelableArrayListExtra("selectPlayoutingLabels");
                        String labelStr = TextUtil.getPlayLabelStr(selectLabelList);
                        selectLabelTopIdStr = TextUtil.getPlayLabelTopIdStr(selectLabelList);
                        selectLabelSecondIdStr = TextUtil.getPlayLabelSecondlIdStr(selectLabelList);
                        tagTv.setText(labelStr);
                        break;
                }
                break;
        }
    }

    /**
     * An open time popup takes the back key first; otherwise back toggles the exit-confirm dialog
     * instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (popTime != null && popTime.isShowing()) {
            popTime.dismiss();
        } else {
            if (flag == false) {
                handler.sendEmptyMessage(GO_FOR_BAIDU_MAP);
                flag = true;
            } else {
                handler.sendEmptyMessage(GO_FOR_BAIDU_MAP + 1);
                flag = false;
            }
        }
    }
}
