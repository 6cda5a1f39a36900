/*
 * Declares unrelated Retrofit calls: home banner, single image upload, evaluation lists, bind
 * list, account, push messages and activities. uploadPic embeds a filename inside the part name
 * string, so the part header carries name photo with filename cropimage.jpg whatever the source
 * file was. getGuideEvaluationList and getBindList post caller-built bodies, while the tourist
 * list pages by query.
 */
package com.valvaza.tgp.guide.net.api;

import com.valvaza.tgp.guide.bean.HomeActivitiesResponse;
import com.valvaza.tgp.guide.bean.PushNotificationResponse;
import com.valvaza.tgp.guide.bean.response.EvaluateResponse;
import com.valvaza.tgp.guide.bean.response.HomeBannerResponse;
import com.valvaza.tgp.guide.bean.response.MyAccountResponse;
import com.valvaza.tgp.guide.bean.response.UploadPicResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 特殊的例外的没人要的接口方法
 */

public interface SpecialApi {

    //获取主页banner
    @GET("activity/hotActivity")
    Observable<HomeBannerResponse> getHomeBanner();

    //上传单张图片
    @Multipart
    @POST("commons/fileupload/post")
    Observable<UploadPicResponse> uploadPic(@Part("photo\"; filename=\"cropimage.jpg") RequestBody file);

    //获得用户评价列表
    @GET("evaluation/evaluationListByUid")
    Observable<EvaluateResponse> getTouristEvaluationList(@Query("pageNum") int pageNum,
                                                          @Query("uid") String uid);

    //获得导游评价列表
    @POST("evaluation/evaluationListByGuideId")
    Observable<EvaluateResponse> getGuideEvaluationList(@Body RequestBody requestBody);

    //获得账户绑定列表
    @POST("accountSetting/bindList")
    Observable<EvaluateResponse> getBindList(@Body RequestBody requestBody);

    //获得账户信息
    @GET("account/myAccount")
    Observable<MyAccountResponse> getAccount();

    //获取推送消息
    @GET("pushMessageLog/pushMessageLogListByUid")
    Observable<PushNotificationResponse> getPushMessage(@Query("pageNum") int pageNum,
                                                        @Query("terminal") int terminal);

    /**
     * Parameterless GET on the v2 activity path, parsed into HomeActivitiesResponse rather than
     * the banner's HomeBannerResponse.
     */
    @GET("activity/v2/message")
    Observable<HomeActivitiesResponse> getActivities();
}
