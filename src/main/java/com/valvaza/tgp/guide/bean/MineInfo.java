/*
 * Holds a profile summary: picture, nickname, guide id, coin and travel counts as ints, a double
 * balance and an isPass int.
 */
package com.valvaza.tgp.guide.bean;

public class MineInfo {
    private String headFsign;
    private String nickname;
    private String guideId;
    private int kekeCoin;
    private int travelCount;
    /**
     * A double, so amounts such as 0.1 are not stored exactly.
     */
    private double balance;
    private int isPass;

    public String getHeadFsign() {
        return headFsign;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGuideId() {
        return guideId;
    }

    public int getKekeCoin() {
        return kekeCoin;
    }

    public int getTravelCount() {
        return travelCount;
    }

    public double getBalance() {
        return balance;
    }

    public int getIsPass() {
        return isPass;
    }
}
