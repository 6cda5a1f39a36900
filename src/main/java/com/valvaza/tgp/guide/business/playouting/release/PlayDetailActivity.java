/*
 * Screen for writing or editing one detail entry of a play: an optional picture, a description of
 * up to 200 characters and an optional map location, which it posts to the server as one form. It
 * starts either with an existing PlayRelaseDetail, whose id, picture, address and content fill the
 * form, or with a first-entry flag, in which case the form starts empty. The picture key picfsign
 * is set by onActivityResult or an EventBus event, and the location by LocationActivity's result.
 * submit reads these shared fields together with the description text. It registers with EventBus
 * in onCreate and unregisters in onDestroy.
 */
package com.valvaza.tgp.guide.business.playouting.release;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solvimex.baselib.base.BaseActivity;
import com.solvimex.baselib.utils.ClickUtils;
import com.solvimex.baselib.utils.SystemUtils;
import com.solvimex.viewlib.CustomDialog;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Pic;
import com.valvaza.tgp.guide.bean.response.PlayRelaseDetail;
import com.valvaza.tgp.guide.bean.response.QuickRespense;
import com.valvaza.tgp.guide.business.map.LocationActivity;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.net.Cans;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.net.XPermissionUtils;
import com.valvaza.tgp.guide.utils.DialogUtils;
import com.valvaza.tgp.guide.utils.EventBusTypeObject;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 玩法单条详情
 *
 */
public class PlayDetailActivity extends BaseActivity {

    @BindView(R.id.outting_iv_back)
    ImageView outtingIvBack;
    @BindView(R.id.feedback_submit_tv)
    TextView feedbackSubmitTv;
    @BindView(R.id.play_detail_addpic_iv)
    ImageView playDetailAddpic;
    @BindView(R.id.play_detail_addpic_rl)
    RelativeLayout playDetailAddpicRl;
    @BindView(R.id.iv_play_detail)
    ImageView ivPlayDetail;
    @BindView(R.id.tv_play_detail)
    TextView tvPlayDetail;
    @BindView(R.id.rl_play_detail_location)
    RelativeLayout rlPlayDetailLocation;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.play_detail_desc)
    EditText playDetailDesc;
    @BindView(R.id.address_iv)
    ImageView addressIv;
    @BindView(R.id.play_detail_addpic_tv)
    TextView tvPlayDetailAddpic;


    /**
     * Starts an edit of an existing detail. The detail travels as a Parcelable extra and
     * isCreatFisrt stays false, so initDate fills the form from it.
     */
    public static void openActivity(Context context,String playId,PlayRelaseDetail detail){
        Intent intent = new Intent();
        intent.setClass(context,PlayDetailActivity.class);
        intent.putExtra("playId",playId);
        intent.putExtra("detail",detail);
        context.startActivity(intent);
    }

    /**
     * True only when launched through the second openActivity. After a successful submit it
     * decides between opening the list screen and posting the detail list's update event.
     */
    private boolean isCreatFisrt;
    /**
     * Starts a first entry for the play with no detail extra, using request code
     * ACTIVITY_CODE_PLAYRELESE_DETIAL. initDate then leaves the form empty and playdetailid stays
     * "".
     */
    public static void openActivity(Activity context,String playId,boolean isFisrt){
        Intent intent = new Intent();
        intent.setClass(context,PlayDetailActivity.class);
        intent.putExtra("playId",playId);
        intent.putExtra("isCreatFisrt",isFisrt);
        context.startActivityForResult(intent,Constants.ACTIVITY_CODE_PLAYRELESE_DETIAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paly_release_detail);
        // Binding comes first because initView and initDate write into the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initDate();
    }

    /**
     * Request code for LocationActivity, matched in onActivityResult.
     */
    private int gotomap = 3333;
    private String address = "";
    /**
     * Server key of the chosen picture. Empty means no picture, which drives the back checks, the
     * remove option in showPicDialog and checkdata.
     */
    private String picfsign = "";
    /**
     * Empty for a new entry and sent as id by submit.
     */
    private String playdetailid = "";
    private String playReleaseid = "";
    private PlayRelaseDetail detail;
    /**
     * Reads the extras and, only when this is not a first entry, copies the passed detail into the
     * fields and views. A null detail leaves every field at its default. Setting the description
     * runs mTextWatcher, so prefilled text over 200 characters is cut.
     */
    private void initDate(){
        playReleaseid = this.getIntent().getStringExtra("playId");
        isCreatFisrt =  this.getIntent().getBooleanExtra("isCreatFisrt",false);
        if(!isCreatFisrt){
            detail = this.getIntent().getParcelableExtra("detail");
            if(detail != null){
                playdetailid = detail.getId();
                picfsign = detail.getFsign();
                if(!TextUtil.isEmpty(picfsign)){
                    ImageLoader.display(picfsign, playDetailAddpic);
                    playDetailAddpic.invalidate();
                    tvPlayDetailAddpic.setVisibility(View.GONE);
                }
                address = detail.getAddress();
                if(!TextUtil.isEmpty(address)){
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(address);
                }
                if(!detail.getContent().equals("")){
                    playDetailDesc.setText(detail.getContent());
                }
            }
        }
    }

    private void initView() {
        // The watcher caps the description length, as described in afterTextChanged.
        playDetailDesc.addTextChangedListener(mTextWatcher);
    }

    /**
     * Back asks for confirmation only when a picture or text is present. Unlike onBackPressed, it
     * ignores the address.
     */
    @OnClick({R.id.outting_iv_back, R.id.feedback_submit_tv,R.id.play_detail_addpic_rl,R.id.rl_play_detail_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.outting_iv_back:
                if(TextUtil.isEmpty(picfsign)&&playDetailDesc.getText().toString().equals("")){
                    finish();
                }else{
                    showBackDialog();
                }
                break;
            case R.id.rl_play_detail_location:
                requestLocationPermission();
                break;
            case R.id.play_detail_addpic_rl:
                // isDoubleClick filters repeat taps so the permission flow and photo dialog open
                // once. The keyboard is hidden before the dialog appears.
                if (!ClickUtils.isDoubleClick()) {
                    SystemUtils.hideSoftKeyBoard(this, playDetailDesc);
                    requestCameraPermission(playDetailAddpic);
                }
                break;
            case R.id.feedback_submit_tv:
                if(checkdata()){
                    // Disabling the button before the request blocks a second submit while the
                    // first is in flight. The network callbacks enable it again.
                    feedbackSubmitTv.setEnabled(false);
                    feedbackSubmitTv.setClickable(false);
                    submit();
                }else{
                    ToastUtils.showMsg(this, "把您的玩法写出来，人家才知道怎么玩呀~");
                }
                break;
        }
    }

    /**
     * Builds the form posted to Cans.AddpalyDetail. id is "" for a new entry. coorx and coory
     * carry Lat and Lng as strings only when both were set by the map screen, and are empty
     * strings otherwise.
     */
    private void submit(){
        Map<String,Object> map = new HashMap<>();
        map.put("id",""+playdetailid);
        map.put("playOutingId",playReleaseid);
        map.put("fsign",picfsign);
        map.put("content",playDetailDesc.getText().toString().trim());
        if(Lat!=null&&Lng!=null){
            map.put("coorx",""+Lat);
            map.put("coory",""+Lng);
        }else{
            map.put("coorx","");
            map.put("coory","");
        }
        map.put("address",address);
        NetUtils.Post1(this, Cans.AddpalyDetail, map, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The toast and finish happen only when returnCode equals Constants.SUCCESS. Any
                // other code leaves the screen open, and onFinished enables the button again.
                if(result!=null){
                    QuickRespense respense = new Gson().fromJson(result,QuickRespense.class);
                    if(respense.returnCode.equals(Constants.SUCCESS)){
                        ToastUtils.showMsg(PlayDetailActivity.this, "玩法详情添加成功");
                        // A first detail opens the list for this play. An edited detail instead
                        // posts the detail list's update event and closes.
                        if(isCreatFisrt){//第一次进来
                            PlayDetailListActivity.openActivity(PlayDetailActivity.this,playReleaseid);
                        }else{
                            EventBus.getDefault().post(new EventBusTypeObject<>(Constants.EVENTBUS_PLAYRELEASE_DETAILLIST_UPDATE,""));
                        }
                        finish();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(PlayDetailActivity.this, "详情添加失败");
                feedbackSubmitTv.setEnabled(true);
                feedbackSubmitTv.setClickable(true);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                feedbackSubmitTv.setEnabled(true);
                feedbackSubmitTv.setClickable(true);
            }

            @Override
            public void onFinished() {
                // Also runs after onSuccess, so the button is usable again whether or not the
                // screen finished.
                feedbackSubmitTv.setEnabled(true);
                feedbackSubmitTv.setClickable(true);
            }
        });
    }

    /**
     * Passes when a picture key or any description text exists. On failure it shows its own toast,
     * and onViewClicked then shows another.
     */
    private boolean checkdata(){
        boolean flag = true;
        if(TextUtil.isEmpty(picfsign)&&playDetailDesc.getText().toString().equals("")){
            flag = false;
            ToastUtils.showMsg(this, "文字与图片说明至少选择一项填写");
        }
        return flag;
    }

    /**
     * Set only from the map result. Both stay null until then, which makes submit send empty
     * coordinates.
     */
    private Double Lat, Lng;//纬度 经度
    private TextWatcher mTextWatcher = new TextWatcher() {
        // temp holds the latest text from onTextChanged, and afterTextChanged reads its length.
        private CharSequence temp;
        private int editStart ;
        private int editEnd ;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;

        }

        @Override
        public void afterTextChanged(Editable s) {
            int number = temp.length();
            editStart = playDetailDesc.getSelectionStart();
            editEnd = playDetailDesc.getSelectionEnd();
            // Caps the description at 200 characters by removing the characters over it just
            // before the cursor. For example, typing a 201st character at the end removes range
            // 200 to 201. The cursor is taken before the delete, whose rerun of this watcher
            // overwrites editStart.
            if (number > 200) {
                // For pasted text, 210 characters with the cursor at 150 gives tempSelection 150 -
                // 10 = 140, so range 140 to 150 is deleted.
                int tempSelection = editStart - (number - 200);
                s.delete(tempSelection, editEnd);
                playDetailDesc.setText(s);
                // Puts the cursor back at the deletion point after setText has replaced the
                // content.
                playDetailDesc.setSelection(tempSelection);
            }
        }

    };

    /**
     * 请求使用定位权限
     */
    public void requestLocationPermission() {
        // Request code 1 is shared with the camera request. On grant it opens LocationActivity,
        // whose result comes back under gotomap.
        XPermissionUtils.requestPermissions(this, 1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(PlayDetailActivity.this, LocationActivity.class);
                startActivityForResult(intent, gotomap);
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(PlayDetailActivity.this, "用户拒绝了权限，不能获取定位信息，请手动设置", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void requestCameraPermission(View v) {
        // Below API 23 the dialog opens directly without a runtime request. The catch shows the
        // camera hint if opening it throws.
        if (Build.VERSION.SDK_INT >= 23) {
            XPermissionUtils.requestPermissions(this, 1, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new XPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    showPicDialog();
                }

                @Override
                public void onPermissionDenied() {
                    Toast.makeText(PlayDetailActivity.this, "请开启相机权限，以便正常使用拍照功能", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            try {
                showPicDialog();
            } catch (Exception e) {
                Toast.makeText(this, "请开启相机权限，以便正常使用拍照功能", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * With no picture yet, it offers taking or picking one. With a picture, it also offers
     * removal. picfsign is later set in onActivityResult or onEventMainThread.
     */
    private void showPicDialog(){
        if(TextUtil.isEmpty(picfsign)){
            DialogUtils.takeAndGetPhoto(this, null,2055);
        }else{
            DialogUtils.takeAndGetPhotoWithRemove(this, null, 2055, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //清除图片
                    playDetailAddpic.setBackground(new ColorDrawable(getResources().getColor(R.color.app_mainback)));
                    // Removal clears the background and image and shows the hint again. Emptying
                    // picfsign makes submit send no picture and the back checks treat the picture
                    // as absent.
                    playDetailAddpic.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.app_mainback)));
                    playDetailAddpic.setBackgroundColor(getResources().getColor(R.color.app_mainback));
                    tvPlayDetailAddpic.setVisibility(View.VISIBLE);
                    picfsign = "";
                }
            });
        }
    }

    private void showBackDialog(){
        // Cancel only dismisses. Exit dismisses and finishes without saving.
        new CustomDialog.Builder(this)
                .setTitle("")//标题
                .setMessageM("退出此次编辑？")//内容
                .setLeftButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setRightButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PlayDetailActivity.this.finish();
                    }
                })
                .create().show();
    }

    @Override
    public void onBackPressed() {
        //判断内容
        if(TextUtil.isEmpty(picfsign)&&playDetailDesc.getText().toString().equals("")&&TextUtil.isEmpty(address)){
            super.onBackPressed();
        }else{
            showBackDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map result is matched by request code. Other results are handled only when
        // resultCode equals EDITINFO_HEAD_RESULT. Missing coordinate extras make Lng and Lat -1.
        if (requestCode == gotomap && data != null) {
            Lng = data.getDoubleExtra("Ing", -1);
            Lat = data.getDoubleExtra("Iat", -1);
            address = data.getStringExtra("Address");
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
        }else if(resultCode == Constants.EDITINFO_HEAD_RESULT){
            String url=data.getStringExtra("imgUrl");
            String localUrl=data.getStringExtra("imgPath");
            // picfsign takes the URL used by submit. The preview is decoded from the local path
            // and set as the view's background.
            picfsign = url;
            Bitmap addedbitmap = BitmapFactory.decodeFile(localUrl);
            playDetailAddpic.setBackground(new BitmapDrawable(addedbitmap));
            tvPlayDetailAddpic.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusTypeObject event) {
        if (event != null) {
            // Only EVENTBUS_ADDEDITEPIC_PLAY_DETAIL is handled, and its object is cast to Pic.
            switch(event.getMsg()) {
                case Constants.EVENTBUS_ADDEDITEPIC_PLAY_DETAIL:
                    picfsign = ((Pic)event.getObject()).getImgUri();
                    tvPlayDetailAddpic.setVisibility(View.GONE);
                    // Replaces any earlier image with bg_null before ImageLoader.display loads the
                    // new key into the same view.
                    playDetailAddpic.setImageResource(R.drawable.bg_null);
                    ImageLoader.display(picfsign,playDetailAddpic);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
