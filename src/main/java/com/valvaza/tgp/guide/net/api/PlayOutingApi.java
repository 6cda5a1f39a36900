/*
 * Declares Retrofit calls for play outings and their tags: creating one from a caller-built body,
 * paging through my, home, search, history and detail lists, and fetching tag sets. List calls
 * share PlayOutingListResponse and tag calls share PlayOutingLabelTopResponse, so one parser per
 * shape serves many screens. Paging uses pageNum except getPlayDetailList, which sends pageNo.
 * getLabelTop and getPlayLabelSecond hit the same playtags/list path, the second adding a parentId
 * query.
 */
package com.valvaza.tgp.guide.net.api;

import com.valvaza.tgp.guide.bean.response.CreatePlayOutingRespense;
import com.valvaza.tgp.guide.bean.response.PlayDetailListRespense;
import com.valvaza.tgp.guide.bean.response.PlayOutingLabelTopResponse;
import com.valvaza.tgp.guide.bean.response.PlayOutingListResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 玩法相关
 */

public interface PlayOutingApi {
    //新建玩法
    @POST("playouting/create")
    Observable<CreatePlayOutingRespense> createPlayOuting(@Body RequestBody requestBody);

    //我的玩法
    @GET("playouting/mylist")
    Observable<PlayOutingListResponse> getMyList(@Query("pageNum") int pageNum,
                                                 @Query("searchStatus") String searchStatus);

    //玩法主页
    @GET("playouting/list")
    Observable<PlayOutingListResponse> getNormalList(@Query("pageNum") int pageNum,
                                                     @Query("distid") String distid,
                                                     @Query("sort") int sort,
                                                     @Query("firstTgaId") String firstTgaId,
                                                     @Query("secondTagIds") String secondTagIds);

    //获取搜索结果
    @GET("playouting/search")
    Observable<PlayOutingListResponse> getSearchResult(@Query("pageNum") int pageNum,
                                                       @Query("device") String device,
                                                       @Query("tgaId") String id,
                                                       @Query("keyword") String key);

    //历史主页
    @GET("playouting/hislist")
    Observable<PlayOutingListResponse> getHisList(@Query("pageNum") int pageNum,
                                                  @Query("uid") String uid);

    //推荐玩法
    @GET("playouting/recommendlist")
    Observable<PlayOutingListResponse> getRecommendList();

    //玩法详情
    @GET("playoutinginfo/list")
    Observable<PlayDetailListRespense> getPlayDetailList(@Query("playOutingId") String id,
                                                         @Query("pageNo") int pageNo);

    //热门标签
    @GET("playtags/hotlist")
    Observable<PlayOutingLabelTopResponse> getHotLabel();

    /**
     * Versioned hot-tag path taking a module query. It returns the same response type as
     * getHotLabel, so callers can switch between the two without changing parsing. A null module
     * is dropped from the query string by Retrofit, leaving the bare v2 path.
     */
    @GET("playtags/v2/hotlist")
    Observable<PlayOutingLabelTopResponse> getHotLabelV2(@Query("module") String module);

    //标签top
    @GET("playtags/list")
    Observable<PlayOutingLabelTopResponse> getLabelTop(@Query("level") String level);

    //推荐标签
    @GET("playtags/recommend")
    Observable<PlayOutingLabelTopResponse> getRecommendLabel();

    //全部标签
    @GET("playtags/alllist")
    Observable<PlayOutingLabelTopResponse> getAllLabel();

    //二级标签
    @GET("playtags/list")
    Observable<PlayOutingLabelTopResponse> getPlayLabelSecond(@Query("level") String level,
                                                              @Query("parentId") String parentId);

}
