/*
 * Collects a travel note (content, an optional title, up to nine photos, a time, a place and
 * labels) and posts it to the server, either as a new note or, when an "outlineId" extra is
 * present, as an addition to that note with the title and labels hidden. Publishing runs as a
 * chain: onClick validates with checkReleaseCondition, saveReleasePic uploads the compressed
 * photos and collects the returned fsign values, and releaseNotes sends the note and opens
 * NotesEditActivity. The photo picker callback, the time popup and the location result fill shared
 * fields (selectMedia, ptime, rtime, Lat, Lng, address), and releaseNotes reads them. The back
 * arrow and the back key toggle an exit AlertView through a Handler, with flag recording whether
 * the dialog was last shown or dismissed.
 */
package com.valvaza.tgp.guide.business.travelnotes;

import android.Manifest;
import android.app.ProgressDialog;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.viewlib.iosaleart.AlertView;
import com.solvimex.viewlib.iosaleart.OnItemClickListener;
import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.NotesLabel;
import com.valvaza.tgp.guide.bean.response.NotesLabelResponse;
import com.valvaza.tgp.guide.business.map.LocationActivity;
import com.valvaza.tgp.guide.business.search.SearchLabelAdapterOld;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtil;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.net.XPermissionUtils;
import com.valvaza.tgp.guide.utils.DateUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.FullyGridLayoutManager;
import com.valvaza.tgp.guide.utils.ToastUtils;
import com.valvaza.tgp.guide.view.MyGridView;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
发布游记界面
 */
public class NotesReleaseActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.release_zuji_pic)
    RecyclerView re_pic;
    @ViewInject(R.id.release_zuji_time)
    TextView tv_time;
    @ViewInject(R.id.release_zuji_address)
    TextView tv_address;
    @ViewInject(R.id.release_zuji_gv)
    MyGridView label_gv;
    @ViewInject(R.id.note_release_title_tv)
    TextView tv_release;
    @ViewInject(R.id.release_zuji_title)
    EditText et_title;
    @ViewInject(R.id.release_zuji_content)
    EditText et_content;
    @ViewInject(R.id.release_zuji_label)
    LinearLayout ll_label;
    @ViewInject(R.id.release_zuji_tv_title)
    TextView tv_title;


    private ImageView iv_back;//返回上一级
    private Context mContext;
    /**
     * Photos picked so far. The picker callback replaces the list as a whole and delete taps
     * remove single items; on publish it supplies the EXIF time and the compressed paths.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Progress dialog for the whole publish chain. saveReleasePic shows it, and it is dismissed
     * when the note request finishes or when the upload step fails.
     */
    private SweetAlertDialog dialog;
    private String TAG = "NotesReleaseActivity";
    /**
     * Created again each time the time popup opens; the confirm listener reads the picked time
     * from it.
     */
    private WheelMain wheelMainDate;
    private PopupWindow mPopupWindow;
    /**
     * Holds the fsign values returned by the upload. releaseNotes also receives this list,
     * emptied, when no photo was chosen.
     */
    private List<String> fList = new ArrayList<>(); //存储图片地址
    /**
     * Both stay null until a photo with GPS data is picked or LocationActivity returns a place.
     * The location result sets -1.0 when its extras are absent, and releaseNotes sends that as
     * empty coordinates.
     */
    private Double Lng, Lat;//拍照获取的经纬度，重新定位经纬度
    /**
     * Static, so it outlives a single screen. It is read for validation and for the tags field,
     * and cleared in onDestroy.
     */
    public static List<String> labe_List = new ArrayList<>();
    /**
     * ptime holds the raw EXIF DateTime of the first photo. rtime is set from the time popup and
     * takes priority over ptime in releaseNotes.
     */
    private String ptime, beginTime, address, rtime;//照片时间,开始时间，上传地址,选择时间
    /**
     * Used only to check that the picked time strings parse before the time label is updated.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd");
    /**
     * Labels loaded from the server. The same list backs searchLabelAdapterOld, so adding to it
     * and notifying the adapter refreshes the grid.
     */
    private List<NotesLabel> label_List = new ArrayList<>();
    private SearchLabelAdapterOld searchLabelAdapterOld;
    /**
     * Null for a new note. It is passed unchanged as the outlineId request field, and
     * checkReleaseCondition uses it to skip the title and label checks.
     */
    private String outlilneId;//游记id用来区别添加和编辑


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_release);
        // Must run before initView, which calls methods on the @ViewInject fields; those fields
        // stay null until this injection.
        x.view().inject(this);
        mContext = NotesReleaseActivity.this;
        dialog = new SweetAlertDialog(this);
        outlilneId = getIntent().getStringExtra("outlineId");
        // Built before initView attaches it to the grid and before getLabel, whose success
        // callback notifies it.
        searchLabelAdapterOld = new SearchLabelAdapterOld(label_List,
                R.layout.item_notesearch_label, this);
        initView();
        getLabel();

    }

    //初始化界面
    private void initView() {
        // Exit confirmation used by the Handler. Item 0 closes the screen; any other item only
        // resets flag, so the next back press shows the dialog again.
        view = new AlertView("退出编辑", "确定退出编辑？", "取消", new String[]{"确定"}, null, mContext,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int pos) {
                  if (pos == 0)
                      finish();
                  else
                      flag = false;
            }
        });
        // Adding to an existing note needs no title or labels, so both inputs are hidden;
        // checkReleaseCondition skips their checks in this mode.
        if (outlilneId != null) {//编辑界面
            et_title.setVisibility(View.GONE);
            ll_label.setVisibility(View.GONE);
            tv_title.setText("添加足记");
        }
        //时间地址点击事件
        tv_time.setOnClickListener(this);
        tv_release.setOnClickListener(this);
        tv_address.setOnClickListener(this);

        //返回键点击事件
        iv_back = (ImageView) findViewById(R.id.release_zuji_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as onBackPressed, but an open time popup is not closed first. When
                // flag is false, message 1 shows the exit dialog and flag becomes true; the next
                // tap sends 2, which dismisses it.
                if (!flag) {
                    handler.sendEmptyMessage(1);
                    flag = true;
                } else {
                    handler.sendEmptyMessage(2);
                    flag = false;
                }
            }
        });

        //图片列表
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        // Thumbnails are laid out in four columns.
        re_pic.setLayoutManager(manager);
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        // Matches the picker's maximum of nine and the nine-file limit that releaseNotes checks.
        adapter.setSelectMax(9); //最大限制拍照数量
        re_pic.setAdapter(adapter);

        label_gv.setAdapter(searchLabelAdapterOld);
        searchLabelAdapterOld.setCheckItem(1);
        et_content.setOnKeyListener(new View.OnKeyListener() {
            // Returning false leaves every key event to the EditText's normal handling.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.note_release_title_tv:
                // On a missing field, checkReleaseCondition has already shown its toast and
                // nothing is sent.
                if (!checkReleaseCondition()) return;
                Map<String, String> map = new HashMap<>();
                if (selectMedia.size() > 0) {
                    // Only the first photo's EXIF DateTime is read. It overwrites ptime; if the
                    // read fails, the previous value is kept.
                    String path = selectMedia.get(0).getPath();
                    ExifInterface ex;
                    try {
                        ex = new ExifInterface(path);
                        ptime = ex.getAttribute(ExifInterface.TAG_DATETIME);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //存到Map集合中
                    map.clear();
                    // Each photo goes under a key built from its index, so three photos give
                    // upload0, upload1 and upload2, each mapped to the compressed file path rather
                    // than the original.
                    for (int i = 0; i < selectMedia.size(); i++) {
                        String img = selectMedia.get(i).getCompressPath();
                        map.put("upload" + i, img);
                    }
                    // The button is disabled before any request so repeated taps cannot start a
                    // second publish. Each failure path in the callbacks enables it again.
                    tv_release.setEnabled(false);
                    tv_release.setFocusable(false);
                    saveReleasePic(map);
                } else {
                    tv_release.setEnabled(false);
                    tv_release.setFocusable(false);
                    // With no photos the upload step is skipped and the note is published with an
                    // empty file list, which becomes an empty fsigns value.
                    fList.clear();
                    releaseNotes(fList);
                }
                break;
            case R.id.release_zuji_address: //定位
                requestLocationPermission();
                break;
            case R.id.release_zuji_time:
                // Tapping the time field toggles the popup: it closes the popup if shown,
                // otherwise builds and shows a new one.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    showTimePopupWindow(v);
                }
                break;

        }
    }

    //获取足记标签
    private void getLabel() {
        // Loads the label dictionary once when the screen opens. The progress dialog is dismissed
        // in onFinished, which runs after either success or error.
        final ProgressDialog progressDialog = NetUtil.loadData(mContext);
        NetUtils.Get(this, Cans.DictionaryNotes, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    NotesLabelResponse notesLabelResponse = gson.fromJson(result, NotesLabelResponse.class);
                    // Labels are appended only on the success code; otherwise the server's message
                    // is shown. A null result changes nothing.
                    if (notesLabelResponse.getReturnCode().equals(Constants.SUCCESS)) {
                        label_List.addAll(notesLabelResponse.getList());
                        searchLabelAdapterOld.notifyDataSetChanged();//刷新adapter
                    } else {
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(mContext, "网络连接失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                progressDialog.dismiss();
            }
        });
    }


    /**
     * 保存图片到服务器
     **/
    private void saveReleasePic(Map<String, String> map) {
        // First step of publishing with photos. The dialog cannot be cancelled, and on success it
        // is not closed here but in releaseNotes' onFinished, so it stays up across both requests.
        dialog.setTitleText("发布中");
        dialog.setCancelable(false);
        dialog.show();
        NetUtils.Post2(this, Cans.UPLOAD_FILE, map, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                     try {
                         JSONObject js = new JSONObject(result);
                         if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                             // Cleared first so that a retry after a failed publish does not keep
                             // fsign values from the earlier attempt.
                             fList.clear();
                             JSONArray files = js.getJSONArray("files");
                             for (int i = 0; i < files.length(); i++) {
                                 String fsign = files.getJSONObject(i).getString("fsign");
                                 fList.add(fsign);
                             }
                             releaseNotes(fList);
                         } else {
                             // Failure code from the server: its message is shown, the dialog
                             // closes and the button works again so the user can retry.
                             ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                             dialog.dismiss();
                             tv_release.setEnabled(true);
                             tv_release.setFocusable(true);
                         }
                     } catch (JSONException e) {
                         // An unparseable response returns the screen to an editable state without
                         // a message.
                         e.printStackTrace();
                         dialog.dismiss();
                         tv_release.setEnabled(true);
                         tv_release.setFocusable(true);
                     }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors are logged and reported through submitInfo with the upload
                // endpoint before the screen becomes editable again.
                Log.i(TAG, "onError: " + ex.toString());
                NetUtils.submitInfo(Cans.UPLOAD_FILE, ex.toString(), NotesReleaseActivity.this);
                dialog.dismiss();
                tv_release.setEnabled(true);
                tv_release.setFocusable(true);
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
     * Second step of publishing; onClick also calls it directly when there are no photos. With
     * more than nine file values, only a toast is shown and no request is made.
     */
    private void releaseNotes(List<String> fList) {
        if (fList.size()>9){
            ToastUtils.showMsg(this,"图片最多选择九张");
        }else{
            String date = null;
            StringBuffer sb = new StringBuffer();
            // Time source order: the picked rtime with every "-" turned into ":", then the EXIF
            // ptime, otherwise null is sent as showTime.
            if (rtime != null) {//设置时间点
                date = this.rtime.replaceAll("-", ":");
            } else {
                if (this.ptime != null)
                    date = this.ptime;
            }
            // The tags string starts with a comma and each label is followed by one, so labels "a"
            // and "b" give ",a,b," and no labels give ",".
            sb.append(",");
            //选中的标签
            for (int i = 0; i < labe_List.size(); i++) {
                sb.append(labe_List.get(i) + ",");
            }
            Map<String, Object> map = new HashMap<>();
            map.clear();
            map.put("content", et_content.getText().toString());
            if (fList != null) {
                // List.toString wraps items in brackets separated by ", ". Dropping the first and
                // last character turns [x, y] into "x, y" and an empty list into "".
                map.put("fsigns", fList.toString().substring(1, fList.toString().length() - 1));
            } else {
                map.put("fsigns", "");
            }
            map.put("title", et_title.getText().toString().trim());
            // The coordinates are left out entirely when either is null. Both at -1.0 marks a
            // location result without coordinates and is sent as empty strings; other values are
            // sent as numbers.
            if (Lng != null && Lat != null) {
                //没有拍照和定位，经纬度坐标传空
                if (Lng == -1.0 && Lat == -1.0) {
                    map.put("coorX", "");
                    map.put("coorY", "");
                } else {
                    map.put("coorX", Lng);
                    map.put("coorY", Lat);
                }
            }
            // coorType is always 1, whatever the source of the coordinates.
            map.put("coorType", 1);
            map.put("address", address);
            map.put("showTime", date);
            map.put("tags", sb.toString());
            map.put("outlineId", outlilneId);
            NetUtils.Post1(this, Cans.ReleasNotes, map, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (result != null) {
                        try {
                            JSONObject js = new JSONObject(result);
                            if (js.getString("returnCode").equals(Constants.SUCCESS)) {
                                // On success, message 99 goes to the application handler and an
                                // EventBus event with code 1196 is posted. The outlineId from the
                                // response then opens NotesEditActivity, and this screen closes.
                                final MyApplication application = (MyApplication) getApplication();//获取到Application全局类
                                application.getHandler().sendEmptyMessage(99);
                                EventBus.getDefault().post(new EventBusTypeObject<Object>(1196, ""));
                                Intent intent = new Intent(mContext, NotesEditActivity.class);
                                intent.putExtra("outlineId", js.getString("outlineId"));
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                                // A failure code is shown and reported through submitInfo, and the
                                // button is enabled again; the dialog closes in onFinished.
                                NetUtils.submitInfo(Cans.ReleasNotes, NetUtils.getMessage(result), NotesReleaseActivity.this);
                                tv_release.setEnabled(true);
                                tv_release.setFocusable(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showMsg(mContext, "网络连接失败");
                            tv_release.setEnabled(true);
                            tv_release.setFocusable(true);
                        }
                    }


                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    NetUtils.submitInfo(Cans.ReleasNotes, ex.toString(), NotesReleaseActivity.this);
                    ToastUtils.showMsg(mContext, "网络连接失败");
                    tv_release.setEnabled(true);
                    tv_release.setFocusable(true);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Closes the publish dialog after either outcome of this request, including
                    // when saveReleasePic opened it.
                    dialog.dismiss();
                }
            });
        }
    }


    /**
     * Checks run in order and only the first failure shows a toast. For example, in edit mode with
     * no photos and empty content, the title check is skipped and the second check fails.
     */
    private boolean checkReleaseCondition() {
        boolean flag = false;
        if (et_title.getText().toString().trim().equals("") && outlilneId == null) {
            ToastUtils.showMsg(mContext, "标题不能为空");
        } else if (selectMedia.size() <= 0 && et_content.getText().toString().trim().equals("")) {
            ToastUtils.showMsg(mContext, "您未输入文字或添加图片");
        } else if (labe_List.size() <= 0 && outlilneId == null) {
            ToastUtils.showMsg(mContext, "您未选择标签呢");
        } else {
            flag = true;
        }
        return flag;
    }

    //添加图片集合
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            // Type 0 comes from the add tile; type 1 is a delete of the photo at position.
            switch (type) {
                case 0:
                    // Picker settings: images only (type 1), quality compression, at most nine, a
                    // camera tile and a four-column grid. Passing selectMedia keeps the current
                    // picks preselected.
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
                    config.setSelectMedia(selectMedia);
                    config.setCompressFlag(2);
                    config.setThemeStyle(ContextCompat.getColor(mContext,R.color.white));
                    config.setCompleteColor(ContextCompat.getColor(mContext,R.color.black));
                    config.setPreviewBottomBgColor(ContextCompat.getColor(mContext,R.color.white));
                    config.setBottomBgColor(ContextCompat.getColor(mContext,R.color.white));
                    // init must come before getPictureConfig so that openPhoto uses these
                    // settings; the picked list arrives in resultCallback.
                    PictureConfig.init(config);
                    PictureConfig.getPictureConfig().openPhoto(mContext, resultCallback);
                    break;
                case 1:
                    // 删除图片
                    selectMedia.remove(position);
                    adapter.notifyItemRemoved(position);
                    break;
            }
        }
    };


    //图片回调函数
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The picker's list replaces selectMedia rather than being merged into it, and the
            // grid is redrawn from it.
            selectMedia = resultList;
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
                ExifInterface exif = null;
                // GPS position and time are taken from the first photo only.
                String path = selectMedia.get(0).getPath();
                try {
                    exif = new ExifInterface(path);
                    // Both latitude and longitude must be present; otherwise Lat and Lng keep
                    // their earlier values.
                    if (exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE) != null && exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE) != null) {
                        String lat = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                        String lat1 = lat.replaceAll("/", ",");
                        String[] split = lat1.split(",");

                        // The EXIF value has the form "deg/den,min/den,sec/den", so after turning
                        // "/" into "," the parts are [deg, den, min, den, sec, den]. Degrees,
                        // minutes and seconds are each divided by their own denominator.
                        // For "39/1,54/1,2700/100" this gives 39 + 54/60 + 2700/100/3600 =
                        // 39.9075.
                        Double lat_f = Double.parseDouble(split[0]) / Double.parseDouble(split[1]) + Double.parseDouble(split[2]) / Double.parseDouble(split[3]) / 60 + Double.parseDouble(split[4]) / Double.parseDouble(split[5]) / 3600;
                        // EXIF stores the latitude without a sign and gives the hemisphere in a
                        // separate reference tag, so "S" makes it negative.
                        if ("S".equalsIgnoreCase(exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF))) {
                            lat_f = -lat_f;
                        }
                        String lng = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                        String lng_1 = lng.replaceAll("/", ",");
                        String[] splashlng = lng_1.split(",");
                        // The longitude is parsed the same way as the latitude and made negative
                        // for the "W" reference.
                        Double lng_f = Double.parseDouble(splashlng[0]) / Double.parseDouble(splashlng[1]) + Double.parseDouble(splashlng[2]) / Double.parseDouble(splashlng[3]) / 60 + Double.parseDouble(splashlng[4]) / Double.parseDouble(splashlng[5]) / 3600;
                        if ("W".equalsIgnoreCase(exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF))) {
                            lng_f = -lng_f;
                        }
                        LatLng sourceLatLng = new LatLng(lat_f, lng_f);
                        //gps坐标转换
                        CoordinateConverter converter = new CoordinateConverter();
                        converter.from(CoordinateConverter.CoordType.GPS);
                        converter.coord(sourceLatLng);
                        LatLng desLatLng = converter.convert();
                        Lat = desLatLng.latitude;
                        Lng = desLatLng.longitude;
                    }
                    // EXIF DateTime has the form "YYYY:MM:DD HH:MM:SS". Replacing the first two
                    // colons gives "YYYY-MM-DD HH:MM:SS" for display and leaves the clock part
                    // unchanged.
                    ptime = exif.getAttribute(ExifInterface.TAG_DATETIME);
                    if (ptime != null) {
                        String format = ptime.replaceFirst(":", "-");
                        String s = format.replaceFirst(":", "-");
                        tv_time.setText(s);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 时间选择
     */
    public void showTimePopupWindow(final View view) {
        // 加载popupWindow的布局文件
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Each call builds a new full-width popup and a new time wheel. The width comes from the
        // display metrics.
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        View menuView = LayoutInflater.from(this).inflate(R.layout.show_popup_window, null);
        mPopupWindow = new PopupWindow(menuView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        ScreenInfo screenInfoDate = new ScreenInfo(this);
        wheelMainDate = new WheelMain(menuView, true);
        wheelMainDate.screenheight = screenInfoDate.getHeight();
        String[] time = new String[1];
        time[0] = DateUtils.currentMonth().toString();
        Calendar calendar = Calendar.getInstance();
        // The wheel starts at the current moment unless the DateUtils value passes JudgeDate's
        // check and parses with Date(String). A parse exception is caught and leaves the calendar
        // at now.
        if (JudgeDate.isDate(time[0], "yyyy:MM:DD")) {
            try {
                calendar.setTime(new Date(time[0]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelMainDate.initDateTimePicker(year, month, day, hour, minute);
        // Captured when the popup opens; on confirm it is only parse-checked.
        final String currentTime = wheelMainDate.getTime().toString();
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Semi-transparent black backdrop behind the wheel.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        TextView tv_cancle = (TextView) menuView.findViewById(R.id.tv_cancle);
        TextView tv_ensure = (TextView) menuView.findViewById(R.id.tv_ensure);
        TextView tv_pop_title = (TextView) menuView.findViewById(R.id.tv_pop_title);
        tv_pop_title.setText("选择日期 | 时间");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPopupWindow.dismiss();
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // rtime appends ":00" seconds to the wheel's time. The label is updated only when
                // both strings parse with the yyyy:MM:dd pattern, and it shows the first two
                // colons as dashes; rtime keeps the new value either way.
                beginTime = wheelMainDate.getTime().toString().trim();
                rtime = beginTime + ":00";
                try {
                    dateFormat.parse(currentTime);
                    dateFormat.parse(beginTime);
                    String format = rtime.replaceFirst(":", "-");
                    String s = format.replaceFirst(":", "-");
                    tv_time.setText(s);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mPopupWindow.dismiss();
            }
        });

    }

    public void requestLocationPermission() {
        // Asks for both location permissions with request code 1. When they are granted,
        // LocationActivity opens and its result comes back to onActivityResult.
        XPermissionUtils.requestPermissions(this, 1, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(mContext, LocationActivity.class);
                        startActivityForResult(intent, GO_FOR_BAIDU_MAP);
                    }

                    @Override
                    public void onPermissionDenied() {
                        Toast.makeText(NotesReleaseActivity.this, "用户拒绝了权限，不能获取定位信息，请手动设置", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Request code matched in onActivityResult for the location result.
     */
    private static final int GO_FOR_BAIDU_MAP = 1;
    /**
     * Created in initView; the Handler shows or hides it.
     */
    AlertView view = null;
    /**
     * True after the last toggle showed the exit dialog, false after it dismissed it or the dialog
     * reset it.
     */
    private boolean flag = false;
    /**
     * Message 1 shows the exit dialog and any other message dismisses it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                view.show();
            } else {
                view.dismiss();
            }
        }
    };


    /**
     * 监听返回键事件，隐藏popwindow
     */

    @Override
    public void onBackPressed() {
        // An open time popup is closed first; otherwise the back key toggles the exit dialog in
        // the same way as the back arrow.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            if (!flag) {
                handler.sendEmptyMessage(1);
                flag = true;
            } else {
                handler.sendEmptyMessage(2);
                flag = false;
            }
        }
    }

    //获取地理位置返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry data are used, and the extras bundle must exist.
        // Missing "Ing" or "Iat" extras default to -1, which releaseNotes sends as empty
        // coordinates.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case GO_FOR_BAIDU_MAP:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Lng = data.getDoubleExtra("Ing", -1);
                        Lat = data.getDoubleExtra("Iat", -1);
                        address = data.getStringExtra("Address");
                        tv_address.setText(address);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The label list is static, so clearing it here stops the next instance from starting with
        // these labels selected.
        labe_List.clear();
    }
}
