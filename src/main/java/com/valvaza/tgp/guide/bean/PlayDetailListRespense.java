/*
 * Serializable list reply whose PlayDetail entries carry an address, content, fsign and
 * coordinates.
 */
package com.valvaza.tgp.guide.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayDetailListRespense implements Serializable {

    public String returnCode;
    public String message;
    /**
     * Starts as an empty list, so reading result never gives null unless it is reassigned.
     */
    public ArrayList<PlayDetail> result = new ArrayList<>();
    public String resultCount;

    public static class PlayDetail implements Serializable {
        public String id;
        public String playOutingId;
        public String address;
        public String content;
        public String fsign;
        /**
         * Coordinates are kept as Strings and are not parsed here.
         */
        public String coorx;
        public String coory;


    }
}
