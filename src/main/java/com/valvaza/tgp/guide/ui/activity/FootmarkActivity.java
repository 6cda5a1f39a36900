/*
 * Shows a tour guide's profile page with personal details, a grid of reference pictures and a list
 * of travel notes. onCreate reads the signed-in guide's id from a cookie and the shown guide's id
 * from the intent. It then builds the views and adapters and loads the notes once: the user's own
 * notes, or another guide's notes keyed by that guide's id. onResume reloads the profile and the
 * pictures each time the screen comes back. Every network callback writes into a list that an
 * adapter owns and then notifies that adapter. A tapped picture opens in a full-screen popup, and
 * the back key closes that popup before it closes the screen.
 */
package com.valvaza.tgp.guide.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvaza.tgp.guide.Cans;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.travelnotes.NotesDetailActivity;
import com.valvaza.tgp.guide.business.travelnotes.release.NotesReleaseActivity;
import com.valvaza.tgp.guide.adapter.GuideInfoPicAdapter;
import com.valvaza.tgp.guide.adapter.HomeRequestAdapter;
import com.valvaza.tgp.guide.bean.FootMarkGuideInfo;
import com.valvaza.tgp.guide.bean.GuideDetail;
import com.valvaza.tgp.guide.bean.Notes;
import com.valvaza.tgp.guide.config.Constants;
import com.valvaza.tgp.guide.custom.MyGridView;
import com.valvaza.tgp.guide.custom.MyListView;
import com.valvaza.tgp.guide.net.NetUtil;
import com.valvaza.tgp.guide.net.NetUtils;
import com.valvaza.tgp.guide.ui.BaseActivity;
import com.valvaza.tgp.guide.utils.SGCookie;
import com.valvaza.tgp.guide.utils.ShareHelper;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements OnClickListener only for the improve-info text and the release button, which share
 * onClick; every other view gets its own anonymous listener.
 */
public class FootmarkActivity extends BaseActivity implements View.OnClickListener{
    private   Context mContext;
    private  ImageView iv_back,iv_background,iv_share,iv_head,iv_star,iv_setting;
    private  TextView tv_name, tv_score,tv_phone,tv_sex,tv_city,tv_time,tv_jianjie,tv_improvInfo,tv_lable,tv_language;
    private MyListView zuji_lv;
    /**
     * Sent as the page number when requesting another guide's notes; getZuji sends a fixed first
     * page instead.
     */
    private int pageNo=1; //第一页
    private  HomeRequestAdapter homeRequestAdapter;
    private  FloatingActionButton fbutton;
    private GuideInfoPicAdapter guideInfoPicAdapter;
    private FrameLayout frame_improve,frame_jianjie,frame_phone,frame_city,frame_guideid,frame_sex;
    private MyGridView gv;
    private  GuideDetail guideDetail;
    private String guideId;
    /**
     * The signed-in guide's id from the cookie. It is compared with guideId to choose which notes
     * request runs and which profile frames are hidden.
     */
    private  String guideNow;
    /**
     * The backing list of homeRequestAdapter, shared by reference. The notes callbacks append to
     * it, and the item click handler reads the tapped entry by position.
     */
    private List<Notes.ResultBean> zujiList=new ArrayList<>();
    private  String TAG="FootMarkActivity";
    /**
     * Picture file ids for the gallery grid; each full picture is loaded from the image base path
     * followed by one entry.
     */
    private List<String> gList=new ArrayList<>();
    /**
     * The most recent enlarged-picture popup, kept so that a tap on the image or the back key can
     * dismiss it. Each tap on a grid item replaces it.
     */
    private PopupWindow pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footmark);
        mContext=this;
       //获取自己的id
        guideNow = new SGCookie(this).getCookie("guideId");
        //获取导游的id
        guideId=getIntent().getStringExtra("guideId");
        // initView runs before any request because it creates the adapters that the request
        // callbacks update, and it also hides frames by comparing the two ids.
        initView(); //初始化view
        //TODO  和本地id进行比较,若相等，则请求自己发表的
            if(guideId.equals(guideNow)){
                // The own-notes request sends only a page number, while another guide's notes are
                // requested with that guide's id.
                getZuji();
            }else {
                //TODO  请求他的足迹
                getHisNotes();
            }
    }

    /**
     * Binds every view, attaches adapters to the shared lists and wires the click listeners. It
     * finally hides one set of frames or the other, depending on whose page is shown.
     */
    private void initView() {
        //初始化控件
        iv_share= (ImageView) findViewById(R.id.footmark_share);
        //TODO 设置点击接口
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TODO  分享
                ShareHelper.goShare(FootmarkActivity.this,"http://192.168.2.8:8080/valvaza/view/test/testInteraction.html","分享测试","测试啦测试啦");
            }
        });
        gv= (MyGridView) findViewById(R.id.footmark_gallery);

        // The adapter holds gList itself, so clearing and refilling it in getGuideInfo changes
        // what the grid shows.
        guideInfoPicAdapter = new GuideInfoPicAdapter(gList, R.layout.item_guideinfo_gallery, FootmarkActivity.this);
        gv.setAdapter(guideInfoPicAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The progress dialog returned here is dismissed only by the Glide listener below,
                // on success or on failure.
                final ProgressDialog dialog = NetUtil.loadData(mContext);
                View v= LayoutInflater.from(mContext).inflate(R.layout.item_bigpic,null);
                final ImageView iv = (ImageView) v.findViewById(R.id.item_bigpic_iv);
                // Glide first shows a thumbnail at 10% size. The loading dialog closes once a
                // resource is ready or the load fails.
                Glide.with(mContext).load("http://images.example/file/img/view/"+gList.get(position)).diskCacheStrategy(DiskCacheStrategy.RESULT).thumbnail(0.1f)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                dialog.dismiss();
                                // Returning false lets Glide go on with its default failure
                                // handling for the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                dialog.dismiss();
                                // Returning false lets Glide set the loaded drawable on the
                                // ImageView as usual.
                                return false;
                            }
                        }).into(iv);
                // The popup fills the screen and is not focusable, so key events still reach the
                // activity; onBackPressed relies on this to close it.
                pop=new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,false);
                pop.setFocusable(false);
                pop.showAtLocation(view, Gravity.CENTER,0,0);
                // Tapping the enlarged image closes the popup.
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop.dismiss();
                    }
                });
            }
        });
        iv_back= (ImageView) findViewById(R.id.footmark_iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_head= (ImageView) findViewById(R.id.footmark_cv_head);
        tv_name= (TextView) findViewById(R.id.footmark_tv_name);
        iv_star= (ImageView) findViewById(R.id.footmark_iv_star);
        tv_score= (TextView) findViewById(R.id.footmark_tv_score);
        iv_background= (ImageView) findViewById(R.id.footmark_iv_background);
        tv_phone= (TextView) findViewById(R.id.footmark_tv_phone);
        tv_lable= (TextView) findViewById(R.id.footmark_tv_selflabel);
        tv_language= (TextView) findViewById(R.id.footmark_tv_language);
        tv_time= (TextView) findViewById(R.id.footmark_tv_time);
        tv_city= (TextView) findViewById(R.id.footmark_tv_city);
        tv_sex= (TextView) findViewById(R.id.footmark_tv_sex);
        tv_jianjie= (TextView) findViewById(R.id.footmark_tv_jianjie);
        zuji_lv= (MyListView) findViewById(R.id.footmark_mylv);
        homeRequestAdapter = new HomeRequestAdapter(zujiList, R.layout.item_travel_notes, FootmarkActivity.this);
        zuji_lv.setAdapter(homeRequestAdapter);

        zuji_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the note's detail screen with the shown guide's id and the tapped note's
                // outline id. isHaveRelation is sent as a string built by concatenation, so a
                // value of 1 arrives as "1".
                Intent intent = new Intent(FootmarkActivity.this, NotesDetailActivity.class);
                intent.putExtra("guideId", guideId);
                intent.putExtra("outlineId", zujiList.get(position).getOutlineId());
                intent.putExtra("isHaveRelation", "" + zujiList.get(position).getIsHaveRelation());
                startActivity(intent);
            }
        });
        tv_improvInfo= (TextView) findViewById(R.id.re_footmark_tv_improve_info);
        tv_improvInfo.setOnClickListener(this);

        frame_improve=(FrameLayout)findViewById(R.id.footmark_frame_improve);
        frame_city=(FrameLayout)findViewById(R.id.footmark_frame_city);
        frame_guideid=(FrameLayout)findViewById(R.id.footmark_frame_guideid);
        frame_jianjie=(FrameLayout)findViewById(R.id.footmark_frame_jianjie);
        frame_phone=(FrameLayout)findViewById(R.id.footmark_frame_phone);
        frame_sex=(FrameLayout)findViewById(R.id.footmark_frame_sex);
        // On another guide's page, the improve, phone and guide-id frames are hidden. On the
        // user's own page, the sex, city and summary frames are hidden instead.
        if(!guideId.equals(guideNow)){
            //TODO 若显示的是他人主页,将一些隐藏
            frame_improve.setVisibility(View.GONE);
            frame_phone.setVisibility(View.GONE);
            frame_guideid.setVisibility(View.GONE);
            // iv_setting is never bound to a view
            if (iv_setting!=null){
                iv_setting.setVisibility(View.GONE);
            }
        }else {
            //TODO　若显示的是自己主页,将一些隐藏
            frame_sex.setVisibility(View.GONE);
            frame_city.setVisibility(View.GONE);
            frame_jianjie.setVisibility(View.GONE);
        }
        // The release button is routed through onClick to the note-release screen.
        fbutton= (FloatingActionButton) findViewById(R.id.footmark_release);
        fbutton.setOnClickListener(this);
    }

    /**
     * 获取他人发表的笔记列表
     * GuideId
     */
    private void getHisNotes() {
        // Parameters are sent as strings; with pageNo 1 the request carries pageNo "1" plus the
        // shown guide's id.
        Map<String,Object> map=new HashMap<>();
        map.put("pageNo",pageNo+"");
        map.put("guideId",guideId);
        NetUtils.Get(Cans.HisNotesList, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("----------", "onSuccess: "+result );
                if (result!=null){
                    Gson gson=new GsonBuilder().serializeNulls().create();
                    Notes notes=gson.fromJson(result,Notes.class);
                    if (notes.getReturnCode().equals(Constants.SUCCESS)){
                        // Results are appended rather than replacing the list; this runs once from
                        // onCreate, so the list starts empty.
                        zujiList.addAll(notes.getResult());
                        homeRequestAdapter.notifyDataSetChanged();
                    }else{
                        // For a non-success return code, NetUtils.getMessage takes the message
                        // from the raw response and shows it as a toast.
                        ToastUtils.showMsg(mContext, NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: "+ex );
                ToastUtils.showMsg(mContext,"网络出现了点小错误~");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取导游的参考图片
     * @param guideId
     */
    private void getGuideInfo(String guideId) {
        // Unlike the other requests, this one builds the xUtils request directly and passes the
        // guide id as the "id" query parameter.
        RequestParams params=new RequestParams(Cans.GuideInfo);
        params.addQueryStringParameter("id",guideId);
        Log.e(TAG, "getGuideInfo: "+params );
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result!=null){
                    Gson gson=new GsonBuilder().serializeNulls().create();
                    // The parsed detail is kept in the guideDetail field as well as used for the
                    // picture list.
                    guideDetail=gson.fromJson(result,GuideDetail.class);
                    if (guideDetail.getReturnCode().equals(Constants.SUCCESS)){
                        // gList is the grid adapter's own list, so new file ids appear after
                        // notifyDataSetChanged. This runs on every onResume and replaces the
                        // previous contents.
                        gList.clear();
                        gList.addAll(guideDetail.getGuide().getFsignList());
                        guideInfoPicAdapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.showMsg(FootmarkActivity.this,NetUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showMsg(FootmarkActivity.this,"网络出现了点小错误~");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取导游个人介绍
     * @param guideId
     */
    private void getInfo(String guideId) {
        Map<String,Object> map=new HashMap<>();
        map.put("id",guideId);
        NetUtils.Get(Cans.FootMarkGuideInfo, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result!=null){
                    Gson gson=new GsonBuilder().serializeNulls().create();
                    FootMarkGuideInfo footMarkGuideInfo=gson.fromJson(result,FootMarkGuideInfo.class);
                    if (footMarkGuideInfo.getReturnCode().equals(Constants.SUCCESS)){
                        // Only a success code fills the header. Other codes and network errors are
                        // only logged, with no toast, unlike the notes requests.
                        setUserInfo(footMarkGuideInfo);
                    }
                }
                Log.e(TAG, "onSuccess: "+result);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: "+ex );
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 设置用户信息
     * @param footMarkGuideInfo
     */
    private void setUserInfo(FootMarkGuideInfo footMarkGuideInfo) {
       // A picture is loaded only when its file id is non-null; otherwise the view keeps its
       // layout image. If a load fails, the error placeholder is shown.
       if (footMarkGuideInfo.getGuide().getRecommendFsign()!=null){
           Glide.with(this).load("http://images.example/file/img/view/"+footMarkGuideInfo.getGuide().getRecommendFsign()).error(R.mipmap.morentu_xhdpi2).into(iv_background);
       }
          if (footMarkGuideInfo.getGuide().getHeadFsign()!=null){
              Glide.with(this).load("http://images.example/file/img/view/"+footMarkGuideInfo.getGuide().getHeadFsign()).error(R.mipmap.morentouxiang).into(iv_head);
          }
        tv_name.setText(footMarkGuideInfo.getGuide().getName());
        // The star level is the score times ten, rounded with Math.rint. For example, a score of
        // 3.46 gives 34.6, which becomes level 35.
        iv_star.setImageLevel((int) Math.rint(footMarkGuideInfo.getGuide().getScore()*10));
        tv_score.setText(footMarkGuideInfo.getGuide().getScore()+"");
        //TODO 背景图片设置，获取电话，服务年限,服务区域,性别男女，个人简介
        tv_phone.setText(footMarkGuideInfo.getGuide().getMobile());
        // Concatenating with "" passes a String; passing the int directly would make setText treat
        // it as a resource id.
        tv_time.setText(footMarkGuideInfo.getGuide().getServiceYear()+"");
        tv_city.setText(footMarkGuideInfo.getGuide().getServiceDistricts().getCname());
        tv_sex.setText(footMarkGuideInfo.getGuide().getSexName());
        tv_jianjie.setText(footMarkGuideInfo.getGuide().getSummary());
        //遍历语言和标签
        String languge="";
        // Each language name is followed by "|", so English and French give "English|French|", and
        // an empty list gives an empty string.
        for (int i=0;i<footMarkGuideInfo.getGuide().getLanguageList().size();i++){
           languge+=footMarkGuideInfo.getGuide().getLanguageList().get(i).getName()+"|";
        }
        Log.e(TAG, "setGuideInfo: "+languge );
        tv_language.setText(languge);
        String tags="";
        for (int i=0;i<footMarkGuideInfo.getGuide().getTagList().size();i++){
            // Tags are appended with their own string form, using the same trailing "|" rule as
            // the languages.
            tags+=footMarkGuideInfo.getGuide().getTagList().get(i)+"|";
        }
        Log.e(TAG, "setUserInfo: "+tags );
        tv_lable.setText(tags);
    }

    /**
     * 获取自己的所有的足迹
     */
    private void getZuji() {
        // Always asks for the first page and sends no guide id.
        Map<String,Object> map=new HashMap<>();
        map.put("pageNo","1");
        NetUtils.Get(Cans.MyNotesList, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess: "+result );
                if (result!=null){
                    Gson gson=new GsonBuilder().serializeNulls().create();
                    Notes notes=gson.fromJson(result,Notes.class);
                    if (notes.getReturnCode().equals(Constants.SUCCESS)){
                        // Unlike getHisNotes, results are appended only when resultCount is
                        // positive.
                        if (notes.getResultCount()>0){
                            zujiList.addAll(notes.getResult());
                            Log.e(TAG, "onSuccess: "+zujiList.size() );
                            homeRequestAdapter.notifyDataSetChanged();
                        }
                    }else {
                        ToastUtils.showMsg(mContext,NetUtils.getMessage(result));
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "onError: "+ex );
                ToastUtils.showMsg(mContext,"网络出现了点小错误~");
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Starts as an empty Intent; each case sets the target class, and the activity is started
        // after the switch.
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.re_footmark_tv_improve_info:
                //填写完善信息
                intent.setClass(this, FootmarkImproveInfoActivity.class);
                break;
            case R.id.footmark_release:
                //发布足迹
                intent.setClass(this, NotesReleaseActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取个人资料
        getInfo(guideId);
        //获取导游参考图片
        getGuideInfo(guideId);
        //使listview进入界面无焦点，滚动条不会自动滚到底端
        zuji_lv.setFocusable(false);
        gv.setFocusable(false);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open picture popup, and only a later press leaves the
        // screen, because the non-focusable popup never receives the key itself.
        if(pop!=null&&pop.isShowing()){
            pop.dismiss();
        }else {
            super.onBackPressed();
        }
    }
}
