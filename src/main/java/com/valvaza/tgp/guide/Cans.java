/*
 * Collects the server addresses the app calls. Each one is a path appended to the base address
 * taken from the net package's Cans.url. Each concatenation runs once, when this class is
 * initialized, so a later change to that base does not reach these fields. Web pages share a
 * view/detail/ prefix, and image files share the PICTURE prefix. Fields ending in "/" or "=" are
 * prefixes that callers finish with an id: NotesDetail + "42" gives the base plus
 * travelsOutline/outlineInfo?outlineId=42. The two methods at the end build query strings that
 * need a runtime value.
 */
package com.valvaza.tgp.guide;

/**
 * Has only static members, so it is used without an instance. Some fields share one path: FootMark
 * and Gallery both point at travel/list, and CollectGuide and AddCollect both point at
 * user/editRelationUser. Editing one field of such a pair leaves the other unchanged.
 */
public class Cans {
    /**
     * 接口地址
     */
    private static final String url = com.valvaza.tgp.guide.net.Cans.url;
    /**
     * Private prefix for the static HTML pages near the end of the field list. Each page field
     * appends a file name, so AboutUs becomes the base plus view/detail/aboutUs.html. Because the
     * prefix is private, only this class builds page addresses from it.
     */
    private static final String url_web = url + "view/detail/";
    /**
     * Prefix for image files. The adapters in this package append a file path taken from a bean (a
     * cover entry, a picture url or a commenter's head image) and hand the result to Glide. The
     * stored values are therefore used as paths relative to file/img/view/.
     */
    public static final String PICTURE = url + "file/img/view/";
    /**
     * Address for file uploads. Like PICTURE it is final, unlike the public endpoint fields below,
     * which any code can reassign.
     */
    public static final String UPLOAD_FILE = url + "commons/fileupload/post";

    /*TAGS 获取标签*/
    public static String TAGS = url + "user/userInfo/tags";
    /*LOGIN 登录*/
    public static String LOGIN = url + "security/m_login";
    /*PHONE_LOGIN验证码登录*/
    public static String PHONE_LOGIN = url + "authusernameLogin";
    /*ForgotPWD 忘记密码*/
    public static String ForgotPWD = url + "user/forgotPassword";
    /*GetGuideInfo 初始化导游信息*/
    public static String GetGuideInfo = url + "guide/detailCurrentGuide";
    /*GetUserInfo 获取用户信息*/
    public static String GetUserInfo = url + "security/default-target";
    /*CompleteGuideInfo 完善导游信息*/
    public static String CompleteGuideInfo = url + "user/completeInfo";
    /*PERSONLABEL 获得个人标签*/
    public static String PERSONLABEL = url + "dictionary/tags";
    /*ModifiUserInfo 完善用户信息*/
    public static String ModifiUserInfo = url + "user/userInfo/";
    /*ChangePwd 修改密码*/
    public static String ChangePwd = url + "user/resetPassword";
    /*GetOrderList 获取抢单列表*/
    public static String GetOrderList = url + "order/ordersToAccept";
    /*TakeOrder 接单*/
    public static String TakeOrder = url + "order/accept/";
    /*GetOrderInfo 获取导游接到没单子详情，是否已经抢单*/
    public static String GetOrderInfo = url + "order/detailOrderGuide";
    /*CancelOrder 取消订单*/
    public static String CancelOrder = url + "order/cancelOrder";
    /*OrderList 获取订单列表*/
    public static String OrderList = url + "order/detailOrderListForGuide";
    /*StartOrder 开始订单*/
    public static String StartOrder = url + "order/startOrder";
    /*OverOrder 停止订单*/
    public static String OverOrder = url + "order/overOrder";
    /*CityList 城市列表*/
    public static String CityList = url + "district/districtList";
    /*HotCity 热门城市列表*/
    public static String HotCity = url + "hotDistrict/hotDistrictList?count=6";
    /*MakeOrder 下订单*/
    public static String MakeOrder = url + "order/orderGuideByReserve";
    /*GuideList 推荐导游列表*/
    public static String GuideList = url + "guide/detailGuideList";
    /*MyOrder 我的订单*/
    public static String MyOrder = url + "order/detailOrderListForUser";
    /*GuideInfo 获取指定导游信息*/
    public static String GuideInfo = url + "guide/detailGuide";
    /*OrderGuide 预定导游*/
    public static String OrderGuide = url + "order/orderGuide";
    /*RecommendGuide 首页推荐导游*/
    public static String RecommendGuide = url + "guideRecommend/guideRecommendList";
    /*EVA_TAG 评价时初始化标签*/
    public static String EVA_TAG = url + "signTag/signTagListByType?type=1";
    /*GetEvaList 获取点评列表*/
    public static String GetEvaList = url + "evaluation/evaluationListByGuideId";
    /*Complaint 提交投诉信息*/
    public static String Complaint = url + "arbitration/saveArbitration";
    /*ComplainList 我的投诉列表*/
    public static String ComplainList = url + "arbitration/arbitrationListForUser";
    /*CanComplainOrder 可投诉订单列表*/
    public static String CanComplainOrder = url + "order/arbitrationOrderList";
    /*GetPrice 获取推荐价格信息*/
    public static String GetPrice = url + "scenicSpots/scenicSpotsList";
    /*GetLanguage 获取语言对应的地区*/
    public static String GetLanguage = url + "languageDistrict/languageDistrictListByDistId";
    /*FootMarkGuideInfo 留下脚印时需要的导游简单信息*/
    public static String FootMarkGuideInfo = url + "/guide/simplGuideInfo";
    /*INVITE 邀请注册分享链接*/
    public static String INVITE = url + "/invitation/getShareUrlForRegisterActivity";
    /**
     * 订单操作日志列表
     */
    public static String HOMEORDERACTS = url + "orderOperateLog/orderOperateLogList";
    /* RegisterPro 用户注册协议*/
    public static String RegisterPro = url_web + "registerRule.html";
    /* RewardRule 邀请好友奖励规则*/
    public static String RewardRule = url_web + "inviteRule.html";
    /* HelpCenter 帮助中心*/
    public static String HelpCenter = url_web + "helpRule.html";
    /* RefundRule 退款规则*/
    public static String RefundRule = url_web + "refundRules.html";
    /* AboutUs 关于我们*/
    public static String AboutUs = url_web + "aboutUs.html";

    /**
     * Lists the frequently used tourist contacts. AddTourist, EditTourist and DelTourist act on
     * the same topContacts records. The edit and delete fields share one path and differ only in
     * the actionType query value.
     */
    public static String MyTourist = url + "order/topContacts/list";
    /*添加常用游客*/
    public static String AddTourist = url + "order/topContacts/add";
    /*编辑常用游客*/
    public static String EditTourist = url + "order/topContacts/edit?actionType=edit";
    /*删除常用游客*/
    public static String DelTourist = url + "order/topContacts/edit?actionType=delete";
    /*添加联系人*/
    public static String AddPartner = url + "order/partner/add";
    /*留下脚印*/
    public static String FootMark = url + "travel/list";
    /*获取当前导游图集*/
    public static String Gallery = url + "travel/list";
    /*反馈*/
    public static String FeedBack = url + "system/advice";
    /*默认关注*/
    public static String CollectGuide = url + "user/editRelationUser";
    /*我的关注列表*/
    public static String MyCollect = url + "user/myguideList";
    /*关注|收藏*/
    public static String AddCollect = url + "user/editRelationUser";
    /*获取导游日历*/
    public static String CALENDA = url + "guide/calendar/list";
    /*删除图片*/
    public static String DeletePhoto = url + "guidePhoto/delete";
    /*脚印评论列表*/
    public static String FootMarkComment = url + "travelsComment/list";
    /*脚印提交评论信息*/
    public static String PostComment = url + "travelsComment/insert";
    /*修改封面*/
    public static String PostCover = url + "travelsOutline/changeCoverImage";
    /*修改价格*/
    public static String SETPRICE = url + "guide/calendar/modifyPrice";
    /*设置休息日*/
    public static String RESTTIME = url + "guide/calendar/modifyService";
    /*批量操作日历*/
    public static String CAL_SETALL = url + "guide/calendar/modifyAll";
    /*保存图集*/
    public static String SaveGallery = url + "guidePhoto/insert";
    /*获取笔记字典*/
    public static String DictionaryNotes = url + "dictionary/travels";
    /*发布笔记*/
    public static String ReleasNotes = url + "travel/publish";
    /*留下脚印前判断是否有未完成的旅行*/
    public static String JudgeHaveFinished = url + "travelsOutline/isHaveUnfinished";
    /*修改笔记标题*/
    public static String NotesEditTitle = url + "travelsOutline/changeTitle";
    /*  获取笔记详情*/
    public static String NotesDetail = url + "travelsOutline/outlineInfo?outlineId=";
    /*  修改笔记标签*/
    public static String ChangeTags = url + "travelsOutline/changeTags";
    /*  获取笔记中这次旅程的所有图片*/
    public static String AllPics = url + "travel/getAllPictures";
    /*  笔记点赞*/
    public static String ClickLike = url + "travelsOutline/like?outlineId=";
    /*  删除某一条脚印*/
    public static String RemoveOne = url + "travel/remove?tid=";
    /*  删除笔记*/
    public static String RemoveAll = url + "travelsOutline/deleteWholeTravels?outlineId=";
    /*  完成脚印*/
    public static String FinishFootMark = url + "travelsOutline/finished?outlineId=";
    /*  活动详情*/
    public static String ActivitiesDetails = url + "activity/hotActivity";
    /*  我的账户*/
    public static String MYACCOUNT = url + "account/myAccount";
    /*  绑定第三方账户*/
    public static String BIND_ACCOUNT = url + "accountSetting/bindAccount";
    /*  我的积分账户*/
    public static String MyKkAccount = url + "integralAccount/myAccount";
    /*  我的收益明细*/
    public static String MyKkDetail = url + "integralAccount/log/list";
    /*  支付订单*/
    public static String PayOrder = url + "pay/payOrder";
    /*  支付结果*/
    public static String Payresult = url + "pay/payResult";
    /*  笔记列表*/
    public static String NotesList = url + "travelsOutline/list";
    /*  他人笔记列表*/
    public static String HisNotesList = url + "travelsOutline/hisList";
    /*  我的笔记本列表*/
    public static String MyNotesList = url + "travelsOutline/myList";
    /*  历史搜索*/
    public static String HistorySearch = url + "historySearch/list";
    /*  清空历史搜索*/
    public static String ClearHistory = url + "historySearch/reset";


    /**
     * 获取验证码
     *
     * @param phone
     * @return
     */
    public static String GET_VCODE(String phone) {
        // Appends the phone number to the query exactly as given, with no URL encoding. An
        // argument of "123" yields the base plus sms/authCode?phone=123, and a null argument
        // yields phone=null.
        return url + "sms/authCode?phone=" + phone;
    }

    /**
     * 注册
     *
     * @param vcode
     * @return
     */
    public static String REGISTER(String vcode) {
        // Carries the verification code in the code query parameter, appended as given in the same
        // way as GET_VCODE; a null argument gives code=null.
        return url + "user/register?code=" + vcode;
    }

}
