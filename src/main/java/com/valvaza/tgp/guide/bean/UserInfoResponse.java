/*
 * Holds the user's ids, names, head fsign, sex, signature, card number, guide id and the baichuan
 * id and password, all read-only. UserInfo extends it unchanged.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

/**
 * The signed-in user as the login and user-info answers give it.
 */
public class UserInfoResponse extends BaseResponse {
    private String uid;
    private String username;
    private String realname;
    private String nickname;
    private String headfsign;
    private String sex;
    private String signature;
    private String cardNo;
    /**
     * Kept beside uid; the class does not say which one a caller should use.
     */
    private String guideId;
    /**
     * baichuanId also appears in HomePageTouristResponse.UserBean, and here it pairs with
     * baichuanPwd.
     */
    private String baichuanId;
    private String baichuanPwd;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getRealname() {
        return realname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadfsign() {
        return headfsign;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getGuideId() {
        return guideId;
    }

    public String getBaichuanId() {
        return baichuanId;
    }

    public String getBaichuanPwd() {
        return baichuanPwd;
    }
}
