/*
 * Plain bean for one scenic-area record, with ssid, title, headFsign, summary, address and an int
 * distId. Each field has a getter and a setter with no checks.
 */
package com.valvaza.tgp.guide.bean.response;

public class Scenic {

    /**
     * 景区ID
     */
    private String ssid;
    /**
     * 标题
     */
    private String title;
    /**
     * 图片路径
     */
    private String headFsign;
    /**
     * 摘要
     */
    private String summary;
    /**
     * Unlike the fields above, address and distId have no doc comments; distId is an int and reads
     * 0 while unset.
     */
    private String address;

    private int distId;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * The getters and setters are not in field order, but each one reads or writes only its own
     * field.
     */
    public int getDistId() {
        return distId;
    }

    public void setDistId(int distId) {
        this.distId = distId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadFsign() {
        return headFsign;
    }

    public void setHeadFsign(String headFsign) {
        this.headFsign = headFsign;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
