/*
 * Serializable reply that holds a single PlayDetail, the playOuting field. It carries times,
 * price, stock, limits, location and text fields, all as Strings, plus two lists: tags and price
 * includes.
 */
package com.valvaza.tgp.guide.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayDetailRespense implements Serializable {
    public String returnCode;
    public String message;

    public PlayDetail playOuting;

    /**
     * It implements Serializable, as do PriceInclude and Tag, so the whole object graph can be
     * written with Java serialization.
     */
    public static class PlayDetail implements Serializable {
        public String id;
        public String fsign;
        public String strongInsurance;
        public String createTime;
        public String statusName;
        public String status;
        public String leastNum;
        public String stock;
        public String startTime;
        public String endTime;
        public String price;
        public String firstTagId;
        public String stopTime;
        public String distName;
        public String meetAddress;
        public String distid;
        /**
         * Uses the Tag class nested in this file, which is a different type from
         * PlayListRespense.Tag.
         */
        public ArrayList<Tag> secondTagIds;
        public String title;
        public String otherIncludes;
        public String toplimit;
        public String unIncludes;
        public String reminder;
        /**
         * A list of id/value pairs.
         */
        public ArrayList<PriceInclude> includesDid;
    }

    public static class PriceInclude implements Serializable {
        public String id;
        public String value;
    }

    public static class Tag implements Serializable {
        public String id;
        public String name;
    }
}
