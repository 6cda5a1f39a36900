/*
 * Public-field holder with returnCode, message, uid, guideId and a String isPass.
 */
package com.valvaza.tgp.guide.bean.response;

public class GuidbychatRespense {
    public String returnCode;
    public String message;
    public String uid;
    public String guideId;
    public String isPass;
}
