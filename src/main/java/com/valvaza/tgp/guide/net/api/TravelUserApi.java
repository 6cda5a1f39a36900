/*
 * Declares Retrofit calls to list, delete by form id, and save travel users.
 */
package com.valvaza.tgp.guide.net.api;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.response.TravelUserListResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 旅游用户相关信息
 */

public interface TravelUserApi {

    /**
     * Bare relative path, resolved directly under the base URL.
     */
    @GET("list")
    Observable<TravelUserListResponse> getTravelUserList();

    @FormUrlEncoded
    @POST("delete")
    Observable<BaseResponse> deleteTravelUser(@Field("id") String id);

    /**
     * The declared Content-Type overrides the RequestBody's own media type, so application/json is
     * always sent.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("save")
    Observable<BaseResponse> editTravelUser(@Body RequestBody requestBody);
}
