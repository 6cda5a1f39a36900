/*
 * Holds one journey section with an int type, a title and a list of UserJourneyInfo rows.
 */
package com.valvaza.tgp.guide.bean;

import java.util.List;

public class JourneyPlan {
    private int type;
    private String title;
    private List<UserJourneyInfo> userMapList;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<UserJourneyInfo> getUserMapList() {
        return userMapList;
    }
}
