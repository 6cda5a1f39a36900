/*
 * Reply fields: return code, message, uid, guideId and an isPass flag kept as text.
 */
package com.valvaza.tgp.guide.bean;

public class GuidbychatRespense {
    public String returnCode;
    public String message;
    public String uid;
    public String guideId;
    public String isPass;
}
