/*
 * Read-only model of one order's full detail: codes and status, the guide and the user with name,
 * mobile and fsign, the service district, dates, head count, prices, score, memo, reason and the
 * travelling partners. It has no setters and only the default constructor, so every value comes
 * from outside the class. OrderDetailResponse carries it under its order field.
 */
package com.valvaza.tgp.guide.bean;

import java.util.List;

public class OrderDetailBean {
    private String orderCode;
    /**
     * nowStatus is the numeric status and nowStatusName its text; nothing here keeps the two in
     * step.
     */
    private int nowStatus;
    private String nowStatusName;
    private String uid;
    private String guideId;
    private String requirementsId;
    private String title;
    /**
     * tagList and partnerList are null, not empty, when never filled, so callers must check before
     * iterating.
     */
    private List<String> tagList;
    private String headFsign;
    private String guideName;
    private String guideMobile;
    private String guideFsign;
    private String userName;
    private String userMobile;
    private String userFsign;
    private String chatId;
    private String serviceDistrict;
    private String startDate;
    private int totalPerson;
    /**
     * An int, not a boolean; this class gives no meaning to its values.
     */
    private int isBuyInsurance;
    /**
     * The three prices are separate doubles with no link enforced; totalPrice is not computed here
     * from playPrice, playSellPrice or totalPerson.
     */
    private double playPrice;
    private double playSellPrice;
    private double totalPrice;
    private double score;
    private String memo;
    private String reason;
    /**
     * The creation, play creation and pay order times are strings, while payTime is a long; no
     * conversion between them happens here.
     */
    private String createTime;
    private String playCreateTime;
    private String payOrderTime;
    private long payTime;
    private List<PartnerListBean> partnerList;

    public String getOrderCode() {
        return orderCode;
    }

    public int getNowStatus() {
        return nowStatus;
    }

    public String getNowStatusName() {
        return nowStatusName;
    }

    public String getUid() {
        return uid;
    }

    public String getGuideId() {
        return guideId;
    }

    public String getRequirementsId() {
        return requirementsId;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public String getHeadFsign() {
        return headFsign;
    }

    public String getGuideName() {
        return guideName;
    }

    public String getGuideMobile() {
        return guideMobile;
    }

    public String getGuideFsign() {
        return guideFsign;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserFsign() {
        return userFsign;
    }

    public String getChatId() {
        return chatId;
    }

    public String getServiceDistrict() {
        return serviceDistrict;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getTotalPerson() {
        return totalPerson;
    }

    public int getIsBuyInsurance() {
        return isBuyInsurance;
    }

    public double getPlayPrice() {
        return playPrice;
    }

    public double getPlaySellPrice() {
        return playSellPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getScore() {
        return score;
    }

    public String getMemo() {
        return memo;
    }

    public String getReason() {
        return reason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPlayCreateTime() {
        return playCreateTime;
    }

    public String getPayOrderTime() {
        return payOrderTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public List<PartnerListBean> getPartnerList() {
        return partnerList;
    }

    /**
     * Adds nothing to TravelUserBean, so each partner is a Serializable id, name, id card number,
     * mobile and type.
     */
    public static class PartnerListBean extends TravelUserBean {
    }
}
