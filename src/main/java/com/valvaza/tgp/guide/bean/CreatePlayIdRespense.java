/*
 * Reply to a create request: return code, message and the new playOutingId.
 */
package com.valvaza.tgp.guide.bean;

public class CreatePlayIdRespense {
    public String returnCode;
    public String message;
    public String playOutingId;
}
