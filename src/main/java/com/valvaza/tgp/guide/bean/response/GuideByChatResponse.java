/*
 * BaseResponse subclass with uid, guideId and isPass, each read and written through a getter and
 * setter.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;

public class GuideByChatResponse extends BaseResponse {
    private String uid;
    private String guideId;
    /**
     * An int here, whereas GuidbychatRespense keeps isPass as a String, so moving values between
     * the two needs conversion.
     */
    private int isPass;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }
}
