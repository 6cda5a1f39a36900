/*
 * Exposes six public String fields that callers read and assign directly.
 */
package com.valvaza.tgp.guide.bean;

public class CustomIMessageUIBean {

    public String customizeMessageType;
    public String fsign;
    public String id;
    public String uid;
    public String price;
    public String title;

}
