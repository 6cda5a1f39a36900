/*
 * Declares Retrofit calls reading and changing push settings by type and terminal, both as GETs
 * with query parameters, plus posting advice as a caller-built body.
 */
package com.valvaza.tgp.guide.net.api;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.response.PushStatusResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 导游消息，推送设置接口
 */

public interface SystemApi {
    // 获取订单消息/活动消息是否打开
    @GET("settingStatus")
    Observable<PushStatusResponse> getPushSetting(@Query("type") int type,
                                                  @Query("terminal") int terminal);

    // 更改订单消息/活动消息是否打开
    @GET("update/setting")
    Observable<BaseResponse> setPushSetting(@Query("type") int type,
                                            @Query("status") int status,
                                            @Query("terminal") int terminal) ;

    /**
     * No JSON headers are forced here, so the body's own media type decides the Content-Type.
     */
    @POST("advice")
    Observable<BaseResponse> setAdvice(@Body RequestBody requestBody);
}
