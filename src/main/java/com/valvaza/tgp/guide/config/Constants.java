/*
 * Holds the app-wide constant values that other classes compare against or pass between screens:
 * request codes, intent extra keys, order and account status codes, event codes and server result
 * codes. The class has no methods and no instance state, and every value is a static field read
 * directly. Most fields are compile-time constants (static final ints and string literals), so the
 * compiler copies their values into the classes that use them, and a change here reaches those
 * classes only when they are recompiled. tempUri, the Integer fields and the three non-final ints
 * are instead evaluated when the class is first loaded.
 */
package com.valvaza.tgp.guide.config;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class Constants {

    public static final String IM_APP_KEY = "YOUR_IM_APP_KEY";
    public static final String TARGET_IM_APP_KEY = "YOUR_IM_APP_KEY";

    /**
     * Not final, so it is not a compile-time constant: it can't be used as a switch case label,
     * and an assignment anywhere changes it for every reader. 3333 lies outside the 1000 to 1064
     * range used by the ACTIVITY_CODE values below.
     */
    public static int EDITINFO_HEAD_RESULT = 3333;
    /**
     * Built once, when Constants is first loaded, from the external storage root at that moment.
     * Every user gets the same file, image.jpg in that directory, so a second write to it replaces
     * the first.
     */
    public static final Uri tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));

    public static final String CalendarMonthDate = "CalendarMonthDate";


    /**
     * RETURN_MESSAGE and MESSAGE both hold "message", so either name addresses the same key.
     */
    public static final String RETURN_MESSAGE = "message";
    public static final String RETURN_CODE = "returnCode";



    /** 会员标识*/
    public static int REMOTE_USERTYPE_TOURIST = 2;
    /**
     * Not final, unlike most fields here. In this pair a guide is 1 and a tourist 2, while
     * ACCOUNT_STATE_* makes a tourist 1 and a guide 2, and EXPERT_STATE_TOURIST is 0, so a number
     * from one set can't be read against another.
     */
    public static int REMOTE_USERTYPE_GUIDE = 1;
    public static final String MESSAGE = "message";
    /**
     * These result codes are strings, not ints, so compare them with equals(): == compares
     * references and can be false for a string built at run time, such as one read from a
     * response, even when the text matches.
     */
    public static final String SUCCESS = "6006";
    public static final String FAILED = "6007";
    public static final String LOGIN_AGAIN = "login_again";
    public static final String NET_ERROR="网络连接失败";
    public static final String PWERROR="6008";

    /**
     * Add and edit modes are the strings "1" and "2", so they are matched with equals() rather
     * than ==.
     */
    public static final String TOURIST_ADD = "1";
    public static final String TOURIST_EDIT = "2";


    public static final String WEBVIEW_CONTENT_REGIST="regist";
    public static final String WEBVIEW_CONTENT_GUIDE_HELP="guidehelp";
    public static final String WEBVIEW_CONTENT_ABOUTUS="aboutus";
    public static final String WEBVIEW_CONTENT_SERVICE="ser";
    public static final String WEBVIEW_CONTENT_PAY="pay";
    public static final String WEBVIEW_CONTENT_REFUND="refund";
    public static final String WEBVIEW_CONTENT_REFUND_NOTICE="refund_notice";

    public static final String WEBVIEW_CONTENT_ACTIVITY="activity";
    public static final String WEBVIEW_CONTENT_INVITE="invite";
    public static final String WEBVIEW_CONTENT_BARGAIN = "bargain";
    public static final String WEBVIEW_CONTENT_KKCOIN = "kkcoin";
    public static final String WEBVIEW_CONTENT_TOURIST_HELP = "touristhelp";
    public static final String WEBVIEW_CONTENT_APPIONTNOTICE = "appointnotice";

    public static final String WEBVIEW_CONTENT_GUIDECOST = "guide_cost";

    /**
     * Boxed Integer values: they are not compile-time constants, so they can't be case labels. ==
     * between two Integer objects compares identity, and Integer.valueOf caches only -128 to 127
     * by default, so two boxed 400s (NOWSTATUS_DELETE) can compare unequal. equals() or unboxing
     * compares the values.
     */
    public static final Integer NOWSTATUS_WAIT = 1;
    public static final Integer NOWSTATUS_NOPAY = 2;
    public static final Integer NOWSTATUS_PAYED = 3;
    public static final Integer NOWSTATUS_REFUNDING = 4;
    public static final Integer NOWSTATUS_REFUNDED = 5;
    public static final Integer NOWSTATUS_TRAVELING = 6;
    public static final Integer NOWSTATUS_ARBITRATING = 7;
    public static final Integer NOWSTATUS_COMMENT = 8;
    public static final Integer NOWSTATUS_TRAVELOVER = 40;
    public static final Integer NOWSTATUS_CANCEL = 100;
    public static final Integer NOWSTATUS_DELETE = 400;

    /**
     * All ACTIVITY_CODE values are distinct, with gaps such as 1026 to 1029 and 1053 to 1061. A
     * new code needs a number not already taken in this list.
     */
    public static final int ACTIVITY_CODE_LOGIN = 1000;
    public static final int ACTIVITY_CODE_REGIST = 1001;
    public static final int ACTIVITY_CODE_CITY = 1010;
    public static final int ACTIVITY_CODE_LANGUGE = 1011;
    public static final int ACTIVITY_CODE_SKILLFIELD = 1012;
    public static final int ACTIVITY_CODE_SEX = 1013;
    public static final int ACTIVITY_CODE_NOTELABLE = 1014;
    public static final int ACTIVITY_CODE_NICKNAME = 1015;
    public static final int ACTIVITY_CODE_REALNAME = 1016;
    public static final int ACTIVITY_CODE_IDCAERNO = 1017;
    public static final int ACTIVITY_CODE_GUIDENO = 1018;
    public static final int ACTIVITY_CODE_INTRODUCE = 1019;
    public static final int ACTIVITY_CODE_ALBUM = 1020;
    public static final int ACTIVITY_CODE_FEEDBACK = 1021;
    public static final int ACTIVITY_CODE_SIGN = 1022;
    public static final int ACTIVITY_CODE_HOME = 1023;
    public static final int ACTIVITY_CODE_NOTE_LIST = 1024;
    public static final int ACTIVITY_CODE_USERINFO = 1025;
    public static final int ACTIVITY_CODE_APPLYGUIDES = 1030;
    public static final int ACTIVITY_CODE_APPOINT = 1050;
    public static final int ACTIVITY_CODE_APPOINT_DATE = 1051;
    public static final int ACTIVITY_CODE_SCENIC = 1052;
    public static final int ACTIVITY_CODE_NOTE_EDIT = 1062;
    public static final int ACTIVITY_CODE_PLAYRELESE_DETIAL = 1063;
    public static final int ACTIVITY_CODE_PLAYRELESE_DETIALLIST = 1064;


    /**
     * The EXPERT_STATE values below are 0, 1, 2 and 4, with no state numbered 3, so they can't
     * serve as consecutive array indices.
     */
    public static final String EXPERT_STATE = "expert_state";
    //会员类型
    public static final int EXPERT_STATE_TOURIST = 0;
    public static final int EXPERT_STATE_FAILD = 1;
    public static final int EXPERT_STATE_CHECKING = 2;
    public static final int EXPERT_STATE_PASS = 4;

    //预约缓存标识
    public static final String CREATE_UID = "createUid";

    //登录状态
    public static final String ACCOUNT_STATE = "account_identify";

    /**
     * Logged out is 0, so a lookup that falls back to 0 when nothing is stored yields
     * ACCOUNT_STATE_LOGOUT.
     */
    public static final int ACCOUNT_STATE_LOGOUT = 0;
    public static final int ACCOUNT_STATE_TOURIST = 1;
    public static final int ACCOUNT_STATE_GUIDE = 2;



    public static final String PHONE_NUM = "010-00000000";
    /**
     * Home positions are consecutive indices 0 to 5 for six entries. The discovery pair starts
     * again at 0, so a home index and a discovery index can be equal without naming the same
     * place.
     */
    public static final int POSITION_HOME_HOME = 0;
    public static final int POSITION_HOME_JOURNEY = 1;
    public static final int POSITION_HOME_MESSAGE = 2;
    public static final int POSITION_HOME_DISCOVEY = 3;
    public static final int POSITION_HOME_ORDER = 4;
    public static final int POSITION_HOME_USER = 5;
    public static final int POSITION_DISCOVERY_PLAY = 0;
    public static final int POSITION_DISCOVERY_NOTE = 1;

    /**
     * NOTE_TYPE_* and PLAY_TYPE_* share the values 0, 1 and 2, so a stored number alone does not
     * tell which set it belongs to.
     */
    public static final int NOTE_TYPE_NORMAL = 0;
    public static final int NOTE_TYPE_MY = 1;
    public static final int NOTE_TYPE_HIS = 2;

    /**
     * Edit is 1 and normal is 2, so 0 matches neither state.
     */
    public static final int NOTE_STATUS_EIDT = 1;
    public static final int NOTE_STATUS_NORMAL = 2;
    public static final int PLAY_TYPE_NORMAL = 0;
    public static final int PLAY_TYPE_MY = 1;
    public static final int PLAY_TYPE_HIS = 2;

    public static final String INTENT_EXTRA_NOTE_TYPE="notetype";
    public static final String INTENT_EXTRA_TRAVELNOTES="travelnote";
    public static final String INTENT_EXTRA_NOTE_STATUS="status";
    public static final String INTENT_EXTRA_ACCOUNTSTATE="accountstate";
    public static final String INTENT_EXTRA_ACTIVITYCODE = "activitycode";
    /**
     * Same "createUid" string as CREATE_UID, so extras put under either name share one entry, and
     * the later put replaces the earlier value.
     */
    public static final String INTENT_EXTRA_UID = "createUid";


    public static final String INTENT_EXTRA_TITLE="title";
    public static final String INTENT_EXTRA_SIGN="signature";
    public static final String INTENT_EXTRA_INTRODUCE="introduce";
    public static final String INTENT_EXTRA_IDCARD="idcard";
    public static final String INTENT_EXTRA_REALNAME="realname";
    public static final String INTENT_EXTRA_HAVERELATION="isHaveRelation";
    public static final String INTENT_EXTRA_NICKNAME="nickname";
    public static final String INTENT_EXTRA_LANGUAGE_TYPE="LanguageList_type";
    public static final String INTENT_EXTRA_SELECT_LANGUAGELIST="selectLanguageList";
    public static final String INTENT_EXTRA_OUTLINE_ID="outlineId";
    public static final String INTENT_EXTRA_PIC_SIGN="pic_sign";


    /**
     * "guideId" is also GUIDE_ID below, and "outlineId" is shared by INTENT_EXTRA_OUTLINE_ID and
     * OUTLINE_ID, so each pair names one key.
     */
    public static final String INTENT_EXTRA_GUIDE_ID="guideId";
    public static final String INTENT_EXTRA_GUIDE_NO="guideNO";
    public static final String INTENT_EXTRA_ISMINENOTE ="isMineNote";


    public static final String INTENT_EXTRA_SEX="sex";


    public static final String INTENT_EXTRA_PLAY_TYPE="playtype";
    public static final String INTENT_EXTRA_PLAY_FIRSTTAGID ="playtype_firstTagId";
    public static final String INTENT_EXTRA_SELECT_PLAYLABALE="selectPlayoutingLabels";
    public static final String INTENT_EXTRA_SELECT_PLAYLABALE_STRING="selectPlayoutingLabelsStr";
    public static final String INTENT_EXTRA_PLAYOUTIND = "playouting";
    public static final String INTENT_EXTRA_PLAYOUTING_ID = "playouting_id";





     /*


    出发页面
    * */
    public static final String INTENT_EXTRA_SELECT_APPIONT="appointInfo";
    public static final String INTENT_APPIONT_DATES ="appiont_datesList";


    public static final String INTENT_EXTRA_UTYPE = "utype";

    /**
     * 确认订单状态码
     */
    public static final int NOT_PAY = 1;
    /**
     * The order codes NOT_PAY to EVALUATE (1 to 5) form a scheme of their own, apart from
     * NOWSTATUS_* and STATUS_*. The number 2 means WAIT here, NOWSTATUS_NOPAY in the boxed set and
     * STATUS_GETORDER below, so a value has to be read against the set it came from.
     */
    public static final int WAIT = 2;
    public static final int OUTTING =3;
    public static final int FINISH =4;
    public static final int EVALUATE = 5;

    public static final String ORDER_PAY_TYPE = "payType";
    public static final String ORDER_STATUE = "orderStatue";
    public static final String ORDER_ID = "orderId";
    public static final String GUIDE_ID = "guideId";
    public static final String OUTLINE_ID = "outlineId";
    public static final String INTENT_SEARCHTYPE="searchType";
    public static final String INTENT_SEARCHTYPE_NOTES="search_notes";
    public static final String INTENT_SEARCHTYPE_GUIDE="search_guide";
    public static final String INTENT_SEARCHTYPE_PLAYOUTING="search_playouting";

    /**
     * Pages hold 20 items, and the first page is numbered 1, not 0.
     */
    public static final int PageDataCount = 20;
    public static final int PAGE_NUM_DEFAULT = 1;
    /**
     * Has-data is 1 and no-data is 2, so 0 matches neither result.
     */
    public static final int SEARCHRESULT_HAVEDATA = 1;
    public static final int SEARCHRESULT_NODATA =2 ;
    public static final int PARTNER_NO = 0;
    /**
     * Collect types are the strings "1", "2" and "4", with no "3"; they are compared with
     * equals().
     */
    public static final String COLLECT_TYPE_GUIDE = "1";
    public static final String COLLECT_TYPE_NOTES = "2";
    public static final String COLLECT_TYPE_PLAYOUTING = "4";












    /* ****************************Activity间传递时使用EventBus通信标示符********************************************************* */
    public static final int EVENTBUS_USER_LOGIN = 2001;
    /**
     * All EVENTBUS codes in this class are distinct ints between 2001 and 2101, but they are not
     * declared in numeric order. For example, 2019 to 2023 sit far below 2018, so a new code must
     * be checked against the whole list, not only its neighbours. Free numbers include 2043 to
     * 2049 and 2081 to 2089.
     */
    public static final int EVENTBUS_USER_LOGOUT = 2002;
    public static final int EVENTBUS_PAY_REFRESH = 2003;
    public static final int EVENTBUS_USERINFO_AVATAR = 2004;
    public static final int EVENTBUS_USERINFO_NIKEMANE = 2005;
    public static final int EVENTBUS_USERINFO_SEX = 2006;
    public static final int EVENTBUS_USERINFO_NAME =2007;
    public static final int EVENTBUS_USERINFO_IDCARD = 2008;
    public static final int EVENTBUS_USERINFO_GUIDENO = 2009;
    public static final int EVENTBUS_USERINFO_CITY = 2010;
    public static final int EVENTBUS_USERINFO_LABEL = 2011;
    public static final int EVENTBUS_USERINFO_LANGUGE = 2012;
    public static final int EVENTBUS_USERINFO_INTRODUCTION = 2013;
    //用户相册
    public static final int EVENTBUS_USERINFO_ABLUM = 2014;
    public static final int EVENTBUS_USERINFO_BG = 2015;
    public static final int EVENTBUS_WEBVIEW_SHARE = 2016;
    public static final int EVENTBUS_WEBVIEW_COllECT = 2017;
    //我的游记更新列表
    public static final int EVENTBUS_NOTE_RELEASE = 2033;
    /**
     * Declared in descending order (2033, 2032, 2031) and followed by 2018, so position in the
     * list says nothing about a value.
     */
    public static final int EVENTBUS_TAKEORDER_RELEASE = 2032;
    public static final int EVENTBUS_PLAY_RELEASE_DETAIL_UPDATE = 2031;
    public static final int EVENTBUS_GETRELEASEPLAY_TAGS = 2018;
    //导游申请成功信息处理
    public static final int EVENTBUS_APPLAYGUIDE_SUCCESS = 2020;
    //更新身份认证status
    public static final int EVENTBUS_APPLAYGUIDE_TEMPLATE = 2019;

    public static final int EVENTBUS_ORDER_CHANGE_PRICE = 2024;
    /*游客订单接单时当前位置父类选中*/
    public static final int EVENTBUS_ORDER_TOURIST_ISSELECT = 2025;
    /*游客订单刷新取消时即时刷新*/
    public static final int EVENTBUS_ORDER_REFRESH_CANCEL = 2026;
    public static final int EVENTBUS_ORDER_REFRESH = 2027;

    public static final int EVENTBUS_ORDER_RECIVING = 2028;
    /*首页消息刷新*/
    public static final int EVENTBUS_MESSEGE_FRESH = 2029;
    public static final int EVENTBUS_APPLAYGUIDE_CITY = 2030;
    //添加编辑游记界面
    public static final int EVENTBUS_ADDEDITEPIC = 2050;
    public static final int EVENTBUS_ADDEDITEPIC_USER_AVARTAR = 2051;
    public static final int EVENTBUS_ADDEDITEPIC_USER_BG = 2052;
    public static final int EVENTBUS_ADDEDITEPIC_WEBVIEW = 2053;
    public static final int EVENTBUS_ADDEDITEPIC_REALEASEPLAY = 2054;
    public static final int EVENTBUS_ADDEDITEPIC_PLAY_DETAIL = 2055;
    public static final int EVENTBUS_DISCOVERY_PLAY = 2061;
    public static final int EVENTBUS_DISCOVERY_NOTE = 2062;
    //游客选择导游
    public static final int EVENTBUS_ORDER_TOURIST_SELECT = 2022;
    //游客当前订单为空时
    public static final int EVENTBUS_ORDER_TOURIST_REFRESH_FOR_NULL =2023;
    //游客修改个人信息
    public static final int EVENTBUS_TOURIST_EDIT = 2021;

    public static final int EVENTBUS_SEARCH_RESULT = 2060;

    public static final int EVENTBUS_REFRESH_PRICE = 2091;
    public static final int EVENTBUS_ORDER_FINISH_REFRESH = 2094;

    public static final int EVENTBUS_REFRESH_OUTTING = 2095;
    public static final int EVENTBUS_REFRESH_WAITOUT = 2096;
    public static final int EVENTBUS_REFRESH_NOEVALUATE = 2097;
    public static final int EVENTBUS_REFRESH_FINISH = 2098;
    public static final int EVENTBUS_REFRESH_PAY = 2099;
    public static final int EVENTBUS_CHECK_PAY_STATUE = 2100;
    public static final int EVENTBUS_CHECK_PAY_DIALOG_DISMISS = 2101;//订单未支付

    public static final int EVENTBUS_NO_EVALUATE_REFRESH = 2080;


    /*消息中心*/
    public static final int EVENTBUS_SYSYEM_NOTIFY = 2070;
    public static final int EVENTBUS_SYSYEM_NOTIFY_READALREADY = 2071;


    /*我的游记*/
    public static final int EVENTBUS_NOTE_DELETE = 2041;

    /*我的游在玩*/
    public static final int EVENTBUS_PLAYRELEASE_DETAILLIST_UPDATE = 2042;

    /**
     * These alert codes interleave with others: 2091 between them is EVENTBUS_REFRESH_PRICE, and
     * 2094 is EVENTBUS_ORDER_FINISH_REFRESH.
     */
    public static final int EVENTBUS_SYSTEM_PUT_ALERT = 2090;
    public static final int EVENTBUS_SYSTEM_PUT_ALERT_HOME = 2092;
    public static final int EVENTBUS_SYSTEM_PUT_ALERT_ORDER= 2093;



    /**
     * The numbers don't follow the declaration order: note is 2036 and playouting 2035, just as
     * the load codes below give note 2039 and playouting 2038. Take each value from its name, not
     * its place in the list.
     */
    public static final int EVENTBUS_COLLECT_GUIDE_REFRESH=2034;
    public static final int EVENTBUS_COLLECT_NOTE_REFRESH=2036;
    public static final int EVENTBUS_COLLECT_PLAYOUTING_REFRESH=2035;

    public static final int EVENTBUS_COLLECT_GUIDE_LOAD=2037;
    public static final int EVENTBUS_COLLECT_NOTE_LOAD=2039;
    public static final int EVENTBUS_COLLECT_PLAYOUTING_LOAD=2038;


    /*导游信息侧滑编辑*/
    public static final int EVENTBUS_USERINFO_SIGN = 2040;



    //导游服务费用说明
    public static final String SERVICE_PRICE_EXPLAIN = "1.服务内容：包括向导服务、徒步向导服务、机场接送服务、单项活动、一日游等；\n" +
            "2.服务时间为每天9小时（含一小时用餐时间），详情请查看《费用说明》；\n" +
            "3.此处设置的服务费为30天内的服务价格，若30天后无修改，将延续此服务价格;";


    /**
     * Success is 0 and the other two results are negative, so a test for less than 0 covers both
     * failure and cancel.
     */
    public static final int WXPAY_SUCCESS = 0;
    public static final int WXPAY_FAILED = -1;
    public static final int WXPAY_CANCEL = -2;


    //订单的游玩状态
    public static final int STATUS_WAITING = 1;
    /**
     * The playing states 1 to 4 overlap the other status sets in number but not in meaning: 4 is
     * STATUS_ORDEROVER here, FINISH among the order codes and NOWSTATUS_REFUNDING in the boxed
     * set.
     */
    public static final int STATUS_GETORDER = 2;
    public static final int STATUS_INTRAVEL = 3;
    public static final int STATUS_ORDEROVER= 4;


    //审核页面退款类型：拒绝游客/距离出发前24小时
    public static final int REFUSE_TYPE_GUIDE_REFUSE = 1;
    public static final int REFUSE_TYPE_GUIDE_CANCEL = 2;
    /**
     * REFUSE_TYPE is the key string, and the ints stored under it are REFUSE_TYPE_GUIDE_REFUSE (1)
     * and REFUSE_TYPE_GUIDE_CANCEL (2).
     */
    public static final String REFUSE_TYPE = "refuse";
    public static final String HOT_TRAVEL = "可可易游小可";

	/**
	 * 0 is SEX_NOLIMIT, so an int left at 0 reads as that value rather than as either of the other
	 * two.
	 */
	public static final int SEX_NOLIMIT = 0;
    public static final int SEX_NAN = 1;
    public static final int SEX_NV = 2;

    /**
     * Day-cell types are two negative values followed by 0 to 8 without 3. They are plain codes,
     * not bit flags: JOURNEY_PLAN_AND_SELECT is 8, while JOURNEY_PLAN | SELECT gives 7 | 6 = 7.
     */
    public static final int CALENDAR_ITEM_TYPE_NULL = -1;
    public static final int CALENDAR_ITEM_TYPE_OUT = -2;
    public static final int CALENDAR_ITEM_TYPE_NORMAL = 0;
    public static final int CALENDAR_ITEM_TYPE_FREE = 1;
    public static final int CALENDAR_ITEM_TYPE_PLAN = 2;
    public static final int CALENDAR_ITEM_TYPE_REST = 4;
    public static final int CALENDAR_ITEM_TYPE_JOURNEY_NORMAL = 5;
    public static final int CALENDAR_ITEM_TYPE_SELECT = 6;
    public static final int CALENDAR_ITEM_TYPE_JOURNEY_PLAN = 7;
    public static final int CALENDAR_ITEM_TYPE_JOURNEY_PLAN_AND_SELECT = 8;


}
