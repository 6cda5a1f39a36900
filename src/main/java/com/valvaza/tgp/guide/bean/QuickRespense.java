/*
 * Reply with return code, message and a single id.
 */
package com.valvaza.tgp.guide.bean;

public class QuickRespense {
    public String returnCode;
    public String message;
    public String id;
}
