package com.valvaza.tgp.guide.net.api;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.response.CalendarResponse;
import com.valvaza.tgp.guide.bean.response.GuideByChatResponse;
import com.valvaza.tgp.guide.bean.response.GuidePageListResponse;
import com.valvaza.tgp.guide.bean.response.HomePageGuideResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 导游相关的接口
 */

public interface GuideApi {

    //主页导游信息
    @GET("detailCurrentGuide")
    Observable<HomePageGuideResponse> getMineUserHomePageInfo();

    //游客查看导游
    @GET("detailGuide")
    Observable<HomePageGuideResponse> getUserHomePageInfo(@Query("id") String id);

    //导游日历时间表
    @GET("guide/datelist")
    Observable<CalendarResponse> getCalendarDates(@Query("guideId") String guideId);


    //批量修改日历日期状态和价格
    @FormUrlEncoded
    @POST("calendar/modifyPrice")
    Observable<BaseResponse> setPartDatePrice(@Field("dates") String dates,
                                              @Field("price") String price);


    //通过聊天信息获取导游信息
    @GET("guideByChat")
    Observable<GuideByChatResponse> getGuideByChat(@Query("chatId") String signTag);

    //获取导游列表
    @POST("detailGuideList")
    Observable<GuidePageListResponse> getGuideList(@Body RequestBody requestBody);
}
