/*
 * Declares one parameterless Retrofit GET call returning recommended guides as an Observable.
 */
package com.valvaza.tgp.guide.net.api;

import com.valvaza.tgp.guide.bean.response.RecommendGuidesResponse;

import retrofit2.http.GET;

import rx.Observable;

/**
 * 推荐导游接口
 */

public interface RecommendApi {

    @GET("guideRecommendList")
    Observable<RecommendGuidesResponse> guideRecommendList();

}
