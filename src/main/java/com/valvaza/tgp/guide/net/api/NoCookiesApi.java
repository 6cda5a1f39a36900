/*
 * Declares one Retrofit GET call returning a base response.
 */
package com.valvaza.tgp.guide.net.api;

import com.solvimex.baselib.base.BaseResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface NoCookiesApi {

    //用户退出登录
    @GET("logout")
    Observable<BaseResponse> getLogout();


}
