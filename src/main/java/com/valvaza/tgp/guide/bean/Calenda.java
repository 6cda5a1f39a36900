package com.valvaza.tgp.guide.bean;

/**
 * Old calendar answer; its days are CalendarDate.
 */
public class Calenda {

    public static class DateListBean extends CalendarDate {
    }
}
