/*
 * Declares one Retrofit call that fetches play types as a wrapped list.
 */
package com.valvaza.tgp.guide.net.api;

import com.valvaza.tgp.guide.bean.response.HotlistRespense;
import com.valvaza.tgp.guide.bean.response.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface InterfaceAPI {
    /**
     * Each map entry becomes a separate query parameter.
     */
    @GET("playtags/list")
    Observable<HttpResponse<ArrayList<HotlistRespense.PlayType>>> getPlayTypes(@QueryMap HashMap<String, String> map);
}
