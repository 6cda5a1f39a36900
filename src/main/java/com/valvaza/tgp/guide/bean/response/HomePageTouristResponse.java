package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;

/**
 * Home page answer for a tourist: one UserBean with baichuan id, nickname, background image, head
 * fsign, sex and signature, all read-only and null when absent.
 */
public class HomePageTouristResponse extends BaseResponse {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String baichuanId;
        private String nickname;
        private String backgroundImg;
        private String headfsign;
        /**
         * A String, as in UserInfoResponse, and not parsed here.
         */
        private String sex;
        private String signature;

        public String getBaichuanId() {
            return baichuanId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getBackgroundImg() {
            return backgroundImg;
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
    }
}
