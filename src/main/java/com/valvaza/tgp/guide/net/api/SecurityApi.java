/*
 * Declares Retrofit calls for login and verification: password login posts form fields, three
 * SMS-code GETs take a phone number, and getUserInfo reads the signed-in profile. The three
 * loginByPhone overloads share one path but differ in encoding: a caller-built RequestBody, form
 * fields with an X-Requested-With header, or the same values sent both as query parameters and as
 * form fields. Java picks the overload by argument count and types.
 */
package com.valvaza.tgp.guide.net.api;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.UserInfoResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 用户安全相关
 */

public interface SecurityApi {

    //登录
    @FormUrlEncoded
    @POST("security/m_login")
    Observable<UserInfoResponse> login(@Field("username") String username,
                                       @Field("password") String pw,
                                       @Field("remember-me") boolean flag);

    //手机验证码登录
    @POST("security/authusernameLogin")
    Observable<UserInfoResponse> loginByPhone(@Body RequestBody requestBody);

    //手机验证码登录
    @FormUrlEncoded
    @POST("security/authusernameLogin")
    Observable<UserInfoResponse> loginByPhone(@Header("X-Requested-With") String header,
                                              @Query("username") String name,
                                              @Query("code") String code,
                                              @Query("remember-me") boolean flag,
                                              @Field("username") String qName,
                                              @Field("code") String qCode,
                                              @Field("remember-me") boolean qFlag
    );

    //手机验证码登录
    @FormUrlEncoded
    @POST("security/authusernameLogin")
    Observable<UserInfoResponse> loginByPhone( @Header("X-Requested-With") String header,
                                               @Field("username") String name,
                                               @Field("code") String code,
                                               @Field("remember-me") boolean flag);


    /**
     * The phone number travels in the query string.
     */
    @GET("sms/authCode")
    Observable<BaseResponse> getLoginVerifyCode(@Query("phone") String phone);

    /**
     * Same phone query as getLoginVerifyCode and getRegistVerifyCode; only the path differs, and
     * all three return a bare BaseResponse.
     */
    @GET("user/code_user_exist")
    Observable<BaseResponse> getPWVerifyCode(@Query("phone") String phone);

    /**
     * Returns only a BaseResponse, so success or failure is all the caller learns.
     */
    @GET("user/code_user_not_exist")
    Observable<BaseResponse> getRegistVerifyCode(@Query("phone") String phone);

    //登录后获取用户信息
    @GET("security/default-target")
    Observable<UserInfoResponse> getUserInfo();
}
