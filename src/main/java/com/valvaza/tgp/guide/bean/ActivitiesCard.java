/*
 * Plain data for one activity card: a visibility flag, a type code, display fields, link targets
 * and share fields. All of them are read through getters and never set here.
 */
package com.valvaza.tgp.guide.bean;

public class ActivitiesCard {
    private boolean isShow;
    private int type;
    private String title;
    private String backgroundImage;
    private String activityUrl;
    private String applyUrl;
    private String shareImage;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    /**
     * Named getIsShow rather than isShow, following the field name.
     */
    public boolean getIsShow() {
        return isShow;
    }

    /**
     * An int code whose values are not interpreted here.
     */
    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
