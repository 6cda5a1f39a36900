/*
 * Describes one district entry with its numeric distId, headFsign, cname and ename, integer weight
 * and guideCount, plus a list of short guide records of the nested GuideSimpleDtoListBean type.
 * The outer fields and the nested list are set independently, so guideCount is not computed from
 * the list and can differ from its size.
 */
package com.valvaza.tgp.guide.bean;

import java.util.List;

public class HotDistrict {

    private int distId;
    private String headFsign;
    private String cname;
    private String ename;
    private int weight;
    private int guideCount;
    /**
     * Holds the caller's list itself; setGuideSimpleDtoList does not copy, so changes made through
     * either reference are shared.
     */
    private List<GuideSimpleDtoListBean> guideSimpleDtoList;

    public int getDistId() {
        return distId;
    }

    public void setDistId(int distId) {
        this.distId = distId;
    }

    public String getHeadFsign() {
        return headFsign;
    }

    public void setHeadFsign(String headFsign) {
        this.headFsign = headFsign;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getGuideCount() {
        return guideCount;
    }

    public void setGuideCount(int guideCount) {
        this.guideCount = guideCount;
    }

    public List<GuideSimpleDtoListBean> getGuideSimpleDtoList() {
        return guideSimpleDtoList;
    }

    public void setGuideSimpleDtoList(List<GuideSimpleDtoListBean> guideSimpleDtoList) {
        this.guideSimpleDtoList = guideSimpleDtoList;
    }

    /**
     * Static nested, so instances need no enclosing HotDistrict; each holds a guideId, headFsign,
     * realname and summary as plain strings.
     */
    public static class GuideSimpleDtoListBean {

        private String guideId;
        private String headFsign;
        private String realname;
        private String summary;

        public String getGuideId() {
            return guideId;
        }

        public void setGuideId(String guideId) {
            this.guideId = guideId;
        }

        public String getHeadFsign() {
            return headFsign;
        }

        public void setHeadFsign(String headFsign) {
            this.headFsign = headFsign;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
