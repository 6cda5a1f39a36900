/*
 * Holds one guide's profile: ids, chat id, names, pictures, summary, sex, price, score, a relation
 * flag, service districts, languages, tags and photos. Only headFsign has a setter, so it is the
 * one field code here can change after the object exists. FootMarkGuideInfo.GuideBean and
 * GuideDetail build on this type.
 */
package com.valvaza.tgp.guide.bean;

import java.util.List;

public class Guide {
    private String guideId;
    private String uid;
    private String chatId;
    private String nickname;
    private String headFsign;
    private String backgroundImg;
    private String summary;
    private String guideNo;
    private int sex;
    /**
     * price and score are doubles; nothing here rounds them.
     */
    private double price;
    private double score;
    /**
     * An int flag, not a boolean.
     */
    private int isHaveRelation;
    private ServiceDistricts serviceDistricts;
    private List<Language> languageList;
    private List<String> tagList;
    /**
     * Pictures appear twice: fsignList as plain strings and guidePhotos as objects that also carry
     * an id.
     */
    private List<String> fsignList;
    private List<GuidePhotos> guidePhotos;

    public String getGuideId() {
        return guideId;
    }

    public String getUid() {
        return uid;
    }

    public String getChatId() {
        return chatId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadFsign() {
        return headFsign;
    }

    public void setHeadFsign(String headFsign) {
        this.headFsign = headFsign;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getSummary() {
        return summary;
    }

    public String getGuideNo() {
        return guideNo;
    }

    public int getSex() {
        return sex;
    }

    public double getPrice() {
        return price;
    }

    public double getScore() {
        return score;
    }

    public int getIsHaveRelation() {
        return isHaveRelation;
    }

    public ServiceDistricts getServiceDistricts() {
        return serviceDistricts;
    }

    public List<Language> getLanguageList() {
        return languageList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public List<String> getFsignList() {
        return fsignList;
    }

    public List<GuidePhotos> getGuidePhotos() {
        return guidePhotos;
    }
}
