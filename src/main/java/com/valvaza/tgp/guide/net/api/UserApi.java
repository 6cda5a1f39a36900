/*
 * Declares Retrofit calls for user data: own info, follow or collect toggling, collected guides,
 * notes and plays by page, another user's home page, guide application info and submission, and
 * registration. Collection lists all take a pageNum query, and applyGuide posts a caller-built
 * body. register is overloaded: one form posts username, password and code as fields, the other
 * sends code in the query and the rest as a body.
 */
package com.valvaza.tgp.guide.net.api;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.response.ApplyGuideInfoResponse;
import com.valvaza.tgp.guide.bean.response.CollectResponse;
import com.valvaza.tgp.guide.bean.response.GuidePageListResponse;
import com.valvaza.tgp.guide.bean.response.HomePageTouristResponse;
import com.valvaza.tgp.guide.bean.response.MyInfoResponse;
import com.valvaza.tgp.guide.bean.response.NotePageListResponse;
import com.valvaza.tgp.guide.bean.response.PlayOutingListResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 用户相关
 */

public interface UserApi {
    //获取我的信息
    @GET("myInfo")
    Observable<MyInfoResponse> getMyInfo();

    //关注 收藏
    @GET("inversionAssociate")
    Observable<CollectResponse> setCollect(@Query("associatedId") String associate,
                                           @Query("associatedType") String type);


    //获取收藏的导游
    @GET("associateGuideList")
    Observable<GuidePageListResponse> getCollectGuides(@Query("pageNum") int pageNum);

    //获取收藏的游记
    @GET("associateTravelList")
    Observable<NotePageListResponse> getCollectNotes(@Query("pageNum") int pageNum);

    /**
     * v2 path for collected notes, with the same pageNum query and NotePageListResponse as the
     * older call.
     */
    @GET("v2/associateTravelList")
    Observable<NotePageListResponse> getCollectNotesV2(@Query("pageNum") int pageNum);

    //获取收藏的玩法
    @GET("associatePlayOuting")
    Observable<PlayOutingListResponse> getCollectPlays(@Query("pageNum") int pageNum);

    //游客查看用户主页
    @GET("customerUserByUid")
    Observable<HomePageTouristResponse> getTouristUserHomePageInfo(@Query("uid") String key);

    //申请成为导游的信息
    @GET("userApplyInfo")
    Observable<ApplyGuideInfoResponse> geApplyInfo();

    //申请成为导游
    @POST("applyGuide")
    Observable<GuidePageListResponse> applyGuide(@Body RequestBody requestBody);

    //注册 修改密码
    @FormUrlEncoded
    @POST("register")
    Observable<BaseResponse> register(@Field("username") String name,
                                      @Field("password") String pw,
                                      @Field("code") String code);

    /**
     * Not form-encoded, so the body's own media type is sent; both register overloads reach the
     * same path and differ only in where the fields travel.
     */
    @POST("register")
    Observable<BaseResponse> register(@Query("code") String code,
                                      @Body RequestBody requestBody);
}
