/*
 * Builds every server and web-page address the app uses as static strings, all hanging off one
 * base address picked from a string-array resource. The base is read once, when the class is first
 * touched. resources comes from the application instance, url takes the array entry at index
 * state_id, and each other field is concatenated from url or url_web in declaration order. Some
 * entries end in a query key or a slash, and they only form a full address once the caller appends
 * a value. GET_VCODE_Forget does that appending itself.
 */
package com.valvaza.tgp.guide.net;

import android.content.res.Resources;

import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.R;

/**
 * 请求网络请求的地址
 */

public class Cans {
    /**
     * Static fields initialise top to bottom, so this must stay above url. The application
     * instance must already exist when Cans is first used, and the base_url array needs at least
     * state_id + 1 = 3 entries. Otherwise class initialisation fails and every later use of Cans
     * throws.
     */
    public static Resources resources = MyApplication.getInstance().getResources();
    /**请求的网络环境选择**/
    public static final int state_id = 2;
    /**主要接口服务器的基地址**/
    public static final String url =  resources.getStringArray(R.array.base_url)[state_id];
    /**图片的基地址**/
    public static final String PICTURE = url + "file/img/view/";
    /**外围页面的基地址**/
    public static final String url_web =  url + "view/agreement/";

    /**
     * app服务协议
     */
    public static String WebUrl_Register = url_web + "register_agreement.html";
    /**
     * Each help or agreement page is a file name appended to url_web, so WebUrl_AboutUs resolves
     * to url + "view/agreement/about_us.html".
     */
    public static String WebUrl_GuideHelp = url_web + "guide_help_center.html";
    public static String WebUrl_TouristHelp = url_web + "tourist_help_center.html";
    public static String WebUrl_RefundRule = url_web + "refund_notice.html";
    public static String WebUrl_AboutUs = url_web + "about_us.html";
    public static String WebUrl_Service = url_web + "guide_service_rule.html";
    public static String WebUrl_Coin = url_web + "kekecoin_guide.html";
    public static String WebUrl_Rewards = url_web + "trophy_agreement.html";
    public static String WebUrl_ReserveNotice = url_web + "reserve_notice.html";
    public static String WebUrl_OrderExpense = url_web + "cost_guide.html";
    public static String WebUrl_Service_Bargain = url_web + "three_agreement.html";//讨价还价的时候

    /**
     * 和密码相关的
     */
    public static String ChangePwd = url + "user/resetPassword";//更改密码
    public static String ForgotPWD = url + "user/forgotPassword";//忘记密码
    public static String TAGS     =  url + "user/userInfo/tags";//"选择用户的标签"
    /**
     * Ends in a slash, so the caller appends the remaining path segment before sending.
     */
    public static String ModifiUserInfo   =   url + "user/userInfo/";//修改头像等信息

    public static String ChangeHomePageBg = url + "user/update/backgroundImg";//更新个人主页的背景图

    /**
     * 意见反馈
     **/
    public static String FeedRequest = url + "feedbackForApp/advice";
    /**
     * 邀请好友
     **/
    public static String INVITE          =  url + "invitation/getShareUrlForRegisterActivity";


    /**
     * 钱包，可可钱包
     * ***/
    public static String MyKkAccount      = url + "integralAccount/myAccount";//获取可可币账户的数据
    public static String MyKkDetail      = url + "integralAccount/log/list";//获取可可币账户的明细

    /**
     * 相册
     * ***/
    public static String SaveGallery     =   url + "guidePhoto/insert";//保存图片
    public static String DeletePhoto     =   url + "guidePhoto/delete";//删除图片


    public static String AccountList     =   url + "account/log/list";//钱包列表
    public static String BIND_ACCOUNT    = url + "accountSetting/bindAccount";//绑定支付宝微信
    public static String UnBindAccount    = url + "accountSetting/unBindAccount";//解绑支付宝微信
    public static String WithDrawMoney   = url + "account/cashout"; //提现

    public static String Payresult   = url + "pay/payResult"; //支付统一校验
    public static String PaySuccessInfo   = url + "order/paySucceesfulInfo"; //支付成功信息

    public static String SetWithDrawPass =  url + "accountSetting/cashoutPassword";//提现密码
    /**
     * Not the login-password reset: this sits under accountSetting/ beside SetWithDrawPass,
     * whereas ForgotPWD above goes to user/forgotPassword.
     */
    public static String ForgetWPwd     =  url + "accountSetting/forgotPassword";//忘记密码
    public static String AccountBindList = url + "accountSetting/bindList";//查询提现账号绑定列表

    public static String ClearHistory = url + "historySearch/reset";//清除搜索
    /**
     * 订单相关
     **/
    public static String MakeOrder        =  url + "order/orderGuideByReserve";//向导游下单 导游约标
    /**
     * Carries the same comment as MakeOrder but is a different endpoint, orderGuideByFind rather
     * than orderGuideByReserve, so callers must pick the field by its endpoint, not by the
     * comment.
     */
    public static String MakeOrder1        =  url + "order/orderGuideByFind";//向导游下单 导游约标
    public static String GetOrderInfoForUser        =  url + "order/detailOrderUser";//游客的订单详情
    public static String CheckIsHaveOrder =  url + "order/userNewestOrderNotAccept";
    /**
     * Ends in order/accept/ with a trailing slash; the caller appends a further path segment.
     */
    public static String TakeOrder =  url + "order/accept/";
    public static String GetOrderInfo =  url + "order/detailOrderGuide";
    public static String EditPrice =  url + "order/changePrice";
    public static String StartOrder =  url + "order/startOrder";
    public static String OverOrder =  url + "order/overOrder";
    public static String CancelOrder = url + "order/cancelOrder";

    //***首页*****
    public static String HotCity    = url + "hotDistrict/hotDistrictList?count=6";//热门城市
    /** 日历**/
    public static String CALENDA    = url + "guide/calendar/list";

    /**
     *投诉
     **/
    public static String Complaint = url + "arbitration/saveArbitration";//投诉
    public static String ComplainList = url + "arbitration/arbitrationListForUser";//游客投诉
    public static String CanComplainOrder = url + "order/arbitrationOrderList";//可投诉订单
    /**导游行程模板**/
    public static String GetPrice    = url + "scenicSpots/scenicSpotsList";//景点标价
    public static String SETPRICE    = url + "guide/calendar/modifyPrice";//设置价格
    public static String CAL_SETALL  = url + "guide/update/guideServicePrice";//设置某一天或者全部天数价格
    /**详情**/
    public static String TravelInfo  = url + "travel/travelInfo?tid=";
    public static String FootMarkComment = url + "travelsComment/list";
    public static String EditTravel = url + "travel/editTravel";//修改信息
    public static String PostCover = url + "travelsOutline/changeCoverImage";//修改封面
    /**
     * ClickLike, RemoveOne, RemoveAll, FinishFootMark and NotesDetail end in "?key=", so the id is
     * appended directly. For example, ClickLike + 15 gives url +
     * "travelsOutline/like?outlineId=15".
     */
    public static String ClickLike = url + "travelsOutline/like?outlineId=";//点赞
    public static String NotesEditTitle = url + "travelsOutline/changeTitle";//游记标题
    public static String AllPics = url + "travel/getAllPictures";//所有图片
    public static String RemoveOne = url + "travel/remove?tid=";//删除具体一天
    public static String RemoveAll = url + "travelsOutline/deleteWholeTravels?outlineId=";//删除整个游记
    public static String FinishFootMark = url + "travelsOutline/finished?outlineId=";//完成游记
    public static String NotesDetail = url + "travelsOutline/outlineInfo?outlineId=";//笔记详情
    public static String ChangeTags = url + "travelsOutline/changeTags";//修改笔记标签
    public static String PostComment = url + "travelsComment/insert";//提交评论
    public static String DictionaryNotes = url + "dictionary/travels";//获取笔记字典
    public static String ReleasNotes = url + "travel/publish";//发布笔记
    public static String PERSONLABEL = url + "dictionary/tags";//获得个人标签

    /**
     * 推送消息
     **/
    public static String PushList = url + "pushMessageLog/pushMessageLogListByUid?pageNum=";//消息列表，后接页码
    /**
     * Has no url prefix and only makes sense after PushList and a page number. For example,
     * PushList + 2 + PushList0 + terminal yields url +
     * "pushMessageLog/pushMessageLogListByUid?pageNum=2&terminal=" + terminal.
     */
    public static String PushList0 = "&terminal=";//后接终端类型
    public static String ReadPush = url + "pushMessageLog/readPushMessageLog?id=";//消息已读
    public static String UnReadCount = url + "pushMessageLog/unReadCount";//未读消息数

    /**
     * 语言
     **/
    public static String GetLanguage = url + "languageDistrict/languageDistrictListByDistId";
    /**
     * 创建玩乐的基地址
     **/

    public static final String PlayTypeList = url + "playtags/list";//获取玩乐类型
    /**
     * From here the fields are final, so these addresses can't be reassigned at runtime, while the
     * earlier non-final ones can. Because url comes from a resource, none of them are compile-time
     * constants, and none are inlined into callers.
     */
    public static final String CreatePlayID = url + "playouting/create";//创建玩乐活动
    public static final String AddpalyDetail =url + "playoutinginfo/create";//提交具体的玩乐信息
    public static final String PriceList    = url + "dictionary/costincludes";//获取费用说明的选择
    public static final String PlayDetailList =url +"playoutinginfo/list";//获取玩乐信息列表
    public static final String PlayDetailDelete =url +"playoutinginfo/delete";//删除玩乐信息列表
    public static final String PlaySubmit = url + "playouting/savetoaudit";//专门用于提交审核的路径
    public static final String SaveToBox = url + "playouting/savetodrafts";//草稿箱
    /**
     * 发布玩乐
     */
    public static final String ReleasedPlayList = url + "playouting/mylist";//获取我发布的玩乐列表
    public static final String PlayManagerItemDelete = url + "playouting/delete";//删除玩乐活动
    public static final String PlayManagerItemReapply = url + "playouting/applyaudit";//重新申请审核
    public static final String PlayManagerRevokeaudit = url + "playouting/revokeaudit";//撤回审核
    public static final String PlayManagerItemApplyOnline = url + "playouting/applyonline";//申请上线
    public static final String PlayManagerItemApplyOffine = url + "playouting/applyoffline";//申请下线
    public static final String PlayManagerItemCopy = url + "playouting/copy";
    public static final String GetPlayDetail = url + "playouting/getplayouting";//获取玩乐活动详情,通过id
    public static final String GetGuildidbychat = url + "guide/guideByChat";//获取后台的客服

    //上传图片/文件
    public static final String UPLOAD_FILE = url + "commons/fileupload/post";

    /**
     * 忘记密码时获取验证码（手机号须已注册）
     */
    public static String GET_VCODE_Forget(String phone) {
        // Built on every call rather than stored, because the phone number varies. The value is
        // appended without URL encoding, so callers must pass characters valid in a query string,
        // e.g. "12345".
        return url + "user/code_user_exist?phone=" + phone;
    }

}
