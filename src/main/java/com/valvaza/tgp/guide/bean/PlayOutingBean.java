package com.valvaza.tgp.guide.bean;

import java.util.List;

/**
 * Read-only detail of a play outing: title, fsign, price, least number and stock, contact mobile
 * and chat id, district, start time, rating, the creator's fsign, nick name and time, plus
 * second-level labels and insurance options. Label rows are PlayLabelSecond, which can be
 * parcelled, and insurance rows reuse InsuranceBean.
 */
public class PlayOutingBean {
    private String title;
    private String fsign;
    private double price;
    /**
     * leastNum and stock are plain ints; nothing here keeps stock at or above leastNum, or either
     * above zero.
     */
    private int leastNum;
    private int stock;
    private String mobile;
    private String chatId;
    private String distName;
    private String startTime;
    private double evaLevel;
    private String createrHeadFsign;
    private String createrNickName;
    private String createrTime;
    /**
     * Both lists are null rather than empty when never filled.
     */
    private List<PlayLabelSecond> secondTagIds;
    private List<PlayOutingInsuranceBean> playOutingInsurance;

    public String getTitle() {
        return title;
    }

    public String getFsign() {
        return fsign;
    }

    public double getPrice() {
        return price;
    }

    public int getLeastNum() {
        return leastNum;
    }

    public int getStock() {
        return stock;
    }

    public String getMobile() {
        return mobile;
    }

    public String getChatId() {
        return chatId;
    }

    public String getDistName() {
        return distName;
    }

    public String getStartTime() {
        return startTime;
    }

    public double getEvaLevel() {
        return evaLevel;
    }

    public String getCreaterHeadFsign() {
        return createrHeadFsign;
    }

    public String getCreaterNickName() {
        return createrNickName;
    }

    public String getCreaterTime() {
        return createrTime;
    }

    public List<PlayLabelSecond> getSecondTagIds() {
        return secondTagIds;
    }

    public List<PlayOutingInsuranceBean> getPlayOutingInsurance() {
        return playOutingInsurance;
    }

    /**
     * Adds no field to InsuranceBean.
     */
    public static class PlayOutingInsuranceBean extends InsuranceBean {
    }
}
