package com.valvaza.tgp.guide.bean;

import java.util.List;

/**
 * One row of the order list as OrderListResponse returns it: ids, type, status, title, scenic
 * names, price, head count, both parties' names, start date and a head fsign. It has no setters,
 * so values come only from outside the class.
 */
public class OrderListBean {
    private String orderId;
    private String orderCode;
    private int orderType;
    /**
     * Holds nowStatus with nowStatusName and also a separate statusName; the class does not relate
     * the two names.
     */
    private int nowStatus;
    private String nowStatusName;
    private String statusName;
    private String title;
    private List<String> scenicList;
    /**
     * A double, so amounts use binary floating point and sums of several may not be exact.
     */
    private double totalPrice;
    private int totalPerson;
    private String guideName;
    private String userName;
    private String startDate;
    private String headFsign;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getNowStatus() {
        return nowStatus;
    }

    public String getNowStatusName() {
        return nowStatusName;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getScenicList() {
        return scenicList;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getTotalPerson() {
        return totalPerson;
    }

    public String getGuideName() {
        return guideName;
    }

    public String getUserName() {
        return userName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getHeadFsign() {
        return headFsign;
    }
}
