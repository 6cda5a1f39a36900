/*
 * Declares Retrofit calls for travel notes: listing, searching, detail, tags, search history, my
 * and others' notes, publishing, retagging, commenting, the unfinished check and share data. Older
 * list calls page with pageNo while v2 calls page with pageNum, even where the Java parameter is
 * still named pageNo, so the query key follows the annotation. The list variants all parse into
 * NotesListResponse, letting one adapter serve them. Publishing and commenting post caller-built
 * bodies, and changeTags posts form fields.
 */
package com.valvaza.tgp.guide.net.api;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.response.NoteDetailResponse;
import com.valvaza.tgp.guide.bean.response.NoteShareResponse;
import com.valvaza.tgp.guide.bean.response.NotesLabelResponse;
import com.valvaza.tgp.guide.bean.response.NotesListResponse;
import com.valvaza.tgp.guide.bean.response.ReleaseNoteResponse;
import com.valvaza.tgp.guide.bean.response.SearchHistoryResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 游记相关接口
 */

public interface TravelNoteApi {

    //获取游记列表
    @GET("travelsOutline/list")
    Observable<NotesListResponse> getNotesList(@Query("pageNo") int pageNo,
                                               @Query("keywords") String keywords,
                                               @Query("byTags") String byTags,
                                               @Query("device") String device);

    /**
     * Overload adding showIndex; Java picks it by argument count, and passing null for showIndex
     * makes the request identical to the four-argument form because Retrofit omits null query
     * values.
     */
    @GET("travelsOutline/list")
    Observable<NotesListResponse> getNotesList(@Query("pageNo") int pageNo,
                                               @Query("keywords") String keywords,
                                               @Query("byTags") String byTags,
                                               @Query("device") String device,
                                               @Query("showIndex") String showIndex);

    /**
     * The v2 list splits tags into firstTags and tags and adds an int sort that is always sent;
     * the Java parameter pageNo goes out as pageNum.
     */
    @GET("travelsOutline/v2/list")
    Observable<NotesListResponse> getNotesListV2(@Query("pageNum") int pageNo,
                                                 @Query("keywords") String keywords,
                                                 @Query("firstTags") String firstTags,
                                                 @Query("tags") String tags,
                                                 @Query("sort") int sort,
                                                 @Query("device") String device);

    /**
     * Same as the six-argument v2 call plus showIndex, which is dropped from the query when null.
     */
    @GET("travelsOutline/v2/list")
    Observable<NotesListResponse> getNotesListV2(@Query("pageNum") int pageNo,
                                                 @Query("keywords") String keywords,
                                                 @Query("firstTags") String firstTags,
                                                 @Query("tags") String tags,
                                                 @Query("sort") int sort,
                                                 @Query("device") String device,
                                                 @Query("showIndex") String showIndex);

    /**
     * Fetches one note's detail by outlineId on the v2 path.
     */
    @GET("travelsOutline/v2/outlineInfo")
    Observable<NoteDetailResponse> getNoteDetailV2(@Query("outlineId") String outlineId);

    //获取标签
    @GET("dictionary/travels")
    Observable<NotesLabelResponse> getNoteLabels();

    //获取搜索历史
    @GET("historySearch/list")
    Observable<SearchHistoryResponse> getHistoryList(@Query("pageNo") int pageNo,
                                                     @Query("device") String device,
                                                     @Query("searchModular") String searchModular);

    //获取我的游记
    @GET("travelsOutline/myList")
    Observable<NotesListResponse> getMyNotesList(@Query("pageNo") int pageNo);

    /**
     * v2 counterpart of getMyNotesList; besides the path, the only change is the page key, pageNum
     * instead of pageNo.
     */
    @GET("travelsOutline/v2/myList")
    Observable<NotesListResponse> getMyNotesListV2(@Query("pageNum") int pageNum);

    //获取导游游记
    @GET("travelsOutline/hisList")
    Observable<NotesListResponse> getHisNotesList(@Query("pageNo") int pageNo,
                                                  @Query("guideId") String guideId);

    /**
     * v2 counterpart of getHisNotesList: the page key becomes pageNum and the owner is sent as
     * uid, although the Java parameter is still named guideId, so callers must pass the id the uid
     * key expects.
     */
    @GET("travelsOutline/v2/hisList")
    Observable<NotesListResponse> getHisNotesListV2(@Query("pageNum") int pageNo,
                                                  @Query("uid") String guideId);

    //获取导游标签
    @GET("dictionary/tags")
    Observable<NotesLabelResponse> getGuideLabels();

    //发表游记
    @POST("travel/v2/publish")
    Observable<ReleaseNoteResponse> releaseTravelNoteV2(@Body RequestBody requestBody);


    //修改游记标签
    @FormUrlEncoded
    @POST("travelsOutline/v2/changeTags")
    Observable<BaseResponse> changeTags(@Field("outlineId") String outlineId,
                                        @Field("firstTags") String firstTags,
                                        @Field("tags") String tags);


    // 发表游记评论
    @POST("travelsComment/insert")
    Observable<ReleaseNoteResponse> insertComment(@Body RequestBody requestBody);


    //是否有未完成的游记
    @GET("travelsOutline/isHaveUnfinished")
    Observable<ReleaseNoteResponse> isHaveUnfinished();

    //游记分享信息
    @GET("invitation/getTravleDetailShare")
    Observable<NoteShareResponse> getShareData(@Query("outlineId") String outlineId);


}
