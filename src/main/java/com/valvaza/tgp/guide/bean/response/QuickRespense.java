/*
 * Public-field holder of returnCode, message and a single id, all Strings.
 */
package com.valvaza.tgp.guide.bean.response;

public class QuickRespense {
    public String returnCode;
    public String message;
    public String id;
}
