package com.valvaza.tgp.guide.bean;

/**
 * One banner: picture, link and title (the hot activities list).
 */
public class BannerHome {
    private String fsign;
    private String linkUrl;
    private String title;

    public String getFsign() {
        return fsign;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }
}
