/*
 * Holds title, summary and time as three public, directly assigned String fields.
 */
package com.valvaza.tgp.guide.bean;

public class Notice {

    public String title;
    public String summary;
    public String time;

}
