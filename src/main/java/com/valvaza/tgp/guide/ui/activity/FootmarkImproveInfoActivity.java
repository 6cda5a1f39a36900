/*
 * Shows and edits a tour guide's profile. Each time the screen resumes, it fetches the guide
 * record and the user record, fills the rows, and caches the values that the edit screens later
 * receive as extras. Tapping a row opens its edit screen. The city row instead returns a choice
 * through onActivityResult, which editCity then posts. Changing the avatar runs a chain: pick or
 * capture a photo, crop it, round it, save it to the cache directory, upload it as multipart, and
 * post the returned file sign through editHead. editHead and editCity share the msg field for
 * their error text.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.user.editinfo.NoteLabelsActivity;
import com.valvaza.tgp.guide.business.user.editinfo.EditNameActivity;
import com.valvaza.tgp.guide.business.user.editinfo.EditSexActivity;
import com.valvaza.tgp.guide.business.user.editinfo.EditIdcardActivity;
import com.valvaza.tgp.guide.business.user.editinfo.EditGuideNoActivity;
import com.valvaza.tgp.guide.business.city.CityActivity;
import com.valvaza.tgp.guide.business.user.PersonalAlbumActivity;
import com.valvaza.tgp.guide.business.user.PassWordChangeActivity;
import com.valvaza.tgp.guide.bean.GuideInfo;
import com.valvaza.tgp.guide.bean.UserInfo;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.NetUtil;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.ImgUtils;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * A single onClick serves most rows; fields filled from network responses supply the extras for
 * the edit screens it opens.
 */
public class FootmarkImproveInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_personalAlbum, tv_selfIntroduction, tv_change_mm;

    /**
     * Stays null until setGuideInfo runs, and until then a tap on the album row starts nothing.
     */
    String guideId = null;
    private TextView tv_name, tv_sex, tv_phone, tv_editIdcard, tv_guideID;
    private TextView tv_city, tv_year, tv_language, tv_lable;
    private ImageView iv_back, iv_head;
    private String TAG = "FootmarkImproveInfoActivity";
    /**
     * Filled by setUserInfo and setGuideInfo; a row tapped before those responses arrive passes
     * null under its extra key.
     */
    private String cardno, guideno, sex, name, cityName;
    /**
     * Set only from the CHANGE_CITY result and passed straight to editCity.
     */
    private int cityid;
    private String language1, tags1;
    /**
     * Shared by editHead and editCity; each resets it when it starts and sets it from the server's
     * "message" field.
     */
    private String msg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footmark_improve_info);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from an edit screen reloads the
        // displayed values; they are independent and may complete in either order.
        getData();
        getUserData();
    }

    /**
     * 获取导游信息
     */
    private void getData() {
        NetUtils.Get(Cans.GetGuideInfo, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null){
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    final GuideInfo guideInfo = gson.fromJson(result,GuideInfo.class);
                    // Any return code other than Constants.SUCCESS leaves the rows showing their
                    // earlier values.
                    if (guideInfo.getReturnCode().equals(Constants.SUCCESS)){
                        setGuideInfo(guideInfo);
                    }
                }
                Log.e(TAG, "onSuccess: " +result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, so the screen keeps whatever it showed before.
                Log.e(TAG, "onError: " + ex );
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
     * 获取用户信息
     */
    private void getUserData() {
        NetUtils.Get(Cans.GetUserInfo, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Same flow as getData, but fills the phone and ID card rows from the user record.
                if (result != null){
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    final UserInfo userInfo = gson.fromJson(result,UserInfo.class);
                    if (userInfo.getReturnCode().equals(Constants.SUCCESS)){
                        setUserInfo(userInfo);
                    }
                }
                Log.e(TAG, "onSuccess: " +result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex );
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
     * 给用户信息赋值
     */
    private void setUserInfo(UserInfo userInfo) {
        // The phone row shows the account's username.
        tv_phone.setText(userInfo.getUsername());
        tv_editIdcard.setText(userInfo.getCardNo());
        // Cached so the ID card row can hand it to EditIdcardActivity.
        cardno = userInfo.getCardNo();
    }

    /**
     * 给导游信息赋值
     *
     */
    private void setGuideInfo(final GuideInfo guideInfo) {
        // Cached for the album row, which checks it before opening PersonalAlbumActivity.
        guideId = guideInfo.getGuide().getGuideId();
        //姓名
        tv_name.setText(guideInfo.getGuide().getRealname());
        name = guideInfo.getGuide().getRealname();
        // The avatar loads only when a head sign exists; the URL is the fixed image path with the
        // sign appended, and a failed load shows the default head image.
        if (guideInfo.getGuide().getHeadFsign() != null){
            Glide.with(FootmarkImproveInfoActivity.this)
                    .load("https://guide.example/app/file/img/view/" + guideInfo.getGuide().getHeadFsign())
                    .error(R.mipmap.morentouxiang)
                    .into(iv_head);
        }
        // The sex value is turned into a string by concatenating it with an empty string; "1"
        // shows 男 and "2" shows 女, and any other value leaves tv_sex's text unchanged.
        sex = guideInfo.getGuide().getSex() + "";
        if (sex.equals("1")) {
            tv_sex.setText("男");
        } else if(sex.equals("2")){
            tv_sex.setText("女");
        }
        //导游证号
        tv_guideID.setText(guideInfo.getGuide().getGuideNo());
        guideno = guideInfo.getGuide().getGuideNo();
        //所在城市
        tv_city.setText(guideInfo.getGuide().getServiceDistricts().getCname());
        //从业年限
        tv_year.setText(guideInfo.getGuide().getServiceYear() + "");
        //语言
        //遍历语言
        String language ="";
        // Each language name is followed by "|", so names "A" and "B" give "A|B|" with a trailing
        // bar, and an empty list gives an empty string.
        for (int i = 0;i<guideInfo.getGuide().getLanguageList().size();i++){
            String l = guideInfo.getGuide().getLanguageList().get(i).getName();
            language = language + l + "|";
        }
        Log.e(TAG, "setGuideInfo: " +language );
        tv_language.setText(language);
        // Replaces the listener set in initView, whose switch has no case for this row; before
        // guide info arrives, tapping languages starts nothing. The captured guideInfo means the
        // list passed is from the latest response.
        tv_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FootmarkImproveInfoActivity.this,LanguageActivity.class);
                intent.putExtra("activity",1);
                intent.putExtra("language", (Serializable) guideInfo.getGuide().getLanguageList());
                startActivity(intent);
            }
        });

        //个人标签
        //遍历个人标签
        String tags = "";
        // Tags are joined the same way as languages, each list element used directly as its text.
        for (int i = 0;i<guideInfo.getGuide().getTagList().size();i++){
            String tag = guideInfo.getGuide().getTagList().get(i) ;
            tags = tags + tag + "|";
        }
        tv_lable.setText(tags);

        // Like the language row, this overrides the activity-wide listener, which has no case for
        // the label row, and passes the latest tag list.
        tv_lable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FootmarkImproveInfoActivity.this, NoteLabelsActivity.class);
                intent.putExtra("labels", (Serializable) guideInfo.getGuide().getTagList());
                startActivity(intent);
            }
        });

    }

    /**
     * Runs once from onCreate, before any network callback, so every view field is bound by the
     * time setGuideInfo or setUserInfo writes to it.
     */
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.fii_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //头像
        iv_head = (ImageView) findViewById(R.id.improve_info_iv_head);
        //姓名
        tv_name = (TextView) findViewById(R.id.improve_info_tv_name);
        tv_name.setOnClickListener(this);
        //性别
        tv_sex = (TextView) findViewById(R.id.improve_info_tv_sex);
        tv_sex.setOnClickListener(this);
        //手机号
        tv_phone = (TextView) findViewById(R.id.info_tv_phone);
        //从业年限
        tv_year = (TextView) findViewById(R.id.improve_info_tv_year);
        //自我介绍
        tv_selfIntroduction = (TextView) findViewById(R.id.info_tv_self_introduction);
        tv_selfIntroduction.setOnClickListener(this);
        //个人相册
        tv_personalAlbum = (TextView) findViewById(R.id.info_tv_personal_album);
        tv_personalAlbum.setOnClickListener(this);
        //身份证
        tv_editIdcard = (TextView) findViewById(R.id.improve_info_tv_edit_idcard);
        tv_editIdcard.setOnClickListener(this);
        //导游证
        tv_guideID = (TextView) findViewById(R.id.improve_info_tv_guideID);
        tv_guideID.setOnClickListener(this);
        //个人标签
        tv_lable = (TextView) findViewById(R.id.improve_info_tv_edit_label);
        tv_lable.setOnClickListener(this);
        //语言
        tv_language = (TextView) findViewById(R.id.improve_info_tv_edit_language);
        tv_language.setOnClickListener(this);

        //修改密码
        tv_change_mm = (TextView) findViewById(R.id.improve_info_tv_change_mm);
        tv_change_mm.setOnClickListener(this);
        //所在城市
        tv_city = (TextView) findViewById(R.id.improve_info_tv_city);
        tv_city.setOnClickListener(this);

        // The action sheet maps position 0 to the gallery picker and position 1 to the camera; any
        // other position does nothing.
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertView("更换头像", null, "取消", null,
                        new String[]{"从相册选取", "拍照"},
                        FootmarkImproveInfoActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
                            openAlbumIntent.setType("image/*");
                            //用startActivityForResult方法，待会儿重写onActivityResult()方法，拿到图片做裁剪操作
                            startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                        } else if (position == 1) {
                            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera is told to write to image.jpg in the external storage
                            // root, and each capture overwrites that file; tempUri keeps that
                            // location for the TAKE_PICTURE result.
                            tempUri = null;
                            tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                            //将拍照所得的相片保存到SD卡根目录
                            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                            Log.e(TAG, "onItemClick: " +String.valueOf(tempUri));
                            startActivityForResult(openCameraIntent, TAKE_PICTURE);
                        }
                    }
                }).show();

            }
        });
    }

    @Override
    public void onClick(View v) {

        // The intent starts with no component; only matched cases set one, so an unmatched view
        // id, or the album row without a guideId, starts nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.improve_info_tv_name:
                intent.setClass(FootmarkImproveInfoActivity.this, EditNameActivity.class);
                intent.putExtra("name",name);
                break;
            case R.id.improve_info_tv_sex:
                intent.setClass(FootmarkImproveInfoActivity.this, EditSexActivity.class);
                intent.putExtra("sex",sex);
                break;
            case R.id.improve_info_tv_edit_idcard:
                intent.setClass(FootmarkImproveInfoActivity.this, EditIdcardActivity.class);
                intent.putExtra("cardno", cardno);
                break;
            case R.id.improve_info_tv_guideID:
                intent.setClass(FootmarkImproveInfoActivity.this, EditGuideNoActivity.class);
                intent.putExtra("guideno", guideno);
                break;
            // Only the city row is started for a result; returning here skips the plain
            // startActivity below so the choice comes back through onActivityResult as
            // CHANGE_CITY.
            case R.id.improve_info_tv_city:
                intent.setClass(FootmarkImproveInfoActivity.this, CityActivity.class);
                startActivityForResult(intent,CHANGE_CITY);
                return;
            case R.id.info_tv_self_introduction:
                intent.setClass(FootmarkImproveInfoActivity.this, SelfIntroductionActivity.class);
                break;
            case R.id.info_tv_personal_album:
                if (guideId != null){
                    intent.setClass(FootmarkImproveInfoActivity.this, PersonalAlbumActivity.class);
                    intent.putExtra("guideId",guideId);
                }
                break;
            case R.id.improve_info_tv_change_mm:
                intent.setClass(FootmarkImproveInfoActivity.this, PassWordChangeActivity.class);
                break;
        }
        // 没有目标页面时不跳转
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }

    /**
     * Holds the camera output file, then whichever uri is being cropped; setImageToView passes it
     * to ImgUtils.toRoundBitmap.
     */
    private Uri tempUri;
    /**
     * The four request codes 0 to 3 are distinct so onActivityResult can tell which screen
     * replied.
     */
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;
    private static final int CHANGE_CITY = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick, capture, crop or city choice is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    // The gallery returns the chosen image's uri in the result intent, and that
                    // uri is sent to the crop screen.
                    startPhotoZoom(data.getData());
                    break;

                case TAKE_PICTURE:
                    // The photo was written to the file given as EXTRA_OUTPUT, so the stored
                    // tempUri, not the result intent, is cropped.
                    startPhotoZoom(tempUri);
                    break;
                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
                // With data present, the name and id are read, with the id defaulting to 210 when
                // the extra is missing, and the id is posted through editCity; without data the
                // city row is cleared.
                case CHANGE_CITY:
                    if (data != null) {
                        if (data != null) {
                            cityName = data.getStringExtra("cityName");
                            cityid = data.getIntExtra("cityId", 210);
                            editCity(cityid);
                        }
                    // This only updates the view; the next resume reloads the city from the
                    // server.
                    tv_city.setText(cityName);
                }else {
                        tv_city.setText("");
                    }
                    break;
            }
        }

    }

    /**
     * Asks a crop activity for a square 1:1 crop scaled to 150 by 150, returned inline as the
     * "data" extra because return-data is true. A null uri is only logged, and the crop intent is
     * still sent.
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        // Kept so setImageToView can pass the source uri along with the cropped bitmap.
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * Takes the cropped bitmap from the "data" extra, rounds it, shows it at once, and uploads the
     * rounded version; with no extras nothing changes.
     */
    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            photo = ImgUtils.toRoundBitmap(photo, tempUri);
            iv_head.setImageBitmap(photo);
            //本地储存
            uploadPic(photo);
        }
    }

    /**
     * 上传图片到服务器
     * @param photo
     */
    private void uploadPic(Bitmap photo) {
        // The file is named with the current time in milliseconds, so each upload writes a new
        // file in the cache directory; a null path skips the upload and no dialog is shown.
        String imagePath = ImgUtils.savePhoto(photo, getCacheDir().getAbsolutePath(),
                String.valueOf(System.currentTimeMillis()));
        Log.e("imagePath", imagePath + "");
        if (imagePath != null) {
            // This dialog is handed on to editHead, whose onFinished dismisses it; if editHead is
            // not called, the upload's onFinished dismisses it.
            final ProgressDialog dialog = NetUtil.loadData(FootmarkImproveInfoActivity.this);
            // 拿着imagePath上传了
            RequestParams params = new RequestParams(Cans.UPLOAD_FILE);
            // The file is sent as a multipart body part named "upload".
            params.addHeader("Content-Type", "multipart/form-data");
            params.addBodyParameter("upload", new File(imagePath));//加入文件
            params.setMultipart(true);
            Log.e(TAG, "uploadPic: " + params );
            x.http().post(params, new Callback.CommonCallback<String>() {
                // Marks, per upload request, that the dialog has been passed to editHead, so
                // onFinished must not dismiss it.
                private boolean headSent = false;

                @Override
                public void onSuccess(String result) {
                    if (result != null) {
                        Log.e(TAG, "onSuccess: " + result);
                        JSONObject js = null;
                        try {
                            js = new JSONObject(result);
                            if (js.getString("returnCode").equals(Constants.SUCCESS)){
                                JSONArray filse = js.getJSONArray("files");
                                // Each entry in the "files" array triggers its own editHead call
                                // with that entry's fsign, all sharing the same dialog.
                                for (int i = 0;i<filse.length();i++){
                                    JSONObject file = filse.getJSONObject(i);
                                    String fSign = file.getString("fsign");
                                    // Set before editHead is called, so the flag is already true
                                    // when this request's onFinished runs.
                                    headSent = true;
                                    editHead(fSign,dialog);
                                    Log.e(TAG, "onSuccess: " + fSign );
                                }
                            }else {
                                //如果失败。
                                ToastUtils.showMsg(FootmarkImproveInfoActivity.this, NetUtils.getMessage("message"));
                            }
                        } catch (JSONException e) {
                            // A malformed body is only printed; if no editHead call has happened
                            // yet, headSent is still false and onFinished dismisses the dialog.
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e(TAG, "onError: " + ex );
                    // On upload failure the user sees a generic network message, and the dialog is
                    // dismissed in onFinished because headSent is false.
                    ToastUtils.showMsg(FootmarkImproveInfoActivity.this, "网络出现了点小错误~");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    if (!headSent) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 修改头像
     * @param fSign
     * @param dialog
     */
    private void editHead(String fSign, final ProgressDialog dialog) {
        msg = null;
        Map<String, Object> params = new HashMap<>();
        params.put("headfsign", fSign);
        // The endpoint is ModifiUserInfo with the field name appended; editCity follows the same
        // pattern with "distId".
        NetUtils.Post1(Cans.ModifiUserInfo+"headfsign", params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Success and failure both show the server's message; the branches differ only in
                // which return code led there.
                if (result != null) {
                    JSONObject js = null;
                    try {
                        js = new JSONObject(result);
                        // msg is a field, cleared when editHead starts, so onError only sees a
                        // message stored since then.
                        msg = js.getString("message");
                        //判断是否添加成功。
                        if (js.getString("returnCode").equals(Constants.SUCCESS)){
                            //如果成功
                            ToastUtils.showMsg(FootmarkImproveInfoActivity.this,msg);
                        }else {
                            //如果失败。
                            ToastUtils.showMsg(FootmarkImproveInfoActivity.this,msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex );
                // Shows a server message stored since this request started, otherwise a generic
                // network error text.
                if (msg != null){
                    ToastUtils.showMsg(FootmarkImproveInfoActivity.this,msg);
                }else {
                    ToastUtils.showMsg(FootmarkImproveInfoActivity.this, "网络出现了点小错误~");
                }

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Dismisses the dialog passed in by uploadPic whatever the result, ending the
                // avatar chain's progress display.
                dialog.dismiss();
            }
        });
    }

    /**
     * 编辑城市
     * @param cityid
     */
    private void editCity(int cityid) {
        // Unlike editHead, no progress dialog is shown while the city is saved.
        msg = null;
        Map<String, Object> params = new HashMap<>();
        // The selected city id is sent under "distId".
        params.put("distId", cityid);
        NetUtils.Post1(Cans.ModifiUserInfo+"distId", params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Handled the same way as editHead's response: the server message is stored in msg
                // and shown whatever the return code.
                if (result != null) {
                    JSONObject js = null;
                    try {
                        js = new JSONObject(result);

                        msg = js.getString("message");
                        //判断是否添加成功。
                        if (js.getString("returnCode").equals(Constants.SUCCESS)){
                            //如果成功
                            ToastUtils.showMsg(FootmarkImproveInfoActivity.this,msg);
                        }else {
                            //如果失败。
                            ToastUtils.showMsg(FootmarkImproveInfoActivity.this,msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            // A JSON error in onSuccess leaves msg null, so a later error here falls back to the
            // generic text.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: " + ex );
                // Shares the msg field with editHead; it is cleared when editCity starts, so only a
                // message stored since then is shown here.
                if (msg != null){
                    ToastUtils.showMsg(FootmarkImproveInfoActivity.this,msg);
                }else {
                    ToastUtils.showMsg(FootmarkImproveInfoActivity.this, "网络出现了点小错误~");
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
    
}
