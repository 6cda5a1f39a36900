/*
 * Holds the identifying and display strings for an evaluation target: guideId, cnname, nickname,
 * playOutingId, fsign, title and headFsign. Every field is a String with a plain getter and
 * setter; nothing is validated or derived from another field.
 */
package com.valvaza.tgp.guide.bean;

public class EvaluateTargetMap {
    /**
     * Kept as a String rather than a number, so ids are stored and passed as text.
     */
    private String guideId;
    private String cnname;
    private String nickname;
    private String playOutingId;
    private String fsign;
    private String title;
    private String headFsign;

    public String getHeadFsign() {
        return headFsign;
    }

    public void setHeadFsign(String headFsign) {
        this.headFsign = headFsign;
    }



    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPlayOutingId() {
        return playOutingId;
    }

    public void setPlayOutingId(String playOutingId) {
        this.playOutingId = playOutingId;
    }

    public String getFsign() {
        return fsign;
    }

    public void setFsign(String fsign) {
        this.fsign = fsign;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
