/*
 * Mutable share payload: fsign, summary, title and url, each with a getter and setter and no
 * checks, so any of them may be null.
 */
package com.valvaza.tgp.guide.bean;

public class ShareBean {
    private String fsign;
    private String summary;
    private String title;
    private String url;

    public String getFsign() {
        return fsign;
    }

    public void setFsign(String fsign) {
        this.fsign = fsign;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
