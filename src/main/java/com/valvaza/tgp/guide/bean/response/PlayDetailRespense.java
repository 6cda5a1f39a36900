/*
 * Serializable holder of one PlayDetail, whose fields are mostly Strings, plus two nested lists:
 * secondTagIds of Tag and includesDid of PriceInclude.
 */
package com.valvaza.tgp.guide.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every nested class here also implements Serializable, and ArrayList is serializable, so the
 * whole tree can be written out.
 */
public class PlayDetailRespense implements Serializable {
    public String returnCode;
    public String message;
    public PlayDetail playOuting;

    public static class PlayDetail implements Serializable {
        public String id;
        public String title;
        public String distid;
        public String distName;
        public String firstTagId;
        /**
         * Uses this file's own Tag class, which is distinct from the Tag nested in
         * PlayListRespense.
         */
        public ArrayList<Tag> secondTagIds;
        public String meetAddress;
        public String startTime;
        /**
         * Price, stock and the number limits are Strings, so numeric use needs parsing.
         */
        public String price;
        public ArrayList<PriceInclude> includesDid;
        public String stopTime;
        public String stock;
        public String leastNum;
        public String toplimit;
        public String status;
        public String statusName;
        public String reminder;
        public String otherIncludes;
        public String unIncludes;
        public String endTime;
        public String fsign;
        public String createTime;
        public String strongInsurance;
    }

    public static class Tag implements Serializable {
        public String id;
        public String name;
    }

    public static class PriceInclude implements Serializable {
        public String id;
        public String value;
    }

}
