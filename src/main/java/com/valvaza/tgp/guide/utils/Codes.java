/*
 * Shared constants for the guide app: gender values sent at registration, keys and status codes
 * for reading server responses, tourist add/edit modes, refusal types, WeChat Pay result codes and
 * order states. LoginHelper compares a response's returnCode with SUCCESS.
 */
package com.valvaza.tgp.guide.utils;

public class Codes {
    public final static int SEX_NOLIMIT = 0;
    /**
     * The gender constants are Strings built by concatenation, so SEX_NAN is "1" and SEX_NV is
     * "2", while SEX_NOLIMIT stays an int 0 and cannot be compared to them directly.
     */
    public final static String SEX_NAN = 1 + "";//请保持SEX_NAN与SEX_NV格式一致!下同 --注册时传给网络
    public final static String SEX_NV = 2 + "";
    public final static String TOURIST_ADD = "1";//添加游客
    public final static int PAGE_NUM_DEFAULT = 1;//默认页数1
    public final static int PARTNER_NO = 0;//有无同行状态---无同行
    public final static String TARGET_IM_APP_KEY = "YOUR_IM_APP_KEY";//聊天短信--阿里账号
    public final static String IM_APP_KEY = "YOUR_IM_APP_KEY";//聊天账号    与上attention--
    /**
     * Compared with String.equals against the parsed returnCode; any other value, including
     * FAILED, leads to showing the server message.
     */
    public final static String SUCCESS = "6006";//状态码 --成功
    public final static String FAILED = "6007";//状态码 --失败
    /**
     * RETURN_MESSAGE and MESSAGE hold the same key, "message".
     */
    public final static String RETURN_MESSAGE = "message";//网络返回给我的值
    public final static String RETURN_CODE = "returnCode";//网络返回码的key
    public final static String MESSAGE = "message";//消息
    public final static String IS_HAVERELATION = "isHaveRelation";//判断是否是好友
    public final static String ORDER_ID = "orderId";//订单ID
    public final static String GUIDE_ID = "guideId";//导游ID
    public final static String REFUSE_TYPE = "refuse";
    public final static String NET_ERROR = "网络出现了点小错误~";
    public final static String TOURIST_EDIT = "2";//编辑游客
    public final static String OUTLINE_ID = "outlineId";
    public final static int REFUSE_TYPE_GUIDE_REFUSE = 1;//类型导游---拒单
    public final static int REFUSE_TYPE_GUIDE_CANCEL = 2;//类型导游---取消
    public final static int WXPAY_SUCCESS = 0;//微信支付--成功
    public final static int WXPAY_CANCEL = -2;//微信支付--取消
    public final static int WXPAY_FAILED = -1;//微信支付--失败



    //订单的状态不同时将显示不同的状态

    //等待中
    public static final Integer NOWSTATUS_WAIT = 1;

    //未支付
    public static final Integer NOWSTATUS_NOPAY = 2;

    //已支付
    public static final Integer NOWSTATUS_PAYED = 3;

    //退款中
    public static final Integer NOWSTATUS_REFUNDING = 4;

    //已退款
    public static final Integer NOWSTATUS_REFUNDED = 5;

    //旅行中
    public static final Integer NOWSTATUS_TRAVELING = 6;

    //仲裁中
    public static final Integer NOWSTATUS_ARBITRATING = 7;

    //旅行完毕，等待评论
    public static final Integer NOWSTATUS_COMMENT = 8;

    //旅行完毕，评论结束
    public static final Integer NOWSTATUS_TRAVELOVER = 40;

    //取消行程
    public static final Integer NOWSTATUS_CANCEL = 100;

    //已删除
    public static final Integer NOWSTATUS_DELETE = 400;

    /**
     * A separate int sequence from the NOWSTATUS values (Integer objects, which compare reliably
     * only with equals since 400 lies outside the boxed cache); both use 1 to 4 with different
     * meanings, so the two sets must not be mixed.
     */
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_GETORDER = 2;
    public static final int STATUS_INTRAVEL = 3;
    public static final int STATUS_ORDEROVER = 4;

}
