/*
 * Contact details for a trip's user: head fsign, name, mobile and chat id, read-only and null
 * wherever the answer leaves them out.
 */
package com.valvaza.tgp.guide.bean;

public class UserJourneyInfo {
    private String headFsign;
    private String name;
    private String mobile;
    private String chatId;

    public String getHeadFsign() {
        return headFsign;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getChatId() {
        return chatId;
    }
}
