/*
 * Declares the order flow as Retrofit calls: reading outings and insurance, listing and viewing
 * orders for users and guides, starting, ending, cancelling and refunding orders, paying,
 * evaluating, journeys and message marks. Each method returns an rx Observable built by Retrofit's
 * call adapter, which issues the request when subscribed. Lookups are GET calls with query
 * parameters, single-value actions post url-encoded form fields, and structured requests take a
 * RequestBody the caller serializes. changePrice, cancelOrder, orderPlay and evaluateOrder also
 * pin JSON Content-Type and Accept headers. Relative paths resolve against the base URL of the
 * Retrofit instance that creates the service.
 */
package com.valvaza.tgp.guide.net.api;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.EndOrderBean;
import com.valvaza.tgp.guide.bean.MarkBean;
import com.valvaza.tgp.guide.bean.MessageMarkBean;
import com.valvaza.tgp.guide.bean.OrderCancelBean;
import com.valvaza.tgp.guide.bean.OrderForValuationBean;
import com.valvaza.tgp.guide.bean.response.ChangePriceResponse;
import com.valvaza.tgp.guide.bean.response.CountRefundResponse;
import com.valvaza.tgp.guide.bean.response.EvaluateOrderFinishResponse;
import com.valvaza.tgp.guide.bean.response.EvaluateOrderMsgResponse;
import com.valvaza.tgp.guide.bean.response.InsuranceResponse;
import com.valvaza.tgp.guide.bean.response.JourneyResponse;
import com.valvaza.tgp.guide.bean.response.JourneyUserInfoResponse;
import com.valvaza.tgp.guide.bean.response.OrderDetailResponse;
import com.valvaza.tgp.guide.bean.response.OrderListResponse;
import com.valvaza.tgp.guide.bean.response.PayMessageResponse;
import com.valvaza.tgp.guide.bean.response.PayResponse;
import com.valvaza.tgp.guide.bean.response.PlayOutingResponse;
import com.valvaza.tgp.guide.bean.response.TakeOrderListResponse;
import com.valvaza.tgp.guide.bean.response.WechatPayResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 订单相关
 */

public interface OrderApi {
    //获取用户或导游 游玩 详情
    @GET("playouting/getplayoutingforbuy")
    Observable<PlayOutingResponse> getPlayOuting(@Query("id") String id);

    //获取用户或导游 游玩 保险信息
    @GET("insurance/additional")
    Observable<InsuranceResponse> getInsurance(@Query("playOutingId") String id);

    //导游 用户 订单列表
    @GET("order/user/orderList")
    Observable<OrderListResponse> getUserOrderList(@Query("status") int status,
                                                   @Query("pageNum") int pageNum);

    /**
     * Guide order list; unlike getUserOrderList it also filters by payStatus. All three parameters
     * are primitive ints, so Retrofit always appends them, for example
     * status=1&payStatus=0&pageNum=2. No filter can be left out by passing null, unlike the String
     * query parameters elsewhere, which Retrofit skips when null.
     */
    @GET("order/guide/orderList")
    Observable<OrderListResponse> getGuideOrderList(@Query("status") int status,
                                                    @Query("payStatus") int payStatus,
                                                    @Query("pageNum") int pageNum);

    //导游新的待接订单原列表
    @GET("order/ordersToAccept")
    Observable<TakeOrderListResponse> getTakeOrderList(@Query("pageNum") int pageNum);

    //修改价格
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/changePrice")
    Observable<ChangePriceResponse> changePrice(@Body RequestBody requestBody);

    //导游 获取订单详情
    @GET("order/guide/orderDetail")
    Observable<OrderDetailResponse> getGuideOrderDetail(@Query("orderId") String orderId);

    //导游 开始订单
    @GET("order/startOrder")
    Observable<BaseResponse> startOrder(@Query("orderId") String orderId);

    //导游 结束订单
    @GET("order/overOrder")
    Observable<EndOrderBean> endOrder(@Query("orderId") String orderId);

    //用户 订单详情
    @GET("order/user/orderDetail")
    Observable<OrderDetailResponse> getUserOrderDetail(@Query("orderId") String orderId);

    //退款接口
    @FormUrlEncoded
    @POST("pay/refundOrder")
    Observable<PayResponse> payCancelOrder(@Field("orderId") String orderId);

    //计算退款金额
    @GET("order/countRefund")
    Observable<CountRefundResponse> countRefund(@Query("orderId") String orderId);

    //支付宝支付
    @FormUrlEncoded
    @POST("pay/payOrder")
    Observable<PayMessageResponse> getPayForAlipay(@Field("orderId") String orderId,
                                                   @Field("channel") int channel);

    //微信支付
    @FormUrlEncoded
    @POST("pay/payOrder")
    Observable<WechatPayResponse> getPayForWechat(@Field("orderId") String orderId,
                                                  @Field("channel") int channel);

    @FormUrlEncoded
    @POST("pay/payOrder")
    Observable<PayMessageResponse> getPayForOrder(@Field("orderId") String orderId,
                                                  @Field("channel") int channel);

    //取消订单的接口
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/cancelOrder")
    Observable<OrderCancelBean> cancelOrder(@Body RequestBody body);

    //预订玩法的接口
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/orderPlay")
    Observable<PayResponse> orderPlay(@Body RequestBody body);

    //获取待评价订单的信息
    @GET("order/orderForValuation")
    Observable<OrderForValuationBean> orderForValuation(@Query("orderId") String orderId);

    //评价订单的接口
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("evaluation/addEvaluation")
    Observable<EvaluateOrderFinishResponse> evaluateOrder(@Body RequestBody body);

    //用户查看对导游的评价
    @GET("evaluation/order/guide/valuationList")
    Observable<EvaluateOrderMsgResponse> evaluateGuideOrderMsg(@Query("orderId") String orderId);

    //导游查看对游客的评价
    @GET("evaluation/order/user/valuationList")
    Observable<EvaluateOrderMsgResponse> evaluateUserOrderMsg(@Query("orderId") String orderId);

    //游客获取行程信息
    @GET("order/travel/dateList")
    Observable<JourneyResponse> getJourneyInfo(@Query("date") String date);

    //游客获取行程中游客信息
    @GET("order/travle/userInfo")
    Observable<JourneyUserInfoResponse> getJourneyUserInfo(@Query("startDate") String date);

    //获取消息标识信息
    @GET("signTag/signTagListGroup")
    Observable<MarkBean> signTagListGroup(@Query("type") int type);

    //获取消息已读
    @GET("pushMessageLog/readPushMessageLog")
    Observable<MessageMarkBean> getMessageMark(@Query("id") String id);
}
